/*
 * Binds the views of a UserCenterActivity to its fields and routes their clicks to its
 * onViewClicked method, using ButterKnife's Finder to look up each view by resource id in the
 * given source. bind runs one fixed sequence: find the required view, cast it into the matching
 * field, and, for clickable rows, attach a debouncing listener that forwards the clicked view.
 * unbind only clears the fields that bind filled. Any click handling therefore depends on the
 * target's onViewClicked switching on the view id.
 */
package com.talvelio.owner.ui.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

/**
 * The bound on T lets the binder write the activity's package-private view fields directly, so
 * those fields must stay non-private and in this package.
 */
public class UserCenterActivity$$ViewBinder<T extends UserCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the source hierarchy, so one missing id in
   * the layout stops binding at that point and leaves every later field unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only to name the field or method in the failure message when
    // the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The local view is reused: the listener below goes on the same view that was just cast into
    // tvRight, before view is reassigned for the next id.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // DebouncingOnClickListener ignores a repeated click that arrives before the previous one has
    // been handled, so a fast double tap opens only one screen or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_user_avatar, "field 'llUserAvatar' and method 'onViewClicked'");
    target.llUserAvatar = finder.castView(view, R.id.ll_user_avatar, "field 'llUserAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_wallet, "field 'llMyWallet' and method 'onViewClicked'");
    target.llMyWallet = finder.castView(view, R.id.ll_my_wallet, "field 'llMyWallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_enterprise_certification, "field 'llEnterpriseCertification' and method 'onViewClicked'");
    target.llEnterpriseCertification = finder.castView(view, R.id.ll_enterprise_certification, "field 'llEnterpriseCertification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_company_partner, "field 'llCompanyPartner' and method 'onViewClicked'");
    target.llCompanyPartner = finder.castView(view, R.id.ll_company_partner, "field 'llCompanyPartner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_net_account, "field 'llNetAccount' and method 'onViewClicked'");
    target.llNetAccount = finder.castView(view, R.id.ll_net_account, "field 'llNetAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_send_history, "field 'llSendHistory' and method 'onViewClicked'");
    target.llSendHistory = finder.castView(view, R.id.ll_send_history, "field 'llSendHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_use_address, "field 'llUseAddress' and method 'onViewClicked'");
    target.llUseAddress = finder.castView(view, R.id.ll_use_address, "field 'llUseAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_contact_customer_service, "field 'llContactCustomerService' and method 'onViewClicked'");
    target.llContactCustomerService = finder.castView(view, R.id.ll_contact_customer_service, "field 'llContactCustomerService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_open_bill, "field 'llOpenBill' and method 'onViewClicked'");
    target.llOpenBill = finder.castView(view, R.id.ll_open_bill, "field 'llOpenBill'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvName, rlTool, tvStar and cbNotTrouble are bound as fields only; the activity sets their
    // content and any listener itself.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.rl_tool, "field 'rlTool'");
    target.rlTool = finder.castView(view, R.id.rl_tool, "field 'rlTool'");
    view = finder.findRequiredView(source, R.id.ll_run_price, "field 'llRunPrice' and method 'onViewClicked'");
    target.llRunPrice = finder.castView(view, R.id.ll_run_price, "field 'llRunPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_star, "field 'tvStar'");
    target.tvStar = finder.castView(view, R.id.tv_star, "field 'tvStar'");
    view = finder.findRequiredView(source, R.id.cb_not_trouble, "field 'cbNotTrouble'");
    target.cbNotTrouble = finder.castView(view, R.id.cb_not_trouble, "field 'cbNotTrouble'");
    // ll_eve_com gets a click listener but no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.ll_eve_com, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears exactly the 17 fields set in bind; the click listeners stay on the views, so a late
   * click after unbind still reaches onViewClicked.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivBack = null;
    target.tvRight = null;
    target.llUserAvatar = null;
    target.llMyWallet = null;
    target.llEnterpriseCertification = null;
    target.llCompanyPartner = null;
    target.llNetAccount = null;
    target.llSendHistory = null;
    target.llUseAddress = null;
    target.llContactCustomerService = null;
    target.llOpenBill = null;
    target.tvName = null;
    target.rlTool = null;
    target.llRunPrice = null;
    target.tvStar = null;
    target.cbNotTrouble = null;
  }
}
