/*
 * Exercises the older waybill screen on an order the test server holds. open builds the activity
 * from an order bean and waits for its details, and prepay walks the prepay confirmation and the
 * pay-password dialog. The test checks both the screen's toasts and the server's rows for the
 * order, the wallet and the trades. The wrong password is tried before the right one, so the
 * second attempt runs on the same screen after a refusal.
 */
package com.talvelio.owner;

import static com.talvelio.owner.OrdersTest.serverOrder;
import static com.talvelio.owner.OrdersTest.tapIn;
import static com.talvelio.owner.OrdersTest.text;
import static com.talvelio.owner.Screens.tap;
import static com.talvelio.owner.Screens.toast;
import static com.talvelio.owner.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.ui.sendgoods.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/**
 * The older waybill detail (sendgoods.OrderDetailActivity): details, prepaid freight with the pay
 * password, cancelling.
 */
public class OrdersWaybillTest extends ServerTest {

    @Test
    public void waybillPrepaysFreightWithPayPasswordAndIsCancelled() throws IOException {
        // An order of a listing matched on the platform, with no freight prepaid on record yet.
        Screens.logIn("13921000005", "test1234");
        OrderDetailActivity waybill = open("LD21513");

        // Tapping prepay while the fee field is still empty only raises the toast asking for the
        // amount, and no dialog opens.
        tap(waybill, R.id.tv_prepay_freight);
        assertEquals("请输入预支费用", toast());
        type(waybill, R.id.et_input_fee, "500");
        prepay(waybill, "654321");
        await("refused", () -> "支付密码错误".equals(toast()));
        prepay(waybill, "258369");
        await("paid", () -> "支付成功".equals(toast()));
        // After the successful payment the order records 500 as preFreight, the wallet is left at
        // 300, and a trade carries the prepay description for LD21513.
        assertEquals(500, serverOrder("LD21513").get("preFreight").getAsInt());
        assertEquals(300, SERVER.row("wallets", 21005).get("balance").getAsInt());
        assertTrue(SERVER.rows("trades").stream().anyMatch(t -> t.has("description") && "预付运费 LD21513".equals(t.get("description").getAsString())));

        // Cancelling goes through the confirmation dialog's OK. The state text on screen and state
        // 5 on the server are both checked.
        tap(waybill, R.id.btn_cancel_order);
        tapIn(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
        await("cancelled", () -> "已取消".equals(text(waybill, R.id.tv_order_state)));
        assertEquals(5, serverOrder("LD21513").get("state").getAsInt());
    }

    /** The waybill as an OrderStatusFragment row opens it, loaded. */
    private static OrderDetailActivity open(String orderNo) {
        LybOrder order = new LybOrder();
        order.setOrderNo(orderNo);
        // Besides the number, only state, goods type, goods type name and payment are set, and the
        // intent adds position 0.
        order.setState(9);
        order.setGoodsType(5);
        order.setGoodsTypeName("承运");
        order.setPayment(5);
        OrderDetailActivity waybill = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("order", order).putExtra("position", 0)).setup().get();
        // A non-empty start city marks the details as loaded, so callers can tap right away.
        await("waybill", () -> !text(waybill, R.id.tv_start_city).isEmpty());
        return waybill;
    }

    /** The prepay confirmation, then the pay password typed in full. */
    private static void prepay(OrderDetailActivity waybill, String password) {
        tap(waybill, R.id.tv_prepay_freight);
        tapIn(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        // No button is tapped after the password is set, so the flow relies on the full password
        // alone to trigger the payment that the caller then awaits.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.at_et_password)).setText(password);
    }
}
