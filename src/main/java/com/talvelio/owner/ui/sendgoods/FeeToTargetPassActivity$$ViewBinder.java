/*
 * Connects each view field of FeeToTargetPassActivity to the view with the matching resource id in
 * source and casts it to the field's type. It also sends clicks on five views (the back arrow, the
 * driver wallet row, the driver and owner bank rows and the pay button) to the activity's single
 * onClick method. bind must run before the activity touches any of these fields. unbind clears the
 * seventeen fields that bind set, so the activity stops holding those views.
 */
package com.talvelio.owner.ui.sendgoods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R.id;

/**
 * The type parameter lets the same binder serve FeeToTargetPassActivity and any subclass of it.
 */
public class FeeToTargetPassActivity$$ViewBinder<T extends FeeToTargetPassActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws, with the given description in its message, when source has
   * no view with that id. The layout therefore has to contain every id listed here, and the first
   * missing id stops binding at that point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener is attached to whatever view it
    // holds at that moment, so a listener must come right after its own findRequiredView call.
    View view;
    view = finder.findRequiredView(source, id.tv_drive_bill, "field 'tvDriveBill'");
    target.tvDriveBill = finder.castView(view, id.tv_drive_bill, "field 'tvDriveBill'");
    view = finder.findRequiredView(source, id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener ignores taps that arrive before it has re-enabled itself on the
    // main thread, then hands the tapped view to onClick so the activity can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, id.tv_up_tons, "field 'tvUpTons'");
    target.tvUpTons = finder.castView(view, id.tv_up_tons, "field 'tvUpTons'");
    view = finder.findRequiredView(source, id.tv_down_tons, "field 'tvDownTons'");
    target.tvDownTons = finder.castView(view, id.tv_down_tons, "field 'tvDownTons'");
    view = finder.findRequiredView(source, id.tv_reduce_tons, "field 'tvReduceTons'");
    target.tvReduceTons = finder.castView(view, id.tv_reduce_tons, "field 'tvReduceTons'");
    view = finder.findRequiredView(source, id.tv_advice_price, "field 'tvAdvicePrice'");
    target.tvAdvicePrice = finder.castView(view, id.tv_advice_price, "field 'tvAdvicePrice'");
    view = finder.findRequiredView(source, id.tv_actual_price, "field 'tvActualPrice'");
    target.tvActualPrice = finder.castView(view, id.tv_actual_price, "field 'tvActualPrice'");
    // This row gets a click listener as well as a field, so taps on it also reach the activity's
    // onClick.
    view = finder.findRequiredView(source, id.ll_drive_wallet, "field 'llDriveWallet' and method 'onClick'");
    target.llDriveWallet = finder.castView(view, id.ll_drive_wallet, "field 'llDriveWallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, id.ll_drive_bank, "field 'llDriveBank' and method 'onClick'");
    target.llDriveBank = finder.castView(view, id.ll_drive_bank, "field 'llDriveBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, id.rc_drive_banks, "field 'rcDriveBanks'");
    target.rcDriveBanks = finder.castView(view, id.rc_drive_banks, "field 'rcDriveBanks'");
    view = finder.findRequiredView(source, id.ll_own_bank, "field 'llOwnBank' and method 'onClick'");
    target.llOwnBank = finder.castView(view, id.ll_own_bank, "field 'llOwnBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, id.rc_own_banks, "field 'rcOwnBanks'");
    target.rcOwnBanks = finder.castView(view, id.rc_own_banks, "field 'rcOwnBanks'");
    view = finder.findRequiredView(source, id.iv_drive_down, "field 'ivDriveDown'");
    target.ivDriveDown = finder.castView(view, id.iv_drive_down, "field 'ivDriveDown'");
    view = finder.findRequiredView(source, id.iv_own_down, "field 'ivOwnDown'");
    target.ivOwnDown = finder.castView(view, id.iv_own_down, "field 'ivOwnDown'");
    view = finder.findRequiredView(source, id.cb_drive_wallet, "field 'cbDriveWallet'");
    target.cbDriveWallet = finder.castView(view, id.cb_drive_wallet, "field 'cbDriveWallet'");
    view = finder.findRequiredView(source, id.tv_show4, "field 'tvShow4'");
    target.tvShow4 = finder.castView(view, id.tv_show4, "field 'tvShow4'");
    view = finder.findRequiredView(source, id.cb_per_pay, "field 'cbPerPay'");
    target.cbPerPay = finder.castView(view, id.cb_per_pay, "field 'cbPerPay'");
    // The pay button is looked up only to attach its listener. No field keeps it, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, id.tv_pay_target, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are set to null. The click listeners stay on the views, and each still holds a
   * reference to target.
   */
  @Override public void unbind(T target) {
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
  }
}
