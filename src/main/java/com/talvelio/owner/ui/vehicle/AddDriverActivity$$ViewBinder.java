/*
 * Binds the views of AddDriverActivity's layout to its fields and wires its clicks, in the Butter
 * Knife ViewBinder form. bind looks up each view by resource id through the Finder, casts it to
 * the field's type and stores it on the target. unbind nulls those same fields. Every clickable
 * view, including ib_finish, which has no field, gets a DebouncingOnClickListener that forwards to
 * the target's single onClick(View), so that method has to switch on the view id. findRequiredView
 * fails instead of returning null, so bind can only run once the layout holding all these ids
 * exists.
 */
package com.talvelio.owner.ui.vehicle;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

/**
 * Generic over T so any subclass of AddDriverActivity can reuse this binder. The fields it assigns
 * have no access modifier, so this class has to stay in the same package as the activity.
 */
public class AddDriverActivity$$ViewBinder<T extends AddDriverActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // Holds each view that needs both a field and a listener, so the listener goes onto the same
    // instance that was stored in the field.
    View view;
    // The description strings are used only in Finder's error message when the id is missing or
    // the cast to the field type fails.
    target.etDriverName = finder.castView((View) finder.findRequiredView(source, R.id.et_driver_name, "field 'etDriverName'"), R.id.et_driver_name, "field 'etDriverName'");
    target.etDriverPhone = finder.castView((View) finder.findRequiredView(source, R.id.et_driver_phone, "field 'etDriverPhone'"), R.id.et_driver_phone, "field 'etDriverPhone'");
    target.etDriverIdcard = finder.castView((View) finder.findRequiredView(source, R.id.et_driver_idcard, "field 'etDriverIdcard'"), R.id.et_driver_idcard, "field 'etDriverIdcard'");
    target.rcDriverBank = finder.castView((View) finder.findRequiredView(source, R.id.rc_driver_bank, "field 'rcDriverBank'"), R.id.rc_driver_bank, "field 'rcDriverBank'");
    view = (View) finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
    // DebouncingOnClickListener drops clicks that arrive before the library re-enables clicking
    // after the previous one, so a quick double tap on btnAdd does not run checkMsg twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_veh_lise, "field 'ivVehLise' and method 'onClick'");
    target.ivVehLise = finder.castView(view, R.id.iv_veh_lise, "field 'ivVehLise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_card, "field 'ivCard' and method 'onClick'");
    target.ivCard = finder.castView(view, R.id.iv_card, "field 'ivCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_add_bank, "field 'tvAddBank' and method 'onClick'");
    target.tvAddBank = finder.castView(view, R.id.tv_add_bank, "field 'tvAddBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tvShow1 gets a field but no listener, and the target's onClick has no case for tv_show1.
    target.tvShow1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_show1, "field 'tvShow1'"), R.id.tv_show1, "field 'tvShow1'");
    view = (View) finder.findRequiredView(source, R.id.tv_re_veh_lise, "field 'tvReVehLise' and method 'onClick'");
    target.tvReVehLise = finder.castView(view, R.id.tv_re_veh_lise, "field 'tvReVehLise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_re_card, "field 'tvReCard' and method 'onClick'");
    target.tvReCard = finder.castView(view, R.id.tv_re_card, "field 'tvReCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvDriverIdcard = finder.castView((View) finder.findRequiredView(source, R.id.tv_driver_idcard, "field 'tvDriverIdcard'"), R.id.tv_driver_idcard, "field 'tvDriverIdcard'");
    view = (View) finder.findRequiredView(source, R.id.tv_re_do_condition, "field 'tvReDoCondition' and method 'onClick'");
    target.tvReDoCondition = finder.castView(view, R.id.tv_re_do_condition, "field 'tvReDoCondition'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_do_condition, "field 'ivDoCondition' and method 'onClick'");
    target.ivDoCondition = finder.castView(view, R.id.iv_do_condition, "field 'ivDoCondition'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llAddBank = finder.castView((View) finder.findRequiredView(source, R.id.ll_add_bank, "field 'llAddBank'"), R.id.ll_add_bank, "field 'llAddBank'");
    // ib_finish is looked up only to attach its listener, so it has no field and unbind has
    // nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.ib_finish, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Clears exactly the fields that bind assigned, dropping the activity's references to its views.
   * The listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.etDriverName = null;
    target.etDriverPhone = null;
    target.etDriverIdcard = null;
    target.rcDriverBank = null;
    target.btnAdd = null;
    target.ivVehLise = null;
    target.ivCard = null;
    target.tvEdit = null;
    target.tvAddBank = null;
    target.tvShow1 = null;
    target.tvReVehLise = null;
    target.tvReCard = null;
    target.tvDriverIdcard = null;
    target.tvReDoCondition = null;
    target.ivDoCondition = null;
    target.llAddBank = null;
  }
}
