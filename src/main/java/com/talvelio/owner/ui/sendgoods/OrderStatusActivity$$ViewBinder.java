/*
 * Binds the views of OrderStatusActivity's layout into that activity's package-visible fields for
 * ButterKnife, and clears them again. bind looks up each id in the given source, fails at once if
 * one is absent, and casts the view to the field's declared type. unbind sets the same 28 fields
 * back to null. The ids listed here and the fields of OrderStatusActivity have to stay in step.
 * Adding, renaming or retyping a field there needs a matching pair of lines in bind and a line in
 * unbind.
 */
package com.talvelio.owner.ui.sendgoods;

import android.view.View;

import butterknife.ButterKnife;

import com.talvelio.owner.R;

/**
 * The generic bound lets this binder serve OrderStatusActivity or a subclass of it. Direct field
 * access works because the fields are package-private and this class is in the same package.
 */
public class OrderStatusActivity$$ViewBinder<T extends OrderStatusActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_to_sure, "field 'tvToSure'");
    // castView casts the found view to the type of the assigned field, here a TextView. A layout
    // view of a different type fails here at bind time, not later inside the activity.
    target.tvToSure = finder.castView(view, R.id.tv_to_sure, "field 'tvToSure'");
    view = finder.findRequiredView(source, R.id.tv_to_sure_num, "field 'tvToSureNum'");
    target.tvToSureNum = finder.castView(view, R.id.tv_to_sure_num, "field 'tvToSureNum'");
    view = finder.findRequiredView(source, R.id.fl_to_sure, "field 'flToSure'");
    target.flToSure = finder.castView(view, R.id.fl_to_sure, "field 'flToSure'");
    view = finder.findRequiredView(source, R.id.tv_load, "field 'tvLoad'");
    target.tvLoad = finder.castView(view, R.id.tv_load, "field 'tvLoad'");
    view = finder.findRequiredView(source, R.id.tv_load_num, "field 'tvLoadNum'");
    target.tvLoadNum = finder.castView(view, R.id.tv_load_num, "field 'tvLoadNum'");
    view = finder.findRequiredView(source, R.id.fl_load, "field 'flLoad'");
    target.flLoad = finder.castView(view, R.id.fl_load, "field 'flLoad'");
    view = finder.findRequiredView(source, R.id.fl_unload, "field 'flUnload'");
    target.flUnload = finder.castView(view, R.id.fl_unload, "field 'flUnload'");
    view = finder.findRequiredView(source, R.id.fl_to_pay, "field 'flToPay'");
    target.flToPay = finder.castView(view, R.id.fl_to_pay, "field 'flToPay'");
    view = finder.findRequiredView(source, R.id.fl_complete, "field 'flComplete'");
    target.flComplete = finder.castView(view, R.id.fl_complete, "field 'flComplete'");
    view = finder.findRequiredView(source, R.id.fl_paying, "field 'fl_paying'");
    target.fl_paying = finder.castView(view, R.id.fl_paying, "field 'fl_paying'");
    view = finder.findRequiredView(source, R.id.tv_unload, "field 'tvUnload'");
    target.tvUnload = finder.castView(view, R.id.tv_unload, "field 'tvUnload'");
    view = finder.findRequiredView(source, R.id.tv_paying, "field 'tv_paying'");
    target.tv_paying = finder.castView(view, R.id.tv_paying, "field 'tv_paying'");
    view = finder.findRequiredView(source, R.id.tv_to_pay, "field 'tvToPay'");
    target.tvToPay = finder.castView(view, R.id.tv_to_pay, "field 'tvToPay'");
    view = finder.findRequiredView(source, R.id.tv_to_paying_num, "field 'tv_to_paying_num'");
    target.tv_to_paying_num = finder.castView(view, R.id.tv_to_paying_num, "field 'tv_to_paying_num'");
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    view = finder.findRequiredView(source, R.id.tv_unload_num, "field 'tvUnloadNum'");
    target.tvUnloadNum = finder.castView(view, R.id.tv_unload_num, "field 'tvUnloadNum'");
    view = finder.findRequiredView(source, R.id.tv_to_pay_num, "field 'tvToPayNum'");
    target.tvToPayNum = finder.castView(view, R.id.tv_to_pay_num, "field 'tvToPayNum'");
    view = finder.findRequiredView(source, R.id.tv_complete_num, "field 'tvCompleteNum'");
    target.tvCompleteNum = finder.castView(view, R.id.tv_complete_num, "field 'tvCompleteNum'");
    // The six underline views are declared as plain View, so they are assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.v_to_sure_line, "field 'vToSureLine'");
    target.vToSureLine = view;
    view = finder.findRequiredView(source, R.id.v_load_line, "field 'vLoadLine'");
    target.vLoadLine = view;
    view = finder.findRequiredView(source, R.id.v_unload_line, "field 'vUnloadLine'");
    target.vUnloadLine = view;
    view = finder.findRequiredView(source, R.id.v_to_pay_line, "field 'vToPayLine'");
    target.vToPayLine = view;
    view = finder.findRequiredView(source, R.id.v_complete_line, "field 'vCompleteLine'");
    target.vCompleteLine = view;
    view = finder.findRequiredView(source, R.id.v_paying_line, "field 'v_paying_line'");
    target.v_paying_line = view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // The activity also looks up this same vp_index id itself and keeps it in its own pager field.
    view = finder.findRequiredView(source, R.id.vp_index, "field 'vpIndex'");
    target.vpIndex = finder.castView(view, R.id.vp_index, "field 'vpIndex'");
  }

  @Override
  public void unbind(T target) {
    target.tvToSure = null;
    target.tvToSureNum = null;
    target.flToSure = null;
    target.tvLoad = null;
    target.tvLoadNum = null;
    target.flLoad = null;
    target.flUnload = null;
    target.flToPay = null;
    target.flComplete = null;
    target.fl_paying = null;
    target.tvUnload = null;
    target.tv_paying = null;
    target.tvToPay = null;
    target.tv_to_paying_num = null;
    target.tvComplete = null;
    target.tvUnloadNum = null;
    target.tvToPayNum = null;
    target.tvCompleteNum = null;
    target.vToSureLine = null;
    target.vLoadLine = null;
    target.vUnloadLine = null;
    target.vToPayLine = null;
    target.vCompleteLine = null;
    target.v_paying_line = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.tvRight = null;
    target.vpIndex = null;
  }
}
