/*
 * Binds the views of OrderStateListActivity's layout to the activity's fields and wires its tab
 * labels to the activity's click handler, using ButterKnife's Finder to look up each view in the
 * given source. bind must run before the activity reads any of these fields. It sets every field
 * listed in unbind, and unbind sets them all back to null. The five clickable labels all route to
 * the single method onViewClicked, which tells them apart by view id.
 */
package com.talvelio.owner.ui.lingdan;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

/**
 * Type parameter T lets the same binder serve OrderStateListActivity or any subclass of it, since
 * only fields and onViewClicked declared on that class are touched.
 */
public class OrderStateListActivity$$ViewBinder<T extends com.talvelio.owner.ui.lingdan.OrderStateListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: findRequiredView throws if the id is absent from source, with the
   * quoted description in the message. castView throws if the view has a type other than the
   * field's type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local variable is reused for every lookup, so each castView or listener call must follow
    // its own findRequiredView before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // The description names both the field and the method because this view also gets a click
    // listener below, so a missing view is reported against both uses.
    view = finder.findRequiredView(source, R.id.tv_load, "field 'tvLoad' and method 'onViewClicked'");
    target.tvLoad = finder.castView(view, R.id.tv_load, "field 'tvLoad'");
    // DebouncingOnClickListener drops clicks that follow too closely after an accepted one, so a
    // quick double tap on a tab triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_load_number, "field 'tvLoadNumber'");
    target.tvLoadNumber = finder.castView(view, R.id.tv_load_number, "field 'tvLoadNumber'");
    view = finder.findRequiredView(source, R.id.v_load_line, "field 'vLoadLine'");
    // The field's type is plain View, so it is assigned directly and needs no cast.
    target.vLoadLine = view;
    view = finder.findRequiredView(source, R.id.rl_load, "field 'rlLoad'");
    target.rlLoad = finder.castView(view, R.id.rl_load, "field 'rlLoad'");
    view = finder.findRequiredView(source, R.id.tv_unload, "field 'tvUnload' and method 'onViewClicked'");
    target.tvUnload = finder.castView(view, R.id.tv_unload, "field 'tvUnload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_unload_number, "field 'tvUnloadNumber'");
    target.tvUnloadNumber = finder.castView(view, R.id.tv_unload_number, "field 'tvUnloadNumber'");
    view = finder.findRequiredView(source, R.id.v_unload_line, "field 'vUnloadLine'");
    target.vUnloadLine = view;
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay_number, "field 'tvPayNumber'");
    target.tvPayNumber = finder.castView(view, R.id.tv_pay_number, "field 'tvPayNumber'");
    view = finder.findRequiredView(source, R.id.v_pay_line, "field 'vPayLine'");
    target.vPayLine = view;
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_complete_number, "field 'tvCompleteNumber'");
    target.tvCompleteNumber = finder.castView(view, R.id.tv_complete_number, "field 'tvCompleteNumber'");
    view = finder.findRequiredView(source, R.id.v_complete_line, "field 'vCompleteLine'");
    target.vCompleteLine = view;
    // vpIndex receives the activity's fragment adapter. The activity calls setCurrentItem on it
    // from onViewClicked.
    view = finder.findRequiredView(source, R.id.vp_index, "field 'vpIndex'");
    target.vpIndex = finder.castView(view, R.id.vp_index, "field 'vpIndex'");
    view = finder.findRequiredView(source, R.id.tv_to_sure, "field 'tvToSure' and method 'onViewClicked'");
    target.tvToSure = finder.castView(view, R.id.tv_to_sure, "field 'tvToSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_to_sure_num, "field 'tvToSureNum'");
    target.tvToSureNum = finder.castView(view, R.id.tv_to_sure_num, "field 'tvToSureNum'");
    view = finder.findRequiredView(source, R.id.v_to_sure_line, "field 'vToSureLine'");
    target.vToSureLine = view;
    view = finder.findRequiredView(source, R.id.fl_to_sure, "field 'flToSure'");
    target.flToSure = finder.castView(view, R.id.fl_to_sure, "field 'flToSure'");
    // Underscore names are used as they stand, since the description strings and target fields
    // must match the activity's declarations exactly.
    view = finder.findRequiredView(source, R.id.v_paying_line, "field 'v_paying_line'");
    target.v_paying_line = view;
    view = finder.findRequiredView(source, R.id.tv_to_paying_num, "field 'tv_to_paying_num'");
    target.tv_to_paying_num = finder.castView(view, R.id.tv_to_paying_num, "field 'tv_to_paying_num'");
    view = finder.findRequiredView(source, R.id.fl_paying, "field 'fl_paying'");
    target.fl_paying = finder.castView(view, R.id.fl_paying, "field 'fl_paying'");
    view = finder.findRequiredView(source, R.id.tv_paying, "field 'tv_paying' and method 'onViewClicked'");
    target.tv_paying = finder.castView(view, R.id.tv_paying, "field 'tv_paying'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears every field set in bind so that the activity holds no references to views from the old
   * layout. The click listeners stay attached to their views and are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivBack = null;
    target.tvRight = null;
    target.tvLoad = null;
    target.tvLoadNumber = null;
    target.vLoadLine = null;
    target.rlLoad = null;
    target.tvUnload = null;
    target.tvUnloadNumber = null;
    target.vUnloadLine = null;
    target.tvPay = null;
    target.tvPayNumber = null;
    target.vPayLine = null;
    target.tvComplete = null;
    target.tvCompleteNumber = null;
    target.vCompleteLine = null;
    target.vpIndex = null;
    target.tvToSure = null;
    target.tvToSureNum = null;
    target.vToSureLine = null;
    target.flToSure = null;
    target.v_paying_line = null;
    target.tv_to_paying_num = null;
    target.fl_paying = null;
    target.tv_paying = null;
  }
}
