/*
 * The background services that refresh the stored session are driven here by hand. A test logs in,
 * runs the service the app started through StartedServices or Robolectric.buildService, waits on
 * the main looper for the reply to land, and then checks UserAccount, a broadcast, or the company
 * data the server holds. The user-refresh tests reopen the login screen with the session still
 * stored, which goes straight on to the main screen and starts GetUpDateUserService. The throttle
 * test sets KamoApp.UpDataMs directly and counts service starts instead of running them.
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

import android.content.Intent;

import com.google.gson.JsonObject;
import com.talvelio.owner.app.KamoApp;
import com.talvelio.owner.beans.lyb.LybCompany;
import com.talvelio.owner.service.GetCompanyService;
import com.talvelio.owner.service.GetUpDateUserService;
import com.talvelio.owner.service.UploadAuthService;
import com.talvelio.owner.ui.login.MyLoginActivity;
import com.talvelio.owner.ui.main.MianNewActivity;
import com.talvelio.owner.ui.userinfo.ModifyEmailActivity;
import com.talvelio.owner.ui.userinfo.ModifyLogInPsActivity;
import com.talvelio.owner.utils.UserAccount;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/**
 * The background services that bring the stored session up to date: the company profile loaded
 * after a login (GetCompanyService) and the user refresh (GetUpDateUserService) that a reopened
 * session and the screens start, and the company verification sent in the background with its
 * photos (UploadAuthService).
 */
public class ServicesTest extends ServerTest {

    @Test
    public void loginLoadsAndStoresTheCompanyProfile() {
        // The login is done by hand here rather than with Screens.logIn, so that the test itself
        // runs the company load and can wait for the main screen after it.
        MyLoginActivity login = Robolectric.buildActivity(MyLoginActivity.class).setup().get();
        type(login, R.id.edt_user_name, "13800000024");
        type(login, R.id.edt_user_passwd, "test1234");
        login.findViewById(R.id.cb_agree).performClick();
        tap(login, R.id.btn_login);
        // Only once the company load has run does the login screen open the main screen, so the
        // await below depends on this step.
        StartedServices.run(GetCompanyService.class);
        await("company stored, then the main screen", () -> Screens.next(login) != null);
        started(login, MianNewActivity.class);

        // clean drops the in-memory user and company, so the company read next has to come from
        // what the login stored rather than from memory.
        UserAccount.getInstance().clean();
        LybCompany company = UserAccount.getInstance().getCompany();
        assertEquals("林峰物流", company.getAuName());
        assertEquals(1, company.getPayChannel());
        assertEquals("7777000000000024", company.getGdAccount());
    }

    @Test
    public void verificationServiceUploadsBothPhotosAndSubmitsTheCompany() throws IOException {
        MyLoginActivity login = Screens.logIn("13800000021", "test1234");
        Intent start = new Intent(login, UploadAuthService.class)
                .putExtra("id_photo", FleetVehicleTest.picture(login, "id.png", 0x3366cc))
                .putExtra("business_photo", FleetVehicleTest.picture(login, "licence.png", 0xcc6633))
                .putExtra("company_name", "新星物流");
        // The service is created and given one start command (flags 0, start id 1) right away, in
        // place of the system starting it.
        Robolectric.buildService(UploadAuthService.class, start).create().startCommand(0, 1);
        // Success is seen only as the broadcast with UploadAuthService.authOkAction among those
        // the application sent.
        await("submitted", () -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(sent -> UploadAuthService.authOkAction.equals(sent.getAction())));

        // The stand-in takes the verification only with both photos in its OSS store.
        JsonObject company = Screens.server("/web/v1/zx/company/getCompanyById?id=21").getAsJsonObject();
        // The state, the name sent in the extras, and the licence photo stored as KamoApp.BL_PIC
        // show that the server accepted the full submission.
        assertEquals(1, company.get("state").getAsInt());
        assertEquals("新星物流", company.get("auName").getAsString());
        assertEquals(KamoApp.BL_PIC, company.get("businessLicense").getAsString());
    }

    @Test
    public void reopenedSessionRefreshesTheUserFromServer() {
        Screens.logIn("13800000024", "test1234");
        ModifyEmailActivity email = Robolectric.buildActivity(ModifyEmailActivity.class).setup().get();
        type(email, R.id.Modify_Mailbox_content, "lin.feng@newmail.cn");
        tap(email, R.id.activity_received_code_layout_ok);
        await("email changed", () -> "修改成功".equals(toast()));
        // The change succeeded on the server, yet the in-memory user still holds the old email;
        // only the refresh below brings in the new one.
        assertEquals("linfeng@example.com", UserAccount.getInstance().getUser().getEmail());

        // The app opened again: the login screen finds the session and goes on, refreshing the user.
        MyLoginActivity login = Robolectric.buildActivity(MyLoginActivity.class).setup().get();
        // With the session still stored, the login screen starts the main screen as it is created,
        // without a login.
        started(login, MianNewActivity.class);
        StartedServices.run(GetUpDateUserService.class);
        // The new email appears only once GetUpDateUserService has run and its reply has landed.
        await("user refreshed", () -> "lin.feng@newmail.cn".equals(UserAccount.getInstance().getUser().getEmail()));
        assertTrue(UserAccount.getInstance().isLogin());
    }

    @Test
    public void screensStartTheRefreshAtMostEveryTenMinutes() {
        // Nine minutes since the last refresh is less than ten, so upUserData starts nothing.
        KamoApp.UpDataMs = System.currentTimeMillis() - 9 * 60 * 1000;
        KamoApp.upUserData();
        assertFalse(StartedServices.started(GetUpDateUserService.class));

        // Eleven minutes is past the limit, so the refresh service is started.
        KamoApp.UpDataMs = System.currentTimeMillis() - 11 * 60 * 1000;
        KamoApp.upUserData();
        assertTrue(StartedServices.started(GetUpDateUserService.class));

        // The ten minutes count again from this refresh.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        KamoApp.upUserData();
        // Nothing starts, so the call before must have reset UpDataMs to the time of that refresh.
        assertFalse(StartedServices.started(GetUpDateUserService.class));
    }

    @Test
    public void refreshRefusedAfterPasswordChangeEndsTheSession() {
        Screens.logIn("13800000025", "test1234");
        ModifyLogInPsActivity change = Robolectric.buildActivity(ModifyLogInPsActivity.class).setup().get();
        type(change, R.id.et_original_password, "test1234");
        type(change, R.id.et_first_password, "change77");
        type(change, R.id.et_second_password, "change77");
        tap(change, R.id.btn_submit);
        // The new password is set on the server while the stored session still holds the state
        // from before the change.
        await("password changed", () -> "修改密码成功".equals(toast()));

        MyLoginActivity login = Robolectric.buildActivity(MyLoginActivity.class).setup().get();
        started(login, MianNewActivity.class);
        StartedServices.run(GetUpDateUserService.class);
        // After the change the server refuses the refresh, and the app shows its refusal toast.
        await("refusal", () -> "更新用户信息失败：账号或密码错误".equals(toast()));

        assertFalse(UserAccount.getInstance().isLogin());
        // The login screen is started from the application context rather than by a screen, so it
        // is read from the application's record.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
