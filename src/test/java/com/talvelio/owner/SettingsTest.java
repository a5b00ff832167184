/*
 * SettingsTest covers the settings screen's manual update check, with and without a network, and
 * the push-message switch. The update check finds nothing new, so a toast is expected and no
 * dialog is shown. The push switch is turned off on the settings screen and then back on from the
 * main screen's me tab, and each time the test checks both JPush's state and the value saved under
 * CAN_RECEIVE_MSG.
 */
package com.talvelio.owner;

import static com.talvelio.owner.Screens.tap;
import static com.talvelio.owner.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.CheckBox;

import com.talvelio.owner.service.GetCompanyService;
import com.talvelio.owner.ui.main.MianNewActivity;
import com.talvelio.owner.ui.userinfo.SettingActivity;
import com.talvelio.owner.utils.SPUtils;
import com.talvelio.owner.utils.UserAccount;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

/**
 * The settings screen: checking for a new version by hand (the pgyer stand-in has none), and turning
 * push messages off and on.
 */
public class SettingsTest extends ServerTest {

    /**
     * Both update tests use this toast text: the first expects it, and the second checks it was
     * never shown.
     */
    private static final String NO_UPDATE = "该版本为最新版本，无需更新";

    @Test
    public void updateCheckFromSettingsFindsNoNewVersion() {
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings, R.id.tv_app_version);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(NO_UPDATE, toast());
        // A shown dialog here would mean the check had offered an update.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void updateCheckWithoutNetworkAsksForOne() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the check stops at the network test and never asks for a version.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings, R.id.tv_app_version);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("没有网络连接，请确保手机能正常连接到网络", toast());
        // showedCustomToast looks for the text in the R.id.context view of the app's own toast
        // view, which is where toast() also reads it.
        assertFalse(ShadowToast.showedCustomToast(NO_UPDATE, R.id.context));
    }

    @Test
    public void pushTurnedOffInSettingsIsKeptAndTurnedOnFromMeTab() {
        // The login gives a stored session and company, which the main screen opened further down
        // needs.
        Screens.logIn("13800000024", "test1234");
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        CheckBox quiet = settings.findViewById(R.id.cb_not_trouble);
        assertFalse(quiet.isChecked());

        quiet.performClick();
        assertEquals("不能接收到消息推送", toast());
        assertTrue(JPushInterface.isPushStopped(settings));
        // The saved value is true while push is stopped; passing false as the default means a
        // value that was never saved would fail this check.
        assertEquals(true, SPUtils.get(settings, "CAN_RECEIVE_MSG", false));

        // The main screen opened again (with the company the login loads) reads the stored setting.
        StartedServices.run(GetCompanyService.class);
        // The main screen is built only after the company is in UserAccount, so it opens as it
        // would after a login.
        await("company", () -> UserAccount.getInstance().getCompany() != null);
        ActivityController<MianNewActivity> main = Robolectric.buildActivity(MianNewActivity.class).setup();
        try {
            // Opening the main screen reads the saved setting and leaves push stopped.
            assertTrue(JPushInterface.isPushStopped(settings));
            tap(main.get(), R.id.rb_me);
            CheckBox meQuiet = main.get().findViewById(R.id.cb_not_trouble);
            // The me tab's switch shares the settings screen's id and starts out ticked, taken
            // from the saved value.
            assertTrue(meQuiet.isChecked());
            meQuiet.performClick();
            assertEquals("可以接收到消息推送", toast());
            assertFalse(JPushInterface.isPushStopped(settings));
            // The default of true makes a missing value fail, so this proves false was actually
            // saved when push was turned back on.
            assertEquals(false, SPUtils.get(settings, "CAN_RECEIVE_MSG", true));
        } finally {
            // Its tabs listen on the app's event bus, which outlives the test.
            main.pause().stop().destroy();
        }
    }
}
