/*
 * Butter Knife view binder for AddressEditerActivity. bind() looks up each view by resource id in
 * the given source and casts it into the matching package-private field of the activity. unbind()
 * sets the same fields back to null. Any field added to the activity's layout binding needs a
 * lookup in bind() and a matching reset in unbind().
 */
package com.talvelio.owner.ui.address;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvelio.owner.R;

/**
 * T is bounded by AddressEditerActivity so the binder can write that class's package-visible view
 * fields directly, without reflection.
 */
public class AddressEditerActivity$$ViewBinder<T extends AddressEditerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required lookup fails with an exception naming the field when the id is not in the
        // inflated layout, so every id listed here must exist in the activity's layout.
        view = (View) finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = (EditText) finder.castView(view, R.id.et_name, "field 'etName'");
        view = (View) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
        target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
        view = (View) finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = (EditText) finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = (View) finder.findRequiredView(source, R.id.et_city, "field 'etCity'");
        target.etCity = (EditText) finder.castView(view, R.id.et_city, "field 'etCity'");
        view = (View) finder.findRequiredView(source, R.id.et_town, "field 'etTown'");
        target.etTown = (EditText) finder.castView(view, R.id.et_town, "field 'etTown'");
        view = (View) finder.findRequiredView(source, R.id.et_detail, "field 'etDetail'");
        // The cast follows the field's declared type, TextView, not the et_ prefix of the id;
        // changing the field to EditText also needs this cast changed.
        target.etDetail = (TextView) finder.castView(view, R.id.et_detail, "field 'etDetail'");
        view = (View) finder.findRequiredView(source, R.id.tv_address_type, "field 'tvAddressType'");
        target.tvAddressType = (TextView) finder.castView(view, R.id.tv_address_type, "field 'tvAddressType'");
        view = (View) finder.findRequiredView(source, R.id.bt_save, "field 'btSave'");
        target.btSave = (Button) finder.castView(view, R.id.bt_save, "field 'btSave'");
        view = (View) finder.findRequiredView(source, R.id.btn_call, "field 'btnCall'");
        target.btnCall = (Button) finder.castView(view, R.id.btn_call, "field 'btnCall'");
        view = (View) finder.findRequiredView(source, R.id.et_radius, "field 'etRadius'");
        target.etRadius = (EditText) finder.castView(view, R.id.et_radius, "field 'etRadius'");
        view = (View) finder.findRequiredView(source, R.id.ll_radius, "field 'llRadius'");
        target.llRadius = (LinearLayout) finder.castView(view, R.id.ll_radius, "field 'llRadius'");
        view = (View) finder.findRequiredView(source, R.id.tv_person_type, "field 'tvPersonType'");
        target.tvPersonType = (TextView) finder.castView(view, R.id.tv_person_type, "field 'tvPersonType'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
    }

    @Override
    public void unbind(T target) {
        // Unbinding drops the references to the views so the activity no longer holds them; it
        // must clear every field that bind() assigned.
        target.etName = null;
        target.ivRight = null;
        target.etPhone = null;
        target.etCity = null;
        target.etTown = null;
        target.etDetail = null;
        target.tvAddressType = null;
        target.btSave = null;
        target.btnCall = null;
        target.etRadius = null;
        target.llRadius = null;
        target.tvPersonType = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.tvRight = null;
    }
}
