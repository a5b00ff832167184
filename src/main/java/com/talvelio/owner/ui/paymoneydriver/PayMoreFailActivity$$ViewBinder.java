/*
 * Connects the screen's views to its fields: each of four required views is found by id in the
 * source, cast and stored on the target, and the back view also gets a click listener that calls
 * target.onViewClicked(); unbind clears the same four fields.
 */
package com.talvelio.owner.ui.paymoneydriver;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class PayMoreFailActivity$$ViewBinder<T extends com.talvelio.owner.ui.paymoneydriver.PayMoreFailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a quick double tap on back
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.rlv_pay_order, "field 'rlvPayOrder'");
    target.rlvPayOrder = finder.castView(view, R.id.rlv_pay_order, "field 'rlvPayOrder'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the target's view references; the click listener stays attached to
    // the back view itself.
    target.tvTitle = null;
    target.ivBack = null;
    target.tvRight = null;
    target.rlvPayOrder = null;
  }
}
