/*
 * Connects the fields of a PayOrderActivity to the views of its inflated layout, wires two click
 * handlers, and later drops those references. bind walks a fixed list of resource ids. For each id
 * it asks the Finder for the view in the supplied source, casts it to the declared type of the
 * matching field and stores it on the target. Two of the views, the prepay freight button and the
 * money-to-oil-station text, also get debounced listeners that call back into the activity. unbind
 * sets the same fields to null in the same order, so bind must run once the layout exists and
 * before the activity reads these fields.
 */
package com.talvelio.owner.ui.receivgoods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

/**
 * The type parameter lets the same binder serve PayOrderActivity or any subclass, but it writes
 * only the fields declared on PayOrderActivity; those fields cannot be private, because this class
 * assigns them directly from the same package.
 */
public class PayOrderActivity$$ViewBinder<T extends PayOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous listeners below capture it, and source is whatever
   * object the given Finder searches for views, so one binder works with different lookup
   * strategies.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Used only for the two views that need both a field and a listener, so each is looked up once
    // and the same View gets the cast and the listener.
    View view;
    // findRequiredView throws an IllegalStateException when the id is not in the layout; the
    // description string goes into that message, naming both the field and the handler that depend
    // on this view.
    view = finder.findRequiredView(source, R.id.btn_prepay_freight, "field 'btnPrepayFreight' and method 'onViewClicked'");
    // castView checks the view against the field's declared type, so a layout that uses another
    // widget class for this id fails here with the field named, rather than with a bare
    // ClassCastException later.
    target.btnPrepayFreight = finder.castView(view, R.id.btn_prepay_freight, "field 'btnPrepayFreight'");
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run, so a fast double tap on the prepay button reaches onViewClicked once; that state is
    // shared by all such listeners, so a click on the oil station text in the same frame is
    // dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // The handler takes no arguments and the clicked View v is not passed on, so the activity
        // has to use its own fields to learn anything about the control.
        target.onViewClicked();
      }
    });
    // From here each binding is the same lookup-then-cast in one expression with no listener; the
    // id is repeated in both calls, and both descriptions name the same field, so a missing view
    // and a wrong type report the same name.
    target.btnPayCancel1 = finder.castView(finder.findRequiredView(source, R.id.btn_pay_cancel1, "field 'btnPayCancel1'"), R.id.btn_pay_cancel1, "field 'btnPayCancel1'");
    target.tvLoadPrice = finder.castView(finder.findRequiredView(source, R.id.tv_load_price, "field 'tvLoadPrice'"), R.id.tv_load_price, "field 'tvLoadPrice'");
    target.tvUnloadPrice = finder.castView(finder.findRequiredView(source, R.id.tv_unload_price, "field 'tvUnloadPrice'"), R.id.tv_unload_price, "field 'tvUnloadPrice'");
    target.tvOrderNumber = finder.castView(finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'"), R.id.tv_order_number, "field 'tvOrderNumber'");
    target.tvGoodsPrice = finder.castView(finder.findRequiredView(source, R.id.tv_goods_price, "field 'tvGoodsPrice'"), R.id.tv_goods_price, "field 'tvGoodsPrice'");
    target.tvCanReduce = finder.castView(finder.findRequiredView(source, R.id.tv_can_reduce, "field 'tvCanReduce'"), R.id.tv_can_reduce, "field 'tvCanReduce'");
    target.tvDriverName = finder.castView(finder.findRequiredView(source, R.id.tv_driver_name, "field 'tvDriverName'"), R.id.tv_driver_name, "field 'tvDriverName'");
    target.tvCarNum = finder.castView(finder.findRequiredView(source, R.id.tv_car_num, "field 'tvCarNum'"), R.id.tv_car_num, "field 'tvCarNum'");
    target.tvSendName = finder.castView(finder.findRequiredView(source, R.id.tv_send_name, "field 'tvSendName'"), R.id.tv_send_name, "field 'tvSendName'");
    target.etLoadNum = finder.castView(finder.findRequiredView(source, R.id.et_load_num, "field 'etLoadNum'"), R.id.et_load_num, "field 'etLoadNum'");
    target.etUnloadNum = finder.castView(finder.findRequiredView(source, R.id.et_unload_num, "field 'etUnloadNum'"), R.id.et_unload_num, "field 'etUnloadNum'");
    target.tvLoadTime = finder.castView(finder.findRequiredView(source, R.id.tv_load_time, "field 'tvLoadTime'"), R.id.tv_load_time, "field 'tvLoadTime'");
    target.tvUnloadTime = finder.castView(finder.findRequiredView(source, R.id.tv_unload_time, "field 'tvUnloadTime'"), R.id.tv_unload_time, "field 'tvUnloadTime'");
    target.tvLossDun = finder.castView(finder.findRequiredView(source, R.id.tv_loss_dun, "field 'tvLossDun'"), R.id.tv_loss_dun, "field 'tvLossDun'");
    target.llPayMoney = finder.castView(finder.findRequiredView(source, R.id.ll_pay_money, "field 'llPayMoney'"), R.id.ll_pay_money, "field 'llPayMoney'");
    target.etPayMoney = finder.castView(finder.findRequiredView(source, R.id.et_pay_money, "field 'etPayMoney'"), R.id.et_pay_money, "field 'etPayMoney'");
    target.tvCopyGoodno = finder.castView(finder.findRequiredView(source, R.id.tv_copy_goodno, "field 'tvCopyGoodno'"), R.id.tv_copy_goodno, "field 'tvCopyGoodno'");
    target.tvRunPrice = finder.castView(finder.findRequiredView(source, R.id.tv_run_price, "field 'tvRunPrice'"), R.id.tv_run_price, "field 'tvRunPrice'");
    target.tvReason = finder.castView(finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'"), R.id.tv_reason, "field 'tvReason'");
    // The field name llPreOil differs from its id ll_prepay_oil; the lookup goes by id and the
    // assignment by field name, so renaming either side means editing this line to keep them
    // paired.
    target.llPreOil = finder.castView(finder.findRequiredView(source, R.id.ll_prepay_oil, "field 'llPreOil'"), R.id.ll_prepay_oil, "field 'llPreOil'");
    target.etPrepayOil = finder.castView(finder.findRequiredView(source, R.id.et_prepay_oil, "field 'etPrepayOil'"), R.id.et_prepay_oil, "field 'etPrepayOil'");
    target.llOverTip = finder.castView(finder.findRequiredView(source, R.id.ll_over_tip, "field 'llOverTip'"), R.id.ll_over_tip, "field 'llOverTip'");
    target.llAgent = finder.castView(finder.findRequiredView(source, R.id.ll_agent, "field 'llAgent'"), R.id.ll_agent, "field 'llAgent'");
    target.btnPayCancel = finder.castView(finder.findRequiredView(source, R.id.btn_pay_cancel, "field 'btnPayCancel'"), R.id.btn_pay_cancel, "field 'btnPayCancel'");
    target.llLossDun = finder.castView(finder.findRequiredView(source, R.id.ll_loss_dun, "field 'llLossDun'"), R.id.ll_loss_dun, "field 'llLossDun'");
    target.tvSuggest = finder.castView(finder.findRequiredView(source, R.id.tv_suggest, "field 'tvSuggest'"), R.id.tv_suggest, "field 'tvSuggest'");
    // Some fields keep the id's underscore spelling rather than camel case; this class writes
    // whatever name the activity declares, so the two must match exactly or the class will not
    // compile.
    target.tv_send_address = finder.castView(finder.findRequiredView(source, R.id.tv_send_address, "field 'tv_send_address'"), R.id.tv_send_address, "field 'tv_send_address'");
    target.tv_end_address = finder.castView(finder.findRequiredView(source, R.id.tv_end_address, "field 'tv_end_address'"), R.id.tv_end_address, "field 'tv_end_address'");
    target.llSuggest = finder.castView(finder.findRequiredView(source, R.id.ll_suggest, "field 'llSuggest'"), R.id.ll_suggest, "field 'llSuggest'");
    target.etPerpay = finder.castView(finder.findRequiredView(source, R.id.et_perpay, "field 'etPerpay'"), R.id.et_perpay, "field 'etPerpay'");
    target.btnCheck = finder.castView(finder.findRequiredView(source, R.id.btn_check, "field 'btnCheck'"), R.id.btn_check, "field 'btnCheck'");
    target.tvAgentNamePhone = finder.castView(finder.findRequiredView(source, R.id.tv_agent_name_phone, "field 'tvAgentNamePhone'"), R.id.tv_agent_name_phone, "field 'tvAgentNamePhone'");
    target.btnChangeOrder = finder.castView(finder.findRequiredView(source, R.id.btn_change_order, "field 'btnChangeOrder'"), R.id.btn_change_order, "field 'btnChangeOrder'");
    target.tvCreateOrderPrice = finder.castView(finder.findRequiredView(source, R.id.tv_create_order_price, "field 'tvCreateOrderPrice'"), R.id.tv_create_order_price, "field 'tvCreateOrderPrice'");
    target.llCreateOrderPrice = finder.castView(finder.findRequiredView(source, R.id.ll_create_order_price, "field 'llCreateOrderPrice'"), R.id.ll_create_order_price, "field 'llCreateOrderPrice'");
    target.llPayState = finder.castView(finder.findRequiredView(source, R.id.ll_pay_state, "field 'llPayState'"), R.id.ll_pay_state, "field 'llPayState'");
    target.llPayTime = finder.castView(finder.findRequiredView(source, R.id.ll_pay_time, "field 'llPayTime'"), R.id.ll_pay_time, "field 'llPayTime'");
    target.tvPayTime = finder.castView(finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'"), R.id.tv_pay_time, "field 'tvPayTime'");
    target.tvPayState = finder.castView(finder.findRequiredView(source, R.id.tv_pay_state, "field 'tvPayState'"), R.id.tv_pay_state, "field 'tvPayState'");
    // Second view with a handler: its description names both the field and onViewClicked1, and it
    // reuses the local view the same way as the prepay button above.
    view = finder.findRequiredView(source, R.id.tv_money_to_oil_station, "field 'tvMoneyToOilStation' and method 'onViewClicked1'");
    target.tvMoneyToOilStation = finder.castView(view, R.id.tv_money_to_oil_station, "field 'tvMoneyToOilStation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // This calls a different method from the prepay button, so the activity tells the two
        // click sources apart by which method runs, not by looking at v.
        target.onViewClicked1();
      }
    });
    target.tvDriverOilMoney = finder.castView(finder.findRequiredView(source, R.id.tv_driver_oil_money, "field 'tvDriverOilMoney'"), R.id.tv_driver_oil_money, "field 'tvDriverOilMoney'");
    target.llDriverOilMoney = finder.castView(finder.findRequiredView(source, R.id.ll_driver_oil_money, "field 'llDriverOilMoney'"), R.id.ll_driver_oil_money, "field 'llDriverOilMoney'");
    target.tvLastPay = finder.castView(finder.findRequiredView(source, R.id.tv_last_pay, "field 'tvLastPay'"), R.id.tv_last_pay, "field 'tvLastPay'");
    target.llLastPay = finder.castView(finder.findRequiredView(source, R.id.ll_last_pay, "field 'llLastPay'"), R.id.ll_last_pay, "field 'llLastPay'");
    // rvLoad and rvUnload are bound here only as views; nothing in this class sets an adapter or
    // layout manager on them, so the activity has to do that after bind returns.
    target.rvLoad = finder.castView(finder.findRequiredView(source, R.id.rv_load, "field 'rvLoad'"), R.id.rv_load, "field 'rvLoad'");
    target.rvUnload = finder.castView(finder.findRequiredView(source, R.id.rv_unload, "field 'rvUnload'"), R.id.rv_unload, "field 'rvUnload'");
    target.tvServerNum = finder.castView(finder.findRequiredView(source, R.id.tv_server_num, "field 'tvServerNum'"), R.id.tv_server_num, "field 'tvServerNum'");
    target.tvServerMoney = finder.castView(finder.findRequiredView(source, R.id.tv_server_money, "field 'tvServerMoney'"), R.id.tv_server_money, "field 'tvServerMoney'");
    target.tvServerPayOrigin = finder.castView(finder.findRequiredView(source, R.id.tv_server_pay_origin, "field 'tvServerPayOrigin'"), R.id.tv_server_pay_origin, "field 'tvServerPayOrigin'");
    target.llServer = finder.castView(finder.findRequiredView(source, R.id.ll_server, "field 'llServer'"), R.id.ll_server, "field 'llServer'");
    target.etPayOil = finder.castView(finder.findRequiredView(source, R.id.et_pay_oil, "field 'etPayOil'"), R.id.et_pay_oil, "field 'etPayOil'");
    target.llPayOil = finder.castView(finder.findRequiredView(source, R.id.ll_pay_oil, "field 'llPayOil'"), R.id.ll_pay_oil, "field 'llPayOil'");
    target.tvRemark = finder.castView(finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'"), R.id.tv_remark, "field 'tvRemark'");
    target.tvYa = finder.castView(finder.findRequiredView(source, R.id.tv_ya, "field 'tvYa'"), R.id.tv_ya, "field 'tvYa'");
    target.llYa = finder.castView(finder.findRequiredView(source, R.id.ll_ya, "field 'llYa'"), R.id.ll_ya, "field 'llYa'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tv_order_state = finder.castView(finder.findRequiredView(source, R.id.tv_order_state, "field 'tv_order_state'"), R.id.tv_order_state, "field 'tv_order_state'");
    target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.ll_load_state = finder.castView(finder.findRequiredView(source, R.id.ll_load_state, "field 'll_load_state'"), R.id.ll_load_state, "field 'll_load_state'");
    target.ll_unload_state = finder.castView(finder.findRequiredView(source, R.id.ll_unload_state, "field 'll_unload_state'"), R.id.ll_unload_state, "field 'll_unload_state'");
    target.ll_load_do = finder.castView(finder.findRequiredView(source, R.id.ll_load_do, "field 'll_load_do'"), R.id.ll_load_do, "field 'll_load_do'");
    target.ll_pay_do = finder.castView(finder.findRequiredView(source, R.id.ll_pay_do, "field 'll_pay_do'"), R.id.ll_pay_do, "field 'll_pay_do'");
    target.tv_cannel_order = finder.castView(finder.findRequiredView(source, R.id.tv_cannel_order, "field 'tv_cannel_order'"), R.id.tv_cannel_order, "field 'tv_cannel_order'");
    target.tv_pro_pay = finder.castView(finder.findRequiredView(source, R.id.tv_pro_pay, "field 'tv_pro_pay'"), R.id.tv_pro_pay, "field 'tv_pro_pay'");
    target.tv_load = finder.castView(finder.findRequiredView(source, R.id.tv_load, "field 'tv_load'"), R.id.tv_load, "field 'tv_load'");
    target.tv_distance = finder.castView(finder.findRequiredView(source, R.id.tv_distance, "field 'tv_distance'"), R.id.tv_distance, "field 'tv_distance'");
    // The lookups run one after another with no rollback: if one id fails, the fields assigned
    // before it stay set on the target, and the ones after it keep their previous values.
    target.tv_right = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'"), R.id.tv_right, "field 'tv_right'");
  }

  /**
   * Clears the references the activity holds; it does not detach the two click listeners or change
   * the views themselves.
   */
  @Override public void unbind(T target) {
    // Any code on the activity that reads these fields after this point, including the click
    // handlers, will find null.
    target.btnPrepayFreight = null;
    target.btnPayCancel1 = null;
    target.tvLoadPrice = null;
    target.tvUnloadPrice = null;
    target.tvOrderNumber = null;
    target.tvGoodsPrice = null;
    target.tvCanReduce = null;
    target.tvDriverName = null;
    target.tvCarNum = null;
    target.tvSendName = null;
    target.etLoadNum = null;
    target.etUnloadNum = null;
    target.tvLoadTime = null;
    target.tvUnloadTime = null;
    target.tvLossDun = null;
    target.llPayMoney = null;
    target.etPayMoney = null;
    target.tvCopyGoodno = null;
    target.tvRunPrice = null;
    target.tvReason = null;
    target.llPreOil = null;
    target.etPrepayOil = null;
    target.llOverTip = null;
    target.llAgent = null;
    target.btnPayCancel = null;
    target.llLossDun = null;
    target.tvSuggest = null;
    target.tv_send_address = null;
    target.tv_end_address = null;
    target.llSuggest = null;
    target.etPerpay = null;
    target.btnCheck = null;
    target.tvAgentNamePhone = null;
    target.btnChangeOrder = null;
    target.tvCreateOrderPrice = null;
    target.llCreateOrderPrice = null;
    target.llPayState = null;
    target.llPayTime = null;
    target.tvPayTime = null;
    target.tvPayState = null;
    // Only the field is cleared here; the listener attached in bind stays on the view and still
    // refers to the target.
    target.tvMoneyToOilStation = null;
    target.tvDriverOilMoney = null;
    target.llDriverOilMoney = null;
    target.tvLastPay = null;
    target.llLastPay = null;
    target.rvLoad = null;
    target.rvUnload = null;
    target.tvServerNum = null;
    target.tvServerMoney = null;
    target.tvServerPayOrigin = null;
    target.llServer = null;
    target.etPayOil = null;
    target.llPayOil = null;
    target.tvRemark = null;
    target.tvYa = null;
    target.llYa = null;
    target.tvTitle = null;
    target.tv_order_state = null;
    target.ivBack = null;
    target.ll_load_state = null;
    target.ll_unload_state = null;
    target.ll_load_do = null;
    target.ll_pay_do = null;
    target.tv_cannel_order = null;
    target.tv_pro_pay = null;
    target.tv_load = null;
    target.tv_distance = null;
    // The cleared fields match the fields assigned in bind one for one and in the same order; a
    // new binding added above needs a matching null here, or the activity keeps holding that view
    // after unbind.
    target.tv_right = null;
  }
}
