/*
 * Looks up the order list fragment's views in the given source and stores seven of them in the
 * fragment's fields, cast to each field's declared type. Taps on the cb_20 box, the choose label
 * and the all-pay button all go to one onViewClicked handler. unbind nulls exactly those seven
 * fields so the fragment holds no view references after its views are gone. tv_all_pay is never
 * stored, so unbind has nothing of it to clear.
 */
package com.talvelio.owner.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class OrderListFragment$$ViewBinder<T extends OrderListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, and castView throws when the view's class
    // does not fit the field; both name the quoted description in the error.
    view = finder.findRequiredView(source, R.id.rl_order, "field 'rl_order'");
    target.rl_order = finder.castView(view, R.id.rl_order, "field 'rl_order'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.ed_order_search, "field 'edOrderSearch'");
    target.edOrderSearch = finder.castView(view, R.id.ed_order_search, "field 'edOrderSearch'");
    view = finder.findRequiredView(source, R.id.ll_pay, "field 'll_pay'");
    target.ll_pay = finder.castView(view, R.id.ll_pay, "field 'll_pay'");
    view = finder.findRequiredView(source, R.id.cb_20, "field 'cb20' and method 'onViewClicked'");
    target.cb20 = finder.castView(view, R.id.cb_20, "field 'cb20'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_choose, "field 'tv_choose' and method 'onViewClicked'");
    target.tv_choose = finder.castView(view, R.id.tv_choose, "field 'tv_choose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price_msg, "field 'tvPriceMsg'");
    target.tvPriceMsg = finder.castView(view, R.id.tv_price_msg, "field 'tvPriceMsg'");
    view = finder.findRequiredView(source, R.id.tv_all_pay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rl_order = null;
    target.smartRefresh = null;
    target.edOrderSearch = null;
    target.ll_pay = null;
    target.cb20 = null;
    target.tv_choose = null;
    target.tvPriceMsg = null;
  }
}
