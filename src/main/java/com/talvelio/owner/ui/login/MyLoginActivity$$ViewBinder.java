/*
 * Looks up fifteen views by resource id on the given source, casts each to the type of the
 * matching field on the target activity and stores it there. Eight of those views also get a click
 * listener that forwards to the target's single onClick method, which tells them apart by view id.
 * bind must run after the layout is in place, because every lookup is a required one and fails
 * when the id is absent. unbind clears the same fifteen fields, so the activity no longer refers
 * to the views.
 */
package com.talvelio.owner.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class MyLoginActivity$$ViewBinder<T extends MyLoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The local variable view is reused for each clickable id, so the found view is cast into its
   * field and given a listener without a second lookup. The description strings only feed the
   * error message of a failed lookup or cast.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.edtUserName = finder.castView(finder.findRequiredView(source, R.id.edt_user_name, "field 'edtUserName'"), R.id.edt_user_name, "field 'edtUserName'");
    target.edtUserPasswd = finder.castView(finder.findRequiredView(source, R.id.edt_user_passwd, "field 'edtUserPasswd'"), R.id.edt_user_passwd, "field 'edtUserPasswd'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    // ButterKnife's debouncing listener ignores clicks that arrive before the re-enable step
    // posted by the previous click has run, so a fast double tap reaches onClick once. All eight
    // listeners in this method behave this way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_jump, "field 'btJump' and method 'onClick'");
    target.btJump = finder.castView(view, R.id.bt_jump, "field 'btJump'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler use a single nested lookup and cast, since no reference is
    // needed afterwards.
    target.textView1 = finder.castView(finder.findRequiredView(source, R.id.textView1, "field 'textView1'"), R.id.textView1, "field 'textView1'");
    view = finder.findRequiredView(source, R.id.btn_user_book, "field 'btnUserBook' and method 'onClick'");
    target.btnUserBook = finder.castView(view, R.id.btn_user_book, "field 'btnUserBook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onClick'");
    target.tvAgree = finder.castView(view, R.id.tv_agree, "field 'tvAgree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cbAgree = finder.castView(finder.findRequiredView(source, R.id.cb_agree, "field 'cbAgree'"), R.id.cb_agree, "field 'cbAgree'");
    view = finder.findRequiredView(source, R.id.bg_show_hide_ps, "field 'bgShowHidePs' and method 'onClick'");
    target.bgShowHidePs = finder.castView(view, R.id.bg_show_hide_ps, "field 'bgShowHidePs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cbCode = finder.castView(finder.findRequiredView(source, R.id.cb_code, "field 'cbCode'"), R.id.cb_code, "field 'cbCode'");
    target.etCode = finder.castView(finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.bt_get_code, "field 'btGetCode' and method 'onClick'");
    target.btGetCode = finder.castView(view, R.id.bt_get_code, "field 'btGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llCode = finder.castView(finder.findRequiredView(source, R.id.ll_code, "field 'llCode'"), R.id.ll_code, "field 'llCode'");
    view = finder.findRequiredView(source, R.id.tv_book, "field 'tvBook' and method 'onClick'");
    target.tvBook = finder.castView(view, R.id.tv_book, "field 'tvBook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the field references are dropped. The listeners set in bind stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.edtUserName = null;
    target.edtUserPasswd = null;
    target.btnRegister = null;
    target.btnLogin = null;
    target.btJump = null;
    target.textView1 = null;
    target.btnUserBook = null;
    target.tvAgree = null;
    target.cbAgree = null;
    target.bgShowHidePs = null;
    target.cbCode = null;
    target.etCode = null;
    target.btGetCode = null;
    target.llCode = null;
    target.tvBook = null;
  }
}
