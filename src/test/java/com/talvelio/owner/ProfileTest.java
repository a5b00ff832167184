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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvelio.owner.service.GetCompanyService;
import com.talvelio.owner.ui.main.MianNewActivity;
import com.talvelio.owner.ui.subaccount.AddSubAccountActivity;
import com.talvelio.owner.ui.subaccount.SubAccountActivity;
import com.talvelio.owner.ui.taxbill.AddTaxBillActivity;
import com.talvelio.owner.ui.taxbill.TaxBillActivity;
import com.talvelio.owner.ui.taxbill.TaxDetailActivity;
import com.talvelio.owner.utils.UserAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The company's own records from the Me page: invoice titles and sub-accounts.
 */
public class ProfileTest extends ServerTest {

    private ActivityController<MianNewActivity> main;

    @Before
    public void newProcess() throws ReflectiveOperationException {
        Screens.newProcess();
        UserAccount.getInstance().clean();
    }

    @After
    public void closeMain() {
        // The main screen's tabs listen on the app's event bus, which outlives the test.
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    /** Logs in, loads the company and opens the Me tab of the main screen. */
    private Activity meTab(String phone) {
        Screens.logIn(phone, "test1234");
        StartedServices.run(GetCompanyService.class);
        await("company", () -> UserAccount.getInstance().getCompany() != null);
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
        await("titles", () -> rows.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, list.findViewById(R.id.save).getVisibility());

        tap(list, R.id.tv_add);
        AddTaxBillActivity form = Robolectric.buildActivity(AddTaxBillActivity.class, started(list, AddTaxBillActivity.class)).setup().get();
        tap(form, R.id.save);
        assertEquals("请输入单位名称", toast());
        type(form, R.id.company, "韩梅运输有限公司");
        type(form, R.id.bankEin, "91320100MA20000003");
        type(form, R.id.address, "江苏省苏州市示例路26号");
        type(form, R.id.phone, "051220000003");
        type(form, R.id.bankName, "农业银行苏州分行");
        tap(form, R.id.save);
        assertEquals("请输入账号", toast());
        type(form, R.id.bankNumber, "6228000020000003");
        tap(form, R.id.save);
        await("saved", () -> "保存成功...".equals(toast()));
        assertTrue(form.isFinishing());
        await("list reloaded", () -> rows.getAdapter().getItemCount() == 3);
        assertEquals(3, invoices(20001).size());
        assertEquals("农业银行苏州分行", invoices(20001).get(2).get("bank").getAsString());

        // A row opens its details; in manage mode its delete asks first, then removes it.
        row(rows, 2).findViewById(R.id.ll_parent).performClick();
        Intent detail = started(list, TaxDetailActivity.class);
        tap(list, R.id.tv_right);
        shadowOf(Looper.getMainLooper()).idle();
        row(rows, 0).findViewById(R.id.bt_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        await("deleted", () -> "删除成功".equals(toast()));
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(2, invoices(20001).size());
        assertEquals("韩梅贸易有限公司", invoices(20001).get(0).get("title").getAsString());
        assertEquals("韩梅运输有限公司", ((com.talvelio.owner.beans.lyb.LybTaxBill) detail.getSerializableExtra("TaxBill")).getTitle());
    }

    @Test
    public void subAccountIsAddedToItsRoleAndCanLogIn() throws Exception {
        Activity me = meTab("13920000001");
        tap(me, R.id.ll_company_partner);
        SubAccountActivity members = Robolectric.buildActivity(SubAccountActivity.class, started(me, SubAccountActivity.class)).setup().get();
        RecyclerView senders = members.findViewById(R.id.sub_account_page).findViewById(R.id.rc_com_embers);
        await("senders", () -> senders.getAdapter().getItemCount() == 1);
        assertEquals("高远", ((TextView) row(senders, 0).findViewById(R.id.user_item_name)).getText().toString());

        tap(members, R.id.tv_add);
        Intent add = shadowOf(members).getNextStartedActivityForResult().intent;
        assertEquals(303, add.getIntExtra("state", 0));
        AddSubAccountActivity form = Robolectric.buildActivity(AddSubAccountActivity.class, add).setup().get();
        type(form, R.id.add_sub_account_name, "唐宁");
        type(form, R.id.et_first_password, "abcdefgh");
        type(form, R.id.et_second_password, "abcdefgh");
        tap(form, R.id.add_sub_account_submit);
        assertEquals("请输入8-18位字母和数字组合的密码", toast());
        type(form, R.id.et_first_password, "tang2024");
        type(form, R.id.et_second_password, "tang2025");
        tap(form, R.id.add_sub_account_submit);
        assertEquals("两次新密码输入不一致", toast());
        type(form, R.id.et_second_password, "tang2024");
        type(form, R.id.add_sub_account_phone, "13920000002");
        tap(form, R.id.add_sub_account_submit);
        await("refusal", () -> "该手机号已注册".equals(toast()));
        type(form, R.id.add_sub_account_phone, "13920000003");
        tap(form, R.id.add_sub_account_submit);
        await("added", () -> "添加子账号成功！".equals(toast()));
        await("closed", form::isFinishing);

        // The list reloads with the result; the new member logs in with what it was given.
        shadowOf(members).receiveResult(add, Activity.RESULT_OK, null);
        await("reloaded", () -> senders.getAdapter().getItemCount() == 2);
        assertTrue(Screens.serverAccepts("13920000003", "tang2024"));
    }

    // ------------------------------------------------------------------ helpers

    /** The laid-out row view at that adapter position. */
    private static View row(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
        return holder.itemView;
    }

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
