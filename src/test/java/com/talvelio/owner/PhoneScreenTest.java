/*
 * Walks a new phone install from the launcher intent through welcome, advert, agreement, login,
 * the main tabs, the goods filter dialog, the order tab's completed page and the address screen.
 * Each screen is built from the intent the previous one started, so the steps must run in this
 * order. Every press goes through touch(View, int), which finds the on-screen touchable with the
 * id, checks it has a size and lies inside the window, and sends a real down and up at its centre.
 * A press that lands on another view fails on the pressed-or-focused check.
 */
package com.talvelio.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.talvelio.owner.ui.address.AddressActivity;
import com.talvelio.owner.ui.login.MyLoginActivity;
import com.talvelio.owner.ui.main.AgreeActivity;
import com.talvelio.owner.ui.main.MianNewActivity;
import com.talvelio.owner.ui.welcome.AdvertisingActivity;
import com.talvelio.owner.ui.welcome.WelcomeActivity;
import com.talvelio.owner.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;

/**
 * The first screens on a phone of 360 by 740 dp, walked by touch from the launcher: sign-in, the
 * main tabs, a list, a dialog and a screen a tab opens. Each control is touched as a finger would,
 * at its centre through the window, so it must have a size, lie on the screen and be the view that
 * the touch reaches (nothing covers it).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreenTest extends ServerTest {

    @Test
    public void walkFromLauncherByTouch() throws IOException {
        // Stored before the welcome screen is built, so the value is already in the preferences
        // when that screen's setup runs.
        SPUtils.put(RuntimeEnvironment.getApplication(), "ad_url", StartTest.adImage());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        // Runs the main looper's delayed work for the welcome wait, after which the advert screen
        // should have been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WelcomeActivity.WAIT_FOR_WELECOME));
        Activity advert = StartTest.open(welcome, AdvertisingActivity.class);
        touch(advert, R.id.aa_ll_pass);
        Activity agree = StartTest.open(advert, AgreeActivity.class);
        touch(agree, R.id.cb_agree);
        touch(agree, R.id.btn_agree);

        Activity login = StartTest.open(agree, MyLoginActivity.class);
        typeInto(login, R.id.edt_user_name, "13914000001");
        typeInto(login, R.id.edt_user_passwd, "test1234");
        touch(login, R.id.cb_agree);
        touch(login, R.id.btn_login);
        Screens.companyLoads();
        // Polls until the login screen has started its next screen, which is then built from the
        // intent it started.
        await("main screen", () -> Screens.next(login) != null);
        Activity main = Robolectric.buildActivity(MianNewActivity.class,
                Screens.started(login, MianNewActivity.class)).setup().get();
        // The home tab's pop-up advert is closed by its close button.
        await("pop-up advert", () -> advert() != null);
        // The dialog found by the wait; the close button is pressed inside the dialog's own window
        // rather than the main screen's.
        Dialog popUp = advert();
        await("advert picture", () -> GoodsMoreTest.loaded(popUp.findViewById(R.id.iv_content)));
        touch(popUp.getWindow().getDecorView(), R.id.iv_close);
        assertFalse(popUp.isShowing());
        settle();

        // Touches each tab in turn and ends on the first tab, checking after each touch that its
        // button became checked.
        for (int tab : new int[] {R.id.rb_goods, R.id.rb_order, R.id.rb_me, R.id.rb_first}) {
            touch(main, tab);
            assertTrue(((CompoundButton) main.findViewById(tab)).isChecked());
        }
        touch(main, R.id.rb_goods);
        touch(main, R.id.tv_choose);
        // The latest dialog is the one the choose button just opened; its confirm button is
        // pressed through that dialog's window.
        touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_sure);

        touch(main, R.id.rb_order);
        touch(main, R.id.fl_complete);
        // The completed-orders button moves the pager to page 4.
        assertEquals(4, ((ViewPager) main.findViewById(R.id.vp_index)).getCurrentItem());
        settle();
        View list = ((ViewPager) main.findViewById(R.id.vp_index)).getChildAt(4).findViewById(R.id.rl_order);
        // The list must fill more than half the window; for example, with a 1480 px tall decor
        // view it must exceed 740 px.
        assertTrue("the order list has " + list.getHeight() + " px", list.getHeight() > main.getWindow()
                .getDecorView().getHeight() / 2);

        touch(main, R.id.rb_me);
        touch(main, R.id.ll_use_address);
        Activity address = Robolectric.buildActivity(AddressActivity.class,
                Screens.started(main, AddressActivity.class)).setup().get();
        // The second tab moves this screen's pager to page 1.
        touch(address, R.id.tv_address_activity_tab2);
        assertEquals(1, ((ViewPager) address.findViewById(R.id.vp_index)).getCurrentItem());
    }

    /**
     * Returns the first dialog that is still showing and contains a close button, or null, so
     * await can poll it until the pop-up appears.
     */
    private static Dialog advert() {
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.iv_close) != null) {
                return shown;
            }
        }
        return null;
    }

    private static void touch(Activity screen, int id) {
        touch(screen.getWindow().getDecorView(), id);
    }

    /**
     * The field is tapped first, so it must pass the same on-screen checks; the text is then set
     * directly, with no key events.
     */
    private static void typeInto(Activity screen, int id, String text) {
        touch(screen, id);
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Presses the shown view with this id at its centre through its window, checks that the press
     * reached it, then lifts the finger there (a tap).
     */
    private static void touch(View window, int id) {
        // Pending layout and posted work run first, so sizes and positions read below are current.
        shadowOf(Looper.getMainLooper()).idle();
        // The pages of a tab bar share ids: the one on the screen is taken.
        Rect shown = new Rect();
        View view = null;
        for (View found : window.getTouchables()) {
            // The first shown match is kept, and a later one replaces it only if part of it is
            // visible on the screen. Of several pager pages sharing the id, the last visible one
            // wins; if none is visible, the first stays and fails the off-screen check.
            if (found.getId() == id && found.isShown() && (view == null || found.getGlobalVisibleRect(shown))) {
                view = found;
            }
        }
        String name = window.getResources().getResourceEntryName(id);
        assertTrue(name + " is not shown", view != null);
        assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre in window coordinates; for example, a 200 by 100 px view at (40, 600) is pressed
        // at (140, 650).
        int x = at[0] + view.getWidth() / 2;
        int y = at[1] + view.getHeight() / 2;
        // The centre must be inside the view's visible part and inside the window's width and
        // height.
        assertTrue(name + " is off the screen", view.getGlobalVisibleRect(shown) && shown.contains(x, y)
                && x < window.getWidth() && y < window.getHeight());
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Running past the tap timeout lets a view inside a scrolling container turn from
        // pre-pressed to pressed before the check below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + 1));
        // Focusable-in-touch-mode views such as text fields may take focus instead of showing
        // pressed, so either one counts.
        assertTrue("the touch on " + name + " does not reach it", view.isPressed() || view.isFocused());
        // Lifted at the same point with an event time 150 ms after the down, so the view sees a
        // click.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, x, y, 0));
        Screens.frames(window);
    }
}
