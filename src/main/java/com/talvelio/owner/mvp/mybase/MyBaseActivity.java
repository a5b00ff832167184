/*
 * Base activity that sets up every screen in a fixed order: optional swipe-to-close wrapping of
 * the window, pan soft-input mode, the subclass layout from getLayout, a white immersive status
 * bar, ButterKnife binding, then the subclass hook initEventAndData. The status-bar helpers apply
 * the same ImmersionBar settings with different colours. As the sliding panel's listener, the
 * activity finishes itself with a slide-out-right animation when the panel opens fully. onDestroy
 * releases the ImmersionBar state, the ButterKnife binding and any progress bar.
 */
package com.talvelio.owner.mvp.mybase;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.talvelio.owner.R;
import com.talvelio.owner.app.BaseStatusActivity;
import com.talvelio.owner.views.MyProgressBar;

import java.lang.reflect.Field;

public abstract class MyBaseActivity extends BaseStatusActivity implements SlidingPaneLayout.PanelSlideListener {

    public ImageButton ivBack;
    protected Activity mContext;

    /**
     * Colour codes for setTopBar. Only TopColorWhite is checked there, so TopColorYellow,
     * TopColorBlue or any other int all give the colorFFD100 bar.
     */
    public static final int TopColorWhite = 1;
    public static final int TopColorYellow = 2;
    public static final int TopColorBlue = 3;
    /**
     * Dismissed and set to null in onDestroy if still present.
     */
    public MyProgressBar myProgressBar;
    public boolean isSet = true;

    /**
     * The three public colour helpers differ only in status-bar colour. Each builds and applies a
     * new ImmersionBar setup for this activity with dark status-bar font and full-screen layout.
     */
    public void setYellowTopBar(){
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorFFD100)
                .statusBarDarkFont(true)
                .fullScreen(true)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();
    }

    public void setBlueTopBar(){
        ImmersionBar.with(this)
                .statusBarColor(R.color.color1686DC)
                .statusBarDarkFont(true)
                .fullScreen(true)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();
    }

    public void setWhiteTopBar(){
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fullScreen(true)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();
    }


    /**
     * The title is always set. The back button is optional: if iv_back is null nothing else
     * happens; otherwise it is made visible and a click runs the inherited onBackPressedSupport.
     */
    protected void setToolBar(TextView tv, String title, ImageView iv_back) {
        tv.setText(title);
        if (iv_back != null) {
            iv_back.setVisibility(View.VISIBLE);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressedSupport();
                }
            });
        }

    }

    /**
     * Applies the yellow bar only when enabled is true; false leaves the status bar untouched.
     */
    private void setYellowTopBar(boolean enabled){
        if(enabled){
            ImmersionBar.with(this)
                    .statusBarColor(R.color.colorFFD100)
                    .statusBarDarkFont(true)
                    .fullScreen(true)
                    .autoStatusBarDarkModeEnable(true, 0.2f)
                    .init();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the window's root view is already
        // wrapped in the sliding pane when the layout is added.
        initSwipeBackFinish();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//设置activity键盘不遮挡底部
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        setTopBar(MyBaseActivity.TopColorWhite);
        // Binding comes after setContentView so the views exist. initEventAndData runs last so
        // subclasses see bound views and a set mContext.
        ButterKnife.bind(this);
        mContext = this;
        initEventAndData();
    }


    public void setTopBar(int color) {
        int colorr = 0;
        if (color == TopColorWhite) {
            colorr = R.color.white;
        } else {
            colorr = R.color.colorFFD100;
        }

        ImmersionBar.with(this)
                .statusBarColor(colorr)
                .statusBarDarkFont(true)
                .fullScreen(true)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();
    }

    protected abstract int getLayout();

    protected abstract void initEventAndData();


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup happens after super.onDestroy: the ImmersionBar state for this activity is
        // destroyed, the view binding is released, and a still-open progress bar is dismissed.
        ImmersionBar.destroy(this, null);
        ButterKnife.unbind(this);
        if (myProgressBar != null) {
            myProgressBar.dismiss();
            myProgressBar = null;
        }
    }

    /**
     * Off by default; a subclass returns true to have initSwipeBackFinish wrap the window for
     * swipe-to-close.
     */
    protected boolean isSupportSwipeBack() {
        return false;
    }

    private void initSwipeBackFinish() {
        if (isSupportSwipeBack()) {
            SlidingPaneLayout slidingPaneLayout = new SlidingPaneLayout(this);
            try {
                // 通过反射把mOverhangSize的值改为0，
                // 这个mOverhangSize值为菜单到右边屏幕的最短距离
                Field f_overHang = SlidingPaneLayout.class
                        .getDeclaredField("mOverhangSize");
                f_overHang.setAccessible(true);
                f_overHang.set(slidingPaneLayout, 0);
            } catch (Exception e) {
                // If the reflective write fails, the stack trace is printed and setup goes on with
                // the default overhang.
                e.printStackTrace();
            }

            slidingPaneLayout.setPanelSlideListener(this);
            slidingPaneLayout.setSliderFadeColor(getResources().getColor(
                    android.R.color.transparent));
            // 左侧的透明视图
            View leftView = new View(this);
            leftView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // The transparent view at index 0 is the pane revealed under the content while it
            // slides. The slider fade colour is also transparent, so the revealed area is not
            // darkened.
            slidingPaneLayout.addView(leftView, 0);

            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            ViewGroup decorChild = (ViewGroup) decorView.getChildAt(0);
            // The content root gets a white background so it stays opaque over the transparent
            // left pane during a slide.
            decorChild.setBackgroundColor(getResources().getColor(
                    android.R.color.white));
            // It is removed from the decor view first because a view can have only one parent. The
            // sliding pane then takes its place and receives it as child 1, above the left pane.
            decorView.removeView(decorChild);
            decorView.addView(slidingPaneLayout);

            // 为 SlidingPaneLayout 添加内容视图
            slidingPaneLayout.addView(decorChild, 1);
        }
    }

    @Override
    public void onPanelSlide(View view, float v) {

    }

    @Override
    public void onPanelOpened(View view) {
        // A fully opened panel means the content was swiped away. The activity finishes with no
        // enter animation and slide_out_right as the exit animation.
        finish();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onPanelClosed(View view) {

    }
}
