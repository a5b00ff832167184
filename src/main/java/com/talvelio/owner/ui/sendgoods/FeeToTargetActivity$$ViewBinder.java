/*
 * Binds FeeToTargetActivity's views with ButterKnife: bind looks up each view by id in source,
 * casts it into the matching field of the target, and sends clicks on the back icon, the wallet
 * row, both card headers and the pay button to the target's single onClick. unbind nulls the same
 * fields so the activity stops holding its views. The pay button has no field, so unbind has
 * nothing to clear for it.
 */
package com.talvelio.owner.ui.sendgoods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

/**
 * T may be FeeToTargetActivity or any subclass of it, so the same binder serves subclasses that
 * inherit these fields.
 */
public class FeeToTargetActivity$$ViewBinder<T extends FeeToTargetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is used only to describe this binding in ButterKnife's error message, not to
    // find the view.
    view = finder.findRequiredView(source, R.id.tv_drive_bill, "field 'tvDriveBill'");
    target.tvDriveBill = finder.castView(view, R.id.tv_drive_bill, "field 'tvDriveBill'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_up_tons, "field 'tvUpTons'");
    target.tvUpTons = finder.castView(view, R.id.tv_up_tons, "field 'tvUpTons'");
    view = finder.findRequiredView(source, R.id.tv_down_tons, "field 'tvDownTons'");
    target.tvDownTons = finder.castView(view, R.id.tv_down_tons, "field 'tvDownTons'");
    view = finder.findRequiredView(source, R.id.tv_reduce_tons, "field 'tvReduceTons'");
    target.tvReduceTons = finder.castView(view, R.id.tv_reduce_tons, "field 'tvReduceTons'");
    view = finder.findRequiredView(source, R.id.tv_advice_price, "field 'tvAdvicePrice'");
    target.tvAdvicePrice = finder.castView(view, R.id.tv_advice_price, "field 'tvAdvicePrice'");
    view = finder.findRequiredView(source, R.id.tv_actual_price, "field 'tvActualPrice'");
    target.tvActualPrice = finder.castView(view, R.id.tv_actual_price, "field 'tvActualPrice'");
    // Wallet-row clicks go to onClick too, but its switch has no case for this id, so they change
    // nothing.
    view = finder.findRequiredView(source, R.id.ll_drive_wallet, "field 'llDriveWallet' and method 'onClick'");
    target.llDriveWallet = finder.castView(view, R.id.ll_drive_wallet, "field 'llDriveWallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_drive_bank, "field 'llDriveBank' and method 'onClick'");
    target.llDriveBank = finder.castView(view, R.id.ll_drive_bank, "field 'llDriveBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rc_drive_banks, "field 'rcDriveBanks'");
    target.rcDriveBanks = finder.castView(view, R.id.rc_drive_banks, "field 'rcDriveBanks'");
    view = finder.findRequiredView(source, R.id.ll_own_bank, "field 'llOwnBank' and method 'onClick'");
    target.llOwnBank = finder.castView(view, R.id.ll_own_bank, "field 'llOwnBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rc_own_banks, "field 'rcOwnBanks'");
    target.rcOwnBanks = finder.castView(view, R.id.rc_own_banks, "field 'rcOwnBanks'");
    view = finder.findRequiredView(source, R.id.iv_drive_down, "field 'ivDriveDown'");
    target.ivDriveDown = finder.castView(view, R.id.iv_drive_down, "field 'ivDriveDown'");
    view = finder.findRequiredView(source, R.id.iv_own_down, "field 'ivOwnDown'");
    target.ivOwnDown = finder.castView(view, R.id.iv_own_down, "field 'ivOwnDown'");
    view = finder.findRequiredView(source, R.id.cb_drive_wallet, "field 'cbDriveWallet'");
    target.cbDriveWallet = finder.castView(view, R.id.cb_drive_wallet, "field 'cbDriveWallet'");
    view = finder.findRequiredView(source, R.id.tv_show4, "field 'tvShow4'");
    target.tvShow4 = finder.castView(view, R.id.tv_show4, "field 'tvShow4'");
    view = finder.findRequiredView(source, R.id.cb_per_pay, "field 'cbPerPay'");
    target.cbPerPay = finder.castView(view, R.id.cb_per_pay, "field 'cbPerPay'");
    view = finder.findRequiredView(source, R.id.ll_per_pay, "field 'llPerPay'");
    target.llPerPay = finder.castView(view, R.id.ll_per_pay, "field 'llPerPay'");
    // The pay button is bound only for its click and is stored in no field.
    view = finder.findRequiredView(source, R.id.tv_pay_target, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvDriveBill = null;
    target.ivBack = null;
    target.tvUpTons = null;
    target.tvDownTons = null;
    target.tvReduceTons = null;
    target.tvAdvicePrice = null;
    target.tvActualPrice = null;
    target.llDriveWallet = null;
    target.llDriveBank = null;
    target.rcDriveBanks = null;
    target.llOwnBank = null;
    target.rcOwnBanks = null;
    target.ivDriveDown = null;
    target.ivOwnDown = null;
    target.cbDriveWallet = null;
    target.tvShow4 = null;
    target.cbPerPay = null;
    target.llPerPay = null;
  }
}
