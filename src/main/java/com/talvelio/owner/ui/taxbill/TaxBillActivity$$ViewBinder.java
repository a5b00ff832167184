/*
 * Wires TaxBillActivity's views and clicks through ButterKnife's Finder-based binder: bind looks
 * up each id in the source, casts the view to the field's type and stores it on the target, and
 * unbind clears those fields. The back icon, the right-hand title text and the add view share one
 * kind of debounced listener that forwards to onViewClicked, which tells them apart by view id.
 */
package com.talvelio.owner.ui.taxbill;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaxBillActivity$$ViewBinder<T extends TaxBillActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source
    // layout, so a missing id shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.smart_refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_bill, "field 'rv_bill'");
    target.rv_bill = finder.castView(view, R.id.rv_bill, "field 'rv_bill'");
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_add only gets a click listener and is not kept in any field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.rv_bill = null;
    target.save = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.tv_right = null;
  }
}
