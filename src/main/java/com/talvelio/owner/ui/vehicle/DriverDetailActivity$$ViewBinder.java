/*
 * Binds the driver screen's views to the activity's fields and sends their clicks to its single
 * onClick method. For each view id, bind looks up the required view in the source, casts it to the
 * field's widget type and stores it on the target. For the views that take clicks, it also
 * attaches a debouncing listener that passes the clicked view to target.onClick, which branches on
 * the view id. unbind clears the stored fields again.
 */
package com.talvelio.owner.ui.vehicle;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class DriverDetailActivity$$ViewBinder<T extends DriverDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup names the field and, where present, the click method. A layout missing any of
     * these ids fails at binding time with that description in the error, instead of leaving a
     * null field to fail later.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view variable is reused for every lookup. Each castView call checks that the found
        // view matches the field's declared type and reports the id and field name if it does not.
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = (View) finder.findRequiredView(source, R.id.iv_idcard, "field 'ivIdcard' and method 'onClick'");
        target.ivIdcard = (ImageView) finder.castView(view, R.id.iv_idcard, "field 'ivIdcard'");
        // DebouncingOnClickListener ignores further clicks on any view using it until the main
        // thread has run a task posted by the first click. A fast double tap on a photo slot
        // therefore does not open the photo dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_driver_name, "field 'etDriverName'");
        target.etDriverName = (EditText) finder.castView(view, R.id.et_driver_name, "field 'etDriverName'");
        view = (View) finder.findRequiredView(source, R.id.et_id_card_num, "field 'etIdCardNum'");
        target.etIdCardNum = (EditText) finder.castView(view, R.id.et_id_card_num, "field 'etIdCardNum'");
        view = (View) finder.findRequiredView(source, R.id.iv_jia, "field 'ivJia' and method 'onClick'");
        target.ivJia = (ImageView) finder.castView(view, R.id.iv_jia, "field 'ivJia'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The licence date views are bound as TextView, not EditText, and take clicks; tapping one
        // opens the shared date picker through the activity's onClick.
        view = (View) finder.findRequiredView(source, R.id.et_jia_start_time, "field 'etJiaStartTime' and method 'onClick'");
        target.etJiaStartTime = (TextView) finder.castView(view, R.id.et_jia_start_time, "field 'etJiaStartTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_jia_end_time, "field 'etJiaEndTime' and method 'onClick'");
        target.etJiaEndTime = (TextView) finder.castView(view, R.id.et_jia_end_time, "field 'etJiaEndTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_car_type, "field 'etCarType'");
        target.etCarType = (EditText) finder.castView(view, R.id.et_car_type, "field 'etCarType'");
        view = (View) finder.findRequiredView(source, R.id.et_create_card_part, "field 'etCreateCardPart'");
        target.etCreateCardPart = (EditText) finder.castView(view, R.id.et_create_card_part, "field 'etCreateCardPart'");
        view = (View) finder.findRequiredView(source, R.id.iv_can_do_card, "field 'ivCanDoCard' and method 'onClick'");
        target.ivCanDoCard = (ImageView) finder.castView(view, R.id.iv_can_do_card, "field 'ivCanDoCard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ed_can_do_card_num, "field 'edCanDoCardNum'");
        target.edCanDoCardNum = (EditText) finder.castView(view, R.id.ed_can_do_card_num, "field 'edCanDoCardNum'");
        view = (View) finder.findRequiredView(source, R.id.et_phone_num, "field 'etPhoneNum'");
        target.etPhoneNum = (EditText) finder.castView(view, R.id.et_phone_num, "field 'etPhoneNum'");
        // btnNext is both stored and clicked. Hiding it, as the read-only driver view does,
        // removes the route to the submit branch of onClick.
        view = (View) finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = (Button) finder.castView(view, R.id.btn_next, "field 'btnNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_idcard_back, "field 'ivIdcardBack' and method 'onClick'");
        target.ivIdcardBack = (ImageView) finder.castView(view, R.id.iv_idcard_back, "field 'ivIdcardBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_jia_bcak, "field 'ivJiaBcak' and method 'onClick'");
        target.ivJiaBcak = (ImageView) finder.castView(view, R.id.iv_jia_bcak, "field 'ivJiaBcak'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_gua_xing, "field 'ivGuaXing' and method 'onClick'");
        target.ivGuaXing = (ImageView) finder.castView(view, R.id.iv_gua_xing, "field 'ivGuaXing'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_gua_xing_back, "field 'ivGuaXingBack' and method 'onClick'");
        target.ivGuaXingBack = (ImageView) finder.castView(view, R.id.iv_gua_xing_back, "field 'ivGuaXingBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_star, "field 'tvStar'");
        target.tvStar = (TextView) finder.castView(view, R.id.tv_star, "field 'tvStar'");
        // iv_tip_drive_mode has no field, only a click listener, so unbind has nothing to clear
        // for it. Its click shows a hint toast in the activity.
        view = (View) finder.findRequiredView(source, R.id.iv_tip_drive_mode, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Nulls all 19 fields that bind assigned, so the activity stops holding the views. The click
     * listeners set in bind stay on the views and still point at the target.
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
