/*
 * Looks up each view of FirstFragment's layout by resource id and stores it in the fragment's
 * package-private fields. It also routes clicks on the message icon and on six row layouts to the
 * fragment's single onViewClicked. bind has to run after the layout is inflated and before the
 * fragment reads any of these fields. unbind later clears the same thirteen fields, so the
 * fragment stops holding views it no longer shows.
 */
package com.talvelio.owner.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class FirstFragment$$ViewBinder<T extends FirstFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The description names both the field and the click method because this one view is stored
    // and also given a listener.
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'iv_msg' and method 'onViewClicked'");
    target.iv_msg = finder.castView(view, R.id.iv_msg, "field 'iv_msg'");
    // DebouncingOnClickListener ignores further clicks until the main loop has run again, so a
    // fast double tap calls onViewClicked once. onViewClicked tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.v1, "field 'v1'");
    // v1 and v2 skip castView because their fields are declared as plain View.
    target.v1 = view;
    view = finder.findRequiredView(source, R.id.v2, "field 'v2'");
    target.v2 = view;
    view = finder.findRequiredView(source, R.id.vp_head, "field 'vp_head'");
    target.vp_head = finder.castView(view, R.id.vp_head, "field 'vp_head'");
    view = finder.findRequiredView(source, R.id.tv_run, "field 'tv_run'");
    target.tv_run = finder.castView(view, R.id.tv_run, "field 'tv_run'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay'");
    target.tv_pay = finder.castView(view, R.id.tv_pay, "field 'tv_pay'");
    view = finder.findRequiredView(source, R.id.tv_no_open, "field 'tv_no_open'");
    target.tv_no_open = finder.castView(view, R.id.tv_no_open, "field 'tv_no_open'");
    view = finder.findRequiredView(source, R.id.tv_opening, "field 'tv_opening'");
    target.tv_opening = finder.castView(view, R.id.tv_opening, "field 'tv_opening'");
    view = finder.findRequiredView(source, R.id.tv_goods_run, "field 'tv_goods_run'");
    target.tv_goods_run = finder.castView(view, R.id.tv_goods_run, "field 'tv_goods_run'");
    view = finder.findRequiredView(source, R.id.tv_goods_complete, "field 'tv_goods_complete'");
    target.tv_goods_complete = finder.castView(view, R.id.tv_goods_complete, "field 'tv_goods_complete'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    // The row layouts have no field; the found view is kept only long enough to attach the
    // listener. Every listener calls the same onViewClicked, which switches on the clicked view's
    // id.
    view = finder.findRequiredView(source, R.id.ll_run, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_no_open, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_opening, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_goods_ing, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_goods_complete, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.banner = null;
    target.tvTitle = null;
    target.iv_msg = null;
    target.v1 = null;
    target.v2 = null;
    target.vp_head = null;
    target.tv_run = null;
    target.tv_pay = null;
    target.tv_no_open = null;
    target.tv_opening = null;
    target.tv_goods_run = null;
    target.tv_goods_complete = null;
    target.smartRefresh = null;
  }
}
