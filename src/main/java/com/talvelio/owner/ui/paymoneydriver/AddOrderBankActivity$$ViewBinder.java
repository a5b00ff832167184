/*
 * Binds the seven annotated view fields of AddOrderBankActivity and routes clicks on the ID-card
 * and bank-card images to the activity's onClick. bind looks up each view in the source, casts it
 * into the matching target field, and gives the two image views a debounced click listener that
 * forwards the view to target.onClick. unbind sets all seven fields back to null.
 */
package com.talvelio.owner.ui.paymoneydriver;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class AddOrderBankActivity$$ViewBinder<T extends AddOrderBankActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is absent, and the quoted description
    // names the field in that error, so the layout must contain every id listed here.
    view = finder.findRequiredView(source, R.id.et_bank_name, "field 'etBankName'");
    target.etBankName = finder.castView(view, R.id.et_bank_name, "field 'etBankName'");
    view = finder.findRequiredView(source, R.id.et_bank_id_num, "field 'etBankIdNum'");
    target.etBankIdNum = finder.castView(view, R.id.et_bank_id_num, "field 'etBankIdNum'");
    view = finder.findRequiredView(source, R.id.et_bank_num, "field 'etBankNum'");
    target.etBankNum = finder.castView(view, R.id.et_bank_num, "field 'etBankNum'");
    view = finder.findRequiredView(source, R.id.btn_add_bank, "field 'btnAddBank'");
    target.btnAddBank = finder.castView(view, R.id.btn_add_bank, "field 'btnAddBank'");
    view = finder.findRequiredView(source, R.id.ib_finish, "field 'ibFinish'");
    target.ibFinish = finder.castView(view, R.id.ib_finish, "field 'ibFinish'");
    view = finder.findRequiredView(source, R.id.iv_idcard, "field 'ivIdcard' and method 'onClick'");
    target.ivIdcard = finder.castView(view, R.id.iv_idcard, "field 'ivIdcard'");
    // The debouncing listener drops repeated clicks that come in quick succession, so a double tap
    // opens the photo dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bankcard, "field 'ivBankcard' and method 'onClick'");
    target.ivBankcard = finder.castView(view, R.id.iv_bankcard, "field 'ivBankcard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.etBankName = null;
    target.etBankIdNum = null;
    target.etBankNum = null;
    target.btnAddBank = null;
    target.ibFinish = null;
    target.ivIdcard = null;
    target.ivBankcard = null;
  }
}
