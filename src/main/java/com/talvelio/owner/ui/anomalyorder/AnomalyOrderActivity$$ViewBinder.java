/*
 * Binds five view fields of the activity to views in its layout and clears them again. bind finds
 * each view by resource id with findRequiredView, then casts it to the field's type with castView.
 * The quoted field name is used in the error raised when a view is missing or has the wrong type.
 * unbind sets the same five fields to null, so the activity stops holding the views after
 * unbinding.
 */
package com.talvelio.owner.ui.anomalyorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvelio.owner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AnomalyOrderActivity$$ViewBinder<T extends AnomalyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.rl_order, "field 'rlOrderList'");
    target.rlOrderList = finder.castView(view, R.id.rl_order, "field 'rlOrderList'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.etSearch = null;
    target.rlOrderList = null;
    target.smartRefresh = null;
    target.tvSearch = null;
  }
}
