/*
 * Binds seven views of MorePayResultActivity and wires the back icon and the bottom button to the
 * activity's onViewClicked, which tells the two apart by view id. Each required lookup fails with
 * an error naming the field if its id is missing from the layout, and unbind clears all seven
 * fields.
 */
package com.talvelio.owner.ui.paymoneydriver;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class MorePayResultActivity$$ViewBinder<T extends MorePayResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'tvTitle'");
    // The description names both the field and the click method, so an error for this id covers
    // both bindings.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.<ImageView>castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.<TextView>castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tv_success_num, "field 'tvSuccessNum'");
    target.tvSuccessNum = finder.<TextView>castView(view, R.id.tv_success_num, "field 'tvSuccessNum'");
    view = finder.findRequiredView(source, R.id.tv_fail_num, "field 'tvFailNum'");
    target.tvFailNum = finder.<TextView>castView(view, R.id.tv_fail_num, "field 'tvFailNum'");
    view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'tvPayMoney'");
    target.tvPayMoney = finder.<TextView>castView(view, R.id.tv_pay_money, "field 'tvPayMoney'");
    view = finder.findRequiredView(source, R.id.btn_other, "field 'btnOther' and method 'onViewClicked'");
    target.btnOther = finder.<Button>castView(view, R.id.btn_other, "field 'btnOther'");
    // Same debounced routing as the back icon. onViewClicked uses the button's current text to
    // choose between opening the failures and finishing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivBack = null;
    target.tvRight = null;
    target.tvSuccessNum = null;
    target.tvFailNum = null;
    target.tvPayMoney = null;
    target.btnOther = null;
  }
}
