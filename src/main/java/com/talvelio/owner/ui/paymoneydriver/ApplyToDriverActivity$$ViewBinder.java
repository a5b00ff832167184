/*
 * Binds the activity's view fields to the views in its layout by id, and attaches click handlers
 * to two of those views. bind looks up each required view through the Finder, casts it to the
 * field's declared type and stores it on the target; a missing id makes ButterKnife fail the bind,
 * not leave a null field. Clicks on tv_look_driver and tv_save both go to the target's single
 * onViewClicked, which tells them apart by view id. unbind nulls every stored field so the target
 * stops holding its views.
 */
package com.talvelio.owner.ui.paymoneydriver;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class ApplyToDriverActivity$$ViewBinder<T extends com.talvelio.owner.ui.paymoneydriver.ApplyToDriverActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for the two views that also get a click listener, because the listener must be set on
    // the found view itself.
    View view;
    target.tv_veh_num = finder.castView(finder.findRequiredView(source, R.id.tv_veh_num, "field 'tv_veh_num'"), R.id.tv_veh_num, "field 'tv_veh_num'");
    target.tv_cy_num = finder.castView(finder.findRequiredView(source, R.id.tv_cy_num, "field 'tv_cy_num'"), R.id.tv_cy_num, "field 'tv_cy_num'");
    target.tv_dun = finder.castView(finder.findRequiredView(source, R.id.tv_dun, "field 'tv_dun'"), R.id.tv_dun, "field 'tv_dun'");
    target.tv_cy_money = finder.castView(finder.findRequiredView(source, R.id.tv_cy_money, "field 'tv_cy_money'"), R.id.tv_cy_money, "field 'tv_cy_money'");
    target.tv_ld_num = finder.castView(finder.findRequiredView(source, R.id.tv_ld_num, "field 'tv_ld_num'"), R.id.tv_ld_num, "field 'tv_ld_num'");
    target.tv_ld_money = finder.castView(finder.findRequiredView(source, R.id.tv_ld_money, "field 'tv_ld_money'"), R.id.tv_ld_money, "field 'tv_ld_money'");
    target.tv_sun = finder.castView(finder.findRequiredView(source, R.id.tv_sun, "field 'tv_sun'"), R.id.tv_sun, "field 'tv_sun'");
    target.tv_time = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'");
    target.ll_driver = finder.castView(finder.findRequiredView(source, R.id.ll_driver, "field 'll_driver'"), R.id.ll_driver, "field 'll_driver'");
    target.ll_bg = finder.castView(finder.findRequiredView(source, R.id.ll_bg, "field 'll_bg'"), R.id.ll_bg, "field 'll_bg'");
    target.tv_header = finder.castView(finder.findRequiredView(source, R.id.tv_header, "field 'tv_header'"), R.id.tv_header, "field 'tv_header'");
    // The description names both the field and the method, so a missing view is reported against
    // both bindings.
    view = finder.findRequiredView(source, R.id.tv_look_driver, "field 'tv_look_driver' and method 'onViewClicked'");
    target.tv_look_driver = finder.castView(view, R.id.tv_look_driver, "field 'tv_look_driver'");
    // ButterKnife's debouncing listener ignores repeated taps arriving before the previous click
    // has been handled, so one tap triggers one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_ld = finder.castView(finder.findRequiredView(source, R.id.ll_ld, "field 'll_ld'"), R.id.ll_ld, "field 'll_ld'");
    target.ll_cy = finder.castView(finder.findRequiredView(source, R.id.ll_cy, "field 'll_cy'"), R.id.ll_cy, "field 'll_cy'");
    // Kept as a plain View with no cast, since the activity only changes its background and
    // visibility.
    target.v_down = finder.findRequiredView(source, R.id.v_down, "field 'v_down'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    // tv_save is bound only for its click and has no field on the target, which is why unbind does
    // not clear it.
    view = finder.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears only fields; the click listeners stay on views that are released together with the
   * layout.
   */
  @Override public void unbind(T target) {
    target.tv_veh_num = null;
    target.tv_cy_num = null;
    target.tv_dun = null;
    target.tv_cy_money = null;
    target.tv_ld_num = null;
    target.tv_ld_money = null;
    target.tv_sun = null;
    target.tv_time = null;
    target.ll_driver = null;
    target.ll_bg = null;
    target.tv_header = null;
    target.tv_look_driver = null;
    target.ll_ld = null;
    target.ll_cy = null;
    target.v_down = null;
    target.tvTitle = null;
    target.ivBack = null;
  }
}
