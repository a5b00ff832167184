/*
 * Binds NewOilCardActivity's views and clicks. bind looks up each view id in source through the
 * ButterKnife Finder, casts it to the field's widget type and stores it on target. For 17 of the
 * views it also attaches a DebouncingOnClickListener that forwards to target.onClick, so one
 * switch on the view id handles every tap. unbind sets the same 44 fields back to null. bind must
 * run before the activity reads any field; after unbind every field reads as null.
 */
package com.talvelio.owner.ui.oilcard;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

public class NewOilCardActivity$$ViewBinder<T extends NewOilCardActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per binding of the activity: source is what the Finder searches, and target
     * receives the views. Every lookup uses findRequiredView, so a layout without one of these ids
     * makes binding fail instead of leaving a field null. The quoted description names the field,
     * and the handler when there is one, for that failure message.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each listener is attached right after its own
        // lookup, before view is reassigned, so each lookup/listener pair has to stay together in
        // this order.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        // castView checks the found view against the field's type, here TextView. A layout that
        // gives this id a different widget fails at this point, not later in the activity.
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // ButterKnife's debouncing listener lets one click through. It then ignores further
        // debounced clicks, on any view, until a posted runnable re-enables them, so a quick
        // double tap on back reaches onClick once. doClick passes the clicked view so onClick can
        // switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_card_type_show, "field 'tvCardTypeShow'");
        target.tvCardTypeShow = (TextView) finder.castView(view, R.id.tv_card_type_show, "field 'tvCardTypeShow'");
        // The electronic and physical mode boxes are CheckBoxes that also send clicks to onClick.
        // A CheckBox toggles its own checked state before its click listener runs, so onClick
        // always sees the state after the tap.
        view = (View) finder.findRequiredView(source, R.id.cb_elect_card, "field 'cbElectCard' and method 'onClick'");
        target.cbElectCard = (CheckBox) finder.castView(view, R.id.cb_elect_card, "field 'cbElectCard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.cb_elect_true, "field 'cbElectTrue' and method 'onClick'");
        target.cbElectTrue = (CheckBox) finder.castView(view, R.id.cb_elect_true, "field 'cbElectTrue'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_recharge_show, "field 'tvRechargeShow'");
        target.tvRechargeShow = (TextView) finder.castView(view, R.id.tv_recharge_show, "field 'tvRechargeShow'");
        // Field only; the activity attaches its amount text watcher to this box in onCreate.
        view = (View) finder.findRequiredView(source, R.id.et_recharge_money, "field 'etRechargeMoney'");
        target.etRechargeMoney = (EditText) finder.castView(view, R.id.et_recharge_money, "field 'etRechargeMoney'");
        // cbRead gets no click forwarding. Apart from direct taps, it is flipped by onClick when
        // tvRead is tapped.
        view = (View) finder.findRequiredView(source, R.id.cb_read, "field 'cbRead'");
        target.cbRead = (CheckBox) finder.castView(view, R.id.cb_read, "field 'cbRead'");
        view = (View) finder.findRequiredView(source, R.id.tv_pay_money, "field 'tvPayMoney'");
        target.tvPayMoney = (TextView) finder.castView(view, R.id.tv_pay_money, "field 'tvPayMoney'");
        // The pay button's click leads to onClick and from there to the form checks and the
        // password dialog.
        view = (View) finder.findRequiredView(source, R.id.btn_pay_sure, "field 'btnPaySure' and method 'onClick'");
        target.btnPaySure = (Button) finder.castView(view, R.id.btn_pay_sure, "field 'btnPaySure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The three card-type boxes forward to onClick. There at most one stays checked, and the
        // package slots are refilled from the chosen type's list.
        view = (View) finder.findRequiredView(source, R.id.cb_qiaopai, "field 'cbQiaopai' and method 'onClick'");
        target.cbQiaopai = (CheckBox) finder.castView(view, R.id.cb_qiaopai, "field 'cbQiaopai'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.cb_zshihua, "field 'cbZshihua' and method 'onClick'");
        target.cbZshihua = (CheckBox) finder.castView(view, R.id.cb_zshihua, "field 'cbZshihua'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.cb_zshiyou, "field 'cbZshiyou' and method 'onClick'");
        target.cbZshiyou = (CheckBox) finder.castView(view, R.id.cb_zshiyou, "field 'cbZshiyou'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_return_choose, "field 'tvReturnChoose'");
        target.tvReturnChoose = (TextView) finder.castView(view, R.id.tv_return_choose, "field 'tvReturnChoose'");
        view = (View) finder.findRequiredView(source, R.id.cl_true, "field 'clTrue'");
        target.clTrue = (ConstraintLayout) finder.castView(view, R.id.cl_true, "field 'clTrue'");
        // Minus and plus both forward to onClick, which keeps the card count at 1 or more and
        // reprices a picked package.
        view = (View) finder.findRequiredView(source, R.id.btn_reduce, "field 'btnReduce' and method 'onClick'");
        target.btnReduce = (Button) finder.castView(view, R.id.btn_reduce, "field 'btnReduce'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
        target.tvNum = (TextView) finder.castView(view, R.id.tv_num, "field 'tvNum'");
        view = (View) finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
        target.btnAdd = (Button) finder.castView(view, R.id.btn_add, "field 'btnAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // scrollView and clElect are shown alternately when onClick switches between physical and
        // electronic mode.
        view = (View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = (View) finder.findRequiredView(source, R.id.cl_elect, "field 'clElect'");
        target.clElect = (ConstraintLayout) finder.castView(view, R.id.cl_elect, "field 'clElect'");
        view = (View) finder.findRequiredView(source, R.id.tv_show_num, "field 'tvShowNum'");
        target.tvShowNum = (TextView) finder.castView(view, R.id.tv_show_num, "field 'tvShowNum'");
        view = (View) finder.findRequiredView(source, R.id.tv_show_reduce_money, "field 'tvShowReduceMoney'");
        target.tvShowReduceMoney = (TextView) finder.castView(view, R.id.tv_show_reduce_money, "field 'tvShowReduceMoney'");
        view = (View) finder.findRequiredView(source, R.id.tv_card_type, "field 'tvCardType'");
        target.tvCardType = (TextView) finder.castView(view, R.id.tv_card_type, "field 'tvCardType'");
        view = (View) finder.findRequiredView(source, R.id.tv_read, "field 'tvRead' and method 'onClick'");
        target.tvRead = (TextView) finder.castView(view, R.id.tv_read, "field 'tvRead'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // cb1 to cb6 get no click forwarding. The activity reacts to their checked changes in
        // onCheckedChanged and clears their click listeners in onCreate.
        view = (View) finder.findRequiredView(source, R.id.cb_1, "field 'cb1'");
        target.cb1 = (CheckBox) finder.castView(view, R.id.cb_1, "field 'cb1'");
        view = (View) finder.findRequiredView(source, R.id.cb_2, "field 'cb2'");
        target.cb2 = (CheckBox) finder.castView(view, R.id.cb_2, "field 'cb2'");
        view = (View) finder.findRequiredView(source, R.id.cb_3, "field 'cb3'");
        target.cb3 = (CheckBox) finder.castView(view, R.id.cb_3, "field 'cb3'");
        view = (View) finder.findRequiredView(source, R.id.cb_4, "field 'cb4'");
        target.cb4 = (CheckBox) finder.castView(view, R.id.cb_4, "field 'cb4'");
        view = (View) finder.findRequiredView(source, R.id.cb_5, "field 'cb5'");
        target.cb5 = (CheckBox) finder.castView(view, R.id.cb_5, "field 'cb5'");
        view = (View) finder.findRequiredView(source, R.id.cb_6, "field 'cb6'");
        target.cb6 = (CheckBox) finder.castView(view, R.id.cb_6, "field 'cb6'");
        view = (View) finder.findRequiredView(source, R.id.tv_null, "field 'tvNull'");
        target.tvNull = (TextView) finder.castView(view, R.id.tv_null, "field 'tvNull'");
        // The rlNull overlay forwards taps so onClick can request the card types again.
        view = (View) finder.findRequiredView(source, R.id.rl_null, "field 'rlNull' and method 'onClick'");
        target.rlNull = (RelativeLayout) finder.castView(view, R.id.rl_null, "field 'rlNull'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_1, "field 'tv1'");
        target.tv1 = (TextView) finder.castView(view, R.id.tv_1, "field 'tv1'");
        // Each slot container, ll1 to ll6, forwards taps. onClick flips the matching cb1 to cb6,
        // which in turn fires the activity's checked-change handler.
        view = (View) finder.findRequiredView(source, R.id.ll_1, "field 'll1' and method 'onClick'");
        target.ll1 = (LinearLayout) finder.castView(view, R.id.ll_1, "field 'll1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_2, "field 'tv2'");
        target.tv2 = (TextView) finder.castView(view, R.id.tv_2, "field 'tv2'");
        view = (View) finder.findRequiredView(source, R.id.ll_2, "field 'll2' and method 'onClick'");
        target.ll2 = (LinearLayout) finder.castView(view, R.id.ll_2, "field 'll2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_3, "field 'tv3'");
        target.tv3 = (TextView) finder.castView(view, R.id.tv_3, "field 'tv3'");
        view = (View) finder.findRequiredView(source, R.id.ll_3, "field 'll3' and method 'onClick'");
        target.ll3 = (LinearLayout) finder.castView(view, R.id.ll_3, "field 'll3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_4, "field 'tv4'");
        target.tv4 = (TextView) finder.castView(view, R.id.tv_4, "field 'tv4'");
        view = (View) finder.findRequiredView(source, R.id.ll_4, "field 'll4' and method 'onClick'");
        target.ll4 = (LinearLayout) finder.castView(view, R.id.ll_4, "field 'll4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_5, "field 'tv5'");
        target.tv5 = (TextView) finder.castView(view, R.id.tv_5, "field 'tv5'");
        view = (View) finder.findRequiredView(source, R.id.ll_5, "field 'll5' and method 'onClick'");
        target.ll5 = (LinearLayout) finder.castView(view, R.id.ll_5, "field 'll5'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_6, "field 'tv6'");
        target.tv6 = (TextView) finder.castView(view, R.id.tv_6, "field 'tv6'");
        view = (View) finder.findRequiredView(source, R.id.ll_6, "field 'll6' and method 'onClick'");
        target.ll6 = (LinearLayout) finder.castView(view, R.id.ll_6, "field 'll6'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Drops every view reference that bind stored, so the activity holds no views afterwards.
     * Listeners attached in bind stay on the views; only the fields are cleared.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.ivBack = null;
        target.tvCardTypeShow = null;
        target.cbElectCard = null;
        target.cbElectTrue = null;
        target.tvRechargeShow = null;
        target.etRechargeMoney = null;
        target.cbRead = null;
        target.tvPayMoney = null;
        target.btnPaySure = null;
        target.cbQiaopai = null;
        target.cbZshihua = null;
        target.cbZshiyou = null;
        target.tvReturnChoose = null;
        target.clTrue = null;
        target.btnReduce = null;
        target.tvNum = null;
        target.btnAdd = null;
        target.scrollView = null;
        target.clElect = null;
        target.tvShowNum = null;
        target.tvShowReduceMoney = null;
        target.tvCardType = null;
        target.tvRead = null;
        target.cb1 = null;
        target.cb2 = null;
        target.cb3 = null;
        target.cb4 = null;
        target.cb5 = null;
        target.cb6 = null;
        target.tvNull = null;
        target.rlNull = null;
        target.tv1 = null;
        target.ll1 = null;
        target.tv2 = null;
        target.ll2 = null;
        target.tv3 = null;
        target.ll3 = null;
        target.tv4 = null;
        target.ll4 = null;
        target.tv5 = null;
        target.ll5 = null;
        target.tv6 = null;
        target.ll6 = null;
    }
}
