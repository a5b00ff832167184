/*
 * Records a driver's loading and unloading through OverOrderActivity. Each test first feeds the
 * main screen's location listener a fix with handFix, then taps a row's tv_load_pic button to
 * capture the intent and destroys the main screen. The record screen is built from that intent and
 * submitted. The order and its track points are then read back to check the state, the quantity
 * sent without its unit, and the stored coordinates. handFix needs a live main screen, because it
 * reaches the listener through reflection.
 */
package com.talvelio.owner;

import static com.talvelio.owner.OrdersTest.page;
import static com.talvelio.owner.OrdersTest.row;
import static com.talvelio.owner.OrdersTest.serverOrder;
import static com.talvelio.owner.OrdersTest.tapIn;
import static com.talvelio.owner.Screens.tap;
import static com.talvelio.owner.Screens.toast;
import static com.talvelio.owner.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvelio.owner.ui.fragment.OrderListFragment;
import com.talvelio.owner.ui.main.MianNewActivity;
import com.talvelio.owner.ui.sendgoods.OverOrderActivity;
import com.talvelio.owner.utils.UserAccount;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * Recording the loading or unloading for a driver (OverOrderActivity from a loading or in-transit
 * row's button): the quantity within the unit's cap, then the load or unload and the track point
 * where the phone is.
 */
public class OrdersRecordTest extends ServerTest {

    @Test
    public void loadingRecordedWithQuantityAndTrackPoint() throws Exception {
        Screens.logIn("13916000003", "test1234");
        Intent opened;
        ActivityController<MianNewActivity> main = Robolectric.buildActivity(MianNewActivity.class).setup();
        try {
            // The location SDK cannot reach its servers here: its listener gets the fix it would.
            handFix(main.get(), 114.5, 38.6);
            tap(main.get(), R.id.rb_order);
            // Page 0 lists orders that are loading; the row's button opens the record screen in
            // its load mode.
            tapIn(row(page(main.get(), 0), "LD16033").findViewById(R.id.tv_load_pic));
            opened = Screens.started(main.get(), OverOrderActivity.class);
        } finally {
            main.pause().stop().destroy();
        }
        // The screen receives only the order number, under the "orderNo" extra.
        assertEquals("LD16033", opened.getStringExtra("orderNo"));
        OverOrderActivity record = Robolectric.buildActivity(OverOrderActivity.class, opened).setup().get();
        await("order", () -> "装货".equals(OrdersTest.text(record, R.id.tv_title)));

        // The figure the driver reported stands in the field with its unit, and is sent without it.
        assertEquals("30.8吨", OrdersTest.text(record, R.id.loadNUmber));
        tap(record, R.id.submit);
        await("recorded", () -> "装货已结束...".equals(toast()));
        assertTrue(record.isFinishing());

        JsonObject order = serverOrder("LD16033");
        // A recorded load leaves the order in state 9.
        assertEquals(9, order.get("state").getAsInt());
        assertEquals("30.8", order.get("loadingNumber").getAsString());
        JsonArray track = serverTrack("LD16033");
        // The loading adds exactly one track point. The "dimensions" key holds the latitude, 38.6.
        assertEquals(1, track.size());
        assertEquals("114.5", track.get(0).getAsJsonObject().get("longitude").getAsString());
        assertEquals("38.6", track.get(0).getAsJsonObject().get("dimensions").getAsString());
    }

    @Test
    public void unloadingRecordedWithinTheUnitsCap() throws Exception {
        Screens.logIn("13916000003", "test1234");
        Intent opened;
        ActivityController<MianNewActivity> main = Robolectric.buildActivity(MianNewActivity.class).setup();
        try {
            handFix(main.get(), 118.2, 39.6);
            tap(main.get(), R.id.rb_order);
            tapIn(row(page(main.get(), 1), "LD16034").findViewById(R.id.tv_load_pic));
            opened = Screens.started(main.get(), OverOrderActivity.class);
        } finally {
            main.pause().stop().destroy();
        }
        OverOrderActivity record = Robolectric.buildActivity(OverOrderActivity.class, opened).setup().get();
        await("order", () -> "卸货".equals(OrdersTest.text(record, R.id.tv_title)));

        tap(record, R.id.submit);
        // Submitting with an empty quantity is refused before anything is sent.
        assertEquals("请输入卸货数量", toast());
        type(record, R.id.unLoadNumber, "250");
        // Typing 250 goes over the unit's cap of 200, so a toast is shown and the field is clamped
        // to 200.
        assertEquals("最大吨位可输入200", toast());
        assertEquals("200", OrdersTest.text(record, R.id.unLoadNumber));
        type(record, R.id.unLoadNumber, "30.9");
        tap(record, R.id.submit);
        // After unloading, the order moves to the to-pay stage, which this toast announces.
        await("recorded", () -> "该订单已结束，请在待结中支付运费...".equals(toast()));
        assertTrue(record.isFinishing());

        JsonObject order = serverOrder("LD16034");
        assertEquals(6, order.get("state").getAsInt());
        assertEquals("30.9", order.get("unloadingNumber").getAsString());
        // The fee is computed by the server from the unloaded 30.9 and read back as it is stored.
        assertEquals("2641.95", order.get("suggestFee").getAsString());
        JsonArray track = serverTrack("LD16034");
        // Six points with the new one last means five were already recorded for this order; index
        // 5 holds the new fix.
        assertEquals(6, track.size());
        assertEquals("118.2", track.get(5).getAsJsonObject().get("longitude").getAsString());

        // On the to-pay page it is selected with its freight and difference added up.
        main = Robolectric.buildActivity(MianNewActivity.class).setup();
        try {
            tap(main.get(), R.id.rb_order);
            OrderListFragment toPay = page(main.get(), 2);
            tapIn(row(toPay, "LD16034").findViewById(R.id.cb_pay));
            // The selection total equals the stored fee of 2641.95, with no difference added.
            assertEquals("(已选1单，合计：2641.95元，差额：0.00元)", OrdersTest.text(toPay.getView(), R.id.tv_price_msg));
        } finally {
            main.pause().stop().destroy();
        }
    }

    /** Hands the main screen's location listener a fix at that place, with the GPS on. */
    static void handFix(MianNewActivity main, double longitude, double latitude) throws ReflectiveOperationException {
        // The private "listener" field is read by reflection, so renaming it in MianNewActivity
        // breaks this helper.
        Field field = MianNewActivity.class.getDeclaredField("listener");
        field.setAccessible(true);
        AMapLocation fix = new AMapLocation("gps");
        fix.setLongitude(longitude);
        fix.setLatitude(latitude);
        // A successful error code makes the listener accept the fix, which then sits in the static
        // mlocation, checked by identity below.
        fix.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        fix.setAddress("河北省石家庄市");
        ((AMapLocationListener) field.get(main)).onLocationChanged(fix);
        assertTrue(MianNewActivity.mlocation == fix);
        LocationManager gps = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // The shadow LocationManager reports the GPS provider as on for the rest of the test.
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private static JsonArray serverTrack(String orderNo) throws IOException {
        // The track list is fetched with POST and the orderNo in the query string. It needs a
        // logged-in user for the token header, and the reply's "data" array is parsed as UTF-8.
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(SERVER.url()
                + "/web/v1/orders/track/list?orderNo=" + orderNo).openConnection();
        http.setRequestMethod("POST");
        http.setRequestProperty("token", UserAccount.getInstance().getUser().getToken());
        try (java.io.InputStreamReader in = new java.io.InputStreamReader(http.getInputStream(),
                java.nio.charset.StandardCharsets.UTF_8)) {
            return com.google.gson.JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("data");
        }
    }
}
