/*
 * Checks the company records reached from the Me page and from order screens: invoice titles,
 * sub-accounts, driver ratings and complaints. Each test logs in through Screens, builds every
 * screen from the intent the previous one started, and drives it with tap and type. It then checks
 * the toast and the rows held by SERVER. Validation toasts are asserted at once because they
 * appear without a server call, while results that need the server are awaited. main keeps the
 * main screen alive so the @After method can destroy it.
 */
package com.talvelio.owner;

import static com.talvelio.owner.Screens.started;
import static com.talvelio.owner.Screens.tap;
import static com.talvelio.owner.Screens.toast;
import static com.talvelio.owner.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.ui.main.MianNewActivity;
import com.talvelio.owner.ui.ownermsgdriver.ComplaintActivity;
import com.talvelio.owner.ui.ownermsgdriver.ComplaintDetailActivity;
import com.talvelio.owner.ui.ownermsgdriver.ComplaintFragment;
import com.talvelio.owner.ui.ownermsgdriver.EvaComListActivity;
import com.talvelio.owner.ui.ownermsgdriver.EvaluationDetailActivity;
import com.talvelio.owner.ui.ownermsgdriver.EvaluationFragment;
import com.talvelio.owner.ui.ownermsgdriver.EvaluationOrderActivity;
import com.talvelio.owner.ui.subaccount.AddSubAccountActivity;
import com.talvelio.owner.ui.subaccount.SubAccountActivity;
import com.talvelio.owner.ui.taxbill.AddTaxBillActivity;
import com.talvelio.owner.ui.taxbill.TaxBillActivity;
import com.talvelio.owner.ui.taxbill.TaxDetailActivity;
import com.talvelio.owner.utils.JsonUitl;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The company's own records from the Me page: invoice titles and sub-accounts.
 */
public class ProfileTest extends ServerTest {

    /**
     * Set only by meTab; it stays null in tests that open order screens directly.
     */
    private ActivityController<MianNewActivity> main;

    @After
    public void closeMain() {
        // The main screen's tabs listen on the app's event bus, which outlives the test.
        if (main != null) {
            // Passed through pause, stop and destroy in lifecycle order, so the tabs leave the
            // event bus before the next test.
            main.pause().stop().destroy();
        }
    }

    /** Logs in, loads the company and opens the Me tab of the main screen. */
    private Activity meTab(String phone) {
        Screens.logIn(phone, "test1234");
        // setup runs create, start and resume, so the tab bar is laid out before the tap.
        main = Robolectric.buildActivity(MianNewActivity.class).setup();
        tap(main.get(), R.id.rb_me);
        return main.get();
    }

    @Test
    public void invoiceTitlesAreListedAddedAndDeleted() {
        Activity me = meTab("13920000001");
        tap(me, R.id.ll_open_bill);
        TaxBillActivity list = Robolectric.buildActivity(TaxBillActivity.class, started(me, TaxBillActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_bill);
        // The company starts with two titles on the server.
        await("titles", () -> rows.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, list.findViewById(R.id.save).getVisibility());

        tap(list, R.id.tv_add);
        AddTaxBillActivity form = Robolectric.buildActivity(AddTaxBillActivity.class, started(list, AddTaxBillActivity.class)).setup().get();
        // An empty form is refused before any request is made, so the toast can be read at once.
        tap(form, R.id.save);
        assertEquals("请输入单位名称", toast());
        type(form, R.id.company, "韩梅运输有限公司");
        type(form, R.id.bankEin, "91320100MA20000003");
        type(form, R.id.address, "江苏省苏州市示例路26号");
        type(form, R.id.phone, "051220000003");
        type(form, R.id.bankName, "农业银行苏州分行");
        // With every field but the account number filled in, the form is still refused, this time
        // for the account.
        tap(form, R.id.save);
        assertEquals("请输入账号", toast());
        type(form, R.id.bankNumber, "6228000020000003");
        tap(form, R.id.save);
        await("saved", () -> "保存成功...".equals(toast()));
        assertTrue(form.isFinishing());
        await("list reloaded", () -> rows.getAdapter().getItemCount() == 3);
        // The server's invoice table for the company grows to three rows, and the new one is last.
        assertEquals(3, invoices(20001).size());
        assertEquals("农业银行苏州分行", invoices(20001).get(2).get("bank").getAsString());

        // A row opens its details; in manage mode its delete asks first, then removes it.
        row(rows, 2).findViewById(R.id.ll_parent).performClick();
        // Captured before the delete, to check later which row the details screen was given.
        Intent detail = started(list, TaxDetailActivity.class);
        // The right-hand button switches the list to manage mode; idling lets the rows rebind with
        // their delete buttons.
        tap(list, R.id.tv_right);
        shadowOf(Looper.getMainLooper()).idle();
        row(rows, 0).findViewById(R.id.bt_delete).performClick();
        // The delete only asks; the confirm button of the latest dialog carries it out.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        await("deleted", () -> "删除成功".equals(toast()));
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(2, invoices(20001).size());
        // After the first row is removed, the company's first remaining title is a different one.
        assertEquals("韩梅贸易有限公司", invoices(20001).get(0).get("title").getAsString());
        // The row clicked at position 2 was the newly added title.
        assertEquals("韩梅运输有限公司", ((com.talvelio.owner.beans.lyb.LybTaxBill) detail.getSerializableExtra("TaxBill")).getTitle());
    }

    @Test
    public void subAccountIsAddedToItsRoleAndCanLogIn() throws Exception {
        Activity me = meTab("13920000001");
        tap(me, R.id.ll_company_partner);
        SubAccountActivity members = Robolectric.buildActivity(SubAccountActivity.class, started(me, SubAccountActivity.class)).setup().get();
        RecyclerView senders = members.findViewById(R.id.sub_account_page).findViewById(R.id.rc_com_embers);
        // The company starts with one sender on this page.
        await("senders", () -> senders.getAdapter().getItemCount() == 1);
        assertEquals("高远", ((TextView) row(senders, 0).findViewById(R.id.user_item_name)).getText().toString());

        tap(members, R.id.tv_add);
        // Started for a result, so the list can be told to reload later; state 303 is passed to
        // the form.
        Intent add = shadowOf(members).getNextStartedActivityForResult().intent;
        assertEquals(303, add.getIntExtra("state", 0));
        AddSubAccountActivity form = Robolectric.buildActivity(AddSubAccountActivity.class, add).setup().get();
        type(form, R.id.add_sub_account_name, "唐宁");
        // Eight letters with no digit fail the letter-and-digit rule without a server call.
        type(form, R.id.et_first_password, "abcdefgh");
        type(form, R.id.et_second_password, "abcdefgh");
        tap(form, R.id.add_sub_account_submit);
        assertEquals("请输入8-18位字母和数字组合的密码", toast());
        type(form, R.id.et_first_password, "tang2024");
        type(form, R.id.et_second_password, "tang2025");
        tap(form, R.id.add_sub_account_submit);
        // Two different passwords are refused locally as well.
        assertEquals("两次新密码输入不一致", toast());
        type(form, R.id.et_second_password, "tang2024");
        type(form, R.id.add_sub_account_phone, "13920000002");
        tap(form, R.id.add_sub_account_submit);
        // This phone number already belongs to an account, so the server refuses it.
        await("refusal", () -> "该手机号已注册".equals(toast()));
        type(form, R.id.add_sub_account_phone, "13920000003");
        tap(form, R.id.add_sub_account_submit);
        await("added", () -> "添加子账号成功！".equals(toast()));
        await("closed", form::isFinishing);

        // The list reloads with the result; the new member logs in with what it was given.
        shadowOf(members).receiveResult(add, Activity.RESULT_OK, null);
        await("reloaded", () -> senders.getAdapter().getItemCount() == 2);
        // The new account's phone and password are accepted by the server's login.
        assertTrue(Screens.serverAccepts("13920000003", "tang2024"));
    }

    @Test
    public void driverOfFinishedOrderIsRatedOnce() {
        Screens.logIn("13920000001", "test1234");
        EvaluationOrderActivity screen = Robolectric.buildActivity(EvaluationOrderActivity.class,
                orderIntent(EvaluationOrderActivity.class, "EvaluationOrderActivity", "D20240300001")).setup().get();
        // The test expects box 3 for work to be stored as level 6 and box 4 for speed as level 8,
        // while the untouched service level is stored as 10.
        tap(screen, R.id.cb_job_3);
        tap(screen, R.id.cb_speed_4);
        type(screen, R.id.et_suggest, "准时到达，卸货干净");
        tap(screen, R.id.btn_submit);
        await("rated", () -> "评价成功".equals(toast()));
        assertTrue(screen.isFinishing());

        // Exactly one rating of direction 2 must exist for the order, so a duplicate submit would
        // fail here.
        JsonObject rating = only("evaluations", "D20240300001", 2);
        assertEquals(6, rating.get("workSpecificationLevel").getAsInt());
        assertEquals(8, rating.get("transportSpeedLevel").getAsInt());
        assertEquals(10, rating.get("serviceLevel").getAsInt());
        assertEquals("准时到达，卸货干净", rating.get("description").getAsString());
        // The order row itself is flagged as rated.
        assertEquals(1, order("D20240300001").get("isEvaluation").getAsInt());

        // A second rating, and one of an order not yet finished, are refused.
        EvaluationOrderActivity again = Robolectric.buildActivity(EvaluationOrderActivity.class,
                orderIntent(EvaluationOrderActivity.class, "EvaluationOrderActivity", "D20240300001")).setup().get();
        tap(again, R.id.btn_submit);
        // The same order cannot be rated twice.
        await("refused", () -> "该订单已评价".equals(toast()));
        EvaluationOrderActivity loading = Robolectric.buildActivity(EvaluationOrderActivity.class,
                orderIntent(EvaluationOrderActivity.class, "EvaluationOrderActivity", "D20240300003")).setup().get();
        tap(loading, R.id.btn_submit);
        // An order that is not finished is refused with its own message.
        await("refused", () -> "订单完成后才能评价".equals(toast()));
    }

    @Test
    public void complaintFromRatingScreenNeedsTypeAndText() {
        Screens.logIn("13920000001", "test1234");
        EvaluationOrderActivity rating = Robolectric.buildActivity(EvaluationOrderActivity.class,
                orderIntent(EvaluationOrderActivity.class, "EvaluationOrderActivity", "D20240300002")).setup().get();
        // The right-hand button of the rating screen opens the complaint form for the same order.
        tap(rating, R.id.tv_right);
        ComplaintActivity screen = Robolectric.buildActivity(ComplaintActivity.class, started(rating, ComplaintActivity.class)).setup().get();
        tap(screen, R.id.btn_submit);
        // With no type chosen, submit is refused at once; with a type but no text, it is refused
        // for the text.
        assertEquals("请选择投诉类型", toast());
        tap(screen, R.id.cb_server);
        tap(screen, R.id.btn_submit);
        assertEquals("请输入投诉内容", toast());
        type(screen, R.id.et_suggest, "司机态度恶劣");
        tap(screen, R.id.btn_submit);
        await("filed", () -> "投诉成功".equals(toast()));
        // The rating screen closes with it.
        assertTrue(rating.isFinishing());

        JsonObject complaint = only("complaints", "D20240300002", 2);
        // The service box is stored as complaint type 3.
        assertEquals(3, complaint.get("serviceType").getAsInt());
        assertEquals("司机态度恶劣", complaint.get("description").getAsString());
        assertEquals(1, order("D20240300002").get("isComplaint").getAsInt());
    }

    @Test
    public void ratingsAndComplaintsOfBothSidesAreShownFromMePage() {
        Activity me = meTab("13920000001");
        tap(me, R.id.ll_eve_com);
        EvaComListActivity list = Robolectric.buildActivity(EvaComListActivity.class, started(me, EvaComListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.rc_driver);
        await("rated orders", () -> rows.getAdapter().getItemCount() > 0);
        // Stays -1 if the order is not in the list; if it appears more than once, the last match
        // is kept.
        int at = -1;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if ("D20240300002".equals(((TextView) row(rows, i).findViewById(R.id.tv_order_no)).getText().toString())) {
                at = i;
            }
        }
        assertTrue(at >= 0);
        assertEquals("苏E20002-钱勇", ((TextView) row(rows, at).findViewById(R.id.tv_car_num_and_driver_name)).getText().toString());

        row(rows, at).findViewById(R.id.tv_evaluation).performClick();
        Intent detail = started(list, EvaluationDetailActivity.class);
        EvaluationDetailActivity ratings = Robolectric.buildActivity(EvaluationDetailActivity.class, detail).setup().get();
        // Both ratings of the order are shown as pages, and index 1 holds the driver's rating of
        // the company.
        await("both ratings", () -> pages(ratings, EvaluationFragment.class).size() == 2);
        // Idling lets the pages create their views before getView is read.
        shadowOf(Looper.getMainLooper()).idle();
        View driverRating = pages(ratings, EvaluationFragment.class).get(1).getView();
        assertEquals("结算及时，装货顺利", ((TextView) driverRating.findViewById(R.id.et_suggest)).getText().toString());

        row(rows, at).findViewById(R.id.tv_complaint).performClick();
        ComplaintDetailActivity complaints = Robolectric.buildActivity(ComplaintDetailActivity.class, started(list, ComplaintDetailActivity.class)).setup().get();
        await("both complaints", () -> pages(complaints, ComplaintFragment.class).size() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        View driverComplaint = pages(complaints, ComplaintFragment.class).get(1).getView();
        assertEquals("卸货现场等待时间过长", ((TextView) driverComplaint.findViewById(R.id.tv_suggest)).getText().toString());
        // Page 0 is the company's own complaint; the expected texts are read from fields with the
        // ids tv_owner and tv_phone as they stand.
        View myComplaint = pages(complaints, ComplaintFragment.class).get(0).getView();
        assertEquals("钱勇", ((TextView) myComplaint.findViewById(R.id.tv_owner)).getText().toString());
        assertEquals("苏E20002", ((TextView) myComplaint.findViewById(R.id.tv_phone)).getText().toString());
    }

    // ------------------------------------------------------------------ helpers

    /** The screen's pages of that fragment class, in order. */
    private static List<Fragment> pages(FragmentActivity screen, Class<? extends Fragment> kind) {
        // Filters the fragment manager's list by class and keeps its order, so indexes match the
        // order in which the screen added the pages.
        List<Fragment> out = new ArrayList<>();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) {
                out.add(f);
            }
        }
        return out;
    }

    /** The company's order as the order lists hand it to the screen they open, under the key. */
    private static Intent orderIntent(Class<? extends Activity> screen, String key, String orderNo) {
        // The server's order row is turned into LybOrder through JSON, so the screen gets the same
        // fields the order lists would pass to it.
        LybOrder order = JsonUitl.stringToObject(order(orderNo).toString(), LybOrder.class);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, order);
    }

    private static JsonObject order(String orderNo) {
        for (JsonObject row : SERVER.rows("orders")) {
            if (row.get("orderNo").getAsString().equals(orderNo)) {
                return row;
            }
        }
        // A missing order number fails the test instead of returning null.
        throw new AssertionError("no order " + orderNo);
    }

    /** The one row of a rating table on the order in that direction. */
    private static JsonObject only(String table, String orderNo, int direction) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : SERVER.rows(table)) {
            if (row.get("orderNo").getAsString().equals(orderNo) && row.get("directionType").getAsInt() == direction) {
                found.add(row);
            }
        }
        // Fails unless exactly one row matches, whether none or several do.
        assertEquals(1, found.size());
        return found.get(0);
    }

    /** The laid-out row view at that adapter position. */
    private static View row(RecyclerView rows, int position) {
        // Scrolling, then idling, lays the row out; without this, findViewHolderForAdapterPosition
        // can return null for an off-screen position.
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
        return holder.itemView;
    }

    /**
     * Collects the invoice rows of one company in the server's row order, which the tests index by
     * position.
     */
    private static List<JsonObject> invoices(long companyId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : SERVER.rows("invoices")) {
            if (row.get("companyId").getAsLong() == companyId) {
                out.add(row);
            }
        }
        return out;
    }
}
