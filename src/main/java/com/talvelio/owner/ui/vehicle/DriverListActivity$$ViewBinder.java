/*
 * Wires the driver list screen's views into the activity's fields. bind looks up each required
 * view in the source by id, casts it to the field's type and assigns it. The search and add-driver
 * buttons also get debounced listeners that forward to the activity's onClick. unbind clears the
 * same seven fields, so bind must run before the activity uses them.
 */
package com.talvelio.owner.ui.vehicle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class DriverListActivity$$ViewBinder<T extends com.talvelio.owner.ui.vehicle.DriverListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent from the layout, so every
    // view listed here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.et_search_driver, "field 'etSearchDriver'");
    target.etSearchDriver = finder.castView(view, R.id.et_search_driver, "field 'etSearchDriver'");
    view = finder.findRequiredView(source, R.id.tv_search_driver, "field 'tvSearchDriver' and method 'onClick'");
    target.tvSearchDriver = finder.castView(view, R.id.tv_search_driver, "field 'tvSearchDriver'");
    // The debouncing listener drops repeat clicks until the previous one has been handled on the
    // main thread, so a double tap does not run a search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rc_driver, "field 'rcDriver'");
    target.rcDriver = finder.castView(view, R.id.rc_driver, "field 'rcDriver'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // Same forwarding as the search button; onClick tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field means the activity no longer holds the views after unbinding.
    target.etSearchDriver = null;
    target.tvSearchDriver = null;
    target.rcDriver = null;
    target.smartRefresh = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.tvRight = null;
  }
}
