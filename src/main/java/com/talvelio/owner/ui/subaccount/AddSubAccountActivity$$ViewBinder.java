/*
 * Copies eight views from the activity's layout into the activity's fields, and later clears those
 * same eight fields. bind looks up each id through the finder against the given source, so it must
 * run before the activity reads any of these fields. unbind sets each field back to null so the
 * activity stops referencing the views.
 */
package com.talvelio.owner.ui.subaccount;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvelio.owner.R;

public class AddSubAccountActivity$$ViewBinder<T extends AddSubAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is missing from the source, and castView fails when the
    // found view is not the field's type. The quoted field name goes into either error message.
    target.etFirstPassword = finder.castView((View) finder.findRequiredView(source, R.id.et_first_password, "field 'etFirstPassword'"), R.id.et_first_password, "field 'etFirstPassword'");
    target.ivShow2 = finder.castView((View) finder.findRequiredView(source, R.id.iv_show2, "field 'ivShow2'"), R.id.iv_show2, "field 'ivShow2'");
    target.ivDeletePassword2 = finder.castView((View) finder.findRequiredView(source, R.id.iv_delete_password2, "field 'ivDeletePassword2'"), R.id.iv_delete_password2, "field 'ivDeletePassword2'");
    target.etSecondPassword = finder.castView((View) finder.findRequiredView(source, R.id.et_second_password, "field 'etSecondPassword'"), R.id.et_second_password, "field 'etSecondPassword'");
    target.ivShow3 = finder.castView((View) finder.findRequiredView(source, R.id.iv_show3, "field 'ivShow3'"), R.id.iv_show3, "field 'ivShow3'");
    target.ivDeletePassword3 = finder.castView((View) finder.findRequiredView(source, R.id.iv_delete_password3, "field 'ivDeletePassword3'"), R.id.iv_delete_password3, "field 'ivDeletePassword3'");
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.ivBack = finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set, in the same order.
    target.etFirstPassword = null;
    target.ivShow2 = null;
    target.ivDeletePassword2 = null;
    target.etSecondPassword = null;
    target.ivShow3 = null;
    target.ivDeletePassword3 = null;
    target.tvTitle = null;
    target.ivBack = null;
  }
}
