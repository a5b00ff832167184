/*
 * Binds the text view, empty-state layout and list of a ReceiverGoodsActivity to the views found
 * in the given source, and routes back-button clicks to its onViewClicked; unbind clears those
 * fields again.
 */
package com.talvelio.owner.ui.receivgoods;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;
import com.talvelio.owner.views.RefreshListView;

public class ReceiverGoodsActivity$$ViewBinder<T extends ReceiverGoodsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field takes two steps: findRequiredView looks the view up by id and reports the
        // quoted field name if it is absent, then castView gives it the field's type.
        view = finder.findRequiredView(source, R.id.textNull, "field 'textNull'");
        target.textNull = finder.castView(view, R.id.textNull, "field 'textNull'");
        view = finder.findRequiredView(source, R.id.bg_null, "field 'bgNull'");
        target.bgNull = finder.castView(view, R.id.bg_null, "field 'bgNull'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // The debouncing listener drops clicks that come right after another, so one tap finishes
        // the screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the three fields are cleared; the click listener set in bind stays on its view.
        target.textNull = null;
        target.bgNull = null;
        target.listView = null;
    }
}
