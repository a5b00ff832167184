/*
 * Binds the QR screen's three view fields from the layout and sends back-button clicks to
 * target.onViewClicked through a debouncing listener; unbind clears the same three fields.
 */
package com.talvelio.owner.ui.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class OwnQrcodeActivity$$ViewBinder<T extends OwnQrcodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView throws when its id is missing, so the layout must contain all
        // three views.
        target.ivCreareOr = finder.castView(finder.findRequiredView(source, R.id.iv_creare_or, "field 'ivCreareOr'"), R.id.iv_creare_or, "field 'ivCreareOr'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll_er = finder.castView(finder.findRequiredView(source, R.id.ll_er, "field 'll_er'"), R.id.ll_er, "field 'll_er'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to its views.
        target.ivCreareOr = null;
        target.ivBack = null;
        target.ll_er = null;
    }
}
