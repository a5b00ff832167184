/*
 * Drives LingDanDetailActivity through LTL, container and scan-sign orders. Each test logs in,
 * takes the intent an order-list row starts (through fromRow or a main screen it builds itself),
 * and only builds the detail after that main screen is destroyed. It then acts on the detail and
 * reads the order back with serverOrder to check its state and fields. The helpers walk a dialog's
 * view tree to reach the date picker's wheels and its confirm text, which are found by type and
 * text rather than by id.
 */
package com.talvelio.owner;

import static com.talvelio.owner.OrdersTest.fromRow;
import static com.talvelio.owner.OrdersTest.page;
import static com.talvelio.owner.OrdersTest.row;
import static com.talvelio.owner.OrdersTest.serverOrder;
import static com.talvelio.owner.OrdersTest.tapIn;
import static com.talvelio.owner.OrdersTest.text;
import static com.talvelio.owner.Screens.tap;
import static com.talvelio.owner.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.ui.fragment.OrderListFragment;
import com.talvelio.owner.ui.lingdan.LingDanDetailActivity;
import com.talvelio.owner.ui.main.MianNewActivity;
import com.talvelio.owner.ui.paymoneydriver.ProPayActivity;
import com.talvelio.owner.ui.paymoneydriver.SingleOrderPayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * LTL, container and scan-sign orders (LingDanDetailActivity): an LTL order in transit takes its
 * loading time within 30 days and its receipt photo, then is delivered, or is cancelled; a container
 * order to pay takes its receipt before it is settled; a scan-sign order's settlement is withdrawn.
 */
public class OrdersLtlTest extends ServerTest {

    @Test
    public void ltlOrderTakesLoadingTimeAndReceiptThenIsDelivered() throws IOException {
        Screens.logIn("13916000003", "test1234");
        // Page 1 is the in-transit page in page's table, and the row's tv_load_pic button opens
        // the detail.
        Intent opened = fromRow(1, "LD16031", R.id.tv_load_pic, LingDanDetailActivity.class);
        LingDanDetailActivity detail = Robolectric.buildActivity(LingDanDetailActivity.class, opened).setup().get();
        // The detail fills its fields only after its request answers, so every read waits for the
        // state label first.
        await("detail", () -> "送货中".equals(text(detail, R.id.tv_order_state)));
        assertEquals("LD16031", text(detail, R.id.tv_order_number));
        assertEquals("2026-12-09 08:00:00", text(detail, R.id.tv_load_time));

        // Two months back is refused; the picker's own time (now) is taken.
        tap(detail, R.id.ll_load_time);
        // Index 1 is the second NumberPicker in the depth-first order that all returns, the wheel
        // the test treats as the month.
        List<NumberPicker> wheels = wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        NumberPicker month = wheels.get(1);
        // The shadow's listener is called directly with the old and new value, as a scroll would
        // do; setting the value alone would not notify the picker. The month moves back two, for
        // example from 12 to 10, which is past the 30-day limit.
        shadowOf(month).getOnValueChangeListener().onValueChange(month, month.getValue(), month.getValue() - 2);
        pickerSubmit();
        assertEquals("运输开始时间不能超过30天", toast());
        // After the refusal the field still holds the loaded time.
        assertEquals("2026-12-09 08:00:00", text(detail, R.id.tv_load_time));
        tap(detail, R.id.ll_load_time);
        // The picker is reopened and left untouched, so submitting takes the time it opens on.
        pickerSubmit();
        String picked = text(detail, R.id.tv_load_time);
        // Only the year is compared, because the rest of the picked time depends on the clock when
        // the test runs.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), picked.substring(0, 4));

        // The receipt photo through the app's picker, then delivered.
        RecyclerView grid = detail.findViewById(R.id.rv_load);
        // The first grid cell's iv_suggest opens the app's photo dialog, which pickPhoto reads as
        // the latest dialog.
        tapIn(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_suggest));
        OrdersTest.pickPhoto(detail, "receipt.png");
        tap(detail, R.id.btn_complete);
        await("delivered", detail::isFinishing);
        assertEquals("成功", toast());

        // The loadingTime must equal the displayed text exactly, so the time is sent in the same
        // format it is shown in.
        JsonObject order = serverOrder("LD16031");
        assertEquals(6, order.get("state").getAsInt());
        assertEquals(picked, order.get("loadingTime").getAsString());
        // the stand-in takes only a photo its OSS store holds
        assertEquals("receipt.png", order.get("unloadingPic").getAsString());
    }

    @Test
    public void ltlOrderLookedAtIsCancelledAfterConfirmation() throws IOException {
        Screens.logIn("13916000003", "test1234");
        Intent opened = fromRow(1, "LD16040", R.id.ll_parent, LingDanDetailActivity.class);
        // Tapping the row body, rather than its button, opens the detail with isLookDetail set.
        assertTrue(opened.getBooleanExtra("isLookDetail", false));
        LingDanDetailActivity detail = Robolectric.buildActivity(LingDanDetailActivity.class, opened).setup().get();
        await("detail", () -> "LD16040".equals(text(detail, R.id.tv_order_number)));
        // Its prepayment: the kind is picked on a sheet, which can be left without one.
        tap(detail, R.id.tv_pre_pay);
        // The first kind sheet is closed with tv_dismiss and checked to be hidden, proving it can
        // be left without a choice; the second one picks tv_prepay_money.
        Dialog kinds = PayTest.awaitDialog(R.id.tv_dismiss);
        tapIn(kinds.findViewById(R.id.tv_dismiss));
        assertFalse(kinds.isShowing());
        tap(detail, R.id.tv_pre_pay);
        tapIn(PayTest.awaitDialog(R.id.tv_prepay_money).findViewById(R.id.tv_prepay_money));
        // ProPayActivity receives the order serialized under ProPayActivity.TAG; the checks need
        // the pay-run flag on, the card flag off and the starting screen's name.
        LybOrder prepaid = (LybOrder) Screens.started(detail, ProPayActivity.class).getSerializableExtra(ProPayActivity.TAG);
        assertTrue(prepaid.isPayRun() && !prepaid.isPayCard());
        assertEquals("LingDanDetailActivity", prepaid.getStartActivityName());
        tap(detail, R.id.tv_cancel_order);
        OrdersTest.confirm();
        await("cancelled", () -> "取消成功".equals(toast()));
        assertTrue(detail.isFinishing());
        // A confirmed cancel leaves the order in state 5.
        assertEquals(5, serverOrder("LD16040").get("state").getAsInt());
    }

    @Test
    public void containerTakesItsReceiptBeforeSettlingAndScanSignSettlementIsWithdrawn() throws IOException {
        // This account's to-pay page holds LD16007, and LD16011 once the scan-sign filter is on.
        Screens.logIn("13916000001", "test1234");
        Intent container;
        Intent scanSign;
        Intent edited;
        // One main screen yields all three intents; finally destroys it even when a step fails,
        // before any detail is built.
        ActivityController<MianNewActivity> main = Robolectric.buildActivity(MianNewActivity.class).setup();
        try {
            tap(main.get(), R.id.rb_order);
            OrderListFragment toPay = page(main.get(), 2);
            tapIn(row(toPay, "LD16007").findViewById(R.id.ll_parent));
            container = Screens.started(main.get(), LingDanDetailActivity.class);
            // the scan-sign goods are listed once the filter sheet takes them in
            tapIn(toPay.getView().findViewById(R.id.tv_choose));
            // The checkbox is clicked directly, so it skips tapIn's shown and size checks.
            ShadowDialog.getLatestDialog().findViewById(R.id.cb_bang_fang).performClick();
            tapIn(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
            // orderNos gives "reloading" while a reply replaces the rows, so the wait holds until
            // the filtered list is settled.
            await("scan-sign row", () -> OrdersTest.orderNos(toPay).contains("LD16011"));
            tapIn(row(toPay, "LD16011").findViewById(R.id.ll_parent));
            scanSign = Screens.started(main.get(), LingDanDetailActivity.class);
            // The amount changed on the row goes on to the detail.
            tapIn(row(toPay, "LD16007").findViewById(R.id.ib_change_money));
            View amount = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ((TextView) amount.findViewById(R.id.et_money)).setText("2600.5");
            tapIn(amount.findViewById(R.id.btn_ok_my));
            tapIn(row(toPay, "LD16007").findViewById(R.id.ll_parent));
            edited = Screens.started(main.get(), LingDanDetailActivity.class);
        } finally {
            main.pause().stop().destroy();
        }
        LingDanDetailActivity detail = Robolectric.buildActivity(LingDanDetailActivity.class, container).setup().get();
        await("container", () -> "LD16007".equals(text(detail, R.id.tv_order_number)));
        assertEquals("待付款", text(detail, R.id.tv_order_state));
        assertEquals("3200.0", text(detail, R.id.et_pay_money));

        // Settling asks for the receipt first; its confirmation opens the edit.
        tap(detail, R.id.btn_submit);
        // Confirming the receipt dialog turns the submit button into the edit action checked next.
        tapIn(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        assertEquals("确认修改", text(detail, R.id.btn_submit));
        tap(detail, R.id.btn_submit);
        // A submit in edit mode without a photo is refused with this toast.
        assertEquals("请选择回单照片", toast());
        RecyclerView grid = detail.findViewById(R.id.rv_load);
        tapIn(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_suggest));
        OrdersTest.pickPhoto(detail, "container.png");
        tap(detail, R.id.btn_submit);
        // The button returns to its pay label once the receipt is saved.
        await("receipt saved", () -> "确认支付".equals(text(detail, R.id.btn_submit)));
        settle(); // the detail loaded again
        assertEquals("container.png", serverOrder("LD16007").get("unloadingPic").getAsString());
        tap(detail, R.id.btn_submit);
        // SingleOrderPayActivity receives the order under the key "SingleOrderPayActivity", with
        // the amount the detail showed.
        LybOrder handed = (LybOrder) Screens.started(detail, SingleOrderPayActivity.class).getSerializableExtra("SingleOrderPayActivity");
        assertEquals("LD16007", handed.getOrderNo());
        assertEquals("3200.0", handed.getActuaPrice());

        LingDanDetailActivity scan = Robolectric.buildActivity(LingDanDetailActivity.class, scanSign).setup().get();
        await("scan-sign", () -> "LD16011".equals(text(scan, R.id.tv_order_number)));
        tap(scan, R.id.btn_pay_cancel);
        OrdersTest.confirm();
        await("withdrawn", () -> "取消成功".equals(toast()));
        assertTrue(scan.isFinishing());
        // A withdrawn scan-sign settlement leaves the order in state 11, not the 5 of a cancelled
        // LTL order.
        assertEquals(11, serverOrder("LD16011").get("state").getAsInt());

        LingDanDetailActivity changed = Robolectric.buildActivity(LingDanDetailActivity.class, edited).setup().get();
        await("changed", () -> "LD16007".equals(text(changed, R.id.tv_order_number)));
        // The amount edited on the row reaches the detail through the intent, not through the
        // order's stored record.
        assertEquals("2600.5", text(changed, R.id.et_pay_money));
    }

    // ------------------------------------------------------------------ helpers

    /** Taps the date picker's "确定". */
    private static void pickerSubmit() {
        // The confirm button is found by its text; the first TextView that matches is clicked
        // without tapIn's checks, and an AssertionError is thrown if none matches.
        Dialog picker = ShadowDialog.getLatestDialog();
        for (View v : all(picker.getWindow().getDecorView())) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no 确定");
    }

    /**
     * The pickers come back in the depth-first order of all, which is how callers index the year,
     * month and day wheels.
     */
    static List<NumberPicker> wheels(View root) {
        List<NumberPicker> out = new ArrayList<>();
        for (View v : all(root)) {
            if (v instanceof NumberPicker) {
                out.add((NumberPicker) v);
            }
        }
        return out;
    }

    /**
     * This is a pre-order walk with the root first. A NumberPicker's own children are not entered,
     * so its inner input field never matches pickerSubmit's text search.
     */
    private static List<View> all(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup && !(root instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }
}
