/*
 * Connects LingDanDetailActivity's view fields and click handling to its layout. bind looks up
 * each view by id in source, casts it to the type of its field, and stores it on target. For the
 * clickable views, bind also installs a listener that passes the click to target.onViewClicked,
 * which picks the action by view id. unbind only sets the same fields back to null, so the
 * activity's view code has to run between the two calls.
 */
package com.talvelio.owner.ui.lingdan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

/**
 * T is bounded by LingDanDetailActivity so bind can write the activity's package-private view
 * fields directly. Those writes only compile while this class stays in the activity's package.
 */
public class LingDanDetailActivity$$ViewBinder<T extends LingDanDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView throws if the id is not found in source. castView throws if the found
     * view's class doesn't fit the field type. In both cases the quoted description names the
     * field in the error message. target is final so every anonymous listener below can capture
     * it.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Holds the view for the clickable id being handled, so the same instance gets both the
        // field assignment and the listener.
        View view;
        // Plain fields get one lookup and one cast and no listener. The activity only fills these
        // views, reads them, or shows and hides them.
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
        // The description names the method as well, so a missing tv_right reports both the field
        // and the handler that depends on it.
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
        // debounced, so a quick double tap on these views reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            // doClick receives the clicked view. Every listener in bind calls the same
            // onViewClicked, which switches on that view's id.
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDriverName = finder.castView(finder.findRequiredView(source, R.id.tv_driver_name, "field 'tvDriverName'"), R.id.tv_driver_name, "field 'tvDriverName'");
        target.tvVehNum = finder.castView(finder.findRequiredView(source, R.id.tv_veh_num, "field 'tvVehNum'"), R.id.tv_veh_num, "field 'tvVehNum'");
        target.tvFromName = finder.castView(finder.findRequiredView(source, R.id.tv_from_name, "field 'tvFromName'"), R.id.tv_from_name, "field 'tvFromName'");
        target.tvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        target.tvArriveTime = finder.castView(finder.findRequiredView(source, R.id.tv_arrive_time, "field 'tvArriveTime'"), R.id.tv_arrive_time, "field 'tvArriveTime'");
        target.llArriveTime = finder.castView(finder.findRequiredView(source, R.id.ll_arrive_time, "field 'llArriveTime'"), R.id.ll_arrive_time, "field 'llArriveTime'");
        target.tvSuggestPrice = finder.castView(finder.findRequiredView(source, R.id.tv_suggest_price, "field 'tvSuggestPrice'"), R.id.tv_suggest_price, "field 'tvSuggestPrice'");
        target.etPayMoney = finder.castView(finder.findRequiredView(source, R.id.et_pay_money, "field 'etPayMoney'"), R.id.et_pay_money, "field 'etPayMoney'");
        target.llTruePay = finder.castView(finder.findRequiredView(source, R.id.ll_true_pay, "field 'llTruePay'"), R.id.ll_true_pay, "field 'llTruePay'");
        target.tvReason = finder.castView(finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'"), R.id.tv_reason, "field 'tvReason'");
        target.llOverTip = finder.castView(finder.findRequiredView(source, R.id.ll_over_tip, "field 'llOverTip'"), R.id.ll_over_tip, "field 'llOverTip'");
        view = finder.findRequiredView(source, R.id.btn_pay_cancel, "field 'btnPayCancel' and method 'onViewClicked'");
        target.btnPayCancel = finder.castView(view, R.id.btn_pay_cancel, "field 'btnPayCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
        target.btnComplete = finder.castView(view, R.id.btn_complete, "field 'btnComplete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'onViewClicked'");
        target.tvCancelOrder = finder.castView(view, R.id.tv_cancel_order, "field 'tvCancelOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_pre_pay, "field 'tvPrePay' and method 'onViewClicked'");
        target.tvPrePay = finder.castView(view, R.id.tv_pre_pay, "field 'tvPrePay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llSuggest = finder.castView(finder.findRequiredView(source, R.id.ll_suggest, "field 'llSuggest'"), R.id.ll_suggest, "field 'llSuggest'");
        target.tvPrepayOil = finder.castView(finder.findRequiredView(source, R.id.tv_prepay_oil, "field 'tvPrepayOil'"), R.id.tv_prepay_oil, "field 'tvPrepayOil'");
        target.llPrepayOil = finder.castView(finder.findRequiredView(source, R.id.ll_prepay_oil, "field 'llPrepayOil'"), R.id.ll_prepay_oil, "field 'llPrepayOil'");
        target.llPay = finder.castView(finder.findRequiredView(source, R.id.ll_pay, "field 'llPay'"), R.id.ll_pay, "field 'llPay'");
        target.llPic = finder.castView(finder.findRequiredView(source, R.id.ll_pic, "field 'llPic'"), R.id.ll_pic, "field 'llPic'");
        target.tvOrderNumber = finder.castView(finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'"), R.id.tv_order_number, "field 'tvOrderNumber'");
        view = finder.findRequiredView(source, R.id.tv_copy_goodno, "field 'tvCopyGoodno' and method 'onViewClicked'");
        target.tvCopyGoodno = finder.castView(view, R.id.tv_copy_goodno, "field 'tvCopyGoodno'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAgentNamePhone = finder.castView(finder.findRequiredView(source, R.id.tv_agent_name_phone, "field 'tvAgentNamePhone'"), R.id.tv_agent_name_phone, "field 'tvAgentNamePhone'");
        target.textView2 = finder.castView(finder.findRequiredView(source, R.id.textView2, "field 'textView2'"), R.id.textView2, "field 'textView2'");
        target.llAgent = finder.castView(finder.findRequiredView(source, R.id.ll_agent, "field 'llAgent'"), R.id.ll_agent, "field 'llAgent'");
        target.tvCreateOrderPrice = finder.castView(finder.findRequiredView(source, R.id.tv_create_order_price, "field 'tvCreateOrderPrice'"), R.id.tv_create_order_price, "field 'tvCreateOrderPrice'");
        target.llCreateOrderPrice = finder.castView(finder.findRequiredView(source, R.id.ll_create_order_price, "field 'llCreateOrderPrice'"), R.id.ll_create_order_price, "field 'llCreateOrderPrice'");
        target.tvPayState = finder.castView(finder.findRequiredView(source, R.id.tv_pay_state, "field 'tvPayState'"), R.id.tv_pay_state, "field 'tvPayState'");
        target.llPayState = finder.castView(finder.findRequiredView(source, R.id.ll_pay_state, "field 'llPayState'"), R.id.ll_pay_state, "field 'llPayState'");
        target.tvPayTime = finder.castView(finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'"), R.id.tv_pay_time, "field 'tvPayTime'");
        target.llPayTime = finder.castView(finder.findRequiredView(source, R.id.ll_pay_time, "field 'llPayTime'"), R.id.ll_pay_time, "field 'llPayTime'");
        target.tvLoadTime = finder.castView(finder.findRequiredView(source, R.id.tv_load_time, "field 'tvLoadTime'"), R.id.tv_load_time, "field 'tvLoadTime'");
        // ll_load_time gets the same forwarding listener here.
        // LingDanDetailActivity.onSuccessGetData clears it with setOnClickListener(null), and only
        // setUnload attaches one again, so this listener lasts only until the first successful
        // detail fetch.
        view = finder.findRequiredView(source, R.id.ll_load_time, "field 'llLoadTime' and method 'onViewClicked'");
        target.llLoadTime = finder.castView(view, R.id.ll_load_time, "field 'llLoadTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPreMoneyRun = finder.castView(finder.findRequiredView(source, R.id.tv_pre_money_run, "field 'tvPreMoneyRun'"), R.id.tv_pre_money_run, "field 'tvPreMoneyRun'");
        target.llPrePayRun = finder.castView(finder.findRequiredView(source, R.id.ll_pre_pay_run, "field 'llPrePayRun'"), R.id.ll_pre_pay_run, "field 'llPrePayRun'");
        // btn_pay_cancel1 reaches the same onViewClicked case as btn_pay_cancel.
        // LingDanDetailActivity.toPay shows one or the other depending on the oil-card setting.
        view = finder.findRequiredView(source, R.id.btn_pay_cancel1, "field 'btnPayCancel1' and method 'onViewClicked'");
        target.btnPayCancel1 = finder.castView(view, R.id.btn_pay_cancel1, "field 'btnPayCancel1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The activity passes this RecyclerView to Adapter.init as the container for its picture
        // grid.
        target.rvLoad = finder.castView(finder.findRequiredView(source, R.id.rv_load, "field 'rvLoad'"), R.id.rv_load, "field 'rvLoad'");
        target.tvPayOil = finder.castView(finder.findRequiredView(source, R.id.tv_pay_oil, "field 'tvPayOil'"), R.id.tv_pay_oil, "field 'tvPayOil'");
        target.llPayOil = finder.castView(finder.findRequiredView(source, R.id.ll_pay_oil, "field 'llPayOil'"), R.id.ll_pay_oil, "field 'llPayOil'");
        target.tvRemark = finder.castView(finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'"), R.id.tv_remark, "field 'tvRemark'");
        target.tvYa = finder.castView(finder.findRequiredView(source, R.id.tv_ya, "field 'tvYa'"), R.id.tv_ya, "field 'tvYa'");
        // Field names are used exactly as written, snake_case included. Renaming a field in the
        // activity means changing it here in the assignment, in the description, and in unbind.
        target.tv_order_state = finder.castView(finder.findRequiredView(source, R.id.tv_order_state, "field 'tv_order_state'"), R.id.tv_order_state, "field 'tv_order_state'");
        target.llYa = finder.castView(finder.findRequiredView(source, R.id.ll_ya, "field 'llYa'"), R.id.ll_ya, "field 'llYa'");
        target.tv_distance = finder.castView(finder.findRequiredView(source, R.id.tv_distance, "field 'tv_distance'"), R.id.tv_distance, "field 'tv_distance'");
        target.tv_send_address = finder.castView(finder.findRequiredView(source, R.id.tv_send_address, "field 'tv_send_address'"), R.id.tv_send_address, "field 'tv_send_address'");
        target.tv_end_address = finder.castView(finder.findRequiredView(source, R.id.tv_end_address, "field 'tv_end_address'"), R.id.tv_end_address, "field 'tv_end_address'");
    }

    /**
     * Only nulls the fields assigned in bind. The click listeners set there stay attached to the
     * views, and any activity code that runs afterwards sees null fields.
     */
    @Override public void unbind(T target) {
        target.tvTitle = null;
        target.ivBack = null;
        target.tvRight = null;
        target.tvDriverName = null;
        target.tvVehNum = null;
        target.tvFromName = null;
        target.tvPrice = null;
        target.tvArriveTime = null;
        target.llArriveTime = null;
        target.tvSuggestPrice = null;
        target.etPayMoney = null;
        target.llTruePay = null;
        target.tvReason = null;
        target.llOverTip = null;
        target.btnPayCancel = null;
        target.btnSubmit = null;
        target.btnComplete = null;
        target.tvCancelOrder = null;
        target.tvPrePay = null;
        target.llSuggest = null;
        target.tvPrepayOil = null;
        target.llPrepayOil = null;
        target.llPay = null;
        target.llPic = null;
        target.tvOrderNumber = null;
        target.tvCopyGoodno = null;
        target.tvAgentNamePhone = null;
        target.textView2 = null;
        target.llAgent = null;
        target.tvCreateOrderPrice = null;
        target.llCreateOrderPrice = null;
        target.tvPayState = null;
        target.llPayState = null;
        target.tvPayTime = null;
        target.llPayTime = null;
        target.tvLoadTime = null;
        target.llLoadTime = null;
        target.tvPreMoneyRun = null;
        target.llPrePayRun = null;
        target.btnPayCancel1 = null;
        target.rvLoad = null;
        target.tvPayOil = null;
        target.llPayOil = null;
        target.tvRemark = null;
        target.tvYa = null;
        target.tv_order_state = null;
        target.llYa = null;
        target.tv_distance = null;
        target.tv_send_address = null;
        target.tv_end_address = null;
    }
}
