/*
 * Drives the abnormal-order screens against the test server, mostly through helpers taken from
 * PayTest. openList starts AnomalyOrderActivity with a goods bean, and openFix starts
 * FixErrowActivity for an order number and waits for its tonnage. password fills the pay-password
 * dialog and idles the main looper. Each later screen (check, pay) is built from the intent the
 * previous screen started, so the flows pass through the screens in that order. Assertions read
 * both the views and the server's rows for orders and wallets, and the looper is idled wherever a
 * picked result or dialog input must be handled before the next step.
 */
package com.talvelio.owner;

import static com.talvelio.owner.PayTest.awaitDialog;
import static com.talvelio.owner.PayTest.click;
import static com.talvelio.owner.PayTest.open;
import static com.talvelio.owner.PayTest.row;
import static com.talvelio.owner.PayTest.tapRow;
import static com.talvelio.owner.PayTest.text;
import static com.talvelio.owner.Screens.started;
import static com.talvelio.owner.Screens.tap;
import static com.talvelio.owner.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.support.v7.widget.RecyclerView;

import com.talvelio.owner.beans.OrderVo;
import com.talvelio.owner.ui.anomalyorder.AnomalyOrderActivity;
import com.talvelio.owner.ui.anomalyorder.FixErrowActivity;
import com.talvelio.owner.ui.sendgoods.DealAnomalyActivity;
import com.talvelio.owner.ui.sendgoods.FeeToTargetActivity;
import com.talvelio.owner.ui.sendgoods.FeeToTargetPassActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/**
 * Abnormal orders of a long-term goods (AnomalyOrderActivity, started by intent): re-dispatch to
 * the driver, the check of the settled freight (DealAnomalyActivity), delete; the freight paid
 * again from the wallet (FeeToTargetPassActivity, the pay password).
 */
public class PayAnomalyTest extends ServerTest {

    @Test
    public void abnormalOrdersAreRedispatchedCheckedAndDeleted() {
        Screens.logIn("13917000701", "test1234");
        AnomalyOrderActivity screen = openList(17701);
        RecyclerView rows = screen.findViewById(R.id.rl_order);
        // Goods 17701 must list exactly two abnormal rows before any row is touched.
        await("rows", () -> rows.getAdapter().getItemCount() == 2);
        assertEquals("孙强", text(row(rows, 0), R.id.tv_name));
        assertEquals("订单号:DLYB17711", text(row(rows, 0), R.id.tv_order_num));

        // Re-dispatch is tapping tv_repair_pay on row 0, confirming, and then dismissing the
        // result dialog. The server must then hold exactly one order for goods 17701 and driver
        // 17711 in state 2.
        tapRow(rows, 0, R.id.tv_repair_pay);
        click(awaitDialog(R.id.dialog_ok), R.id.dialog_ok);
        Dialog result = awaitDialog(R.id.zhidaole);
        // text is given the content view itself, which works because a view's findViewById returns
        // the view when the id matches its own.
        assertTrue(text(result.findViewById(R.id.content), R.id.content).contains("13700017711 配单成功"));
        click(result, R.id.zhidaole);
        assertEquals(1, SERVER.rows("orders").stream().filter(o -> o.has("goodsId") && o.has("driverId") && o.get("goodsId").getAsLong() == 17701
                && o.get("state").getAsInt() == 2 && o.get("driverId").getAsLong() == 17711).count());

        // A plain click on the row opens the check screen, while the long click further down
        // offers deletion instead.
        row(rows, 0).findViewById(R.id.cl_abnormal).performClick();
        DealAnomalyActivity deal = Robolectric.buildActivity(DealAnomalyActivity.class,
                started(screen, DealAnomalyActivity.class)).setup().get();
        assertEquals("审核", text(deal, R.id.submit));
        assertEquals("2600元", text(deal, R.id.money));
        tap(deal, R.id.submit);
        // Choosing tv_prepay_money in the dialog moves order 17711 to state 6 and raises the paid
        // toast. The list then reloads to a single row.
        click(awaitDialog(R.id.tv_prepay_money), R.id.tv_prepay_money);
        await("checked", () -> row("orders", 17711).get("state").getAsInt() == 6);
        await("paid", () -> "付款成功".equals(Screens.toast()));
        await("list reloaded", () -> rows.getAdapter().getItemCount() == 1);

        row(rows, 0).findViewById(R.id.cl_abnormal).performLongClick();
        click(awaitDialog(R.id.btn_ok), R.id.btn_ok);
        await("deleted", () -> rows.getAdapter().getItemCount() == 0);
        // The delete removes order 17712 from the server rows, not only from the list.
        assertNull(row("orders", 17712));
    }

    @Test
    public void abnormalOrderIsPaidAgainFromTheWalletWithThePayPassword() {
        Screens.logIn("13917000701", "test1234");
        AnomalyOrderActivity screen = openList(17702);
        RecyclerView rows = screen.findViewById(R.id.rl_order);
        await("rows", () -> rows.getAdapter().getItemCount() == 1);
        row(rows, 0).findViewById(R.id.cl_abnormal).performClick();
        DealAnomalyActivity deal = Robolectric.buildActivity(DealAnomalyActivity.class,
                started(screen, DealAnomalyActivity.class)).setup().get();
        tap(deal, R.id.submit);
        // The other choice, tv_prepay_oil_card, puts order 17713 in state 111, relabels submit for
        // paying again, and drops the row from the list.
        click(awaitDialog(R.id.tv_prepay_oil_card), R.id.tv_prepay_oil_card);
        await("to pay again", () -> "重新支付".equals(text(deal, R.id.submit)));
        assertEquals(111, row("orders", 17713).get("state").getAsInt());
        await("left the list", () -> rows.getAdapter().getItemCount() == 0);

        tap(deal, R.id.submit);
        // Paying again needs an amount, so with the money field empty the tap only raises a toast.
        assertEquals("请输入结算金额", Screens.toast());
        type(deal, R.id.money, "3000");
        tap(deal, R.id.submit);
        FeeToTargetPassActivity pay = Robolectric.buildActivity(FeeToTargetPassActivity.class,
                started(deal, FeeToTargetPassActivity.class)).setup().get();
        assertEquals("3000元", text(pay, R.id.tv_actual_price));
        // The same 3000 shows once as typed and once as a decimal figure, 3000.0.
        assertEquals("3000.0元", text(pay, R.id.tv_advice_price));

        tap(pay, R.id.tv_pay_target);
        // The wrong password goes first, then the right one, with both entered from the same pay
        // screen.
        password("654321");
        await("refused", () -> "支付密码错误".equals(Screens.toast()));
        tap(pay, R.id.tv_pay_target);
        password("123456");
        await("paid", () -> row("orders", 17713).get("state").getAsInt() == 10);
        // After the 3000 payment, order 17713 is in state 10 with realPay "3000", and wallet 17701
        // stands at 27000.
        assertEquals(27000, row("wallets", 17701).get("balance").getAsInt());
        assertEquals("3000", row("orders", 17713).get("realPay").getAsString());
    }

    @Test
    public void receiverFixesFiguresAndPhotoThenPaysFromTheCompanysCard() throws IOException {
        Screens.logIn("13917000011", "test1234");
        FixErrowActivity fix = openFix("LYB17121");
        // Order LYB17121 loads with a 0.2 t loss and a suggested freight of 3000.
        assertEquals("0.2吨", text(fix, R.id.loss));
        assertEquals("3000元", text(fix, R.id.suggestFee));

        tap(fix, R.id.tv_edit_msg);
        tap(fix, R.id.submit);
        // Submitting right after tv_edit_msg, with neither tonnage nor photo changed, is refused
        // with a toast.
        assertEquals("请修改吨位或磅单照片", Screens.toast());
        // A photo picked and deleted again is neither uploaded nor sent.
        ((GridView) fix.findViewById(R.id.gridView02)).getChildAt(2).findViewById(R.id.imageView).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.layout_image_selector_photos);
        ShadowActivity.IntentForResult dropped = shadowOf(fix).getNextStartedActivityForResult();
        shadowOf(fix).receiveResult(dropped.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(FleetVehicleTest.picture(fix, "dropped.png", 0xcc3366))));
        // The looper is idled so the picked photo reaches the grid before cell 0's delete is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((GridView) fix.findViewById(R.id.gridView02)).getChildAt(0).findViewById(R.id.imageDelete).performClick();
        tap(fix, R.id.submit);
        settle();
        // After settle the toast must still be the refusal, so the dropped photo caused no save.
        assertEquals("请修改吨位或磅单照片", Screens.toast());
        tap(fix, R.id.tv_edit_msg);
        tap(fix, R.id.tv_edit_msg);
        type(fix, R.id.unLoadNumber, "29.5");
        View photo = ((GridView) fix.findViewById(R.id.gridView02)).getChildAt(2).findViewById(R.id.imageView);
        // Cell 2 must be shown and laid out, with a width above 0, before it is clicked for the
        // second pick.
        assertTrue(photo.isShown() && photo.getWidth() > 0);
        photo.performClick();
        click(ShadowDialog.getLatestDialog(), R.id.layout_image_selector_photos);
        ShadowActivity.IntentForResult pick = shadowOf(fix).getNextStartedActivityForResult();
        shadowOf(fix).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(FleetVehicleTest.picture(fix, "unload.png", 0x3366cc))));
        tap(fix, R.id.submit);
        await("saved", () -> "修改成功".equals(Screens.toast()));
        // The server now holds the new tonnage and a stored file under the name in unloadingPic,
        // and the screen reloads to show 29.5吨.
        assertEquals("29.5", row("orders", 17121).get("unloadingNumber").getAsString());
        assertNotNull(SERVER.file(row("orders", 17121).get("unloadingPic").getAsString()));
        await("reloaded", () -> "29.5吨".equals(text(fix, R.id.unLoadNumber)));

        // With the figures saved, the same submit now takes the typed freight on to the pay
        // screen.
        type(fix, R.id.money, "3000");
        tap(fix, R.id.submit);
        FeeToTargetActivity pay = Robolectric.buildActivity(FeeToTargetActivity.class,
                started(fix, FeeToTargetActivity.class)).setup().get();
        assertEquals("卸货吨位：29.5吨", text(pay, R.id.tv_down_tons));
        RecyclerView cards = pay.findViewById(R.id.rc_own_banks);
        await("company's cards", () -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 1);
        // The single company card is ticked, and the payment then passes two confirmation dialogs
        // and the pay password.
        tapRow(cards, 0, R.id.cb_bank);
        tap(pay, R.id.tv_pay_target);
        click(awaitDialog(R.id.btn_confirm), R.id.btn_confirm);
        click(awaitDialog(R.id.tv_no_problem), R.id.tv_no_problem);
        password("123456");
        await("paid", () -> row("orders", 17121).get("state").getAsInt() == 10);
        assertEquals("6222021700000011111", row("orders", 17121).get("payBankCard").getAsString());
        // The order records the card number as payBankCard, and wallet 17011 stands at 20000.
        assertEquals(20000, row("wallets", 17011).get("balance").getAsInt());
    }

    @Test
    public void fixFormChecksTheFreightAndPayTypeAndTheServerRefusesNoTonnage() {
        Screens.logIn("13917000011", "test1234");
        FixErrowActivity fix = openFix("LYB17122");
        tap(fix, R.id.tv_edit_msg);
        // Tonnage 0 gets past the screen and is refused by the server, so the stored 29.8 stays
        // unchanged.
        type(fix, R.id.unLoadNumber, "0");
        tap(fix, R.id.submit);
        await("refused", () -> "请输入正确的吨位".equals(Screens.toast()));
        assertEquals("29.8", row("orders", 17122).get("unloadingNumber").getAsString());

        tap(fix, R.id.tv_edit_msg);
        tap(fix, R.id.submit);
        // With the tonnage left alone, submit without a freight amount is refused on the screen.
        assertEquals("请输入应结运费金额", Screens.toast());
        type(fix, R.id.money, "2999.5");
        tap(fix, R.id.submit);
        FeeToTargetActivity pay = Robolectric.buildActivity(FeeToTargetActivity.class,
                started(fix, FeeToTargetActivity.class)).setup().get();
        RecyclerView cards = pay.findViewById(R.id.rc_own_banks);
        await("company's cards", () -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 1);
        tapRow(cards, 0, R.id.cb_bank);
        // Tapping the card checkbox twice leaves it unticked, so confirming is refused for having
        // no pay type.
        tapRow(cards, 0, R.id.cb_bank);
        tap(pay, R.id.tv_pay_target);
        click(awaitDialog(R.id.btn_confirm), R.id.btn_confirm);
        assertEquals("请选择付款类型！！！", Screens.toast());
    }

    /** The receiver-pays screen as started for the order, once the order has loaded. */
    private static FixErrowActivity openFix(String orderNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FixErrowActivity.class)
                .putExtra("orderNo", orderNo).putExtra("isSendOrder", true);
        FixErrowActivity fix = Robolectric.buildActivity(FixErrowActivity.class, intent).setup().get();
        await("order", () -> "29.8吨".equals(text(fix, R.id.unLoadNumber)));
        return fix;
    }

    private static void password(String digits) {
        ((EditText) awaitDialog(R.id.at_et_password).findViewById(R.id.at_et_password)).setText(digits);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AnomalyOrderActivity openList(int goodsId) {
        // Only the id, number, price and service rate are set, and the number stays G17701
        // whichever goods id is passed.
        OrderVo goods = new OrderVo();
        goods.setGoodsId(goodsId);
        goods.setGoodNo("G17701");
        goods.setPrice("100");
        goods.setServiceRate("0.01");
        AnomalyOrderActivity screen = open(AnomalyOrderActivity.class, "order", goods);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }
}
