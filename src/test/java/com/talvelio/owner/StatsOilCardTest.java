/*
 * Walks the oil card screens of logged-in accounts and checks each money movement against the rows
 * the test server holds afterwards in oilCards, wallets, trades and oilGifts. Most tests start
 * from cards, which waits until the card list is laid out. From there, give leads to the giving
 * screen and physical to the buying screen. Each pay step ends by filling the six-digit password
 * field of the latest dialog, and no further tap follows. The tests then poll for the toast or the
 * finished screen that the server's answer brings.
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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvelio.owner.ui.oilcard.GetOilCardListActivity;
import com.talvelio.owner.ui.oilcard.MyOilCardctivity;
import com.talvelio.owner.ui.oilcard.NewOilCardActivity;
import com.talvelio.owner.ui.oilcard.SendOilCardActivity;
import com.talvelio.owner.ui.oilcard.SendOilCardSuccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.List;

/**
 * Oil cards: the company's cards, oil money given from the electronic card to a driver with the
 * pay password, and oil money given to the account received onto its own card.
 */
public class StatsOilCardTest extends ServerTest {

    @Test
    public void oilMoneyIsGivenFromTheElectronicCardWithThePayPassword() {
        Screens.logIn("13921000004", "test1234");
        SendOilCardActivity send = give(cards());
        // The giving screen shows the number of the card tapped in give.
        assertEquals("NO900000021004", text(send, R.id.tv_card_no));
        type(send, R.id.et_name, "韩冰");
        type(send, R.id.et_phone, "13921000006");
        type(send, R.id.et_money, "200");
        type(send, R.id.et_remark, "跑完这趟加满");
        tap(send, R.id.btn_send);
        Dialog pay = ShadowDialog.getLatestDialog();
        // The pay dialog repeats the amount typed on the giving screen.
        assertEquals("200", ((TextView) pay.findViewById(R.id.et_oil_num)).getText().toString());
        ((EditText) pay.findViewById(R.id.pi_pre_oil_card)).setText("147258");
        await("given", () -> "赠送成功".equals(toast()));
        assertTrue(send.isFinishing());

        // Card 21401 ends at 1300.00 after the 200 given from it.
        assertEquals("1300.00", SERVER.row("oilCards", 21401).get("money").getAsString());
        // Found by the message typed above; gift throws an AssertionError when no row carries it.
        JsonObject gift = gift("跑完这趟加满");
        assertEquals("200", gift.get("giveMoney").getAsString());
        assertEquals("13921000006", gift.get("userPhone").getAsString());
        assertEquals("韩冰", gift.get("userName").getAsString());
    }

    @Test
    public void electronicCardIsRechargedFromTheWalletAtTheDiscountRate() {
        Screens.logIn("13921000004", "test1234");
        String before = SERVER.row("oilCards", 21401).get("money").getAsString();
        MyOilCardctivity mine = cards();
        tap(mine, R.id.btn_oil_card_recharge);
        NewOilCardActivity recharge = Robolectric.buildActivity(NewOilCardActivity.class,
                started(mine, NewOilCardActivity.class)).setup().get();
        await("card types", () -> recharge.findViewById(R.id.rl_null).getVisibility() == View.GONE);
        tap(recharge, R.id.cb_elect_card);
        type(recharge, R.id.et_recharge_money, "500");
        // The electronic card is recharged at 0.99 of its face value, so 500 costs ￥495.0元.
        assertEquals("￥495.0元", text(recharge, R.id.tv_pay_money));
        tap(recharge, R.id.btn_pay_sure);
        // The agreement box must be ticked first; this first tap only raises the toast.
        assertEquals("请阅读并选择《燃料补充协议》", toast());
        tap(recharge, R.id.cb_read);
        tap(recharge, R.id.btn_pay_sure);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pi_pre_oil_card)).setText("147258");
        await("paid", () -> "支付成功！！！".equals(toast()));

        // compareTo rather than equals, so amounts that differ only in scale, such as 500 and
        // 500.00, count as equal.
        assertEquals(new BigDecimal(before).add(new BigDecimal(500)).compareTo(
                new BigDecimal(SERVER.row("oilCards", 21401).get("money").getAsString())), 0);
        // The wallet pays 495, not 500: it ends at 4505.0, and the last trade row records 495.0.
        assertEquals(4505.0, SERVER.row("wallets", 21004).get("balance").getAsDouble(), 0.001);
        List<JsonObject> trades = SERVER.rows("trades");
        assertEquals("495.0", trades.get(trades.size() - 1).get("money").getAsString());

        // 333 at 0.99 is 329.67: the wallet is charged to the cent.
        tap(mine, R.id.btn_oil_card_recharge);
        // The same mine screen is reused; its recharge button starts a fresh NewOilCardActivity
        // that started hands back.
        NewOilCardActivity again = Robolectric.buildActivity(NewOilCardActivity.class,
                started(mine, NewOilCardActivity.class)).setup().get();
        await("card types", () -> again.findViewById(R.id.rl_null).getVisibility() == View.GONE);
        tap(again, R.id.cb_elect_card);
        type(again, R.id.et_recharge_money, "333");
        tap(again, R.id.cb_read);
        tap(again, R.id.btn_pay_sure);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pi_pre_oil_card)).setText("147258");
        await("paid again", () -> again.isFinishing());
        // 4505.0 minus 329.67 leaves 4175.33.
        assertEquals(4175.33, SERVER.row("wallets", 21004).get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void physicalCardsAreBoughtFromTheWalletAtThePackageRate() {
        Screens.logIn("13921000005", "test1234");
        MyOilCardctivity mine = cards();
        RecyclerView list = mine.findViewById(R.id.rl_oil_card);
        // Counted before buying, so the new card can be checked as exactly one more row once the
        // list reloads.
        int before = list.getAdapter().getItemCount();
        NewOilCardActivity buy = physical(mine, R.id.cb_1);
        // The package behind box cb_1 costs 485.0, and the wallet ends at 315.0 below.
        assertEquals("￥485.0元", text(buy, R.id.tv_pay_money));
        tap(buy, R.id.cb_read);
        tap(buy, R.id.btn_pay_sure);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pi_pre_oil_card)).setText("258369");
        // Waits until the buy screen has started another screen; started then checks that it is
        // the success screen.
        await("bought", () -> Screens.next(buy) != null);
        SendOilCardSuccessActivity done = Robolectric.buildActivity(SendOilCardSuccessActivity.class,
                started(buy, SendOilCardSuccessActivity.class)).setup().get();
        tap(done, R.id.btn_oil_card_recharge);
        // One tap on the success screen finishes both it and the buy screen, and the list in mine
        // is then expected to grow by one card.
        assertTrue(done.isFinishing() && buy.isFinishing());
        await("my cards again", () -> list.getAdapter().getItemCount() == before + 1);

        // The new card is taken as the last row of oilCards.
        JsonObject card = SERVER.rows("oilCards").get(SERVER.rows("oilCards").size() - 1);
        assertEquals(3, card.get("type").getAsInt());
        assertEquals(1, card.get("state").getAsInt());
        assertEquals(21005, card.get("companyId").getAsInt());
        assertEquals(315.0, SERVER.row("wallets", 21005).get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void aPackageDearerThanTheWalletIsRefused() {
        Screens.logIn("13921000005", "test1234");
        int cards = SERVER.rows("oilCards").size();
        // The package behind box cb_2 costs more than this account's wallet holds.
        NewOilCardActivity buy = physical(cards(), R.id.cb_2);
        tap(buy, R.id.btn_pay_sure);
        assertEquals("请阅读并选择《燃料补充协议》", toast());
        tap(buy, R.id.cb_read);
        tap(buy, R.id.btn_pay_sure);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pi_pre_oil_card)).setText("258369");
        await("refusal", () -> "余额不足".equals(toast()));
        // The card count is unchanged, so the refused purchase created no card.
        assertEquals(cards, SERVER.rows("oilCards").size());
    }

    @Test
    public void givingMoreThanTheCardHoldsOrWithAWrongPasswordIsRefused() {
        Screens.logIn("13921000004", "test1234");
        SendOilCardActivity send = give(cards());
        tap(send, R.id.btn_send);
        // With every field empty, the first complaint is the name field's own hint, so the hint
        // text is the expected toast.
        assertEquals(((EditText) send.findViewById(R.id.et_name)).getHint().toString(), toast());
        type(send, R.id.et_name, "沈静");
        type(send, R.id.et_phone, "13921000005");
        type(send, R.id.et_money, "99999");
        tap(send, R.id.btn_send);
        // 99999 is more than card 21401 holds, so the screen refuses it and the test expects this
        // toast at once, without polling.
        assertEquals("赠送金额超出油卡金额!!!", toast());

        String before = SERVER.row("oilCards", 21401).get("money").getAsString();
        type(send, R.id.et_money, "10");
        tap(send, R.id.btn_send);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pi_pre_oil_card)).setText("000000");
        await("refusal", () -> "支付密码错误".equals(toast()));
        // After the refused password the screen stays open and the card's money string is
        // unchanged.
        assertFalse(send.isFinishing());
        assertEquals(before, SERVER.row("oilCards", 21401).get("money").getAsString());
    }

    @Test
    public void oilMoneyGivenToTheAccountIsReceivedOntoItsCard() {
        Screens.logIn("13921000005", "test1234");
        MyOilCardctivity mine = cards();
        // tv_path_num counts the gifts waiting for this account and shows 1 once it has loaded.
        await("waiting gift", () -> "1".equals(text(mine, R.id.tv_path_num)));
        tap(mine, R.id.tv_get_oil_card);
        GetOilCardListActivity gifts = Robolectric.buildActivity(GetOilCardListActivity.class,
                started(mine, GetOilCardListActivity.class)).setup().get();
        RecyclerView list = gifts.findViewById(R.id.rl_giving_oil_card);
        // Both the adapter count and the child count must be 1, so the row is laid out before
        // getChildAt(0) reads it.
        await("gifts", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("300.00元", ((TextView) row.findViewById(R.id.tv_money)).getText().toString());
        row.findViewById(R.id.btn_giving).performClick();
        await("received", () -> "领取成功!!!".equals(toast()));

        // Receiving sets gift 21501 to state 2 and puts its 300.00 onto card 21403, which ends at
        // 400.00.
        assertEquals(2, SERVER.row("oilGifts", 21501).get("state").getAsInt());
        assertEquals("400.00", SERVER.row("oilCards", 21403).get("money").getAsString());
    }

    // ------------------------------------------------------------------ helpers

    /** My oil cards, once loaded. */
    private static MyOilCardctivity cards() {
        MyOilCardctivity screen = Robolectric.buildActivity(MyOilCardctivity.class).setup().get();
        RecyclerView cards = screen.findViewById(R.id.rl_oil_card);
        // Waits for laid-out children, not just adapter items, because give reads and clicks the
        // first child.
        await("cards", () -> cards.getChildCount() > 0);
        return screen;
    }

    /** Opens the recharge screen on physical Petrochina cards and picks the package of that box. */
    private static NewOilCardActivity physical(MyOilCardctivity mine, int box) {
        tap(mine, R.id.btn_oil_card_recharge);
        NewOilCardActivity buy = Robolectric.buildActivity(NewOilCardActivity.class,
                started(mine, NewOilCardActivity.class)).setup().get();
        await("card types", () -> buy.findViewById(R.id.rl_null).getVisibility() == View.GONE);
        tap(buy, R.id.cb_elect_true);
        tap(buy, R.id.cb_zshiyou);
        tap(buy, box);
        return buy;
    }

    /** Taps the electronic card (the first) and opens the screen that gives from it. */
    private static SendOilCardActivity give(MyOilCardctivity cards) {
        RecyclerView list = cards.findViewById(R.id.rl_oil_card);
        // Two cards with the electronic one first; the click is only made once that card view is
        // shown and measured.
        assertEquals(2, list.getAdapter().getItemCount());
        View card = list.getChildAt(0).findViewById(R.id.cl_oil_card);
        assertTrue(card.isShown() && card.getHeight() > 0);
        card.performClick();
        return Robolectric.buildActivity(SendOilCardActivity.class, started(cards, SendOilCardActivity.class)).setup().get();
    }

    /** The oil money the stand-in now holds as given with that message. */
    private static JsonObject gift(String message) {
        for (JsonObject g : SERVER.rows("oilGifts")) {
            if (message.equals(g.get("userMsg").getAsString())) {
                return g;
            }
        }
        // Fails with the missing message instead of a NullPointerException later.
        throw new AssertionError("no gift " + message);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
