/*
 * Connects AutoToPayFragment's view fields to the views of its inflated layout and sends clicks on
 * btn_search, ll_pai_xu, cb_20 and tv_all_pay to the fragment's onViewClicked, which tells them
 * apart by view id. unbind sets the same fields back to null.
 */
package com.talvelio.owner.ui.auto;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

// Generated code from Butter Knife. Do not modify!
public class AutoToPayFragment$$ViewBinder<T extends AutoToPayFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is not in the source layout, so every id listed here must
   * exist in the fragment's layout. castView then casts the view to the declared type of the
   * target field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_order, "field 'edOrder'");
    target.edOrder = finder.castView(view, R.id.ed_order, "field 'edOrder'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so one tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pai_xu, "field 'tvPaiXu'");
    target.tvPaiXu = finder.castView(view, R.id.tv_pai_xu, "field 'tvPaiXu'");
    view = finder.findRequiredView(source, R.id.ll_pai_xu, "field 'llPaiXu' and method 'onViewClicked'");
    target.llPaiXu = finder.castView(view, R.id.ll_pai_xu, "field 'llPaiXu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlv_pay_order, "field 'rlvPayOrder'");
    target.rlvPayOrder = finder.castView(view, R.id.rlv_pay_order, "field 'rlvPayOrder'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.cb_20, "field 'cb20' and method 'onViewClicked'");
    target.cb20 = finder.castView(view, R.id.cb_20, "field 'cb20'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all_pay, "field 'tvAllPay' and method 'onViewClicked'");
    target.tvAllPay = finder.castView(view, R.id.tv_all_pay, "field 'tvAllPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price_msg, "field 'tvPriceMsg'");
    target.tvPriceMsg = finder.castView(view, R.id.tv_price_msg, "field 'tvPriceMsg'");
    view = finder.findRequiredView(source, R.id.ll_operation_pay, "field 'llOperationPay'");
    target.llOperationPay = finder.castView(view, R.id.ll_operation_pay, "field 'llOperationPay'");
  }

  /**
   * Clears every bound field so the fragment keeps no views after its view is destroyed. The
   * fragment's delayed refresh and load-more tasks check edOrder for null to find out that this
   * has happened.
   */
  @Override public void unbind(T target) {
    target.edOrder = null;
    target.btnSearch = null;
    target.tvPaiXu = null;
    target.llPaiXu = null;
    target.rlvPayOrder = null;
    target.smartRefresh = null;
    target.cb20 = null;
    target.tvAllPay = null;
    target.tvPriceMsg = null;
    target.llOperationPay = null;
  }
}
