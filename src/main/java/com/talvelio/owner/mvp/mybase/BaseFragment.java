/*
 * Base fragment for MVP screens. It builds the presenter when the view is created and detaches it
 * when the view is destroyed. It answers errors by stopping the loading status and toasting the
 * message. A main-thread BaseView event aimed at this fragment shows the network error view.
 * Subclasses can swap a content view for an empty-state layout and back: setEmptyView records the
 * parent, index and layout params that setRealView later uses, so it must run first.
 */
package com.talvelio.owner.mvp.mybase;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.talvelio.owner.R;
import com.talvelio.owner.mvp.myview.BaseView;
import com.talvelio.owner.mvp.presenter.BasePresenter;
import com.talvelio.owner.utils.toast.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<P extends BasePresenter> extends SimpleFragment implements BaseView {

    protected P presenter;
    /**
     * Index where setEmptyView put the empty layout; -1 means no swap has happened, and
     * setRealView then moves nothing.
     */
    private int position = -1;
    private View emptyView;
    private View realView;
    private ViewGroup.LayoutParams params;
    private ViewGroup viewParent;
    private BaseView baseView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The presenter is built before super.onViewCreated, so it already exists for anything the
        // superclass runs during that call.
        presenter = createPresenter();

        // Kept for the toString comparison in EventBus.
        baseView = this;

        super.onViewCreated(view, savedInstanceState);
    }

    protected abstract P createPresenter();

    @Override
    public void onSuccess() {

    }

    @Override
    public void showError(String err) {

       stopLoadingStatus();
        ToastUtils.showToast(err);
    }

    @Override
    public void showErr() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(BaseView baseView) {
        // Only a posted BaseView whose toString equals this fragment's shows the network error
        // view, so events for other screens are ignored.
        if (this.baseView.toString().equals(baseView.toString())) {
            showNetErrorView();
        }
    }


    /**
     * The view must already have a ViewGroup parent. Example: a list at child index 2 is removed,
     * and the inflated empty layout goes in at index 2 with the list's layout params.
     */
    public void setEmptyView(View view) {
        realView = view;
        params = view.getLayoutParams();

        viewParent = (ViewGroup) view.getParent();

        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, viewParent, false);

        position = viewParent.indexOfChild(view);
        //移出原布局
        viewParent.removeView(view);
        //在之前的位置添加空布局
        viewParent.addView(emptyView, position);
        emptyView.setLayoutParams(params);
    }

    public void setRealView(View view) {
        realView = view;
        params = view.getLayoutParams();
        if (view.getParent() != null) {
            viewParent = (ViewGroup) view.getParent();
        }
        // This runs only after setEmptyView: the child at the stored index, the empty layout, is
        // swapped back for the real view. Without that earlier call, position is -1 and only the
        // fields are updated.
        if (position > -1) {
            //移除空布局
            viewParent.removeViewAt(position);

            //在之前的位置添加真实布局
            viewParent.addView(realView, position);
            realView.setLayoutParams(params);
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached whenever the view is destroyed. It is not nulled;
        // onViewCreated builds a new one if the view is recreated.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }
}
