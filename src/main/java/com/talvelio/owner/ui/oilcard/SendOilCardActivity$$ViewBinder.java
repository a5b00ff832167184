/*
 * Connects SendOilCardActivity's view fields to the views of its inflated layout and routes two of
 * its clicks back to it. bind looks up each view by id in source, casts it to the field's type and
 * stores it on target. The back icon and the send button also get a debouncing listener that calls
 * target.onClick. unbind clears the same eleven fields, so it is meant to follow bind.
 */
package com.talvelio.owner.ui.oilcard;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class SendOilCardActivity$$ViewBinder<T extends SendOilCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field and method from this description string, when the
    // id is not in the layout, so a layout missing any of these ids breaks the activity at bind
    // time.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener ignores clicks that arrive before the main thread re-enables it, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCardNo = finder.castView(finder.findRequiredView(source, R.id.tv_card_no, "field 'tvCardNo'"), R.id.tv_card_no, "field 'tvCardNo'");
    target.tvCardMoney = finder.castView(finder.findRequiredView(source, R.id.tv_card_money, "field 'tvCardMoney'"), R.id.tv_card_money, "field 'tvCardMoney'");
    target.tvCardNum = finder.castView(finder.findRequiredView(source, R.id.tv_card_num, "field 'tvCardNum'"), R.id.tv_card_num, "field 'tvCardNum'");
    target.tvCardMoneyTrue = finder.castView(finder.findRequiredView(source, R.id.tv_card_money_true, "field 'tvCardMoneyTrue'"), R.id.tv_card_money_true, "field 'tvCardMoneyTrue'");
    target.etName = finder.castView(finder.findRequiredView(source, R.id.et_name, "field 'etName'"), R.id.et_name, "field 'etName'");
    target.etPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
    target.etMoney = finder.castView(finder.findRequiredView(source, R.id.et_money, "field 'etMoney'"), R.id.et_money, "field 'etMoney'");
    target.etRemark = finder.castView(finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'"), R.id.et_remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewBg is stored as a plain View without a cast; setMsg only changes its background.
    target.viewBg = finder.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
  }

  /**
   * Nulls every field that bind set; the click listeners already attached to the views are not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvCardNo = null;
    target.tvCardMoney = null;
    target.tvCardNum = null;
    target.tvCardMoneyTrue = null;
    target.etName = null;
    target.etPhone = null;
    target.etMoney = null;
    target.etRemark = null;
    target.btnSend = null;
    target.viewBg = null;
  }
}
