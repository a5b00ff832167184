/*
 * Wires ScanActivity's title bar views, the ZBarView scanner and the start-input button, and
 * clears the same five fields in unbind. Only the button gets a click listener, which is debounced
 * so a quick double tap is handled once.
 */
package com.talvelio.owner.ui.openbill;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class ScanActivity$$ViewBinder<T extends com.talvelio.owner.ui.openbill.ScanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // The ZBarView must exist in activity_scan, since initEventAndData and the lifecycle methods
    // call it without a null check.
    view = finder.findRequiredView(source, R.id.zbarview, "field 'mZBarView'");
    target.mZBarView = finder.castView(view, R.id.zbarview, "field 'mZBarView'");
    view = finder.findRequiredView(source, R.id.btn_start_input, "field 'btnStartInput' and method 'onViewClicked'");
    target.btnStartInput = finder.castView(view, R.id.btn_start_input, "field 'btnStartInput'");
    // The listener passes no view because ScanActivity.onViewClicked() takes none; that method
    // opens GetMyOrderActivity and finishes the scanner.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivBack = null;
    target.tvRight = null;
    target.mZBarView = null;
    target.btnStartInput = null;
  }
}
