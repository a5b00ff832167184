/*
 * Tests the newer fleet management screens: the RecyclerView vehicle list with search, deletion of
 * checked rows, and row links to calling, binding and locating drivers. It also holds the static
 * helpers the other fleet test classes import. These build the vehicle list, lay out and fetch
 * rows, tap views inside a row and read text. Others read server data, either through its HTTP API
 * (serverVehicles) or straight from FreightServer's private state by reflection (serverRows,
 * serverRow). Tests log in themselves, then await each asynchronous reload before asserting.
 */
package com.talvelio.owner;

import static com.talvelio.owner.Screens.started;
import static com.talvelio.owner.Screens.tap;
import static com.talvelio.owner.Screens.toast;
import static com.talvelio.owner.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvelio.owner.beans.lyb.VehicleAndDriver;
import com.talvelio.owner.ui.vehicle.DriverListActivity;
import com.talvelio.owner.ui.vehicle.DriverNowLocationActivity;
import com.talvelio.owner.ui.vehicle.NewVechicleActivity;
import com.talvelio.owner.ui.vehicle.VehicleManageActivity;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.standin.FreightServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The Me page's fleet management ("车辆管理"): the vehicle list (search, delete, the rows' driver
 * and position links), adding, viewing and editing a vehicle, binding a driver, adding a driver.
 */
public class FleetTest extends ServerTest {

    @Test
    public void vehicleListSearchesAndDeletesAfterConfirmation() throws IOException {
        Screens.logIn("13919000001", "test1234");
        VehicleManageActivity screen = vehicles();
        assertEquals(4, list(screen).getAdapter().getItemCount());
        assertEquals("苏B19004", text(row(screen, 0), R.id.tv_veh_num));
        assertEquals("王强-13919200001", text(row(screen, 3), R.id.tv_driver_name));
        assertEquals("工作中", text(row(screen, 3), R.id.tv_state_str));
        assertEquals("空闲", text(row(screen, 0), R.id.tv_state_str));

        // The search box filters by plate and by driver phone; each search reloads the list
        // asynchronously, so counts are awaited.
        type(screen, R.id.et_search_driver, "浙A1");
        await("search", () -> list(screen).getAdapter().getItemCount() == 3);
        type(screen, R.id.et_search_driver, "13919200002");
        await("search by driver", () -> list(screen).getAdapter().getItemCount() == 1);
        assertEquals("浙A19002", text(row(screen, 0), R.id.tv_veh_num));

        tap(screen, R.id.ll_delete);
        assertEquals("请选择车辆...", toast());
        tapIn(row(screen, 0), R.id.cb_vehicle);
        tap(screen, R.id.ll_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您确定要删除所选车辆吗？", ((TextView) confirm.findViewById(R.id.dialog_content)).getText().toString());
        confirm.findViewById(R.id.dialog_ok).performClick();
        await("deleted", () -> "删除车辆成功".equals(toast()));
        // After the delete the company's server list holds three vehicles, none of them 浙A19002.
        assertEquals(3, serverVehicles("").size());
        assertTrue(serverVehicles("浙A19002").isEmpty());

        // A vehicle checked before a search is the row that leaves the list when it is deleted.
        type(screen, R.id.et_search_driver, "浙A1");
        // The null check lets the wait keep polling while the list view cannot be found.
        await("search", () -> list(screen) != null && list(screen).getAdapter().getItemCount() == 2);
        String checked = text(row(screen, 1), R.id.tv_veh_num);
        tapIn(row(screen, 1), R.id.cb_vehicle);
        type(screen, R.id.et_search_driver, checked);
        await("search by plate", () -> list(screen).getAdapter().getItemCount() == 1);
        tap(screen, R.id.ll_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        // After this delete the list may be gone or empty; either ends the wait.
        await("row gone", () -> list(screen) == null || list(screen).getAdapter().getItemCount() == 0);
        assertTrue(serverVehicles(checked).isEmpty());
    }

    @Test
    public void vehicleRowsCallChangeDriverAndShowPosition() {
        Screens.logIn("13919000001", "test1234");
        VehicleManageActivity screen = vehicles();
        View bound = row(screen, 3);

        // The call button opens a dial dialog that shows the driver's phone.
        tapIn(bound, R.id.ib_call_driver);
        assertEquals("13919200001", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dail_phone)).getText().toString());
        // Change driver (row 3, 浙A19001) and bind driver (row 0, 苏B19004) both open
        // DriverListActivity with the row's VehicleAndDriver under the extra Vehicle.
        tapIn(bound, R.id.ll_change_driver);
        Intent change = started(screen, DriverListActivity.class);
        assertEquals("浙A19001", ((VehicleAndDriver) change.getSerializableExtra("Vehicle")).getVehicle().getNumber());
        tapIn(row(screen, 0), R.id.ll_bind_driver);
        assertEquals("苏B19004", ((VehicleAndDriver) started(screen, DriverListActivity.class)
                .getSerializableExtra("Vehicle")).getVehicle().getNumber());

        // The position link first asks in a dialog; only its ok starts the location screen, whose
        // extra is the lower-case vehicle.
        tapIn(bound, R.id.ll_give_driver);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Intent position = started(screen, DriverNowLocationActivity.class);
        assertEquals("王强", ((VehicleAndDriver) position.getSerializableExtra("vehicle")).getDriver().getAuName());
        // Tapping the row body opens the vehicle's detail screen.
        tapIn(bound, R.id.cl_all_parent);
        started(screen, NewVechicleActivity.class);
    }

    // ------------------------------------------------------------------ helpers

    /** The vehicle list as the Me page opens it, once its first page has loaded. */
    static VehicleManageActivity vehicles() {
        return vehicles(new Intent(RuntimeEnvironment.getApplication(), VehicleManageActivity.class));
    }

    static VehicleManageActivity vehicles(Intent intent) {
        VehicleManageActivity screen = Robolectric.buildActivity(VehicleManageActivity.class, intent).setup().get();
        // Waits for at least one row, so a company with no vehicles would not get past this wait.
        await("vehicles", () -> list(screen).getAdapter().getItemCount() > 0);
        return screen;
    }

    static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.rl_driver_list);
    }

    /** The row at the adapter position, laid out. */
    static View row(Activity screen, int position) {
        return row(list(screen), position);
    }

    static View row(RecyclerView list, int position) {
        // Laying the list out in a 720 by 20000 box makes the RecyclerView bind the rows used
        // here; a row not laid out has no holder, which the assert reports with its position.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Taps a view of a row: it must be shown and have a size. */
    static void tapIn(View row, int id) {
        View view = row.findViewById(id);
        // The resource name is used only to make failure messages readable.
        String name = row.getResources().getResourceEntryName(id);
        assertNotNull("no view " + name, view);
        // The visibility and size checks catch views a user could not tap, since performClick
        // alone would still fire on them.
        assertTrue(name + " is not shown", view.getVisibility() == View.VISIBLE);
        assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        // Idling the main looper runs work the click posted, such as dialogs and started
        // activities, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The logged-in company's vehicle rows as the stand-in holds them (vehicle and driver). */
    static JsonArray serverVehicles(String search) throws IOException {
        // Asks the server's owner-vehicles endpoint for the logged-in user, page 1 with up to 100
        // rows, with the search URL-encoded.
        return Screens.server("/web/v1/vehicle/owner/ownerVehicles/" + UserAccount.getInstance().getUserId()
                + "?page=1&limit=100&vehicle=" + java.net.URLEncoder.encode(search, "UTF-8"))
                .getAsJsonObject().getAsJsonArray("records");
    }

    /** The rows of a table as the stand-in now holds them (copies), read from its state. */
    @SuppressWarnings("unchecked")
    static List<JsonObject> serverRows(String table, Predicate<JsonObject> test) {
        try {
            // Reaches FreightServer's private state on the shared SERVER, then the state's table
            // method, then that table's rows map keyed by id.
            Field field = FreightServer.class.getDeclaredField("state");
            field.setAccessible(true);
            Object state = field.get(SERVER);
            Method tableMethod = state.getClass().getDeclaredMethod("table", String.class);
            tableMethod.setAccessible(true);
            Object tableObject = tableMethod.invoke(state, table);
            Field rows = tableObject.getClass().getDeclaredField("rows");
            rows.setAccessible(true);
            List<JsonObject> out = new ArrayList<>();
            // Iterates while holding the state's lock so it cannot interleave with code
            // synchronised on the same object; deep copies keep the returned rows fixed after the
            // lock is released.
            synchronized (state) {
                for (JsonObject row : ((Map<Long, JsonObject>) rows.get(tableObject)).values()) {
                    if (test.test(row)) {
                        out.add(row.deepCopy());
                    }
                }
            }
            return out;
        } catch (ReflectiveOperationException e) {
            // Any reflection failure fails the test with the cause attached.
            throw new IllegalStateException(e);
        }
    }

    static JsonObject serverRow(String table, long id) {
        List<JsonObject> rows = serverRows(table, r -> r.get("id").getAsLong() == id);
        // Fails unless exactly one row has the id, naming the table and id in the message.
        assertEquals(table + " " + id, 1, rows.size());
        return rows.get(0);
    }
}
