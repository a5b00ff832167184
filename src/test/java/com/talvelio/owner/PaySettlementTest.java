package com.talvelio.owner;

import static com.talvelio.owner.PayTest.awaitDialog;
import static com.talvelio.owner.PayTest.click;
import static com.talvelio.owner.PayTest.row;
import static com.talvelio.owner.PayTest.tapRow;
import static com.talvelio.owner.PayTest.text;
import static com.talvelio.owner.Screens.started;
import static com.talvelio.owner.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvelio.owner.ui.paymoneydriver.ApplyToDriverActivity;
import com.talvelio.owner.ui.paymoneydriver.ManagerGoodsPayActivity;
import com.talvelio.owner.ui.paymoneydriver.NewOrderListActivity;
import com.talvelio.owner.ui.paymoneydriver.PayByCarListActivity;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.standin.PayApi;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Settlement sheets of the orders to pay, by vehicle (quick pay) or by broker, submitted as
 * settlement requests; the orders behind a sheet.
 */
public class PaySettlementTest extends ServerTest {

    @Before
    public void newProcess() throws ReflectiveOperationException {
        Screens.newProcess();
        UserAccount.getInstance().clean();
    }

    @Test
    public void quickPaySubmitsAVehicleSheetAsSettlementRequest() {
        Screens.logIn("13917000007", "test1234");
        PayByCarListActivity.STATE = 1;
        PayByCarListActivity screen = Robolectric.buildActivity(PayByCarListActivity.class).setup().get();
        RecyclerView sheets = screen.findViewById(R.id.rl_list);
        await("sheets", () -> sheets.getAdapter().getItemCount() == 2);
        assertEquals("苏A17101", text(row(sheets, 0), R.id.tv_veh_num));
        assertEquals("2200元", text(row(sheets, 0), R.id.tv_sum_money));
        assertEquals("2笔", text(row(sheets, 0), R.id.tv_cheng_sum));
        assertEquals("赵老板-13600017009", text(row(sheets, 1), R.id.tv_team_phone));

        type(screen, R.id.et_search, "17102");
        await("search", () -> sheets.getAdapter().getItemCount() == 1);
        type(screen, R.id.et_search, "");
        await("all again", () -> sheets.getAdapter().getItemCount() == 2);

        tapRow(sheets, 0, R.id.tv_submit);
        Dialog confirm = awaitDialog(R.id.btn_sure);
        assertTrue(((TextView) confirm.findViewById(R.id.tv_content)).getText().toString().contains("王强---13700017101"));
        click(confirm, R.id.btn_sure);
        await("submitted", () -> sheets.getAdapter().getItemCount() == 1);

        JsonObject request = PayApi.rows(SERVER, "settlements").stream()
                .filter(h -> h.get("companyId").getAsLong() == 17007).findFirst().get();
        assertEquals(0, request.get("status").getAsInt());
        assertEquals(2, request.get("totalCount").getAsInt());
        assertEquals("2200", request.get("allMoney").getAsString());
        assertEquals(request.get("id"), row("orders", 17072).get("settlementId"));
    }

    @Test
    public void brokerSheetListsItsGoodsWhichAreSettledOneByOne() {
        Screens.logIn("13917000007", "test1234");
        PayByCarListActivity.STATE = 2;
        PayByCarListActivity screen = Robolectric.buildActivity(PayByCarListActivity.class).setup().get();
        RecyclerView sheets = screen.findViewById(R.id.rl_list);
        await("sheets", () -> sheets.getAdapter().getItemCount() == 1);
        assertEquals("经纪人", text(row(sheets, 0), R.id.tv_veh_num));
        assertEquals("周经纪-13600017001", text(row(sheets, 0), R.id.tv_team_phone));

        row(sheets, 0).performClick();
        ManagerGoodsPayActivity goods = Robolectric.buildActivity(ManagerGoodsPayActivity.class,
                started(screen, ManagerGoodsPayActivity.class)).setup().get();
        RecyclerView rows = goods.findViewById(R.id.rl_list);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("HY17071", text(row(rows, 0), R.id.tv_goods_number));

        tapRow(rows, 0, R.id.tv_submit);
        click(awaitDialog(R.id.btn_sure), R.id.btn_sure);
        await("submitted", () -> rows.getAdapter().getItemCount() == 1);
        assertTrue(row("orders", 17074).has("settlementId"));
        assertFalse(row("orders", 17075).has("settlementId"));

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
        int leader = sheets.getAdapter().getItemCount() - 1;

        tapRow(sheets, leader, R.id.tv_to_book);
        ApplyToDriverActivity voucher = Robolectric.buildActivity(ApplyToDriverActivity.class,
                started(screen, ApplyToDriverActivity.class)).setup().get();
        await("voucher", () -> "待结算金额：1500元".equals(text(voucher, R.id.tv_sun)));
        assertEquals("畅途通车队长结算凭证", text(voucher, R.id.tv_header));
        assertEquals("车队长-----赵老板", text(voucher, R.id.tv_veh_num));
        assertEquals("1单", text(voucher, R.id.tv_cy_num));
    }
}
