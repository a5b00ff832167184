package com.talvelio.owner;

import static com.talvelio.owner.Screens.started;
import static com.talvelio.owner.Screens.tap;
import static com.talvelio.owner.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvelio.owner.beans.lyb.LybAddress;
import com.talvelio.owner.service.GetCompanyService;
import com.talvelio.owner.ui.address.AddressActivity;
import com.talvelio.owner.ui.address.AddressFragment;
import com.talvelio.owner.ui.address.AddressListActivity;
import com.talvelio.owner.ui.main.MianNewActivity;
import com.talvelio.owner.ui.sendgoods.CreateOrderActivity;
import com.talvelio.owner.utils.UserAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The company's send and receive addresses: the list of both sides from the Me page, the picker
 * the order form opens, and adding or editing one.
 */
public class AddressTest extends ServerTest {

    private ActivityController<MianNewActivity> main;

    @Before
    public void newProcess() throws ReflectiveOperationException {
        Screens.newProcess();
        UserAccount.getInstance().clean();
    }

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
        await("send addresses", () -> send.getAdapter().getCount() == 2);
        assertEquals("严冬", text(row(send, 1), R.id.tv_address_item_name));
        assertEquals("江苏省南京市江宁区工业大道5号", text(row(send, 1), R.id.tv_address_item_detail));
        assertEquals("磅房", text(row(send, 1), R.id.tv_bang));

        tap(screen, R.id.tv_address_activity_tab2);
        ListView receive = list(screen, AddressFragment.RECEIVE);
        await("receive addresses", () -> receive.getAdapter().getCount() == 2);
        assertEquals("柳青", text(row(receive, 1), R.id.tv_address_item_name));

        // Delete asks first, then the page reloads without the row.
        row(send, 1).findViewById(R.id.user_item_delete_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        await("deleted", () -> "删除成功".equals(toast()));
        await("reloaded", () -> send.getAdapter().getCount() == 1);
        assertNull(address(20102));
        assertEquals(2, receive.getAdapter().getCount());
    }

    @Test
    public void subAccountMayNeitherDeleteNorEditAddresses() {
        AddressActivity screen = addressScreen("13920000002");
        ListView send = list(screen, AddressFragment.SEND);
        await("send addresses", () -> send.getAdapter().getCount() == 2);
        row(send, 0).findViewById(R.id.user_item_delete_confirm).performClick();
        assertEquals("子账号无权进行此操作", toast());
        row(send, 0).findViewById(R.id.bt_address_item_edit).performClick();
        assertEquals("子账号无权进行此操作", toast());
        assertNull(Screens.next(screen));
        assertEquals("韩梅", address(20101).get("auName").getAsString());
    }

    @Test
    public void orderFormPicksReceiveAddress() {
        logInWithCompany("13920000001");
        CreateOrderActivity form = Robolectric.buildActivity(CreateOrderActivity.class).setup().get();
        tap(form, R.id.rl_create_order_activity_end_address);
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(AddressListActivity.class.getName(), pick.getComponent().getClassName());
        AddressListActivity picker = Robolectric.buildActivity(AddressListActivity.class, pick).setup().get();
        ListView rows = picker.findViewById(R.id.lv_start_address_fragment_address_list);
        await("receive addresses", () -> rows.getAdapter().getCount() == 2);

        row(rows, 1).findViewById(R.id.ll_detail).performClick();
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(20104, ((LybAddress) result.getSerializableExtra("address")).getId());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, result);
        assertEquals("陕西省西安市雁塔区科技路9号", text(form.getWindow().getDecorView(), R.id.tv_create_order_activity_end_address));
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in, loads the company and opens the address screen from the Me tab. */
    private AddressActivity addressScreen(String phone) {
        logInWithCompany(phone);
        main = Robolectric.buildActivity(MianNewActivity.class).setup();
        tap(main.get(), R.id.rb_me);
        tap(main.get(), R.id.ll_use_address);
        return Robolectric.buildActivity(AddressActivity.class, started(main.get(), AddressActivity.class)).setup().get();
    }

    private static void logInWithCompany(String phone) {
        Screens.logIn(phone, "test1234");
        StartedServices.run(GetCompanyService.class);
        await("company", () -> UserAccount.getInstance().getCompany() != null);
    }

    /** The address list of the screen's page of that side. */
    private static ListView list(FragmentActivity screen, int side) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof AddressFragment && f.getArguments().getInt("state") == side) {
                return f.getView().findViewById(R.id.lv_start_address_fragment_address_list);
            }
        }
        throw new AssertionError("no page " + side);
    }

    /** The row view the list's adapter makes for that position, with its listeners. */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static JsonObject address(long id) {
        for (JsonObject row : SERVER.rows("addresses")) {
            if (row.get("id").getAsLong() == id) {
                return row;
            }
        }
        return null;
    }
}
