/*
 * Connects RunMoneyDetailActivity's seven view fields, including the line chart and the price
 * list, to the views with matching ids in the inflated layout. bind finds each required id in
 * source and casts it to the field's type. The quoted names only feed the error raised when a view
 * is absent or mismatched. unbind returns every field to null, so the target holds no views
 * afterwards.
 */
package com.talvelio.owner.ui.runprice;

import android.view.View;

import butterknife.ButterKnife;

import com.talvelio.owner.R;

public class RunMoneyDetailActivity$$ViewBinder<T extends com.talvelio.owner.ui.runprice.RunMoneyDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind after setContentView; each of the seven lookups fails at once
   * rather than leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_start_address, "field 'tvStartAddress'");
    target.tvStartAddress = finder.castView(view, R.id.tv_start_address, "field 'tvStartAddress'");
    view = finder.findRequiredView(source, R.id.tv_end_address, "field 'tvEndAddress'");
    target.tvEndAddress = finder.castView(view, R.id.tv_end_address, "field 'tvEndAddress'");
    view = finder.findRequiredView(source, R.id.tv_to_map, "field 'tvToMap'");
    target.tvToMap = finder.castView(view, R.id.tv_to_map, "field 'tvToMap'");
    view = finder.findRequiredView(source, R.id.rv_city_price, "field 'rvCityPrice'");
    target.rvCityPrice = finder.castView(view, R.id.rv_city_price, "field 'rvCityPrice'");
    view = finder.findRequiredView(source, R.id.lineChart, "field 'lineChart'");
    target.lineChart = finder.castView(view, R.id.lineChart, "field 'lineChart'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivBack = null;
    target.tvStartAddress = null;
    target.tvEndAddress = null;
    target.tvToMap = null;
    target.rvCityPrice = null;
    target.lineChart = null;
  }
}
