/*
 * Binds the views of a SureOrderListFragment layout to the fragment's fields for ButterKnife, and
 * clears them again. bind looks up each required view by id in the source, casts it to the field's
 * type and stores it on the target. The sort row and the search button also forward their clicks
 * to the target's onClick, which tells them apart by view id. unbind undoes only the field
 * assignments and is meant to follow bind once the views are gone.
 */
package com.talvelio.owner.ui.sendgoods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SureOrderListFragment$$ViewBinder<T extends SureOrderListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView reports the quoted field description when the id is not in the layout,
        // so a missing view fails at bind time instead of leaving a null field.
        target.rvOrderSure = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_order_sure, "field 'rvOrderSure'"), R.id.rv_order_sure, "field 'rvOrderSure'");

        target.smartRefresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");

        View view = (View) finder.findRequiredView(source, R.id.ll_pai_xu, "field 'llPaiXu' and method 'onClick'");
        target.llPaiXu = (LinearLayout) finder.castView(view, R.id.ll_pai_xu, "field 'llPaiXu'");
        // DebouncingOnClickListener drops a click that comes right after another, so a quick
        // double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.edOrder = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_order, "field 'edOrder'"), R.id.ed_order, "field 'edOrder'");

        view = (View) finder.findRequiredView(source, R.id.buttonSearch, "field 'btnSearch' and method 'onClick'");
        target.btnSearch = (Button) finder.castView(view, R.id.buttonSearch, "field 'btnSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


    }


    @Override
    public void unbind(T target) {
        // Nulling each bound field releases the fragment's references to the views of the
        // destroyed layout.
        target.rvOrderSure = null;
        target.smartRefresh = null;
        target.llPaiXu = null;
        target.edOrder = null;
        target.btnSearch = null;
    }
}
