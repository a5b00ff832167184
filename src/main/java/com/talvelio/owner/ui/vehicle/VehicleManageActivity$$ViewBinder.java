/*
 * Wires the activity's layout views into its fields and routes four of them to the activity's
 * click handler. bind looks up each required view by id, casts it to the field's type and stores
 * it on the target. The description string passed with each lookup names the field or method,
 * which Butter Knife uses when it reports a missing view. The delete, add-vehicle, create-order
 * and bind views get a DebouncingOnClickListener that forwards the clicked view to target.onClick.
 * unbind clears the nine fields set by bind so the activity no longer holds them.
 */
package com.talvelio.owner.ui.vehicle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class VehicleManageActivity$$ViewBinder<T extends com.talvelio.owner.ui.vehicle.VehicleManageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up and assigned before its listener is attached, so onClick can safely
   * read any of these fields once a click arrives.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search_driver, "field 'etSearchDriver'");
    target.etSearchDriver = finder.castView(view, R.id.et_search_driver, "field 'etSearchDriver'");
    view = finder.findRequiredView(source, R.id.ll_delete, "field 'll_delete' and method 'onClick'");
    target.ll_delete = finder.castView(view, R.id.ll_delete, "field 'll_delete'");
    // Butter Knife's debouncing listener drops a second click that arrives before the first has
    // been dispatched, so a double tap reaches onClick only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clicked
      ) {
        target.onClick(clicked
        );
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // onClick tells its cases apart by view id, so each id wired here needs a matching case there.
    view = finder.findRequiredView(source, R.id.tv_add_veh, "field 'tvAddVehicle' and method 'onClick'");
    target.tvAddVehicle = finder.castView(view, R.id.tv_add_veh, "field 'tvAddVehicle'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clicked
      ) {
        target.onClick(clicked
        );
      }
    });
    view = finder.findRequiredView(source, R.id.rl_driver_list, "field 'rlDriverList'");
    target.rlDriverList = finder.castView(view, R.id.rl_driver_list, "field 'rlDriverList'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.tv_creat_order, "field 'tvCreatOrder' and method 'onClick'");
    target.tvCreatOrder = finder.castView(view, R.id.tv_creat_order, "field 'tvCreatOrder'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clicked
      ) {
        target.onClick(clicked
        );
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bing, "field 'tvBing' and method 'onClick'");
    target.tvBing = finder.castView(view, R.id.tv_bing, "field 'tvBing'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clicked
      ) {
        target.onClick(clicked
        );
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners stay on the views, which go away with the layout.
   */
  @Override public void unbind(T target) {
    target.etSearchDriver = null;
    target.ll_delete = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.tvAddVehicle = null;
    target.rlDriverList = null;
    target.smartRefresh = null;
    target.tvCreatOrder = null;
    target.tvBing = null;
  }
}
