/*
 * Binds SpecialOrderFragment's view fields to views in its layout by resource id, and connects
 * four of those views to the fragment's click handler. bind looks up each view with
 * findRequiredView, casts it to the field's type with castView, and stores it on the target.
 * unbind sets the same fourteen fields back to null. The description string passed with each
 * lookup names the field, and the method where there is one, so a missing view can be reported by
 * name.
 */
package com.talvelio.owner.ui.sendgoods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

/**
 * T may be SpecialOrderFragment or a subclass. The fields are written directly, so they must not
 * be private.
 */
public class SpecialOrderFragment$$ViewBinder<T extends SpecialOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each castView and setOnClickListener acts on the view
    // found just before it, so a lookup must not be moved between a find and its cast.
    View view;
    view = finder.findRequiredView(source, R.id.tv_detail_bangfang, "field 'tvDetailBangfang'");
    target.tvDetailBangfang = finder.castView(view, R.id.tv_detail_bangfang, "field 'tvDetailBangfang'");
    view = finder.findRequiredView(source, R.id.ll_detail, "field 'llDetail'");
    target.llDetail = finder.castView(view, R.id.ll_detail, "field 'llDetail'");
    view = finder.findRequiredView(source, R.id.tv_auto_pay, "field 'tvAutoPay'");
    target.tvAutoPay = finder.castView(view, R.id.tv_auto_pay, "field 'tvAutoPay'");
    view = finder.findRequiredView(source, R.id.tv_auto_complete, "field 'tvAutoComplete'");
    target.tvAutoComplete = finder.castView(view, R.id.tv_auto_complete, "field 'tvAutoComplete'");
    view = finder.findRequiredView(source, R.id.tv_auto_order_no, "field 'tvAutoOrderNo'");
    target.tvAutoOrderNo = finder.castView(view, R.id.tv_auto_order_no, "field 'tvAutoOrderNo'");
    // Views that also carry a click handler are described with both field and method, so a missing
    // view reports both.
    view = finder.findRequiredView(source, R.id.ll_auto_goods, "field 'llAutoGoods' and method 'onViewClicked'");
    target.llAutoGoods = finder.castView(view, R.id.ll_auto_goods, "field 'llAutoGoods'");
    // The debouncing listener suppresses rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four click views go to the same onViewClicked, which tells them apart by view id.
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_open_pay, "field 'tvOpenPay'");
    target.tvOpenPay = finder.castView(view, R.id.tv_open_pay, "field 'tvOpenPay'");
    view = finder.findRequiredView(source, R.id.tv_open_complete, "field 'tvOpenComplete'");
    target.tvOpenComplete = finder.castView(view, R.id.tv_open_complete, "field 'tvOpenComplete'");
    view = finder.findRequiredView(source, R.id.ll1, "field 'll1' and method 'onViewClicked'");
    target.ll1 = finder.castView(view, R.id.ll1, "field 'll1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_open_order_no, "field 'tvOpenOrderNo'");
    target.tvOpenOrderNo = finder.castView(view, R.id.tv_open_order_no, "field 'tvOpenOrderNo'");
    view = finder.findRequiredView(source, R.id.ll2, "field 'll2' and method 'onViewClicked'");
    target.ll2 = finder.castView(view, R.id.ll2, "field 'll2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_open_bill, "field 'llOpenBill' and method 'onViewClicked'");
    target.llOpenBill = finder.castView(view, R.id.ll_open_bill, "field 'llOpenBill'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The cast to the field's declared type happens here, so a layout whose view type does not
    // match fails at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.ll_replace_view, "field 'llReplaceView'");
    target.llReplaceView = finder.castView(view, R.id.ll_replace_view, "field 'llReplaceView'");
  }

  @Override
  public void unbind(T target) {
    target.tvDetailBangfang = null;
    target.llDetail = null;
    target.tvAutoPay = null;
    target.tvAutoComplete = null;
    target.tvAutoOrderNo = null;
    target.llAutoGoods = null;
    target.tvOpenPay = null;
    target.tvOpenComplete = null;
    target.ll1 = null;
    target.tvOpenOrderNo = null;
    target.ll2 = null;
    target.llOpenBill = null;
    target.smartRefresh = null;
    target.llReplaceView = null;
  }
}
