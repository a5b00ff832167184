/*
 * Click listener for an order row's state action, which acts on the order according to its state.
 * onClick packages the call as a join point, and onClickAdvice takes the clicked view from it,
 * reads the @SingleClick interval from onClick and drops fast repeat taps through XClickUtil. Only
 * after that does onClick_aroundBody0 run. The listener keeps the row's adapter, to reach the
 * fragment, and the order itself.
 */
package com.talvelio.owner.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.ui.paymoneydriver.SingleOrderPayActivity;
import com.talvelio.owner.utils.singclick.SingleClick;
import com.talvelio.owner.utils.singclick.SingleClickAspect;
import com.talvelio.owner.utils.singclick.XClickUtil;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class OrderListStateActionListener implements View.OnClickListener {

    /**
     * Built once in the static initializer and shared by every instance to describe onClick's
     * execution.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    OrderListStateActionListener(OrderListFragment.Adapter adapter, LybOrder item) {
        this.adapter = adapter;
        this.item = item;
    }

    private static final void onClick_aroundBody0(OrderListStateActionListener listener, View view, JoinPoint joinPoint) {
        Intent intent;
        // A cancelled payment deletes the order, an order to pay or one whose payment awaits review
        // opens the single-order pay screen, and any other state does nothing.
        switch (listener.item.getState()) {
            case OrderListFragment.PAY_CANCLE:
                listener.adapter.getFragment().deleteOrder(listener.item);
                return;

            // PAY falls through to PAY_CHECK, so both states open the pay screen; the last case
            // ends the switch without a break.
            case OrderListFragment.PAY:
            case OrderListFragment.PAY_CHECK:
                intent = new Intent();
                // A missing actual price is filled from the suggested fee on the order object
                // itself. The pay screen gets a price even when none was set, and the row's item
                // keeps that value afterwards.
                if (listener.item.getActuaPrice() == null) {
                    listener.item.setActuaPrice(listener.item.getSuggestFee());
                }
                intent.putExtra("SingleOrderPayActivity", listener.item);
                intent.setClass(listener.adapter.getFragment().getContext(), SingleOrderPayActivity.class);
                listener.adapter.getFragment().startActivity(intent);
        }
    }


    private static void ajc$preClinit() {
        Factory factory = new Factory("OrderListFragment.java", OrderListStateActionListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talvelio.owner.ui.fragment.OrderListStateActionListener", "android.view.View", "v", "", "void"), 885);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this,this,v);// 需要执行的方法前面和后面插入的逻辑
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        onClickAdvice(this,v, joinPoint,
                aspect,(ProceedingJoinPoint)joinPoint);
    }

    /**
     * joinPoint1 is the same object as joinPoint, cast to ProceedingJoinPoint. Its only argument
     * is the clicked view, so the loop finds v, and a null v ends the click here.
     */
    private static final void onClickAdvice(OrderListStateActionListener listener, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint joinPoint1) {
        android.view.View view = null;
        //获取第一个View参数
        for (Object arg: joinPoint1.getArgs()) {
            if (arg instanceof android.view.View) {
                view = (android.view.View) arg;
                break;
            }
        }
        if (view == null) {
            return;
        }
        MethodSignature signature = (MethodSignature) joinPoint1.getSignature();
        Method method = signature.getMethod();
        if (!method.isAnnotationPresent(SingleClick.class)) {
            return;
        }
        //获取注解实例
        SingleClick singleClick = method.getAnnotation(SingleClick.class);
        // The per-view check uses the annotation's value. A true result drops the tap, so one
        // burst of taps cannot delete the order or open the pay screen twice.
        if (XClickUtil.isFastDoubleClick(view, singleClick.value())) {
            //如果是快速点击
            return;
        } else {
            onClick_aroundBody0(listener,v,joinPoint1);
        }

    }

    final LybOrder item;

    final OrderListFragment.Adapter adapter;
}
