/*
 * Connects views from a SendGoodsHistoryActivity layout to its package-private fields through
 * ButterKnife's Finder. bind looks up seven ids in the source, requires each to be present, casts
 * it to the field's declared type and stores it on the target. unbind clears the same seven fields
 * to null so the activity stops holding the views. bind has to run before any code reads these
 * fields.
 */
package com.talvelio.owner.ui.sendgoods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvelio.owner.R.id;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SendGoodsHistoryActivity$$ViewBinder<T extends SendGoodsHistoryActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when an id is absent, and castView throws when the view is not the
     * expected widget class, so binding stops at the first such field; the quoted text names the
     * field in that error.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, id.title, "field 'title'");
        target.title = (TextView) finder.castView(view, id.title, "field 'title'");
        view = finder.findRequiredView(source, id.iv_back, "field 'ivBack'");
        target.ivBack = (ImageView) finder.castView(view, id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, id.actionbar, "field 'actionbar'");
        target.actionbar = (RelativeLayout) finder.castView(view, id.actionbar, "field 'actionbar'");
        view = finder.findRequiredView(source, id.imagebutton, "field 'imagebutton'");
        target.imagebutton = (ImageButton) finder.castView(view, id.imagebutton, "field 'imagebutton'");
        view = finder.findRequiredView(source, id.tv_show_msg, "field 'tvShowMsg'");
        target.tvShowMsg = (TextView) finder.castView(view, id.tv_show_msg, "field 'tvShowMsg'");
        view = finder.findRequiredView(source, id.rl_order_history, "field 'rlOrderHistory'");
        target.rlOrderHistory = (RecyclerView) finder.castView(view, id.rl_order_history, "field 'rlOrderHistory'");
        view = finder.findRequiredView(source, id.smart_refresh, "field 'smartRefresh'");
        target.smartRefresh = (SmartRefreshLayout) finder.castView(view, id.smart_refresh, "field 'smartRefresh'");
    }

    /**
     * Nulls exactly the fields bind set, leaving the views themselves untouched.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.ivBack = null;
        target.actionbar = null;
        target.imagebutton = null;
        target.tvShowMsg = null;
        target.rlOrderHistory = null;
        target.smartRefresh = null;
    }
}
