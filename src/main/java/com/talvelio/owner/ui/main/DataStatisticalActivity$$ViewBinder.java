/*
 * Wires the statistics screen's four tappable views, the back arrow and three entry buttons, to
 * one click handler on the target activity, each through a debounced listener. bind looks up every
 * view in source and fails if any of these ids is missing from the layout.
 */
package com.talvelio.owner.ui.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class DataStatisticalActivity$$ViewBinder<T extends DataStatisticalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every listener forwards the clicked view unchanged, so the activity tells the four views
    // apart only by view id.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.SendDataStatistical, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ReceiverDataStatistical, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.FinancialStatistics, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Nothing needs clearing here, because bind set only click listeners and assigned no target
   * fields.
   */
  @Override
  public void unbind(T target) {
  }
}
