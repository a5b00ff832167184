/*
 * Connects SendOilCardSuccessActivity's back icon and recharge button to their views by id. Both
 * get a debouncing listener that forwards clicks to the activity's onClick. A missing id makes
 * bind throw, and unbind clears both fields.
 */
package com.talvelio.owner.ui.oilcard;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class SendOilCardSuccessActivity$$ViewBinder<T extends SendOilCardSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both views share one onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_oil_card_recharge, "field 'btnOilCardRecharge' and method 'onClick'");
    target.btnOilCardRecharge = finder.castView(view, R.id.btn_oil_card_recharge, "field 'btnOilCardRecharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.btnOilCardRecharge = null;
  }
}
