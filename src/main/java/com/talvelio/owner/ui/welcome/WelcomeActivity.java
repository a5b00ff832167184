/*
 * Splash screen built on MyBaseActivity that waits WAIT_FOR_WELECOME ms before moving on.
 * initEventAndData first closes a duplicate copy started again from the launcher, then styles the
 * status bar for whichever app flavour Constant reports. It then posts MSG_TO_MAIN_PAGE to a
 * MyHandler created with this activity. toMainPage opens AdvertisingActivity and finishes the
 * given activity. onStop drops pending messages once the activity is finishing. The back key needs
 * two presses within two seconds to end the process.
 */
package com.talvelio.owner.ui.welcome;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.talvelio.owner.R;
import com.talvelio.owner.mvp.mybase.MyBaseActivity;
import com.talvelio.owner.ui.login.MyLoginActivity;
import com.talvelio.owner.ui.main.AgreeActivity;
import com.talvelio.owner.utils.Constant;
import com.talvelio.owner.utils.IntentBuilder;
import com.talvelio.owner.utils.SPUtils;

import java.lang.ref.WeakReference;

public class WelcomeActivity extends MyBaseActivity {
    LinearLayout llWelcome;
    private WeakReference<MyHandler> weakReference;
    private MyHandler mHandler;
    public static final int MSG_TO_MAIN_PAGE = 2;
    public static final int MSG_AUTO_LOGIN = 3;
    public static final int WAIT_FOR_WELECOME = 2000;

    @Override
    protected int getLayout() {
        return R.layout.kamo_welcome;
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {

    }

    @Override
    protected void initEventAndData() {
        // The handler is built with this activity, and mHandler holds it for the later delayed
        // post and for the cleanup in onStop.
        weakReference = new WeakReference<>(new MyHandler(WelcomeActivity.this));
        mHandler = weakReference.get();
        if (!isTaskRoot()) {//不是任务栈根部时,若由启动器再次打开则直接关闭,防止重复启动
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN.equals(action)) {
                    // Returning here also skips the delayed post below, so this duplicate instance
                    // schedules nothing.
                    finish();
                    return;
                }
            }
        }
        // Each flavour flag applies its own status bar colour; with neither flag set, the bar
        // keeps its default look.
        if (Constant.isHhd()) {
            ImmersionBar.with(this).
                    statusBarColor(R.color.colorc2e8ff)
                    .statusBarDarkFont(true)
                    .fullScreen(true)
                    .autoStatusBarDarkModeEnable(true, 0.2f)
                    .init();
        }
        if (Constant.isLyb()) {
            ImmersionBar.with(this).
                    statusBarColor(R.color.white)
                    .statusBarDarkFont(true)
                    .fullScreen(true)
                    .autoStatusBarDarkModeEnable(true, 0.2f)
                    .init();
        }

        // The posted message carries no data; only its what code, MSG_TO_MAIN_PAGE, tells the
        // handler what to do after 2000 ms.
        mHandler.sendEmptyMessageDelayed(MSG_TO_MAIN_PAGE, WAIT_FOR_WELECOME);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Pending messages are cleared only when the activity is leaving for good, so a stop
        // caused by going to the background keeps the timer running.
        if (isFinishing()) {
            mHandler.removeCallbacksAndMessages(null);
        }

    }

    public static void toMainPage(Activity activity) {
        Intent it = new Intent();
        if ((boolean) SPUtils.get(activity, "IS_FIRST_OPEN", true)) {
            it.setClass(activity, AgreeActivity.class);
        } else {
            it.setClass(activity, MyLoginActivity.class);
        }
        // AdvertisingActivity makes its own first-open choice between AgreeActivity and
        // MyLoginActivity once its countdown ends.
        IntentBuilder.launch(new IntentBuilder.Builder(AdvertisingActivity.class).setContext(activity));
        activity.finish();
    }

    /**
     * Time of the last first back press; starting at 0 makes the first press always show the
     * toast.
     */
    private long temptime = 0;

    /**
     * 监听返回键,两次按下才退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at time t shows the toast, a second press at t+1500 ms exits, but
            // one at t+2500 ms shows the toast again and restarts the window.
            if (System.currentTimeMillis() - temptime > 2000) {
                Toast.makeText(this, "请再按一次返回退出", Toast.LENGTH_SHORT).show();
                temptime = System.currentTimeMillis();
            } else {
                // System.exit ends the whole process, not only this activity.
                System.exit(0);
                super.onBackPressed();
            }
            // Returning true consumes the back key in both branches, so the default back handling
            // never closes the screen directly.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
