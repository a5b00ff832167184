/*
 * Binds BillListProFragment's recycler view and refresh layout by id from source for ButterKnife,
 * and fails if either one is missing. unbind sets both fields to null.
 */
package com.talvelio.owner.ui.checkbill;

import butterknife.ButterKnife;

import com.talvelio.owner.R;

public class BillListProFragment$$ViewBinder<T extends BillListProFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.rlBill = finder.castView(finder.findRequiredView(source, R.id.rl_bill, "field 'rlBill'"), R.id.rl_bill, "field 'rlBill'");
        target.smartRefresh = finder.castView(finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.rlBill = null;
        target.smartRefresh = null;
    }
}
