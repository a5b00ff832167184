/*
 * Checks the points and SMS usage lists, and the account book's period, monthly and prepaid lists,
 * under Robolectric. Values are read from rows that the adapters draw or that the RecyclerViews
 * lay out. Paging is driven by clicking the list's own footer, and the end of the data is
 * recognised by its toast. The bill test keeps the period screen's controller and tears it down in
 * a finally block, so that its listener does not outlive the test. The helpers at the end find a
 * bill page by fragment class and force a layout before reading RecyclerView rows.
 */
package com.talvelio.owner;

import static com.talvelio.owner.Screens.started;
import static com.talvelio.owner.Screens.tap;
import static com.talvelio.owner.Screens.toast;
import static com.talvelio.owner.WalletTest.row;
import static com.talvelio.owner.WalletTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvelio.owner.ui.checkbill.BillDateListActivity;
import com.talvelio.owner.ui.checkbill.BillListProFragment;
import com.talvelio.owner.ui.checkbill.BillListYueFragment;
import com.talvelio.owner.ui.checkbill.BillMainActivity;
import com.talvelio.owner.ui.mywallet.MyIntegralActivity;
import com.talvelio.owner.ui.mywallet.MySmsWalletActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The points and SMS usage histories, and the account book: bill periods, the monthly and prepaid
 * lists of one period, and confirming or disputing it.
 */
public class WalletHistoryTest extends ServerTest {

    /**
     * The first page holds ten entries, newest first. One footer click loads two more, making
     * twelve, and a further click only brings the toast that there is no more data.
     */
    @Test
    public void pointsAreListedNewestFirstAndPagedWithTheirBalance() {
        Screens.logIn("13918000009", "test1234");
        MyIntegralActivity points = Robolectric.buildActivity(MyIntegralActivity.class).setup().get();
        ListView list = points.findViewById(R.id.kabi_list);
        await("points", () -> list.getAdapter() != null);
        // The points balance, 60, is shown above the list.
        assertEquals("60", text(points, R.id.kabi_point));
        assertEquals(10, WalletTest.rows(list));
        assertEquals("兑换礼品", row(list, 0, R.id.trade_item_desc));
        // Spends are shown with a minus sign, earnings with a plus.
        assertEquals("-10", row(list, 0, R.id.trade_item_point));
        assertEquals("+15", row(list, 1, R.id.trade_item_point));

        footer(list).performClick();
        // The next page is appended, so the count grows from 10 to 12 rather than being replaced.
        await("next page", () -> WalletTest.rows(list) == 12);
        assertEquals("+5", row(list, 11, R.id.trade_item_point));
        footer(list).performClick();
        await("end", () -> "没有更多数据了...".equals(toast()));
        // After the end toast, the row count stays at twelve.
        assertEquals(12, WalletTest.rows(list));
    }

    /**
     * The same list layout as the points screen, here showing messages used and bought, with the
     * count left above it.
     */
    @Test
    public void smsUsageIsListedWithMessagesLeft() {
        Screens.logIn("13918000009", "test1234");
        MySmsWalletActivity sms = Robolectric.buildActivity(MySmsWalletActivity.class).setup().get();
        ListView list = sms.findViewById(R.id.kabi_list);
        await("SMS usage", () -> list.getAdapter() != null);
        assertEquals("96", text(sms, R.id.kabi_point));
        assertEquals(4, WalletTest.rows(list));
        assertEquals("邀请您加入车队", row(list, 0, R.id.trade_item_desc));
        assertEquals("13700000003", row(list, 0, R.id.trade_item_phone));
        // SMS counts carry a unit suffix: minus for messages sent, plus for messages bought.
        assertEquals("-2条", row(list, 0, R.id.trade_item_point));
        assertEquals("+100条", row(list, 3, R.id.trade_item_point));
    }

    @Test
    public void billPeriodShowsItsListsAndIsConfirmedOnce() {
        Screens.logIn("13918000010", "test1234");
        // The controller is kept so that the finally block can pause, stop and destroy the period
        // screen.
        ActivityController<BillDateListActivity> periods = Robolectric.buildActivity(BillDateListActivity.class).setup();
        try {
            RecyclerView list = periods.get().findViewById(R.id.rl_driver_list);
            // The wait ends once the server's three periods are bound.
            await("periods", () -> list.getAdapter().getItemCount() == 3);
            // The period cell joins the month and its state with spaces.
            assertEquals("2026-11     待确认", cell(list, 0, R.id.tv_date).getText().toString());
            assertEquals("2026-10     有误", cell(list, 1, R.id.tv_date).getText().toString());
            // Tapping the first period opens its bill screen.
            tapView(cell(list, 0, R.id.tv_date));
            BillMainActivity bill = Robolectric.buildActivity(BillMainActivity.class,
                    started(periods.get(), BillMainActivity.class)).setup().get();

            // The monthly and prepaid lists live in two fragments of the bill screen, found by
            // class.
            RecyclerView monthly = bills(bill, BillListYueFragment.class);
            RecyclerView prepaid = bills(bill, BillListProFragment.class);
            // Both pages load separately, so the test waits until each holds its single row.
            await("bills", () -> monthly.getAdapter().getItemCount() == 1 && prepaid.getAdapter().getItemCount() == 1);
            assertEquals("22000.00", cell(monthly, 0, R.id.tv_recharge).getText().toString());
            assertEquals("3860.00", cell(monthly, 0, R.id.tv_now_money).getText().toString());
            assertEquals("5800.00", cell(prepaid, 0, R.id.tv_sever_leader).getText().toString());

            // Confirming needs the dialog's OK button as well.
            tap(bill, R.id.btn_right);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
            await("confirmed", () -> "提交成功!!!".equals(toast()));
            // The period list hears of it and loads again.
            await("period list", () -> "2026-11     已确认".equals(cell(list, 0, R.id.tv_date).getText().toString()));

            // Disputing a period that is already confirmed is refused by the server.
            tap(bill, R.id.tv_fail);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
            await("refusal", () -> "该对账单已处理".equals(toast()));
        } finally {
            // It listens on the app's event bus, which outlives the test.
            periods.pause().stop().destroy();
        }
    }

    // ------------------------------------------------------------------ helpers

    /** The "load more" footer the list adds below its rows. */
    private static View footer(ListView list) {
        // The footer is the adapter's last item, so it is drawn fresh at count − 1 with no view to
        // reuse.
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    /** The bill list of the given page of the bill screen. */
    private static RecyclerView bills(BillMainActivity bill, Class<? extends Fragment> page) {
        // The first fragment of the given class is taken, and its view must already exist.
        for (Fragment f : bill.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.rl_bill);
            }
        }
        // An AssertionError names the missing page class.
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** A view of a laid-out row of the list. */
    private static TextView cell(RecyclerView list, int position, int id) {
        // Measuring and laying out at the list's current size makes the RecyclerView bind its view
        // holders. Without that, the holder lookup can come back null.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void tapView(View view) {
        // Like tapRow, this taps only a view a user could reach, then lets the posted work run.
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        await("tap", () -> true);
    }
}
