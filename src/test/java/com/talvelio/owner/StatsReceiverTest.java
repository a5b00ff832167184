package com.talvelio.owner;

import static com.talvelio.owner.Screens.started;
import static com.talvelio.owner.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvelio.owner.beans.Orders;
import com.talvelio.owner.ui.main.DataStatisticalActivity;
import com.talvelio.owner.ui.receivgoods.PayOrderActivity;
import com.talvelio.owner.ui.receivgoods.ReceiveGoodsHistoryActivity;
import com.talvelio.owner.ui.report.ReportActivity;
import com.talvelio.owner.ui.receivgoods.ReceiveHistoryDetailsActivity;
import com.talvelio.owner.utils.UserAccount;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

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
        assertEquals("收货时间：" + daysAgo(1), text(newest, R.id.time));
        assertEquals("孙师傅", text(row(list, 1), R.id.name));
        assertEquals(null, row(list, 2));

        row(list, 1).findViewById(R.id.linearLayout).performClick();
        Intent detail = started(history, ReceiveHistoryDetailsActivity.class);
        Orders orders = (Orders) detail.getSerializableExtra("orders");
        assertNotNull(orders);
        assertEquals("皖B21512", orders.getVehicleNumber());
    }

    @Test
    public void receivingStatisticsGoBackDayByDayToTheOrdersSigned() {
        Screens.logIn("13921000005", "test1234");
        Activity menu = Robolectric.buildActivity(DataStatisticalActivity.class).setup().get();
        tap(menu, R.id.ReceiverDataStatistical);
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, started(menu, ReportActivity.class)).setup().get();
        // Today nothing was signed for; the loading shown until the answer came goes away.
        await("today", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(report, R.id.TextOne));

        tap(report, R.id.time_reduce_image);
        await("yesterday", () -> text(report, R.id.TextOne).equals("收货1辆"));
        ListView list = report.findViewById(R.id.listView);
        View row = list.getChildAt(0);
        assertEquals("皖B21511", text(row, R.id.vehicleNumber));
        assertEquals("33.2", text(row, R.id.unLoadNumber));

        tap(report, R.id.time_reduce_image);
        await("the day before", () -> "皖B21512".equals(text(list.getChildAt(0), R.id.vehicleNumber)));
        list.getChildAt(0).findViewById(R.id.linearLayout).performClick();
        assertEquals("LD21512", started(report, PayOrderActivity.class).getStringExtra("orderNo"));
    }

    /** The day (yyyy-MM-dd) that many days ago. */
    static String daysAgo(int days) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - days * 86400000L));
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

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
