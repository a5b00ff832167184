/*
 * Connects the order-claim screen's views. bind finds each required view by id and casts it into
 * the activity's fields. It also wires the check button to onViewClicked. unbind nulls the same
 * five fields. A lookup fails with the quoted description when its id is absent from the layout.
 */
package com.talvelio.owner.ui.openbill;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class GetMyOrderActivity$$ViewBinder<T extends com.talvelio.owner.ui.openbill.GetMyOrderActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
        target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
        View view;
        // The raw view is kept so that one lookup serves both the field and the click listener.
        view = finder.findRequiredView(source, R.id.btn_check_order, "field 'btnCheckOrder' and method 'onViewClicked'");
        target.btnCheckOrder = finder.castView(view, R.id.btn_check_order, "field 'btnCheckOrder'");
        // DebouncingOnClickListener ignores clicks arriving in quick succession, so a double tap
        // sends one claim request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked();
            }
        });
        target.etOrder = finder.castView(finder.findRequiredView(source, R.id.et_order, "field 'etOrder'"), R.id.et_order, "field 'etOrder'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references drops the activity's hold on the views once it is unbound.
        target.tvTitle = null;
        target.ivBack = null;
        target.tvRight = null;
        target.btnCheckOrder = null;
        target.etOrder = null;
    }
}
