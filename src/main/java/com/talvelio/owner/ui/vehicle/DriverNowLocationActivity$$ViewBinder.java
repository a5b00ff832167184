/*
 * Assigns the location screen's six views to the activity's fields. Each view is looked up as a
 * required view by id and cast to its field type. Only the call button gets a debounced listener,
 * which forwards to the activity's onClick. unbind nulls the same six fields.
 */
package com.talvelio.owner.ui.vehicle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class DriverNowLocationActivity$$ViewBinder<T extends com.talvelio.owner.ui.vehicle.DriverNowLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with this description, so each listed view must
    // exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_veh_num, "field 'tvVehNum'");
    target.tvVehNum = finder.castView(view, R.id.tv_veh_num, "field 'tvVehNum'");
    view = finder.findRequiredView(source, R.id.tv_driver_name, "field 'tvDriverName'");
    target.tvDriverName = finder.castView(view, R.id.tv_driver_name, "field 'tvDriverName'");
    view = finder.findRequiredView(source, R.id.tv_driver_address, "field 'tvDriverAddress'");
    target.tvDriverAddress = finder.castView(view, R.id.tv_driver_address, "field 'tvDriverAddress'");
    view = finder.findRequiredView(source, R.id.ib_call_phone, "field 'ibCallPhone' and method 'onClick'");
    target.ibCallPhone = finder.castView(view, R.id.ib_call_phone, "field 'ibCallPhone'");
    // Debouncing drops repeat clicks until the previous one has been handled, so a quick double
    // tap opens a single call dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field lets the views be released with the layout.
    target.tvVehNum = null;
    target.tvDriverName = null;
    target.tvDriverAddress = null;
    target.ibCallPhone = null;
    target.tvTitle = null;
    target.ivBack = null;
  }
}
