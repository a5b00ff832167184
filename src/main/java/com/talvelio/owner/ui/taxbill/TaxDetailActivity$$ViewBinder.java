/*
 * Binds TaxDetailActivity's six text fields, its title and its back icon through ButterKnife's
 * Finder: each id is looked up in the source, cast to the field's type and stored. unbind sets the
 * same eight fields back to null.
 */
package com.talvelio.owner.ui.taxbill;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvelio.owner.R;

public class TaxDetailActivity$$ViewBinder<T extends TaxDetailActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails with the quoted field name if an id is absent, so the layout passed as
   * source must contain all eight ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
  }

  /**
   * Clears exactly the fields bind set; bind attached no listeners, so there are none to remove.
   */
  @Override public void unbind(T target) {
    target.company = null;
    target.bankEin = null;
    target.address = null;
    target.phone = null;
    target.bankName = null;
    target.bankNumber = null;
    target.tvTitle = null;
    target.ivBack = null;
  }
}
