/*
 * Tests the open-bill flow on Robolectric, from the scanner screen to claiming a driver's
 * pre-order, either by its typed number or by a QR picture chosen from the gallery. The claim
 * continues to a freight form and then to a map of the truck's track. Before each test it logs in
 * and sets SpecialOrderFragment.singleBill to goods row 19311, the listing that claimed orders end
 * up pointing to. Each test builds the next activity from the intent the previous one started,
 * awaits server replies, and checks the server's preOrders and orders rows. Private helpers read
 * the latest dialog's text, draw the QR picture with ZXing and read the map screen's points by
 * reflection.
 */
package com.talvelio.owner;

import static com.talvelio.owner.FleetTest.serverRow;
import static com.talvelio.owner.FleetTest.serverRows;
import static com.talvelio.owner.FleetTest.text;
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
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talvelio.owner.beans.lyb.BangFangMsg;
import com.talvelio.owner.ui.openbill.CarTrajectoryActivity;
import com.talvelio.owner.ui.openbill.GetMyOrderActivity;
import com.talvelio.owner.ui.openbill.InputMsgOrderActivity;
import com.talvelio.owner.ui.openbill.ScanActivity;
import com.talvelio.owner.ui.sendgoods.SpecialOrderFragment;
import com.talvelio.owner.utils.JsonUitl;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Open bill: claiming a driver's pre-order for the open-bill listing (the scanner screen of its
 * row in the special goods), by a QR picture from the gallery or by its typed number, entering the
 * freight, and replaying the truck's track.
 */
public class FleetOpenBillTest extends ServerTest {

    @Before
    public void loggedInFromTheOpenBillRow() {
        // This account's company id, 19005, is what a claimed pre-order records in claimedBy.
        Screens.logIn("13919000005", "test1234");
        // The open-bill row of the special goods remembers its listing as it opens the scanner.
        SpecialOrderFragment.singleBill = JsonUitl.stringToObject("{\"goods\":" + serverRow("goods", 19311) + "}", BangFangMsg.class);
    }

    @Test
    public void typedNumberClaimsPreOrderWithFreight() {
        // The typed-entry button finishes the scanner and starts the order-number screen.
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        tap(scan, R.id.btn_start_input);
        assertTrue(scan.isFinishing());
        GetMyOrderActivity screen = Robolectric.buildActivity(GetMyOrderActivity.class,
                started(scan, GetMyOrderActivity.class)).setup().get();

        // An empty number is refused locally with a toast; the unknown and already-claimed numbers
        // below are refused by the server, shown in a dialog.
        tap(screen, R.id.btn_check_order);
        assertEquals("请输入完整的预备订单号", toast());
        type(screen, R.id.et_order, "YD199999999");
        tap(screen, R.id.btn_check_order);
        await("unknown refused", () -> "查无此订单，请确认后认领".equals(dialogText()));
        type(screen, R.id.et_order, "YD190000003");
        tap(screen, R.id.btn_check_order);
        await("claimed refused", () -> "该订单已被认领，请勿重复操作".equals(dialogText()));
        type(screen, R.id.et_order, "YD190000001");
        tap(screen, R.id.btn_check_order);
        // Waits until the screen has started another activity, which happens once the pre-order is
        // found.
        await("found", () -> Screens.next(screen) != null);

        InputMsgOrderActivity input = Robolectric.buildActivity(InputMsgOrderActivity.class,
                started(screen, InputMsgOrderActivity.class)).setup().get();
        // The form is filled from the pre-order: its driver, truck and unload address.
        assertEquals("陶勇", text(input, R.id.tv_driver_name));
        assertEquals("苏E19501", text(input, R.id.tv_car_num));
        assertEquals("上海市宝山区罗泾镇", text(input, R.id.tv_unload_address));
        tap(input, R.id.btn_sure);
        assertEquals("请输入运价", toast());
        // The price box cuts to two decimals rather than rounding: 85.567 becomes 85.56, the price
        // the order carries.
        type(input, R.id.et_price, "85.567");
        assertEquals("85.56", text(input, R.id.et_price));
        tap(input, R.id.btn_sure);
        // The pre-order is marked claimed on the server first, then the success toast shows.
        await("order made", () -> serverRow("preOrders", 19501).has("claimedBy"));
        await("claimed", () -> "认领成功".equals(toast()));
        assertTrue(input.isFinishing());

        List<JsonObject> orders = serverRows("orders", o -> o.has("preOrderNo") && "YD190000001".equals(o.get("preOrderNo").getAsString()));
        assertEquals(1, orders.size());
        assertEquals(19311, orders.get(0).get("goodsId").getAsLong());
        assertEquals(85.56, orders.get(0).get("price").getAsDouble(), 0.001);
        assertEquals(11, orders.get(0).get("source").getAsInt());
        assertEquals(6, orders.get(0).get("state").getAsInt());
        assertEquals(19005, serverRow("preOrders", 19501).get("claimedBy").getAsLong());
    }

    @Test
    public void qrPictureFromGalleryFindsPreOrderWhoseTrackIsReplayed() throws Exception {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // Delivers a gallery result straight to the scanner, with request code 666 and the picked
        // file's path under EXTRA_SELECTED_PHOTOS; the scanner decodes that picture itself.
        shadowOf(scan).callOnActivityResult(666, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "EXTRA_SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(qrPicture(scan, "YD190000002").getPath()))));
        await("decoded and found", () -> Screens.next(scan) != null);
        InputMsgOrderActivity input = Robolectric.buildActivity(InputMsgOrderActivity.class,
                started(scan, InputMsgOrderActivity.class)).setup().get();
        assertEquals("姜涛", text(input, R.id.tv_driver_name));

        // The location button opens the track screen for the pre-order's truck.
        tap(input, R.id.btn_location);
        CarTrajectoryActivity track = Robolectric.buildActivity(CarTrajectoryActivity.class,
                started(input, CarTrajectoryActivity.class)).setup().get();
        // The polyline is ready once both points from the server have arrived; the first point's
        // latitude and the second's longitude are then checked.
        await("track drawn", () -> trackPoints(track).size() == 2);
        assertEquals(31.9521, trackPoints(track).get(0).latitude, 1e-6);
        assertEquals(121.4420, trackPoints(track).get(1).longitude, 1e-6);
        // Finding and viewing the pre-order does not claim it.
        assertFalse(serverRow("preOrders", 19502).has("claimedBy"));
    }

    private static String dialogText() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when there is no dialog, no tv_content view, or the dialog is no longer showing, so
        // await keeps polling until the expected dialog is up.
        TextView content = dialog == null ? null : dialog.findViewById(R.id.tv_content);
        return content == null || !dialog.isShowing() ? null : content.getText().toString();
    }

    /** A picture of the QR code the driver's app shows for the pre-order, in the gallery. */
    private static File qrPicture(Activity screen, String text) throws WriterException, IOException {
        // Encodes at 240 by 240; set modules become black pixels (0) and the rest white
        // (0xffffff), giving a picture a decoder can read.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xffffff);
            }
        }
        // Written to the activity's cache directory, so the path handed to the scanner points to a
        // file the app can read.
        File file = new File(screen.getCacheDir(), "preorder_qr.png");
        ImageIO.write(image, "png", file);
        return file;
    }

    /** The points of the track the screen drew as its polyline. */
    @SuppressWarnings("unchecked")
    private static List<com.amap.api.maps2d.model.LatLng> trackPoints(CarTrajectoryActivity screen) {
        try {
            // The points are read from the screen's private trackPoints field instead of from the
            // map view.
            Field field = CarTrajectoryActivity.class.getDeclaredField("trackPoints");
            field.setAccessible(true);
            return (List<com.amap.api.maps2d.model.LatLng>) field.get(screen);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test with the reflection error as cause.
            throw new IllegalStateException(e);
        }
    }
}
