package com.talvelio.owner;

import static com.talvelio.owner.OrdersTest.confirm;
import static com.talvelio.owner.OrdersTest.fromRow;
import static com.talvelio.owner.OrdersTest.loadingPic;
import static com.talvelio.owner.OrdersTest.serverOrder;
import static com.talvelio.owner.OrdersTest.tapIn;
import static com.talvelio.owner.OrdersTest.text;
import static com.talvelio.owner.Screens.tap;
import static com.talvelio.owner.Screens.toast;
import static com.talvelio.owner.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.talvelio.owner.ui.receivgoods.PayOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/**
 * The bulk-goods order detail (PayOrderActivity): its figures, editing the tonnage, the shipper's
 * check of a vehicle, cancelling an order and withdrawing its payment request.
 */
public class OrdersDetailTest extends ServerTest {

    /**
     * LD16021 loaded 30.5 tons and unloaded 30.2, a loss of 0.3. At 85.5 per ton, 30.2 × 85.5 =
     * 2582.10, the amount to pay.
     */
    @Test
    public void detailShowsFiguresAndSavesEditedTonnage() throws IOException {
        Screens.logIn("13916000002", "test1234");
        PayOrderActivity detail = Robolectric.buildActivity(PayOrderActivity.class,
                fromRow(2, "LD16021", R.id.ll_parent, PayOrderActivity.class)).setup().get();
        await("detail", () -> "LD16021".equals(text(detail, R.id.tv_order_number)));
        assertEquals("待付款", text(detail, R.id.tv_order_state));
        assertEquals("30.5吨", text(detail, R.id.et_load_num));
        assertEquals("30.2吨", text(detail, R.id.et_unload_num));
        assertEquals("0.3吨", text(detail, R.id.tv_loss_dun));
        assertEquals("2582.10", text(detail, R.id.et_pay_money));
        assertEquals("85.5元/吨", text(detail, R.id.tv_run_price));
        // The driver's deposit figure arrives after the rest of the detail, so it is awaited
        // separately.
        await("driver's deposits", () -> "500.0".equals(text(detail, R.id.tv_driver_oil_money)));

        // tv_right enters editing before each save attempt; saving with nothing changed is
        // refused.
        tap(detail, R.id.tv_right);
        tap(detail, R.id.btn_change_order);
        assertEquals("请修改吨位或磅单照片", toast());
        type(detail, R.id.et_unload_num, "250");
        tap(detail, R.id.btn_change_order);
        // Unloaded tonnage above 200 is refused locally before any request.
        assertEquals("最大吨位可输入200", toast());
        type(detail, R.id.et_unload_num, "30.0");
        tap(detail, R.id.btn_change_order);
        await("saved", () -> "修改成功".equals(toast()));
        // After saving 30.0 tons the suggested freight becomes 30.0 × 85.5 = 2565.00, and the loss
        // becomes 30.5 − 30.0 = 0.5.
        await("reloaded", () -> "2565.00".equals(text(detail, R.id.tv_suggest)));
        assertEquals("0.5吨", text(detail, R.id.tv_loss_dun));
        JsonObject order = serverOrder("LD16021");
        // The server keeps the tonnage as "30", without the decimal typed.
        assertEquals("30", order.get("unloadingNumber").getAsString());
        assertEquals("2565.00", order.get("suggestFee").getAsString());

        // The loading weighbridge photo replaced through the app's picker and the OSS store.
        tap(detail, R.id.tv_right);
        RecyclerView photos = detail.findViewById(R.id.rv_load);
        await("photo", () -> photos.findViewHolderForAdapterPosition(0) != null);
        // The first loading photo in the list is tapped to replace it through the picker.
        tapIn(photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_suggest));
        OrdersTest.pickPhoto(detail, "bridge.png");
        tap(detail, R.id.btn_change_order);
        // The stored photo name changes from its seeded value once the upload and save finish.
        await("photo saved", () -> !"load_16021.PNG".equals(loadingPic("LD16021")));
        assertTrue(loadingPic("LD16021"), loadingPic("LD16021").matches("(Lyb|Hhd)_LD16021_\\d+changeload\\.PNG"));
        // A photo-only save leaves the tonnage saved before untouched.
        assertEquals("30", serverOrder("LD16021").get("unloadingNumber").getAsString());

        // An order in transit has no unloading figure yet: left unchanged, its edit is refused too.
        PayOrderActivity inTransit = open("LD16027");
        tap(inTransit, R.id.tv_right);
        tap(inTransit, R.id.btn_change_order);
        assertEquals("请修改吨位或磅单照片", toast());
    }

    @Test
    public void vehicleCheckPassedLoadsAndRefusedCancels() throws IOException {
        Screens.logIn("13916000002", "test1234");
        PayOrderActivity passed = open("LD16022");
        assertEquals(View.VISIBLE, passed.findViewById(R.id.btn_check).getVisibility());
        tap(passed, R.id.btn_check);
        tapIn(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        await("loading", () -> "装货中".equals(text(passed, R.id.tv_order_state)));
        assertEquals(View.GONE, passed.findViewById(R.id.btn_check).getVisibility());
        assertEquals(2, serverOrder("LD16022").get("state").getAsInt());

        PayOrderActivity refused = open("LD16023");
        tap(refused, R.id.btn_check);
        tapIn(ShadowDialog.getLatestDialog().findViewById(R.id.tv_fail));
        await("closed", refused::isFinishing);
        assertEquals(5, serverOrder("LD16023").get("state").getAsInt());
    }

    @Test
    public void cancellingOrderAndWithdrawingPaymentAfterConfirmation() throws IOException {
        Screens.logIn("13916000002", "test1234");
        PayOrderActivity loading = open("LD16024");
        tap(loading, R.id.tv_cannel_order);
        confirm();
        await("cancelled", () -> "订单取消成功".equals(toast()));
        assertTrue(loading.isFinishing());
        assertEquals(5, serverOrder("LD16024").get("state").getAsInt());

        PayOrderActivity toPay = open("LD16025");
        tap(toPay, R.id.btn_pay_cancel);
        confirm();
        await("withdrawn", () -> "取消成功".equals(toast()));
        assertTrue(toPay.isFinishing());
        assertEquals(11, serverOrder("LD16025").get("state").getAsInt());

        // A completed order is not cancelled: the server's refusal is shown.
        PayOrderActivity done = open("LD16026");
        tap(done, R.id.tv_cannel_order);
        confirm();
        await("refusal", () -> "订单当前状态不能取消".equals(toast()));
        assertFalse(done.isFinishing());
        assertEquals(10, serverOrder("LD16026").get("state").getAsInt());
    }

    // ------------------------------------------------------------------ helpers

    /** The detail as an order row opens it, loaded. */
    private static PayOrderActivity open(String orderNo) {
        // The order number goes in under the extra key "orderNo", and the wait returns only once
        // the screen shows that number.
        PayOrderActivity detail = Robolectric.buildActivity(PayOrderActivity.class,
                new Intent().putExtra("orderNo", orderNo)).setup().get();
        await("detail " + orderNo, () -> orderNo.equals(text(detail, R.id.tv_order_number)));
        return detail;
    }
}
