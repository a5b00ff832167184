/*
 * Connects the vehicle screen's layout to its fields and sends taps on many of those views to one
 * handler. bind looks up each id in the source through the finder and casts it to the type of the
 * matching field. For clickable views it also attaches a debouncing listener that forwards the tap
 * to target.onClick, which then switches on the view id. The five tip icons get only a listener
 * and no field. unbind later sets the same fields back to null.
 */
package com.talvelio.owner.ui.vehicle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

/**
 * The generic bound lets bind and unbind write the activity's fields directly. This works only
 * because those fields are package-private and this class is in the same package.
 */
public class VehicleDetailActivity$$ViewBinder<T extends VehicleDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each look-up-and-cast pair must finish before the next
    // lookup overwrites it.
    View view;
    // findRequiredView fails if the id is missing from the source. The third argument is used only
    // to describe, in that failure message, what needed the view.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // castView casts the found view to the field's declared type. A layout view of an incompatible
    // type fails here with the same description.
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The description names both the field and the method because this view is stored and also
    // listens for clicks.
    view = finder.findRequiredView(source, R.id.iv_drive_front, "field 'ivDriveFront' and method 'onClick'");
    target.ivDriveFront = finder.castView(view, R.id.iv_drive_front, "field 'ivDriveFront'");
    // A DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread. A fast double tap therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in bind calls the same target.onClick. Giving a new view its own
        // behaviour means adding a case for its id there, not a new method here.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_plate_no, "field 'etPlateNo' and method 'onClick'");
    target.etPlateNo = finder.castView(view, R.id.et_plate_no, "field 'etPlateNo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_vehicle_mode, "field 'etVehicleMode'");
    target.etVehicleMode = finder.castView(view, R.id.et_vehicle_mode, "field 'etVehicleMode'");
    view = finder.findRequiredView(source, R.id.et_vehicle_own, "field 'etVehicleOwn'");
    target.etVehicleOwn = finder.castView(view, R.id.et_vehicle_own, "field 'etVehicleOwn'");
    view = finder.findRequiredView(source, R.id.et_vin, "field 'etVin'");
    target.etVin = finder.castView(view, R.id.et_vin, "field 'etVin'");
    view = finder.findRequiredView(source, R.id.et_auth_organ, "field 'etAuthOrgan'");
    target.etAuthOrgan = finder.castView(view, R.id.et_auth_organ, "field 'etAuthOrgan'");
    view = finder.findRequiredView(source, R.id.et_date_reg, "field 'etDateReg' and method 'onClick'");
    target.etDateReg = finder.castView(view, R.id.et_date_reg, "field 'etDateReg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_date_issue, "field 'etDateIssue' and method 'onClick'");
    target.etDateIssue = finder.castView(view, R.id.et_date_issue, "field 'etDateIssue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tv_weight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.et_weight, "field 'etWeight'");
    target.etWeight = finder.castView(view, R.id.et_weight, "field 'etWeight'");
    view = finder.findRequiredView(source, R.id.tv_ton, "field 'tvTon'");
    target.tvTon = finder.castView(view, R.id.tv_ton, "field 'tvTon'");
    view = finder.findRequiredView(source, R.id.et_ton, "field 'etTon'");
    target.etTon = finder.castView(view, R.id.et_ton, "field 'etTon'");
    view = finder.findRequiredView(source, R.id.et_trans_no, "field 'etTransNo'");
    target.etTransNo = finder.castView(view, R.id.et_trans_no, "field 'etTransNo'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_business_card, "field 'ivBusinessCard' and method 'onClick'");
    target.ivBusinessCard = finder.castView(view, R.id.iv_business_card, "field 'ivBusinessCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_road_run, "field 'ivRoadRun' and method 'onClick'");
    target.ivRoadRun = finder.castView(view, R.id.iv_road_run, "field 'ivRoadRun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_vehicle_use_mode, "field 'etVehicleUseMode'");
    target.etVehicleUseMode = finder.castView(view, R.id.et_vehicle_use_mode, "field 'etVehicleUseMode'");
    view = finder.findRequiredView(source, R.id.tv_check_vehicle, "field 'tvCheckVehicle' and method 'onClick'");
    target.tvCheckVehicle = finder.castView(view, R.id.tv_check_vehicle, "field 'tvCheckVehicle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_drive_back, "field 'ivDriveBack' and method 'onClick'");
    target.ivDriveBack = finder.castView(view, R.id.iv_drive_back, "field 'ivDriveBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_gua_xing, "field 'ivGuaXing' and method 'onClick'");
    target.ivGuaXing = finder.castView(view, R.id.iv_gua_xing, "field 'ivGuaXing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_gua_back_xing, "field 'ivGuaBackXing' and method 'onClick'");
    target.ivGuaBackXing = finder.castView(view, R.id.iv_gua_back_xing, "field 'ivGuaBackXing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_gua_plate_no, "field 'etGuaPlateNo' and method 'onClick'");
    target.etGuaPlateNo = finder.castView(view, R.id.et_gua_plate_no, "field 'etGuaPlateNo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The radio group and its four buttons get fields but no listeners. The activity attaches its
    // own checked-change listener only when it is adding a new vehicle.
    view = finder.findRequiredView(source, R.id.rg_type, "field 'rg_type'");
    target.rg_type = finder.castView(view, R.id.rg_type, "field 'rg_type'");
    view = finder.findRequiredView(source, R.id.rb_cai_you, "field 'rb_cai_you'");
    target.rb_cai_you = finder.castView(view, R.id.rb_cai_you, "field 'rb_cai_you'");
    view = finder.findRequiredView(source, R.id.rb_lng, "field 'rb_lng'");
    target.rb_lng = finder.castView(view, R.id.rb_lng, "field 'rb_lng'");
    view = finder.findRequiredView(source, R.id.rb_cng, "field 'rb_cng'");
    target.rb_cng = finder.castView(view, R.id.rb_cng, "field 'rb_cng'");
    view = finder.findRequiredView(source, R.id.rb_other, "field 'rb_other'");
    target.rb_other = finder.castView(view, R.id.rb_other, "field 'rb_other'");
    // The tip icons are looked up only to attach click listeners. They have no field, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_tip_vehicle_mode, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tip_date_reg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tip_date_issue, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tip_weight, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tip_ton, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are nulled. The click listeners set in bind stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order bind assigned them, which makes it easy to keep the
    // two methods in step when a view is added or removed.
    target.tvTitle = null;
    target.ivBack = null;
    target.ivDriveFront = null;
    target.etPlateNo = null;
    target.etVehicleMode = null;
    target.etVehicleOwn = null;
    target.etVin = null;
    target.etAuthOrgan = null;
    target.etDateReg = null;
    target.etDateIssue = null;
    target.tvWeight = null;
    target.etWeight = null;
    target.tvTon = null;
    target.etTon = null;
    target.etTransNo = null;
    target.btSubmit = null;
    target.ivBusinessCard = null;
    target.ivRoadRun = null;
    target.etVehicleUseMode = null;
    target.tvCheckVehicle = null;
    target.ivDriveBack = null;
    target.ivGuaXing = null;
    target.ivGuaBackXing = null;
    target.etGuaPlateNo = null;
    target.rg_type = null;
    target.rb_cai_you = null;
    target.rb_lng = null;
    target.rb_cng = null;
    target.rb_other = null;
  }
}
