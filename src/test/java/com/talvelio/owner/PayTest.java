/*
 * Robolectric tests of paying drivers from the company wallet against the SERVER fixture: single
 * orders on SingleOrderPayActivity, batches on MoreOrderPayActivity, drivers' cards, batch records
 * and results, fuel at a station and prepayments. The batch screen is built without extras and
 * gets its orders from the static OrderListFragment.toPayLybOrder list, so @Before empties that
 * list and the other static selections, and resets Constant.Pay_Time, before each test. The static
 * helpers here are shared with the other payment test classes: row/tapRow reach list rows,
 * awaitDialog/click handle dialogs, and typePassword/typeDigits/prepay/prepayFrom enter the pay
 * steps. Every helper that clicks idles the main looper afterwards so posted work runs before the
 * next assertion.
 */
package com.talvelio.owner;

import static com.talvelio.owner.Screens.started;
import static com.talvelio.owner.Screens.tap;
import static com.talvelio.owner.Screens.toast;
import static com.talvelio.owner.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bin.david.form.core.SmartTable;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.beans.MorePayResult;
import com.talvelio.owner.ui.auto.AutoToPayFragment;
import com.talvelio.owner.ui.fragment.OrderListFragment;
import com.talvelio.owner.ui.paymoneydriver.AddOrderBankActivity;
import com.talvelio.owner.ui.paymoneydriver.DriverBankListActivity;
import com.talvelio.owner.ui.paymoneydriver.FormDriverToStationActivity;
import com.talvelio.owner.ui.mywallet.MorePayRecordListActivity;
import com.talvelio.owner.ui.paymoneydriver.MoreOrderPayActivity;
import com.talvelio.owner.ui.paymoneydriver.MorePayResultActivity;
import com.talvelio.owner.ui.paymoneydriver.PayMoreFailActivity;
import com.talvelio.owner.ui.paymoneydriver.NewOrderListActivity;
import com.talvelio.owner.ui.paymoneydriver.PayTimePassActivity;
import com.talvelio.owner.ui.paymoneydriver.ProPayActivity;
import com.talvelio.owner.ui.paymoneydriver.ShowLeaderActivity;
import com.talvelio.owner.ui.paymoneydriver.SingleOrderPayActivity;
import com.talvelio.owner.ui.sendgoods.ToPayFragment;
import com.talvelio.owner.ui.paywallet.PasswordSetting;
import com.talvelio.owner.ui.receivgoods.PayOrderActivity;
import com.talvelio.owner.utils.Constant;
import com.talvelio.owner.utils.takephoto.TakePhotoActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.robolectric.Shadows.shadowOf;

/**
 * Paying drivers for one order from the company wallet: the driver's card, the checks, the pay
 * password, and the ledger the stand-in keeps (balance, order state, trades).
 */
public class PayTest extends ServerTest {

    @Before
    public void noOrdersSelected() {
        // These are statics that outlive any activity, so they are reset to keep one test's ticked
        // orders out of the next.
        Constant.Pay_Time = 0;
        OrderListFragment.toPayLybOrder.clear();
        ToPayFragment.toPayLybOrder.clear();
        AutoToPayFragment.toPayLybOrder.clear();
        NewOrderListActivity.toPayLybOrder.clear();
        MoreOrderPayActivity.LybOrders.clear();
    }

    @Test
    public void payingOneOrderDebitsWalletAndCompletesOrder() {
        Screens.logIn("13917000001", "test1234");
        // The order travels under the key SingleOrderPayActivity, and toPay sets its amount to pay
        // to its suggested fee, which the screen shows as 3000.
        SingleOrderPayActivity screen = open(SingleOrderPayActivity.class, "SingleOrderPayActivity", toPay(17001));
        assertEquals("实付运费：3000元", text(screen, R.id.tv_pay_money));
        // The bank name appears only after the driver's card request answers.
        await("driver's card", () -> "中国工商银行".equals(text(screen, R.id.tv_bank_name)));

        tap(screen, R.id.btn_pay);
        // typePassword sets all six digits at once; the batch screens use typeDigits, which
        // appends one digit at a time.
        typePassword("123456");
        await("paid", () -> "支付成功".equals(toast()));

        assertTrue(screen.isFinishing());
        assertEquals(47000, row("wallets", 17001).get("balance").getAsInt());
        JsonObject order = row("orders", 17001);
        // In these tests a paid order reaches state 10, a failed one 11, and an unpaid one stays
        // at 6.
        assertEquals(10, order.get("state").getAsInt());
        assertEquals("3000", order.get("realPay").getAsString());
        // The trade is matched by company, by a description ending in the order number and by the
        // amount of 3000.
        assertTrue(SERVER.rows("trades").stream().anyMatch(t -> t.get("companyId").getAsLong() == 17001
                && t.get("description").getAsString().endsWith("LYB17001") && t.get("money").getAsString().equals("3000")));
    }

    @Test
    public void fleetLeaderVehicleIsConfirmedBeforePassword() {
        Screens.logIn("13917000001", "test1234");
        SingleOrderPayActivity screen = open(SingleOrderPayActivity.class, "SingleOrderPayActivity", toPay(17002));

        tap(screen, R.id.btn_pay);
        // For this order a dialog naming the fleet leader comes first; the password dialog opens
        // only after its btn_sure.
        Dialog leader = awaitDialog(R.id.btn_sure);
        assertTrue(((TextView) leader.findViewById(R.id.tv_content)).getText().toString().contains("赵老板"));
        click(leader, R.id.btn_sure);
        assertNotNull(awaitDialog(R.id.et_password));
    }

    @Test
    public void wrongPayPasswordIsRefusedAndNothingIsPaid() {
        Screens.logIn("13917000001", "test1234");
        SingleOrderPayActivity screen = open(SingleOrderPayActivity.class, "SingleOrderPayActivity", toPay(17003));

        tap(screen, R.id.btn_pay);
        typePassword("654321");
        await("refusal", () -> "支付密码错误".equals(toast()));
        assertFalse(screen.isFinishing());
        // State 6 is unchanged, so the refused password left the order unpaid.
        assertEquals(6, row("orders", 17003).get("state").getAsInt());
    }

    @Test
    public void balanceTooLowIsRefusedAtTheCheck() {
        Screens.logIn("13917000002", "test1234");
        SingleOrderPayActivity screen = open(SingleOrderPayActivity.class, "SingleOrderPayActivity", toPay(17021));

        tap(screen, R.id.btn_pay);
        // The balance of 100 is unchanged, and the refusal came before any password dialog.
        await("refusal", () -> "钱包余额不足，请先充值".equals(toast()));
        assertEquals(100, row("wallets", 17002).get("balance").getAsInt());
    }

    @Test
    public void withoutPayPasswordTheSettingIsOffered() {
        Screens.logIn("13917000003", "test1234");
        SingleOrderPayActivity screen = open(SingleOrderPayActivity.class, "SingleOrderPayActivity", toPay(17031));

        tap(screen, R.id.btn_pay);
        // The latest dialog is read at once with no await; its dialog_ok starts PasswordSetting.
        click(ShadowDialog.getLatestDialog(), R.id.dialog_ok);
        started(screen, PasswordSetting.class);
    }

    @Test
    public void batchPaysOrdersWithCardsAndKeepsTheFailedOne() throws IOException {
        Screens.logIn("13917000004", "test1234");
        MoreOrderPayActivity screen = openBatch(17041, 17042, 17043);
        assertEquals("已选订单：3笔", text(screen, R.id.tv_size));
        // Three orders sum to 4500 in the batch total.
        assertEquals("4500", text(screen, R.id.tv_topay_sum));

        tap(screen, R.id.btn_to_pay);
        typeDigits("123456");
        // The wait screen is started before the success toast appears.
        started(screen, PayTimePassActivity.class);
        await("paid", () -> "批量支付成功，请在“批量结算记录”查看结果".equals(toast()));

        assertTrue(screen.isFinishing());
        assertEquals(46500, row("wallets", 17004).get("balance").getAsInt());
        assertEquals(10, row("orders", 17041).get("state").getAsInt());
        assertEquals(10, row("orders", 17042).get("state").getAsInt());
        JsonObject failed = row("orders", 17043);
        // Order 17043 is the failed one, with state 11 and the failure reason stored on the order.
        assertEquals(11, failed.get("state").getAsInt());
        assertEquals("司机未绑定银行卡", failed.get("failure").getAsString());
        // The batch's record counts its orders as they stand: one failed, so not all paid.
        JsonObject batch = Screens.server("/web/v1/finance/pay-batch/list").getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(3, batch.get("totalItem").getAsInt());
        assertEquals(2, batch.get("succNum").getAsInt());
        // Of the 4500 batch, the two paid orders make 3500, so the failed order accounts for 1000;
        // status stays 0 because not all orders were paid.
        assertEquals("3500", batch.get("succTotal").getAsString());
        assertEquals(0, batch.get("status").getAsInt());
    }

    @Test
    public void fleetLeadersTableIsConfirmedBeforeTheBatchPassword() throws ReflectiveOperationException {
        Screens.logIn("13917000010", "test1234");
        // The batch is built with a controller so that it can be paused, stopped and restarted
        // around the leaders screen.
        OrderListFragment.toPayLybOrder.add(toPay(17111));
        OrderListFragment.toPayLybOrder.add(toPay(17112));
        ActivityController<MoreOrderPayActivity> batch = Robolectric.buildActivity(MoreOrderPayActivity.class).setup();

        tap(batch.get(), R.id.btn_to_pay);
        TextView tip = awaitDialog(R.id.btn_sure).findViewById(R.id.tv_content);
        Spanned text = (Spanned) tip.getText();
        // The dialog's text holds a ClickableSpan, and clicking the first span starts
        // ShowLeaderActivity.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(tip);
        // Pausing and stopping the batch screen matches it going behind the leaders screen;
        // restart().resume() below brings it back, and the password dialog follows.
        batch.pause().stop();
        ShowLeaderActivity leaders = Robolectric.buildActivity(ShowLeaderActivity.class,
                started(batch.get(), ShowLeaderActivity.class)).setup().get();
        // SmartTable's private cells field is read by reflection to compare the table's content as
        // leader and vehicle pairs.
        Field cells = SmartTable.class.getDeclaredField("cells");
        cells.setAccessible(true);
        assertEquals("[[赵老板, 苏A17102], [钱老板, 苏A17105]]", Arrays.deepToString((String[][]) cells.get(leaders.findViewById(R.id.table))));

        tap(leaders, R.id.tv_submit);
        assertTrue(leaders.isFinishing());
        batch.restart().resume();
        assertNotNull(awaitDialog(R.id.et_password));
    }

    @Test
    public void batchNeedsWeighingPhotosOfEveryOrder() {
        Screens.logIn("13917000004", "test1234");
        // 17044 is passed second, and the toast names position 2, so the order is checked at the
        // position where it was added.
        MoreOrderPayActivity screen = openBatch(17045, 17044);

        tap(screen, R.id.btn_to_pay);
        assertEquals("请在详情第2个上传装卸货磅单再结算运费", toast());
        // The refusal is only a toast: no dialog has been shown at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void batchWithWrongPasswordIsRefusedAndNothingIsPaid() {
        Screens.logIn("13917000004", "test1234");
        MoreOrderPayActivity screen = openBatch(17045, 17046);

        tap(screen, R.id.btn_to_pay);
        typeDigits("111111");
        await("refusal", () -> "支付密码错误".equals(toast()));
        // Both orders stay at state 6 after the wrong password.
        assertEquals(6, row("orders", 17045).get("state").getAsInt());
        assertEquals(6, row("orders", 17046).get("state").getAsInt());
    }

    @Test
    public void scanSignBatchUploadsOneReceiptForAllOrdersFirst() throws IOException {
        Screens.logIn("13917000006", "test1234");
        MoreOrderPayActivity screen = openBatch(17062, 17063);
        tap(screen, R.id.btn_to_pay);
        // A scan-sign batch needs a receipt before paying, so the first tap stops at this toast.
        assertEquals("请先上传回单", toast());

        tap(screen, R.id.iv_add_image_load);
        click(ShadowDialog.getLatestDialog(), R.id.layout_image_selector_photos);
        // The photo is picked through TakePhotoActivity, whose result is fed back with the image's
        // path under the extra data.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(TakePhotoActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", FleetVehicleTest.picture(screen, "receipt.png", 0x3366cc).getPath()));
        tap(screen, R.id.btn_to_pay);
        // The second tap uploads the receipt first, and the password dialog opens only after the
        // toast.
        await("receipt", () -> "上传回单成功".equals(toast()));

        String pic = row("orders", 17062).get("unloadingPic").getAsString();
        // One upload serves the whole batch: both orders store the same unloadingPic, and SERVER
        // holds that file.
        assertEquals(pic, row("orders", 17063).get("unloadingPic").getAsString());
        assertNotNull(SERVER.file(pic));
        assertNotNull(awaitDialog(R.id.et_password));
    }

    @Test
    public void receiptHandedOnAsAFileIsSavedAsTheBatchsReceipt() throws IOException {
        Screens.logIn("13917000006", "test1234");
        MoreOrderPayActivity screen = openBatch(17062, 17063);
        // list() returns null while the cache folder does not exist, so that case counts as 0
        // files.
        String[] before = new File(LybApp.IMAGE_CACHE_DIR).list();
        // Posting the file on the default EventBus must make the screen write exactly one new file
        // to the cache folder.
        EventBus.getDefault().post(FleetVehicleTest.picture(screen, "receipt.png", 0x3366cc));
        String[] after = new File(LybApp.IMAGE_CACHE_DIR).list();
        assertEquals((before == null ? 0 : before.length) + 1, after.length);
    }

    @Test
    public void driverCardIsAddedChosenForThePaymentAndAnotherRemoved() {
        Screens.logIn("13917000006", "test1234");
        SingleOrderPayActivity pay = open(SingleOrderPayActivity.class, "SingleOrderPayActivity", toPay(17061));
        await("driver's card", () -> "中国农业银行".equals(text(pay, R.id.tv_bank_name)));
        tap(pay, R.id.ll_bank);
        DriverBankListActivity list = Robolectric.buildActivity(DriverBankListActivity.class,
                started(pay, DriverBankListActivity.class)).setup().get();
        RecyclerView cards = list.findViewById(R.id.rv_bank);
        await("cards", () -> cards.getAdapter().getItemCount() == 1);

        // The list's title-bar control opens the add-card form.
        tap(list, R.id.tv_right);
        AddOrderBankActivity add = Robolectric.buildActivity(AddOrderBankActivity.class,
                started(list, AddOrderBankActivity.class)).setup().get();
        type(add, R.id.et_bank_name, "孙伟");
        type(add, R.id.et_bank_id_num, "320102199204045678");
        type(add, R.id.et_bank_num, "6222029876543210987");
        tap(add, R.id.btn_add_bank);
        await("added", () -> "添加银行卡成功.".equals(toast()));
        assertTrue(add.isFinishing());
        // Coming back from the form reloads the list, which then shows 2 cards.
        await("list reloaded", () -> cards.getAdapter().getItemCount() == 2);

        tapRow(cards, 1, R.id.ll_show_bank);
        // After choosing the second card, btn_to_pay closes the list and hands the card to the pay
        // screen, which then shows its bank.
        tap(list, R.id.btn_to_pay);
        assertTrue(list.isFinishing());
        assertEquals("中国工商银行", text(pay, R.id.tv_bank_name));

        tapRow(cards, 0, R.id.tv_delete);
        await("removed", () -> "删除成功".equals(toast()) && cards.getAdapter().getItemCount() == 1);
        // Deleting removes card row 17003 from SERVER, leaving one card for the driver 17104.
        assertNull(row("driverBanks", 17003));
        assertEquals(1, SERVER.rows("driverBanks").stream()
                .filter(b -> b.get("userId").getAsLong() == 17104).count());
    }

    @Test
    public void cardFormChecksFieldsAndServerRefusesOthersCards() {
        Screens.logIn("13917000006", "test1234");
        // The form is opened directly with the order under the same key the pay screen uses.
        AddOrderBankActivity add = open(AddOrderBankActivity.class, "SingleOrderPayActivity", toPay(17061));
        // The local checks run in order: empty name, then the last character of the ID number,
        // then the card number's length, each with its own toast.
        tap(add, R.id.btn_add_bank);
        assertEquals("请输入持卡人姓名", toast());
        type(add, R.id.et_bank_name, "孙伟");
        type(add, R.id.et_bank_id_num, "32010219920404567A");
        tap(add, R.id.btn_add_bank);
        assertEquals("身份证号最后一位请输入数字或X或x", toast());
        type(add, R.id.et_bank_id_num, "320102199204045678");
        type(add, R.id.et_bank_num, "622202123");
        tap(add, R.id.btn_add_bank);
        assertEquals("请检查您的银行卡号码，重新输入", toast());

        type(add, R.id.et_bank_num, "9999991234567890");
        tap(add, R.id.btn_add_bank);
        // An unrecognized card and a holder who is not the driver are refused only after a
        // request, so those toasts are awaited.
        await("unknown bank", () -> "无法识别该银行卡，请核对卡号".equals(toast()));
        type(add, R.id.et_bank_name, "王强");
        type(add, R.id.et_bank_num, "6228480000111122");
        tap(add, R.id.btn_add_bank);
        await("not the driver", () -> "持卡人须为司机本人".equals(toast()));
        assertFalse(add.isFinishing());
    }

    @Test
    public void batchRecordOpensItsOrdersAndAFailedOneIsPaidAlone() {
        Screens.logIn("13917000005", "test1234");
        MorePayRecordListActivity records = Robolectric.buildActivity(MorePayRecordListActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.rl_more_pay);
        await("records", () -> list.getAdapter().getItemCount() == 1);
        View record = row(list, 0);
        assertEquals("1", text(record, R.id.tv_pay_success_num));
        assertEquals("1", text(record, R.id.tv_pay_fail_num));
        // The record shows one paid and one failed order, with 2200 paid.
        assertEquals("2200", text(record, R.id.tv_pay_success_money));
        assertEquals("交易处理中", text(record, R.id.tv_state));

        record.performClick();
        PayMoreFailActivity orders = Robolectric.buildActivity(PayMoreFailActivity.class,
                started(records, PayMoreFailActivity.class)).setup().get();
        RecyclerView rows = orders.findViewById(R.id.rlv_pay_order);
        await("orders", () -> rows.getAdapter().getItemCount() == 2);
        // The failure reason is hidden on the paid order's row and shown on the failed one.
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.tv_pay_fail).getVisibility());
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.tv_pay_fail).getVisibility());
        assertEquals("失败原因：司机未绑定银行卡", text(row(rows, 1), R.id.tv_pay_fail));

        // The failed order is paid alone: the pay-type dialog needs a bank choice and then
        // btn_ok_my, which starts the single pay screen with that order at 1300.
        tapRow(rows, 1, R.id.tv_pay_price);
        Dialog payType = awaitDialog(R.id.tv_bank);
        click(payType, R.id.tv_bank);
        click(payType, R.id.btn_ok_my);
        LybOrder order = (LybOrder) started(orders, SingleOrderPayActivity.class).getSerializableExtra("SingleOrderPayActivity");
        assertEquals("LYB17052", order.getOrderNo());
        assertEquals("1300", order.getActuaPrice());
    }

    @Test
    public void batchResultShowsCountsAndOpensFailedOrders() {
        Screens.logIn("13917000005", "test1234");
        // The result is built in the test and passed under the key MorePayResultActivity, as the
        // batch screen would pass it.
        MorePayResult result = new MorePayResult();
        result.setSuccess(1);
        result.setFailure(1);
        result.setTotalMoney("3500");
        result.setList(new ArrayList<>(Collections.singletonList(toPay(17052))));
        MorePayResultActivity screen = open(MorePayResultActivity.class, "MorePayResultActivity", result);
        assertEquals("1笔", text(screen, R.id.tv_success_num));
        assertEquals("¥3500", text(screen, R.id.tv_pay_money));

        tap(screen, R.id.btn_other);
        // Its list goes on to PayMoreFailActivity under the same key.
        MorePayResult shown = (MorePayResult) started(screen, PayMoreFailActivity.class).getSerializableExtra("MorePayResultActivity");
        assertEquals("LYB17052", shown.getList().get(0).getOrderNo());
    }

    @Test
    public void fuelAtStationIsTakenFromThePrepaidOilWithinWhatIsLeft() {
        Screens.logIn("13917000006", "test1234");
        FormDriverToStationActivity screen = open(FormDriverToStationActivity.class, FormDriverToStationActivity.TAG, toPay(17064));
        assertEquals("预支付油卡金额：500.0元", text(screen, R.id.tv_oil_money));
        tap(screen, R.id.btn_to_pay);
        // Empty and 0 are refused by local checks without waiting.
        assertEquals("请输入支付费用", toast());
        type(screen, R.id.et_input_fee, "0");
        tap(screen, R.id.btn_to_pay);
        assertEquals("请大于0的数字", toast());
        type(screen, R.id.et_input_fee, "800");
        tap(screen, R.id.btn_to_pay);
        // 800 is over the 500 of prepaid oil, and the server refuses it, so the toast is awaited.
        await("refusal", () -> "油卡余额不足，可用500元".equals(toast()));

        type(screen, R.id.et_input_fee, "300");
        tap(screen, R.id.btn_to_pay);
        click(awaitDialog(R.id.tv_tip_msg), R.id.btn_dismiss1);
        assertTrue(screen.isFinishing());
        // 300 is accepted, and the order records 300 of oil deducted.
        assertEquals(300, row("orders", 17064).get("oilDeductedTotal").getAsInt());
    }

    @Test
    public void oilCardMoneyIsPrepaidWithinTheSuggestedFee() {
        Screens.logIn("13917000006", "test1234");
        PayOrderActivity detail = open(PayOrderActivity.class, "orderNo", "LYB17065");
        await("detail", () -> "LYB17065".equals(text(detail, R.id.tv_order_number)));
        ProPayActivity screen = prepayFrom(detail, R.id.tv_pro_pay, R.id.tv_prepay_oil_card);
        assertEquals("已预付油卡合计：¥500.0", text(screen, R.id.tv_sum_card));
        // 1200 is over the suggested fee, so the server refuses it below.
        type(screen, R.id.et_input_fee, "1200");
        // the terms the detail screen's prepayment is made on
        tap(screen, R.id.btn_to_pay);
        // The terms dialog's text begins with the rule the server later enforces.
        assertTrue(((TextView) awaitDialog(R.id.btn_sure).findViewById(R.id.tv_content)).getText().toString().startsWith("1累计预付金额不可超过建议运费"));
        ShadowDialog.getLatestDialog().dismiss();
        // The dismissed terms dialog is opened again by prepay(), which then enters the password.
        prepay(screen, "123456");
        await("refusal", () -> "累计预付金额不可超过建议运费".equals(toast()));

        type(screen, R.id.et_input_fee, "300");
        prepay(screen, "123456");
        click(awaitDialog(R.id.tv_tip_msg), R.id.btn_dismiss1);
        assertTrue(screen.isFinishing());
        // The 500 already prepaid plus the 300 gives a preOil of 800.
        assertEquals(800, row("orders", 17065).get("preOil").getAsInt());
        assertEquals(19700, row("wallets", 17006).get("balance").getAsInt());
    }

    // ------------------------------------------------------------------ helpers

    /** Taps the detail screen's prepay control, picks the kind on the sheet it opens, and opens the prepay screen. */
    static ProPayActivity prepayFrom(Activity detail, int control, int kind) {
        tap(detail, control);
        // The prepay control opens a sheet, and the kind's view is both awaited and clicked on it.
        click(awaitDialog(kind), kind);
        return Robolectric.buildActivity(ProPayActivity.class, started(detail, ProPayActivity.class)).setup().get();
    }

    /** Confirms the prepayment terms and types the pay password into the oil-card dialog. */
    static void prepay(ProPayActivity screen, String password) {
        tap(screen, R.id.btn_to_pay);
        // The terms must be confirmed before the oil-card password dialog opens.
        click(awaitDialog(R.id.btn_sure), R.id.btn_sure);
        ((EditText) awaitDialog(R.id.pi_pre_oil_card).findViewById(R.id.pi_pre_oil_card)).setText(password);
        // Only the password text is set, with no confirm click, and idling lets whatever the
        // dialog posts run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at the position, scrolled into sight as a user would (the list lays out on the next frame). */
    static View row(RecyclerView list, int position) {
        // A RecyclerView makes holders only for laid-out rows, so the row is scrolled to first.
        list.scrollToPosition(position);
        // A 50 ms idle covers the next frame's layout; without it findViewHolderForAdapterPosition
        // returns null and this line throws a NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a view of a list row, which must be shown with a size like any view a user taps. */
    static void tapRow(RecyclerView list, int position, int id) {
        View view = row(list, position).findViewById(id);
        // A view that is hidden or has no size fails here, even though performClick would still
        // fire on it.
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The batch screen as a to-pay list opens it, with the orders ticked there. */
    static MoreOrderPayActivity openBatch(long... ids) {
        // The orders reach the batch screen only through this static list, in the order the ids
        // are given.
        for (long id : ids) {
            OrderListFragment.toPayLybOrder.add(toPay(id));
        }
        return Robolectric.buildActivity(MoreOrderPayActivity.class).setup().get();
    }

    /** Types the pay password digit by digit into the six-box dialog and confirms. */
    static void typeDigits(String password) {
        Dialog dialog = awaitDialog(R.id.et_password);
        for (char digit : password.toCharArray()) {
            ((EditText) dialog.findViewById(R.id.et_password)).append(String.valueOf(digit));
        }
        click(dialog, R.id.btn_ok_my);
    }

    /** The order as the to-pay lists hand it to the pay screen: the amount to pay is its suggested fee. */
    static LybOrder toPay(long id) {
        // The SERVER row is decoded with Gson, so LybOrder's fields must match the row's keys.
        LybOrder order = new Gson().fromJson(row("orders", id), LybOrder.class);
        // The to-pay lists pay the suggested fee, so the amount to pay is copied from it.
        order.setActuaPrice(order.getSuggestFee());
        return order;
    }

    static JsonObject row(String table, long id) {
        // It returns null when the table has no row with that id, which the card test relies on.
        return SERVER.row(table, id);
    }

    static <T extends Activity> T open(Class<T> screen, String key, Serializable extra) {
        // The intent targets the screen with one serializable extra under the key the screen
        // reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, extra);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Waits for the dialog that holds the view, once the requests before it have answered. */
    static Dialog awaitDialog(int id) {
        // The latest dialog may be an earlier one still showing, so the wait also requires that it
        // holds the view with that id.
        await("dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idling after the click runs the work the click handler posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the six digits into the pay password dialog and confirms. */
    static void typePassword(String password) {
        Dialog dialog = awaitDialog(R.id.et_password);
        ((EditText) dialog.findViewById(R.id.et_password)).setText(password);
        click(dialog, R.id.btn_ok_my);
    }
}
