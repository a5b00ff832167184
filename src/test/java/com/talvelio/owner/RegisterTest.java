/*
 * RegisterTest runs the sign-up of a shipper on both register screens against the one
 * FreightServer that lives for the whole test run. askCode types a phone, taps the get-code
 * button, waits for the success toast and then reads back the code the server holds for that
 * phone. register types that code and a password, makes sure the agreement box is ticked, and taps
 * register. After registering, a test must run the company load itself (Screens.companyLoads)
 * before the main screen opens, and each test uses its own phone number because the server keeps
 * earlier registrations and refuses a number it already has.
 */
package com.talvelio.owner;

import static com.talvelio.owner.Screens.next;
import static com.talvelio.owner.Screens.started;
import static com.talvelio.owner.Screens.tap;
import static com.talvelio.owner.Screens.toast;
import static com.talvelio.owner.Screens.type;
import static com.talvelio.owner.Screens.wrong;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.talvelio.owner.ui.login.MyLoginActivity;
import com.talvelio.owner.ui.login.MyRegisterActivity;
import com.talvelio.owner.ui.login.RegisterActivity;
import com.talvelio.owner.ui.main.MianNewActivity;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.standin.FreightServer;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Registering as a shipper: on the register screen the login screen opens, and on the one the
 * host starts (MyRegisterActivity). A new account is logged in right away.
 */
public class RegisterTest extends ServerTest {

    /** Asks for the SMS code on the screen and waits until the server has sent one. */
    private static String askCode(Activity screen, String phone) {
        type(screen, R.id.et_register_activity_phone, phone);
        tap(screen, R.id.bt_register_activity_get_auth);
        // The code is read only after the success toast, so the server has produced one by then;
        // await keeps running the main looper so the reply and its toast can land.
        await("SMS code", () -> "验证码发送成功".equals(toast()));
        // The test types the code the server recorded for this phone, so no real SMS is involved.
        return FreightServer.lastCode(phone);
    }

    /** Fills the code and password and taps register. */
    private static void register(Activity screen, String code, String password) {
        type(screen, R.id.et_register_activity_auth, code);
        type(screen, R.id.et_register_activity_password, password);
        CheckBox agreement = screen.findViewById(R.id.cb_register_activity_agreement);
        // A tap toggles the box, so tapping a box that is already ticked would untick it; checking
        // first leaves it ticked either way.
        if (!agreement.isChecked()) {
            tap(screen, R.id.cb_register_activity_agreement);
        }
        tap(screen, R.id.bt_regiester_activity_regist);
    }

    @Test
    public void registerFromLoginScreenThenLoggedIn() {
        MyLoginActivity login = Robolectric.buildActivity(MyLoginActivity.class).setup().get();
        tap(login, R.id.btn_register);
        // started checks that the login screen's next screen is RegisterActivity and consumes it;
        // that Intent is handed to buildActivity so the register screen gets whatever the login
        // screen put in it.
        Intent intent = started(login, RegisterActivity.class);
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();

        String code = askCode(screen, "13900000201");
        register(screen, code, "abc123");
        // Without running the company load the main screen never opens, and the await below times
        // out after 15 seconds.
        Screens.companyLoads();
        // next passes over permission dialogs, so this holds only once the register screen has
        // started a real screen.
        await("login", () -> next(screen) != null);

        started(screen, MianNewActivity.class);
        assertEquals("13900000201", UserAccount.getInstance().getUser().getPhone());
    }

    @Test
    public void registerOnScreenTheHostStarts() {
        // The screen is built on its own with no Intent, as the host would start it.
        MyRegisterActivity screen = Robolectric.buildActivity(MyRegisterActivity.class).setup().get();

        String code = askCode(screen, "13900000202");
        register(screen, code, "abc123");
        Screens.companyLoads();
        await("login", () -> next(screen) != null);

        started(screen, MianNewActivity.class);
        assertEquals("13900000202", UserAccount.getInstance().getUser().getPhone());
    }

    @Test
    public void registerRefusesMissingPhoneTakenPhoneAndWrongCode() {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        tap(screen, R.id.bt_register_activity_get_auth);
        // A missing phone is refused before any request is sent, and tap has already run the main
        // looper, so the toast can be checked without waiting.
        assertEquals("请输入手机号码", toast());

        // This number is one the server already has, so asking for a code is refused by the
        // server's reply, which needs await.
        type(screen, R.id.et_register_activity_phone, "13800000001");
        tap(screen, R.id.bt_register_activity_get_auth);
        await("taken phone", () -> "该手机号已注册".equals(toast()));

        String code = askCode(screen, "13900000203");
        // wrong gives six digits that differ from the real code: "000000", or "111111" when the
        // real code is "000000".
        register(screen, wrong(code), "abc123");
        await("wrong code", () -> "验证码错误".equals(toast()));
        assertNull(next(screen));
        assertFalse(UserAccount.getInstance().isLogin());
    }
}
