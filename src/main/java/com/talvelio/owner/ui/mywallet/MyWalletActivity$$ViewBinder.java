/*
 * Binds the views of MyWalletActivity's layout into the activity's fields by resource id, and
 * sends clicks on four of them to the activity's one onClick method. unbind clears the same nine
 * fields that bind sets, so the two methods must change together when a field is added or removed.
 */
package com.talvelio.owner.ui.mywallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the given description if source has no view with that
   * id, and castView converts the found View to the type of the target field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view is both a field and a click source, so it is looked up once into view and reused
    // for the cast and for the listener.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvSetPayPs' and method 'onClick'");
    target.tvSetPayPs = finder.castView(view, R.id.tv_right, "field 'tvSetPayPs'");
    // DebouncingOnClickListener drops a click that comes right after one already handled, so a
    // quick double tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that are only displayed are bound without a listener.
    target.tvTitle = finder.castView(finder.<View>findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.ivBack = finder.castView(finder.<View>findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.myMoney = finder.castView(finder.<View>findRequiredView(source, R.id.my_money, "field 'myMoney'"), R.id.my_money, "field 'myMoney'");
    view = finder.findRequiredView(source, R.id.rl_transaction_rcords, "field 'rlTransactionRcords' and method 'onClick'");
    target.rlTransactionRcords = finder.castView(view, R.id.rl_transaction_rcords, "field 'rlTransactionRcords'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_more_pay_record, "field 'llMorePayRecord' and method 'onClick'");
    target.llMorePayRecord = finder.castView(view, R.id.ll_more_pay_record, "field 'llMorePayRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvXyMoney = finder.castView(finder.<View>findRequiredView(source, R.id.tv_xy_money, "field 'tvXyMoney'"), R.id.tv_xy_money, "field 'tvXyMoney'");
    target.llXyMoney = finder.castView(finder.<View>findRequiredView(source, R.id.ll_xy_money, "field 'llXyMoney'"), R.id.ll_xy_money, "field 'llXyMoney'");
    view = finder.findRequiredView(source, R.id.tv_sure_money, "field 'tvSureMoney' and method 'onClick'");
    target.tvSureMoney = finder.castView(view, R.id.tv_sure_money, "field 'tvSureMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears every field that bind set, so the activity keeps no view references after unbind; the
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvSetPayPs = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.myMoney = null;
    target.rlTransactionRcords = null;
    target.llMorePayRecord = null;
    target.tvXyMoney = null;
    target.llXyMoney = null;
    target.tvSureMoney = null;
  }
}
