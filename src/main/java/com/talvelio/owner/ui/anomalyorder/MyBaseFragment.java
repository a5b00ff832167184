/*
 * Builds the fragment's presenter in onCreate and maps the base view callbacks onto ending the
 * loading state, with only showError also showing its message as a toast.
 */
package com.talvelio.owner.ui.anomalyorder;

import android.os.Bundle;

import com.talvelio.owner.mvp.myview.BaseView;
import com.talvelio.owner.mvp.presenter.BasePresenter;
import com.talvelio.owner.ui.newbase.BaseFragment;
import com.talvelio.owner.utils.toast.ToastUtils;

public abstract class MyBaseFragment<P extends BasePresenter> extends BaseFragment implements BaseView {

    protected P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses get presenter only from this point, so it is still null before onCreate runs.
        presenter = createPresenter();
    }

    protected abstract P createPresenter();

    public void showtoast(String info) {
        ToastUtils.showToast(info);
    }

    @Override
    public void showError(String message) {
        stopLoadingStatus();
        showtoast(message);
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
