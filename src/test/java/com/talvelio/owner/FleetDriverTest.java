/*
 * Drives DriverListActivity, opened from a vehicle row's bind or change link, together with the
 * driver detail and new-driver screens it starts. The drivers(Intent) helper builds the list and
 * waits for its first rows, so callers can tap rows right away. Each test works through the
 * Screens and FleetTest helpers and then checks the vehicle's driverId on the server. The vehicle
 * list stays alive underneath, so its row is awaited until it shows the new driver. Adding a
 * driver also exercises photo uploads, which the test tracks through the screen's own success
 * flags read by FleetVehicleTest.flag.
 */
package com.talvelio.owner;

import static com.talvelio.owner.FleetTest.row;
import static com.talvelio.owner.FleetTest.serverRow;
import static com.talvelio.owner.FleetTest.serverRows;
import static com.talvelio.owner.FleetTest.tapIn;
import static com.talvelio.owner.FleetTest.text;
import static com.talvelio.owner.FleetTest.vehicles;
import static com.talvelio.owner.FleetVehicleTest.flag;
import static com.talvelio.owner.FleetVehicleTest.pickPhoto;
import static com.talvelio.owner.FleetVehicleTest.picture;
import static com.talvelio.owner.Screens.started;
import static com.talvelio.owner.Screens.tap;
import static com.talvelio.owner.Screens.toast;
import static com.talvelio.owner.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvelio.owner.ui.vehicle.DriverDetailActivity;
import com.talvelio.owner.ui.vehicle.DriverListActivity;
import com.talvelio.owner.ui.vehicle.NewDriverActivity;
import com.talvelio.owner.ui.vehicle.VehicleManageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;

/**
 * Binding or changing a vehicle's driver from the company's drivers, viewing a driver, and adding
 * a driver with ID and licence photos (recognition finds nothing, so the fields are typed).
 */
public class FleetDriverTest extends ServerTest {

    @Test
    public void bindingDriverShowsItInVehicleList() {
        Screens.logIn("13919000003", "test1234");
        VehicleManageActivity list = vehicles();
        // Row 1 is vehicle 19111, whose server row is checked at the end.
        assertEquals("浙B19011", text(row(list, 1), R.id.tv_veh_num));
        tapIn(row(list, 1), R.id.ll_bind_driver);
        DriverListActivity drivers = drivers(started(list, DriverListActivity.class));
        // The list first shows all four drivers of the logged-in company.
        assertEquals(4, drivers(drivers).getAdapter().getItemCount());

        // A search by surname reloads the list, so the single-row result is awaited.
        type(drivers, R.id.et_search_driver, "周");
        tap(drivers, R.id.tv_search_driver);
        await("search", () -> drivers(drivers).getAdapter().getItemCount() == 1);
        tapIn(row(drivers(drivers), 0), R.id.tv_bind_driver);
        await("bound", () -> "绑定司机成功".equals(toast()));
        // Binding closes the driver list. The vehicle list's row updates later and is awaited
        // below.
        assertTrue(drivers.isFinishing());

        // The row shows the driver as name and phone joined by a hyphen.
        await("list shows driver", () -> "周斌-13919200012".equals(text(row(list, 1), R.id.tv_driver_name)));
        assertEquals(19212, serverRow("vehicles", 19111).get("driverId").getAsLong());
    }

    @Test
    public void driversNotApprovedOrAtWorkAreNotBoundAndRowsOpenTheDriver() {
        Screens.logIn("13919000003", "test1234");
        VehicleManageActivity list = vehicles();
        tapIn(row(list, 0), R.id.ll_change_driver);
        DriverListActivity drivers = drivers(started(list, DriverListActivity.class));

        // Row 2 is a driver who is not approved and row 3 is a driver at work. Both are refused
        // with a toast, the list stays open, and no vehicle gets either id (19213 to 19214).
        tapIn(row(drivers(drivers), 2), R.id.tv_bind_driver);
        assertEquals("司机状态异常，无法绑定", toast());
        tapIn(row(drivers(drivers), 3), R.id.tv_bind_driver);
        assertEquals("司机正在工作中,不能进行操作", toast());
        assertFalse(drivers.isFinishing());
        assertTrue(serverRows("vehicles", v -> v.has("driverId") && v.get("driverId").getAsLong() >= 19213
                && v.get("driverId").getAsLong() <= 19214).isEmpty());

        // Tapping the row body opens that driver's detail.
        tapIn(row(drivers(drivers), 0), R.id.ll_parent);
        DriverDetailActivity detail = Robolectric.buildActivity(DriverDetailActivity.class,
                started(drivers, DriverDetailActivity.class)).setup().get();
        assertEquals("司机信息", text(detail, R.id.tv_title));
        assertEquals("钱峰", text(detail, R.id.et_driver_name));
        assertEquals("杭州市公安局交通警察支队", text(detail, R.id.et_create_card_part));
        // The detail is read-only, so its fields are disabled.
        assertFalse(detail.findViewById(R.id.et_driver_name).isEnabled());
    }

    @Test
    public void addingDriverWithPhotosMakesItTheVehiclesDriver() throws IOException {
        Screens.logIn("13919000003", "test1234");
        VehicleManageActivity list = vehicles();
        tapIn(row(list, 0), R.id.ll_change_driver);
        DriverListActivity drivers = drivers(started(list, DriverListActivity.class));
        tap(drivers, R.id.tv_right);
        NewDriverActivity screen = Robolectric.buildActivity(NewDriverActivity.class,
                started(drivers, NewDriverActivity.class)).setup().get();
        // With no photo picked, the first refusal asks for the front of the ID card.
        tap(screen, R.id.btn_next);
        assertEquals("请选择身份证正面", toast());

        pickPhoto(screen, R.id.iv_idcard, picture(screen, "id.png", 0x3366cc));
        // Recognition finds nothing on the generated pictures, so a dialog tells the user to type
        // the fields. It is awaited until its content view exists.
        await("recognition", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content) != null);
        Dialog told = ShadowDialog.getLatestDialog();
        assertEquals("照片信息识别失败,请手动输入", ((TextView) told.findViewById(R.id.dialog_content)).getText().toString());
        // The dialog is closed before picking more photos so that later picks reach the screen.
        told.findViewById(R.id.btn_ok).performClick();
        pickPhoto(screen, R.id.iv_idcard_back, picture(screen, "id_back.png", 0x33cc66));
        pickPhoto(screen, R.id.iv_jia, picture(screen, "licence.png", 0xcc6633));
        pickPhoto(screen, R.id.iv_jia_bcak, picture(screen, "licence_back.png", 0x6633cc));
        pickPhoto(screen, R.id.iv_can_do_card, picture(screen, "permit.png", 0xcccc33));
        type(screen, R.id.et_driver_name, "陆明");
        type(screen, R.id.et_id_card_num, "33010219900909191X");
        // A ten-digit phone number is typed on purpose, so the length refusal comes only after the
        // uploads.
        type(screen, R.id.et_phone_num, "1391920003");
        type(screen, R.id.ed_can_do_card_num, "33010219900909191X");
        // The licence's first day is picked on the screen's picker; its last day is left unpicked.
        OrdersTest.pickDay(screen.findViewById(R.id.et_jia_start_time), 2019, 9, 9);
        // Each upload sets its own boolean field on the screen. Next is tapped only once all five
        // uploads are done, otherwise it would refuse for a pending photo.
        await("uploads", () -> flag(screen, "isSuccessId") && flag(screen, "isSuccessIdBack") && flag(screen, "isSuccessJia")
                && flag(screen, "isSuccessJiaBcak") && flag(screen, "isSuccesscanDoCard"));
        tap(screen, R.id.btn_next);
        assertEquals("请输入11位手机号", toast());
        type(screen, R.id.et_phone_num, "13919200011");
        tap(screen, R.id.btn_next);
        // The phone number of an existing driver is refused by the server.
        await("taken phone refused", () -> "该手机号的司机已添加".equals(toast()));
        type(screen, R.id.et_phone_num, "13919200031");
        tap(screen, R.id.btn_next);
        await("added and bound", screen::isFinishing);
        // Success finishes both the form and the driver list that started it.
        assertTrue(drivers.isFinishing());

        List<JsonObject> added = serverRows("drivers", d -> "13919200031".equals(d.get("phone").getAsString()));
        assertEquals(1, added.size());
        assertEquals("陆明", added.get(0).get("auName").getAsString());
        // The picked day is stored as the licence's first day, and the unpicked last day is absent
        // from the record.
        assertEquals("2019-09-09", added.get(0).get("licenseTimeFrom").getAsString());
        assertFalse(added.get(0).has("licenseTimeTo"));
        // The new driver belongs to the logged-in company, and vehicle 19112 (row 0) now points to
        // him.
        assertEquals(19003, added.get(0).get("companyId").getAsLong());
        assertEquals(added.get(0).get("id").getAsLong(), serverRow("vehicles", 19112).get("driverId").getAsLong());
        await("list shows driver", () -> "陆明-13919200031".equals(text(row(list, 0), R.id.tv_driver_name)));
    }

    private static DriverListActivity drivers(Intent intent) {
        // Builds the list from the given intent and waits for it to hold at least one row.
        DriverListActivity screen = Robolectric.buildActivity(DriverListActivity.class, intent).setup().get();
        await("drivers", () -> drivers(screen).getAdapter().getItemCount() > 0);
        return screen;
    }

    private static RecyclerView drivers(DriverListActivity screen) {
        // The driver rows are kept in the rc_driver RecyclerView.
        return screen.findViewById(R.id.rc_driver);
    }
}
