/*
 * Tests the receiver side against the test server that ServerTest provides. It covers the finished
 * order history, the receiving report stepped back day by day, by week and by month, the
 * receiver's goods listings with a search, and their orders split by status on a pager. Each test
 * logs in as a different account and waits with await for the asynchronous answers. Taps only
 * record intents, so follow-on screens are built from Screens.started or checked by their extras.
 * Expected dates come from daysAgo, which formats relative to the current clock, so the assertions
 * hold on whatever day the tests run.
 */
package com.talvelio.owner;

import static com.talvelio.owner.Screens.started;
import static com.talvelio.owner.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvelio.owner.beans.Orders;
import com.talvelio.owner.ui.main.DataStatisticalActivity;
import com.talvelio.owner.ui.receivgoods.PayOrderActivity;
import com.talvelio.owner.ui.receivgoods.ReceivGoodsDetailActivity;
import com.talvelio.owner.ui.receivgoods.ReceiveStateActivity;
import com.talvelio.owner.ui.receivgoods.ReceiverGoodsActivity;
import com.talvelio.owner.ui.receivgoods.ReceiveGoodsHistoryActivity;
import com.talvelio.owner.ui.report.ReportActivity;
import com.talvelio.owner.ui.receivgoods.ReceiveHistoryDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;

/**
 * The receiver's side: the finished orders of the goods the account receives, newest signed first.
 */
public class StatsReceiverTest extends ServerTest {

    @Test
    public void receiverSeesTheFinishedOrdersOfTheGoodsSentToHim() {
        Screens.logIn("13921000006", "test1234");
        ReceiveGoodsHistoryActivity history = Robolectric.buildActivity(ReceiveGoodsHistoryActivity.class).setup().get();
        ListView list = history.findViewById(R.id.ListView);
        // Both the adapter and the second row must exist, so that both finished orders are laid
        // out before they are read.
        await("finished orders", () -> list.getAdapter() != null && row(list, 1) != null);

        View newest = row(list, 0);
        assertEquals("钱师傅", text(newest, R.id.name));
        assertEquals("卸货：33.2吨", text(newest, R.id.unLoadNumber));
        assertEquals("运费：1990", text(newest, R.id.money));
        assertEquals("收货人：韩冰", text(newest, R.id.goodsPayment));
        // The newest order was signed one day ago by the test clock, formatted with the same
        // yyyy-MM-dd pattern the row shows.
        assertEquals("收货时间：" + daysAgo(1), text(newest, R.id.time));
        assertEquals("孙师傅", text(row(list, 1), R.id.name));
        // Only two finished orders exist, so a third row is null.
        assertEquals(null, row(list, 2));

        // The row click puts the Orders bean in the intent as the serializable extra "orders", and
        // the test reads it before building the detail screen.
        row(list, 1).findViewById(R.id.linearLayout).performClick();
        Intent detail = started(history, ReceiveHistoryDetailsActivity.class);
        Orders orders = (Orders) detail.getSerializableExtra("orders");
        assertNotNull(orders);
        assertEquals("皖B21512", orders.getVehicleNumber());
        // The detail screen built from that same intent shows the paid amount and the payer of
        // that order.
        ReceiveHistoryDetailsActivity paid = Robolectric.buildActivity(ReceiveHistoryDetailsActivity.class, detail).setup().get();
        assertEquals("1968元", text(paid, R.id.money));
        assertEquals("韩冰", text(paid, R.id.paymentName));
    }

    @Test
    public void receivingStatisticsGoBackDayByDayToTheOrdersSigned() {
        Screens.logIn("13921000005", "test1234");
        Activity menu = Robolectric.buildActivity(DataStatisticalActivity.class).setup().get();
        // The receiver statistics entry of the statistics menu starts the report screen.
        tap(menu, R.id.ReceiverDataStatistical);
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, started(menu, ReportActivity.class)).setup().get();
        // Today nothing was signed for; the loading shown until the answer came goes away.
        await("today", () -> !ShadowDialog.getLatestDialog().isShowing());
        // With nothing signed today, the summary text is empty.
        assertEquals("", text(report, R.id.TextOne));

        // time_reduce_image steps the report one day back, and each step fetches again, hence the
        // await.
        tap(report, R.id.time_reduce_image);
        await("yesterday", () -> text(report, R.id.TextOne).equals("收货1辆"));
        ListView list = report.findViewById(R.id.listView);
        View row = list.getChildAt(0);
        assertEquals("皖B21511", text(row, R.id.vehicleNumber));
        assertEquals("33.2", text(row, R.id.unLoadNumber));

        tap(report, R.id.time_reduce_image);
        // Two days back shows the other order.
        await("the day before", () -> "皖B21512".equals(text(list.getChildAt(0), R.id.vehicleNumber)));
        list.getChildAt(0).findViewById(R.id.linearLayout).performClick();
        // Clicking an order row starts the pay order screen with that order's number as "orderNo".
        assertEquals("LD21512", started(report, PayOrderActivity.class).getStringExtra("orderNo"));
    }

    @Test
    public void receivingStatisticsByWeekAndMonthCountTheOrdersSignedInThem() throws ReflectiveOperationException {
        Screens.logIn("13921000005", "test1234");
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
        await("today", () -> !ShadowDialog.getLatestDialog().isShowing());
        // showTime is private, so it is read by reflection. After the week tab is chosen, the test
        // takes it as the first day of the shown week.
        java.lang.reflect.Field shown = ReportActivity.class.getDeclaredField("showTime");
        shown.setAccessible(true);
        // The orders of the company were signed for one and two days ago.
        String[] signed = {daysAgo(1), daysAgo(2)};

        tap(report, R.id.RadioWeek);
        // Both ends are formatted as zero-padded yyyy-MM-dd, so comparing the strings orders them
        // like the dates.
        String monday = new SimpleDateFormat("yyyy-MM-dd").format((Date) shown.get(report));
        String sunday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(((Date) shown.get(report)).getTime() + 6 * DateUtils.DAY_IN_MILLIS));
        int inWeek = 0;
        // Counts the signed days that lie from Monday through Sunday inclusive. On a Tuesday, one
        // day ago is Monday, which counts, and two days ago is Sunday of the week before, which
        // does not, so inWeek is 1.
        for (String day : signed) {
            inWeek += day.compareTo(monday) >= 0 && day.compareTo(sunday) <= 0 ? 1 : 0;
        }
        // When no order falls in the week, the report shows empty text, as it did for today.
        String week = inWeek == 0 ? "" : "收货" + inWeek + "辆";
        await("this week", () -> text(report, R.id.TextOne).equals(week));
        tap(report, R.id.time_reduce_image);

        tap(report, R.id.RadioMonth);
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        // Counts the signed days whose yyyy-MM prefix is the current month. On the second day of a
        // month, one day ago is in it and two days ago is not, which gives 1.
        int inMonth = (signed[0].startsWith(month) ? 1 : 0) + (signed[1].startsWith(month) ? 1 : 0);
        await("this month", () -> text(report, R.id.TextOne).equals(inMonth == 0 ? week : "收货" + inMonth + "辆"));
        tap(report, R.id.time_reduce_image);
        await("last month", () -> text(report, R.id.TextOne).equals(inMonth == 2 ? "收货2辆" : "收货" + (2 - inMonth) + "辆"));

        // Back on week, one step back is last week again, whatever was stepped to before.
        tap(report, R.id.RadioWeek);
        tap(report, R.id.time_reduce_image);
        // with(MONDAY) moves to the Monday of the current ISO week, and minusWeeks(1) moves to the
        // week before. The label spans that Monday to Sunday in MM-dd joined by an em dash.
        LocalDate lastMonday = LocalDate.now().with(DayOfWeek.MONDAY).minusWeeks(1);
        DateTimeFormatter day = DateTimeFormatter.ofPattern("MM-dd");
        assertEquals(lastMonday.format(day) + "—" + lastMonday.plusDays(6).format(day), text(report, R.id.time));
    }

    @Test
    public void receiverGoodsListTheAccountsListingsAndTheirOrdersByStatus() {
        Screens.logIn("13921000009", "test1234");
        ReceiverGoodsActivity goods = Robolectric.buildActivity(ReceiverGoodsActivity.class).setup().get();
        ListView list = goods.findViewById(R.id.listView);
        // The listing count excludes the pull header and footer; this account has 3 listings.
        await("the account's listings", () -> listings(list) == 3);
        View newest = listing(list, 0);
        assertEquals("河北省张家口市宣化区电厂路1号", text(newest, R.id.end_item_company));
        assertEquals("装货1车", text(newest, R.id.loadNumber));
        assertEquals("送货1车", text(newest, R.id.unLoadNumber));
        // Each listing shows its order counts per state in separate fields.
        assertEquals("未结1", text(newest, R.id.outstanding));
        assertEquals("已结1车", text(newest, R.id.overStanding));
        assertEquals("送达1车", text(listing(list, 2), R.id.outstanding));

        // The search is asserted without await, so typing filters the loaded listings at once;
        // clearing the text brings back all 3.
        Screens.type(goods, R.id.ed_order, "xichang");
        assertEquals(1, listings(list));
        assertEquals("河北省张家口市宣化区西厂路2号", text(listing(list, 0), R.id.end_item_company));
        Screens.type(goods, R.id.ed_order, "");
        assertEquals(3, listings(list));

        listing(list, 0).findViewById(R.id.item_order_detail).performClick();
        ReceivGoodsDetailActivity detail = Robolectric.buildActivity(ReceivGoodsDetailActivity.class,
                started(goods, ReceivGoodsDetailActivity.class)).setup().get();
        // The goods detail loads its data again, so it is awaited by its goods number.
        await("detail", () -> "NO.G21901".equals(text(detail, R.id.GoodsId)));
        assertEquals("30.0元/车", text(detail, R.id.goodLoadFee));
        assertEquals("装货1车", text(detail, R.id.goodsLoad));

        // Clicking the listing itself opens the state screen, a pager with one order list per
        // status.
        listing(list, 0).findViewById(R.id.item).performClick();
        ReceiveStateActivity states = Robolectric.buildActivity(ReceiveStateActivity.class,
                started(goods, ReceiveStateActivity.class)).setup().get();
        String[] vehicles = {"晋B21911", "晋B21912", "晋B21913", "晋B21914"};
        // Each of the four pages holds one order, and vehicles[page] is the one expected there.
        // getView builds a fresh row from the adapter, so a page need not be laid out for it to be
        // read.
        for (int page = 0; page < 4; page++) {
            ListView orders = page(states, page);
            String vehicle = vehicles[page];
            await(vehicle, () -> orders.getAdapter() != null && orders.getAdapter().getCount() == 1);
            assertEquals(vehicle, text(orders.getAdapter().getView(0, null, orders), R.id.vehicleNumber));
        }
        // Html.fromHtml(...).toString() drops the font tags and turns &nbsp; into non-breaking
        // spaces, which gives the plain text the row's TextView holds.
        assertEquals(Html.fromHtml("装货：<font color='#ff6032'>32</font>吨&nbsp;&nbsp;&nbsp;&nbsp;卸货：<font color='#ff6032'>31.6</font>吨").toString(),
                text(page(states, 2).getAdapter().getView(0, null, page(states, 2)), R.id.loadNumber));
        // The tab is tapped before clicking a row on page 3.
        tap(states, R.id.tv_orders_status_activity_tab5);
        page(states, 3).getAdapter().getView(0, null, page(states, 3)).findViewById(R.id.linearLayout).performClick();
        assertEquals("LD21914", started(states, PayOrderActivity.class).getStringExtra("orderNo"));
    }

    @Test
    public void receiverGoodsSearchPassesAListingWithNoReceiverName() {
        Screens.logIn("13914000004", "test1234");
        ReceiverGoodsActivity goods = Robolectric.buildActivity(ReceiverGoodsActivity.class).setup().get();
        ListView list = goods.findViewById(R.id.listView);
        await("the account's listings", () -> listings(list) == 4);
        // Three of the four listings pass this search, one of them a listing that has no receiver
        // name.
        Screens.type(goods, R.id.ed_order, "hanmei");
        assertEquals(3, listings(list));
    }

    /** The order list of the state screen's page. */
    private static ListView page(ReceiveStateActivity screen, int page) {
        // Reads the view of the fragment that getItem returns, so that fragment must already have
        // a view, or this throws a NullPointerException.
        android.support.v4.view.ViewPager pager = screen.findViewById(R.id.vp_index);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.rlv_list);
    }

    /** How many listings the list holds (its pull header and footer are none). */
    private static int listings(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The n-th listing's row, as the list draws it. */
    private static View listing(ListView list, int n) {
        // Adds the header count so that n = 0 is the first listing. Passing a null convertView
        // builds a new row that is not attached to the list.
        return list.getAdapter().getView(list.getHeaderViewsCount() + n, null, list);
    }

    /** The day (yyyy-MM-dd) that many days ago. */
    static String daysAgo(int days) {
        // days is an int and DAY_IN_MILLIS is a long, so the product is computed as a long.
        // daysAgo(0) is today, formatted in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - days * DateUtils.DAY_IN_MILLIS));
    }

    /** The n-th order row the list shows (its pull header is no row), or null. */
    private static View row(ListView list, int n) {
        // Same search as the price row helper, but with the name view marking an order row.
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
