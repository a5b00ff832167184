/*
 * Connects DriverBankListActivity to its layout. bind looks up each required view by id from the
 * source, casts it and stores it in the matching target field. It gives the back arrow, the right
 * title text and the pay button click listeners that all call the single onViewClicked(View),
 * which tells them apart by id. unbind clears the same five fields so the target no longer holds
 * the views.
 */
package com.talvelio.owner.ui.paymoneydriver;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class DriverBankListActivity$$ViewBinder<T extends DriverBankListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // findRequiredView fails with the quoted description if the id is missing from the inflated
    // layout, so every id used here must exist there.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener collapses rapid repeated taps, so a burst of taps reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_to_pay, "field 'btnToPay' and method 'onViewClicked'");
    target.btnToPay = finder.castView(view, R.id.btn_to_pay, "field 'btnToPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_bank, "field 'rvBank'");
    target.rvBank = finder.castView(view, R.id.rv_bank, "field 'rvBank'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each bound field drops the activity's references to the views; the click listeners
    // stay attached to the views themselves.
    target.tvTitle = null;
    target.ivBack = null;
    target.tvRight = null;
    target.btnToPay = null;
    target.rvBank = null;
  }
}
