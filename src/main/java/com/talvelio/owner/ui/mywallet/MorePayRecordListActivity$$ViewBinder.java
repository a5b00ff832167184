/*
 * Binds the activity's five view fields to views in its inflated layout, and clears them again.
 * bind looks up each id with findRequiredView, which throws an error naming the field if the view
 * is absent. castView then assigns the view to the field's declared type. unbind nulls the same
 * five fields, so the activity holds no views afterwards. Any field added to the activity needs a
 * matching pair of lines in both methods.
 */
package com.talvelio.owner.ui.mywallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvelio.owner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MorePayRecordListActivity$$ViewBinder<T extends com.talvelio.owner.ui.mywallet.MorePayRecordListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The one local is reused for every lookup. The string argument only names the field in
        // the error message.
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.rl_tool, "field 'rlTool'");
        target.rlTool = finder.castView(view, R.id.rl_tool, "field 'rlTool'");
        view = finder.findRequiredView(source, R.id.rl_more_pay, "field 'rlMorePay'");
        target.rlMorePay = finder.castView(view, R.id.rl_more_pay, "field 'rlMorePay'");
        view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
        target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.ivBack = null;
        target.rlTool = null;
        target.rlMorePay = null;
        target.smartRefresh = null;
    }
}
