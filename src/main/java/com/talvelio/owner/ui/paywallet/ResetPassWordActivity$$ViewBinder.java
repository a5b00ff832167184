/*
 * Binds ResetPassWordActivity's tvTitle and ivBack fields to the views with ids tv_title and
 * iv_back through ButterKnife's required-view lookup, and unbind clears both references.
 */
package com.talvelio.owner.ui.paywallet;

import android.view.View;

import butterknife.ButterKnife;

import com.talvelio.owner.R;

public class ResetPassWordActivity$$ViewBinder<T extends ResetPassWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivBack = null;
  }
}
