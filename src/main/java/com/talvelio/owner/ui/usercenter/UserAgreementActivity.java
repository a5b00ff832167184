package com.talvelio.owner.ui.usercenter;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.mvp.mybase.MyBaseActivity;

/**
 * Web page screen for the user agreement, the privacy policy and pages handed over by address.
 * The extra "UserAgreementActivity" decides: missing gives the user agreement, "book" the
 * privacy policy, anything else is loaded as an address (banner / advert pages, contracts).
 * Links open in the same view; back goes back in the page history first.
 */
public class UserAgreementActivity extends MyBaseActivity {

    public static final String KEY = "UserAgreementActivity";
    /** Value of KEY that asks for the privacy policy. */
    private static final String BOOK = "book";

    private static final String URL_USER_AGREEMENT = LybUrl.HOST + "/agreement/user.html";
    private static final String URL_PRIVACY_POLICY = LybUrl.HOST + "/agreement/privacy.html";

    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initEventAndData() {
        TextView tvTitle = findViewById(R.id.tv_title);
        ImageView ivBack = findViewById(R.id.iv_back);
        progressBar = findViewById(R.id.pb_web);
        webView = findViewById(R.id.wv_agreement);

        String extra = getIntent().getStringExtra(KEY);
        String url;
        String title;
        if (TextUtils.isEmpty(extra)) {
            url = URL_USER_AGREEMENT;
            title = "用户协议";
        } else if (BOOK.equals(extra)) {
            url = URL_PRIVACY_POLICY;
            title = "隐私政策";
        } else {
            url = extra;
            title = "详情";
        }
        setToolBar(tvTitle, title, ivBack);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {
    }
}
