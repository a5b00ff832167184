/*
 * Tests the wallet screen, the transactions list and the pay password screens under Robolectric,
 * and holds helpers that the card and history tests import. Each test logs in, builds its screen
 * directly or from the intent another screen started, drives it through Screens' tap and type, and
 * waits for the server's answer through toasts or screen text. The results are then checked on the
 * server through get, post and logInReply. These build HTTP requests to SERVER themselves, send
 * the logged-in user's token, and pass each reply through data, which asserts a zero code.
 */
package com.talvelio.owner;

import static com.talvelio.owner.Screens.started;
import static com.talvelio.owner.Screens.tap;
import static com.talvelio.owner.Screens.toast;
import static com.talvelio.owner.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvelio.owner.service.GetUpDateUserService;
import com.talvelio.owner.ui.main.MianNewActivity;
import com.talvelio.owner.ui.mywallet.MorePayRecordListActivity;
import com.talvelio.owner.ui.mywallet.MyWalletActivity;
import com.talvelio.owner.ui.paywallet.PasswordAdministration;
import com.talvelio.owner.ui.paywallet.PasswordSetting;
import com.talvelio.owner.ui.paywallet.ResetPassWordActivity;
import com.talvelio.owner.ui.paywallet.TradDetailsActivity;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.standin.FreightServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The wallet: its balance and the pending amount credited after the fee is confirmed, the
 * transactions, and the pay password (set, changed, reset by SMS). The helpers here are shared
 * with the other wallet tests (WalletCardsTest, WalletHistoryTest).
 */
public class WalletTest extends ServerTest {

    /**
     * 1000.00 pending, credited at once, arrives as 997.00, a 3.00 fee. The balance goes from
     * 8650.00 to 8650.00 + 997.00 = 9647.00. Afterwards nothing is left pending, and the credit
     * heads the transactions.
     */
    @Test
    public void walletFromMeTabShowsBalanceAndCreditsPendingAmountLessFee() throws IOException {
        Screens.logIn("13918000001", "test1234");
        // The main screen's controller is kept so it can be torn down in the finally block.
        ActivityController<MianNewActivity> main = Robolectric.buildActivity(MianNewActivity.class).setup();
        Intent intent;
        try {
            tap(main.get(), R.id.rb_me);
            tap(main.get(), R.id.ll_my_wallet);
            // The me tab's wallet entry starts the wallet screen, and its intent is reused below.
            intent = started(main.get(), MyWalletActivity.class);
        } finally {
            // Pending work is settled before the main screen is destroyed.
            settle();
            // Its tabs listen on the app's event bus, which outlives the test.
            main.pause().stop().destroy();
        }
        // The wallet is built from the intent the main screen sent, as the app would start it.
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, intent).setup().get();
        await("balance", () -> "8650.00".equals(text(wallet, R.id.my_money)));
        // The pending amount loads separately; its loading dialog closes with it.
        settle();

        tap(wallet, R.id.tv_sure_money);
        Dialog choose = ShadowDialog.getLatestDialog();
        // The choice dialog shows the amount paid but not yet credited.
        assertEquals("已打款未上账：￥1000.00", text(choose, R.id.tv_recharge_money));
        // Choosing the immediate option fills in the amount that will arrive after the fee.
        click(choose, R.id.ll_now);
        assertEquals("(到账金额：￥997.00)", text(choose, R.id.tv_actual_money));
        click(choose, R.id.btn_sure);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // A second dialog asks to confirm the immediate credit of 997.00.
        assertTrue(text(confirm, R.id.tv_recharge_money).contains("即时上账到账￥997.00"));
        click(confirm, R.id.btn_sure);
        // The screen reloads the balance after the credit, which the test awaits.
        await("new balance", () -> "9647.00".equals(text(wallet, R.id.my_money)));
        assertEquals("9647.00", data(get("/web/v1/wallets/remainder/totalMoney/18001")).getAsString());

        // Nothing is left to credit once the screen has reloaded it; the transactions list the credit first.
        await("credited", () -> "上账成功".equals(toast()));
        // The pending amount is not shown on screen, so the private laterBook field is read by
        // reflection. If the field is missing, the lookup error becomes an assertion failure.
        await("nothing left", () -> {
            try {
                java.lang.reflect.Field book = MyWalletActivity.class.getDeclaredField("laterBook");
                book.setAccessible(true);
                Object later = book.get(wallet);
                return later != null && "0".equals(((com.talvelio.owner.beans.LaterBook) later).getDelayedMoney());
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        // With nothing pending, tapping again only shows a toast and opens no dialog.
        tap(wallet, R.id.tv_sure_money);
        assertEquals("您没有需要上帐的金额", toast());
        tap(wallet, R.id.rl_transaction_rcords);
        TradDetailsActivity trades = Robolectric.buildActivity(TradDetailsActivity.class,
                started(wallet, TradDetailsActivity.class)).setup().get();
        AdapterView<?> list = trades.findViewById(R.id.kabi_list);
        await("transactions", () -> list.getAdapter() != null);
        // The credit heads the list, with a plus sign.
        assertEquals("+997.00元", row(list, 0, R.id.trade_item_point));
        // The remaining entries each start their own screen, and started asserts which one.
        tap(wallet, R.id.tv_right);
        started(wallet, PasswordSetting.class);
        tap(wallet, R.id.ll_more_pay_record);
        started(wallet, MorePayRecordListActivity.class);
    }

    /**
     * A page holds twenty rows, newest first, each with a signed amount and yuan. Pulling up at
     * the end loads the last two rows, making 22, and a second pull only brings the end toast.
     */
    @Test
    public void transactionsArePagedNewestFirst() {
        Screens.logIn("13918000011", "test1234");
        TradDetailsActivity trades = Robolectric.buildActivity(TradDetailsActivity.class).setup().get();
        AdapterView<?> list = trades.findViewById(R.id.kabi_list);
        await("transactions", () -> list.getAdapter() != null);

        assertEquals(20, rows(list));
        assertEquals("支付运费 订单YD18521", row(list, 0, R.id.trade_item_desc));
        assertEquals("2026-11-22 10:21:00", row(list, 0, R.id.trade_item_time));
        // Payments carry a minus sign, and the vehicle's plate appears in its own cell.
        assertEquals("-825.00元", row(list, 0, R.id.trade_item_point));
        assertEquals("苏A12321", row(list, 0, R.id.trade_item_vehicle));
        assertEquals("支付服务费 订单YD18520", row(list, 1, R.id.trade_item_desc));
        assertEquals("-800.00元", row(list, 1, R.id.trade_item_point));
        assertEquals("钱包充值", row(list, 2, R.id.trade_item_desc));
        assertEquals("+2190.00元", row(list, 2, R.id.trade_item_point));

        // Pulled up at its end, the list loads the next page, then finds no more.
        pullUp(list);
        // The next page is appended below the first twenty.
        await("next page", () -> rows(list) == 22);
        assertEquals("2026-11-01 10:00:00", row(list, 21, R.id.trade_item_time));
        // A further pull finds nothing more, so the count stays at 22.
        pullUp(list);
        await("end", () -> "没有更多数据了...".equals(toast()));
        assertEquals(22, rows(list));
    }

    /**
     * For an account without a pay password, the screen offers to set one and refuses a reset.
     * Setting it takes six digits entered twice. A refresh of the session then brings the new
     * password into the logged-in user.
     */
    @Test
    public void payPasswordSetFromWalletIsKeptAndSessionRefreshed() throws IOException {
        Screens.logIn("13918000002", "test1234");
        PasswordSetting setting = Robolectric.buildActivity(PasswordSetting.class).setup().get();
        assertEquals("设置密码", text(setting, R.id.ModifyPassWord));
        // A new user cannot reset a password they have not set.
        tap(setting, R.id.ResetPassWord);
        assertEquals("您是新用户,请先设置支付密码", toast());
        tap(setting, R.id.rl_ModifyPassWord);
        PasswordAdministration screen = Robolectric.buildActivity(PasswordAdministration.class,
                started(setting, PasswordAdministration.class)).setup().get();
        assertEquals("设置密码", text(screen, R.id.titleText));

        // Five digits fail the length check before the two entries are compared.
        type(screen, R.id.et_new_password_layout_et_once, "12345");
        type(screen, R.id.et_new_password_layout_et_agin, "12345");
        tap(screen, R.id.bt_confirm);
        assertEquals("密码长度限制为6位数字，请重新输入", toast());
        // The two entries differ in their last digit, so they are refused as not matching.
        type(screen, R.id.et_new_password_layout_et_once, "314159");
        type(screen, R.id.et_new_password_layout_et_agin, "314150");
        tap(screen, R.id.bt_confirm);
        assertEquals("两次输入密码不一致，请重新输入", toast());
        type(screen, R.id.et_new_password_layout_et_agin, "314159");
        tap(screen, R.id.bt_confirm);
        await("set", () -> "设置密码成功".equals(toast()));
        // The screen finishes once the server accepts.
        assertTrue(screen.isFinishing());
        // Running the refresh service is what updates the cached user, which the next line then
        // waits for.
        StartedServices.run(GetUpDateUserService.class);
        await("session refreshed", () -> "314159".equals(UserAccount.getInstance().getUser().getPayPassword()));
        // A fresh login answers with the new password, so the server has stored it.
        assertEquals("314159", logInReply("13918000002").get("payPassword").getAsString());
    }

    /**
     * With an old password set, the screen asks for it. A wrong old password is refused by the
     * server and the screen stays; the right one lets the change through.
     */
    @Test
    public void payPasswordChangedWithOldOne() throws IOException {
        Screens.logIn("13918000003", "test1234");
        PasswordAdministration screen = Robolectric.buildActivity(PasswordAdministration.class).setup().get();
        assertEquals("修改密码", text(screen, R.id.titleText));

        type(screen, R.id.et_password, "000000");
        type(screen, R.id.et_new_password_layout_et_once, "802468");
        type(screen, R.id.et_new_password_layout_et_agin, "802468");
        tap(screen, R.id.bt_confirm);
        await("refusal", () -> "原支付密码错误".equals(toast()));
        assertFalse(screen.isFinishing());

        // Only the old password changes; the new entries typed above are kept.
        type(screen, R.id.et_password, "246810");
        tap(screen, R.id.bt_confirm);
        await("changed", () -> "修改密码成功".equals(toast()));
        assertTrue(screen.isFinishing());
        assertEquals("802468", logInReply("13918000003").get("payPassword").getAsString());
    }

    /**
     * Without the modify row, the user resets by SMS. Confirming needs a code, the length check on
     * the new password runs locally before the code goes to the server, and the server refuses a
     * wrong code and accepts the right one.
     */
    @Test
    public void forgottenPayPasswordResetWithSmsCode() throws IOException {
        Screens.logIn("13918000004", "test1234");
        PasswordSetting setting = Robolectric.buildActivity(PasswordSetting.class).setup().get();
        assertEquals(View.GONE, setting.findViewById(R.id.rl_ModifyPassWord).getVisibility());
        tap(setting, R.id.ResetPassWord);
        ResetPassWordActivity screen = Robolectric.buildActivity(ResetPassWordActivity.class,
                started(setting, ResetPassWordActivity.class)).setup().get();

        // Confirming before asking for a code is refused at once.
        tap(screen, R.id.bt_confirm);
        assertEquals("请获取验证码，并输入验证码", toast());
        tap(screen, R.id.get_auth);
        await("SMS code", () -> "验证码发送成功".equals(toast()));
        // The code is read back from FreightServer for this phone.
        String code = FreightServer.lastCode("13918000004");
        // A wrong code, together with a five-digit password, is refused for its length first,
        // without reaching the server.
        type(screen, R.id.auth, Screens.wrong(code));
        type(screen, R.id.password_once, "86420");
        tap(screen, R.id.bt_confirm);
        assertEquals("您输入新支付密码位数有误，请重新输入6位数字密码", toast());
        type(screen, R.id.password_once, "864200");
        type(screen, R.id.password_agin, "864200");
        // With six digits entered twice, the request reaches the server, which refuses the wrong
        // code.
        tap(screen, R.id.bt_confirm);
        await("wrong code refused", () -> "验证码错误".equals(toast()));

        // With the right code in, the same passwords now go through.
        type(screen, R.id.auth, code);
        tap(screen, R.id.bt_confirm);
        await("reset", () -> "恭喜您，支付密码重置成功。".equals(toast()));
        assertTrue(screen.isFinishing());
        assertEquals("864200", logInReply("13918000004").get("payPassword").getAsString());
    }

    // ------------------------------------------------------------------ helpers (shared)

    static String text(Activity screen, int id) {
        // The view must be a TextView, or the cast fails.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Taps a view of a dialog and runs what the tap posted. */
    static void click(Dialog dialog, int id) {
        // The click only posts its work, and the always-true await lets that work run.
        dialog.findViewById(id).performClick();
        await("tap", () -> true);
    }

    /** The text a view of the list's row shows, as the adapter draws the row. */
    static String row(AdapterView<?> list, int position, int id) {
        // Header and footer wrappers are unwrapped, so the position counts data rows only.
        Adapter adapter = rowsOf(list);
        // The row is drawn fresh under a throwaway parent, so rows that are off screen can be read
        // too.
        View row = adapter.getView(position, null, new FrameLayout(list.getContext()));
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Pulls the list up past its last row, as a finger does, so the refresh layout around it loads more. */
    static void pullUp(AdapterView<?> list) {
        // Selecting the last row scrolls the list to its end.
        list.setSelection(list.getAdapter().getCount() - 1);
        // The wait ends once the list can no longer scroll down, since the refresh layout only
        // loads more at the end.
        await("list at its end", () -> !list.canScrollVertically(1));
        // The gesture goes to the parent, which is assumed to be the refresh layout wrapping the
        // list.
        View layout = (View) list.getParent();
        float x = layout.getWidth() / 2f;
        // The gesture starts 10 px above the parent's bottom.
        float y = layout.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Over 150 ms the finger moves up by 100 and then 700 px before lifting, a pull long
        // enough to trigger loading.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - 700, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y - 700, 0));
    }

    /** How many rows the list shows (not counting the header and footer some lists add). */
    static int rows(AdapterView<?> list) {
        // This counts the unwrapped adapter, so header and footer rows are left out.
        return rowsOf(list).getCount();
    }

    private static Adapter rowsOf(AdapterView<?> list) {
        Adapter adapter = list.getAdapter();
        // Only a WrapperListAdapter is unwrapped; any other adapter is returned as it is.
        return adapter instanceof WrapperListAdapter ? ((WrapperListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** A GET to the stand-in with the logged-in user's session; its reply. */
    static JsonObject get(String path) throws IOException {
        // The session token of the logged-in user goes in a token header.
        HttpURLConnection http = (HttpURLConnection) new URL(SERVER.url() + path).openConnection();
        // If no user is logged in, getUser() has nothing to give a token from.
        http.setRequestProperty("token", UserAccount.getInstance().getUser().getToken());
        return reply(http);
    }

    /** A form POST to the stand-in (the old endpoints, which name the account in the form); its reply. */
    static JsonObject post(String path, String form) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(SERVER.url() + path).openConnection();
        // The form body is written as UTF-8 before the reply is read.
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return reply(http);
    }

    /** The account as the server now holds it (what a login with it answers). */
    static JsonObject logInReply(String phone) throws IOException {
        // This logs in with the fixed test password and returns the data object of the reply.
        return data(post("/open/v1/doLoginSeller/APP_OWNER", "name=" + phone + "&password=test1234")).getAsJsonObject();
    }

    static JsonElement data(JsonObject reply) {
        // A nonzero code fails the test, and the whole reply is shown in the message.
        assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
        return reply.get("data");
    }

    private static JsonObject reply(HttpURLConnection http) throws IOException {
        // The reply is read as UTF-8 and must be a JSON object.
        try (InputStreamReader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
