/*
 * Binds the password-change screen's views into the activity's fields and sets up its click
 * handling. bind looks up each view by resource ID in the source, casts it to the field's declared
 * type and assigns it. For the submit button and the three pairs of clear and show icons it also
 * attaches a click listener that forwards to the activity's single onClick, which tells the views
 * apart by ID. unbind clears the same thirteen fields so the activity no longer holds the views,
 * and bind must run before any of those fields is read.
 */
package com.talvelio.owner.ui.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

/**
 * Generic over T so a subclass of the activity can use the same binder; every field it writes must
 * stay visible from this package.
 */
public class ModifyLogInPsActivity$$ViewBinder<T extends ModifyLogInPsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener reads the view it receives and the final
    // target, never this variable, so reassigning it later does not change earlier listeners.
    View view;
    // findRequiredView throws an exception naming the quoted field if the layout has no view with
    // this ID, so a removed or renamed layout view fails at bind time instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // castView casts to the field's type, and a widget of the wrong kind in the layout fails here
    // with the same description.
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.et_original_password, "field 'etOriginalPassword'");
    target.etOriginalPassword = finder.castView(view, R.id.et_original_password, "field 'etOriginalPassword'");
    view = finder.findRequiredView(source, R.id.et_first_password, "field 'etFirstPassword'");
    target.etFirstPassword = finder.castView(view, R.id.et_first_password, "field 'etFirstPassword'");
    view = finder.findRequiredView(source, R.id.et_second_password, "field 'etSecondPassword'");
    target.etSecondPassword = finder.castView(view, R.id.et_second_password, "field 'etSecondPassword'");
    // The description names both the field and the method because this view also gets a listener;
    // the text is used only in the failure message.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // The debouncing listener drops rapid repeated clicks, so a quick double tap on submit does
    // not start the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so onClick can switch on its ID.
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete_password1, "field 'ivDeletePassword1' and method 'onClick'");
    target.ivDeletePassword1 = finder.castView(view, R.id.iv_delete_password1, "field 'ivDeletePassword1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_show1, "field 'ivShow1' and method 'onClick'");
    target.ivShow1 = finder.castView(view, R.id.iv_show1, "field 'ivShow1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete_password2, "field 'ivDeletePassword2' and method 'onClick'");
    target.ivDeletePassword2 = finder.castView(view, R.id.iv_delete_password2, "field 'ivDeletePassword2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_show2, "field 'ivShow2' and method 'onClick'");
    target.ivShow2 = finder.castView(view, R.id.iv_show2, "field 'ivShow2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete_password3, "field 'ivDeletePassword3' and method 'onClick'");
    target.ivDeletePassword3 = finder.castView(view, R.id.iv_delete_password3, "field 'ivDeletePassword3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_show3, "field 'ivShow3' and method 'onClick'");
    target.ivShow3 = finder.castView(view, R.id.iv_show3, "field 'ivShow3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to the views.
    target.tvTitle = null;
    target.ivBack = null;
    target.tvRight = null;
    target.etOriginalPassword = null;
    target.etFirstPassword = null;
    target.etSecondPassword = null;
    target.btnSubmit = null;
    target.ivDeletePassword1 = null;
    target.ivShow1 = null;
    target.ivDeletePassword2 = null;
    target.ivShow2 = null;
    target.ivDeletePassword3 = null;
    target.ivShow3 = null;
  }
}
