/*
 * Connects FeedbackActivity's view fields to the inflated layout and sends clicks on the back icon
 * and the submit button to its onViewClicked handler. bind must run before the activity touches
 * any of these fields, and unbind clears them afterward.
 */
package com.talvelio.owner.ui.usercenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

/**
 * ButterKnife binder for FeedbackActivity; the generic bound lets the same binder serve subclasses
 * of the activity.
 */
public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // 通过Finder绑定控件，绑定了id为tv_title的控件，会给target的tvTitle赋值
        target.tvTitle = finder.castView(finder.<View>findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        // Reused for the two views that get both a field and a click listener, so the listener
        // goes on the same view instance that was stored in the field.
        View view;
        // 绑定了id为iv_back的控件，会给target的ivBack赋值
        view = finder.<View>findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // 给绑定的控件添加点击事件，会回调到target的onViewClicked方法
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // findRequiredView throws if the id is missing from the layout, and the message names the
        // field, so a renamed layout id fails at bind time rather than as a later null access.
        target.tvRemainNum = finder.castView(finder.<View>findRequiredView(source, R.id.tv_remain_num, "field 'tvRemainNum'"), R.id.tv_remain_num, "field 'tvRemainNum'");
        target.etSuggest = finder.castView(finder.<View>findRequiredView(source, R.id.et_suggest, "field 'etSuggest'"), R.id.et_suggest, "field 'etSuggest'");
        target.rvSuggestImg = finder.castView(finder.<View>findRequiredView(source, R.id.rv_suggest_img, "field 'rvSuggestImg'"), R.id.rv_suggest_img, "field 'rvSuggestImg'");
        target.etPhoneNum = finder.castView(finder.<View>findRequiredView(source, R.id.et_phone_num, "field 'etPhoneNum'"), R.id.et_phone_num, "field 'etPhoneNum'");
        view = finder.<View>findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        // 给绑定的控件添加点击事件，会回调到target的onViewClicked方法
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind assigned; unbind does not remove the click listeners that
        // bind attached to the views.
        target.tvTitle = null;
        target.ivBack = null;
        target.tvRemainNum = null;
        target.etSuggest = null;
        target.rvSuggestImg = null;
        target.etPhoneNum = null;
        target.btnSubmit = null;
    }
}
