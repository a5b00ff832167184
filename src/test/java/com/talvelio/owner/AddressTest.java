/*
 * Robolectric tests cover the address screens, checking both the views and the rows in SERVER's
 * "addresses" table. addressScreen logs in, opens the main screen, goes through the Me tab and
 * starts AddressActivity from the intent that tab fires. It keeps the main controller in a field
 * so closeMain can end it. list finds a side's page by its "state" argument. row has the adapter
 * build a fresh row view, so clicks reach the listeners the adapter sets. ContactBook is
 * registered under the contacts authority and answers the editor's contact queries.
 */
package com.talvelio.owner;

import static com.talvelio.owner.Screens.started;
import static com.talvelio.owner.Screens.tap;
import static com.talvelio.owner.Screens.toast;
import static com.talvelio.owner.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.JsonObject;
import com.talvelio.owner.beans.lyb.LybAddress;
import com.talvelio.owner.ui.address.AddressActivity;
import com.talvelio.owner.ui.address.AddressEditerActivity;
import com.talvelio.owner.ui.address.AddressFragment;
import com.talvelio.owner.ui.address.AddressListActivity;
import com.talvelio.owner.ui.address.GetPointActivity;
import com.talvelio.owner.ui.main.MianNewActivity;
import com.talvelio.owner.ui.sendgoods.CreateOrderActivity;
import com.talvelio.owner.utils.InitAddressData;
import com.talvelio.owner.views.SelectAddressViewDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * The company's send and receive addresses: the list of both sides from the Me page, the picker
 * the order form opens, and adding or editing one.
 */
public class AddressTest extends ServerTest {

    /**
     * Set by addressScreen only; it stays null in tests that never open the main screen, which
     * closeMain checks.
     */
    private ActivityController<MianNewActivity> main;

    @After
    public void closeMain() {
        // The main screen's tabs listen on the app's event bus, which outlives the test.
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    @Test
    public void addressesOfBothSidesAreListedAndDeleted() {
        AddressActivity screen = addressScreen("13920000001");
        ListView send = list(screen, AddressFragment.SEND);
        // The list fills asynchronously; the count is read after the wait so the deletion check
        // compares with the real size, not a fixed one.
        await("send addresses", () -> send.getAdapter().getCount() >= 2);
        int count = send.getAdapter().getCount();
        assertEquals("严冬", text(row(send, 1), R.id.tv_address_item_name));
        assertEquals("江苏省南京市江宁区工业大道5号", text(row(send, 1), R.id.tv_address_item_detail));
        assertEquals("磅房", text(row(send, 1), R.id.tv_bang));

        // The receive page's list is read only after its tab is shown, as list needs the
        // fragment's view.
        tap(screen, R.id.tv_address_activity_tab2);
        ListView receive = list(screen, AddressFragment.RECEIVE);
        await("receive addresses", () -> receive.getAdapter().getCount() == 2);
        assertEquals("柳青", text(row(receive, 1), R.id.tv_address_item_name));

        // Delete asks first, then the page reloads without the row.
        row(send, 1).findViewById(R.id.user_item_delete_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        await("deleted", () -> "删除成功".equals(toast()));
        // The send page reloads with one row fewer; with 3 rows before, the wait ends at 2.
        await("reloaded", () -> send.getAdapter().getCount() == count - 1);
        // The deleted row 1 was address 20102, and it is gone from the server table; the receive
        // side keeps its 2 rows.
        assertNull(address(20102));
        assertEquals(2, receive.getAdapter().getCount());
    }

    @Test
    public void subAccountMayNeitherDeleteNorEditAddresses() {
        AddressActivity screen = addressScreen("13920000002");
        ListView send = list(screen, AddressFragment.SEND);
        await("send addresses", () -> send.getAdapter().getCount() > 0);
        // The refusal toast is checked without waiting, so the role check happens before any
        // request goes out.
        row(send, 0).findViewById(R.id.user_item_delete_confirm).performClick();
        assertEquals("子账号无权进行此操作", toast());
        row(send, 0).findViewById(R.id.bt_address_item_edit).performClick();
        assertEquals("子账号无权进行此操作", toast());
        // Neither tap started a screen, and the server row still carries its old name.
        assertNull(Screens.next(screen));
        assertEquals("韩梅", address(20101).get("auName").getAsString());
    }

    @Test
    public void orderFormPicksReceiveAddress() {
        Screens.logIn("13920000001", "test1234");
        CreateOrderActivity form = Robolectric.buildActivity(CreateOrderActivity.class).setup().get();
        tap(form, R.id.rl_create_order_activity_end_address);
        // The form starts the picker for a result; the same intent is handed back with
        // receiveResult so the form matches it to its request.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(AddressListActivity.class.getName(), pick.getComponent().getClassName());
        AddressListActivity picker = Robolectric.buildActivity(AddressListActivity.class, pick).setup().get();
        ListView rows = picker.findViewById(R.id.lv_start_address_fragment_address_list);
        await("receive addresses", () -> rows.getAdapter().getCount() == 2);

        // Tapping a row's detail area returns that address and closes the picker; row 1 is address
        // 20104.
        row(rows, 1).findViewById(R.id.ll_detail).performClick();
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(20104, ((LybAddress) result.getSerializableExtra("address")).getId());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, result);
        assertEquals("陕西省西安市雁塔区科技路9号", text(form.getWindow().getDecorView(), R.id.tv_create_order_activity_end_address));
    }

    @Test
    public void addressIsAddedWithRegionContactAndMapPoint() {
        // Permissions are granted up front so the contact and location paths run without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // Registering ContactBook under the contacts authority routes the editor's contact queries
        // to it.
        Robolectric.setupContentProvider(ContactBook.class, ContactsContract.AUTHORITY);
        AddressActivity screen = addressScreen("13920000001");
        ListView send = list(screen, AddressFragment.SEND);
        await("send addresses", () -> send.getAdapter().getCount() > 0);
        int before = send.getAdapter().getCount();
        tap(screen, R.id.bt_start_address_fragment_address_create_address);
        // The region lists are filled once the create tap has run; they drive the indices picked
        // below.
        assertEquals(Arrays.asList("陕西省", "江苏省", "浙江省"), InitAddressData.provinceNameList);
        assertEquals(Arrays.asList("吴中区", "工业园区"), InitAddressData.DistrictNameList.get(1).get(0));
        Intent add = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The side travels to the editor as the "state" extra.
        assertEquals(AddressFragment.SEND, add.getIntExtra("state", 0));
        ActivityController<AddressEditerActivity> editor = Robolectric.buildActivity(AddressEditerActivity.class, add).setup();
        AddressEditerActivity form = editor.get();

        // The contact comes from the contacts app; the region from the stand-in's lists.
        tap(form, R.id.btn_call);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        Intent contacts = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, contacts.getAction());
        // The returned URI ends in "7", which ContactBook echoes as the contact id. The phone
        // query for contact 7 gives "+86 139 2010 0009", and the saved row's 13920100009 shows the
        // editor's cleaned 11-digit form.
        shadowOf(form).receiveResult(contacts, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        tap(form, R.id.et_city);
        // Each pick opens the next level, titled with the choice before it. Item 1 of the
        // provinces gives 江苏省, item 0 of its cities opens a dialog titled 苏州市, and item 1 of that
        // city's districts gives 工业园区.
        pick("全国", 1);
        pick("江苏省", 0);
        pick("苏州市", 1);
        assertEquals("江苏省苏州市工业园区", text(form.getWindow().getDecorView(), R.id.et_city));
        // The typed radius is stored as the integer 800 in the saved row.
        type(form, R.id.et_radius, "800");

        // The map screen opens; a tap on the map is reverse-geocoded (AMap's answer is given here,
        // as its servers can't be reached) and the point goes back to the form.
        tap(form, R.id.tv_right);
        ActivityController<GetPointActivity> map = Robolectric.buildActivity(GetPointActivity.class,
                started(form, GetPointActivity.class)).setup();
        GetPointActivity point = map.get();
        assertEquals("地图选点", text(point.getWindow().getDecorView(), R.id.tv_title));
        LatLng at = new LatLng(31.3252, 120.7291);
        point.onMapClick(at);
        RegeocodeAddress found = new RegeocodeAddress();
        found.setProvince("江苏省");
        found.setCity("苏州市");
        found.setDistrict("工业园区");
        found.setAdCode("320571");
        found.setFormatAddress("江苏省苏州市工业园区星湖街328号");
        // The reverse-geocode answer is handed to the callback directly with the success code; its
        // query keeps the tapped point's coordinates.
        point.onRegeocodeSearched(new RegeocodeResult(new RegeocodeQuery(new LatLonPoint(at.latitude, at.longitude), 200,
                GeocodeSearch.AMAP), found), AMapException.CODE_AMAP_SUCCESS);
        tap(point, R.id.bt_address);
        assertTrue(point.isFinishing());
        map.pause().stop().destroy();
        // The detail field gets the formatted address with the region prefix removed:
        // 江苏省苏州市工业园区星湖街328号 minus 江苏省苏州市工业园区 leaves 星湖街328号.
        assertEquals("星湖街328号", text(form.getWindow().getDecorView(), R.id.et_detail));

        tap(form, R.id.bt_save);
        await("saved", form::isFinishing);
        // A new address is appended, so it is the last row of the table.
        JsonObject row = SERVER.rows("addresses").get(SERVER.rows("addresses").size() - 1);
        assertEquals("付强", row.get("auName").getAsString());
        assertEquals("13920100009", row.get("phone").getAsString());
        assertEquals(AddressFragment.SEND, row.get("factoryType").getAsInt());
        // The stored complete address is the region text followed by the detail text again.
        assertEquals("江苏省苏州市工业园区星湖街328号", row.get("completeAddress").getAsString());
        assertEquals("320571", row.get("areaCode").getAsString());
        assertEquals(31.3252, row.get("latitude").getAsDouble(), 1e-6);
        assertEquals(800, row.get("radius").getAsInt());
        // Passing the editor's result back to the address screen triggers the reload checked next.
        shadowOf(screen).receiveResult(add, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        await("reloaded", () -> send.getAdapter().getCount() == before + 1);
        editor.pause().stop().destroy();
    }

    @Test
    public void editorChecksFieldsAndServerRefusal() {
        AddressActivity screen = addressScreen("13920000001");
        tap(screen, R.id.tv_address_activity_tab2);
        ListView receive = list(screen, AddressFragment.RECEIVE);
        await("receive addresses", () -> receive.getAdapter().getCount() > 0);
        row(receive, 0).findViewById(R.id.bt_address_item_edit).performClick();
        ActivityController<AddressEditerActivity> editor = Robolectric.buildActivity(AddressEditerActivity.class,
                shadowOf(screen).getNextStartedActivityForResult().intent).setup();
        AddressEditerActivity form = editor.get();
        // Editing an existing receive row opens the form already filled from that row.
        assertEquals("浙江省嘉兴市南湖区", text(form.getWindow().getDecorView(), R.id.et_city));
        assertEquals("方圆", text(form.getWindow().getDecorView(), R.id.et_name));

        type(form, R.id.et_name, "");
        tap(form, R.id.bt_save);
        assertEquals("请输入姓名", toast());
        // Six characters, one over the five-character limit.
        type(form, R.id.et_name, "方家明月清风");
        tap(form, R.id.bt_save);
        assertEquals("姓名不能超过5个字", toast());
        type(form, R.id.et_name, "方明");
        type(form, R.id.et_phone, "1392010");
        tap(form, R.id.bt_save);
        assertEquals("请输入11位手机号码", toast());
        // An 11-digit number passes the local length check, so the refusal comes back from the
        // server; hence the wait and the form still being open.
        type(form, R.id.et_phone, "23920100003");
        tap(form, R.id.bt_save);
        await("refused", () -> "请输入正确的手机号".equals(toast()));
        assertFalse(form.isFinishing());
        type(form, R.id.et_phone, "13920100013");
        tap(form, R.id.bt_save);
        await("saved", form::isFinishing);
        assertEquals("方明", address(20103).get("auName").getAsString());
        assertEquals("浙江省嘉兴市南湖区东栅路8号", address(20103).get("completeAddress").getAsString());
        // The longitude is kept from the stored row, as the text 120.78.
        assertEquals("120.78", address(20103).get("longitude").getAsString());
        editor.pause().stop().destroy();
    }

    @Test
    public void accountantMayNotAddAddresses() {
        AddressActivity screen = addressScreen("13920000010");
        tap(screen, R.id.bt_start_address_fragment_address_create_address);
        ActivityController<AddressEditerActivity> editor = Robolectric.buildActivity(AddressEditerActivity.class,
                shadowOf(screen).getNextStartedActivityForResult().intent).setup();
        // The toast is shown during setup, and the editor finishes itself before any input.
        assertEquals("财务账号无权进行此操作", toast());
        assertTrue(editor.get().isFinishing());
        editor.pause().stop().destroy();
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in, loads the company and opens the address screen from the Me tab. */
    private AddressActivity addressScreen(String phone) {
        Screens.logIn(phone, "test1234");
        main = Robolectric.buildActivity(MianNewActivity.class).setup();
        tap(main.get(), R.id.rb_me);
        tap(main.get(), R.id.ll_use_address);
        // The intent the Me tab fired is replayed into AddressActivity, so the screen gets its
        // real extras.
        return Robolectric.buildActivity(AddressActivity.class, started(main.get(), AddressActivity.class)).setup().get();
    }

    /** The address list of the screen's page of that side. */
    private static ListView list(FragmentActivity screen, int side) {
        // Pages are told apart by their "state" argument, not by position.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof AddressFragment && f.getArguments().getInt("state") == side) {
                return f.getView().findViewById(R.id.lv_start_address_fragment_address_list);
            }
        }
        throw new AssertionError("no page " + side);
    }

    /** The row view the list's adapter makes for that position, with its listeners. */
    private static View row(ListView list, int position) {
        // A null convertView makes the adapter build a new view on each call, detached from the
        // list, so repeated calls give separate views.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Linear search by id; null when absent, which the deletion check relies on.
     */
    private static JsonObject address(long id) {
        for (JsonObject row : SERVER.rows("addresses")) {
            if (row.get("id").getAsLong() == id) {
                return row;
            }
        }
        return null;
    }

    /** Waits for the region dialog of that title and picks the item at the position. */
    private static void pick(String title, int position) {
        // Each level opens a new dialog, so the wait is for the latest dialog to be the region
        // dialog showing this title.
        await(title, () -> ShadowDialog.getLatestDialog() instanceof SelectAddressViewDialog && title.equals(
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.wheel_view_show)));
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.wheel_view_gridView);
        // The click passes a null view and uses the position as the id.
        grid.performItemClick(null, position, position);
    }

    /** The phone's contacts: contact 7 with one number. */
    public static class ContactBook extends Screens.Contacts {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Phone queries are matched by URI prefix. Only the exact selection "contact_id = 7"
            // gets a number; any other selection gets an empty cursor.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor phones = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER});
                if ("contact_id = 7".equals(selection)) {
                    phones.addRow(new Object[] {"+86 139 2010 0009"});
                }
                return phones;
            }
            // Any other URI answers one contact whose id is the URI's last path segment.
            MatrixCursor contact = new MatrixCursor(new String[] {ContactsContract.Contacts._ID, ContactsContract.PhoneLookup.DISPLAY_NAME});
            contact.addRow(new Object[] {uri.getLastPathSegment(), "付强"});
            return contact;
        }
    }
}
