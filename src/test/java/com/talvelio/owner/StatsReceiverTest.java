package com.talvelio.owner;

import static com.talvelio.owner.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvelio.owner.beans.Orders;
import com.talvelio.owner.ui.receivgoods.ReceiveGoodsHistoryActivity;
import com.talvelio.owner.ui.receivgoods.ReceiveHistoryDetailsActivity;
import com.talvelio.owner.utils.UserAccount;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The receiver's side: the finished orders of the goods the account receives, newest signed first.
 */
public class StatsReceiverTest extends ServerTest {

    @Before
    public void newProcess() throws ReflectiveOperationException {
        Screens.newProcess();
        UserAccount.getInstance().clean();
    }

    @Test
    public void receiverSeesTheFinishedOrdersOfTheGoodsSentToHim() {
        Screens.logIn("13921000006", "test1234");
        ReceiveGoodsHistoryActivity history = Robolectric.buildActivity(ReceiveGoodsHistoryActivity.class).setup().get();
        ListView list = history.findViewById(R.id.ListView);
        await("finished orders", () -> list.getAdapter() != null && row(list, 1) != null);

        View newest = row(list, 0);
        assertEquals("钱师傅", text(newest, R.id.name));
        assertEquals("卸货：33.2吨", text(newest, R.id.unLoadNumber));
        assertEquals("运费：1990", text(newest, R.id.money));
        assertEquals("收货人：韩冰", text(newest, R.id.goodsPayment));
        assertEquals("收货时间：2026-12-05", text(newest, R.id.time));
        assertEquals("孙师傅", text(row(list, 1), R.id.name));
        assertEquals(null, row(list, 2));

        row(list, 1).findViewById(R.id.linearLayout).performClick();
        Intent detail = started(history, ReceiveHistoryDetailsActivity.class);
        Orders orders = (Orders) detail.getSerializableExtra("orders");
        assertNotNull(orders);
        assertEquals("皖B21512", orders.getVehicleNumber());
    }

    /** The n-th order row the list shows (its pull header is no row), or null. */
    private static View row(ListView list, int n) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child.findViewById(R.id.name) != null && n-- == 0) {
                return child;
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
