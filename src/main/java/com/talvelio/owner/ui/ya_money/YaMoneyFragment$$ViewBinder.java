/*
 * Binds the views of a YaMoneyFragment layout to the fragment's fields, sends clicks on three of
 * them to its onViewClicked, and clears those fields again. bind looks up each id in source
 * through ButterKnife's Finder and casts the view to the field's type. Finder throws if a required
 * view is missing. unbind must run once the view is gone, so the fragment keeps no stale views.
 */
package com.talvelio.owner.ui.ya_money;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YaMoneyFragment$$ViewBinder<T extends YaMoneyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The description string is passed so that a failed lookup or cast names the field it was for.
    target.rlOrder = finder.castView((View) finder.findRequiredView(source, R.id.rv_order, "field 'rlOrder'"), R.id.rv_order, "field 'rlOrder'");
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.smart_refresh, "field 'refreshLayout'"), R.id.smart_refresh, "field 'refreshLayout'");
    target.etSearch = finder.castView((View) finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
    target.tvNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'"), R.id.tv_number, "field 'tvNumber'");
    View view;
    view = finder.findRequiredView(source, R.id.tv_more_sign, "field 'tvMoreSign' and method 'onViewClicked'");
    target.tvMoreSign = finder.castView(view, R.id.tv_more_sign, "field 'tvMoreSign'");
    // DebouncingOnClickListener drops extra clicks that arrive before the first one has been
    // handled. All three listeners share one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_check, "field 'vCheck' and method 'onViewClicked'");
    // vCheck is a plain View, so it is assigned without castView.
    target.vCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBootm = finder.castView((View) finder.findRequiredView(source, R.id.ll_bootm, "field 'llBootm'"), R.id.ll_bootm, "field 'llBootm'");
  }

  /**
   * Nulls the eight fields that bind set. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.rlOrder = null;
    target.refreshLayout = null;
    target.etSearch = null;
    target.tvNumber = null;
    target.tvMoreSign = null;
    target.tvAll = null;
    target.vCheck = null;
    target.llBootm = null;
  }
}
