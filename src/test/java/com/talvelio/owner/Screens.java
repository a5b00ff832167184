package com.talvelio.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import addstation.kamo56.com.commondialog.sydialoglib.manager.SYDialogsManager;
import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.service.GetCompanyService;
import com.talvelio.owner.ui.login.MyLoginActivity;
import com.talvelio.owner.ui.main.MianNewActivity;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.UserLoginDataUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * What the account tests do on a screen: type into a field, tap a view, read the app's toast (the
 * text of ToastUtils' own toast view), check which screen was started, log in on the login screen,
 * and ask the stand-in server whether it takes a password.
 */
final class Screens {

    /** The system's permission dialog, which the login screen opens as it starts. */
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    private Screens() {
    }

    /**
     * Each test runs as a new start of the app, but the JVM keeps the app's static fields between
     * tests: UserLoginDataUtils holds on to the saved-accounts table of the first test's database,
     * so it is pointed at this test's one (the app's own first use would do the same), and
     * UserAccount holds the last test's user and company in memory, which a new process has not.
     */
    static void newProcess() throws ReflectiveOperationException {
        Field dao = UserLoginDataUtils.class.getDeclaredField("recordDao");
        dao.setAccessible(true);
        dao.set(null, LybApp.lybApp.getDaoSession().getUserLoginRecordDataDao());
        UserAccount.getInstance().clean();
        // The app's dialog queue is a static singleton too: a dialog of an earlier test's screen
        // would hold back the queued dialogs of this one.
        Field queue = SYDialogsManager.class.getDeclaredField("instance");
        queue.setAccessible(true);
        queue.set(null, null);
        // So is the event bus, where the screens of earlier tests stay subscribed (the app posts
        // Integers that every detail screen takes as "photos uploaded, submit").
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Taps the view, then runs what the tap posted (ButterKnife's binders accept the next click
     * only once the main looper has run). The view must be one a user can tap: shown, and with a
     * size on its laid-out screen.
     */
    static void tap(Activity screen, int id) {
        View view = screen.findViewById(id);
        String name = screen.getResources().getResourceEntryName(id);
        assertNotNull("no view " + name, view);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        try {
            view.performClick();
        } finally {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A second of frames drawn on the screen, in which what slides (a drawer, a tab's page) comes to rest. */
    static void frames(View window) {
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(frame);
        }
    }

    /** The text of the last toast shown, or null. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            TextView text = toast.getView().findViewById(R.id.context);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The next screen the given one has started and the test has not looked at yet, or null;
     * the system's permission dialogs the login screen asks for are passed over.
     */
    static Intent next(Activity from) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        while (next != null && REQUEST_PERMISSIONS.equals(next.getAction())) {
            shadowOf(from).getNextStartedActivity();
            next = shadowOf(from).peekNextStartedActivity();
        }
        return next;
    }

    /** Takes the next screen the given one started, checked to be of the expected class. */
    static Intent started(Activity from, Class<? extends Activity> expected) {
        Intent next = next(from);
        assertNotNull(from.getLocalClassName() + " opened nothing", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return shadowOf(from).getNextStartedActivity();
    }

    /** A code that is not the one given (to type a wrong SMS code). */
    static String wrong(String code) {
        return "000000".equals(code) ? "111111" : "000000";
    }

    /**
     * Logs in on the login screen and waits until it has opened the main screen and this login's
     * company is stored (a stored session opens the main screen at once, before that).
     */
    static MyLoginActivity logIn(String phone, String password) {
        MyLoginActivity login = Robolectric.buildActivity(MyLoginActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        type(login, R.id.edt_user_name, phone);
        type(login, R.id.edt_user_passwd, password);
        login.findViewById(R.id.cb_agree).performClick();
        tap(login, R.id.btn_login);
        companyLoads();
        ServerTest.await("login of " + phone, () -> next(login) != null);
        started(login, MianNewActivity.class);
        ServerTest.await("company of " + phone, () -> UserAccount.getInstance().getCompany() != null);
        return login;
    }

    /**
     * Runs the company load a login starts (GetCompanyService), after which the main screen
     * opens. The record of the start stays, for tests that run the service again.
     */
    static void companyLoads() {
        ServerTest.await("company load", () -> StartedServices.started(GetCompanyService.class));
        Robolectric.buildService(GetCompanyService.class, new Intent(RuntimeEnvironment.getApplication(),
                GetCompanyService.class)).create().startCommand(0, 1);
    }

    /** The data of a GET to the stand-in with the logged-in user's session (whose code must be 0). */
    static JsonElement server(String path) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(ServerTest.SERVER.url() + path).openConnection();
        http.setRequestProperty("token", UserAccount.getInstance().getUser().getToken());
        try (InputStreamReader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject reply = JsonParser.parseReader(in).getAsJsonObject();
            assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
            return reply.get("data");
        }
    }

    /** Whether the stand-in server now takes this phone and password (the login the app sends). */
    static boolean serverAccepts(String phone, String password) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(ServerTest.SERVER.url()
                + "/open/v1/doLoginSeller/APP_OWNER").openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(("name=" + phone + "&password=" + URLEncoder.encode(password, "UTF-8"))
                    .getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().get("code").getAsInt() == 0;
        }
    }

    /** The phone's contacts as a test gives them: read only (query is the test's). */
    abstract static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
