/*
 * Generated binder that connects AddTaxBillActivity's widget fields to views in its layout and
 * routes clicks back to the activity. bind looks up each view by id in the source, casts it into
 * the matching field, and gives the save button and the back icon a debouncing listener that
 * forwards to onViewClicked. unbind later clears the fields. bind must run before the activity
 * touches any of these fields.
 */
package com.talvelio.owner.ui.taxbill;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class AddTaxBillActivity$$ViewBinder<T extends AddTaxBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking one of these ids fails here with the quoted
    // description instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.company, "field 'company'");
    target.company = finder.castView(view, R.id.company, "field 'company'");
    view = finder.findRequiredView(source, R.id.bankEin, "field 'bankEin'");
    target.bankEin = finder.castView(view, R.id.bankEin, "field 'bankEin'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.bankName, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.bankName, "field 'bankName'");
    view = finder.findRequiredView(source, R.id.bankNumber, "field 'bankNumber'");
    target.bankNumber = finder.castView(view, R.id.bankNumber, "field 'bankNumber'");
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    // DebouncingOnClickListener drops a second click that arrives before the main thread has
    // finished with the first, so a fast double tap triggers only one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.company = null;
    target.bankEin = null;
    target.address = null;
    target.phone = null;
    target.bankName = null;
    target.bankNumber = null;
    target.save = null;
    target.tvTitle = null;
    target.ivBack = null;
  }
}
