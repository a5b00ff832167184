/*
 * Binds AgreeActivity's view fields to the views in its layout and sends clicks on four of them to
 * the activity's single onClick handler. ButterKnife's findRequiredView throws when an id is
 * absent, so every id used here must exist in the activity's layout. unbind later clears the same
 * five fields, so the activity stops holding its views.
 */
package com.talvelio.owner.ui.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class AgreeActivity$$ViewBinder<T extends AgreeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onClick'");
    target.btnAgree = finder.castView(view, R.id.btn_agree, "field 'btnAgree'");
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap calls onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_no_agree, "field 'btnNoAgree' and method 'onClick'");
    target.btnNoAgree = finder.castView(view, R.id.btn_no_agree, "field 'btnNoAgree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onClick'");
    target.tvAgree = finder.castView(view, R.id.tv_agree, "field 'tvAgree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_book, "field 'tvBook' and method 'onClick'");
    target.tvBook = finder.castView(view, R.id.tv_book, "field 'tvBook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The checkbox gets no click listener: AgreeActivity only reads its checked state when the
    // agree button is pressed.
    target.cbAgree = finder.castView((View) finder.findRequiredView(source, R.id.cb_agree, "field 'cbAgree'"), R.id.cb_agree, "field 'cbAgree'");
  }

  /**
   * Clears every reference that bind set; onClick would hit a null cbAgree if a click arrived
   * after this.
   */
  @Override public void unbind(T target) {
    target.btnAgree = null;
    target.btnNoAgree = null;
    target.tvAgree = null;
    target.tvBook = null;
    target.cbAgree = null;
  }
}
