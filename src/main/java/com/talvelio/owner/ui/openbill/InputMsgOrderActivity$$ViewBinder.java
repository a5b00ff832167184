/*
 * Wires InputMsgOrderActivity's view fields and click handlers to the views of its layout. bind
 * looks up each view by id with findRequiredView, which fails when the id is absent, then casts it
 * to the field's type and stores it on the target. Four of the views also get a debouncing click
 * listener that forwards to the activity's onViewClicked methods. unbind nulls the same fifteen
 * fields so the activity stops referencing its views, so a field added to bind needs a matching
 * null in unbind.
 */
package com.talvelio.owner.ui.openbill;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class InputMsgOrderActivity$$ViewBinder<T extends com.talvelio.owner.ui.openbill.InputMsgOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only labels the failure message if tv_title is missing; every lookup
    // below follows the same find-then-cast pattern.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
    target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
    // The location button is the one view bound to two handlers: its listener runs the empty
    // no-argument onViewClicked first and then onViewClicked(View), whose btn_location branch
    // opens the trajectory screen.
    view = finder.findRequiredView(source, R.id.btn_location, "field 'btnLocation', method 'onViewClicked', and method 'onViewClicked'");
    target.btnLocation = finder.castView(view, R.id.btn_location, "field 'btnLocation'");
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled, so a double tap does not open the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_driver_name, "field 'tvDriverName'");
    target.tvDriverName = finder.castView(view, R.id.tv_driver_name, "field 'tvDriverName'");
    view = finder.findRequiredView(source, R.id.tv_driver_phone, "field 'tvDriverPhone'");
    target.tvDriverPhone = finder.castView(view, R.id.tv_driver_phone, "field 'tvDriverPhone'");
    view = finder.findRequiredView(source, R.id.tv_car_num, "field 'tvCarNum'");
    target.tvCarNum = finder.castView(view, R.id.tv_car_num, "field 'tvCarNum'");
    view = finder.findRequiredView(source, R.id.tv_load_time, "field 'tvLoadTime'");
    target.tvLoadTime = finder.castView(view, R.id.tv_load_time, "field 'tvLoadTime'");
    view = finder.findRequiredView(source, R.id.iv_load_pic, "field 'ivLoadPic' and method 'onViewClicked'");
    target.ivLoadPic = finder.castView(view, R.id.iv_load_pic, "field 'ivLoadPic'");
    // The load and unload pictures pass the tapped view so the activity can tell them apart by id
    // and enlarge the matching picture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_unload_time, "field 'tvUnloadTime'");
    target.tvUnloadTime = finder.castView(view, R.id.tv_unload_time, "field 'tvUnloadTime'");
    view = finder.findRequiredView(source, R.id.iv_unload_pic, "field 'ivUnloadPic' and method 'onViewClicked'");
    target.ivUnloadPic = finder.castView(view, R.id.iv_unload_pic, "field 'ivUnloadPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_load_address, "field 'tvLoadAddress'");
    target.tvLoadAddress = finder.castView(view, R.id.tv_load_address, "field 'tvLoadAddress'");
    view = finder.findRequiredView(source, R.id.tv_unload_address, "field 'tvUnloadAddress'");
    target.tvUnloadAddress = finder.castView(view, R.id.tv_unload_address, "field 'tvUnloadAddress'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    // Confirm goes to the btn_sure branch, which checks the price and submits the claim.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivBack = null;
    target.tvRight = null;
    target.etPrice = null;
    target.btnLocation = null;
    target.tvDriverName = null;
    target.tvDriverPhone = null;
    target.tvCarNum = null;
    target.tvLoadTime = null;
    target.ivLoadPic = null;
    target.tvUnloadTime = null;
    target.ivUnloadPic = null;
    target.tvLoadAddress = null;
    target.tvUnloadAddress = null;
    target.btnSure = null;
  }
}
