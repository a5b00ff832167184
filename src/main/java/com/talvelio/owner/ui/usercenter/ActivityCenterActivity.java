/*
 * Shows the activity-center web page inside a Tencent X5 ProgressWebView. The page address is the
 * activity-center path with the current user's phone number appended, passed through
 * LybUrl.toHost. findViews sets up the web view, its settings and its client, and showContent then
 * loads the page through it. The back icon and the hardware back key both step back through web
 * history before finishing. The close icon finishes at once and is shown only while there is
 * history to go back through.
 */
package com.talvelio.owner.ui.usercenter;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.app.KamoInterface;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.ui.newbase.BaseActivity;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.views.MyProgressBar;
import com.talvelio.owner.views.ProgressWebView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class ActivityCenterActivity extends BaseActivity implements View.OnClickListener {
    private ProgressWebView wv;
    private RelativeLayout rl;
    private ImageView iv_bk;
    protected MyProgressBar myProgressBar;
    private ImageView iv_close;
    private TextView tvShowMsg;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_auctio_mall);
    }

    @Override
    public void findViews() {
        rl = (RelativeLayout) findViewById(R.id.data_null_show);
        tvShowMsg = (TextView) findViewById(R.id.tv_show_msg);

        iv_bk = (ImageView) findViewById(R.id.iv_back);
        iv_bk.setOnClickListener(this);

        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);

        // showContent loads through wv, so this lookup and the client set below must already have
        // run, or the load has no view or client.
        wv = (ProgressWebView) findViewById(R.id.WebView);
        initWebViewSettings();
        wv.setWebViewClient(new MyViewClient());

        TextView textView=(TextView)findViewById(R.id.tv_title);
        textView.setText("活动中心");
    }

    @Override
    public void getData() {

    }

    @Override
    public void showContent() {
        // The URL is the activity-center path followed directly by the logged-in user's phone
        // number, then resolved by LybUrl.toHost. getUser() is dereferenced, so a user must be
        // signed in.
        wv.loadUrl(LybUrl.toHost(KamoInterface.URL_ACTIVITY_CENTER+UserAccount.getInstance().getUser().getPhone()));
    }

    private void initWebViewSettings() {
        // Turns on JavaScript, DOM storage, database and app cache, keeps file access off, and
        // fits wide pages to the screen with zoom available.
        WebSettings webSetting = wv.getSettings();
        webSetting.setSavePassword(false);
        webSetting.setAllowFileAccess(false);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSaveFormData(true);
        webSetting.setSavePassword(false);
        webSetting.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSetting.setSupportZoom(true);
        webSetting.setSupportMultipleWindows(true);

        wv.setLongClickable(true);
        wv.setScrollbarFadingEnabled(true);
        wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wv.setDrawingCacheEnabled(true);

        webSetting.setAppCacheEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);

        // Plugin state is set only on platform versions newer than FROYO.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Back walks web history first, so the activity closes only from the first page.
                if (wv.canGoBack()) {
                    wv.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }


    private class MyViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each link is loaded in this same view and reported as handled, which keeps
            // navigation in the history that canGoBack and goBack rely on.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the empty-data overlay once any page finishes loading.
            rl.setVisibility(View.GONE);
            // The close icon appears only when there is history, because on the first page back
            // already finishes.
            if (view.canGoBack()) {
                iv_close.setVisibility(View.VISIBLE);
            } else {
                iv_close.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed, either going back in web history or finishing; every
        // other key goes to BaseActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wv.canGoBack()) {
                wv.goBack();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View getReplaceView() {
        // No replacement view is supplied, and retry does nothing.
        return null;
    }

    @Override
    public void retry() {

    }
}
