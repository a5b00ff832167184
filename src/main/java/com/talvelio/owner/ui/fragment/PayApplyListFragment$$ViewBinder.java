/*
 * Binds the fragment's list and refresh views. bind finds each required view by id, casts it to
 * its widget type and stores it in the fragment's field; unbind sets those fields back to null.
 */
package com.talvelio.owner.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talvelio.owner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PayApplyListFragment$$ViewBinder<T extends PayApplyListFragment>  implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a text naming the target field, which is used in the error raised when
    // the view is absent.
    view = finder.findRequiredView(source, R.id.rl_pay_apply, "field 'rl_pay_apply'");
    target.rl_pay_apply = (RecyclerView) finder.castView(view, R.id.rl_pay_apply, "field 'rl_pay_apply'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = (SmartRefreshLayout) finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.rl_pay_apply = null;
    target.smartRefresh = null;
  }
}
