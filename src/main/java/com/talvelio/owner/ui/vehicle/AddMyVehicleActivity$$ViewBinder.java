/*
 * Connects the views of AddMyVehicleActivity's layout to its fields and routes their clicks to its
 * single onClick method, in the form the ButterKnife library expects for a binder. bind looks up
 * each id in the given source, casts it to the field's declared type and, for clickable ids,
 * installs a debouncing listener. unbind clears the same fields so the activity stops holding view
 * references. Every listener forwards to target.onClick, which switches on the view id, so a new
 * clickable view needs both a binding here and a case in that switch.
 */
package com.talvelio.owner.ui.vehicle;

import android.view.View;

import butterknife.ButterKnife;

import com.talvelio.owner.R;

/**
 * Generic over T so the binder also serves subclasses of the activity. ButterKnife calls bind once
 * the layout is set and unbind when the target is released.
 */
public class AddMyVehicleActivity$$ViewBinder<T extends com.talvelio.owner.ui.vehicle.AddMyVehicleActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object that views are searched in, and the Finder decides how that lookup is
   * done. This lets the same code serve activity, view and dialog targets.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each lookup so the listener below is attached to the same instance that
    // was just stored in the field.
    View view;
    // findRequiredView throws at bind time when the id is absent, and the description string names
    // the field and the method in that error. A layout missing any of these ids therefore fails at
    // once instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_edit_vehicle, "field 'tvEditVehicle' and method 'onClick'");
    // castView narrows the found View to the field's declared type. If the layout uses a different
    // widget class, it throws with a similar description.
    target.tvEditVehicle = finder.castView(view, R.id.tv_edit_vehicle, "field 'tvEditVehicle'");
    // DebouncingOnClickListener drops further clicks until the main thread has finished handling
    // the current one. A fast double tap therefore does not, for example, start the save flow
    // twice through onClick.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          // clickedView is the view that was tapped, which lets the activity's single onClick tell
          // the sources apart by id.
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.et_veh_num, "field 'etVehNum' and method 'onClick'");
    target.etVehNum = finder.castView(view, R.id.et_veh_num, "field 'etVehNum'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.et_phone_num, "field 'etPhoneNum' and method 'onClick'");
    target.etPhoneNum = finder.castView(view, R.id.et_phone_num, "field 'etPhoneNum'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_license, "field 'ivLicense' and method 'onClick'");
    target.ivLicense = finder.castView(view, R.id.iv_license, "field 'ivLicense'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_certificate, "field 'ivCertificate' and method 'onClick'");
    target.ivCertificate = finder.castView(view, R.id.iv_certificate, "field 'ivCertificate'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_driver_name, "field 'tvDriverName' and method 'onClick'");
    target.tvDriverName = finder.castView(view, R.id.tv_driver_name, "field 'tvDriverName'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_driver_phone, "field 'tvDriverPhone' and method 'onClick'");
    target.tvDriverPhone = finder.castView(view, R.id.tv_driver_phone, "field 'tvDriverPhone'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_replace_driver, "field 'tvReplaceDriver' and method 'onClick'");
    target.tvReplaceDriver = finder.castView(view, R.id.tv_replace_driver, "field 'tvReplaceDriver'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // These three ids are bound for display only and get no click listener, so onClick has no case
    // for them.
    target.clDriverMsg = finder.castView((View) finder.findRequiredView(source, R.id.cl_driver_msg, "field 'clDriverMsg'"), R.id.cl_driver_msg, "field 'clDriverMsg'");
    target.tvShow1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_show1, "field 'tvShow1'"), R.id.tv_show1, "field 'tvShow1'");
    target.tvBg = finder.castView((View) finder.findRequiredView(source, R.id.tv_bg, "field 'tvBg'"), R.id.tv_bg, "field 'tvBg'");
    view = finder.findRequiredView(source, R.id.tv_check_vehicle, "field 'tvCheckVehicle' and method 'onClick'");
    target.tvCheckVehicle = finder.castView(view, R.id.tv_check_vehicle, "field 'tvCheckVehicle'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.v_big_license, "field 'vBigLicense' and method 'onClick'");
    // Stored with no cast because the field is declared as a plain View, so any widget class in
    // the layout is accepted.
    target.vBigLicense = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.v_big_certificate, "field 'vBigCertificate' and method 'onClick'");
    target.vBigCertificate = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_re_license_pic, "field 'tvReLicensePic' and method 'onClick'");
    target.tvReLicensePic = finder.castView(view, R.id.tv_re_license_pic, "field 'tvReLicensePic'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_re_certificate_pic, "field 'tvReCertificatePic' and method 'onClick'");
    target.tvReCertificatePic = finder.castView(view, R.id.tv_re_certificate_pic, "field 'tvReCertificatePic'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // ib_finish and tv_add_driver are wired for clicks only and keep no field, which is why unbind
    // has no line for them.
    view = finder.findRequiredView(source, R.id.ib_finish, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_add_driver, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  /**
   * Nulls every field that bind set, in the same order, so the activity releases its view
   * references. The click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvEditVehicle = null;
    target.etVehNum = null;
    target.etPhoneNum = null;
    target.btnAdd = null;
    target.ivLicense = null;
    target.ivCertificate = null;
    target.tvDriverName = null;
    target.tvDriverPhone = null;
    target.tvReplaceDriver = null;
    target.clDriverMsg = null;
    target.tvShow1 = null;
    target.tvBg = null;
    target.tvCheckVehicle = null;
    target.vBigLicense = null;
    target.vBigCertificate = null;
    target.tvReLicensePic = null;
    target.tvReCertificatePic = null;
  }
}
