package com.talvelio.owner;

import static com.talvelio.owner.Screens.tap;
import static com.talvelio.owner.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.ui.fragment.FirstFragment;
import com.talvelio.owner.ui.fragment.OrderListFragment;
import com.talvelio.owner.ui.fragment.OrderStateFragment;
import com.talvelio.owner.ui.main.MianNewActivity;
import com.talvelio.owner.ui.paymoneydriver.SingleOrderPayActivity;
import com.talvelio.owner.ui.receivgoods.PayOrderActivity;
import com.talvelio.owner.utils.takephoto.TakePhotoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * The orders tab: counts and lists by stage with the filter sheet, the row actions, and the
 * selection handed on to the pay screens.
 */
public class OrdersTest extends ServerTest {

    @Before
    public void noOrdersSelected() {
        OrderListFragment.toPayLybOrder.clear();
    }

    @Test
    public void ordersTabCountsStagesAndFiltersTheList() {
        Screens.logIn("13916000001", "test1234");
        ActivityController<MianNewActivity> main = Robolectric.buildActivity(MianNewActivity.class).setup();
        try {
            // The home screen's to-pay counter opens the orders tab on its to-pay page (the
            // counter's size comes from its layout).
            fragment(main.get(), FirstFragment.class).getView().findViewById(R.id.ll_pay).performClick();
            View tab = fragment(main.get(), OrderStateFragment.class).getView();
            await("to-pay page", () -> ((ViewPager) tab.findViewById(R.id.vp_index)).getCurrentItem() == 2);
            assertTrue(((RadioButton) main.get().findViewById(R.id.rb_order)).isChecked());
            await("counts", () -> "(2)".equals(text(tab, R.id.tv_load_num)));
            assertEquals("(1)", text(tab, R.id.tv_unload_num));
            assertEquals("(5)", text(tab, R.id.tv_to_pay_num));
            assertEquals("(1)", text(tab, R.id.tv_paying_num));
            assertEquals("(2)", text(tab, R.id.tv_complete_num));

            // Each page lists its stage, newest first; the to-pay page leaves out the scan-sign goods.
            assertEquals("LD16001,LD16002", orderNos(page(main.get(), 0)));
            assertEquals("LD16003", orderNos(page(main.get(), 1)));
            assertEquals("LD16004,LD16005,LD16006,LD16007", orderNos(page(main.get(), 2)));
            assertEquals("LD16008", orderNos(page(main.get(), 3)));
            assertEquals("LD16009,LD16010", orderNos(page(main.get(), 4)));
            View first = row(page(main.get(), 0), 0);
            assertEquals("装货中", text(first, R.id.tv_state_str));
            assertEquals("李师傅-13916500001", text(first, R.id.tv_driver_phone));

            // The filter sheet: LTL off and a loading place, then the scan-sign goods on.
            OrderListFragment loading = page(main.get(), 0);
            Dialog sheet = filterSheet(loading);
            sheet.findViewById(R.id.cb_ling_dan).performClick();
            ((EditText) sheet.findViewById(R.id.tv_start_address)).setText("太原");
            tapIn(sheet.findViewById(R.id.tv_sure));
            await("filtered", () -> "LD16001".equals(orderNos(loading)));
            OrderListFragment toPay = page(main.get(), 2);
            sheet = filterSheet(toPay);
            sheet.findViewById(R.id.cb_bang_fang).performClick();
            sheet.findViewById(R.id.cb_cheng_yun).performClick();
            tapIn(sheet.findViewById(R.id.tv_sure));
            await("scan-sign goods", () -> "LD16011,LD16007".equals(orderNos(toPay)));
        } finally {
            main.pause().stop().destroy();
        }
    }

    @Test
    public void filterSheetDatesPickedOnItsPickerNarrowTheList() {
        Screens.logIn("13916000001", "test1234");
        ActivityController<MianNewActivity> main = Robolectric.buildActivity(MianNewActivity.class).setup();
        try {
            tap(main.get(), R.id.rb_order);
            // Orders made from 4 December on; the sheet shows the day picked and keeps it.
            OrderListFragment toPay = page(main.get(), 2);
            pickDay(filterSheet(toPay).findViewById(R.id.tv_order_start), 2026, 12, 4);
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertEquals("2026-12-04", text(sheet.getWindow().getDecorView(), R.id.tv_order_start));
            tapIn(sheet.findViewById(R.id.tv_sure));
            await("by order day", () -> "LD16004,LD16005".equals(orderNos(toPay)));
            assertEquals("2026-12-04", text(filterSheet(toPay).getWindow().getDecorView(), R.id.tv_order_start));

            // Orders paid up to 10 November.
            OrderListFragment done = page(main.get(), 4);
            pickDay(filterSheet(done).findViewById(R.id.tv_pay_over), 2026, 11, 10);
            tapIn(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
            await("by pay day", () -> "LD16010".equals(orderNos(done)));
        } finally {
            main.pause().stop().destroy();
        }
    }

    @Test
    public void toPayRowsCallDriverDeleteCancelledAndHandOnTheSelection() throws IOException {
        Screens.logIn("13916000004", "test1234");
        ActivityController<MianNewActivity> main = Robolectric.buildActivity(MianNewActivity.class).setup();
        try {
            tap(main.get(), R.id.rb_order);
            OrderListFragment toPay = page(main.get(), 2);
            await("to-pay rows", () -> "LD16037,LD16035,LD16032,LD16036".equals(orderNos(toPay)));

            tapIn(row(toPay, 0).findViewById(R.id.iv_call));
            Intent dial = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:13916500001", dial.getDataString());

            // The payment-cancelled order is deleted after its confirmation.
            tapIn(row(toPay, 1).findViewById(R.id.ib_change_money));
            confirm();
            await("deleted", () -> "删除成功".equals(toast()));
            assertEquals("LD16037,LD16032,LD16036", orderNos(toPay));
            assertEquals(0, Screens.server("/web/v1/orders/list/v2?states=11").getAsJsonObject().getAsJsonArray("records").size());

            // The amount to pay is changed on the row (kept in the app until paid).
            tapIn(row(toPay, 0).findViewById(R.id.ib_change_money));
            View amount = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ((EditText) amount.findViewById(R.id.et_money)).setText("2600.5");
            tapIn(amount.findViewById(R.id.btn_ok_my));
            assertEquals("2600.5", text(row(toPay, 0), R.id.tv_input_money));

            // An order under review is not selectable; a to-pay one is, and goes on to the pay screen.
            tapIn(row(toPay, 2).findViewById(R.id.cb_pay));
            assertEquals("支付待审核订单不能批量结算", toast());
            tapIn(row(toPay, 0).findViewById(R.id.cb_pay));
            assertEquals("(已选1单，合计：2600.5元，差额：0.00元)", text(toPay.getView(), R.id.tv_price_msg));
            tapIn(toPay.getView().findViewById(R.id.tv_all_pay));
            Intent pay = Screens.started(main.get(), SingleOrderPayActivity.class);
            LybOrder handed = (LybOrder) pay.getSerializableExtra("SingleOrderPayActivity");
            assertEquals("LD16037", handed.getOrderNo());
            assertEquals("2600.5", handed.getActuaPrice());
        } finally {
            main.pause().stop().destroy();
        }
    }

    @Test
    public void ordersTakeTheGoodsTypeOfTheirListing() {
        Screens.logIn("13914000001", "test1234");
        ActivityController<MianNewActivity> main = Robolectric.buildActivity(MianNewActivity.class).setup();
        try {
            tap(main.get(), R.id.rb_order);
            // The bulk order shows its tonnage; the one of an LTL listing (零担) shows none.
            OrderListFragment toPay = page(main.get(), 2);
            await("to-pay rows", () -> "D14003,D14006".equals(orderNos(toPay)));
            assertEquals(View.VISIBLE, row(toPay, 0).findViewById(R.id.ll_dun).getVisibility());
            assertEquals("装货：30吨", text(row(toPay, 0), R.id.tv_load));
            assertEquals(View.GONE, row(toPay, 1).findViewById(R.id.ll_dun).getVisibility());
            tapIn(row(page(main.get(), 1), "D14001").findViewById(R.id.ll_parent));
            assertEquals("D14001", Screens.started(main.get(), PayOrderActivity.class).getStringExtra("orderNo"));
        } finally {
            main.pause().stop().destroy();
        }
    }

    // ------------------------------------------------------------------ helpers

    /** Taps a date field (of a filter sheet or a form) and picks that day on the picker it opens. */
    static void pickDay(View field, int... day) {
        tapIn(field);
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = OrdersLtlTest.wheels(picker.getWindow().getDecorView());
        for (int i = 0; i < day.length; i++) {
            NumberPicker wheel = wheels.get(i);
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, wheel.getValue(), day[i]);
        }
        tapIn(picker.findViewById(R.id.btn_sure));
    }

    /** Picks a photo in the app's picker dialog, then hands the screen a real one as the album does. */
    static void pickPhoto(Activity screen, String name) throws IOException {
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_image_selector_photos).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(TakePhotoActivity.class.getName(), pick.intent.getComponent().getClassName());
        File file = FleetVehicleTest.picture(screen, name, 0x3366cc);
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("data", file.getPath()));
        if (pick.intent.filterEquals(shadowOf(screen).peekNextStartedActivity())) {
            shadowOf(screen).getNextStartedActivity(); // looked at
        }
    }

    static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The orders tab's page at that position (0 loading ... 4 completed), its first load done. */
    static OrderListFragment page(FragmentActivity screen, int position) {
        int[] types = {OrderStateFragment.LOADING, OrderStateFragment.SENDING, OrderStateFragment.TOPAY,
                OrderListFragment.PAYING, OrderStateFragment.ARRIVING};
        for (Fragment f : fragment(screen, OrderStateFragment.class).getChildFragmentManager().getFragments()) {
            if (f instanceof OrderListFragment && f.getArguments().getInt("ARG_PARAM1") == types[position]) {
                RecyclerView list = f.getView().findViewById(R.id.rl_order);
                await("page " + position, () -> list.getAdapter().getItemCount() > 0);
                return (OrderListFragment) f;
            }
        }
        throw new AssertionError("no page " + position);
    }

    /** The order numbers the page lists, comma-separated. */
    static String orderNos(OrderListFragment page) {
        return column(page.getView().findViewById(R.id.rl_order), R.id.tv_order_num);
    }

    /** That field of each row the list shows, comma-separated ("reloading" while a reply changes the list under it). */
    static String column(RecyclerView list, int field) {
        StringBuilder sb = new StringBuilder();
        try {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                sb.append(i == 0 ? "" : ",").append(text(row(list, i), field));
            }
        } catch (AssertionError reloaded) {
            return "reloading";
        }
        return sb.toString();
    }

    /** The row the list shows at that position, laid out. */
    static View row(OrderListFragment page, int position) {
        return row((RecyclerView) page.getView().findViewById(R.id.rl_order), position);
    }

    static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The row the list shows for that order. */
    static View row(OrderListFragment page, String orderNo) {
        RecyclerView list = page.getView().findViewById(R.id.rl_order);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (orderNo.equals(text(row(page, i), R.id.tv_order_num))) {
                return row(page, i);
            }
        }
        throw new AssertionError("no row " + orderNo + " in " + orderNos(page));
    }

    /** Opens the page's filter sheet. */
    private static Dialog filterSheet(OrderListFragment page) {
        tapIn(page.getView().findViewById(R.id.tv_choose));
        return ShadowDialog.getLatestDialog();
    }

    /** Confirms the dialog the screen shows. */
    static void confirm() {
        tapIn(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
    }

    /** Taps a view of a row or dialog: it must be shown and have a size, as for Screens.tap. */
    static void tapIn(View view) {
        assertNotNull(view);
        shadowOf(Looper.getMainLooper()).idle();
        String name = view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The order as the stand-in now holds it. */
    static JsonObject serverOrder(String orderNo) throws IOException {
        return Screens.server("/web/v1/orders/detail/" + orderNo).getAsJsonObject().getAsJsonObject("order");
    }

    /** The names of the order's loading photos the stand-in now holds. */
    static String loadingPic(String orderNo) {
        try {
            return serverOrder(orderNo).get("loadingPic").getAsString();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * Opens the orders tab of a new main screen, taps that view of the order's row on the page at
     * that position, and returns the screen it started, checked to be of that class.
     */
    static Intent fromRow(int position, String orderNo, int view, Class<? extends Activity> opens) {
        ActivityController<MianNewActivity> main = Robolectric.buildActivity(MianNewActivity.class).setup();
        try {
            tap(main.get(), R.id.rb_order);
            tapIn(row(page(main.get(), position), orderNo).findViewById(view));
            return Screens.started(main.get(), opens);
        } finally {
            main.pause().stop().destroy();
        }
    }
}
