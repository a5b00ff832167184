/*
 * Connects CityPriceActivity's six view fields to the views with matching ids in its inflated
 * layout, and clears them again. bind looks up each id in source and casts it to the field's type.
 * The quoted field names only appear in the error raised when a required view is absent or of the
 * wrong type. unbind sets every field back to null.
 */
package com.talvelio.owner.ui.runprice;

import android.view.View;

import butterknife.ButterKnife;

import com.talvelio.owner.R;

public class CityPriceActivity$$ViewBinder<T extends com.talvelio.owner.ui.runprice.CityPriceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run after the target's content view is set, since all six ids are required.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.rv_run_price, "field 'rvRunPrice'");
    target.rvRunPrice = finder.castView(view, R.id.rv_run_price, "field 'rvRunPrice'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.btn_line_search, "field 'btnLineSearch'");
    target.btnLineSearch = finder.castView(view, R.id.btn_line_search, "field 'btnLineSearch'");
    view = finder.findRequiredView(source, R.id.rv_province, "field 'rvProvince'");
    target.rvProvince = finder.castView(view, R.id.rv_province, "field 'rvProvince'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivBack = null;
    target.rvRunPrice = null;
    target.smartRefresh = null;
    target.btnLineSearch = null;
    target.rvProvince = null;
  }
}
