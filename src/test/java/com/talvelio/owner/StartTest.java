package com.talvelio.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.talvelio.owner.app.KamoApp;
import com.talvelio.owner.ui.login.MyLoginActivity;
import com.talvelio.owner.ui.main.AgreeActivity;
import com.talvelio.owner.ui.welcome.AdvertisingActivity;
import com.talvelio.owner.ui.welcome.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app's start from its launcher intent: KamoApp, the welcome screen, the advert, then the
 * agreement on a first open and the login screen after that, with the stand-in server up. Prints
 * each screen it reaches, so `mvn -B test -Dtest=StartTest` is also the way to start the app here.
 */
public class StartTest extends ServerTest {

    @Test
    public void launcherGoesThroughAdvertToAgreementThenLogin() {
        assertEquals(KamoApp.class, RuntimeEnvironment.getApplication().getClass());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        System.out.println("screen: " + welcome.getLocalClassName());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WelcomeActivity.WAIT_FOR_WELECOME));
        Activity advert = open(welcome, AdvertisingActivity.class);
        Activity agree = open(advert, AgreeActivity.class);
        assertNotNull(agree.findViewById(R.id.btn_agree));

        agree.findViewById(R.id.cb_agree).performClick();
        agree.findViewById(R.id.btn_agree).performClick();
        open(agree, MyLoginActivity.class);

        // After the agreement is accepted, the next start skips it.
        Activity again = Robolectric.buildActivity(AdvertisingActivity.class).setup().get();
        open(again, MyLoginActivity.class);
    }

    /** Starts the screen the given one opened, checks its class and prints it. */
    static Activity open(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getLocalClassName() + " opened nothing", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(expected, next).setup().get();
        System.out.println("screen: " + screen.getLocalClassName());
        return screen;
    }
}
