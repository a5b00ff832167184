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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.talvelio.owner.beans.OrderVo;
import com.talvelio.owner.ui.anomalyorder.AnomalyOrderActivity;
import com.talvelio.owner.ui.sendgoods.DealAnomalyActivity;
import com.talvelio.owner.ui.sendgoods.FeeToTargetPassActivity;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.standin.PayApi;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Abnormal orders of a long-term goods (AnomalyOrderActivity, started by intent): re-dispatch to
 * the driver, the check of the settled freight (DealAnomalyActivity), delete.
 */
public class PayAnomalyTest extends ServerTest {

    @Before
    public void newProcess() throws ReflectiveOperationException {
        Screens.newProcess();
        UserAccount.getInstance().clean();
        PayTest.noQueuedDialogs();
    }

    @Test
    public void abnormalOrdersAreRedispatchedCheckedAndDeleted() {
        Screens.logIn("13917000701", "test1234");
        AnomalyOrderActivity screen = openList(17701);
        RecyclerView rows = screen.findViewById(R.id.rl_order);
        await("rows", () -> rows.getAdapter().getItemCount() == 2);
        assertEquals("孙强", text(row(rows, 0), R.id.tv_name));
        assertEquals("订单号:DLYB17711", text(row(rows, 0), R.id.tv_order_num));

        tapRow(rows, 0, R.id.tv_repair_pay);
        click(awaitDialog(R.id.dialog_ok), R.id.dialog_ok);
        assertTrue(text(awaitDialog(R.id.zhidaole).findViewById(R.id.content), R.id.content).contains("13700017711 配单成功"));
        assertEquals(1, PayApi.rows(SERVER, "orders").stream().filter(o -> o.has("goodsId") && o.has("driverId") && o.get("goodsId").getAsLong() == 17701
                && o.get("state").getAsInt() == 2 && o.get("driverId").getAsLong() == 17711).count());

        row(rows, 0).findViewById(R.id.cl_abnormal).performClick();
        DealAnomalyActivity deal = Robolectric.buildActivity(DealAnomalyActivity.class,
                started(screen, DealAnomalyActivity.class)).setup().get();
        assertEquals("审核", text(deal, R.id.submit));
        assertEquals("2600元", text(deal, R.id.money));
        tap(deal, R.id.submit);
        click(awaitDialog(R.id.tv_prepay_money), R.id.tv_prepay_money);
        await("checked", () -> row("orders", 17711).get("state").getAsInt() == 6);
        assertEquals("付款成功", Screens.toast());
        await("list reloaded", () -> rows.getAdapter().getItemCount() == 1);

        row(rows, 0).findViewById(R.id.cl_abnormal).performLongClick();
        click(awaitDialog(R.id.btn_ok), R.id.btn_ok);
        await("deleted", () -> rows.getAdapter().getItemCount() == 0);
        assertNull(row("orders", 17712));
    }

    @Test
    public void freightToPayAgainNeedsAnAmount() {
        Screens.logIn("13917000701", "test1234");
        AnomalyOrderActivity screen = openList(17702);
        RecyclerView rows = screen.findViewById(R.id.rl_order);
        await("rows", () -> rows.getAdapter().getItemCount() == 1);
        row(rows, 0).findViewById(R.id.cl_abnormal).performClick();
        DealAnomalyActivity deal = Robolectric.buildActivity(DealAnomalyActivity.class,
                started(screen, DealAnomalyActivity.class)).setup().get();
        tap(deal, R.id.submit);
        click(awaitDialog(R.id.tv_prepay_oil_card), R.id.tv_prepay_oil_card);
        await("to pay again", () -> "重新支付".equals(text(deal, R.id.submit)));
        assertEquals(111, row("orders", 17713).get("state").getAsInt());

        tap(deal, R.id.submit);
        assertEquals("请输入结算金额", Screens.toast());
        type(deal, R.id.money, "3000");
        tap(deal, R.id.submit);
        started(deal, FeeToTargetPassActivity.class);
    }

    private static AnomalyOrderActivity openList(int goodsId) {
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
