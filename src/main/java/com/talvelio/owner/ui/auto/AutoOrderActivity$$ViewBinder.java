/*
 * Wires AutoOrderActivity's twelve view fields to layout views by id and clears them again. bind
 * looks up each id in source and casts the view to the field's type; the quoted descriptions only
 * feed the error raised when a required view is absent. The two tab containers also get click
 * listeners that forward to the activity's onViewClicked, and unbind sets every field back to null
 * so the activity no longer holds its views.
 */
package com.talvelio.owner.ui.auto;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class AutoOrderActivity$$ViewBinder<T extends com.talvelio.owner.ui.auto.AutoOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tv_to_pay, "field 'tvToPay'");
    target.tvToPay = finder.castView(view, R.id.tv_to_pay, "field 'tvToPay'");
    view = finder.findRequiredView(source, R.id.tv_to_pay_num, "field 'tvToPayNum'");
    target.tvToPayNum = finder.castView(view, R.id.tv_to_pay_num, "field 'tvToPayNum'");
    view = finder.findRequiredView(source, R.id.v_to_pay_line, "field 'vToPayLine'");
    // vToPayLine is declared as a plain View, so it is assigned without a cast.
    target.vToPayLine = view;
    view = finder.findRequiredView(source, R.id.rl_to_pay, "field 'rlToPay' and method 'onViewClicked'");
    target.rlToPay = finder.castView(view, R.id.rl_to_pay, "field 'rlToPay'");
    // The debouncing listener collapses rapid repeated taps into one call and passes the clicked
    // view on, so onViewClicked can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    view = finder.findRequiredView(source, R.id.tv_complete_num, "field 'tvCompleteNum'");
    target.tvCompleteNum = finder.castView(view, R.id.tv_complete_num, "field 'tvCompleteNum'");
    view = finder.findRequiredView(source, R.id.v_complete_line, "field 'vCompleteLine'");
    target.vCompleteLine = view;
    // The description names both the field and the method because this view feeds both; a missing
    // view fails here, before any listener is attached.
    view = finder.findRequiredView(source, R.id.rl_complete, "field 'rlComplete' and method 'onViewClicked'");
    target.rlComplete = finder.castView(view, R.id.rl_complete, "field 'rlComplete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.vp_index, "field 'vpIndex'");
    target.vpIndex = finder.castView(view, R.id.vp_index, "field 'vpIndex'");
  }

  @Override
  public void unbind(T target) {
    // The nulling mirrors exactly the fields set in bind, so a field added to one method must be
    // added to the other.
    target.tvTitle = null;
    target.ivBack = null;
    target.tvRight = null;
    target.tvToPay = null;
    target.tvToPayNum = null;
    target.vToPayLine = null;
    target.rlToPay = null;
    target.tvComplete = null;
    target.tvCompleteNum = null;
    target.vCompleteLine = null;
    target.rlComplete = null;
    target.vpIndex = null;
  }
}
