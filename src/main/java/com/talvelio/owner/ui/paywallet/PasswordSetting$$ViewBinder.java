/*
 * Binds the title text and back icon of the password settings screen into PasswordSetting's fields
 * by resource ID, adds no click handling, and clears both fields in unbind.
 */
package com.talvelio.owner.ui.paywallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvelio.owner.R;

public class PasswordSetting$$ViewBinder<T extends PasswordSetting> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivBack = null;
  }
}
