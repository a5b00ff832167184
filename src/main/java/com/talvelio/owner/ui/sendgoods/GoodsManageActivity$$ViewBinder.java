/*
 * Connects a GoodsManageActivity's view fields to the views in its layout through the ButterKnife
 * finder, and wires three click handlers. bind looks up each required view by resource id, casts
 * it to the field's type and stores it on the target, and unbind sets the same twelve fields back
 * to null. The tv_right listener calls the no-argument onViewClicked, while both press areas call
 * onViewClicked(View), so the activity tells them apart by id.
 */
package com.talvelio.owner.ui.sendgoods;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class GoodsManageActivity$$ViewBinder<T extends GoodsManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted field description is passed to both the lookup and the cast, so a missing id or a
    // wrong view type produces an error that names the field.
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.ivBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    // One local holds each view that also gets a listener, so a single lookup serves both the
    // field assignment and setOnClickListener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // ButterKnife's debouncing listener ignores repeated clicks that arrive in quick succession
    // before forwarding one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.vpOrder = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_order, "field 'vpOrder'"), R.id.vp_order, "field 'vpOrder'");
    target.cbNormal = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_normal, "field 'cbNormal'"), R.id.cb_normal, "field 'cbNormal'");
    target.cbSpacial = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_spacial, "field 'cbSpacial'"), R.id.cb_spacial, "field 'cbSpacial'");
    // vNormal and vSpacial are declared as plain View, so the found view is stored without a cast.
    target.vNormal = (View) finder.findRequiredView(source, R.id.v_normal, "field 'vNormal'");
    target.vSpacial = (View) finder.findRequiredView(source, R.id.v_spacial, "field 'vSpacial'");
    target.ivLine = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_line, "field 'ivLine'"), R.id.iv_line, "field 'ivLine'");
    target.rlTool = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_tool, "field 'rlTool'"), R.id.rl_tool, "field 'rlTool'");
    view = (View) finder.findRequiredView(source, R.id.v_press_normal, "field 'vPressNormal' and method 'onViewClicked'");
    target.vPressNormal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets the shared handler switch on the view id to tell the two press areas
        // apart.
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.v_press_spacial, "field 'vPressSpacial' and method 'onViewClicked'");
    target.vPressSpacial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After this, every bound field is null, so the activity must not read them until bind runs
    // again.
    target.tvTitle = null;
    target.ivBack = null;
    target.tvRight = null;
    target.vpOrder = null;
    target.cbNormal = null;
    target.cbSpacial = null;
    target.vNormal = null;
    target.vSpacial = null;
    target.ivLine = null;
    target.rlTool = null;
    target.vPressNormal = null;
    target.vPressSpacial = null;
  }
}
