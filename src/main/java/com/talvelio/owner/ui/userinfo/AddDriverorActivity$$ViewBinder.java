/*
 * Connects AddDriverorActivity's view fields to its layout. bind looks each view up in the source
 * by id, casts it to the type of its field and assigns it. It also attaches debounced click
 * listeners that forward to the activity's two onViewClicked methods. unbind nulls the same fields
 * again. Every lookup is required, so a layout that lacks any of these ids makes bind fail instead
 * of leaving a field null.
 */
package com.talvelio.owner.ui.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class AddDriverorActivity$$ViewBinder<T extends com.talvelio.owner.ui.userinfo.AddDriverorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_creare_or, "field 'ivCreareOr'");
    target.ivCreareOr = finder.castView(view, R.id.iv_creare_or, "field 'ivCreareOr'");
    view = finder.findRequiredView(source, R.id.ll_er, "field 'll_er'");
    target.ll_er = finder.castView(view, R.id.ll_er, "field 'll_er'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.rl_tool, "field 'rlTool'");
    target.rlTool = finder.castView(view, R.id.rl_tool, "field 'rlTool'");
    view = finder.findRequiredView(source, R.id.tv_load_point, "field 'tvLoadPoint'");
    target.tvLoadPoint = finder.castView(view, R.id.tv_load_point, "field 'tvLoadPoint'");
    view = finder.findRequiredView(source, R.id.tv_load_address, "field 'tvLoadAddress'");
    target.tvLoadAddress = finder.castView(view, R.id.tv_load_address, "field 'tvLoadAddress'");
    view = finder.findRequiredView(source, R.id.tv_unload_point, "field 'tvUnloadPoint'");
    target.tvUnloadPoint = finder.castView(view, R.id.tv_unload_point, "field 'tvUnloadPoint'");
    view = finder.findRequiredView(source, R.id.tv_unload_address, "field 'tvUnloadAddress'");
    target.tvUnloadAddress = finder.castView(view, R.id.tv_unload_address, "field 'tvUnloadAddress'");
    view = finder.findRequiredView(source, R.id.tv_price_type, "field 'tvPriceType'");
    target.tvPriceType = finder.castView(view, R.id.tv_price_type, "field 'tvPriceType'");
    view = finder.findRequiredView(source, R.id.tv_name_phone, "field 'tvNamePhone'");
    target.tvNamePhone = finder.castView(view, R.id.tv_name_phone, "field 'tvNamePhone'");
    // The save button both fills a field and gets a listener. Its clicks go to the no-argument
    // onViewClicked, which opens the share dialog.
    view = finder.findRequiredView(source, R.id.ll_save_screen, "field 'llSaveScreen' and method 'onViewClicked'");
    target.llSaveScreen = finder.castView(view, R.id.ll_save_screen, "field 'llSaveScreen'");
    // DebouncingOnClickListener ignores further bound clicks until shortly after one is handled,
    // so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_screen, "field 'llScreen'");
    target.llScreen = finder.castView(view, R.id.ll_screen, "field 'llScreen'");
    view = finder.findRequiredView(source, R.id.tv_tip_type, "field 'tvTipType'");
    target.tvTipType = finder.castView(view, R.id.tv_tip_type, "field 'tvTipType'");
    view = finder.findRequiredView(source, R.id.iv_change_qr, "field 'ivChangeQr' and method 'onViewClicked'");
    target.ivChangeQr = finder.castView(view, R.id.iv_change_qr, "field 'ivChangeQr'");
    // The icon and the text beside it share one handler. Both pass the clicked view to
    // onViewClicked(View), which switches on its id, so either one toggles the QR mode.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change_qr, "field 'tvChangeQr' and method 'onViewClicked'");
    target.tvChangeQr = finder.castView(view, R.id.tv_change_qr, "field 'tvChangeQr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tip, "field 'llTip'");
    target.llTip = finder.castView(view, R.id.ll_tip, "field 'llTip'");
    view = finder.findRequiredView(source, R.id.tv_goods_type, "field 'tvGoodsType'");
    target.tvGoodsType = finder.castView(view, R.id.tv_goods_type, "field 'tvGoodsType'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same nineteen fields that bind sets, so the activity no longer refers to those
    // views.
    target.ivCreareOr = null;
    target.ll_er = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.tvRight = null;
    target.rlTool = null;
    target.tvLoadPoint = null;
    target.tvLoadAddress = null;
    target.tvUnloadPoint = null;
    target.tvUnloadAddress = null;
    target.tvPriceType = null;
    target.tvNamePhone = null;
    target.llSaveScreen = null;
    target.llScreen = null;
    target.tvTipType = null;
    target.ivChangeQr = null;
    target.tvChangeQr = null;
    target.llTip = null;
    target.tvGoodsType = null;
  }
}
