/*
 * Tests VehicleManageActivity in its two special modes. In one it gets a goods listing under
 * "OrderVo" and assigns the trip to a checked vehicle's driver; in the other it gets an order
 * wrapped in OrderAllMsg and binds that order to its vehicle's driver. Both extras are built by
 * converting the server's raw row through JsonUitl, so the screen starts from what the server
 * holds. Each test checks vehicle rows, answers the confirm dialog, and then reads the resulting
 * server rows through the FleetTest helpers. All three tests log in as the same company account.
 */
package com.talvelio.owner;

import static com.talvelio.owner.FleetTest.row;
import static com.talvelio.owner.FleetTest.serverRow;
import static com.talvelio.owner.FleetTest.serverRows;
import static com.talvelio.owner.FleetTest.tapIn;
import static com.talvelio.owner.FleetTest.text;
import static com.talvelio.owner.FleetTest.vehicles;
import static com.talvelio.owner.Screens.tap;
import static com.talvelio.owner.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvelio.owner.beans.lyb.LybGood;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.beans.lyb.OrderAllMsg;
import com.talvelio.owner.ui.vehicle.VehicleManageActivity;
import com.talvelio.owner.utils.JsonUitl;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Assigning a listing's trip to a vehicle's driver ("配单", the vehicle list in assign mode with
 * the listing a goods row hands over as "OrderVo") and binding an order to the driver of its
 * vehicle (the list opened from an order's detail with the order under "VehicleManageActivity").
 */
public class FleetAssignTest extends ServerTest {

    @Test
    public void assigningListingToBoundDriverMakesAnOrderUnderIt() {
        Screens.logIn("13919000004", "test1234");
        VehicleManageActivity screen = vehicles(assign(19301));
        // In assign mode the order button is relabelled and the bind button is hidden.
        assertEquals("配单", text(screen, R.id.tv_creat_order));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_bing).getVisibility());

        // Row 1 is a vehicle with a bound driver. Row 0 has none, as the next test shows.
        tapIn(row(screen, 1), R.id.cb_vehicle);
        tap(screen, R.id.tv_creat_order);
        confirm("您确定要给所选车辆配单吗？");
        // The result dialog is told apart from the confirm dialog by having tv_content. Its
        // appearance marks the server's answer.
        await("order made", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);
        String result = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(screen.isFinishing());

        // The filter matches on both listing and driver, so other orders for either one are not
        // counted.
        List<JsonObject> orders = serverRows("orders", o -> o.has("goodsId") && o.get("goodsId").getAsLong() == 19301
                && o.has("driverId") && o.get("driverId").getAsLong() == 19221);
        assertEquals(1, orders.size());
        // The shown message quotes the new order's number, so it can only be compared after the
        // order is found on the server.
        assertEquals("配单成功，订单号：" + orders.get(0).get("orderNo").getAsString(), result);
        assertEquals("浙C19021", orders.get(0).get("vehicle").getAsString());
        assertEquals(2, orders.get(0).get("state").getAsInt());
        // The listing's remaining count is the value left after this single assignment.
        assertEquals(2, serverRow("goods", 19301).get("remainderNumbers").getAsInt());
    }

    @Test
    public void assigningNeedsABoundDriverAndAListingStillOpen() {
        Screens.logIn("13919000004", "test1234");
        VehicleManageActivity screen = vehicles(assign(19302));

        tap(screen, R.id.tv_creat_order);
        assertEquals("请选择车辆...", toast());
        // Checking a vehicle that has no driver is refused at once and leaves nothing selected.
        // That is why the button still asks for a vehicle.
        tapIn(row(screen, 0), R.id.cb_vehicle);
        assertEquals("请给车辆绑定司机后再进行配单", toast());
        tap(screen, R.id.tv_creat_order);
        assertEquals("请选择车辆...", toast());

        tapIn(row(screen, 1), R.id.cb_vehicle);
        tap(screen, R.id.tv_creat_order);
        confirm("您确定要给所选车辆配单吗？");
        // This listing is cancelled on the server. The refusal comes only after confirming, the
        // screen stays open, and no order is made.
        await("refusal", () -> "货单已取消,不能配单".equals(toast()));
        assertFalse(screen.isFinishing());
        assertTrue(serverRows("orders", o -> o.has("goodsId") && o.get("goodsId").getAsLong() == 19302).isEmpty());
    }

    @Test
    public void bindingOrderGivesItToTheDriverOfItsVehicle() {
        Screens.logIn("13919000004", "test1234");
        OrderAllMsg msg = new OrderAllMsg();
        msg.setOrder(JsonUitl.stringToObject(serverRow("orders", 19401).toString(), LybOrder.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleManageActivity.class)
                .putExtra("VehicleManageActivity", msg);
        VehicleManageActivity screen = vehicles(intent);
        // The search field is filled with the order's plate and disabled, which narrows the list
        // to that one vehicle.
        assertEquals("浙C19021", text(screen, R.id.et_search_driver));
        assertFalse(screen.findViewById(R.id.et_search_driver).isEnabled());
        assertEquals(1, FleetTest.list(screen).getAdapter().getItemCount());

        tap(screen, R.id.tv_bing);
        assertEquals("请选择车辆...", toast());
        tapIn(row(screen, 0), R.id.cb_vehicle);
        tap(screen, R.id.tv_bing);
        // Success shows only as the screen finishing. After that the order carries the vehicle's
        // driver id and name.
        await("bound", screen::isFinishing);
        JsonObject order = serverRow("orders", 19401);
        assertEquals(19221, order.get("driverId").getAsLong());
        assertEquals("冯军", order.get("driverName").getAsString());
    }

    /** The intent a goods row's "配单" button starts, with the listing as the stand-in holds it. */
    private static Intent assign(long goodsId) {
        // The server's JSON row is converted into the bean the screen expects, so the listing's
        // fields match the server.
        LybGood goods = JsonUitl.stringToObject(serverRow("goods", goodsId).toString(), LybGood.class);
        return new Intent(RuntimeEnvironment.getApplication(), VehicleManageActivity.class).putExtra("OrderVo", goods);
    }

    private static void confirm(String question) {
        // The latest dialog must be the confirm dialog. Its question is checked before OK is
        // clicked, so a different dialog fails the test.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        dialog.findViewById(R.id.dialog_ok).performClick();
    }
}
