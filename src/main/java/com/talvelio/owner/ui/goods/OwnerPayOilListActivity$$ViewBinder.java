/*
 * Binds the views of the prepaid-oil order list screen to the activity's fields and routes two of
 * those views' clicks to the activity. bind looks up each view by id in source, casts it to the
 * field's type and assigns it; the description string names the field (and method) for the error
 * raised if a required view is absent. unbind nulls the same seven fields so the activity keeps no
 * view references once unbound.
 */
package com.talvelio.owner.ui.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OwnerPayOilListActivity$$ViewBinder<T extends OwnerPayOilListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.rl_more_pay, "field 'rlMorePay'");
    target.rlMorePay = (RecyclerView) finder.castView(view, R.id.rl_more_pay, "field 'rlMorePay'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = (SmartRefreshLayout) finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.tv_start_day, "field 'tvStartDay'");
    target.tvStartDay = (TextView) finder.castView(view, R.id.tv_start_day, "field 'tvStartDay'");
    // This one view both fills a field and receives a click handler, which is why its description
    // names both the field and onViewClicked.
    view = finder.findRequiredView(source, R.id.ll_start_day, "field 'llStartDay' and method 'onViewClicked'");
    target.llStartDay = (LinearLayout) finder.castView(view, R.id.ll_start_day, "field 'llStartDay'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap on the start-day row opens the date picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked1'");
    target.tvReset = (TextView) finder.castView(view, R.id.tv_reset, "field 'tvReset'");
    // Clicks on the reset text call onViewClicked1, which clears the day filter and reloads from
    // page 1.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked1();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivBack = null;
    target.rlMorePay = null;
    target.smartRefresh = null;
    target.tvStartDay = null;
    target.llStartDay = null;
    target.tvReset = null;
  }
}
