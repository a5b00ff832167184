/*
 * Drives the two location screens against the test server with a logged-in owner: the route screen
 * started from an order row, and the current-position screen started with a vehicle bean in its
 * intent. Each test logs in, builds the activity through Robolectric, then waits on the views that
 * fill in from the server before asserting their text. The vehicle helper builds the bean the
 * position screen reads from its "vehicle" extra.
 */
package com.talvelio.owner;

import static com.talvelio.owner.OrdersTest.fromRow;
import static com.talvelio.owner.OrdersTest.text;
import static com.talvelio.owner.Screens.toast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.talvelio.owner.beans.lyb.LybDriver;
import com.talvelio.owner.beans.lyb.LybVehicle;
import com.talvelio.owner.beans.lyb.VehicleAndDriver;
import com.talvelio.owner.ui.sendgoods.DriverLocationActivity;
import com.talvelio.owner.ui.vehicle.DriverNowLocationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Where the goods are: the driver's route for an order and a vehicle's position now.
 */
public class OrdersTrackTest extends ServerTest {

    @Test
    public void orderRowShowsTheDriversRoute() {
        Screens.logIn("13916000003", "test1234");
        // fromRow supplies the intent from order row 1 (LD16034) and its tv_location view, so the
        // route screen starts the way the order list starts it.
        DriverLocationActivity route = Robolectric.buildActivity(DriverLocationActivity.class,
                fromRow(1, "LD16034", R.id.tv_location, DriverLocationActivity.class)).setup().get();
        ListView points = route.findViewById(R.id.listView);
        // The adapter must hold exactly 5 points before any row is read, so the first and last
        // rows below are indices 0 and 4.
        await("route", () -> points.getAdapter() != null && points.getAdapter().getCount() == 5);
        assertEquals("晋A16501    李师傅", text(route, R.id.tv_carnum_and_driver));
        assertEquals("载货量：31.2吨", text(route, R.id.tv_goods_number));
        View first = points.getAdapter().getView(0, null, points);
        assertEquals("山西省太原市小店区", text(first, R.id.locationAddress));
        assertEquals("2026-12-08 09:00:00", text(first, R.id.locationTime));
        View last = points.getAdapter().getView(4, null, points);
        assertEquals("河北省唐山市", text(last, R.id.locationAddress));
    }

    @Test
    public void vehiclePositionIsItsLastTrackPoint() {
        Screens.logIn("13916000003", "test1234");
        DriverNowLocationActivity now = Robolectric.buildActivity(DriverNowLocationActivity.class,
                new Intent().putExtra("vehicle", vehicle("晋A16501", "李师傅"))).setup().get();
        assertEquals("李师傅", text(now, R.id.tv_driver_name));
        // The driver name is asserted at once, while the address is only checked after a wait for
        // the server's track.
        await("position", () -> "河北省唐山市".equals(text(now, R.id.tv_driver_address)));

        // A vehicle with no track has no position: the server's answer is shown.
        DriverNowLocationActivity none = Robolectric.buildActivity(DriverNowLocationActivity.class,
                new Intent().putExtra("vehicle", vehicle("苏E16503", "刘师傅"))).setup().get();
        await("no position", () -> "ID不存在，没有该车辆的位置信息".equals(toast()));
        // When the server reports no position, the address view stays empty.
        assertEquals("", text(none, R.id.tv_driver_address));
    }

    /** A fleet row as the vehicle list hands it on. */
    private static VehicleAndDriver vehicle(String number, String driver) {
        // Only the plate number and the driver name are set, and every other field of the beans
        // keeps its default.
        VehicleAndDriver v = new VehicleAndDriver();
        LybVehicle vehicle = new LybVehicle();
        vehicle.setNumber(number);
        v.setVehicle(vehicle);
        LybDriver d = new LybDriver();
        d.setAuName(driver);
        v.setDriver(d);
        return v;
    }
}
