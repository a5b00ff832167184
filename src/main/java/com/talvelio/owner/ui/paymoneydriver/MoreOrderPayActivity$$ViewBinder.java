/*
 * Connects the pay screen's layout to MoreOrderPayActivity. bind looks up sixteen views by id in
 * source, casts each one to its field's type and stores it on the target. It also routes clicks on
 * the back icon, pay button, re-load link and picture thumbnail to the target's onViewClicked.
 * unbind sets the same sixteen fields back to null, and the activity can only use them between the
 * two calls.
 */
package com.talvelio.owner.ui.paymoneydriver;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

/**
 * Generic on T so the same binder serves MoreOrderPayActivity or a subclass, writing the
 * package-visible fields directly.
 */
public class MoreOrderPayActivity$$ViewBinder<T extends MoreOrderPayActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every view here is required. findRequiredView fails with the given description when the id
     * is absent from source, and castView fails when the view is not of the field's type, so a
     * layout mismatch surfaces at bind time rather than as a later null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        // For clickable views one lookup serves both the field and the listener, and the
        // description names both uses so a failure points at each.
        View view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the
        // main thread, so a rapid double tap reaches onViewClicked once; onViewClicked then tells
        // the four clickable views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
        target.tvSize = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_size, "field 'tvSize'"), R.id.tv_size, "field 'tvSize'");
        target.tvSuggestSum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_suggest_sum, "field 'tvSuggestSum'"), R.id.tv_suggest_sum, "field 'tvSuggestSum'");
        target.tvPrepaySum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_prepay_sum, "field 'tvPrepaySum'"), R.id.tv_prepay_sum, "field 'tvPrepaySum'");
        target.tvTopaySum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_topay_sum, "field 'tvTopaySum'"), R.id.tv_topay_sum, "field 'tvTopaySum'");
        View view1 = (View) finder.findRequiredView(source, R.id.btn_to_pay, "field 'btnToPay' and method 'onViewClicked'");
        target.btnToPay = (Button) finder.castView(view1, R.id.btn_to_pay, "field 'btnToPay'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvShowWalletMag = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_show_wallet_mag, "field 'tvShowWalletMag'"), R.id.tv_show_wallet_mag, "field 'tvShowWalletMag'");
        target.tvServiceNumSum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_service_num_sum, "field 'tvServiceNumSum'"), R.id.tv_service_num_sum, "field 'tvServiceNumSum'");
        target.tvBackOrder = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_back_order, "field 'tvBackOrder'"), R.id.tv_back_order, "field 'tvBackOrder'");
        View view2 = (View) finder.findRequiredView(source, R.id.tv_re_load_pic, "field 'tvReLoadPic' and method 'onViewClicked'");
        target.tvReLoadPic = (TextView) finder.castView(view2, R.id.tv_re_load_pic, "field 'tvReLoadPic'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = (View) finder.findRequiredView(source, R.id.iv_add_image_load, "field 'ivAddImageLoad' and method 'onViewClicked'");
        target.ivAddImageLoad = (ImageView) finder.castView(view3, R.id.iv_add_image_load, "field 'ivAddImageLoad'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // clPicture is the receipt-picture area that the activity makes visible only when a
        // picture has to be supplied for the orders.
        target.clPicture = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.cl_picture, "field 'clPicture'"), R.id.cl_picture, "field 'clPicture'");
        target.tv_cha = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cha, "field 'tv_cha'"), R.id.tv_cha, "field 'tv_cha'");
        target.tv_actual_pay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_actual_pay, "field 'tv_actual_pay'"), R.id.tv_actual_pay, "field 'tv_actual_pay'");
    }

    /**
     * Drops every view reference that bind stored, so the views can be released with the layout;
     * the target must not read these fields after this call.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.ivBack = null;
        target.tvRight = null;
        target.tvSize = null;
        target.tvSuggestSum = null;
        target.tvPrepaySum = null;
        target.tvTopaySum = null;
        target.btnToPay = null;
        target.tvShowWalletMag = null;
        target.tvServiceNumSum = null;
        target.tvBackOrder = null;
        target.tvReLoadPic = null;
        target.ivAddImageLoad = null;
        target.clPicture = null;
        target.tv_cha = null;
        target.tv_actual_pay = null;
    }
}
