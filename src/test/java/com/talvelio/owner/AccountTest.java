/*
 * Robolectric tests drive the settings screen through the Screens helpers, with the server from
 * ServerTest answering the requests. The switch test logs in twice to hold two saved accounts. It
 * keeps one home screen alive across the switch so it can check that screen's title afterwards.
 * The logout test confirms the dialog, runs the posted work on the main looper, and then checks
 * the session, the stored account list and the next login screen.
 */
package com.talvelio.owner;

import static com.talvelio.owner.Screens.next;
import static com.talvelio.owner.Screens.started;
import static com.talvelio.owner.Screens.tap;
import static com.talvelio.owner.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talvelio.owner.ui.login.MyLoginActivity;
import com.talvelio.owner.ui.main.AgreeActivity;
import com.talvelio.owner.ui.main.MianNewActivity;
import com.talvelio.owner.ui.usercenter.UserListActivity;
import com.talvelio.owner.ui.userinfo.SettingActivity;
import com.talvelio.owner.utils.SPUtils;
import com.talvelio.owner.utils.UserAccount;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The session from the settings screen: switching to another saved account and logging out.
 */
public class AccountTest extends ServerTest {

    /** Opens the switch-account screen from the settings. */
    private static UserListActivity openUserList() {
        // A new settings screen is built on each call, so the helper still works after the session
        // changes; the intent that settings starts is replayed so the list gets the same extras.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings, R.id.tv_change_user);
        Intent intent = started(settings, UserListActivity.class);
        return Robolectric.buildActivity(UserListActivity.class, intent).setup().get();
    }

    /** The row of the saved account with this phone. */
    private static View row(UserListActivity list, String phone) {
        // Only rows the RecyclerView has already attached are searched; the label is matched by
        // its ending, so the phone must sit at its end.
        RecyclerView rows = list.findViewById(R.id.rv_user);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_own_name)).getText().toString().endsWith(phone)) {
                return row;
            }
        }
        // Failing with the phone named makes a missing account plain instead of returning null to
        // the caller.
        throw new AssertionError("no saved account " + phone);
    }

    @Test
    public void switchToAnotherSavedAccount() {
        Screens.logIn("13800000001", "test1234");
        // A second account is added from the switch screen: it logs out and opens the login screen.
        UserListActivity first = openUserList();
        tap(first, R.id.btn_add_user);
        started(first, MyLoginActivity.class);
        assertFalse(UserAccount.getInstance().isLogin());
        Screens.logIn("13800000015", "test1234");
        // This home screen is built under the second account and kept until the end, so the title
        // check below sees whether the same instance follows the switch.
        ActivityController<MianNewActivity> home = Robolectric.buildActivity(MianNewActivity.class).setup();
        assertEquals("陈刚货运部", ((TextView) home.get().findViewById(R.id.tv_title)).getText().toString());

        UserListActivity list = openUserList();
        // The checkbox marks the account of the current session, which here is the last one logged
        // in.
        assertTrue(((CheckBox) row(list, "13800000015").findViewById(R.id.cb_choose)).isChecked());
        assertFalse(((CheckBox) row(list, "13800000001").findViewById(R.id.cb_choose)).isChecked());
        // Services started by the logins so far are cleared from the application's record before
        // the switch runs.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        row(list, "13800000001").performClick();
        // The switch completes asynchronously, so the test polls for its success toast rather than
        // asserting at once.
        await("switch", () -> "切换成功".equals(toast()));

        assertTrue(list.isFinishing());
        // Id 1 belongs to the account with phone 13800000001, the one the row tap switched to.
        assertEquals(1L, UserAccount.getInstance().getUser().getId());
        // Home shows the company of the account switched to once it is loaded, not the last one's.
        Screens.companyLoads();
        await("home shows the second company", () -> "示例物流有限公司".equals(
                ((TextView) home.get().findViewById(R.id.tv_title)).getText().toString()));
        // The home controller was kept open across the test, so its lifecycle is ended here.
        home.pause().stop().destroy();
    }

    @Test
    public void logOutClearsSessionAndOpensAgreement() {
        Screens.logIn("13800000001", "test1234");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings, R.id.tv_login_out);
        // The logout tap opens a confirm dialog; the OK button inside it does the work.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.findViewById(R.id.dialog_ok).performClick();
        // Work posted by the OK click runs only when the main looper is idled, so the checks below
        // come after it.
        shadowOf(Looper.getMainLooper()).idle();

        started(settings, AgreeActivity.class);
        assertTrue(settings.isFinishing());
        assertFalse(UserAccount.getInstance().isLogin());
        assertEquals("", SPUtils.get(settings, "accounts_user_pref", ""));
        // The next login screen asks again instead of logging in with the old session.
        Activity login = Robolectric.buildActivity(MyLoginActivity.class).setup().get();
        assertNull(next(login));
    }
}
