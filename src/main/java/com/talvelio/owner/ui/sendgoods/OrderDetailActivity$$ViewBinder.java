/*
 * Binds the order detail screen's views to the fields of an OrderDetailActivity (or subclass) and
 * releases them again. bind looks up each view by resource id in the given source, checks its
 * type, and stores it in the matching package-visible field of the target. unbind sets those same
 * 29 fields back to null. bind has to run before any code in the activity uses the fields, and
 * nothing may use them after unbind.
 */
package com.talvelio.owner.ui.sendgoods;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvelio.owner.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of lines finds a required view and then casts it. If a view is absent from the
     * layout, or is not of the declared widget type, ButterKnife throws, and the quoted "field
     * '...'" text names the field in the error message. Binding stops at the first failure, so any
     * fields after that one stay unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference is reused for every lookup. It only ever holds the view that was
        // just found, before the cast stores it in the target.
        View view;
        // Title and back icon of the toolbar; the activity passes both to setToolBar.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // Bound like the other views, but the activity shown here never reads tvRight.
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
        target.tvOrderNumber = (TextView) finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
        // The scroll view's height is later reduced in the activity's onStart by the height of
        // clTvPrepay, so both of these must be bound first.
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = (NestedScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
        // Declared as a TextView even though the id and field name suggest a button. The cast must
        // match the widget type used in the layout.
        view = finder.findRequiredView(source, R.id.btn_cancel_order, "field 'btnCancelOrder'");
        target.btnCancelOrder = (TextView) finder.castView(view, R.id.btn_cancel_order, "field 'btnCancelOrder'");
        view = finder.findRequiredView(source, R.id.tv_start_city, "field 'tvStartCity'");
        target.tvStartCity = (TextView) finder.castView(view, R.id.tv_start_city, "field 'tvStartCity'");
        view = finder.findRequiredView(source, R.id.tv_end_city, "field 'tvEndCity'");
        target.tvEndCity = (TextView) finder.castView(view, R.id.tv_end_city, "field 'tvEndCity'");
        view = finder.findRequiredView(source, R.id.tv_receive_name, "field 'tvReceiveName'");
        target.tvReceiveName = (TextView) finder.castView(view, R.id.tv_receive_name, "field 'tvReceiveName'");
        view = finder.findRequiredView(source, R.id.tv_receive_address, "field 'tvReceiveAddress'");
        target.tvReceiveAddress = (TextView) finder.castView(view, R.id.tv_receive_address, "field 'tvReceiveAddress'");
        view = finder.findRequiredView(source, R.id.tv_send_address, "field 'tvSendAddress'");
        target.tvSendAddress = (TextView) finder.castView(view, R.id.tv_send_address, "field 'tvSendAddress'");
        view = finder.findRequiredView(source, R.id.tv_send_name, "field 'tvSendName'");
        target.tvSendName = (TextView) finder.castView(view, R.id.tv_send_name, "field 'tvSendName'");
        // Two ImageButtons. The activity uses them to open a dial dialog for the receiver and for
        // the sender.
        view = finder.findRequiredView(source, R.id.ib_call_receive_phone, "field 'ibCallReceivePhone'");
        target.ibCallReceivePhone = (ImageButton) finder.castView(view, R.id.ib_call_receive_phone, "field 'ibCallReceivePhone'");
        view = finder.findRequiredView(source, R.id.ib_call_send_phone, "field 'ibCallSendPhone'");
        target.ibCallSendPhone = (ImageButton) finder.castView(view, R.id.ib_call_send_phone, "field 'ibCallSendPhone'");
        view = finder.findRequiredView(source, R.id.tv_order_category, "field 'tvOrderCategory'");
        target.tvOrderCategory = (TextView) finder.castView(view, R.id.tv_order_category, "field 'tvOrderCategory'");
        view = finder.findRequiredView(source, R.id.tv_load_true_number, "field 'tvLoadTrueNumber'");
        target.tvLoadTrueNumber = (TextView) finder.castView(view, R.id.tv_load_true_number, "field 'tvLoadTrueNumber'");
        view = finder.findRequiredView(source, R.id.tv_run_price, "field 'tvRunPrice'");
        target.tvRunPrice = (TextView) finder.castView(view, R.id.tv_run_price, "field 'tvRunPrice'");
        view = finder.findRequiredView(source, R.id.tv_order_remark, "field 'tvOrderRemark'");
        target.tvOrderRemark = (TextView) finder.castView(view, R.id.tv_order_remark, "field 'tvOrderRemark'");
        view = finder.findRequiredView(source, R.id.tv_pick_time, "field 'tvPickTime'");
        target.tvPickTime = (TextView) finder.castView(view, R.id.tv_pick_time, "field 'tvPickTime'");
        view = finder.findRequiredView(source, R.id.tv_loading_time, "field 'tvLoadingTime'");
        target.tvLoadingTime = (TextView) finder.castView(view, R.id.tv_loading_time, "field 'tvLoadingTime'");
        view = finder.findRequiredView(source, R.id.tv_arrive_time, "field 'tvArriveTime'");
        target.tvArriveTime = (TextView) finder.castView(view, R.id.tv_arrive_time, "field 'tvArriveTime'");
        view = finder.findRequiredView(source, R.id.tv_loading_price, "field 'tvLoadingPrice'");
        target.tvLoadingPrice = (TextView) finder.castView(view, R.id.tv_loading_price, "field 'tvLoadingPrice'");
        // This resource id uses mixed case and differs in spelling from its field. A rename in the
        // layout must be matched here exactly, or the lookup fails.
        view = finder.findRequiredView(source, R.id.tv_unLoading_Price, "field 'tvUnLoadingPrice'");
        target.tvUnLoadingPrice = (TextView) finder.castView(view, R.id.tv_unLoading_Price, "field 'tvUnLoadingPrice'");
        view = finder.findRequiredView(source, R.id.tv_order_state, "field 'tvOrderState'");
        target.tvOrderState = (TextView) finder.castView(view, R.id.tv_order_state, "field 'tvOrderState'");
        view = finder.findRequiredView(source, R.id.tv_prepay_freight, "field 'tvPrepayFreight'");
        target.tvPrepayFreight = (TextView) finder.castView(view, R.id.tv_prepay_freight, "field 'tvPrepayFreight'");
        // The prepay fee row, the fee input and the prepay container are shown or hidden together
        // by the activity, depending on the order state and on whether the analysis detail screen
        // is in the stack.
        view = finder.findRequiredView(source, R.id.ll_prepay_fee, "field 'llPrepayFee'");
        target.llPrepayFee = (LinearLayout) finder.castView(view, R.id.ll_prepay_fee, "field 'llPrepayFee'");
        view = finder.findRequiredView(source, R.id.et_input_fee, "field 'etInputFee'");
        target.etInputFee = (EditText) finder.castView(view, R.id.et_input_fee, "field 'etInputFee'");
        // The id cl_tv_pre maps to the field clTvPrepay; the id and the field name do not follow
        // the same pattern.
        view = finder.findRequiredView(source, R.id.cl_tv_pre, "field 'clTvPrepay'");
        target.clTvPrepay = (ConstraintLayout) finder.castView(view, R.id.cl_tv_pre, "field 'clTvPrepay'");
        // This is the last binding; its text view acts as the copy-order-number control.
        view = finder.findRequiredView(source, R.id.tv_copy_goodno, "field 'tvCopyGoodno'");
        target.tvCopyGoodno = (TextView) finder.castView(view, R.id.tv_copy_goodno, "field 'tvCopyGoodno'");
    }

    /**
     * Clears every reference that bind set, in the same order, so the activity stops holding the
     * view hierarchy. Any field access after this point gets null.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.ivBack = null;
        target.tvRight = null;
        target.tvOrderNumber = null;
        target.scrollView = null;
        target.btnCancelOrder = null;
        target.tvStartCity = null;
        target.tvEndCity = null;
        target.tvReceiveName = null;
        target.tvReceiveAddress = null;
        target.tvSendAddress = null;
        target.tvSendName = null;
        target.ibCallReceivePhone = null;
        target.ibCallSendPhone = null;
        target.tvOrderCategory = null;
        target.tvLoadTrueNumber = null;
        target.tvRunPrice = null;
        target.tvOrderRemark = null;
        target.tvPickTime = null;
        target.tvLoadingTime = null;
        target.tvArriveTime = null;
        target.tvLoadingPrice = null;
        target.tvUnLoadingPrice = null;
        target.tvOrderState = null;
        target.tvPrepayFreight = null;
        target.llPrepayFee = null;
        target.etInputFee = null;
        target.clTvPrepay = null;
        target.tvCopyGoodno = null;
    }
}
