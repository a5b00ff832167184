/*
 * Shared behavior for the app's activities. onCreate sets up the window and status bar, starts
 * Baidu statistics, then runs the init template that subclasses fill in. The resume and pause
 * callbacks report to the statistics service, and onDestroy unregisters the activity from
 * KamoActivityManager. Touch dispatch hides the keyboard when a press lands outside the focused
 * EditText. getResources forces a default configuration on every lookup.
 */
package com.talvelio.owner.ui.newbase;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.gyf.immersionbar.ImmersionBar;
import com.talvelio.owner.R;
import com.talvelio.owner.app.BaseStatusActivity;
import com.talvelio.owner.utils.KamoActivityManager;
import com.talvelio.owner.utils.MyTextUtil;

public abstract class BaseActivity extends BaseStatusActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The soft input mode is set here and again after super.onCreate. The later call is the
        // value left in place.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // setStatusBarColor only exists from Lollipop on, so older devices keep the theme's status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.new_text_8));
        }
        StatService.start(this);
        // Runs after super.onCreate and the window setup, so the subclass steps work on a created
        // activity.
        init();
    }


    /**
     * A null back view leaves only the title set. Otherwise the back view is shown and closes this
     * activity when tapped.
     */
    protected void setToolBar(TextView tvTitle, String title, ImageView iv_back) {
        tvTitle.setText(title);
        if (iv_back != null) {
            iv_back.setVisibility(View.VISIBLE);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);

    }

    //将顶部status_bar_view设置成功能页面的背景色
    public void setYellowTopBar() {
        // The three top-bar methods differ only in the color resource. All of them request dark
        // status bar text and a full-screen layout.
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorFFD100)
                .statusBarDarkFont(true)
                .fullScreen(true)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();
    }

    public void setWhiteTopBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fullScreen(true)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();
    }

    public void setBlueTopBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.color1686DC)
                .statusBarDarkFont(true)
                .fullScreen(true)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }


    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, while the activity is still whole.
        KamoActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press start is checked, so a drag or release outside the field leaves the
        // keyboard open.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only for an EditText touched strictly outside its on-window rectangle. Example:
     * a field at left 100 with width 200 spans 100 to 300, so a touch at x 300 counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                //点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置布局id
     */
    public abstract void setContentView();

    /**
     * 初始化控件
     */
    public abstract void findViews();

    /**
     * 初始化数据
     */
    public abstract void getData();

    /**
     * 初始化数据, 填充内容
     */
    public abstract void showContent();

    /**
     * Each step relies on the one before it: the layout, then the view lookup, then data loading,
     * then filling the views.
     */
    public void init() {
        setContentView();
        findViews();
        getData();
        showContent();
    }

    /**
     * 获取edittext是否为空
     */
    public boolean isViewSet(EditText editText) {
        // The text is trimmed, so spaces alone count as unset, and text equal to the hint also
        // counts as unset. Example: " 12 " becomes "12" and returns true unless the hint is "12".
        temp = editText.getText().toString().trim();
        if (!MyTextUtil.isNullOrEmpty(temp) && !temp.equals(editText.getHint())) {
            return true;
        }
        return false;
    }

    /**
     * 获取edittext是否为空
     */
    public boolean isViewSet(TextView editText) {
        temp = editText.getText().toString().trim();
        if (!MyTextUtil.isNullOrEmpty(temp) && !temp.equals(editText.getHint())) {
            return true;
        }
        return false;
    }

    /**
     * Holds the text from the last isViewSet call, for reading right after the check.
     */
    protected String temp;

    public int dp2px(int dp) {
        // Adding 0.5 before the cast rounds to the nearest value. At density 1.5, 3 dp gives 4.5 +
        // 0.5 = 5 px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()) + 0.5);
    }

    @Override
    public Resources getResources() {
        // Resets the configuration to defaults on every call, including a font scale of 1.0. As a
        // result, dp2px and the color lookups use default settings.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
}
