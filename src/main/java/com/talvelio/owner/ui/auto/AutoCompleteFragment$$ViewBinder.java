package com.talvelio.owner.ui.auto;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

/**
 * ButterKnife 7 binder of AutoCompleteFragment's @Bind fields; search and sort clicks go to its
 * @OnClick onClick (the code the annotation processor writes; the build runs without the
 * processor). findRequiredView fails with the quoted description if the layout lacks that id.
 */
public class AutoCompleteFragment$$ViewBinder<T extends AutoCompleteFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_order, "field 'rlOrder'");
    target.rlOrder = finder.castView(view, R.id.rl_order, "field 'rlOrder'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.ll_pai_xu, "field 'llPaiXu' and method 'onClick'");
    target.llPaiXu = finder.castView(view, R.id.ll_pai_xu, "field 'llPaiXu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pai_xu, "field 'tvPaiXu'");
    target.tvPaiXu = finder.castView(view, R.id.tv_pai_xu, "field 'tvPaiXu'");
  }

  /** Called through ButterKnife.unbind in onDestroyView: every bound field is null after it. */
  @Override
  public void unbind(T target) {
    target.etSearch = null;
    target.btnSearch = null;
    target.rlOrder = null;
    target.smartRefresh = null;
    target.llPaiXu = null;
    target.tvPaiXu = null;
  }
}
