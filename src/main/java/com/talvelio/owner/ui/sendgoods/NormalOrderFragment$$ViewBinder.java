package com.talvelio.owner.ui.sendgoods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

/**
 * ButterKnife 7 binder of NormalOrderFragment's @Bind fields and its @OnClick method (the code
 * the annotation processor writes; the build runs without the processor). findRequiredView fails
 * with the quoted description if the layout lacks that id.
 */
public class NormalOrderFragment$$ViewBinder<T extends NormalOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_goods, "field 'rlGoods'");
    target.rlGoods = finder.castView(view, R.id.rl_goods, "field 'rlGoods'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.createGoods, "field 'createGoods'");
    target.createGoods = finder.castView(view, R.id.createGoods, "field 'createGoods'");
    view = finder.findRequiredView(source, R.id.ed_order_search, "field 'edOrderSearch'");
    target.edOrderSearch = finder.castView(view, R.id.ed_order_search, "field 'edOrderSearch'");
    view = finder.findRequiredView(source, R.id.tv_choose, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /** Called through ButterKnife.unbind in onDestroyView: every bound field is null after it. */
  @Override
  public void unbind(T target) {
    target.rlGoods = null;
    target.smartRefresh = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.tvRight = null;
    target.createGoods = null;
    target.edOrderSearch = null;
  }
}
