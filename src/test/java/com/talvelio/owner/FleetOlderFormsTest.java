/*
 * Exercises the older fleet screens. VehicleListActivity is used both as a plain list and in
 * matching mode; AddVehicleActivity works as a new-driver form and as a vehicle detail;
 * AddDriverActivity is built straight from an intent carrying "AddVehicle" or "Driver"; and
 * AddBankActivity is started from it. Lists are built and read through the FleetOlderTest helpers
 * (list, row, count and confirm), and results are checked on the server through the FleetTest row
 * readers. The form tests walk their checks in order, fixing one field at a time, and read each
 * refusal as a toast: at once for local checks, awaited for the server's. Two company accounts are
 * used, one for the forms and one for search, messaging and matching.
 */
package com.talvelio.owner;

import static com.talvelio.owner.FleetOlderTest.confirm;
import static com.talvelio.owner.FleetOlderTest.count;
import static com.talvelio.owner.FleetOlderTest.list;
import static com.talvelio.owner.FleetOlderTest.row;
import static com.talvelio.owner.FleetTest.serverRow;
import static com.talvelio.owner.FleetTest.serverRows;
import static com.talvelio.owner.FleetTest.tapIn;
import static com.talvelio.owner.FleetTest.text;
import static com.talvelio.owner.FleetVehicleTest.pickFromGallery;
import static com.talvelio.owner.FleetVehicleTest.pickPhoto;
import static com.talvelio.owner.FleetVehicleTest.picture;
import static com.talvelio.owner.FleetVehicleTest.typePlate;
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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvelio.owner.beans.OrderVo;
import com.talvelio.owner.beans.lyb.LybDriver;
import com.talvelio.owner.beans.lyb.LybVehicle;
import com.talvelio.owner.beans.lyb.VehicleAndDriver;
import com.talvelio.owner.ui.vehicle.AddBankActivity;
import com.talvelio.owner.ui.vehicle.AddDriverActivity;
import com.talvelio.owner.ui.vehicle.AddVehicleActivity;
import com.talvelio.owner.ui.vehicle.ShuntActivity;
import com.talvelio.owner.ui.vehicle.VehicleListActivity;
import com.talvelio.owner.utils.JsonUitl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;

/**
 * The older fleet forms: adding a driver with his vehicle from the older list (AddVehicleActivity),
 * viewing a vehicle of that list and changing its driver, and a driver's bank cards (AddBankActivity,
 * from the older add-driver form AddDriverActivity, which nothing opens: started by intent); and the
 * older list's search, call and the refusals of its message and matching calls.
 */
public class FleetOlderFormsTest extends ServerTest {

    @Test
    public void olderListAddsDriverWithVehicleAndCard() throws IOException {
        Screens.logIn("13919000007", "test1234");
        // This company's older list starts with two rows, and a third appears after the addition.
        VehicleListActivity list = olderList();
        tap(list, R.id.AddVehicle);
        // The form is started for a result. Its intent is kept so the result can be fed back to
        // the list later.
        ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        AddVehicleActivity screen = Robolectric.buildActivity(AddVehicleActivity.class, add.intent).setup().get();
        // In new mode the save button reads differently from the detail mode tested below.
        assertEquals("完成", text(screen, R.id.save));
        type(screen, R.id.driverName, "周航");
        type(screen, R.id.driverPhone, "13919200085");
        type(screen, R.id.idCard, "330102198707071939");
        tap(screen, R.id.driverVehicle);
        // The plate is entered through typePlate, and the newline ends the entry.
        typePlate(screen, "浙G19085\n");
        type(screen, R.id.idBankCard, "6228481908000024");
        type(screen, R.id.idBankName, "周航");
        type(screen, R.id.et_bank_id_card_num, "330102198707071939");
        // Both photos are picked from the gallery, and both are needed before the save can pass.
        pickFromGallery(screen, R.id.DriverLicense, picture(screen, "driver.png", 0x3366cc));
        pickFromGallery(screen, R.id.VehicleLicense, picture(screen, "vehicle.png", 0x33cc66));
        tap(screen, R.id.save);
        // Saving first asks for confirmation, and the submission follows OK.
        confirm("确定添加车辆？");
        await("added", screen::isFinishing);
        // The success toast is read after the form finishes.
        assertEquals("信息提交成功，待审核通过后，可进行配单操作。", toast());

        List<JsonObject> drivers = serverRows("drivers", d -> "13919200085".equals(d.get("phone").getAsString()));
        assertEquals(1, drivers.size());
        assertEquals(1, drivers.get(0).get("state").getAsInt());
        // Stored photo names start with a prefix for their kind followed by the driver's phone.
        assertTrue(drivers.get(0).get("licensePic").getAsString().startsWith("driver_image_13919200085_"));
        JsonObject vehicle = serverRow("vehicles", drivers.get(0).get("vehicleId").getAsLong());
        assertEquals("浙G19085", vehicle.get("number").getAsString());
        assertTrue(vehicle.get("licensePic").getAsString().startsWith("license_image_13919200085_"));
        // The card is looked up by the new driver's id.
        JsonObject card = serverRows("driverBanks", b -> b.get("userId").getAsLong() == drivers.get(0).get("id").getAsLong()).get(0);
        assertEquals("6228481908000024", card.get("bankCard").getAsString());
        assertEquals("周航", card.get("bankUserName").getAsString());

        // The list reloads only once it receives RESULT_OK for the saved intent. The new row is
        // appended as the last one, at index 2.
        shadowOf(list).receiveResult(add.intent, Activity.RESULT_OK, null);
        await("list shows it", () -> count(list) == 3);
        // The older list shows the driver's name in parentheses.
        assertEquals("(周航)", text(row(list, 2), R.id.driverName));
    }

    @Test
    public void olderVehicleFormRefusesMissingFieldsAndTakenPlate() throws IOException {
        Screens.logIn("13919000007", "test1234");
        VehicleListActivity list = olderList();
        tap(list, R.id.AddVehicle);
        AddVehicleActivity screen = Robolectric.buildActivity(AddVehicleActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        // The checks run in order: missing phone, a ten-digit phone, missing name, then the ID
        // number.
        tap(screen, R.id.save);
        assertEquals("请输入司机手机号", toast());
        type(screen, R.id.driverPhone, "1391920008");
        tap(screen, R.id.save);
        assertEquals("您输入的手机号位数有误", toast());
        type(screen, R.id.driverPhone, "13919200087");
        tap(screen, R.id.save);
        assertEquals("请输入司机姓名", toast());
        type(screen, R.id.driverName, "韦东");
        tap(screen, R.id.save);
        assertEquals("请输入司机正确的身份证号", toast());
        type(screen, R.id.idCard, "330102198707071939");
        type(screen, R.id.idBankCard, "6228481908000024");
        tap(screen, R.id.save);
        // A card number without a holder name is refused.
        assertEquals("请输入开户人姓名", toast());
        // Clearing the card number removes the need for holder details.
        type(screen, R.id.idBankCard, "");
        tap(screen, R.id.save);
        confirm("确定添加车辆？");
        // The missing driver-licence photo is checked only after confirming.
        assertEquals("请选择驾驶证照片", toast());

        tap(screen, R.id.driverVehicle);
        typePlate(screen, "浙G19082\n");
        pickFromGallery(screen, R.id.DriverLicense, picture(screen, "driver.png", 0x3366cc));
        pickFromGallery(screen, R.id.VehicleLicense, picture(screen, "vehicle.png", 0x33cc66));
        tap(screen, R.id.save);
        confirm("确定添加车辆？");
        // This plate already belongs to one of the company's vehicles. The server refuses it, the
        // form stays open and no driver is created.
        await("refused", () -> "该车牌号已被添加".equals(toast()));
        assertFalse(screen.isFinishing());
        assertTrue(serverRows("drivers", d -> "13919200087".equals(d.get("phone").getAsString())).isEmpty());
    }

    @Test
    public void olderListShowsVehicleAndChangesItsDriver() {
        Screens.logIn("13919000007", "test1234");
        VehicleListActivity list = olderList();
        // Tapping row 0 opens the form in detail mode for that vehicle.
        tapIn(row(list, 0), R.id.item);
        AddVehicleActivity screen = Robolectric.buildActivity(AddVehicleActivity.class, started(list, AddVehicleActivity.class)).setup().get();
        assertEquals("车辆详情", text(screen, R.id.title));
        assertEquals("浙G19081", text(screen, R.id.driverVehicle));
        tap(screen, R.id.save);
        // Saving the unchanged detail checks its plate, which is reported as already added.
        await("plate checked", () -> "该车辆已添加，请勿重复添加".equals(toast()));

        // Tapping EdBankCard turns the detail into an editable form, and the save button's label
        // changes to match.
        tap(screen, R.id.EdBankCard);
        assertEquals("提交", text(screen, R.id.save));
        type(screen, R.id.driverPhone, "13919200082");
        type(screen, R.id.driverName, "孙浩然");
        type(screen, R.id.idCard, "330102198505051913");
        tap(screen, R.id.save);
        confirm("确定修改车辆？");
        // A phone number belonging to another driver is refused.
        await("phone of another driver", () -> "该手机号的司机已添加".equals(toast()));
        type(screen, R.id.driverPhone, "13919200081");
        type(screen, R.id.idBankCard, "6228481908000081");
        type(screen, R.id.idBankName, "孙浩然");
        type(screen, R.id.et_bank_id_card_num, "330102198505051913");
        tap(screen, R.id.save);
        confirm("确定修改车辆？");
        // With the driver's own phone and a card, the change goes through and the form finishes.
        await("changed", screen::isFinishing);
        assertEquals("信息提交成功，待审核通过后，可进行配单操作。", toast());
        JsonObject card = serverRows("driverBanks", b -> b.get("userId").getAsLong() == 19281).get(0);
        assertEquals("6228481908000081", card.get("bankCard").getAsString());
        assertEquals("孙浩然", card.get("bankUserName").getAsString());
        JsonObject driver = serverRow("drivers", 19281);
        assertEquals("孙浩然", driver.get("auName").getAsString());
        // The changed driver is back in state 1, as a newly added driver is.
        assertEquals(1, driver.get("state").getAsInt());
        assertEquals(19281, serverRow("vehicles", 19181).get("driverId").getAsLong());
    }

    @Test
    public void olderVehicleViewChecksAnotherPlateAndTurnsToTheDriverForm() {
        Screens.logIn("13919000007", "test1234");
        VehicleListActivity list = olderList();
        tapIn(row(list, 1), R.id.item);
        AddVehicleActivity screen = Robolectric.buildActivity(AddVehicleActivity.class, started(list, AddVehicleActivity.class)).setup().get();
        assertEquals("浙G19082", text(screen, R.id.driverVehicle));
        tap(screen, R.id.driverVehicle);
        // A seven-character plate is refused locally.
        typePlate(screen, "浙G1908\n");
        tap(screen, R.id.save);
        assertEquals("请输入正确车牌号", toast());
        tap(screen, R.id.driverVehicle);
        // The typed character is added to the plate already there, which completes it.
        typePlate(screen, "9\n");
        assertEquals("浙G19089", text(screen, R.id.driverVehicle));
        tap(screen, R.id.save);
        // A plate the server does not know turns the form into the driver form and hides the
        // vehicle section.
        await("unknown plate", () -> "请继续完善信息！".equals(toast()));
        assertEquals("提交", text(screen, R.id.save));
        assertEquals(View.GONE, screen.findViewById(R.id.vehicleLayout).getVisibility());
    }

    @Test
    public void newDriversCardIsAddedOnceTheDriverIs() throws IOException {
        Screens.logIn("13919000007", "test1234");
        // The form gets vehicle 19182 wrapped in VehicleAndDriver, with no driver yet.
        AddDriverActivity screen = addDriver(19182);
        tap(screen, R.id.tv_add_bank);
        AddBankActivity bank = Robolectric.buildActivity(AddBankActivity.class, started(screen, AddBankActivity.class)).setup().get();
        type(bank, R.id.et_bank_name, "冯磊");
        type(bank, R.id.et_bank_id_num, "330102198707071939");
        type(bank, R.id.et_bank_num, "6228481908000024");
        tap(bank, R.id.btn_add_bank);
        // The card form finishes at once. Cards for a driver who is not yet saved stay in the
        // driver form's list.
        assertTrue(bank.isFinishing());
        tap(screen, R.id.tv_add_bank);
        AddBankActivity second = Robolectric.buildActivity(AddBankActivity.class, started(screen, AddBankActivity.class)).setup().get();
        type(second, R.id.et_bank_name, "冯磊");
        type(second, R.id.et_bank_id_num, "330102198707071939");
        type(second, R.id.et_bank_num, "6217001908000080");
        tap(second, R.id.btn_add_bank);
        RecyclerView cards = screen.findViewById(R.id.rc_driver_bank);
        // Both cards are listed in the order they were added.
        assertEquals(2, cards.getAdapter().getItemCount());
        assertEquals("冯磊", text(FleetTest.row(cards, 0), R.id.tv_name));

        type(screen, R.id.et_driver_name, "冯磊");
        type(screen, R.id.et_driver_phone, "13919200086");
        type(screen, R.id.et_driver_idcard, "330102198707071939");
        pickPhoto(screen, R.id.iv_veh_lise, picture(screen, "licence.png", 0x3366cc));
        // Saving the driver form submits the driver and then the two cards gathered above.
        tap(screen, R.id.btn_add);
        await("card added", screen::isFinishing);
        // The last toast is the one for binding the cards.
        assertEquals("银行卡绑定成功", toast());
        JsonObject driver = serverRows("drivers", d -> "13919200086".equals(d.get("phone").getAsString())).get(0);
        long id = driver.get("id").getAsLong();
        assertEquals(id, serverRow("vehicles", 19182).get("driverId").getAsLong());
        List<JsonObject> added = serverRows("driverBanks", b -> b.get("userId").getAsLong() == id);
        assertEquals(2, added.size());
        // The server holds the cards in the order they were added.
        assertEquals("6228481908000024", added.get(0).get("bankCard").getAsString());
        assertEquals("6217001908000080", added.get(1).get("bankCard").getAsString());
    }

    @Test
    public void driversCardsAreListedAddedAndDeleted() {
        Screens.logIn("13919000007", "test1234");
        LybDriver driver = JsonUitl.stringToObject(serverRow("drivers", 19282).toString(), LybDriver.class);
        // Given an existing driver under "Driver", the form loads that driver's cards from the
        // server.
        AddDriverActivity screen = Robolectric.buildActivity(AddDriverActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddDriverActivity.class).putExtra("Driver", driver)).setup().get();
        RecyclerView cards = screen.findViewById(R.id.rc_driver_bank);
        await("cards", () -> cards.getAdapter().getItemCount() == 1);
        assertEquals("钱进", text(FleetTest.row(cards, 0), R.id.tv_name));
        tapIn(FleetTest.row(cards, 0), R.id.cl_bank_item);
        AddBankActivity shown = Robolectric.buildActivity(AddBankActivity.class, started(screen, AddBankActivity.class)).setup().get();
        assertEquals("6222021908000016", text(shown, R.id.et_bank_num));
        // An existing card opens read-only, without the add button.
        assertEquals(View.GONE, shown.findViewById(R.id.btn_add_bank).getVisibility());

        tap(screen, R.id.tv_add_bank);
        AddBankActivity bank = Robolectric.buildActivity(AddBankActivity.class, started(screen, AddBankActivity.class)).setup().get();
        type(bank, R.id.et_bank_name, "钱小进");
        type(bank, R.id.et_bank_id_num, "330102198606061926");
        type(bank, R.id.et_bank_num, "621700190800001013");
        tap(bank, R.id.btn_add_bank);
        // A holder other than the driver is refused by the server, and the form stays open for
        // another try.
        await("refused", () -> "持卡人须为司机本人".equals(toast()));
        type(bank, R.id.et_bank_name, "钱进");
        tap(bank, R.id.btn_add_bank);
        await("added", bank::isFinishing);
        assertEquals("添加银行卡成功.", toast());
        // After the add, the driver form reloads its cards from the server.
        await("list reloaded", () -> cards.getAdapter().getItemCount() == 2);
        assertEquals(2, serverRows("driverBanks", b -> b.get("userId").getAsLong() == 19282).size());

        tapIn(FleetTest.row(cards, 0), R.id.bt_del);
        await("deleted", () -> "解绑银行卡成功".equals(toast()));
        await("list reloaded", () -> cards.getAdapter().getItemCount() == 1);
        // Deleting row 0 removes card 19581 from the server.
        assertTrue(serverRows("driverBanks", b -> b.get("id").getAsLong() == 19581).isEmpty());
    }

    @Test
    public void bankFormRefusesWrongHolderIdAndCard() {
        Screens.logIn("13919000007", "test1234");
        AddDriverActivity screen = addDriver(19182);
        tap(screen, R.id.tv_add_bank);
        AddBankActivity bank = Robolectric.buildActivity(AddBankActivity.class, started(screen, AddBankActivity.class)).setup().get();
        // Each entry holds a name, an ID number, a card number and the toast expected for them.
        // Each one gets a step further than the last: a non-Chinese name, a short ID, an ID whose
        // last character fails the check, a short card number, and a card number that differs from
        // the valid one above only in its last digit.
        String[][] entries = {
            {"", "", "", "请输入持卡人姓名"},
            {"Feng", "", "", "请输入正确的姓名"},
            {"冯磊", "", "", "请输入身份证号"},
            {"冯磊", "3301021987", "", "请输入15位或18位身份证号"},
            {"冯磊", "330102198707071930", "", "请输入正确的身份证号码"},
            {"冯磊", "330102198707071939", "", "请输入您的银行卡号"},
            {"冯磊", "330102198707071939", "622848190800", "请检查您的银行卡号码，重新输入"},
            {"冯磊", "330102198707071939", "6228481908000025", "请输入正确的银行卡号码"},
        };
        for (String[] entry : entries) {
            // All three fields are retyped in every round, so no value carries over from the round
            // before.
            type(bank, R.id.et_bank_name, entry[0]);
            type(bank, R.id.et_bank_id_num, entry[1]);
            type(bank, R.id.et_bank_num, entry[2]);
            tap(bank, R.id.btn_add_bank);
            assertEquals(entry[3], toast());
        }
        assertFalse(bank.isFinishing());
        // No refused entry reached the driver form's card list.
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rc_driver_bank)).getAdapter().getItemCount());
    }

    @Test
    public void olderListSearchesAndCallsADriver() {
        Screens.logIn("13919000008", "test1234");
        VehicleListActivity list = olderList();
        // This company's list starts with two rows.
        assertEquals(2, count(list));
        type(list, R.id.edTextSearch, "宋");
        tap(list, R.id.buttonSearch);
        await("found", () -> count(list) == 1);
        assertEquals("(宋超)", text(row(list, 0), R.id.driverName));
        tapIn(row(list, 0), R.id.callDriverPhone);
        // The call button opens a dialog showing the driver's phone. It is dismissed so that the
        // next dialogs are the latest ones.
        assertEquals("13919200091", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dail_phone)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        type(list, R.id.edTextSearch, "浙Z");
        tap(list, R.id.buttonSearch);
        // A search that finds nothing shows the empty text instead of rows.
        await("nothing found", () -> "没有您要搜索的司机，赶紧去添加吧！".equals(text(list, R.id.textNull)));
        // Clearing the search reloads all rows.
        tap(list, R.id.deleteSearch);
        await("all again", () -> count(list) == 2);
    }

    @Test
    public void olderListReportsRefusedMessageAndMatch() {
        Screens.logIn("13919000008", "test1234");
        VehicleListActivity list = olderList();
        tapIn(row(list, 1), R.id.selectBoxAndNumber);
        tap(list, R.id.save);
        confirm("您确定要给所选车辆发送信息吗？");
        // After confirming, the list starts ShuntActivity for the selected vehicles. Empty content
        // is refused locally.
        ShuntActivity shunt = Robolectric.buildActivity(ShuntActivity.class, started(list, ShuntActivity.class)).setup().get();
        tap(shunt, R.id.feedback_submit);
        assertEquals("请输入您要编辑的内容...", toast());
        type(shunt, R.id.feedback_content, "明天停运");
        tap(shunt, R.id.feedback_submit);
        // The server refuses the message because the selected vehicle has no driver it can send
        // to.
        await("refused", () -> "发送失败：所选车辆没有可发送的司机".equals(toast()));
        assertFalse(shunt.isFinishing());

        // Only the goods number is set. That is enough to open the list in matching mode.
        OrderVo goods = new OrderVo();
        goods.setGoodNo("G1933100001");
        VehicleListActivity match = list(new Intent(RuntimeEnvironment.getApplication(), VehicleListActivity.class).putExtra("OrderVo", goods));
        tapIn(row(match, 0), R.id.selectBoxAndNumber);
        tap(match, R.id.save);
        confirm("您确定要给所选车辆配单吗？");
        await("result shown", () -> ShadowDialog.getLatestDialog().findViewById(R.id.zhidaole) != null);
        // The result dialog lists each failure after the driver's phone, and no order is made for
        // the listing.
        assertEquals("\n失败消息：\n13919200091 剩余车辆数为0,不能配单\n",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        assertTrue(serverRows("orders", o -> o.has("goodsId") && o.get("goodsId").getAsLong() == 19331).isEmpty());
    }

    // ------------------------------------------------------------------ helpers

    private static VehicleListActivity olderList() {
        // The older list as the plain screen, with no extras.
        return list(new Intent(RuntimeEnvironment.getApplication(), VehicleListActivity.class));
    }

    /** The older add-driver form for the company's vehicle, as a vehicle screen would start it. */
    private static AddDriverActivity addDriver(long vehicleId) {
        VehicleAndDriver vehicle = new VehicleAndDriver();
        // The vehicle's server row becomes the LybVehicle inside the wrapper that the form reads.
        vehicle.setVehicle(JsonUitl.stringToObject(serverRow("vehicles", vehicleId).toString(), LybVehicle.class));
        return Robolectric.buildActivity(AddDriverActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddDriverActivity.class).putExtra("AddVehicle", vehicle)).setup().get();
    }
}
