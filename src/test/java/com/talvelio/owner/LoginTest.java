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
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.beans.UserLoginRecordData;
import com.talvelio.owner.ui.login.MyLoginActivity;
import com.talvelio.owner.ui.main.MianNewActivity;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.standin.FreightServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/**
 * Logging in on the login screen: with phone and password, and with the SMS code when the server
 * asks for the second step.
 */
public class LoginTest extends ServerTest {

    /**
     * setup() takes the activity through create, start and resume, so its views exist and can be
     * typed into before anything is tapped.
     */
    private MyLoginActivity openLogin() {
        return Robolectric.buildActivity(MyLoginActivity.class).setup().get();
    }

    /**
     * Fills both fields, then ticks the agreement box before tapping login. Without the tick the
     * screen stops at the agreement message, as loginNeedsAgreementAndPhone shows.
     */
    private void submit(MyLoginActivity login, String phone, String password) {
        type(login, R.id.edt_user_name, phone);
        type(login, R.id.edt_user_passwd, password);
        // performClick toggles the box; it starts unticked, so one click leaves it ticked.
        login.findViewById(R.id.cb_agree).performClick();
        tap(login, R.id.btn_login);
    }

    @Test
    public void passwordLoginStoresUserAndOpensMain() {
        // Phone 13800000001 with this password logs straight in, so the screen finishes and the
        // stored user has id 1.
        MyLoginActivity login = Screens.logIn("13800000001", "test1234");

        assertTrue(login.isFinishing());
        assertEquals(1L, UserAccount.getInstance().getUser().getId());
        // The login is recorded in the local DAO store with the phone and the plain password
        // typed, and exactly one row exists after a single login.
        List<UserLoginRecordData> saved = LybApp.lybApp.getDaoSession().getUserLoginRecordDataDao().loadAll();
        assertEquals(1, saved.size());
        assertEquals("13800000001", saved.get(0).getPhone());
        assertEquals("test1234", saved.get(0).getPasswd());
    }

    @Test
    public void wrongPasswordIsRefusedWithServerMessage() {
        MyLoginActivity login = openLogin();
        submit(login, "13800000001", "wrong999");
        // The refusal text is the server's own message and arrives through await, unlike the local
        // checks in loginNeedsAgreementAndPhone, which are read straight after the tap.
        await("refusal", () -> "账号或密码错误".equals(toast()));

        // A null next activity means no screen was started after the refused login.
        assertNull(next(login));
        assertFalse(UserAccount.getInstance().isLogin());
    }

    @Test
    public void loginNeedsAgreementAndPhone() {
        // Only the password is filled, so the first tap fails on the unticked agreement before the
        // phone is checked.
        MyLoginActivity login = openLogin();
        type(login, R.id.edt_user_passwd, "test1234");
        tap(login, R.id.btn_login);
        assertEquals("请阅读并同意用户协议和隐私政策", toast());

        // Once the agreement is ticked, the same tap reaches the next check, the empty phone
        // field.
        login.findViewById(R.id.cb_agree).performClick();
        tap(login, R.id.btn_login);
        assertEquals("请输入手机号码", toast());
    }

    @Test
    public void secondStepWithSmsCode() {
        MyLoginActivity login = openLogin();
        // This phone is the account for which the server asks for a second step, so a correct
        // password alone does not log in.
        submit(login, "13800000011", "test1234");
        // The code row becoming visible is the sign that the server asked for the SMS step; until
        // then no user is stored.
        await("code row", () -> login.findViewById(R.id.ll_code).getVisibility() == View.VISIBLE);
        assertFalse(UserAccount.getInstance().isLogin());

        tap(login, R.id.bt_get_code);
        await("code sent", () -> "获取验证码成功".equals(toast()));
        // A code other than the issued one is refused with the server's message, and no screen
        // opens.
        type(login, R.id.et_code, wrong(FreightServer.lastCode("13800000011")));
        tap(login, R.id.btn_login);
        await("wrong code", () -> "验证码错误".equals(toast()));
        assertNull(next(login));

        // The issued code is typed over the refused one and the login is submitted again.
        type(login, R.id.et_code, FreightServer.lastCode("13800000011"));
        tap(login, R.id.btn_login);
        Screens.companyLoads();
        await("login", () -> next(login) != null);
        // The main screen is what the login starts, and the stored user is the one for phone
        // 13800000011, id 11.
        started(login, MianNewActivity.class);
        assertEquals(11L, UserAccount.getInstance().getUser().getId());
    }
}
