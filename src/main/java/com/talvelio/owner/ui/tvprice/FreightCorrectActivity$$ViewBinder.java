/*
 * Generated ButterKnife binder that fills FreightCorrectActivity's three view fields and sends
 * clicks on the back icon and the save button to its onViewClicked; ButterKnife.bind in that
 * activity runs it.
 */
package com.talvelio.owner.ui.tvprice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R.id;

public class FreightCorrectActivity$$ViewBinder<T extends FreightCorrectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the layout lacks the id, so each of
    // these views must exist in the layout.
    view = finder.findRequiredView(source, id.fromAddress, "field 'fromAddress'");
    target.fromAddress = finder.castView(view, id.fromAddress, "field 'fromAddress'");
    view = finder.findRequiredView(source, id.targetAddress, "field 'targetAddress'");
    target.targetAddress = finder.castView(view, id.targetAddress, "field 'targetAddress'");
    view = finder.findRequiredView(source, id.freightEd, "field 'freightEd'");
    target.freightEd = finder.castView(view, id.freightEd, "field 'freightEd'");
    view = finder.findRequiredView(source, id.iv_back, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores a second click that arrives right after an accepted one,
    // so a fast double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, id.save, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.fromAddress = null;
    target.targetAddress = null;
    target.freightEd = null;
  }
}
