/*
 * Connects the views of NewDriverActivity's layout to the activity. The binder finds each required
 * view by id in the source, casts it to the field's type and stores it on the target. For the
 * views the activity handles in onClick, it also attaches a click listener that forwards the
 * tapped view to target.onClick. The activity's onClick then tells the views apart by id. unbind
 * clears the stored view fields again, but it does not remove the listeners.
 */
package com.talvelio.owner.ui.vehicle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

/**
 * The type parameter lets the same binder fill any subclass of NewDriverActivity, since it only
 * touches fields and the onClick method declared there.
 */
public class NewDriverActivity$$ViewBinder<T extends NewDriverActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The description names both the field and 'onClick' because this one view serves as both. A
    // missing iv_idcard is reported as the field and the method together.
    view = finder.findRequiredView(source, R.id.iv_idcard, "field 'ivIdcard' and method 'onClick'");
    target.ivIdcard = finder.castView(view, R.id.iv_idcard, "field 'ivIdcard'");
    // ButterKnife's DebouncingOnClickListener drops any further click until clicks are re-enabled
    // on the main thread, and that gate is shared by all debounced views. A fast double tap on
    // btn_next therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.et_driver_name, "field 'etDriverName'");
    target.etDriverName = finder.castView(view, R.id.et_driver_name, "field 'etDriverName'");
    view = finder.findRequiredView(source, R.id.et_id_card_num, "field 'etIdCardNum'");
    target.etIdCardNum = finder.castView(view, R.id.et_id_card_num, "field 'etIdCardNum'");
    view = finder.findRequiredView(source, R.id.iv_jia, "field 'ivJia' and method 'onClick'");
    target.ivJia = finder.castView(view, R.id.iv_jia, "field 'ivJia'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.et_jia_start_time, "field 'etJiaStartTime' and method 'onClick'");
    target.etJiaStartTime = finder.castView(view, R.id.et_jia_start_time, "field 'etJiaStartTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.et_jia_end_time, "field 'etJiaEndTime' and method 'onClick'");
    target.etJiaEndTime = finder.castView(view, R.id.et_jia_end_time, "field 'etJiaEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.et_car_type, "field 'etCarType'");
    target.etCarType = finder.castView(view, R.id.et_car_type, "field 'etCarType'");
    view = finder.findRequiredView(source, R.id.et_create_card_part, "field 'etCreateCardPart'");
    target.etCreateCardPart = finder.castView(view, R.id.et_create_card_part, "field 'etCreateCardPart'");
    view = finder.findRequiredView(source, R.id.iv_can_do_card, "field 'ivCanDoCard' and method 'onClick'");
    target.ivCanDoCard = finder.castView(view, R.id.iv_can_do_card, "field 'ivCanDoCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_can_do_card_num, "field 'edCanDoCardNum'");
    target.edCanDoCardNum = finder.castView(view, R.id.ed_can_do_card_num, "field 'edCanDoCardNum'");
    view = finder.findRequiredView(source, R.id.et_phone_num, "field 'etPhoneNum'");
    target.etPhoneNum = finder.castView(view, R.id.et_phone_num, "field 'etPhoneNum'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_idcard_back, "field 'ivIdcardBack' and method 'onClick'");
    target.ivIdcardBack = finder.castView(view, R.id.iv_idcard_back, "field 'ivIdcardBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_jia_bcak, "field 'ivJiaBcak' and method 'onClick'");
    target.ivJiaBcak = finder.castView(view, R.id.iv_jia_bcak, "field 'ivJiaBcak'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_gua_xing, "field 'ivGuaXing' and method 'onClick'");
    target.ivGuaXing = finder.castView(view, R.id.iv_gua_xing, "field 'ivGuaXing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_gua_xing_back, "field 'ivGuaXingBack' and method 'onClick'");
    target.ivGuaXingBack = finder.castView(view, R.id.iv_gua_xing_back, "field 'ivGuaXingBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_star, "field 'tvStar'");
    target.tvStar = finder.castView(view, R.id.tv_star, "field 'tvStar'");
    // iv_tip_drive_mode has no field on the activity. The binder only looks it up to attach the
    // listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_tip_drive_mode, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Nulling the fields lets the views be collected with the layout. Any onClick code that runs
   * after this finds null fields.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivBack = null;
    target.ivIdcard = null;
    target.etDriverName = null;
    target.etIdCardNum = null;
    target.ivJia = null;
    target.etJiaStartTime = null;
    target.etJiaEndTime = null;
    target.etCarType = null;
    target.etCreateCardPart = null;
    target.ivCanDoCard = null;
    target.edCanDoCardNum = null;
    target.etPhoneNum = null;
    target.btnNext = null;
    target.ivIdcardBack = null;
    target.ivJiaBcak = null;
    target.ivGuaXing = null;
    target.ivGuaXingBack = null;
    target.tvStar = null;
  }
}
