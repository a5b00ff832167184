/*
 * Connects the company info screen's seven views to the fields of a UserInfoDetailActivity,
 * looking each one up by id and casting it to the field's type. None of them gets a listener, so
 * unbind only has to null those seven fields.
 */
package com.talvelio.owner.ui.userinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.talvelio.owner.R;

public class UserInfoDetailActivity$$ViewBinder<T extends com.talvelio.owner.ui.userinfo.UserInfoDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If any of these ids is missing from the layout, findRequiredView fails with the quoted field
    // description, so the layout must contain all seven.
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tv_company_name'");
    target.tv_company_name = finder.castView(view, R.id.tv_company_name, "field 'tv_company_name'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.iv_business, "field 'iv_business'");
    target.iv_business = finder.castView(view, R.id.iv_business, "field 'iv_business'");
    view = finder.findRequiredView(source, R.id.iv_id, "field 'iv_id'");
    target.iv_id = finder.castView(view, R.id.iv_id, "field 'iv_id'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
  }

  /**
   * Nulls the same fields that bind set, in the same order.
   */
  @Override
  public void unbind(T target) {
    target.tv_company_name = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.iv_business = null;
    target.iv_id = null;
    target.tvTitle = null;
    target.ivBack = null;
  }
}
