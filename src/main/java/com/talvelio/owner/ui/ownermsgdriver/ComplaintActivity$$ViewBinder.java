/*
 * Wires the complaint screen's views into ComplaintActivity. bind looks up each view by resource
 * id in source, casts it to the target field's type and stores it. It also attaches click handlers
 * to the submit button and the type-choosing row. unbind clears the same eleven fields.
 */
package com.talvelio.owner.ui.ownermsgdriver;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class ComplaintActivity$$ViewBinder<T extends ComplaintActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout, so a
    // renamed or removed id shows up at bind time rather than as a null field later.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_job, "field 'tvJob'");
    target.tvJob = finder.castView(view, R.id.tv_job, "field 'tvJob'");
    view = finder.findRequiredView(source, R.id.et_suggest, "field 'etSuggest'");
    target.etSuggest = finder.castView(view, R.id.et_suggest, "field 'etSuggest'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'tvSize'");
    target.tvSize = finder.castView(view, R.id.tv_size, "field 'tvSize'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // The submit button passes the clicked view to onViewClicked(View), which switches on its id;
    // DebouncingOnClickListener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_choose_type, "field 'llChooseType' and method 'onViewClicked'");
    target.llChooseType = finder.castView(view, R.id.ll_choose_type, "field 'llChooseType'");
    // The type row calls the no-argument onViewClicked overload instead, which opens the popup
    // list; it takes no view because this is the only view routed to it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.cb_job, "field 'cb_job'");
    target.cb_job = finder.castView(view, R.id.cb_job, "field 'cb_job'");
    view = finder.findRequiredView(source, R.id.cb_safe, "field 'cb_safe'");
    target.cb_safe = finder.castView(view, R.id.cb_safe, "field 'cb_safe'");
    view = finder.findRequiredView(source, R.id.cb_server, "field 'cb_server'");
    target.cb_server = finder.castView(view, R.id.cb_server, "field 'cb_server'");
    view = finder.findRequiredView(source, R.id.cb_speed, "field 'cb_speed'");
    target.cb_speed = finder.castView(view, R.id.cb_speed, "field 'cb_speed'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivBack = null;
    target.tvJob = null;
    target.etSuggest = null;
    target.tvSize = null;
    target.btnSubmit = null;
    target.llChooseType = null;
    target.cb_job = null;
    target.cb_safe = null;
    target.cb_server = null;
    target.cb_speed = null;
  }
}
