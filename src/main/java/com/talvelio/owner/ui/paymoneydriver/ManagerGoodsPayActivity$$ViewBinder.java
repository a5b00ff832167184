/*
 * Binds the list, title and back icon of ManagerGoodsPayActivity from its layout into the
 * activity's fields, and unbind clears them again. Each lookup goes through the ButterKnife
 * finder, which fails with an error naming the field when a required id is absent.
 */
package com.talvelio.owner.ui.paymoneydriver;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvelio.owner.R;

public class ManagerGoodsPayActivity$$ViewBinder<T extends ManagerGoodsPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_list, "field 'rlList'");
    target.rlList = finder.<RecyclerView>castView(view, R.id.rl_list, "field 'rlList'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.<ImageView>castView(view, R.id.iv_back, "field 'ivBack'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views once binding ends.
    target.rlList = null;
    target.tvTitle = null;
    target.ivBack = null;
  }
}
