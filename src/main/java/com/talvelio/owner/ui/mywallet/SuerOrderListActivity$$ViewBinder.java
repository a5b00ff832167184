/*
 * Connects the order-list screen's layout to its fields. bind looks up seven required views by id,
 * casts each one to its field's type and stores it in the activity. It also gives the sort row and
 * the search button debounced click listeners, and both forward to the activity's single onClick
 * handler. unbind clears the same seven fields.
 */
package com.talvelio.owner.ui.mywallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SuerOrderListActivity$$ViewBinder<T extends SuerOrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so a
    // layout that lacks any of these ids cannot bind silently.
    view = finder.findRequiredView(source, R.id.rv_order_sure, "field 'rvOrderSure'");
    target.rvOrderSure = (RecyclerView) finder.castView(view, R.id.rv_order_sure, "field 'rvOrderSure'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = (SmartRefreshLayout) finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.ll_pai_xu, "field 'llPaiXu' and method 'onClick'");
    target.llPaiXu = (LinearLayout) finder.castView(view, R.id.ll_pai_xu, "field 'llPaiXu'");
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // handled, so a quick double tap opens the sort popup only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_order, "field 'edOrder'");
    target.edOrder = (EditText) finder.castView(view, R.id.ed_order, "field 'edOrder'");
    // The view id is buttonSearch while the field is btnSearch; the activity's onClick switches on
    // R.id.buttonSearch, so the layout id and that case must stay in step.
    view = finder.findRequiredView(source, R.id.buttonSearch, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = (Button) finder.castView(view, R.id.buttonSearch, "field 'btnSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners attached in bind stay on the views.
    target.rvOrderSure = null;
    target.smartRefresh = null;
    target.llPaiXu = null;
    target.edOrder = null;
    target.btnSearch = null;
    target.tvTitle = null;
    target.ivBack = null;
  }
}
