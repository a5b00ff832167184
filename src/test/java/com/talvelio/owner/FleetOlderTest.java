/*
 * Drives the older fleet screens through Robolectric against the server that ServerTest holds,
 * with the same owner account logged in before every test. Each test builds an activity from an
 * intent and works it through the Screens helpers. It then waits with await for the asynchronous
 * server work and checks both the screen (toasts, dialogs, row text) and the server's rows, read
 * through FleetTest.serverRows. The static helpers list, count, row and confirm handle the
 * ListView-based list. They lay the list out before reading rows, shift positions past header
 * views, and answer the latest dialog only after checking its question.
 */
package com.talvelio.owner;

import static com.talvelio.owner.FleetTest.serverRows;
import static com.talvelio.owner.FleetTest.tapIn;
import static com.talvelio.owner.FleetTest.text;
import static com.talvelio.owner.FleetVehicleTest.pickPhoto;
import static com.talvelio.owner.FleetVehicleTest.picture;
import static com.talvelio.owner.FleetVehicleTest.typePlate;
import static com.talvelio.owner.Screens.started;
import static com.talvelio.owner.Screens.tap;
import static com.talvelio.owner.Screens.toast;
import static com.talvelio.owner.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvelio.owner.beans.OrderVo;
import com.talvelio.owner.beans.lyb.LybVehicle;
import com.talvelio.owner.beans.lyb.VehicleAndDriver;
import com.talvelio.owner.ui.vehicle.AddDriverActivity;
import com.talvelio.owner.ui.vehicle.AddMyVehicleActivity;
import com.talvelio.owner.ui.vehicle.ShuntActivity;
import com.talvelio.owner.ui.vehicle.VehicleListActivity;
import com.talvelio.owner.utils.JsonUitl;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;

/**
 * The older fleet list (VehicleListActivity, which nothing opens: started by intent as it reads
 * it): message the selected vehicles' drivers (ShuntActivity), delete vehicles, and match a
 * listing handed over as "OrderVo" to the selected vehicles; and the older add-driver form
 * (AddDriverActivity, also started by intent) for a vehicle and the older add-vehicle form
 * (AddMyVehicleActivity) for a platform vehicle found by its plate.
 */
public class FleetOlderTest extends ServerTest {

    @Before
    public void loggedIn() {
        // Every server check below filters by this account's company id, 19006.
        Screens.logIn("13919000006", "test1234");
    }

    @Test
    public void olderListMessagesDriversAndDeletesVehicles() {
        // Started with a bare intent, the list is in its messaging mode, and save reads 调车; with
        // an OrderVo extra it reads 配单 instead, as the next test shows.
        VehicleListActivity screen = list(new Intent(RuntimeEnvironment.getApplication(), VehicleListActivity.class));
        assertEquals("调车", text(screen, R.id.save));
        assertEquals("(陈亮)", text(row(screen, 0), R.id.driverName));

        // With nothing checked, save only toasts and opens no confirm dialog.
        tap(screen, R.id.save);
        assertEquals("请选择车辆...", toast());
        tapIn(row(screen, 0), R.id.selectBoxAndNumber);
        tapIn(row(screen, 1), R.id.selectBoxAndNumber);
        tap(screen, R.id.save);
        confirm("您确定要给所选车辆发送信息吗？");
        // The confirmed list starts ShuntActivity itself; started() hands back that intent so the
        // screen is built with the same extras.
        ShuntActivity shunt = Robolectric.buildActivity(ShuntActivity.class, started(screen, ShuntActivity.class)).setup().get();
        // A character typed past the 500 that the message takes is dropped again.
        EditText box = shunt.findViewById(R.id.feedback_content);
        box.setText(new String(new char[500]).replace('\0', '车'));
        box.setSelection(500);
        // Committing through the input connection acts like a keypress at the end of the box;
        // length and cursor both staying at 500 show the extra 停 was removed and the cursor did
        // not move.
        box.onCreateInputConnection(new EditorInfo()).commitText("停", 1);
        assertEquals(500, box.length());
        assertEquals(500, box.getSelectionStart());
        // The message later sent is exactly this sentence, so typing replaces the 500 characters
        // rather than appending to them.
        type(shunt, R.id.feedback_content, "明早7点到安吉装水泥");
        tap(shunt, R.id.feedback_submit);
        await("sent", shunt::isFinishing);
        // One message row per checked vehicle's driver, so two rows for the two checked rows.
        List<JsonObject> sent = serverRows("driverMessages", m -> m.get("companyId").getAsLong() == 19006);
        assertEquals(2, sent.size());
        assertEquals("13919200062", sent.get(1).get("phone").getAsString());
        assertEquals("明早7点到安吉装水泥", sent.get(1).get("message").getAsString());

        // The count is taken first so the check below does not depend on how many vehicles the
        // company starts with.
        int before = count(screen);
        // Rows 0 and 1 are still checked from the message step, so tapping them again unchecks
        // them; only row 2, vehicle 19163, stays checked, which is why the count drops by exactly
        // one.
        tapIn(row(screen, 2), R.id.selectBoxAndNumber);
        tapIn(row(screen, 0), R.id.selectBoxAndNumber);
        tapIn(row(screen, 1), R.id.selectBoxAndNumber);
        tap(screen, R.id.DeleteVehicle);
        confirm("您确定要删除所选车辆吗？");
        await("deleted", () -> "删除成功！".equals(toast()));
        await("reloaded", () -> count(screen) == before - 1);
        assertTrue(serverRows("vehicles", v -> v.get("id").getAsLong() == 19163).isEmpty());
    }

    @Test
    public void olderListMatchesListingToSelectedDrivers() {
        // The created order is matched below by goodsId 19321, the listing this goods number
        // refers to on the server.
        OrderVo goods = new OrderVo();
        goods.setGoodNo("G1932100001");
        goods.setPrice("60");
        VehicleListActivity screen = list(new Intent(RuntimeEnvironment.getApplication(), VehicleListActivity.class)
                .putExtra("OrderVo", goods));
        assertEquals("配单", text(screen, R.id.save));

        tapIn(row(screen, 0), R.id.selectBoxAndNumber);
        tap(screen, R.id.save);
        confirm("您确定要给所选车辆配单吗？");
        // The order row is awaited first, then the result dialog, recognised by its zhidaole
        // button, before its text is read.
        await("order made", () -> !serverRows("orders", o -> o.has("goodsId") && o.get("goodsId").getAsLong() == 19321).isEmpty());
        await("result shown", () -> ShadowDialog.getLatestDialog().findViewById(R.id.zhidaole) != null);
        // A success heading is followed by one line per matched driver phone; with only row 0
        // checked there is one line.
        assertEquals("成功消息：\n13919200061 配单成功\n",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        List<JsonObject> orders = serverRows("orders", o -> o.has("goodsId") && o.get("goodsId").getAsLong() == 19321);
        assertEquals(1, orders.size());
        // The order takes the driver of row 0, 陈亮, shown in the list in the first test.
        assertEquals("陈亮", orders.get(0).get("driverName").getAsString());
    }

    @Test
    public void olderAddDriverFormUploadsLicenceAndBindsDriverToVehicle() throws IOException {
        VehicleAndDriver vehicle = new VehicleAndDriver();
        // The server's row 19163 is turned through JSON into the app's vehicle bean, which the
        // form receives under the extra AddVehicle.
        vehicle.setVehicle(JsonUitl.stringToObject(FleetTest.serverRow("vehicles", 19163).toString(), LybVehicle.class));
        AddDriverActivity screen = Robolectric.buildActivity(AddDriverActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddDriverActivity.class).putExtra("AddVehicle", vehicle)).setup().get();
        type(screen, R.id.et_driver_name, "何平");
        type(screen, R.id.et_driver_phone, "13919200063");
        // An id number ending in A is refused before the licence check; the same number ending in
        // X passes it, so a trailing X is accepted.
        type(screen, R.id.et_driver_idcard, "33010219920303192A");
        tap(screen, R.id.btn_add);
        assertEquals("请输入正确的身份证号码", toast());
        type(screen, R.id.et_driver_idcard, "33010219920303192X");
        tap(screen, R.id.btn_add);
        assertEquals("请选择驾驶证照片", toast());

        // Only with a licence photo picked does the form submit; picture builds the named image
        // that pickPhoto hands to the licence view.
        pickPhoto(screen, R.id.iv_veh_lise, picture(screen, "licence.png", 0x3366cc));
        tap(screen, R.id.btn_add);
        // Two waits: the driver row is created first, and the form finishes only after the vehicle
        // is bound to it.
        await("added", () -> !serverRows("drivers", d -> "13919200063".equals(d.get("phone").getAsString())).isEmpty());
        await("bound", screen::isFinishing);
        List<JsonObject> added = serverRows("drivers", d -> "13919200063".equals(d.get("phone").getAsString()));
        assertEquals(1, added.size());
        assertEquals(19006, added.get(0).get("companyId").getAsLong());
        assertTrue(added.get(0).get("licensePic").getAsString().startsWith("vehlise_image_"));
        // Binding shows as vehicle 19163's driverId equal to the new driver's id.
        assertEquals(added.get(0).get("id").getAsLong(), FleetTest.serverRow("vehicles", 19163).get("driverId").getAsLong());
    }

    @Test
    public void olderAddVehicleFormAddsCheckedPlatformVehicle() {
        // The add-vehicle form is built with no extras.
        AddMyVehicleActivity screen = Robolectric.buildActivity(AddMyVehicleActivity.class).setup().get();
        tap(screen, R.id.et_veh_num);
        // The plate 鲁B19099 is unknown to the server, so checking it only toasts.
        typePlate(screen, "鲁B19099\n");
        tap(screen, R.id.tv_check_vehicle);
        await("unknown plate", () -> "未查询到该车辆，请上传证件并填写车辆信息".equals(toast()));
        tap(screen, R.id.et_veh_num);
        // Two backspaces remove the trailing 99 and 71 is typed, giving 鲁B19071 as asserted next.
        typePlate(screen, "\b\b71\n");
        assertEquals("鲁B19071", text(screen, R.id.et_veh_num));
        tap(screen, R.id.tv_check_vehicle);
        // A found plate fills the section headed 车辆信息, after which adding needs no further input.
        await("found", () -> "车辆信息".equals(text(screen, R.id.tv_show1)));
        tap(screen, R.id.btn_add);
        await("added", () -> "添加车辆成功".equals(toast()));
        assertTrue(screen.isFinishing());
        // The added platform vehicle, id 19171, now belongs to the logged-in company.
        assertEquals(19006, FleetTest.serverRow("vehicles", 19171).get("companyId").getAsLong());
    }

    /**
     * Returns only once the adapter holds at least one entry, so callers can read rows at once.
     */
    static VehicleListActivity list(Intent intent) {
        VehicleListActivity screen = Robolectric.buildActivity(VehicleListActivity.class, intent).setup().get();
        await("vehicles", () -> listView(screen).getAdapter() != null && listView(screen).getAdapter().getCount() > 0);
        return screen;
    }

    /** The vehicles the list shows (its adapter also counts the list's header and footer). */
    static int count(VehicleListActivity screen) {
        ListView list = listView(screen);
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static ListView listView(VehicleListActivity screen) {
        return screen.findViewById(R.id.RefreshListView);
    }

    /** The list row at the position, laid out. */
    static View row(VehicleListActivity screen, int position) {
        ListView list = listView(screen);
        // Measuring and laying out at 720 by 4000 turns the rows into sized child views, which
        // tapIn requires; the tall height keeps every row used here inside the list.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        // Children begin at the first visible position and include headers, so the adapter
        // position is shifted: position 0 with one header and first visible 0 is child 1.
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    static void confirm(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The question is checked before ok is clicked, so a different dialog is never confirmed.
        assertEquals(question, ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        dialog.findViewById(R.id.dialog_ok).performClick();
    }
}
