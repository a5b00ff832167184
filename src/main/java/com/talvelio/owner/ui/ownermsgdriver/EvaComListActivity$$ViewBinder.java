/*
 * Binds EvaComListActivity's RecyclerView, refresh layout, title and back button from the layout,
 * failing with the quoted field name if an id is missing. unbind nulls the same four fields, so
 * the activity keeps no view references after teardown.
 */
package com.talvelio.owner.ui.ownermsgdriver;

import android.view.View;

import butterknife.ButterKnife;

import com.talvelio.owner.R;

public class EvaComListActivity$$ViewBinder<T extends EvaComListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rc_driver, "field 'rcDriver'");
    target.rcDriver = finder.castView(view, R.id.rc_driver, "field 'rcDriver'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
  }

  @Override public void unbind(T target) {
    target.rcDriver = null;
    target.smartRefresh = null;
    target.tvTitle = null;
    target.ivBack = null;
  }
}
