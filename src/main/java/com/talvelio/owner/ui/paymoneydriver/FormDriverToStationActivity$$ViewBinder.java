/*
 * Connects FormDriverToStationActivity to its layout. bind finds each of ten required views by id,
 * casts it and stores it in the matching target field. It attaches a debounced click listener only
 * to the pay button, and that listener calls the no-argument onViewClicked. unbind sets the same
 * ten fields back to null, and any id missing from the layout makes findRequiredView fail with the
 * quoted field description.
 */
package com.talvelio.owner.ui.paymoneydriver;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class FormDriverToStationActivity$$ViewBinder<T extends FormDriverToStationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_line, "field 'ivLine'");
    target.ivLine = finder.castView(view, R.id.iv_line, "field 'ivLine'");
    view = finder.findRequiredView(source, R.id.tv_veh_num, "field 'tvVehNum'");
    target.tvVehNum = finder.castView(view, R.id.tv_veh_num, "field 'tvVehNum'");
    view = finder.findRequiredView(source, R.id.tv_drive_name, "field 'tvDriveName'");
    target.tvDriveName = finder.castView(view, R.id.tv_drive_name, "field 'tvDriveName'");
    view = finder.findRequiredView(source, R.id.tv_driver_phone, "field 'tvDriverPhone'");
    target.tvDriverPhone = finder.castView(view, R.id.tv_driver_phone, "field 'tvDriverPhone'");
    view = finder.findRequiredView(source, R.id.tv_oil_money, "field 'tvOilMoney'");
    target.tvOilMoney = finder.castView(view, R.id.tv_oil_money, "field 'tvOilMoney'");
    view = finder.findRequiredView(source, R.id.tv_show_result, "field 'tvShowResult'");
    target.tvShowResult = finder.castView(view, R.id.tv_show_result, "field 'tvShowResult'");
    // If the view under this id is not of the target field's type, castView fails and names this
    // field.
    view = finder.findRequiredView(source, R.id.et_input_fee, "field 'etInputFee'");
    target.etInputFee = finder.castView(view, R.id.et_input_fee, "field 'etInputFee'");
    view = finder.findRequiredView(source, R.id.btn_to_pay, "field 'btnToPay' and method 'onViewClicked'");
    target.btnToPay = finder.castView(view, R.id.btn_to_pay, "field 'btnToPay'");
    // Rapid repeated taps on the pay button are collapsed into one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views; the pay button's listener
    // stays on the view itself.
    target.tvTitle = null;
    target.ivBack = null;
    target.ivLine = null;
    target.tvVehNum = null;
    target.tvDriveName = null;
    target.tvDriverPhone = null;
    target.tvOilMoney = null;
    target.tvShowResult = null;
    target.etInputFee = null;
    target.btnToPay = null;
  }
}
