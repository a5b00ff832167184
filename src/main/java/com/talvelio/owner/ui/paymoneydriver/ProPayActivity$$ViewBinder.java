/*
 * Connects ProPayActivity's layout views to its fields and sends taps on the pay button to
 * onViewClicked. ButterKnife calls bind with a Finder that looks up each id in source and casts
 * the view to the field's type. unbind later clears the same fields.
 */
package com.talvelio.owner.ui.paymoneydriver;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

/**
 * Typed on any subclass of ProPayActivity, so the same binding fills the fields a subclass
 * inherits.
 */
public class ProPayActivity$$ViewBinder<T extends com.talvelio.owner.ui.paymoneydriver.ProPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an error naming the quoted field when the id is missing from source,
    // so a layout that drops a view fails at bind time rather than later with a null field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_veh_num, "field 'tvVehNum'");
    target.tvVehNum = finder.castView(view, R.id.tv_veh_num, "field 'tvVehNum'");
    view = finder.findRequiredView(source, R.id.tv_drive_name, "field 'tvDriveName'");
    target.tvDriveName = finder.castView(view, R.id.tv_drive_name, "field 'tvDriveName'");
    view = finder.findRequiredView(source, R.id.tv_driver_phone, "field 'tvDriverPhone'");
    target.tvDriverPhone = finder.castView(view, R.id.tv_driver_phone, "field 'tvDriverPhone'");
    view = finder.findRequiredView(source, R.id.tv_sum_run, "field 'tvSumRun'");
    target.tvSumRun = finder.castView(view, R.id.tv_sum_run, "field 'tvSumRun'");
    view = finder.findRequiredView(source, R.id.tv_sum_card, "field 'tvSumCard'");
    target.tvSumCard = finder.castView(view, R.id.tv_sum_card, "field 'tvSumCard'");
    view = finder.findRequiredView(source, R.id.tv_show_result, "field 'tvShowResult'");
    target.tvShowResult = finder.castView(view, R.id.tv_show_result, "field 'tvShowResult'");
    view = finder.findRequiredView(source, R.id.et_input_fee, "field 'etInputFee'");
    target.etInputFee = finder.castView(view, R.id.et_input_fee, "field 'etInputFee'");
    // The pay button backs both a field and a click handler, so its description names both.
    view = finder.findRequiredView(source, R.id.btn_to_pay, "field 'btnToPay' and method 'onViewClicked'");
    target.btnToPay = finder.castView(view, R.id.btn_to_pay, "field 'btnToPay'");
    // The debouncing listener ignores taps that come right after one it has just handled, so a
    // quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears each field that bind set, so the activity stops holding its views. The click listener
    // stays attached to the button view.
    target.tvTitle = null;
    target.ivBack = null;
    target.tvVehNum = null;
    target.tvDriveName = null;
    target.tvDriverPhone = null;
    target.tvSumRun = null;
    target.tvSumCard = null;
    target.tvShowResult = null;
    target.etInputFee = null;
    target.btnToPay = null;
  }
}
