/*
 * Binds MyRegisterActivity's view fields to the views in its layout by id, and sends clicks on
 * five of those views to the activity's single onClick method. bind looks each id up in source, so
 * it must run after the layout exists. findRequiredView fails with an exception that uses the
 * quoted description when an id is absent. unbind nulls the same nine fields, so the activity
 * stops holding these views.
 */
package com.talvelio.owner.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class MyRegisterActivity$$ViewBinder<T extends MyRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each clickable view, so the same reference both fills the field and
    // receives the listener.
    View view;
    target.etRegisterActivityPhone = finder.castView(finder.findRequiredView(source, R.id.et_register_activity_phone, "field 'etRegisterActivityPhone'"), R.id.et_register_activity_phone, "field 'etRegisterActivityPhone'");
    target.etRegisterActivityAuth = finder.castView(finder.findRequiredView(source, R.id.et_register_activity_auth, "field 'etRegisterActivityAuth'"), R.id.et_register_activity_auth, "field 'etRegisterActivityAuth'");
    view = finder.findRequiredView(source, R.id.bt_register_activity_get_auth, "field 'btRegisterActivityGetAuth' and method 'onClick'");
    target.btRegisterActivityGetAuth = finder.castView(view, R.id.bt_register_activity_get_auth, "field 'btRegisterActivityGetAuth'");
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a fast
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five listeners forward to the same target.onClick, which switches on the view id. A
        // new clickable view therefore needs both a listener here and a case in that switch.
        target.onClick(clickedView);
      }
    });
    // The EditTexts are only bound here; their edits reach the activity through the TextWatcher it
    // attaches itself.
    target.etRegisterActivityPassword = finder.castView(finder.findRequiredView(source, R.id.et_register_activity_password, "field 'etRegisterActivityPassword'"), R.id.et_register_activity_password, "field 'etRegisterActivityPassword'");
    target.etRegisterActivityCommend = finder.castView(finder.findRequiredView(source, R.id.et_register_activity_commend, "field 'etRegisterActivityCommend'"), R.id.et_register_activity_commend, "field 'etRegisterActivityCommend'");
    // The checkbox is wired for clicks, not checked-change, so onClick is what re-evaluates the
    // register button when it is toggled.
    view = finder.findRequiredView(source, R.id.cb_register_activity_agreement, "field 'cbRegisterActivityAgreement' and method 'onClick'");
    target.cbRegisterActivityAgreement = finder.castView(view, R.id.cb_register_activity_agreement, "field 'cbRegisterActivityAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_regiester_activity_regist, "field 'btRegiesterActivityRegist' and method 'onClick'");
    target.btRegiesterActivityRegist = finder.castView(view, R.id.bt_regiester_activity_regist, "field 'btRegiesterActivityRegist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_regiester_activity_back, "field 'btRegiesterActivityBack' and method 'onClick'");
    target.btRegiesterActivityBack = finder.castView(view, R.id.bt_regiester_activity_back, "field 'btRegiesterActivityBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ruanjianxuke, "field 'ruanjianxuke' and method 'onClick'");
    target.ruanjianxuke = finder.castView(view, R.id.ruanjianxuke, "field 'ruanjianxuke'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nulls every field assigned in bind. Any code that reads these fields after unbind sees null.
   */
  @Override
  public void unbind(T target) {
    target.etRegisterActivityPhone = null;
    target.etRegisterActivityAuth = null;
    target.btRegisterActivityGetAuth = null;
    target.etRegisterActivityPassword = null;
    target.etRegisterActivityCommend = null;
    target.cbRegisterActivityAgreement = null;
    target.btRegiesterActivityRegist = null;
    target.btRegiesterActivityBack = null;
    target.ruanjianxuke = null;
  }
}
