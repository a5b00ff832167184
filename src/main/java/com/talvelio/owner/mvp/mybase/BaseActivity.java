/*
 * Provides the shared base for the MVP screens. onCreate tints the status bar on Lollipop and
 * later, builds the subclass's presenter, registers the activity with KamoActivityManager, injects
 * ARouter fields and calls KamoApp.upUserData. Presenter callbacks end in onSuccess or showError,
 * and both dismiss the progress dialog that startLoadingStatus opens. onDestroy detaches the
 * presenter and unregisters the activity, which balances the registration made in onCreate.
 */
package com.talvelio.owner.mvp.mybase;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvelio.owner.R;
import com.talvelio.owner.app.KamoApp;
import com.talvelio.owner.mvp.myview.BaseView;
import com.talvelio.owner.mvp.presenter.BasePresenter;
import com.talvelio.owner.utils.KamoActivityManager;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.log.Rlog;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.views.MyProgressBar;

public abstract class BaseActivity<P extends BasePresenter> extends Activity implements BaseView {
    protected P presenter;
    public MyProgressBar myProgressBar;

    protected String temp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //让Window绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置statusBar颜色
            window.setStatusBarColor(getResources().getColor(R.color.new_text_8));
        }
        // presenter is assigned here, so subclasses may use it only after super.onCreate returns.
        presenter = createPresenter();
        KamoActivityManager.getInstance().addActicity(this);
        // Fields filled by ARouter injection hold no values until this call has run.
        ARouter.getInstance().inject(this);
        KamoApp.upUserData();
    }

    public void showtoast(String str) {
        ToastUtils.showToast(str);
    }

    /**
     * Returns true only when the trimmed text is non-empty and differs from the hint. For example,
     * text of "   " gives false. The trimmed text is also left in temp for the caller to read.
     */
    public boolean isViewSet(EditText edView) {
        temp = edView.getText().toString().trim();
        return (!MyTextUtil.isNullOrEmpty(temp) && (!temp.equals(edView.getHint()))
        );
    }

    /**
     * An EditText argument resolves to the overload above, so this one serves plain TextViews. It
     * also overwrites temp.
     */
    public boolean isViewSet(TextView edView) {
        temp = edView.getText().toString().trim();
        return (!MyTextUtil.isNullOrEmpty(temp) && (!temp.equals(edView.getHint()))
        );
    }

    @Override
    public void showError(String msg) {
        stopLoadingStatus();
        showtoast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The null check covers a createPresenter that returned null.
            presenter.detachView();
        }
        KamoActivityManager.getInstance().removeActivity(this);
    }

    protected abstract P createPresenter();

    /**
     * 网络请求成功时的回调
     * 子类可重写此处,在某一操作全部成功后统一做出操作
     */
    @Override
    public void onSuccess() {
        stopLoadingStatus();
    }

    protected void startLoadingStatus(String message) {
        startLoadingStatus(message, false);
    }

    protected void startLoadingStatus(String message, boolean isDismiss) {
        Rlog.d("startLoadingStatus");
        // Any dialog still showing is dismissed before it is replaced, so repeated calls leave
        // only one visible.
        stopLoadingStatus();
        myProgressBar = new MyProgressBar(this, message);
        // The one-argument overload passes false here.
        myProgressBar.setCancelable(isDismiss);
        myProgressBar.show();
    }

    protected void stopLoadingStatus() {
        if(myProgressBar != null && myProgressBar.isShowing()){
            myProgressBar.dismiss();
        }
    }

}
