/*
 * Drives the bank card, withdrawal and top-up screens under Robolectric and checks each outcome
 * twice: once on screen, through toasts, list rows and dialog texts, and once on the server,
 * through WalletTest's HTTP helpers. Each test logs in as an account and builds its screens
 * directly. When one screen starts another, the test takes the started intent and builds the next
 * activity from it. It then hands that activity's result back with receiveResult, so the hand-offs
 * between screens run as they do in the app. The helpers at the end lay out list rows and type
 * into the pay password dialog, and each of them ends with an await so that posted work runs
 * before the next step.
 */
package com.talvelio.owner;

import static com.talvelio.owner.Screens.started;
import static com.talvelio.owner.Screens.tap;
import static com.talvelio.owner.Screens.toast;
import static com.talvelio.owner.Screens.type;
import static com.talvelio.owner.WalletTest.data;
import static com.talvelio.owner.WalletTest.get;
import static com.talvelio.owner.WalletTest.post;
import static com.talvelio.owner.WalletTest.row;
import static com.talvelio.owner.WalletTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pingplusplus.android.PaymentActivity;
import com.talvelio.owner.dialog.MyDialogOkAndCancel;
import com.talvelio.owner.ui.mywallet.MyWalletActivity;
import com.talvelio.owner.ui.paywallet.AddCardFirstActivity;
import com.talvelio.owner.ui.paywallet.BankCardListActivity;
import com.talvelio.owner.ui.paywallet.BankNameListActivity;
import com.talvelio.owner.ui.paywallet.GetMoneyActivity;
import com.talvelio.owner.ui.paywallet.RechargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/**
 * The bank cards (list, add, remove with the pay password), the withdrawal to a card and the
 * top-up through the payment SDK, which answers unpaid.
 */
public class WalletCardsTest extends ServerTest {

    /**
     * The adapter counts the cards plus one add row, which item(list, 2) lays out as the last row.
     * Three rows at first are two cards. Adding makes four rows. Removing one brings it back to
     * three, and the server then holds two cards, which the POST at the end confirms.
     */
    @Test
    public void bankCardsListedAddedAndRemovedWithPayPassword() throws IOException {
        Screens.logIn("13918000005", "test1234");
        BankCardListActivity screen = Robolectric.buildActivity(BankCardListActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.bank_list);
        // The adapter is set only once the card request has answered, so its presence marks the
        // load.
        await("cards", () -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("中国工商银行", row(list, 0, R.id.card_bank_name));
        // Only the last four digits of the card number are shown.
        assertEquals("**** **** **** 0123", row(list, 0, R.id.card_number));
        assertEquals("请点击银行卡进行提现操作", text(screen, R.id.tixian_tips));

        // The last row adds a card; the holder's name and the bank are checked by the server.
        item(list, 2);
        // The add button lives in the add row, so the row has to be laid out by item() before the
        // screen can find it.
        tap(screen, R.id.ll_add_card);
        // The intent is kept so that the add screen's result can be delivered back to this list
        // later.
        ShadowActivity.IntentForResult add = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AddCardFirstActivity.class.getName(), add.intent.getComponent().getClassName());
        AddCardFirstActivity card = Robolectric.buildActivity(AddCardFirstActivity.class, add.intent).setup().get();
        type(card, R.id.aac_et_name, "蒋斌");
        type(card, R.id.aac_et_number, "6228481234567890123");
        tap(card, R.id.aac_next);
        // The success toast is awaited rather than asserted, because the check runs on the server
        // and answers asynchronously.
        await("added", () -> "银行卡添加成功...".equals(toast()));
        assertTrue(card.isFinishing());
        // Handing back the add screen's own result code makes the list load again, which the wait
        // for four rows then shows.
        shadowOf(screen).receiveResult(add.intent, shadowOf(card).getResultCode(), null);
        await("list reloaded", () -> list.getAdapter().getCount() == 4);
        // The new card sits at index 2, just before the add row, which has moved to index 3.
        assertEquals("中国农业银行", row(list, 2, R.id.card_bank_name));

        // Removing asks for the pay password, which the server checks.
        tapRow(item(list, 0), R.id.bt_del);
        // A wrong pay password is refused by the server, and the card stays.
        typePassword(ShadowDialog.getLatestDialog(), "000000");
        await("refusal", () -> "支付密码错误".equals(toast()));
        tapRow(item(list, 0), R.id.bt_del);
        // The right password unbinds the card.
        typePassword(ShadowDialog.getLatestDialog(), "112233");
        await("removed", () -> "解绑成功...".equals(toast()));
        assertEquals(3, list.getAdapter().getCount());
        // A different bank now heads the list, which shows that the row at index 0 was the one
        // removed.
        assertEquals("招商银行", row(list, 0, R.id.card_bank_name));
        // This form POST asks the server for the account's cards directly, without going through
        // the screen.
        assertEquals(2, post("/user/userBanks", "phone=13918000005").getAsJsonArray("object").size());
    }

    /**
     * The screen checks locally first, the holder's name before the card number. Only after both
     * does it ask the server, which can refuse another holder's card or a bank it does not
     * support.
     */
    @Test
    public void addingCardShowsBankNamesAndRefusesOtherHolderAndUnknownBank() {
        Screens.logIn("13918000005", "test1234");
        AddCardFirstActivity card = Robolectric.buildActivity(AddCardFirstActivity.class).setup().get();
        // In this test, tapping the button beside the number field opens the list of supported
        // banks.
        tap(card, R.id.aac_ib_number_cancel);
        BankNameListActivity names = Robolectric.buildActivity(BankNameListActivity.class,
                started(card, BankNameListActivity.class)).setup().get();
        ListView banks = names.findViewById(R.id.bank_name_listView);
        // Five banks are listed.
        assertEquals(5, banks.getAdapter().getCount());
        assertEquals("中国工商银行", row(banks, 0, R.id.textView));
        assertEquals("中国银行", row(banks, 4, R.id.textView));

        // With both fields empty, the name check fires first and shows its toast at once.
        tap(card, R.id.aac_next);
        assertEquals("请输入持卡人姓名", toast());
        type(card, R.id.aac_et_name, "张三");
        tap(card, R.id.aac_next);
        // The name is now filled, so the empty card number is what gets refused.
        assertEquals("请输入正确的银行卡号", toast());
        type(card, R.id.aac_et_number, "6217001234567890001");
        tap(card, R.id.aac_next);
        // The server refuses a card whose holder is not the account owner. The toast arrives
        // asynchronously, so the test waits for it.
        await("other holder refused", () -> "只能绑定持卡人本人的银行卡".equals(toast()));
        type(card, R.id.aac_et_name, "蒋斌");
        type(card, R.id.aac_et_number, "6259001234567890");
        tap(card, R.id.aac_next);
        // The server refuses a card number whose bank it does not support.
        await("unknown bank refused", () -> "暂不支持该银行的银行卡".equals(toast()));
        // After both refusals, the screen stays open so the user can correct the input.
        assertFalse(card.isFinishing());
    }

    /**
     * With a balance of 3000.50, withdrawing 1000.50 leaves 2000.00. The withdrawal is recorded as
     * the newest trade, with the bank, the last four digits and the remark.
     */
    @Test
    public void withdrawalToCardTakesAmountOffBalance() throws IOException {
        Screens.logIn("13918000006", "test1234");
        // The wallet screen caches the balance that the withdrawal screen checks the amount against.
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The withdrawal screen reads this cached balance, so the wallet screen must finish
        // loading before the card list is used.
        await("balance", () -> "3000.50".equals(text(wallet, R.id.my_money)));
        // The card list's tip says to tap a card to withdraw to it.
        BankCardListActivity cards = Robolectric.buildActivity(BankCardListActivity.class).setup().get();
        ListView list = cards.findViewById(R.id.bank_list);
        await("cards", () -> list.getAdapter() != null);
        // Tapping a card's content row opens the withdrawal screen for that card, as a request for
        // a result.
        tapRow(item(list, 0), R.id.ll_content);
        ShadowActivity.IntentForResult withdraw = shadowOf(cards).getNextStartedActivityForResult();
        assertEquals(GetMoneyActivity.class.getName(), withdraw.intent.getComponent().getClassName());
        GetMoneyActivity screen = Robolectric.buildActivity(GetMoneyActivity.class, withdraw.intent).setup().get();
        assertEquals("中国建设银行(4321)", text(screen, R.id.at_tv_bank_name));
        // The withdrawable amount shown here is the same 3000.50 that the wallet loaded.
        assertEquals("当前可提现余额：3000.50（元）", text(screen, R.id.at_tv_actual_money));

        // 5000 is more than 3000.50, so the amount is refused locally and no password dialog
        // opens.
        type(screen, R.id.at_et_money, "5000");
        tap(screen, R.id.at_submit);
        assertEquals("您输入的提现金额超过账户钱包余额", toast());
        // A zero amount is refused as not a valid amount.
        type(screen, R.id.at_et_money, "0");
        tap(screen, R.id.at_submit);
        assertEquals("请输入正确的提现金额", toast());
        type(screen, R.id.at_et_money, "1000.50");
        type(screen, R.id.at_et_remark, "十二月提现");
        tap(screen, R.id.at_submit);
        // A valid amount opens the pay password dialog, which echoes the amount with a currency
        // sign.
        Dialog password = ShadowDialog.getLatestDialog();
        assertEquals("¥ 1000.50", WalletTest.text(password, R.id.at_et_money));
        // The server refuses the wrong password, and the screen stays open.
        typePassword(password, "111111");
        await("refusal", () -> "支付密码错误".equals(toast()));
        // Submitting again opens a fresh dialog, so the latest dialog is fetched anew.
        tap(screen, R.id.at_submit);
        typePassword(ShadowDialog.getLatestDialog(), "654321");
        // The screen finishes once the server accepts the withdrawal.
        await("withdrawn", screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Given RESULT_OK, the card list finishes as well.
        shadowOf(cards).receiveResult(withdraw.intent, Activity.RESULT_OK, null);
        assertTrue(cards.isFinishing());
        // 3000.50 − 1000.50 = 2000.00 on the server.
        assertEquals("2000.00", data(get("/web/v1/wallets/remainder/totalMoney/18006")).getAsString());
        // The first trade in the list is the newest one, so it is the withdrawal just made.
        JsonObject trade = data(get("/web/v1/wallets/trade/list?page=1&limit=20")).getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("提现到中国建设银行(4321)，十二月提现", trade.get("description").getAsString());
        assertEquals("1000.50", trade.get("actual").getAsString());
    }

    /**
     * The screen checks first for an amount, then for a payment method. It then fetches a charge
     * from the server and hands it to the payment SDK's activity. The SDK answers unpaid, so the
     * screen shows a cancel toast, stays open and leaves the balance as it was.
     */
    @Test
    public void topUpGoesToPaymentSdkWhichAnswersUnpaidAndBalanceStays() throws IOException {
        Screens.logIn("13918000007", "test1234");
        RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        tap(screen, R.id.activity_pay_sure);
        assertEquals("您没有输入要充值的金额", toast());
        type(screen, R.id.activity_pay_fee_detail, "500");
        tap(screen, R.id.activity_pay_sure);
        assertEquals("请选择支付方式！", toast());

        // Choosing the wx method is what the charge's channel later reflects.
        tap(screen, R.id.activity_pay_way_wx);
        tap(screen, R.id.activity_pay_sure);
        // The screen only starts the SDK activity after the charge has come back from the server.
        await("charge", () -> Screens.next(screen) != null);
        ShadowActivity.IntentForResult pay = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PaymentActivity.class.getName(), pay.intent.getComponent().getClassName());
        // The charge travels to the SDK as a JSON string extra under the SDK's own key.
        JsonObject charge = JsonParser.parseString(
                pay.intent.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE")).getAsJsonObject();
        assertEquals("wx", charge.get("channel").getAsString());
        // The 500 typed on screen arrives as 50000, that is, the amount in hundredths.
        assertEquals(50000, charge.get("amount").getAsInt());
        assertFalse(charge.get("paid").getAsBoolean());

        // The payment SDK stand-in answers unpaid; the screen says so and stays.
        PaymentActivity sdk = Robolectric.buildActivity(PaymentActivity.class, pay.intent).setup().get();
        // The SDK activity's result code and intent are passed back as they are, so the screen
        // handles the unpaid answer as it would in the app.
        shadowOf(screen).receiveResult(pay.intent, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        assertEquals("您已经取消充值", toast());
        assertFalse(screen.isFinishing());
        // The balance stays at 260.00, since nothing was paid.
        assertEquals("260.00", data(get("/web/v1/wallets/remainder/totalMoney/18007")).getAsString());
    }

    /**
     * For this account, the server refuses the charge until the company is verified. The screen
     * then shows an OK/cancel dialog instead of starting the payment.
     */
    @Test
    public void topUpOfUnverifiedCompanyAsksForVerification() {
        Screens.logIn("13918000008", "test1234");
        RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        type(screen, R.id.activity_pay_fee_detail, "500");
        tap(screen, R.id.activity_pay_way_wx);
        tap(screen, R.id.activity_pay_sure);
        // The answer comes asynchronously, so the test waits until the latest dialog is of the
        // verification dialog's class.
        await("verification asked for", () -> ShadowDialog.getLatestDialog() instanceof MyDialogOkAndCancel);
        assertEquals("请您先通过认证，就可以使用更多的功能",
                WalletTest.text(ShadowDialog.getLatestDialog(), R.id.dialog_content));
        // No activity was started, so the SDK was never reached.
        assertNull(Screens.next(screen));
    }

    // ------------------------------------------------------------------ helpers

    /** The row the list shows at the position, laid out as on screen. */
    private static View item(ListView list, int position) {
        // populateItems lays out the list's rows, without which getChildAt would return nothing.
        shadowOf(list).populateItems();
        // getChildAt indexes only the laid-out children, so the first visible position is
        // subtracted. With it at 0, position 2 is child 2.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Taps a view of a list row: it must be shown and have a size. */
    private static void tapRow(View row, int id) {
        View view = row.findViewById(id);
        // The row view must be shown and have a size, so the tap is one a user could make.
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        // The always-true await only lets the work the click posted run before the caller goes on.
        await("tap", () -> true);
    }

    /** Types the six digits into the pay password dialog, which submits on the sixth. */
    private static void typePassword(Dialog dialog, String password) {
        ((EditText) dialog.findViewById(R.id.at_et_password)).setText(password);
        // Setting the text triggers the dialog's submit, and the await lets that submission go out
        // before the caller waits for the server's toast.
        await("typed", () -> true);
    }
}
