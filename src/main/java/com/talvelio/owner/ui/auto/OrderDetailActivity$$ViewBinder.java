/*
 * Binds each widget of the order-detail layout to the matching field of an OrderDetailActivity,
 * routes clicks on the tappable ones to the activity's onViewClicked handlers, and clears those
 * fields again on unbind. bind looks up every id in source through the ButterKnife Finder, casts
 * it to the field's declared type and stores it on target. Twelve of the views also get a
 * debouncing click listener. unbind nulls the same 45 fields that bind fills, so the two methods
 * must be edited together whenever a field is added or removed.
 */
package com.talvelio.owner.ui.auto;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

/**
 * T lets this binder fill the fields of OrderDetailActivity or of any subclass of it.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in; the activity passes itself through
   * ButterKnife.bind(this). Every lookup is required, so a layout that lacks any of these ids
   * makes findRequiredView throw, and the quoted description names the missing field in that
   * error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; after the cast, the same reference is the one that
    // receives the click listener.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // castView casts to the field's declared type; a layout view of another class fails here with
    // a message that carries the id and the description.
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Lookups whose description mentions onViewClicked are followed by a listener; the description
    // text itself only feeds the error message.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before the first
    // one has been handled on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler receives the clicked view and branches on its id, which is why every
        // listener here can make the same call.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_driver_name, "field 'tvDriverName'");
    target.tvDriverName = finder.castView(view, R.id.tv_driver_name, "field 'tvDriverName'");
    view = finder.findRequiredView(source, R.id.tv_veh_num, "field 'tvVehNum'");
    target.tvVehNum = finder.castView(view, R.id.tv_veh_num, "field 'tvVehNum'");
    // Tapping the driver phone number opens the call dialog in the activity.
    view = finder.findRequiredView(source, R.id.tv_driver_phone, "field 'tvDriverPhone' and method 'onViewClicked'");
    target.tvDriverPhone = finder.castView(view, R.id.tv_driver_phone, "field 'tvDriverPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field is spelled tvSenderAddresse while the id is tv_sender_address; renaming either
    // side means editing both the lookup and the cast.
    view = finder.findRequiredView(source, R.id.tv_sender_address, "field 'tvSenderAddresse'");
    target.tvSenderAddresse = finder.castView(view, R.id.tv_sender_address, "field 'tvSenderAddresse'");
    // etLoadNum is declared as a TextView in the activity, so the cast accepts a TextView or any
    // subclass of it, including EditText.
    view = finder.findRequiredView(source, R.id.et_load_num, "field 'etLoadNum'");
    target.etLoadNum = finder.castView(view, R.id.et_load_num, "field 'etLoadNum'");
    view = finder.findRequiredView(source, R.id.ll_load, "field 'llLoad'");
    target.llLoad = finder.castView(view, R.id.ll_load, "field 'llLoad'");
    view = finder.findRequiredView(source, R.id.tv_load_time, "field 'tvLoadTime'");
    target.tvLoadTime = finder.castView(view, R.id.tv_load_time, "field 'tvLoadTime'");
    view = finder.findRequiredView(source, R.id.ll_load_time, "field 'llLoadTime'");
    target.llLoadTime = finder.castView(view, R.id.ll_load_time, "field 'llLoadTime'");
    view = finder.findRequiredView(source, R.id.tv_receive_address, "field 'tvReceiveAddresse'");
    target.tvReceiveAddresse = finder.castView(view, R.id.tv_receive_address, "field 'tvReceiveAddresse'");
    view = finder.findRequiredView(source, R.id.et_unload_num, "field 'etUnloadNum'");
    target.etUnloadNum = finder.castView(view, R.id.et_unload_num, "field 'etUnloadNum'");
    view = finder.findRequiredView(source, R.id.ll_unload, "field 'llUnload'");
    target.llUnload = finder.castView(view, R.id.ll_unload, "field 'llUnload'");
    view = finder.findRequiredView(source, R.id.tv_unload_time, "field 'tvUnloadTime'");
    target.tvUnloadTime = finder.castView(view, R.id.tv_unload_time, "field 'tvUnloadTime'");
    view = finder.findRequiredView(source, R.id.tv_loss_num, "field 'tvLossNum'");
    target.tvLossNum = finder.castView(view, R.id.tv_loss_num, "field 'tvLossNum'");
    view = finder.findRequiredView(source, R.id.ll_loss, "field 'llLoss'");
    target.llLoss = finder.castView(view, R.id.ll_loss, "field 'llLoss'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_suggest_price, "field 'tvSuggestPrice'");
    target.tvSuggestPrice = finder.castView(view, R.id.tv_suggest_price, "field 'tvSuggestPrice'");
    view = finder.findRequiredView(source, R.id.ll_suggest, "field 'llSuggest'");
    target.llSuggest = finder.castView(view, R.id.ll_suggest, "field 'llSuggest'");
    // tvPayMoney is declared as an EditText, so the layout view must be an EditText or a subclass
    // of it, or the cast fails.
    view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'tvPayMoney'");
    target.tvPayMoney = finder.castView(view, R.id.tv_pay_money, "field 'tvPayMoney'");
    view = finder.findRequiredView(source, R.id.ll_pay, "field 'llPay'");
    target.llPay = finder.castView(view, R.id.ll_pay, "field 'llPay'");
    view = finder.findRequiredView(source, R.id.btn_pay_cancel, "field 'btnPayCancel' and method 'onViewClicked'");
    target.btnPayCancel = finder.castView(view, R.id.btn_pay_cancel, "field 'btnPayCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_to_pay, "field 'btnToPay' and method 'onViewClicked'");
    target.btnToPay = finder.castView(view, R.id.btn_to_pay, "field 'btnToPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_change_order, "field 'btnChangeOrder' and method 'onViewClicked'");
    target.btnChangeOrder = finder.castView(view, R.id.btn_change_order, "field 'btnChangeOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'");
    target.tvReason = finder.castView(view, R.id.tv_reason, "field 'tvReason'");
    view = finder.findRequiredView(source, R.id.ll_over_tip, "field 'llOverTip'");
    target.llOverTip = finder.castView(view, R.id.ll_over_tip, "field 'llOverTip'");
    // The photo views are clickable; the activity decides between enlarging the photo and opening
    // the photo picker.
    view = finder.findRequiredView(source, R.id.iv_load_pic, "field 'ivLoadPic' and method 'onViewClicked'");
    target.ivLoadPic = finder.castView(view, R.id.iv_load_pic, "field 'ivLoadPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_load_pic, "field 'llLoadPic'");
    target.llLoadPic = finder.castView(view, R.id.ll_load_pic, "field 'llLoadPic'");
    view = finder.findRequiredView(source, R.id.iv_unload_pic, "field 'ivUnloadPic' and method 'onViewClicked'");
    target.ivUnloadPic = finder.castView(view, R.id.iv_unload_pic, "field 'ivUnloadPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_unload_pic, "field 'llUnloadPic'");
    target.llUnloadPic = finder.castView(view, R.id.ll_unload_pic, "field 'llUnloadPic'");
    view = finder.findRequiredView(source, R.id.tv_re_load_pic, "field 'tvReLoadPic' and method 'onViewClicked'");
    target.tvReLoadPic = finder.castView(view, R.id.tv_re_load_pic, "field 'tvReLoadPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_re_unload_pic, "field 'tvReUnloadPic' and method 'onViewClicked'");
    target.tvReUnloadPic = finder.castView(view, R.id.tv_re_unload_pic, "field 'tvReUnloadPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_copy_goodno, "field 'tvCopyGoodno' and method 'onViewClicked'");
    target.tvCopyGoodno = finder.castView(view, R.id.tv_copy_goodno, "field 'tvCopyGoodno'");
    // Unlike the other listeners, this one calls the no-argument onViewClicked overload, which
    // copies the order number instead of switching on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.unLoadTimeLyout, "field 'unLoadTimeLyout'");
    target.unLoadTimeLyout = finder.castView(view, R.id.unLoadTimeLyout, "field 'unLoadTimeLyout'");
    view = finder.findRequiredView(source, R.id.iv_pay_state, "field 'ivPayState'");
    target.ivPayState = finder.castView(view, R.id.iv_pay_state, "field 'ivPayState'");
    view = finder.findRequiredView(source, R.id.tv_pay_state, "field 'tvPayState'");
    target.tvPayState = finder.castView(view, R.id.tv_pay_state, "field 'tvPayState'");
    view = finder.findRequiredView(source, R.id.ll_pay_state, "field 'llPayState'");
    target.llPayState = finder.castView(view, R.id.ll_pay_state, "field 'llPayState'");
    view = finder.findRequiredView(source, R.id.iv_pay_time, "field 'ivPayTime'");
    target.ivPayTime = finder.castView(view, R.id.iv_pay_time, "field 'ivPayTime'");
    view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'");
    target.tvPayTime = finder.castView(view, R.id.tv_pay_time, "field 'tvPayTime'");
    view = finder.findRequiredView(source, R.id.ll_pay_time, "field 'llPayTime'");
    target.llPayTime = finder.castView(view, R.id.ll_pay_time, "field 'llPayTime'");
    view = finder.findRequiredView(source, R.id.tv_bind_driver_1, "field 'tvBindDriver1' and method 'onViewClicked'");
    target.tvBindDriver1 = finder.castView(view, R.id.tv_bind_driver_1, "field 'tvBindDriver1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bind_driver_2, "field 'tvBindDriver2' and method 'onViewClicked'");
    target.tvBindDriver2 = finder.castView(view, R.id.tv_bind_driver_2, "field 'tvBindDriver2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last binding; the fields are filled in this order, but no lookup depends on an
    // earlier one.
    view = finder.findRequiredView(source, R.id.iv_loss, "field 'ivLoss'");
    target.ivLoss = finder.castView(view, R.id.iv_loss, "field 'ivLoss'");
  }

  /**
   * Releases the activity's references to all 45 bound views so the view tree can be freed. The
   * click listeners set in bind stay on the views. Any use of these fields after unbind throws a
   * NullPointerException.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivBack = null;
    target.tvRight = null;
    target.tvDriverName = null;
    target.tvVehNum = null;
    target.tvDriverPhone = null;
    target.tvSenderAddresse = null;
    target.etLoadNum = null;
    target.llLoad = null;
    target.tvLoadTime = null;
    target.llLoadTime = null;
    target.tvReceiveAddresse = null;
    target.etUnloadNum = null;
    target.llUnload = null;
    target.tvUnloadTime = null;
    target.tvLossNum = null;
    target.llLoss = null;
    target.tvPrice = null;
    target.tvSuggestPrice = null;
    target.llSuggest = null;
    target.tvPayMoney = null;
    target.llPay = null;
    target.btnPayCancel = null;
    target.btnToPay = null;
    target.btnChangeOrder = null;
    target.tvReason = null;
    target.llOverTip = null;
    target.ivLoadPic = null;
    target.llLoadPic = null;
    target.ivUnloadPic = null;
    target.llUnloadPic = null;
    target.tvReLoadPic = null;
    target.tvReUnloadPic = null;
    target.tvOrderNumber = null;
    target.tvCopyGoodno = null;
    target.unLoadTimeLyout = null;
    target.ivPayState = null;
    target.tvPayState = null;
    target.llPayState = null;
    target.ivPayTime = null;
    target.tvPayTime = null;
    target.llPayTime = null;
    target.tvBindDriver1 = null;
    target.tvBindDriver2 = null;
    target.ivLoss = null;
  }
}
