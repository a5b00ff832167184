/*
 * Shows a banner's web page in the Tencent SDK's WebView under a title bar with a back icon.
 * getData takes the BannerData from the launching intent's extras, and showContent sets the title
 * and loads the banner's link, so showContent needs getData to have run first. The back icon and
 * the hardware back key both leave through setBack, which may open the login screen depending on
 * an extra the caller set.
 */
package com.talvelio.owner.ui.tvprice;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.R.id;
import com.talvelio.owner.beans.BannerData;
import com.talvelio.owner.ui.login.MyLoginActivity;
import com.talvelio.owner.ui.newbase.BaseActivity;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.log.Rlog;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class AdvertisementActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;

    private WebView webView;

    private TextView tvTitle;

    private BannerData mBanner;

    private Bundle mBundle;

    private Intent intent;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_advertisement);
    }

    @Override
    public void findViews() {
        ivBack = (ImageView) findViewById(id.iv_back);
        ivBack.setOnClickListener(this);
        webView = (WebView) findViewById(id.webview);
        tvTitle = (TextView) findViewById(id.activity_user_center_tv_title);
    }

    @Override
    public void getData() {
        intent = getIntent();
        mBundle = intent.getExtras();
        if (mBundle != null) {
            // The banner is stored under a key equal to this class's simple name; when there are
            // no extras, mBanner stays null.
            mBanner = (BannerData) mBundle.getSerializable("AdvertisementActivity");
        }
    }

    @Override
    public void showContent() {
        // Falls back to a fixed default title when the banner has none.
        tvTitle.setText(mBanner.getTitle() == null ? "活动中心" : mBanner.getTitle());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setAllowFileAccess(false);
        // A missing link becomes an empty string, so loadUrl never receives null.
        String path = mBanner.getHrefUrl() == null ? "" : mBanner.getHrefUrl();
        webView.loadUrl(path);
        webView.setWebViewClient(new WebViewClient() {
            // Keeps every followed link inside this WebView instead of handing it to an outside
            // browser; returning true tells the view the load was handled here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                Rlog.d("1111111111", url);
                return true;
            }
        });
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == id.iv_back) {
            setBack();
        }
    }

    /**
     * This is the shared exit for the back icon and the back key. If the caller passed ClassPath
     * equal to AdvertisingActivity, the login screen starts before this screen finishes; any other
     * value, or no extras at all, just finishes.
     */
    private void setBack() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String classPath = bundle.getString("ClassPath");
            if (!MyTextUtil.isNullOrEmpty(classPath) && classPath.equals("AdvertisingActivity")) {
                startActivity(new Intent(this, MyLoginActivity.class));
            }
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the page has history, back steps the page back. Otherwise it leaves the screen
        // the same way as the back icon.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setBack();
            return true;
        }
        // Keys other than back get the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
