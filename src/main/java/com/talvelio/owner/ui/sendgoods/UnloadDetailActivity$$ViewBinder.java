/*
 * Connects the activity's view fields and click handlers to its inflated layout. bind looks up
 * each id in source through the ButterKnife Finder, casts the view to the field's declared type
 * and stores it on target. Five views also get a debouncing listener that forwards to
 * target.onClick(View), which switches on the clicked id, and one forwards to
 * target.onViewClicked(). unbind later clears the same 41 fields. bind must run only once the
 * layout holding every listed id exists, because every lookup here is a required one.
 */
package com.talvelio.owner.ui.sendgoods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;
import com.talvelio.owner.views.MyGridView;

/**
 * The type bound ties this binder to UnloadDetailActivity or a subclass, so each target.field
 * assignment reaches the activity's package-private fields directly.
 */
public class UnloadDetailActivity$$ViewBinder<T extends UnloadDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id goes through two steps: findRequiredView fetches the view from source, and castView
   * converts it to the field's type. The quoted description names the field or method so that a
   * missing id or a wrong type can be reported against it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because for clickable ids the listener must be set on
    // the same view object that was just cast into the field.
    View view;
    view = finder.findRequiredView(source, R.id.driverName, "field 'driverName'");
    target.driverName = finder.castView(view, R.id.driverName, "field 'driverName'");
    view = finder.findRequiredView(source, R.id.driverVehicle, "field 'driverVehicle'");
    target.driverVehicle = finder.castView(view, R.id.driverVehicle, "field 'driverVehicle'");
    view = finder.findRequiredView(source, R.id.fromName, "field 'fromName'");
    target.fromName = finder.castView(view, R.id.fromName, "field 'fromName'");
    view = finder.findRequiredView(source, R.id.loadNUmber, "field 'loadNUmber'");
    target.loadNUmber = finder.castView(view, R.id.loadNUmber, "field 'loadNUmber'");
    view = finder.findRequiredView(source, R.id.loadNumberLayout, "field 'loadNumberLayout'");
    target.loadNumberLayout = finder.castView(view, R.id.loadNumberLayout, "field 'loadNumberLayout'");
    view = finder.findRequiredView(source, R.id.loadTime, "field 'loadTime'");
    target.loadTime = finder.castView(view, R.id.loadTime, "field 'loadTime'");
    view = finder.findRequiredView(source, R.id.loadTimeLayout, "field 'loadTimeLayout'");
    target.loadTimeLayout = finder.castView(view, R.id.loadTimeLayout, "field 'loadTimeLayout'");
    view = finder.findRequiredView(source, R.id.loadPhoto, "field 'loadPhoto'");
    target.loadPhoto = finder.castView(view, R.id.loadPhoto, "field 'loadPhoto'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    // submit is both stored as a field and given a click handler, which is why its description
    // mentions the field and method 'onClick'.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick call. This keeps
    // the submit, cancel and edit actions from starting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Every onClick-bound view, this one included, shares a single handler on the activity. That
    // handler tells the views apart by view.getId(), so these ids must keep matching its case
    // labels.
    view = finder.findRequiredView(source, R.id.btn_cancel_order, "field 'btnCancelOrder' and method 'onClick'");
    target.btnCancelOrder = finder.castView(view, R.id.btn_cancel_order, "field 'btnCancelOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The prepay-freight view forwards to onClick, where R.id.tv_prepay_freight starts the
    // prepayment flow.
    view = finder.findRequiredView(source, R.id.tv_prepay_freight, "field 'tvPrepayFreight' and method 'onClick'");
    target.tvPrepayFreight = finder.castView(view, R.id.tv_prepay_freight, "field 'tvPrepayFreight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.cl_tv_pre, "field 'clTvPre'");
    target.clTvPre = finder.castView(view, R.id.cl_tv_pre, "field 'clTvPre'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    target.tvGoodsPrice = finder.castView(view, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    view = finder.findRequiredView(source, R.id.tv_can_reduce, "field 'tvCanReduce'");
    target.tvCanReduce = finder.castView(view, R.id.tv_can_reduce, "field 'tvCanReduce'");
    view = finder.findRequiredView(source, R.id.tv_load_price, "field 'tvLoadPrice'");
    target.tvLoadPrice = finder.castView(view, R.id.tv_load_price, "field 'tvLoadPrice'");
    view = finder.findRequiredView(source, R.id.tv_unload_price, "field 'tvUnloadPrice'");
    target.tvUnloadPrice = finder.castView(view, R.id.tv_unload_price, "field 'tvUnloadPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // tv_right is the edit/cancel toggle. Its handler reads the view's current text to decide
    // which mode to switch to.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_create_order_price, "field 'tvCreateOrderPrice'");
    target.tvCreateOrderPrice = finder.castView(view, R.id.tv_create_order_price, "field 'tvCreateOrderPrice'");
    view = finder.findRequiredView(source, R.id.ll_create_order_price, "field 'llCreateOrderPrice'");
    target.llCreateOrderPrice = finder.castView(view, R.id.ll_create_order_price, "field 'llCreateOrderPrice'");
    view = finder.findRequiredView(source, R.id.iv_create_order_price, "field 'ivCreateOrderPrice'");
    target.ivCreateOrderPrice = finder.castView(view, R.id.iv_create_order_price, "field 'ivCreateOrderPrice'");
    view = finder.findRequiredView(source, R.id.tv_prepay_oil, "field 'tvPrepayOil'");
    target.tvPrepayOil = finder.castView(view, R.id.tv_prepay_oil, "field 'tvPrepayOil'");
    view = finder.findRequiredView(source, R.id.tv_perpay, "field 'tvPerpay'");
    target.tvPerpay = finder.castView(view, R.id.tv_perpay, "field 'tvPerpay'");
    // Unlike the other click bindings, this one ignores the clicked view and calls the no-argument
    // onViewClicked().
    view = finder.findRequiredView(source, R.id.ll_money_to_oil_station, "field 'llMoneyToOilStation' and method 'onViewClicked'");
    target.llMoneyToOilStation = finder.castView(view, R.id.ll_money_to_oil_station, "field 'llMoneyToOilStation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_driver_oil_money, "field 'tvDriverOilMoney'");
    target.tvDriverOilMoney = finder.castView(view, R.id.tv_driver_oil_money, "field 'tvDriverOilMoney'");
    view = finder.findRequiredView(source, R.id.ll_driver_oil_money, "field 'llDriverOilMoney'");
    target.llDriverOilMoney = finder.castView(view, R.id.ll_driver_oil_money, "field 'llDriverOilMoney'");
    // rv_load is cast to RecyclerView. The activity later hands it to its image adapter for the
    // loading photos.
    view = finder.findRequiredView(source, R.id.rv_load, "field 'rvLoad'");
    target.rvLoad = finder.castView(view, R.id.rv_load, "field 'rvLoad'");
    view = finder.findRequiredView(source, R.id.tv_suggest_price, "field 'tvSuggestPrice'");
    target.tvSuggestPrice = finder.castView(view, R.id.tv_suggest_price, "field 'tvSuggestPrice'");
    view = finder.findRequiredView(source, R.id.ll_suggest_price, "field 'llSuggestPrice'");
    target.llSuggestPrice = finder.castView(view, R.id.ll_suggest_price, "field 'llSuggestPrice'");
    view = finder.findRequiredView(source, R.id.tv_server_num, "field 'tvServerNum'");
    target.tvServerNum = finder.castView(view, R.id.tv_server_num, "field 'tvServerNum'");
    view = finder.findRequiredView(source, R.id.tv_server_money, "field 'tvServerMoney'");
    target.tvServerMoney = finder.castView(view, R.id.tv_server_money, "field 'tvServerMoney'");
    view = finder.findRequiredView(source, R.id.tv_server_pay_origin, "field 'tvServerPayOrigin'");
    target.tvServerPayOrigin = finder.castView(view, R.id.tv_server_pay_origin, "field 'tvServerPayOrigin'");
    view = finder.findRequiredView(source, R.id.ll_server, "field 'llServer'");
    target.llServer = finder.castView(view, R.id.ll_server, "field 'llServer'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tv_ya, "field 'tvYa'");
    target.tvYa = finder.castView(view, R.id.tv_ya, "field 'tvYa'");
    view = finder.findRequiredView(source, R.id.ll_ya, "field 'llYa'");
    target.llYa = finder.castView(view, R.id.ll_ya, "field 'llYa'");
    view = finder.findRequiredView(source, R.id.iv_ya, "field 'ivYa'");
    target.ivYa = finder.castView(view, R.id.iv_ya, "field 'ivYa'");
    // This id is bound only for its click, with no field behind it. For that reason unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_copy_goodno, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the fields that bind assigned are cleared, in the same order as bind.
   */
  @Override
  public void unbind(T target) {
    // Nulling each reference drops the activity's hold on views from the layout it was bound to.
    // Any use of a field after unbind will hit null.
    target.driverName = null;
    target.driverVehicle = null;
    target.fromName = null;
    target.loadNUmber = null;
    target.loadNumberLayout = null;
    target.loadTime = null;
    target.loadTimeLayout = null;
    target.loadPhoto = null;
    target.gridView = null;
    target.submit = null;
    target.btnCancelOrder = null;
    target.tvPrepayFreight = null;
    target.clTvPre = null;
    target.tvPrice = null;
    target.tvGoodsPrice = null;
    target.tvCanReduce = null;
    target.tvLoadPrice = null;
    target.tvUnloadPrice = null;
    target.tvOrderNumber = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.tvRight = null;
    target.tvCreateOrderPrice = null;
    target.llCreateOrderPrice = null;
    target.ivCreateOrderPrice = null;
    target.tvPrepayOil = null;
    target.tvPerpay = null;
    target.llMoneyToOilStation = null;
    target.tvDriverOilMoney = null;
    target.llDriverOilMoney = null;
    target.rvLoad = null;
    target.tvSuggestPrice = null;
    target.llSuggestPrice = null;
    target.tvServerNum = null;
    target.tvServerMoney = null;
    target.tvServerPayOrigin = null;
    target.llServer = null;
    target.tvRemark = null;
    target.tvYa = null;
    target.llYa = null;
    target.ivYa = null;
  }
}
