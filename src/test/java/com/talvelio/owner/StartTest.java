/*
 * Drives the app's start in Robolectric, from the launcher intent onward. Each test builds one
 * screen and runs the main looper for as long as the app waits. It then uses open to take the
 * intent that screen started, check its target class and build that class from the same intent, so
 * each step checks where the previous screen led. Values stored with SPUtils before a screen is
 * built choose the path: ad_url points at an existing file for the advert tests, and IS_FIRST_OPEN
 * decides whether the agreement or the login screen follows the advert.
 */
package com.talvelio.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.talvelio.owner.app.KamoApp;
import com.talvelio.owner.ui.login.MyLoginActivity;
import com.talvelio.owner.ui.main.AgreeActivity;
import com.talvelio.owner.ui.welcome.AdvertisingActivity;
import com.talvelio.owner.ui.welcome.WelcomeActivity;
import com.talvelio.owner.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;

/**
 * The app's start from its launcher intent: KamoApp, the welcome screen, the advert, then the
 * agreement on a first open and the login screen after that, with the stand-in server up. Prints
 * each screen it reaches, so `mvn -B test -Dtest=StartTest` is also the way to start the app here.
 */
public class StartTest extends ServerTest {

    @Test
    public void launcherGoesThroughAdvertToAgreementThenLogin() {
        // Confirms the test runs under KamoApp rather than a plain Application before any screen
        // is built.
        assertEquals(KamoApp.class, RuntimeEnvironment.getApplication().getClass());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        System.out.println("screen: " + welcome.getLocalClassName());

        // Moves the main looper's clock forward by the welcome wait so the delayed start of the
        // advert runs; without it the welcome screen has started nothing and open would fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WelcomeActivity.WAIT_FOR_WELECOME));
        Activity advert = open(welcome, AdvertisingActivity.class);
        Activity agree = open(advert, AgreeActivity.class);
        assertNotNull(agree.findViewById(R.id.btn_agree));

        // The box has to be ticked before the button is pressed; pressing the button alone only
        // shows a toast, as the last test checks.
        agree.findViewById(R.id.cb_agree).performClick();
        agree.findViewById(R.id.btn_agree).performClick();
        open(agree, MyLoginActivity.class);

        // After the agreement is accepted, the next start skips it.
        Activity again = Robolectric.buildActivity(AdvertisingActivity.class).setup().get();
        open(again, MyLoginActivity.class);
    }

    @Test
    public void advertCountsDownThreeSecondsThenOpensAgreement() throws IOException {
        SPUtils.put(RuntimeEnvironment.getApplication(), "ad_url", adImage());
        Activity advert = Robolectric.buildActivity(AdvertisingActivity.class).setup().get();
        TextView timer = advert.findViewById(R.id.aa_tv_timer);
        // The countdown starts at three seconds. Two seconds of looper time bring it to one, and
        // only the third second starts the next screen. That screen is the agreement, because
        // Robolectric gives each test fresh preferences.
        assertEquals(" 03s", timer.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(" 01s", timer.getText().toString());
        assertNull(shadowOf(advert).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        open(advert, AgreeActivity.class);
    }

    @Test
    public void skippingTheAdvertOpensTheNextScreenOnce() throws IOException {
        SPUtils.put(RuntimeEnvironment.getApplication(), "ad_url", adImage());
        SPUtils.put(RuntimeEnvironment.getApplication(), "IS_FIRST_OPEN", false);
        Activity advert = Robolectric.buildActivity(AdvertisingActivity.class).setup().get();

        advert.findViewById(R.id.aa_ll_pass).performClick();
        open(advert, MyLoginActivity.class);
        assertTrue(advert.isFinishing());
        // The countdown is cancelled: it opens no second screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(Screens.next(advert));
    }

    @Test
    public void agreementUntickedOrDeclinedGoesNoFurther() {
        Activity agree = Robolectric.buildActivity(AgreeActivity.class).setup().get();
        agree.findViewById(R.id.btn_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请勾选同意后再操作", Screens.toast());
        assertNull(shadowOf(agree).getNextStartedActivity());

        // System.exit would end the test JVM, so a manager whose checkExit throws turns the
        // decline into a SecurityException the test can catch.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Left empty so every other permission check passes, including the setSecurityManager
            // call in the finally block that puts the previous manager back.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            agree.findViewById(R.id.btn_no_agree).performClick();
            fail("declining did not end the app");
        } catch (SecurityException e) {
            // The message carries the exit status, so this proves the app asked to exit with
            // status 0.
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
            // Runs whatever the click posted to the main looper once the previous manager is back
            // in place.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Still a first open: the agreement comes again on the next start.
        assertTrue((boolean) SPUtils.get(agree, "IS_FIRST_OPEN", true));
        assertNull(shadowOf(agree).getNextStartedActivity());
    }

    /** An ad image as the app stores it after downloading (any existing file). */
    static String adImage() throws IOException {
        // Written in the app's cache dir; the returned absolute path is the value the advert tests
        // store under ad_url.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ad.png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        return file.getAbsolutePath();
    }

    /** Starts the screen the given one opened, checks its class and prints it. */
    static Activity open(Activity from, Class<? extends Activity> expected) {
        // Robolectric hands back and removes the oldest intent this screen started, or null if it
        // started none, so each started screen is taken only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getLocalClassName() + " opened nothing", next);
        // Compared through the intent's component, the form in which an explicit intent names its
        // target class.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Built from the very intent that was started, so any extras the previous screen put on it
        // reach the new screen.
        Activity screen = Robolectric.buildActivity(expected, next).setup().get();
        System.out.println("screen: " + screen.getLocalClassName());
        return screen;
    }
}
