/*
 * Robolectric tests of settlement sheets and settlement requests against the SERVER fixture.
 * PayByCarListActivity reads its static STATE when built, choosing vehicle sheets for 1 and broker
 * sheets for 2, so each test sets STATE before building the screen; being static, it would
 * otherwise keep the value a previous test left. Submitting a sheet or a broker's goods creates a
 * settlement row and links orders to it through settlementId, which the tests read back from
 * SERVER. NewPayRecordActivity shows requests in pager pages by status; requests() finds a page's
 * list and count() reads a tab's counter. Row, dialog and text helpers come from PayTest.
 */
package com.talvelio.owner;

import static com.talvelio.owner.PayTest.awaitDialog;
import static com.talvelio.owner.PayTest.click;
import static com.talvelio.owner.PayTest.row;
import static com.talvelio.owner.PayTest.tapRow;
import static com.talvelio.owner.PayTest.text;
import static com.talvelio.owner.Screens.started;
import static com.talvelio.owner.Screens.tap;
import static com.talvelio.owner.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.JsonObject;
import com.talvelio.owner.ui.fragment.PayApplyListFragment;
import com.talvelio.owner.ui.paymoneydriver.ApplyToDriverActivity;
import com.talvelio.owner.ui.paymoneydriver.ManagerGoodsPayActivity;
import com.talvelio.owner.ui.paymoneydriver.NewOrderListActivity;
import com.talvelio.owner.ui.paymoneydriver.NewPayRecordActivity;
import com.talvelio.owner.ui.paymoneydriver.PayByCarListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Calendar;

/**
 * Settlement sheets of the orders to pay, by vehicle (quick pay) or by broker, submitted as
 * settlement requests; the orders behind a sheet.
 */
public class PaySettlementTest extends ServerTest {

    @Test
    public void quickPaySubmitsAVehicleSheetAsSettlementRequest() {
        Screens.logIn("13917000007", "test1234");
        // STATE is read when the screen is built, so it must be set before buildActivity.
        PayByCarListActivity.STATE = 1;
        PayByCarListActivity screen = Robolectric.buildActivity(PayByCarListActivity.class).setup().get();
        RecyclerView sheets = screen.findViewById(R.id.rl_list);
        await("sheets", () -> sheets.getAdapter().getItemCount() == 2);
        assertEquals("苏A17101", text(row(sheets, 0), R.id.tv_veh_num));
        // The sheet's total and its order count are shown with the screen's units appended.
        assertEquals("2200元", text(row(sheets, 0), R.id.tv_sum_money));
        assertEquals("2笔", text(row(sheets, 0), R.id.tv_cheng_sum));
        assertEquals("赵老板-13600017009", text(row(sheets, 1), R.id.tv_team_phone));

        // The search narrows the sheets to the one matching 17102, and clearing the field brings
        // both back.
        type(screen, R.id.et_search, "17102");
        await("search", () -> sheets.getAdapter().getItemCount() == 1);
        type(screen, R.id.et_search, "");
        await("all again", () -> sheets.getAdapter().getItemCount() == 2);

        tapRow(sheets, 0, R.id.tv_submit);
        Dialog confirm = awaitDialog(R.id.btn_sure);
        // The confirmation text names the sheet's driver with the dashes and phone number exactly
        // as the screen joins them.
        assertTrue(((TextView) confirm.findViewById(R.id.tv_content)).getText().toString().contains("王强---13700017101"));
        click(confirm, R.id.btn_sure);
        // A submitted sheet leaves the list, so the count drops from 2 to 1.
        await("submitted", () -> sheets.getAdapter().getItemCount() == 1);

        // The request is found by the company id it was stored with, and the first match is taken.
        JsonObject request = SERVER.rows("settlements").stream()
                .filter(h -> h.get("companyId").getAsLong() == 17007).findFirst().get();
        assertEquals(0, request.get("status").getAsInt());
        assertEquals(2, request.get("totalCount").getAsInt());
        assertEquals("2200", request.get("allMoney").getAsString());
        // The order behind the sheet now points to the new request through settlementId.
        assertEquals(request.get("id"), row("orders", 17072).get("settlementId"));
    }

    @Test
    public void sheetsAreFilteredByTheDayPickedForTheirOrders() throws ReflectiveOperationException {
        Screens.logIn("13917000009", "test1234");
        PayByCarListActivity.STATE = 1;
        PayByCarListActivity screen = Robolectric.buildActivity(PayByCarListActivity.class).setup().get();
        RecyclerView sheets = screen.findViewById(R.id.rl_list);
        await("sheets", () -> sheets.getAdapter().getItemCount() == 2);

        tap(screen, R.id.tv_choose);
        // The filter dialog's start-day field opens the day picker.
        click(awaitDialog(R.id.tv_create_start), R.id.tv_create_start);
        // The private pickerView field is read by reflection; Calendar.MARCH is used here, so no
        // month conversion is needed as in pickDay.
        Field picker = PayByCarListActivity.class.getDeclaredField("pickerView");
        picker.setAccessible(true);
        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.MARCH, 3);
        ((TimePickerView) picker.get(screen)).setDate(day);
        click(awaitDialog(R.id.btn_sure), R.id.btn_sure);
        // Once the picker closes, the filter dialog is again the latest one and shows the chosen
        // day as yyyy-MM-dd.
        Dialog filter = awaitDialog(R.id.tv_create_start);
        assertEquals("2024-03-03", ((TextView) filter.findViewById(R.id.tv_create_start)).getText().toString());
        // The filter applies only on tv_sure, after which only the 苏A17102 sheet remains.
        click(filter, R.id.tv_sure);
        await("filtered", () -> sheets.getAdapter().getItemCount() == 1);
        assertEquals("苏A17102", text(row(sheets, 0), R.id.tv_veh_num));
    }

    @Test
    public void brokerSheetListsItsGoodsWhichAreSettledOneByOne() {
        Screens.logIn("13917000007", "test1234");
        PayByCarListActivity.STATE = 2;
        PayByCarListActivity screen = Robolectric.buildActivity(PayByCarListActivity.class).setup().get();
        RecyclerView sheets = screen.findViewById(R.id.rl_list);
        await("sheets", () -> sheets.getAdapter().getItemCount() == 1);
        // Broker sheets show a fixed label in the vehicle-number field, with the broker's name and
        // phone in the team field.
        assertEquals("经纪人", text(row(sheets, 0), R.id.tv_veh_num));
        assertEquals("周经纪-13600017001", text(row(sheets, 0), R.id.tv_team_phone));

        row(sheets, 0).performClick();
        ManagerGoodsPayActivity goods = Robolectric.buildActivity(ManagerGoodsPayActivity.class,
                started(screen, ManagerGoodsPayActivity.class)).setup().get();
        RecyclerView rows = goods.findViewById(R.id.rl_list);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("HY17071", text(row(rows, 0), R.id.tv_goods_number));

        // Submitting one goods row links only its order 17074 to a settlement, and 17075 stays
        // unlinked.
        tapRow(rows, 0, R.id.tv_submit);
        click(awaitDialog(R.id.btn_sure), R.id.btn_sure);
        await("submitted", () -> rows.getAdapter().getItemCount() == 1);
        assertTrue(row("orders", 17074).has("settlementId"));
        assertFalse(row("orders", 17075).has("settlementId"));

        // The goods row left over opens NewOrderListActivity, whose ListView lists that goods'
        // order.
        row(rows, 0).performClick();
        NewOrderListActivity orders = Robolectric.buildActivity(NewOrderListActivity.class,
                started(goods, NewOrderListActivity.class)).setup().get();
        ListView list = orders.findViewById(R.id.lv_orders);
        await("orders", () -> list.getAdapter().getCount() == 1);
        assertEquals("LYB17075", ((com.talvelio.owner.beans.lyb.LybOrder) list.getAdapter().getItem(0)).getOrderNo());
    }

    @Test
    public void voucherOfAFleetLeadersSheetShowsLeaderAndSums() {
        Screens.logIn("13917000007", "test1234");
        PayByCarListActivity.STATE = 1;
        PayByCarListActivity screen = Robolectric.buildActivity(PayByCarListActivity.class).setup().get();
        RecyclerView sheets = screen.findViewById(R.id.rl_list);
        await("sheets", () -> sheets.getAdapter().getItemCount() > 0);
        // The last sheet is taken to be the fleet leader's sheet, so this test depends on the
        // order the server lists sheets in.
        int leader = sheets.getAdapter().getItemCount() - 1;

        tapRow(sheets, leader, R.id.tv_to_book);
        ApplyToDriverActivity voucher = Robolectric.buildActivity(ApplyToDriverActivity.class,
                started(screen, ApplyToDriverActivity.class)).setup().get();
        await("voucher", () -> "待结算金额：1500元".equals(text(voucher, R.id.tv_sun)));
        assertEquals("畅途通车队长结算凭证", text(voucher, R.id.tv_header));
        assertEquals("车队长-----赵老板", text(voucher, R.id.tv_veh_num));
        assertEquals("1单", text(voucher, R.id.tv_cy_num));

        // mkdirs returning true shows DCIM/Camera did not exist yet, so every file listed
        // afterwards was written by the save.
        File camera = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera");
        assertTrue(camera.mkdirs());
        tap(voucher, R.id.tv_save);
        await("saved", () -> "保存成功,请查看相册".equals(Screens.toast()));
        File[] saved = camera.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        // The saved file must also have been announced to the media scanner through a broadcast
        // carrying its Uri.
        assertTrue(shadowOf(voucher.getApplication()).getBroadcastIntents().stream().anyMatch(i ->
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction()) && Uri.fromFile(saved[0]).equals(i.getData())));
    }

    @Test
    public void passedRequestIsPaidWithThePasswordAndTheCountsFollow() {
        Screens.logIn("13917000008", "test1234");
        NewPayRecordActivity screen = Robolectric.buildActivity(NewPayRecordActivity.class).setup().get();
        // This is the page of requests that passed review, found among the pager's fragments.
        RecyclerView passed = requests(screen, PayApplyListFragment.PASSED);
        // Tab 0 counts passed requests; after payment it reads 0 and tab 4 reads 1.
        await("passed", () -> passed.getAdapter().getItemCount() == 1 && "1".equals(count(screen, 0)));
        assertEquals("1600元", text(row(passed, 0), R.id.tv_sum));

        tapRow(passed, 0, R.id.tv_pay);
        // Paying opens the six-box password dialog that typeDigits fills.
        PayTest.typeDigits("123456");
        await("paid", () -> passed.getAdapter().getItemCount() == 0 && "1".equals(count(screen, 4)));
        assertEquals("0", count(screen, 0));
        // After payment the request's status is 4, its order's state is 10 and the wallet balance
        // is 18400.
        assertEquals(4, row("settlements", 17081).get("status").getAsInt());
        assertEquals(10, row("orders", 17082).get("state").getAsInt());
        assertEquals(18400, row("wallets", 17008).get("balance").getAsInt());
    }

    @Test
    public void requestsAreCancelledOrRefusedOnesFixedAndSubmittedAgain() {
        Screens.logIn("13917000008", "test1234");
        NewPayRecordActivity screen = Robolectric.buildActivity(NewPayRecordActivity.class).setup().get();
        RecyclerView checking = requests(screen, PayApplyListFragment.CHECKING);
        await("checking", () -> checking.getAdapter().getItemCount() == 1);
        // Cancelling sets request 17083 to status 3 and unlinks its order 17085.
        tapRow(checking, 0, R.id.tv_cannel_apply);
        await("cancelled", () -> checking.getAdapter().getItemCount() == 0);
        assertEquals(3, row("settlements", 17083).get("status").getAsInt());
        assertFalse(row("orders", 17085).has("settlementId"));

        ((ViewPager) screen.findViewById(R.id.vp_index)).setCurrentItem(2);
        RecyclerView refused = requests(screen, PayApplyListFragment.PASS_FAIL);
        await("refused", () -> refused.getAdapter().getItemCount() == 1);
        tapRow(refused, 0, R.id.tv_pay);
        NewOrderListActivity abnormal = Robolectric.buildActivity(NewOrderListActivity.class,
                started(screen, NewOrderListActivity.class)).setup().get();
        ListView orders = abnormal.findViewById(R.id.lv_orders);
        await("abnormal orders", () -> orders.getAdapter().getCount() == 2);
        // The row view comes from the adapter with no convertView, so it is built fresh rather
        // than taken from the list on screen.
        orders.getAdapter().getView(0, null, orders).findViewById(R.id.tv_remove).performClick();
        click(awaitDialog(R.id.btn_sure), R.id.btn_sure);
        await("removed", () -> orders.getAdapter().getCount() == 1);
        // Here 17083 is an order id; the removed order loses its link and request 17082 drops to a
        // count of 1.
        assertFalse(row("orders", 17083).has("settlementId"));
        assertEquals(1, row("settlements", 17082).get("totalCount").getAsInt());

        // Resubmitting sets the request back to status 0 and takes it off the refused page.
        tapRow(refused, 0, R.id.iv_update);
        await("submitted again", () -> refused.getAdapter().getItemCount() == 0);
        assertEquals(0, row("settlements", 17082).get("status").getAsInt());
    }

    /** The list of the requests page of that status (a page the pager has made). */
    private static RecyclerView requests(NewPayRecordActivity screen, int status) {
        // Idling first lets pending fragment transactions commit, so the pager's pages are
        // attached when searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // These pages keep their status under mParam1, not under param1 as the deposits pages
            // do.
            if (f instanceof PayApplyListFragment && f.getArguments().getInt("mParam1") == status) {
                return f.getView().findViewById(R.id.rl_pay_apply);
            }
        }
        throw new AssertionError("no page " + status);
    }

    /** The count on the tab at that index. */
    private static String count(NewPayRecordActivity screen, int tab) {
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        // Each tab's counter is a TextView inside the tab's custom view.
        return ((TextView) tabs.getTabAt(tab).getCustomView().findViewById(R.id.tv_num)).getText().toString();
    }
}
