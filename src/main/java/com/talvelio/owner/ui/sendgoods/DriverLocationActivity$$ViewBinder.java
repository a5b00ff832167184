package com.talvelio.owner.ui.sendgoods;

import android.view.View;

import butterknife.ButterKnife;

import com.talvelio.owner.R.ViewId;

/**
 * Binds the activity's view fields by id. mapView is not bound here; onCreate looks it up.
 */
public class DriverLocationActivity$$ViewBinder<T extends DriverLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the id is absent from the layout. The quoted field name appears
    // in that error.
    View view;
    view = finder.findRequiredView(source, ViewId.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, ViewId.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, ViewId.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, ViewId.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, ViewId.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, ViewId.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, ViewId.tv_carnum_and_driver, "field 'tvCarnumAndDriver'");
    target.tvCarnumAndDriver = finder.castView(view, ViewId.tv_carnum_and_driver, "field 'tvCarnumAndDriver'");
    view = finder.findRequiredView(source, ViewId.tv_goods_number, "field 'tvGoodsNumber'");
    target.tvGoodsNumber = finder.castView(view, ViewId.tv_goods_number, "field 'tvGoodsNumber'");
    view = finder.findRequiredView(source, ViewId.tv_des_time, "field 'tvDesTime'");
    target.tvDesTime = finder.castView(view, ViewId.tv_des_time, "field 'tvDesTime'");
    view = finder.findRequiredView(source, ViewId.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, ViewId.tv_create_time, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, ViewId.ll_order, "field 'llOrder'");
    target.llOrder = finder.castView(view, ViewId.ll_order, "field 'llOrder'");
    view = finder.findRequiredView(source, ViewId.listView, "field 'listView'");
    target.listView = finder.castView(view, ViewId.listView, "field 'listView'");
  }

  /**
   * Clears exactly the fields set in bind. mapView is left as it is.
   */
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
