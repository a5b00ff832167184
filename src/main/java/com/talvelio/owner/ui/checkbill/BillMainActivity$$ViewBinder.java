/*
 * Binds the bill screen's views into the activity's fields and wires clicks to one handler. bind
 * looks up each view by id and stores it in the matching field. For every view except the pager,
 * it also attaches a listener that forwards to onViewClicked. unbind clears the same six fields.
 */
package com.talvelio.owner.ui.checkbill;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class BillMainActivity$$ViewBinder<T extends com.talvelio.owner.ui.checkbill.BillMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field and method when the layout lacks
    // this id, so a renamed or removed id breaks binding at startup rather than leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener drops clicks that arrive before the previous click's dispatch has
    // finished, so a double tap cannot open two dialogs or fire two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_yue, "field 'rbYue' and method 'onViewClicked'");
    target.rbYue = finder.castView(view, R.id.rb_yue, "field 'rbYue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_pro, "field 'rbPro' and method 'onViewClicked'");
    target.rbPro = finder.castView(view, R.id.rb_pro, "field 'rbPro'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The pager is only looked up and cast, with no click listener, because paging is driven by
    // swipes and the radio buttons.
    view = finder.findRequiredView(source, R.id.vp_bill, "field 'vpBill'");
    target.vpBill = finder.castView(view, R.id.vp_bill, "field 'vpBill'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onViewClicked'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fail, "field 'tvFail' and method 'onViewClicked'");
    target.tvFail = finder.castView(view, R.id.tv_fail, "field 'tvFail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears exactly the six fields that bind sets, so the activity holds no references to the views
   * after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.rbYue = null;
    target.rbPro = null;
    target.vpBill = null;
    target.btnRight = null;
    target.tvFail = null;
  }
}
