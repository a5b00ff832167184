/*
 * Connects the main screen's layout to its activity. It looks up the tab group, its four tab
 * buttons and the page container, and casts each one into the matching field of the target. Taps
 * on the send-goods view are routed to onViewClicked through a debounced listener. unbind nulls
 * those six fields, so the activity no longer holds references to its views.
 */
package com.talvelio.owner.ui.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class MianNewActivity$$ViewBinder<T extends MianNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is absent, so a layout missing any of these views fails
    // here instead of leaving a null field behind.
    view = finder.findRequiredView(source, R.id.rg_group, "field 'rgGroup'");
    target.rgGroup = finder.castView(view, R.id.rg_group, "field 'rgGroup'");
    view = finder.findRequiredView(source, R.id.rb_first, "field 'rbFirst'");
    target.rbFirst = finder.castView(view, R.id.rb_first, "field 'rbFirst'");
    view = finder.findRequiredView(source, R.id.rb_goods, "field 'rbGoods'");
    target.rbGoods = finder.castView(view, R.id.rb_goods, "field 'rbGoods'");
    view = finder.findRequiredView(source, R.id.rb_order, "field 'rbOrder'");
    target.rbOrder = finder.castView(view, R.id.rb_order, "field 'rbOrder'");
    view = finder.findRequiredView(source, R.id.rb_me, "field 'rbMe'");
    target.rbMe = finder.castView(view, R.id.rb_me, "field 'rbMe'");
    view = finder.findRequiredView(source, R.id.vp_main, "field 'vpMain'");
    target.vpMain = finder.castView(view, R.id.vp_main, "field 'vpMain'");
    view = finder.findRequiredView(source, R.id.tv_send_goods, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the six fields are cleared; the click listener stays attached to the send-goods view.
   */
  @Override
  public void unbind(T target) {
    target.rgGroup = null;
    target.rbFirst = null;
    target.rbGoods = null;
    target.rbOrder = null;
    target.rbMe = null;
    target.vpMain = null;
  }
}
