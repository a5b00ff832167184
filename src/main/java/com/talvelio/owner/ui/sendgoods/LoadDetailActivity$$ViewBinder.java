/*
 * Looks up every view that LoadDetailActivity uses by its layout id, casts it to the type of the
 * matching field, and stores it in that field of the target. Three of the views also get a click
 * listener that sends the click to target.onViewClicked. bind searches source for each id, so the
 * layout holding these ids has to be in place before it runs. unbind sets every field that bind
 * filled back to null.
 */
package com.talvelio.owner.ui.sendgoods;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;
import com.talvelio.owner.views.MyGridView;

/**
 * T only has to extend LoadDetailActivity, so a subclass can reuse this binder. The activity's
 * fields stay package-private because this class, in the same package, assigns them directly.
 */
public class LoadDetailActivity$$ViewBinder<T extends LoadDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each click listener is attached right after its own
    // lookup, before the local is reassigned to the next view.
    View view;
    // findRequiredView fails with the quoted description if no view in source has this id, and
    // castView fails if the view is not a TextView. The description strings only appear in those
    // error messages.
    view = (View) finder.findRequiredView(source, R.id.driverName, "field 'driverName'");
    target.driverName = (TextView) finder.castView(view, R.id.driverName, "field 'driverName'");
    view = (View) finder.findRequiredView(source, R.id.driverVehicle, "field 'driverVehicle'");
    target.driverVehicle = (TextView) finder.castView(view, R.id.driverVehicle, "field 'driverVehicle'");
    view = (View) finder.findRequiredView(source, R.id.fromName, "field 'fromName'");
    target.fromName = (TextView) finder.castView(view, R.id.fromName, "field 'fromName'");
    view = (View) finder.findRequiredView(source, R.id.loadNUmber, "field 'loadNUmber'");
    // This id must be an EditText (or a subclass) in the layout, unlike the other text fields,
    // which only need to be TextViews.
    target.loadNUmber = (EditText) finder.castView(view, R.id.loadNUmber, "field 'loadNUmber'");
    view = (View) finder.findRequiredView(source, R.id.loadTime, "field 'loadTime'");
    target.loadTime = (TextView) finder.castView(view, R.id.loadTime, "field 'loadTime'");
    view = (View) finder.findRequiredView(source, R.id.loadPhoto, "field 'loadPhoto'");
    target.loadPhoto = (LinearLayout) finder.castView(view, R.id.loadPhoto, "field 'loadPhoto'");
    view = (View) finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    // The cast is to the project's MyGridView, so a plain GridView under this id would fail
    // castView.
    target.gridView = (MyGridView) finder.castView(view, R.id.gridView, "field 'gridView'");
    view = (View) finder.findRequiredView(source, R.id.btn_cancel_order, "field 'btnCancelOrder'");
    target.btnCancelOrder = (TextView) finder.castView(view, R.id.btn_cancel_order, "field 'btnCancelOrder'");
    view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = (View) finder.findRequiredView(source, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    target.tvGoodsPrice = (TextView) finder.castView(view, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    view = (View) finder.findRequiredView(source, R.id.tv_can_reduce, "field 'tvCanReduce'");
    target.tvCanReduce = (TextView) finder.castView(view, R.id.tv_can_reduce, "field 'tvCanReduce'");
    view = (View) finder.findRequiredView(source, R.id.tv_load_price, "field 'tvLoadPrice'");
    target.tvLoadPrice = (TextView) finder.castView(view, R.id.tv_load_price, "field 'tvLoadPrice'");
    view = (View) finder.findRequiredView(source, R.id.tv_unload_price, "field 'tvUnloadPrice'");
    target.tvUnloadPrice = (TextView) finder.castView(view, R.id.tv_unload_price, "field 'tvUnloadPrice'");
    view = (View) finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
    target.tvOrderNumber = (TextView) finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
    // The description names both the field and the click method, so a missing id reports both
    // bindings.
    view = (View) finder.findRequiredView(source, R.id.tv_copy_goodno, "field 'tvCopyGoodno' and method 'onViewClicked'");
    target.tvCopyGoodno = (TextView) finder.castView(view, R.id.tv_copy_goodno, "field 'tvCopyGoodno'");
    // ButterKnife's DebouncingOnClickListener keeps one flag shared by all such listeners. A
    // second tap on any of these three views before the main thread re-enables the flag is
    // ignored, so a quick double tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on unchanged, because onViewClicked picks its action from the
        // view's id.
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = (View) finder.findRequiredView(source, R.id.tv_create_order_price, "field 'tvCreateOrderPrice'");
    target.tvCreateOrderPrice = (TextView) finder.castView(view, R.id.tv_create_order_price, "field 'tvCreateOrderPrice'");
    view = (View) finder.findRequiredView(source, R.id.ll_create_order_price, "field 'llCreateOrderPrice'");
    target.llCreateOrderPrice = (LinearLayout) finder.castView(view, R.id.ll_create_order_price, "field 'llCreateOrderPrice'");
    view = (View) finder.findRequiredView(source, R.id.iv_create_order_price, "field 'ivCreateOrderPrice'");
    target.ivCreateOrderPrice = (ImageView) finder.castView(view, R.id.iv_create_order_price, "field 'ivCreateOrderPrice'");
    // Same pattern as the copy button. The prepay text gets both a field and the shared debounced
    // click routing.
    view = (View) finder.findRequiredView(source, R.id.tv_prepay_freight, "field 'tvPrepayFreight' and method 'onViewClicked'");
    target.tvPrepayFreight = (TextView) finder.castView(view, R.id.tv_prepay_freight, "field 'tvPrepayFreight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_prepay_oil, "field 'tvPrepayOil'");
    target.tvPrepayOil = (TextView) finder.castView(view, R.id.tv_prepay_oil, "field 'tvPrepayOil'");
    view = (View) finder.findRequiredView(source, R.id.ll_money_to_oil_station, "field 'llMoneyToOilStation' and method 'onViewClicked'");
    // This row is cast to LinearLayout and receives the listener itself, so a tap anywhere in the
    // row counts, not just on its text.
    target.llMoneyToOilStation = (LinearLayout) finder.castView(view, R.id.ll_money_to_oil_station, "field 'llMoneyToOilStation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_driver_oil_money, "field 'tvDriverOilMoney'");
    target.tvDriverOilMoney = (TextView) finder.castView(view, R.id.tv_driver_oil_money, "field 'tvDriverOilMoney'");
    view = (View) finder.findRequiredView(source, R.id.ll_driver_oil_money, "field 'llDriverOilMoney'");
    target.llDriverOilMoney = (LinearLayout) finder.castView(view, R.id.ll_driver_oil_money, "field 'llDriverOilMoney'");
    view = (View) finder.findRequiredView(source, R.id.tv_server_money, "field 'tvServerMoney'");
    target.tvServerMoney = (TextView) finder.castView(view, R.id.tv_server_money, "field 'tvServerMoney'");
    view = (View) finder.findRequiredView(source, R.id.tv_server_pay_origin, "field 'tvServerPayOrigin'");
    target.tvServerPayOrigin = (TextView) finder.castView(view, R.id.tv_server_pay_origin, "field 'tvServerPayOrigin'");
    view = (View) finder.findRequiredView(source, R.id.ll_server, "field 'llServer'");
    target.llServer = (LinearLayout) finder.castView(view, R.id.ll_server, "field 'llServer'");
    view = (View) finder.findRequiredView(source, R.id.tv_server_num, "field 'tvServerNum'");
    target.tvServerNum = (TextView) finder.castView(view, R.id.tv_server_num, "field 'tvServerNum'");
    view = (View) finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = (TextView) finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = (View) finder.findRequiredView(source, R.id.tv_ya, "field 'tvYa'");
    target.tvYa = (TextView) finder.castView(view, R.id.tv_ya, "field 'tvYa'");
    view = (View) finder.findRequiredView(source, R.id.ll_ya, "field 'llYa'");
    target.llYa = (LinearLayout) finder.castView(view, R.id.ll_ya, "field 'llYa'");
    view = (View) finder.findRequiredView(source, R.id.iv_ya, "field 'ivYa'");
    target.ivYa = (ImageView) finder.castView(view, R.id.iv_ya, "field 'ivYa'");
  }

  /**
   * Clears each field that bind set, but leaves the click listeners attached to the views. Any
   * activity code that touches these fields after this point sees null.
   */
  @Override
  public void unbind(T target) {
    target.driverName = null;
    target.driverVehicle = null;
    target.fromName = null;
    target.loadNUmber = null;
    target.loadTime = null;
    target.loadPhoto = null;
    target.gridView = null;
    target.btnCancelOrder = null;
    target.tvPrice = null;
    target.tvGoodsPrice = null;
    target.tvCanReduce = null;
    target.tvLoadPrice = null;
    target.tvUnloadPrice = null;
    target.tvOrderNumber = null;
    target.tvCopyGoodno = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.tvCreateOrderPrice = null;
    target.llCreateOrderPrice = null;
    target.ivCreateOrderPrice = null;
    target.tvPrepayFreight = null;
    target.tvPrepayOil = null;
    target.llMoneyToOilStation = null;
    target.tvDriverOilMoney = null;
    target.llDriverOilMoney = null;
    target.tvServerMoney = null;
    target.tvServerPayOrigin = null;
    target.llServer = null;
    target.tvServerNum = null;
    target.tvRemark = null;
    target.tvYa = null;
    target.llYa = null;
    target.ivYa = null;
  }
}
