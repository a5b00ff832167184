/*
 * Binds the views of AddBankActivity's layout to the activity's package-private fields and later
 * clears them, following ButterKnife's ViewBinder contract. bind looks up each id in source
 * through the Finder, casts the view to the field's widget type and assigns it. iv_idcard and
 * iv_bankcard also get a debouncing click listener that forwards to the activity's onClick(View),
 * which tells them apart by view id. unbind nulls the same nine fields, so the activity holds no
 * views after unbinding.
 */
package com.talvelio.owner.ui.vehicle;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class AddBankActivity$$ViewBinder<T extends AddBankActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description string when the id is missing from the
        // layout, so each of these views must exist in the inflated layout; castView reports the
        // same kind of string if the view is not the expected widget type.
        view = finder.findRequiredView(source, R.id.et_bank_name, "field 'etBankName'");
        target.etBankName = finder.<EditText>castView(view, R.id.et_bank_name, "field 'etBankName'");
        view = finder.findRequiredView(source, R.id.et_bank_id_num, "field 'etBankIdNum'");
        target.etBankIdNum = finder.<EditText>castView(view, R.id.et_bank_id_num, "field 'etBankIdNum'");
        view = finder.findRequiredView(source, R.id.et_bank_num, "field 'etBankNum'");
        target.etBankNum = finder.<EditText>castView(view, R.id.et_bank_num, "field 'etBankNum'");
        view = finder.findRequiredView(source, R.id.btn_add_bank, "field 'btnAddBank'");
        target.btnAddBank = finder.<Button>castView(view, R.id.btn_add_bank, "field 'btnAddBank'");
        view = finder.findRequiredView(source, R.id.ib_finish, "field 'ibFinish'");
        target.ibFinish = finder.<ImageView>castView(view, R.id.ib_finish, "field 'ibFinish'");
        view = finder.findRequiredView(source, R.id.iv_idcard, "field 'ivIdcard' and method 'onClick'");
        target.ivIdcard = finder.<ImageView>castView(view, R.id.iv_idcard, "field 'ivIdcard'");
        // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a
        // fast double tap normally reaches onClick once and opens one photo dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_bankcard, "field 'ivBankcard' and method 'onClick'");
        target.ivBankcard = finder.<ImageView>castView(view, R.id.iv_bankcard, "field 'ivBankcard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_idcard_arrow, "field 'ivIdcardArrow'");
        target.ivIdcardArrow = finder.<ImageView>castView(view, R.id.iv_idcard_arrow, "field 'ivIdcardArrow'");
        view = finder.findRequiredView(source, R.id.iv_bankcard_arrow, "field 'ivBankcardArrow'");
        target.ivBankcardArrow = finder.<ImageView>castView(view, R.id.iv_bankcard_arrow, "field 'ivBankcardArrow'");
    }

    @Override
    public void unbind(T target) {
        // Clears the fields in the order bind assigned them; view references kept past unbinding
        // would keep the old view tree reachable from the activity.
        target.etBankName = null;
        target.etBankIdNum = null;
        target.etBankNum = null;
        target.btnAddBank = null;
        target.ibFinish = null;
        target.ivIdcard = null;
        target.ivBankcard = null;
        target.ivIdcardArrow = null;
        target.ivBankcardArrow = null;
    }
}
