package com.talvelio.owner;

import static com.talvelio.owner.Screens.started;
import static com.talvelio.owner.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import addstation.kamo56.com.commondialog.sydialoglib.manager.SYDialogsManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvelio.owner.ui.goods.CreateGoodsActivity;
import com.talvelio.owner.ui.main.MianNewActivity;
import com.talvelio.owner.utils.UserAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The home screen after a login: company title, banner and daily advert, the order and goods
 * counters of the company and their jumps to the goods and orders tabs, the daily reminder, the
 * send-goods shortcut.
 */
public class HomeTest extends ServerTest {

    @Before
    public void newProcess() throws ReflectiveOperationException {
        Screens.newProcess();
        UserAccount.getInstance().clean();
        // the dialog queue of an earlier test's screens (the JVM keeps it) is not this process's
        Field queue = SYDialogsManager.class.getDeclaredField("instance");
        queue.setAccessible(true);
        queue.set(null, null);
    }

    /** The screens a test opened: closed after it, so their requests stop with the test. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : OPENED) {
            screen.pause().stop().destroy();
        }
        OPENED.clear();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /** Logs in on the login screen and opens the main screen it started; notifications are on. */
    static MianNewActivity home(String phone) {
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(true);
        Screens.logIn(phone, "test1234");
        return open(MianNewActivity.class, null);
    }

    @Test
    public void loginOpensHomeWithCompanyCountersBannerAndAdvert() {
        MianNewActivity main = home("13914000001");
        await("counters", () -> "2".equals(text(main, R.id.tv_goods_run)));

        assertEquals("韩梅物流", text(main, R.id.tv_title));
        assertEquals("2", text(main, R.id.tv_run));
        assertEquals("1", text(main, R.id.tv_pay));
        assertEquals("1", text(main, R.id.tv_no_open));
        assertEquals("1", text(main, R.id.tv_opening));
        assertEquals("1", text(main, R.id.tv_goods_complete));
        assertEquals(View.VISIBLE, main.findViewById(R.id.banner).getVisibility());
        await("daily advert", () -> dialogWith("iv_content") != null);

        tap(main, R.id.ll_goods_complete);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        assertEquals(MianNewActivity.JUMP_GOODS_COMPLETE, MianNewActivity.jumpGoodsStr);
        ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(0);
        tap(main, R.id.ll_pay);
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        assertEquals(MianNewActivity.JUMP_ORDER_PAY, MianNewActivity.jumpOrderStr);

        tap(main, R.id.tv_send_goods);
        started(main, CreateGoodsActivity.class);
    }

    @Test
    public void unpaidOrdersReminderShowsOnceADay() {
        MianNewActivity main = home("13914000002");
        await("reminder", () -> dialogWith("您有3笔订单,合计金额5600.00元未结算，请尽快前往货单列表页面结算。") != null);
        dialogWith("知道了").dismiss();

        MianNewActivity again = open(MianNewActivity.class, null);
        await("home reloaded", () -> "0".equals(text(again, R.id.tv_goods_run)));
        assertNull(dialogWith("知道了"));
    }

    @Test
    public void homeCountersAreRefusedForAnotherOwner() throws IOException {
        home("13914000003");
        String token = UserAccount.getInstance().getUser().getToken();
        assertEquals("无权查看", server("GET", "/order/v2/basic/order/v2/sum/14001", token, null).get("msg").getAsString());
        assertEquals(504, server("GET", "/order/v2/basic/good/v2/sum/14003", "nope", null).get("code").getAsInt());
    }

    // ------------------------------------------------------------------ helpers

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The shown dialog with a view of that id name or a text view with that text, or null. */
    static Dialog dialogWith(String idOrText) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && find(d.getWindow().getDecorView(), idOrText)) {
                return d;
            }
        }
        return null;
    }

    private static boolean find(View v, String idOrText) {
        if (v.getId() != View.NO_ID && v.getId() > 0x7f000000
                && idOrText.equals(v.getResources().getResourceEntryName(v.getId()))) {
            return true;
        }
        if (v instanceof TextView && idOrText.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (find(((ViewGroup) v).getChildAt(i), idOrText)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A request to the stand-in as the app sends it (token header, form body), its JSON answer. */
    static JsonObject server(String method, String path, String token, String form) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(SERVER.url() + path).openConnection();
        http.setRequestMethod(method);
        http.setRequestProperty("token", token);
        if (form != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStreamReader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
