/*
 * Checks the analysis screen of a logged-in account against what the test server computes. It
 * covers the listing count and total line for the default range, the narrower range after the
 * start day moves a month back, and the orders of the newest listing. It also checks that an end
 * day before the start day is refused. Day pickers are driven through their dialogs:
 * pickMonthEarlier finds the wheels in the dialog's view tree and fires their change listeners,
 * and submit taps the confirm button, which it finds by its text.
 */
package com.talvelio.owner;

import static com.talvelio.owner.Screens.started;
import static com.talvelio.owner.Screens.tap;
import static com.talvelio.owner.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.ui.analysis.AnalysisActivity;
import com.talvelio.owner.ui.analysis.AnalysisDetailActivity;
import com.talvelio.owner.ui.sendgoods.OrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The older shipping analysis: the company's listings with what their orders loaded, from a start
 * day on, and the orders of one listing with their state; all computed by the stand-in.
 */
public class StatsAnalysisTest extends ServerTest {

    /**
     * Runs before each test; the listings loaded below belong to this account.
     */
    @Before
    public void loggedIn() {
        Screens.logIn("13921000003", "test1234");
    }

    @Test
    public void analysisListsTheListingsSinceTheStartDayAndTheOrdersOfOne() {
        AnalysisActivity screen = Robolectric.buildActivity(AnalysisActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.analysis_list);
        // The adapter fills only after the request answers, so the count is polled rather than
        // read once.
        await("listings", () -> list.getAdapter().getCount() == 4);
        assertEquals("共计：8辆    已装货：248吨", text(screen, R.id.analysis_total));

        tap(screen, R.id.ll_analysis_start_date);
        pickMonthEarlier();
        await("since a month ago", () -> list.getAdapter().getCount() == 3);
        // Moving the start day back drops one listing, and with it one vehicle and 31 tons: 8
        // vehicles and 248 tons become 7 and 217.
        assertEquals("共计：7辆    已装货：217吨", text(screen, R.id.analysis_total));
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("军安货运", text(newest, R.id.analysis_item_name));
        assertEquals("煤炭", text(newest, R.id.analysis_item_category));
        // Row 0 is the newest listing; its 93.0 tons match the total the detail screen shows below
        // for its three orders.
        assertEquals("93.0", text(newest, R.id.analysis_item_number));

        newest.performClick();
        AnalysisDetailActivity detail = Robolectric.buildActivity(AnalysisDetailActivity.class,
                started(screen, AnalysisDetailActivity.class)).setup().get();
        ListView orders = detail.findViewById(R.id.analysis_detail_list);
        // The adapter is set only once the orders arrive, hence the null check before the count.
        await("orders", () -> orders.getAdapter() != null && orders.getAdapter().getCount() == 3);
        View loading = orders.getAdapter().getView(0, null, orders);
        assertEquals("晋A21313", text(loading, R.id.analysis_item_category));
        assertEquals("装货中", text(loading, R.id.analysis_item_status));
        assertEquals("待支付", text(orders.getAdapter().getView(1, null, orders), R.id.analysis_item_status));
        assertEquals("已完成", text(orders.getAdapter().getView(2, null, orders), R.id.analysis_item_status));
        assertEquals("共计： 3辆    93.0吨", text(detail, R.id.analysis_detail_total));
        loading.performClick();
        // The tapped row puts its whole order on the intent as a serializable extra, and the test
        // reads it back from the started intent.
        LybOrder order = (LybOrder) started(detail, OrderDetailActivity.class).getSerializableExtra("order");
        assertEquals("LD21313", order.getOrderNo());
    }

    @Test
    public void anEndDayBeforeTheStartDayIsRefused() {
        AnalysisActivity screen = Robolectric.buildActivity(AnalysisActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.analysis_list);
        await("listings", () -> list.getAdapter().getCount() == 4);
        tap(screen, R.id.ll_analysis_start_date);
        // Confirming the start picker unchanged leaves no listings from that day on. The end
        // picker, moved a month before that day, must then be refused.
        submit(ShadowDialog.getLatestDialog());
        await("from today", () -> list.getAdapter().getCount() == 0);
        tap(screen, R.id.ll_analysis_end_date);
        pickMonthEarlier();
        await("refusal", () -> "开始时间不能晚于结束时间".equals(toast()));
    }

    /** Turns the open day picker a month back and confirms. */
    private static void pickMonthEarlier() {
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), wheels);
        // collect walks the tree depth first, so the wheels come back in layout order: year first,
        // then month.
        NumberPicker year = wheels.get(0);
        NumberPicker month = wheels.get(1);
        // Month 1 has no earlier month on its wheel, so the year goes back one and the month
        // becomes 12; any other month just drops by one, for example 5 to 4.
        if (month.getValue() == 1) {
            // The listeners are called directly because NumberPicker.setValue does not notify its
            // OnValueChangeListener.
            shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue(), year.getValue() - 1);
            shadowOf(month).getOnValueChangeListener().onValueChange(month, 1, 12);
        } else {
            shadowOf(month).getOnValueChangeListener().onValueChange(month, month.getValue(), month.getValue() - 1);
        }
        submit(picker);
    }

    /** Taps the picker's "确定". */
    private static void submit(Dialog picker) {
        ArrayList<View> found = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        // Takes the first view in the dialog's window whose text matches; if nothing matches,
        // get(0) throws IndexOutOfBoundsException.
        found.get(0).performClick();
    }

    private static void collect(View view, List<NumberPicker> wheels) {
        // A NumberPicker is itself a ViewGroup, so it is matched first and its inner views are not
        // searched.
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /**
     * Two overloads, because Activity and View each declare findViewById but share no type that
     * declares it.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
