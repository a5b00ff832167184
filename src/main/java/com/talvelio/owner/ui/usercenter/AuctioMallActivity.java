/*
 * Opens the auction-mall web page in a Tencent X5 ProgressWebView, using an address that the
 * server supplies. getData posts the user's phone number and device IMEI to the mall endpoint and
 * loads the URL found in the response's "object" field. Links stay inside the same view, so the
 * back icon and the hardware back key can walk web history. When there is no history left, they
 * leave through setBack. setBack opens the login screen first if the launch extras mark the caller
 * as AdvertisingActivity. The close icon finishes directly, without that redirect.
 */
package com.talvelio.owner.ui.usercenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.app.KamoInterface;
import com.talvelio.owner.ui.login.MyLoginActivity;
import com.talvelio.owner.ui.newbase.BaseActivity;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.PhoneUtils;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.talvelio.owner.views.ProgressWebView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AuctioMallActivity extends BaseActivity implements View.OnClickListener {
    private ProgressWebView wv;
    private RelativeLayout rl;
    private TextView showMsg;
    private ImageView iv_bk;
    private ImageView iv_close;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_auctio_mall);
    }

    @Override
    public void findViews() {
        rl = (RelativeLayout) findViewById(R.id.data_null_show);
        showMsg = (TextView) findViewById(R.id.tv_show_msg);

        iv_bk = (ImageView) findViewById(R.id.iv_back);
        iv_bk.setOnClickListener(this);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        wv = (ProgressWebView) findViewById(R.id.WebView);
        // Every link is then loaded in this view through MyViewClient, which keeps the history
        // that the back handling uses.
        wv.setWebViewClient(new MyViewClient());
        initWebViewSettings();
    }

    private class MyViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the link here and reports it handled, so navigation is recorded in this view's
            // history.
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
            // Finishing any page also ends the loading state, in addition to the stop in the
            // request callback.
            stopLoadingStatus();
            if (view.canGoBack()) {
                // The close icon is shown only while there is history; on the first page, back
                // already leaves.
                iv_close.setVisibility(View.VISIBLE);
            } else {
                iv_close.setVisibility(View.GONE);
            }
        }
    }


    private void initWebViewSettings() {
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

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        }
    }

    @Override
    public void getData() {
        Map<String, String> param = new HashMap<>();
        // The mall URL is not built on the device: phone and IMEI are posted, and the server
        // answers with the address to open.
        param.put("phone", UserAccount.getInstance().getUser().getPhone());
        param.put("imei", PhoneUtils.getInstance().getImei());

        Xutils.Post(KamoInterface.URL_ACTIVITY_MALL, param, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();
                try {
                    showMsg.setVisibility(View.GONE);
                    // If the response has no "object" field, getString throws, and the JSON-error
                    // toast below is shown instead of a page.
                    wv.loadUrl(result.getString("object"));

                } catch (JSONException e) {
                    ToastUtils.showToast(R.string.json_exception);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a failed request the message view is hidden before MyCallBack's own error
                // handling runs.
                if (!(MyTextUtil.isNullOrEmpty(showMsg))) {
                    showMsg.setVisibility(View.GONE);
                }
                super.onError(ex, isOnCallback);
            }
        });
    }

    @Override
    public void showContent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Same rule as the hardware back key: go back in web history, and leave through
                // setBack only from the first page.
                if (wv.canGoBack()) {
                    wv.goBack();
                } else {
                    setBack();
                }
                break;
            case R.id.iv_close:
                // Close finishes immediately and skips setBack, so it never opens the login
                // screen.
                finish();
                break;
        }
    }

    /**
     * Decides where the user goes when the mall is left from its first page. Without extras, or
     * with any other ClassPath, it only finishes.
     */
    private void setBack() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String classPath = bundle.getString("ClassPath");
            // Only a ClassPath of exactly "AdvertisingActivity" leads to the login screen. The
            // emptiness check runs first, so a missing value never reaches equals.
            if (!(MyTextUtil.isNullOrEmpty(classPath)) && classPath.equals("AdvertisingActivity")) {
                startActivity(new Intent(this, MyLoginActivity.class));
            }
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is always consumed, either stepping back in the page or leaving through
            // setBack; every other key goes to BaseActivity.
            if (wv.canGoBack()) {
                wv.goBack();
                return true;
            } else {
                setBack();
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
