/*
 * Robolectric tests that drive the owner app's prepaid-oil list and its security-deposit
 * confirmation pages against the SERVER fixture inherited from ServerTest, checking both what the
 * screens show and the rows SERVER then holds. Most tests reach their screen through fromMe, which
 * logs in, taps an entry on the main screen's Me tab, captures the intent that tap started and
 * builds the target activity from it. Robolectric does not launch the activities a screen starts,
 * so each next screen is built by hand from the intent returned by started. Lists fill only after
 * requests answer, so every count is polled with await before rows are read. The helpers page,
 * pickDay and signElsewhere find a deposits page by its state, set the day filter through the
 * private picker, and confirm a deposit on the server behind the app's back.
 */
package com.talvelio.owner;

import static com.talvelio.owner.PayTest.awaitDialog;
import static com.talvelio.owner.PayTest.click;
import static com.talvelio.owner.PayTest.row;
import static com.talvelio.owner.PayTest.tapRow;
import static com.talvelio.owner.PayTest.text;
import static com.talvelio.owner.Screens.started;
import static com.talvelio.owner.Screens.tap;
import static com.talvelio.owner.Screens.toast;
import static com.talvelio.owner.Screens.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bigkoo.pickerview.TimePickerView;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.ui.goods.OwnerPayOilListActivity;
import com.talvelio.owner.ui.paymoneydriver.FormDriverToStationActivity;
import com.talvelio.owner.ui.paymoneydriver.ProPayActivity;
import com.talvelio.owner.ui.main.MianNewActivity;
import com.talvelio.owner.ui.receivgoods.PayOrderActivity;
import com.talvelio.owner.ui.sendgoods.GoodsManageActivity;
import com.talvelio.owner.ui.sendgoods.LoadDetailActivity;
import com.talvelio.owner.ui.sendgoods.UnloadDetailActivity;
import com.talvelio.owner.ui.ya_money.YaMoneyActivity;
import com.talvelio.owner.ui.ya_money.YaMoneyFragment;
import com.talvelio.owner.utils.UserAccount;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import static org.robolectric.Shadows.shadowOf;

/**
 * The orders with prepaid oil (by the day of the prepayment) and the security-deposit orders
 * whose receipt the company confirms, one or several at a time. The deposits' pages stack their
 * search and batch bar under the list, so the screen is a tall one for the list to have rows.
 */
@Config(qualifiers = "w360dp-h800dp")
public class PayOilDepositTest extends ServerTest {

    @Test
    public void prepaidOilListFiltersByDayAndOpensTheDetailOfEachState() throws ReflectiveOperationException {
        // Every account here uses the password test1234, and the entry id decides which screen the
        // Me page starts.
        OwnerPayOilListActivity screen = fromMe("13917000501", R.id.ll_oil_list, OwnerPayOilListActivity.class);
        RecyclerView list = screen.findViewById(R.id.rl_more_pay);
        // The list fills only once the oil request answers, so reading rows before this wait would
        // find an empty adapter.
        await("orders with oil", () -> list.getAdapter().getItemCount() == 3);
        View first = row(list, 0);
        assertEquals("LYB17501", text(first, R.id.tv_order_on));
        assertEquals("待扣油款：¥380.0", text(first, R.id.tv_wallet));

        // Month is given 1-based; for December 2 only two of the three orders remain.
        pickDay(screen, 2026, 12, 2);
        await("that day's", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("LYB17502", text(row(list, 0), R.id.tv_order_on));
        // Which screen a row opens follows its order: this row starts PayOrderActivity with only
        // the order number, while the next tap starts UnloadDetailActivity with the whole
        // serialized order.
        row(list, 1).performClick();
        assertEquals("LYB17503", started(screen, PayOrderActivity.class).getStringExtra("orderNo"));
        row(list, 0).performClick();
        assertEquals("LYB17502", ((LybOrder) started(screen, UnloadDetailActivity.class).getSerializableExtra("order")).getOrderNo());

        pickDay(screen, 2026, 12, 5);
        await("none that day", () -> list.getAdapter().getItemCount() == 0);
        // The reset control drops the day filter, so the count returns to the unfiltered three.
        tap(screen, R.id.tv_reset);
        await("all again", () -> list.getAdapter().getItemCount() == 3);
        row(list, 0).performClick();
        assertEquals("LYB17501", ((LybOrder) started(screen, LoadDetailActivity.class).getSerializableExtra("order")).getOrderNo());

        // the goods listing's title bar opens it too, for a company that deducts drivers' oil
        GoodsManageActivity goods = Robolectric.buildActivity(GoodsManageActivity.class).setup().get();
        // This screen is built directly, with no intent, and it relies on the login fromMe made
        // above.
        tap(goods, R.id.tv_right);
        started(goods, OwnerPayOilListActivity.class);
    }

    @Test
    public void inTransitOrderPrepaysFreightThenFuelsAtAStationAndItsRowFollows() {
        OwnerPayOilListActivity screen = fromMe("13917000501", R.id.ll_oil_list, OwnerPayOilListActivity.class);
        RecyclerView list = screen.findViewById(R.id.rl_more_pay);
        await("orders with oil", () -> list.getAdapter().getItemCount() == 3);
        // This row shows 300 before anything is paid; after the 100 of fuel below it shows 200,
        // while the 800 freight prepayment leaves it unchanged.
        assertEquals("待扣油款：¥300.0", text(row(list, 1), R.id.tv_wallet));
        row(list, 1).performClick();
        UnloadDetailActivity detail = Robolectric.buildActivity(UnloadDetailActivity.class,
                started(screen, UnloadDetailActivity.class)).setup().get();
        // The detail loads its order asynchronously, so the number is polled before prepayFrom
        // taps the detail's controls.
        await("detail", () -> "LYB17502".equals(text(detail, R.id.tv_order_number)));

        // Freight prepaid from the wallet with the pay password.
        ProPayActivity prepay = PayTest.prepayFrom(detail, R.id.tv_prepay_freight, R.id.tv_prepay_money);
        assertEquals("已预付运费合计：¥0.0", text(prepay, R.id.tv_sum_run));
        // Two local checks come first: an empty fee and then a fee of 0 each give their own toast
        // before any password is asked for.
        tap(prepay, R.id.btn_to_pay);
        assertEquals("请输入预支付费用", toast());
        type(prepay, R.id.et_input_fee, "0");
        tap(prepay, R.id.btn_to_pay);
        assertEquals("请输入正确的预支付费用", toast());
        type(prepay, R.id.et_input_fee, "800");
        tap(prepay, R.id.btn_to_pay);
        ((EditText) awaitDialog(R.id.at_et_password).findViewById(R.id.at_et_password)).setText("654321");
        await("refused", () -> "支付密码错误".equals(toast()));
        // After the refusal, a fresh tap is needed to open a new password dialog for the second
        // try.
        tap(prepay, R.id.btn_to_pay);
        ((EditText) awaitDialog(R.id.at_et_password).findViewById(R.id.at_et_password)).setText("123456");
        await("paid", prepay::isFinishing);
        assertEquals("支付成功", toast());
        // The server recorded 800 as the order's prepaid freight and lowered the wallet balance to
        // 19200.
        assertEquals(800, SERVER.row("orders", 17502).get("preFreight").getAsInt());
        assertEquals(19200, SERVER.row("wallets", 17501).get("balance").getAsInt());

        // Fuel paid at a station out of the prepaid oil: the list's row shows what is left.
        tap(detail, R.id.ll_money_to_oil_station);
        FormDriverToStationActivity station = Robolectric.buildActivity(FormDriverToStationActivity.class,
                started(detail, FormDriverToStationActivity.class)).setup().get();
        type(station, R.id.et_input_fee, "100");
        tap(station, R.id.btn_to_pay);
        // The station's tip dialog must be dismissed through btn_dismiss1 before the list row is
        // read again.
        click(awaitDialog(R.id.tv_tip_msg), R.id.btn_dismiss1);
        assertEquals("待扣油款：¥200.0", text(row(list, 1), R.id.tv_wallet));
    }

    @Test
    public void depositsAreConfirmedOneThenSeveralAndMoveToTheConfirmedPage() {
        YaMoneyActivity screen = fromMe("13917000502", R.id.ll_sign_order, YaMoneyActivity.class);
        // Page 1 is the deposits awaiting confirmation and page 2 the confirmed ones, matched by
        // page() on the fragment's param1 argument.
        View page = page(screen, 1);
        RecyclerView toConfirm = page.findViewById(R.id.rv_order);
        RecyclerView confirmed = page(screen, 2).findViewById(R.id.rv_order);
        // The two pages load separately, so both counts are awaited together: 3 awaiting and 1
        // confirmed.
        await("pages", () -> toConfirm.getAdapter().getItemCount() == 3 && confirmed.getAdapter().getItemCount() == 1);

        tapRow(toConfirm, 0, R.id.bt_sure);
        click(awaitDialog(R.id.btn_sure), R.id.btn_sure);
        // The counts move by one each, 3 to 2 and 1 to 2, and the toast must also have appeared.
        await("confirmed", () -> "签收成功".equals(toast()) && toConfirm.getAdapter().getItemCount() == 2
                && confirmed.getAdapter().getItemCount() == 2);
        // On the server a confirmed deposit carries securityDepositStat 2, the same state that
        // signElsewhere posts.
        assertEquals(2, PayTest.row("orders", 17511).get("securityDepositStat").getAsInt());

        tapRow(toConfirm, 0, R.id.v_check);
        tapRow(toConfirm, 1, R.id.v_check);
        // Ticking two rows makes the batch bar's counter show 2 before the batch confirm is
        // pressed.
        assertEquals("2", text(page, R.id.tv_number));
        page.findViewById(R.id.tv_more_sign).performClick();
        click(awaitDialog(R.id.btn_sure), R.id.btn_sure);
        // The two ticked orders move as well, leaving 0 awaiting and 1 + 1 + 2 = 4 confirmed.
        await("all confirmed", () -> toConfirm.getAdapter().getItemCount() == 0 && confirmed.getAdapter().getItemCount() == 4);
        assertEquals(2, PayTest.row("orders", 17512).get("securityDepositStat").getAsInt());
        assertEquals(2, PayTest.row("orders", 17513).get("securityDepositStat").getAsInt());
        // The confirmed page is brought forward first so that its fourth row can be laid out and
        // read.
        tap(screen, R.id.ll_had_sure);
        assertEquals("2026-11-25 10:00:00", text(row(confirmed, 3), R.id.tv_back_time));
    }

    @Test
    public void confirmingNeedsAChoiceAndAnOrderStillUnconfirmed() throws IOException {
        // This test logs in directly and builds the deposits screen without the Me page, so it has
        // no intent extras.
        Screens.logIn("13917000503", "test1234");
        YaMoneyActivity screen = Robolectric.buildActivity(YaMoneyActivity.class).setup().get();
        View page = page(screen, 1);
        RecyclerView toConfirm = page.findViewById(R.id.rv_order);
        await("orders", () -> toConfirm.getAdapter().getItemCount() == 2);
        page.findViewById(R.id.tv_more_sign).performClick();
        // With nothing ticked, the batch button gives this toast.
        assertEquals("没有选择签收订单。无法操作", toast());

        // confirmed meanwhile on another device
        signElsewhere("LYB17521");
        tapRow(toConfirm, 0, R.id.bt_sure);
        click(awaitDialog(R.id.btn_sure), R.id.btn_sure);
        await("refusal", () -> "订单LYB17521不是待签收的押金订单".equals(toast()));
        // The other order, untouched by the refused request, stays at state 1.
        assertEquals(1, PayTest.row("orders", 17522).get("securityDepositStat").getAsInt());
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in, taps the Me page's entry and opens the screen it starts. */
    static <T extends Activity> T fromMe(String phone, int entry, Class<T> type) {
        Screens.logIn(phone, "test1234");
        ActivityController<MianNewActivity> main = Robolectric.buildActivity(MianNewActivity.class).setup();
        Intent intent;
        // The taps run inside try so that the main screen is always torn down, even when one of
        // the taps or started fails an assertion.
        try {
            tap(main.get(), R.id.rb_me);
            tap(main.get(), entry);
            intent = started(main.get(), type);
        } finally {
            // settle() is called before the main activity is paused, stopped and destroyed.
            settle();
            main.pause().stop().destroy();
        }
        // The target is built from the captured intent, so it gets exactly the extras the Me page
        // put in.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The deposits' page for that state (1 to confirm, 2 confirmed), which the pager has made. */
    static View page(YaMoneyActivity screen, int state) {
        // Only fragments the pager has already attached are searched; a page it has not made yet
        // ends in the AssertionError below.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof YaMoneyFragment && f.getArguments().getInt("param1") == state) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + state);
    }

    /** Opens the day picker, turns its wheels to the day and confirms. */
    static void pickDay(OwnerPayOilListActivity screen, int year, int month, int day) throws ReflectiveOperationException {
        tap(screen, R.id.ll_start_day);
        // The picker is a private field read by reflection, so renaming startPickerView in the
        // activity breaks this helper.
        Field picker = OwnerPayOilListActivity.class.getDeclaredField("startPickerView");
        picker.setAccessible(true);
        Calendar date = Calendar.getInstance();
        // Calendar months start at 0, so pickDay(screen, 2026, 12, 2) sets month 11, which is
        // December.
        date.set(year, month - 1, day);
        ((TimePickerView) picker.get(screen)).setDate(date);
        click(awaitDialog(R.id.btn_sure), R.id.btn_sure);
        // Idling the main looper lets the work the picker's confirm posted, such as reloading the
        // list, start before the caller awaits.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The same confirmation sent by another device of the account. */
    static void signElsewhere(String orderNo) throws IOException {
        // The request goes straight to the server endpoint, leaving the app's already loaded list
        // stale.
        HttpURLConnection http = (HttpURLConnection) new URL(SERVER.url() + "/web/v1/orders/security-deposit").openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The logged-in user's token is reused, so the server sees the same account as the app.
        http.setRequestProperty("token", UserAccount.getInstance().getUser().getToken());
        try (OutputStream out = http.getOutputStream()) {
            // For LYB17521 the body is orders=LYB17521&state=2 in UTF-8, sent as a form.
            out.write(("orders=" + orderNo + "&state=2").getBytes(StandardCharsets.UTF_8));
        }
        // Requiring HTTP 200 makes a failed setup show up here instead of as an unexpected toast
        // later.
        assertEquals(HttpURLConnection.HTTP_OK, http.getResponseCode());
    }
}
