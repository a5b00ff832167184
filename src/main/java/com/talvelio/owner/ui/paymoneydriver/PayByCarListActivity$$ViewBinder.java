/*
 * Binds the list screen's views to the activity's fields and hooks up its filter button. bind
 * finds each required view in source by id, casts it to the field's widget type, and stores it on
 * target, so a missing or wrongly typed view fails at bind time. unbind clears the same five
 * fields so the activity no longer holds them.
 */
package com.talvelio.owner.ui.paymoneydriver;

import butterknife.ButterKnife;

import com.talvelio.owner.R;

public class PayByCarListActivity$$ViewBinder<T extends com.talvelio.owner.ui.paymoneydriver.PayByCarListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.tvTitle = finder.castView((android.widget.TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.ivBack = finder.castView((android.widget.ImageView) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
        target.et_search = finder.castView((android.widget.EditText) finder.findRequiredView(source, R.id.et_search, "field 'et_search'"), R.id.et_search, "field 'et_search'");
        target.smartRefresh = finder.castView((com.scwang.smartrefresh.layout.SmartRefreshLayout) finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
        target.rlList = finder.castView((android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.rl_list, "field 'rlList'"), R.id.rl_list, "field 'rlList'");

        android.view.View view;
        view = finder.findRequiredView(source, R.id.tv_choose, "method 'onViewClicked'");
        // The debouncing listener drops rapid repeat taps, and the rest are forwarded to
        // onViewClicked, which opens the filter dialog for tv_choose.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {

        // Only the fields are cleared here; the click listener set in bind stays on the tv_choose
        // view.
        target.tvTitle = null;
        target.ivBack = null;
        target.et_search = null;
        target.smartRefresh = null;
        target.rlList = null;
    }
}
