/*
 * Connects the views of the vehicle screen's layout to the fields of an AddVehicleActivity, and
 * routes its clickable views to one handler. bind looks up each view by resource id through the
 * Butter Knife Finder, casts it to the field's declared type and stores it on the target. Seven
 * views also get a click listener, and every listener calls target.onViewClicked, which tells the
 * views apart by id. unbind later clears the same field references, so bind must run once the
 * layout is inflated and before any of these fields is read.
 */
package com.talvelio.owner.ui.vehicle;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

/**
 * Typed on T extends AddVehicleActivity, so one binder serves the activity and any subclass. It
 * writes the activity's fields directly from another class, so those fields cannot be private.
 */
public class AddVehicleActivity$$ViewBinder<T extends AddVehicleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reused local holds each looked-up view long enough to cast it into its field and, for
    // clickable views, to attach a listener to it.
    View view;
    // findRequiredView throws when the id is not found in the source, with the description string
    // in the message. A layout that loses any of these ids therefore fails at bind time instead of
    // leaving a null field for later code to trip over.
    view = finder.findRequiredView(source, R.id.driverName, "field 'driverName'");
    target.driverName = finder.castView(view, R.id.driverName, "field 'driverName'");
    view = finder.findRequiredView(source, R.id.NameLayout, "field 'NameLayout'");
    target.NameLayout = finder.castView(view, R.id.NameLayout, "field 'NameLayout'");
    // NameView, PhoneView and the other plain View fields are assigned without castView because
    // their declared type is already View.
    view = finder.findRequiredView(source, R.id.NameView, "field 'NameView'");
    target.NameView = view;
    view = finder.findRequiredView(source, R.id.PhoneView, "field 'PhoneView'");
    target.PhoneView = view;
    view = finder.findRequiredView(source, R.id.driverPhone, "field 'driverPhone'");
    target.driverPhone = finder.castView(view, R.id.driverPhone, "field 'driverPhone'");
    view = finder.findRequiredView(source, R.id.PhoneLayout, "field 'PhoneLayout'");
    target.PhoneLayout = finder.castView(view, R.id.PhoneLayout, "field 'PhoneLayout'");
    view = finder.findRequiredView(source, R.id.driverVehicle, "field 'driverVehicle'");
    target.driverVehicle = finder.castView(view, R.id.driverVehicle, "field 'driverVehicle'");
    view = finder.findRequiredView(source, R.id.vehicleLayout, "field 'vehicleLayout'");
    target.vehicleLayout = finder.castView(view, R.id.vehicleLayout, "field 'vehicleLayout'");
    // The description names both the field and onViewClicked, so the error for a missing id shows
    // every binding that depended on it.
    view = finder.findRequiredView(source, R.id.VehicleLicense, "field 'VehicleLicense' and method 'onViewClicked'");
    target.VehicleLicense = finder.castView(view, R.id.VehicleLicense, "field 'VehicleLicense'");
    // Butter Knife's DebouncingOnClickListener filters out clicks that arrive in quick succession.
    // A fast double tap therefore runs onViewClicked once, rather than opening two photo dialogs
    // or two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. onViewClicked switches on its id, so this single method serves
        // all seven listeners.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.DriverLicense, "field 'DriverLicense' and method 'onViewClicked'");
    target.DriverLicense = finder.castView(view, R.id.DriverLicense, "field 'DriverLicense'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdLicense, "field 'IdLicense' and method 'onViewClicked'");
    target.IdLicense = finder.castView(view, R.id.IdLicense, "field 'IdLicense'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.papersLayout, "field 'papersLayout'");
    target.papersLayout = finder.castView(view, R.id.papersLayout, "field 'papersLayout'");
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.vehicleState, "field 'vehicleState'");
    target.vehicleState = finder.castView(view, R.id.vehicleState, "field 'vehicleState'");
    view = finder.findRequiredView(source, R.id.idCardView, "field 'idCardView'");
    target.idCardView = view;
    view = finder.findRequiredView(source, R.id.idCardLayout, "field 'idCardLayout'");
    target.idCardLayout = finder.castView(view, R.id.idCardLayout, "field 'idCardLayout'");
    view = finder.findRequiredView(source, R.id.idCard, "field 'idCard'");
    target.idCard = finder.castView(view, R.id.idCard, "field 'idCard'");
    view = finder.findRequiredView(source, R.id.idBankCardView, "field 'idBankCardView'");
    target.idBankCardView = view;
    view = finder.findRequiredView(source, R.id.idBankCardLayout, "field 'idBankCardLayout'");
    target.idBankCardLayout = finder.castView(view, R.id.idBankCardLayout, "field 'idBankCardLayout'");
    view = finder.findRequiredView(source, R.id.idBankCard, "field 'idBankCard'");
    target.idBankCard = finder.castView(view, R.id.idBankCard, "field 'idBankCard'");
    view = finder.findRequiredView(source, R.id.BankTiShi, "field 'BankTiShi'");
    target.BankTiShi = finder.castView(view, R.id.BankTiShi, "field 'BankTiShi'");
    view = finder.findRequiredView(source, R.id.EdBankCard, "field 'EdBankCard' and method 'onViewClicked'");
    target.EdBankCard = finder.castView(view, R.id.EdBankCard, "field 'EdBankCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.idBankNameView, "field 'idBankNameView'");
    target.idBankNameView = view;
    view = finder.findRequiredView(source, R.id.idBankNameLayout, "field 'idBankNameLayout'");
    target.idBankNameLayout = finder.castView(view, R.id.idBankNameLayout, "field 'idBankNameLayout'");
    view = finder.findRequiredView(source, R.id.idBankName, "field 'idBankName'");
    target.idBankName = finder.castView(view, R.id.idBankName, "field 'idBankName'");
    view = finder.findRequiredView(source, R.id.BankNameTishi, "field 'BankNameTishi'");
    target.BankNameTishi = finder.castView(view, R.id.BankNameTishi, "field 'BankNameTishi'");
    view = finder.findRequiredView(source, R.id.business_pic, "field 'businessPic' and method 'onViewClicked'");
    target.businessPic = finder.castView(view, R.id.business_pic, "field 'businessPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView8, "field 'textView8'");
    target.textView8 = finder.castView(view, R.id.textView8, "field 'textView8'");
    view = finder.findRequiredView(source, R.id.basisLayout, "field 'basisLayout'");
    target.basisLayout = finder.castView(view, R.id.basisLayout, "field 'basisLayout'");
    view = finder.findRequiredView(source, R.id.keyboard_view, "field 'keyboardView'");
    target.keyboardView = finder.castView(view, R.id.keyboard_view, "field 'keyboardView'");
    view = finder.findRequiredView(source, R.id.tv_bank_id_card, "field 'tvBankIdCard'");
    target.tvBankIdCard = finder.castView(view, R.id.tv_bank_id_card, "field 'tvBankIdCard'");
    view = finder.findRequiredView(source, R.id.et_bank_id_card_num, "field 'etBankIdCardNum'");
    target.etBankIdCardNum = finder.castView(view, R.id.et_bank_id_card_num, "field 'etBankIdCardNum'");
    view = finder.findRequiredView(source, R.id.ll_bank_id_card, "field 'llBankIdCard'");
    target.llBankIdCard = finder.castView(view, R.id.ll_bank_id_card, "field 'llBankIdCard'");
    // iv_back is wired only for clicks and has no field, which is why unbind has no matching line
    // for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets every field assigned in bind back to null. Only the activity's references are dropped;
   * the click listeners attached in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    // Keep this list in step with bind. A field added there needs a matching line here, or the
    // activity keeps holding that view after unbinding.
    target.driverName = null;
    target.NameLayout = null;
    target.NameView = null;
    target.PhoneView = null;
    target.driverPhone = null;
    target.PhoneLayout = null;
    target.driverVehicle = null;
    target.vehicleLayout = null;
    target.VehicleLicense = null;
    target.DriverLicense = null;
    target.IdLicense = null;
    target.papersLayout = null;
    target.save = null;
    target.title = null;
    target.vehicleState = null;
    target.idCardView = null;
    target.idCardLayout = null;
    target.idCard = null;
    target.idBankCardView = null;
    target.idBankCardLayout = null;
    target.idBankCard = null;
    target.BankTiShi = null;
    target.EdBankCard = null;
    target.idBankNameView = null;
    target.idBankNameLayout = null;
    target.idBankName = null;
    target.BankNameTishi = null;
    target.businessPic = null;
    target.textView8 = null;
    target.basisLayout = null;
    target.keyboardView = null;
    target.tvBankIdCard = null;
    target.etBankIdCardNum = null;
    target.llBankIdCard = null;
  }
}
