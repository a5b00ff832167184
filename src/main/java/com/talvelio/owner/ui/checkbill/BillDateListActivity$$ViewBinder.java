/*
 * Binds BillDateListActivity's views for ButterKnife. bind looks up the back icon, the recycler
 * view and the refresh layout in source by id, stores them in the target's fields, and sends
 * clicks on the back icon to onViewClicked. unbind sets the three fields back to null.
 */
package com.talvelio.owner.ui.checkbill;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BillDateListActivity$$ViewBinder<T extends BillDateListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is missing from source, and the description string
        // names the field and method in that error.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // DebouncingOnClickListener ignores a click that comes right after the previous one, so a
        // quick double tap on back calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.rlDriverList = finder.castView(finder.findRequiredView(source, R.id.rl_driver_list, "field 'rlDriverList'"), R.id.rl_driver_list, "field 'rlDriverList'");
        target.smartRefresh = finder.castView(finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.rlDriverList = null;
        target.smartRefresh = null;
    }
}
