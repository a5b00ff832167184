/*
 * Binds every view field of SendCountActivity from its layout and routes clicks from nine of those
 * views to the activity's single onViewClicked method. bind walks the views one by one: it finds
 * each by its resource id, casts it to the field's type and stores it on the target. Clickable
 * views also get a debouncing listener that forwards the tapped view, so onViewClicked can tell
 * them apart by id. unbind later clears the same fields. A missing view or a wrong view type stops
 * binding with an error that names the field.
 */
package com.talvelio.owner.ui.analysis;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

/**
 * Declared over T rather than the activity itself, so the binder assigns the same named fields on
 * SendCountActivity or on any subclass of it.
 */
public class SendCountActivity$$ViewBinder<T extends com.talvelio.owner.ui.analysis.SendCountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs before the activity touches any of these fields; every assignment below relies on the
   * layout holding a view of the expected type for each id.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener must be attached right after
    // its own view is found, before the local is overwritten.
    View view;
    // The quoted description is what the library's error message uses if the id is absent from the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The description names both the field and onViewClicked because this view is bound to a field
    // and also wired for clicks.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // The debouncing base class drops rapid repeat taps, so a double tap on this view does not run
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_order, "field 'etOrder'");
    target.etOrder = finder.castView(view, R.id.et_order, "field 'etOrder'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_goods_number, "field 'tvGoodsNumber'");
    target.tvGoodsNumber = finder.castView(view, R.id.tv_goods_number, "field 'tvGoodsNumber'");
    view = finder.findRequiredView(source, R.id.tv_goods_complete, "field 'tvGoodsComplete'");
    target.tvGoodsComplete = finder.castView(view, R.id.tv_goods_complete, "field 'tvGoodsComplete'");
    view = finder.findRequiredView(source, R.id.tv_unload_ton, "field 'tvUnloadTon'");
    target.tvUnloadTon = finder.castView(view, R.id.tv_unload_ton, "field 'tvUnloadTon'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_service_money, "field 'tvServiceMoney'");
    target.tvServiceMoney = finder.castView(view, R.id.tv_service_money, "field 'tvServiceMoney'");
    view = finder.findRequiredView(source, R.id.tv_money_sum, "field 'tvMoneySum'");
    target.tvMoneySum = finder.castView(view, R.id.tv_money_sum, "field 'tvMoneySum'");
    view = finder.findRequiredView(source, R.id.rv_goods, "field 'rvGoods'");
    target.rvGoods = finder.castView(view, R.id.rv_goods, "field 'rvGoods'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    // The two range buttons get no listener of their own here; their changes reach the activity
    // through the listener it sets on rgDay.
    view = finder.findRequiredView(source, R.id.rb_7day, "field 'rb7day'");
    target.rb7day = finder.castView(view, R.id.rb_7day, "field 'rb7day'");
    view = finder.findRequiredView(source, R.id.rb_30day, "field 'rb30day'");
    target.rb30day = finder.castView(view, R.id.rb_30day, "field 'rb30day'");
    view = finder.findRequiredView(source, R.id.tv_start_day, "field 'tvStartDay'");
    target.tvStartDay = finder.castView(view, R.id.tv_start_day, "field 'tvStartDay'");
    view = finder.findRequiredView(source, R.id.ll_start_day, "field 'llStartDay' and method 'onViewClicked'");
    target.llStartDay = finder.castView(view, R.id.ll_start_day, "field 'llStartDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_over_day, "field 'tvOverDay'");
    target.tvOverDay = finder.castView(view, R.id.tv_over_day, "field 'tvOverDay'");
    view = finder.findRequiredView(source, R.id.ll_over_day, "field 'llOverDay' and method 'onViewClicked'");
    target.llOverDay = finder.castView(view, R.id.ll_over_day, "field 'llOverDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send_address, "field 'tvSendAddress'");
    target.tvSendAddress = finder.castView(view, R.id.tv_send_address, "field 'tvSendAddress'");
    view = finder.findRequiredView(source, R.id.ll_send_address, "field 'llSendAddress' and method 'onViewClicked'");
    target.llSendAddress = finder.castView(view, R.id.ll_send_address, "field 'llSendAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_receive_address, "field 'tvReceiveAddress'");
    target.tvReceiveAddress = finder.castView(view, R.id.tv_receive_address, "field 'tvReceiveAddress'");
    view = finder.findRequiredView(source, R.id.ll_receive_address, "field 'llReceiveAddress' and method 'onViewClicked'");
    target.llReceiveAddress = finder.castView(view, R.id.ll_receive_address, "field 'llReceiveAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = finder.castView(view, R.id.tv_reset, "field 'tvReset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The drawer and its right-hand panel are stored so the activity can open or close the panel
    // from the filter button and the confirm button.
    view = finder.findRequiredView(source, R.id.dl_parent, "field 'dlParent'");
    target.dlParent = finder.castView(view, R.id.dl_parent, "field 'dlParent'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
    target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
    view = finder.findRequiredView(source, R.id.rg_day, "field 'rgDay'");
    target.rgDay = finder.castView(view, R.id.rg_day, "field 'rgDay'");
    view = finder.findRequiredView(source, R.id.tv_see_pay_dialog, "field 'tvSeePayDialog' and method 'onViewClicked'");
    target.tvSeePayDialog = finder.castView(view, R.id.tv_see_pay_dialog, "field 'tvSeePayDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views themselves.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivBack = null;
    target.tvRight = null;
    target.etOrder = null;
    target.btnSearch = null;
    target.tvGoodsNumber = null;
    target.tvGoodsComplete = null;
    target.tvUnloadTon = null;
    target.tvPrice = null;
    target.tvServiceMoney = null;
    target.tvMoneySum = null;
    target.rvGoods = null;
    target.smartRefresh = null;
    target.rb7day = null;
    target.rb30day = null;
    target.tvStartDay = null;
    target.llStartDay = null;
    target.tvOverDay = null;
    target.llOverDay = null;
    target.tvSendAddress = null;
    target.llSendAddress = null;
    target.tvReceiveAddress = null;
    target.llReceiveAddress = null;
    target.tvReset = null;
    target.tvSure = null;
    target.dlParent = null;
    target.llRight = null;
    target.rgDay = null;
    target.tvSeePayDialog = null;
  }
}
