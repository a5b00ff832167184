/*
 * Base activity for MVP screens that owns a presenter from onCreate to onDestroy. It answers every
 * BaseView callback by stopping the loading status, and showError also toasts the message.
 */
package com.talvelio.owner.mvp.mybase;

import android.os.Bundle;

import com.talvelio.owner.mvp.myview.BaseView;
import com.talvelio.owner.mvp.presenter.BasePresenter;
import com.talvelio.owner.utils.toast.ToastUtils;

public abstract class BaseMvpActivity<P extends BasePresenter> extends MyBaseActivity implements BaseView {

    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate because MyBaseActivity.onCreate calls initEventAndData,
        // where subclasses may already use the presenter.
        presenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    protected abstract P createPresenter();


    @Override
    protected void onDestroy() {

        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void showError(String err) {
        stopLoadingStatus();
        ToastUtils.showToast(err);
    }

    @Override
    public void showErr() {
        stopLoadingStatus();
    }

    @Override
    public void onSuccess() {
        stopLoadingStatus();
    }
}
