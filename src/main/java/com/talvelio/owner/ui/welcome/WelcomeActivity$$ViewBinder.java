/*
 * Butter Knife binder that puts the ll_welcome view into WelcomeActivity.llWelcome on bind,
 * failing if the view is absent, and clears it on unbind.
 */
package com.talvelio.owner.ui.welcome;

import butterknife.ButterKnife;

import com.talvelio.owner.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.llWelcome = finder.castView(finder.findRequiredView(source, R.id.ll_welcome, "field 'llWelcome'"), R.id.ll_welcome, "field 'llWelcome'");
  }

  @Override public void unbind(T target) {
    target.llWelcome = null;
  }
}
