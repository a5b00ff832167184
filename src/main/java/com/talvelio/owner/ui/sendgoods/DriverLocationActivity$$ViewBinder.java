/*
 * Wires nine view fields of DriverLocationActivity to views in its layout, and later releases
 * them. bind runs first: it looks up each view by resource id and casts it to the field's declared
 * type. unbind then sets the same fields back to null, so the activity no longer holds the views.
 */
package com.talvelio.owner.ui.sendgoods;

import android.view.View;

import butterknife.ButterKnife;

import com.talvelio.owner.R.id;

public class DriverLocationActivity$$ViewBinder<T extends DriverLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, id.tv_carnum_and_driver, "field 'tvCarnumAndDriver'");
    target.tvCarnumAndDriver = finder.castView(view, id.tv_carnum_and_driver, "field 'tvCarnumAndDriver'");
    view = finder.findRequiredView(source, id.tv_goods_number, "field 'tvGoodsNumber'");
    target.tvGoodsNumber = finder.castView(view, id.tv_goods_number, "field 'tvGoodsNumber'");
    view = finder.findRequiredView(source, id.tv_des_time, "field 'tvDesTime'");
    target.tvDesTime = finder.castView(view, id.tv_des_time, "field 'tvDesTime'");
    view = finder.findRequiredView(source, id.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, id.tv_create_time, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, id.ll_order, "field 'llOrder'");
    target.llOrder = finder.castView(view, id.ll_order, "field 'llOrder'");
    view = finder.findRequiredView(source, id.listView, "field 'listView'");
    target.listView = finder.castView(view, id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivBack = null;
    target.tvRight = null;
    target.tvCarnumAndDriver = null;
    target.tvGoodsNumber = null;
    target.tvDesTime = null;
    target.tvCreateTime = null;
    target.llOrder = null;
    target.listView = null;
  }
}
