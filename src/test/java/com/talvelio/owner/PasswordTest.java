/*
 * Checks the login password against the test server in three ways: a reset with an SMS code on
 * either forgot-password screen, a change from the settings while logged in, and the refusals of
 * each. The reset helper runs the whole SMS flow, reading the code the server last sent through
 * FreightServer.lastCode. serverAccepts then asks the server whether the old and the new password
 * still log in. Screens reached from another screen are built from the intent that screen started,
 * so its extras are kept. The tests that do change a password each use a phone number that no
 * other test here uses.
 */
package com.talvelio.owner;

import static com.talvelio.owner.Screens.next;
import static com.talvelio.owner.Screens.serverAccepts;
import static com.talvelio.owner.Screens.started;
import static com.talvelio.owner.Screens.tap;
import static com.talvelio.owner.Screens.toast;
import static com.talvelio.owner.Screens.type;
import static com.talvelio.owner.Screens.wrong;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talvelio.owner.ui.login.MyLoginActivity;
import com.talvelio.owner.ui.userinfo.ForgetLogInPsActivity;
import com.talvelio.owner.ui.userinfo.ModifyLogInPsActivity;
import com.talvelio.owner.ui.userinfo.MyForgetLogInPsActivity;
import com.talvelio.owner.ui.userinfo.SettingActivity;
import com.talvelio.standin.FreightServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

/**
 * The login password: reset with an SMS code when it is forgotten (the screen the login screen
 * opens, and the one the host starts), and changed from the settings while logged in.
 */
public class PasswordTest extends ServerTest {

    /** On a reset screen: asks for the code, then types it and the new password and submits. */
    private static void reset(Activity screen, String phone, String password) {
        type(screen, R.id.et_register_activity_phone, phone);
        // The code has to be requested first, because lastCode reads the one the server has just
        // sent for this phone.
        tap(screen, R.id.bt_register_activity_get_auth);
        await("SMS code", () -> "验证码发送成功".equals(toast()));
        type(screen, R.id.et_register_activity_auth, FreightServer.lastCode(phone));
        type(screen, R.id.et_register_activity_password, password);
        tap(screen, R.id.bt_regiester_activity_regist);
        // The helper only waits for the success toast, and callers check the screen closing and
        // the server's passwords themselves.
        await("reset", () -> "修改密码成功".equals(toast()));
    }

    @Test
    public void forgottenPasswordResetFromLoginScreen() throws IOException {
        MyLoginActivity login = Robolectric.buildActivity(MyLoginActivity.class).setup().get();
        // bt_jump starts the reset screen, and started gives back the intent the login screen
        // fired for ForgetLogInPsActivity.
        tap(login, R.id.bt_jump);
        Intent intent = started(login, ForgetLogInPsActivity.class);
        ForgetLogInPsActivity screen = Robolectric.buildActivity(ForgetLogInPsActivity.class, intent).setup().get();

        reset(screen, "13800000012", "reset123");
        await("screen closes", screen::isFinishing);
        // The old password must now fail and the new one succeed on the server, not just on the
        // screen.
        assertFalse(serverAccepts("13800000012", "test1234"));
        assertTrue(serverAccepts("13800000012", "reset123"));
    }

    @Test
    public void forgottenPasswordResetOnScreenTheHostStarts() throws IOException {
        // The host-started screen is built with no intent at all.
        MyForgetLogInPsActivity screen = Robolectric.buildActivity(MyForgetLogInPsActivity.class).setup().get();

        reset(screen, "13800000013", "reset456");
        await("screen closes", screen::isFinishing);
        assertFalse(serverAccepts("13800000013", "test1234"));
        assertTrue(serverAccepts("13800000013", "reset456"));
    }

    @Test
    public void resetRefusesUnknownPhoneAndWrongCode() throws IOException {
        ForgetLogInPsActivity screen = Robolectric.buildActivity(ForgetLogInPsActivity.class).setup().get();
        tap(screen, R.id.bt_register_activity_get_auth);
        // With no phone typed, the refusal toast is asserted at once without waiting, unlike the
        // server-side refusals below.
        assertEquals("请输入11位手机号码", toast());

        type(screen, R.id.et_register_activity_phone, "13911112222");
        tap(screen, R.id.bt_register_activity_get_auth);
        // An unregistered phone is refused only after the server answers, so this step waits.
        await("unknown phone", () -> "该手机号未注册".equals(toast()));

        type(screen, R.id.et_register_activity_phone, "13800000001");
        tap(screen, R.id.bt_register_activity_get_auth);
        await("SMS code", () -> "验证码发送成功".equals(toast()));
        // A code derived by wrong from the real one must be refused: the screen stays open and the
        // old password still logs in.
        type(screen, R.id.et_register_activity_auth, wrong(FreightServer.lastCode("13800000001")));
        type(screen, R.id.et_register_activity_password, "other123");
        tap(screen, R.id.bt_regiester_activity_regist);
        await("wrong code", () -> "验证码错误".equals(toast()));
        assertFalse(screen.isFinishing());
        assertTrue(serverAccepts("13800000001", "test1234"));
    }

    @Test
    public void changePasswordFromSettings() throws IOException {
        Screens.logIn("13800000014", "test1234");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // tv_change_password starts ModifyLogInPsActivity, which is rebuilt from that started
        // intent.
        tap(settings, R.id.tv_change_password);
        Intent intent = started(settings, ModifyLogInPsActivity.class);
        ModifyLogInPsActivity screen = Robolectric.buildActivity(ModifyLogInPsActivity.class, intent).setup().get();

        type(screen, R.id.et_original_password, "test1234");
        type(screen, R.id.et_first_password, "change99");
        type(screen, R.id.et_second_password, "change99");
        tap(screen, R.id.btn_submit);
        await("changed", () -> "修改密码成功".equals(toast()));
        // The screen is expected to finish only after the success toast.
        await("screen closes", screen::isFinishing);
        assertFalse(serverAccepts("13800000014", "test1234"));
        assertTrue(serverAccepts("13800000014", "change99"));
    }

    @Test
    public void changeRefusesMismatchWeakAndWrongOldPassword() throws IOException {
        Screens.logIn("13800000001", "test1234");
        ModifyLogInPsActivity screen = Robolectric.buildActivity(ModifyLogInPsActivity.class).setup().get();

        type(screen, R.id.et_original_password, "test1234");
        type(screen, R.id.et_first_password, "change99");
        // There are three refusals in order. The mismatch and the letters-only password are
        // asserted without waiting, while the wrong old password needs the server. Each case
        // retypes only the fields it changes.
        type(screen, R.id.et_second_password, "change98");
        tap(screen, R.id.btn_submit);
        assertEquals("两次新密码输入不一致", toast());

        // "changeme" has no digit, so it is refused even though both fields agree.
        type(screen, R.id.et_first_password, "changeme");
        type(screen, R.id.et_second_password, "changeme");
        tap(screen, R.id.btn_submit);
        assertEquals("新密码须同时包含字母和数字", toast());

        type(screen, R.id.et_original_password, "wrong123");
        type(screen, R.id.et_first_password, "change99");
        type(screen, R.id.et_second_password, "change99");
        tap(screen, R.id.btn_submit);
        await("wrong old password", () -> "原密码错误".equals(toast()));
        assertFalse(screen.isFinishing());
        // After all three refusals, the original password still logs in.
        assertTrue(serverAccepts("13800000001", "test1234"));
    }

    /**
     * The submit buttons follow every field, whichever is typed last: the reset's code, the
     * change's old password. A long password leaves the phone as it is.
     */
    @Test
    public void submitButtonsWaitForEveryFieldInAnyOrder() {
        MyForgetLogInPsActivity reset = Robolectric.buildActivity(MyForgetLogInPsActivity.class).setup().get();
        // The send button is read after each field change: typing the code last enables it, and
        // clearing the phone disables it again.
        View send = reset.findViewById(R.id.bt_regiester_activity_regist);
        type(reset, R.id.et_register_activity_phone, "13800000015");
        type(reset, R.id.et_register_activity_password, "reset1234567");
        // The 12-character password must leave the phone field's text unchanged.
        assertEquals("13800000015", ((TextView) reset.findViewById(R.id.et_register_activity_phone)).getText().toString());
        type(reset, R.id.et_register_activity_auth, "123456");
        assertTrue("the code typed last", send.isEnabled());
        type(reset, R.id.et_register_activity_phone, "");
        assertFalse("no phone", send.isEnabled());

        Screens.logIn("13800000001", "test1234");
        ModifyLogInPsActivity change = Robolectric.buildActivity(ModifyLogInPsActivity.class).setup().get();
        type(change, R.id.et_first_password, "change99");
        type(change, R.id.et_second_password, "change99");
        // With only the two new passwords filled, submit stays disabled until the old password is
        // typed last.
        assertFalse(change.findViewById(R.id.btn_submit).isEnabled());
        type(change, R.id.et_original_password, "test1234");
        assertTrue("the old password typed last", change.findViewById(R.id.btn_submit).isEnabled());
    }
}
