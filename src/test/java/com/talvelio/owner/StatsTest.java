/*
 * Tests the shipping statistics reached from the home page against the test server that ServerTest
 * provides. sendCount logs in, loads the company through GetCompanyService, and opens the
 * statistics from the home screen; orderCount goes one level further into one listing's order
 * statistics. Each test waits for the fetched lists, checks the counts and money totals, then uses
 * the filter drawer or the search. After each filter or search it checks the new totals and the
 * intents that row clicks record.
 */
package com.talvelio.owner;

import static com.talvelio.owner.Screens.started;
import static com.talvelio.owner.Screens.tap;
import static com.talvelio.owner.Screens.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talvelio.owner.beans.lyb.LybGood;
import com.talvelio.owner.service.GetCompanyService;
import com.talvelio.owner.ui.analysis.OrderCountActivity;
import com.talvelio.owner.ui.analysis.SendCountActivity;
import com.talvelio.owner.ui.main.MianNewActivity;
import com.talvelio.owner.ui.receivgoods.PayOrderActivity;
import com.talvelio.owner.utils.UserAccount;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Shipping statistics from the home page: the company's goods with their orders counted by state,
 * the totals, the 7-day filter, and what waits for payment; all computed by the stand-in from its
 * goods and orders.
 */
public class StatsTest extends ServerTest {

    @Test
    public void shippingStatisticsSumTheOrdersAndFilterTheLastSevenDays() {
        SendCountActivity screen = sendCount("13921000003");
        RecyclerView goods = screen.findViewById(R.id.rv_goods);
        await("statistics", () -> goods.getAdapter().getItemCount() == 4);
        // The totals are two-decimal strings. The money sum is freight plus service money:
        // 10240.00 + 921.60 = 11161.60, where 921.60 is 9% of 10240.00.
        assertEquals("4", text(screen, R.id.tv_goods_number));
        assertEquals("4", text(screen, R.id.tv_goods_complete));
        assertEquals("121.50", text(screen, R.id.tv_unload_ton));
        assertEquals("10240.00", text(screen, R.id.tv_price));
        assertEquals("921.60", text(screen, R.id.tv_service_money));
        assertEquals("11161.60", text(screen, R.id.tv_money_sum));
        // The newest listing first: one car loading, one to pay and one delivered.
        View first = goods.getLayoutManager().findViewByPosition(0);
        assertEquals("80.0元", ((TextView) first.findViewById(R.id.tv_goods_name)).getText().toString());
        assertEquals("2", ((TextView) first.findViewById(R.id.tv_no_pay_num)).getText().toString());
        assertEquals("1", ((TextView) first.findViewById(R.id.tv_complete_number)).getText().toString());

        // The filter drawer must be open before its 7-day option and confirm button are tapped;
        // the confirm fetches again, hence the await.
        filter(screen);
        tap(screen, R.id.rb_7day);
        tap(screen, R.id.tv_sure);
        await("last 7 days", () -> goods.getAdapter().getItemCount() == 2);
        assertEquals("2", text(screen, R.id.tv_goods_number));
        assertEquals("6147.60", text(screen, R.id.tv_money_sum));

        tap(screen, R.id.tv_see_pay_dialog);
        // The pay overview opens as a dialog showing 2 orders to pay, 4796 in all.
        Dialog toPay = ShadowDialog.getLatestDialog();
        assertEquals("2", ((TextView) toPay.findViewById(R.id.tv_pay_order_number)).getText().toString());
        assertEquals("4796", ((TextView) toPay.findViewById(R.id.tv_money_sum)).getText().toString());
        toPay.findViewById(R.id.btn_be_sure).performClick();

        goods.getLayoutManager().findViewByPosition(0).performClick();
        Intent detail = started(screen, OrderCountActivity.class);
        // The clicked listing goes to the order statistics as a LybGood extra under the key
        // "OrderCountActivity".
        assertEquals("G21301", ((LybGood) detail.getSerializableExtra("OrderCountActivity")).getGoodNo());
    }

    @Test
    public void orderStatisticsOfAListingSumItsFinishedOrdersAndFilterTheLastThirtyDays() {
        OrderCountActivity screen = orderCount();
        RecyclerView orders = screen.findViewById(R.id.rv_orders);
        // The rows and the totals are awaited together, since the list can show before the sum is
        // set.
        await("orders", () -> orders.getAdapter().getItemCount() == 3 && !text(screen, R.id.tv_money_sum).isEmpty());
        // Of the 3 orders, 2 are finished, and the totals count only those: 8487.00 plus 9%
        // service money 763.83 gives 9250.83.
        assertEquals("2", text(screen, R.id.tv_goods_complete));
        assertEquals("94.30", text(screen, R.id.tv_unload_ton));
        assertEquals("8487.00", text(screen, R.id.tv_price));
        assertEquals("763.83", text(screen, R.id.tv_service_money));
        assertEquals("9250.83", text(screen, R.id.tv_money_sum));

        filter(screen);
        tap(screen, R.id.rb_30day);
        // Choosing the 30-day range sets the end day to today.
        assertEquals(StatsReceiverTest.daysAgo(0), text(screen, R.id.tv_over_day));
        tap(screen, R.id.tv_sure);
        await("last 30 days", () -> orders.getAdapter().getItemCount() == 2 && "1".equals(text(screen, R.id.tv_goods_complete)));
        assertEquals("64.30", text(screen, R.id.tv_unload_ton));
        assertEquals("6307.83", text(screen, R.id.tv_money_sum));
        View first = orders.getLayoutManager().findViewByPosition(0);
        assertEquals("蒙K21811", ((TextView) first.findViewById(R.id.tv_veh_num)).getText().toString());
        first.findViewById(R.id.ll_parent).performClick();
        // An order row's click starts the pay order screen with that order's number.
        assertEquals("LD21811", started(screen, PayOrderActivity.class).getStringExtra("orderNo"));
    }

    @Test
    public void orderStatisticsWithAnEndDayNeedAStartDay() {
        OrderCountActivity screen = orderCount();
        filter(screen);
        tap(screen, R.id.rb_30day);
        // Reset clears the start day, leaving the end day as the only one set once the picker
        // below confirms today.
        tap(screen, R.id.tv_reset);
        assertEquals("", text(screen, R.id.tv_start_day));
        tap(screen, R.id.ll_over_day);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        assertEquals(StatsReceiverTest.daysAgo(0), text(screen, R.id.tv_over_day));
        tap(screen, R.id.tv_sure);
        // Confirming with an end day but no start day is refused with a toast.
        assertEquals("请选择开始时间", Screens.toast());
    }

    @Test
    public void searchingAGoodsNumberThatIsNotSentShowsNothing() {
        SendCountActivity screen = sendCount("13921000003");
        RecyclerView goods = screen.findViewById(R.id.rv_goods);
        await("statistics", () -> goods.getAdapter().getItemCount() == 4);
        // A search for one sent goods number narrows the count to 1; an unknown number leaves 0
        // listings and a money sum of 0.00.
        type(screen, R.id.et_order, "G21303");
        tap(screen, R.id.btn_search);
        await("one listing", () -> "1".equals(text(screen, R.id.tv_goods_number)));
        type(screen, R.id.et_order, "G99999");
        tap(screen, R.id.btn_search);
        await("none", () -> "0".equals(text(screen, R.id.tv_goods_number)));
        assertEquals("0.00", text(screen, R.id.tv_money_sum));
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in, then opens the statistics from the home page's first header card. */
    private static SendCountActivity sendCount(String phone) {
        Screens.logIn(phone, "test1234");
        // The service is run directly and the company awaited, because the home screen is built
        // only after UserAccount holds it.
        StartedServices.run(GetCompanyService.class);
        await("company", () -> UserAccount.getInstance().getCompany() != null);
        ActivityController<MianNewActivity> main = Robolectric.buildActivity(MianNewActivity.class).setup();
        try {
            // The return value, with its started intent, is computed before the finally clause
            // destroys the home screen.
            tap(main.get(), R.id.ll_data_sum);
            return Robolectric.buildActivity(SendCountActivity.class, started(main.get(), SendCountActivity.class)).setup().get();
        } finally {
            // Tears the home screen down even when the tap or the build fails.
            main.pause().stop().destroy();
        }
    }

    /** The order statistics of the one listing of the account 13921000008, opened from its shipping statistics. */
    private static OrderCountActivity orderCount() {
        SendCountActivity sent = sendCount("13921000008");
        RecyclerView goods = sent.findViewById(R.id.rv_goods);
        // The account 13921000008 has a single listing, and its row opens the order statistics.
        await("statistics", () -> goods.getAdapter().getItemCount() == 1);
        goods.getLayoutManager().findViewByPosition(0).performClick();
        return Robolectric.buildActivity(OrderCountActivity.class, started(sent, OrderCountActivity.class)).setup().get();
    }

    /** Opens the filter drawer by its 筛选 button and lets it slide open. */
    private static void filter(Activity screen) {
        tap(screen, R.id.tv_right);
        // Screens.frames runs animation frames on the decor view so that the drawer finishes
        // sliding open before its controls are tapped.
        Screens.frames(screen.getWindow().getDecorView());
    }

    /**
     * Fails with a ClassCastException if the id is not a TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
