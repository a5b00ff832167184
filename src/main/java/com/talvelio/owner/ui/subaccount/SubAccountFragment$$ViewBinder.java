/*
 * Binds the fragment's add label, add container, member RecyclerView (id rc_com_embers) and
 * SmartRefreshLayout from the view source into the target's package-visible fields. ButterKnife's
 * required lookups name the field in their error if a view is absent.
 */
package com.talvelio.owner.ui.subaccount;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvelio.owner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubAccountFragment$$ViewBinder<T extends SubAccountFragment> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tv_add = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_add, "field 'tv_add'"), R.id.tv_add, "field 'tv_add'");
        target.ll_add = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_add, "field 'll_add'"), R.id.ll_add, "field 'll_add'");
        target.rc = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rc_com_embers, "field 'rc'"), R.id.rc_com_embers, "field 'rc'");
        target.smartRefresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
    }

    /**
     * Nulls all four fields so the fragment no longer refers to the views after unbinding.
     */
    public void unbind(T target) {
        target.tv_add = null;
        target.ll_add = null;
        target.rc = null;
        target.smartRefresh = null;
    }
}
