/*
 * Tests for adding vehicles and viewing one: the vehicle screens run under Robolectric, and each
 * test then checks both what the screens show and the vehicle rows the server saved. Each test
 * logs in first, and the saved rows are expected to carry that account's companyId. The helpers
 * press keys on the app's own plate keyboard views, write real PNG files, pass them through the
 * photo dialog and the picker screen's result, and read the screen's private upload flags by
 * reflection. Those flags let a test wait for the asynchronous uploads before it submits.
 */
package com.talvelio.owner;

import static com.talvelio.owner.FleetTest.row;
import static com.talvelio.owner.FleetTest.serverRows;
import static com.talvelio.owner.FleetTest.tapIn;
import static com.talvelio.owner.FleetTest.text;
import static com.talvelio.owner.FleetTest.vehicles;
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
import android.net.Uri;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.talvelio.owner.beans.ShuJuBaoXingData;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.ui.vehicle.NewVechicleActivity;
import com.talvelio.owner.ui.vehicle.VehicleDetailActivity;
import com.talvelio.owner.ui.vehicle.VehicleManageActivity;
import com.talvelio.owner.utils.takephoto.TakePhotoActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Adding a vehicle (plate keyboard, licence and permit photos to the OSS stand-in), adding the
 * platform's vehicle of a checked plate, and viewing one.
 */
public class FleetVehicleTest extends ServerTest {

    @Test
    public void addingVehicleUploadsPhotosAndListShowsIt() throws Exception {
        Screens.logIn("13919000002", "test1234");
        VehicleManageActivity list = vehicles();
        tap(list, R.id.tv_add_veh);
        // Tapping add only records a started intent, because Robolectric does not launch it, so
        // the screen is built from that intent.
        NewVechicleActivity screen = Robolectric.buildActivity(NewVechicleActivity.class,
                started(list, NewVechicleActivity.class)).setup().get();
        assertEquals("车辆认证", text(screen, R.id.tv_title));

        // Tapping the plate field shows the plate keyboard that typePlate presses; without it
        // typePlate fails its visibility assertion.
        tap(screen, R.id.et_plate_no);
        typePlate(screen, "浙D19032");
        assertEquals("浙D19032", text(screen, R.id.et_plate_no));
        // Each picture has its own colour, so the three uploaded files differ.
        pickPhoto(screen, R.id.iv_drive_front, picture(screen, "front.png", 0x3366cc));
        pickPhoto(screen, R.id.iv_drive_back, picture(screen, "back.png", 0x33cc66));
        pickPhoto(screen, R.id.iv_road_run, picture(screen, "road.png", 0xcc6633));
        // Submitting only after all three upload flags are set means the refusal that follows is
        // about the missing energy type and not about the photos.
        await("uploads", () -> flag(screen, "isSuccessDriveFront") && flag(screen, "isSuccessDriveBackFile")
                && flag(screen, "isSuccessRoadRunFile"));
        // The first submit has no energy type chosen, so a toast refuses it and nothing is sent.
        tap(screen, R.id.bt_submit);
        assertEquals("请选择能源类型", toast());
        tap(screen, R.id.rb_lng);
        type(screen, R.id.et_vehicle_mode, "重型半挂牵引车");
        type(screen, R.id.et_ton, "32000");
        type(screen, R.id.et_trans_no, "330100019132");
        // The registration day is picked on the screen's picker; the issue day is left unpicked.
        OrdersTest.pickDay(screen.findViewById(R.id.et_date_reg), 2020, 6, 18);
        tap(screen, R.id.bt_submit);
        await("added", () -> "添加成功".equals(toast()));
        assertTrue(screen.isFinishing());

        // The list screen reloads after the add, and the new plate in row 0 shows that the reload
        // has reached it.
        await("list reloaded", () -> "浙D19032".equals(text(row(list, 0), R.id.tv_veh_num)));
        List<JsonObject> saved = serverRows("vehicles", v -> "浙D19032".equals(v.get("number").getAsString()));
        // Exactly one saved row shows that the vehicle was submitted only once.
        assertEquals(1, saved.size());
        assertEquals(19002, saved.get(0).get("companyId").getAsLong());
        // The LNG radio button picked above is saved as energy type 2.
        assertEquals(2, saved.get(0).get("energyType").getAsInt());
        assertEquals("330100019132", saved.get(0).get("roadTransportCertificateNumber").getAsString());
        assertEquals("2020-06-18", saved.get(0).get("registerTime").getAsString());
        // The unpicked issue day leaves the field out of the saved row altogether rather than
        // empty.
        assertFalse(saved.get(0).has("issuedTime"));
        assertTrue(saved.get(0).get("licensePic").getAsString().startsWith("driver_front"));
    }

    @Test
    public void checkedPlateFillsPlatformVehicleWhichIsAddedAndShown() {
        Screens.logIn("13919000002", "test1234");
        // Built with no intent, the screen starts in its adding mode.
        NewVechicleActivity screen = Robolectric.buildActivity(NewVechicleActivity.class).setup().get();
        // Checking with an empty plate is refused locally with a toast.
        tap(screen, R.id.tv_check_vehicle);
        assertEquals("请输入车牌号", toast());
        tap(screen, R.id.et_plate_no);
        typePlate(screen, "浙D19031");
        tap(screen, R.id.tv_check_vehicle);
        // A plate the account already holds is refused by the check.
        await("taken plate refused", () -> "该车辆已添加，请勿重复添加".equals(toast()));
        tap(screen, R.id.et_plate_no);
        // The seven deletes clear the seven characters of the plate typed before, and then the new
        // plate is typed.
        typePlate(screen, "\b\b\b\b\b\b\b鲁A19051");
        tap(screen, R.id.tv_check_vehicle);
        // A found vehicle fills the owner, the weight and the energy type from the platform's
        // record.
        await("vehicle found", () -> "济南顺达运输有限公司".equals(text(screen, R.id.et_vehicle_own)));
        assertEquals("31500", text(screen, R.id.et_ton));
        assertTrue(((RadioButton) screen.findViewById(R.id.rb_cai_you)).isChecked());
        tap(screen, R.id.bt_submit);
        await("added", () -> "添加成功".equals(toast()));
        // Vehicle 19151 is the platform's record for this plate, and adding it assigns it to the
        // logged-in account's company.
        assertEquals(19002, FleetTest.serverRow("vehicles", 19151).get("companyId").getAsLong());

        VehicleManageActivity list = vehicles();
        type(list, R.id.et_search_driver, "鲁A19051");
        await("found", () -> FleetTest.list(list).getAdapter().getItemCount() == 1);
        // Tapping the row starts NewVechicleActivity with the vehicle, and that screen opens in
        // its read-only detail mode.
        tapIn(row(list, 0), R.id.cl_all_parent);
        Intent detail = started(list, NewVechicleActivity.class);
        NewVechicleActivity view = Robolectric.buildActivity(NewVechicleActivity.class, detail).setup().get();
        assertEquals("车辆详情", text(view, R.id.tv_title));
        assertEquals("鲁A19051", text(view, R.id.et_plate_no));
        assertFalse(view.findViewById(R.id.et_vin).isEnabled());
        assertEquals(View.GONE, view.findViewById(R.id.bt_submit).getVisibility());
        // The same intent also opens VehicleDetailActivity, which shows the VIN.
        VehicleDetailActivity older = Robolectric.buildActivity(VehicleDetailActivity.class, detail).setup().get();
        assertEquals("LFWSRXSJ1K1919051", text(older, R.id.et_vin));
    }

    @Test
    public void newVehicleNeedsBothLicencePhotos() throws IOException {
        Screens.logIn("13919000002", "test1234");
        NewVechicleActivity screen = Robolectric.buildActivity(NewVechicleActivity.class).setup().get();
        // With no photos at all, submitting is refused.
        tap(screen, R.id.bt_submit);
        assertEquals("请行驶证正副业一起上传", toast());
        pickPhoto(screen, R.id.iv_drive_front, picture(screen, "front.png", 0x3366cc));
        await("front uploaded", () -> flag(screen, "isSuccessDriveFront"));
        // The front page alone is still refused, and the screen stays open.
        tap(screen, R.id.bt_submit);
        assertEquals("请行驶证正副业一起上传", toast());
        assertFalse(screen.isFinishing());
        // The licence's back page read from its photo: the load weight fills the weight field.
        EventBus.getDefault().post(JsonUitl.stringToObject("{\"info_negative\": {\"load_weight\": \"49000\","
                + " \"towing_capacity\": \"\"}, \"info_Positive\": {}}", ShuJuBaoXingData.class));
        assertEquals("49000", text(screen, R.id.et_weight));

        // A checked vehicle without a back page on the platform takes the one photographed here,
        // and a plate changed after the check must be queried again.
        NewVechicleActivity checked = Robolectric.buildActivity(NewVechicleActivity.class).setup().get();
        tap(checked, R.id.et_plate_no);
        typePlate(checked, "鲁A19052");
        tap(checked, R.id.tv_check_vehicle);
        await("vehicle found", () -> "济南顺达运输有限公司".equals(text(checked, R.id.et_vehicle_own)));
        tap(checked, R.id.bt_submit);
        // The platform record has no licence back page, so submitting asks for a photo of it.
        assertEquals("没有行驶证副业，请拍照添加", toast());
        pickPhoto(checked, R.id.iv_drive_back, picture(checked, "back.png", 0x33cc66));
        await("back uploaded", () -> flag(checked, "isSuccessDriveBackFile"));
        tap(checked, R.id.et_plate_no);
        // Replacing the last digit makes the plate differ from the checked one, so submitting
        // demands a new check.
        typePlate(checked, "\b3");
        tap(checked, R.id.bt_submit);
        assertEquals("请重新查询车辆", toast());
        tap(checked, R.id.et_plate_no);
        // Restoring the checked plate lets the submit go through without another query.
        typePlate(checked, "\b2");
        tap(checked, R.id.bt_submit);
        await("added", () -> "添加成功".equals(toast()));
        JsonObject added = FleetTest.serverRow("vehicles", 19152);
        assertEquals(19002, added.get("companyId").getAsLong());
        assertTrue(added.get("drivingLicenseBackPic").getAsString().startsWith("driveBack"));
    }

    // ------------------------------------------------------------------ helpers

    /**
     * Types on the screen's plate keyboard: each character is the key of that label on the pane
     * shown; '\b' is the delete key, '\n' the OK key.
     */
    static void typePlate(Activity screen, String plate) {
        for (char c : plate.toCharArray()) {
            // The visible pane is looked up for each character because the shown pane can switch
            // between the province pane and the letter pane after a key.
            KeyboardView pane = screen.findViewById(R.id.keyboard_view_province);
            if (pane.getVisibility() != View.VISIBLE) {
                pane = screen.findViewById(R.id.keyboard_view_letter);
            }
            assertEquals("plate keyboard shown", View.VISIBLE, pane.getVisibility());
            // Delete and OK have fixed key codes; any other character starts at 0, so if no key
            // carries that label the assertion below fails.
            int code = c == '\b' ? Keyboard.KEYCODE_DELETE : c == '\n' ? Keyboard.KEYCODE_DONE : 0;
            // When several keys carry the label, the last one wins.
            for (Keyboard.Key key : pane.getKeyboard().getKeys()) {
                if (key.label != null && key.label.toString().equals(String.valueOf(c))) {
                    code = key.codes[0];
                }
            }
            assertTrue("no key " + c, code != 0);
            try {
                // getOnKeyboardActionListener is protected in KeyboardView, so reflection reaches
                // the listener the screen set, and onKey is called on it directly without any
                // touch handling.
                Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
                listener.setAccessible(true);
                ((KeyboardView.OnKeyboardActionListener) listener.invoke(pane)).onKey(code, new int[] {code});
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A small real PNG in the app's cache folder, as a picture in the gallery. */
    static File picture(Activity screen, String name, int rgb) throws IOException {
        // The left 32 columns hold the given colour and the right half is white, so each picture
        // is a 64 by 40 image that is not plain.
        BufferedImage image = new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 40; y++) {
                image.setRGB(x, y, x < 32 ? rgb : 0xffffff);
            }
        }
        // The file is written into the app's cache directory, which the app can read back by path.
        File file = new File(screen.getCacheDir(), name);
        ImageIO.write(image, "png", file);
        return file;
    }

    /**
     * Taps the photo, chooses the gallery in the app's photo dialog and hands the picture back as
     * the app's picker screen returns it.
     */
    static void pickPhoto(Activity screen, int photo, File picture) {
        tap(screen, photo);
        // The tap opened the app's photo dialog, and its gallery entry is clicked there.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_image_selector_photos).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // The gallery entry must start TakePhotoActivity for a result.
        assertEquals(TakePhotoActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The path goes back under the "data" extra, the form in which TakePhotoActivity returns
        // it.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture.getAbsolutePath()));
    }

    /**
     * Taps the photo, chooses the gallery in the app's photo dialog and hands back the picture as
     * the gallery returns it (the data Uri of the pick).
     */
    static void pickFromGallery(Activity screen, int photo, File picture) {
        tap(screen, photo);
        // This dialog's gallery entry has another id than the one pickPhoto clicks.
        ShadowDialog.getLatestDialog().findViewById(R.id.activity_authentication_layout_image_selector_photos).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The gallery answers with a file Uri as the intent's data instead of a path extra.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** A flag the screen keeps (an upload that has finished). */
    static boolean flag(Activity screen, String name) {
        try {
            // getDeclaredField looks only at the screen's own class and not at its superclasses; a
            // missing field is rethrown as IllegalStateException.
            Field field = screen.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.getBoolean(screen);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
