/*
 * Click listener for an order row's pay-amount control: a tap passes the single-click check and
 * then asks the fragment to change that order's payment. onClick builds a join point that carries
 * this listener and the clicked view, then hands it to onClickAdvice. The advice finds the view,
 * reads the @SingleClick value from the onClick method and drops the tap when XClickUtil reports a
 * fast repeat. Otherwise onClick_aroundBody0 does the actual work.
 */
package com.talvelio.owner.ui.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.utils.singclick.SingleClick;
import com.talvelio.owner.utils.singclick.SingleClickAspect;
import com.talvelio.owner.utils.singclick.XClickUtil;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class OrderListPayMoneyListener implements View.OnClickListener {
  /**
   * Static description of onClick's execution, filled once by the class initializer and reused for
   * every click.
   */
  private static JoinPoint.StaticPart ajc$tjp_0 = null;
  
  static {
      ajc$preClinit();
  }
  
  OrderListPayMoneyListener(OrderListFragment.Adapter adapter, LybOrder item, BaseViewHolder helper) {
    this.adapter = adapter;
    this.item = item;
    this.helper = helper;
  }
  
  private static final void onClick_aroundBody0(OrderListPayMoneyListener listener, View view, JoinPoint joinPoint) {
    // The position is read when the row is clicked, not when it was bound, so it follows the row
    // after inserts or removals. It can be RecyclerView.NO_POSITION (-1) while the row is being
    // removed.
    listener.adapter.getFragment().changePayMoney(listener.item, listener.helper.getAdapterPosition());
  }
  
  private static void ajc$preClinit() {
    Factory factory = new Factory("OrderListFragment.java", OrderListPayMoneyListener.class);
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talvelio.owner.ui.fragment.OrderListPayMoneyListener", "android.view.View", "v", "", "void"), 1005);
  }

    @SingleClick
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this,this,v);// 需要执行的方法前面和后面插入的逻辑
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        onClickAdvice(this,v, joinPoint,
                aspect,(ProceedingJoinPoint)joinPoint);
    }

    private static final void onClickAdvice(OrderListPayMoneyListener listener, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint joinPoint1) {
        android.view.View view = null;
        //获取第一个View参数
        for (Object arg: joinPoint1.getArgs()) {
            if (arg instanceof android.view.View) {
                view = (android.view.View) arg;
                break;
            }
        }
        // This return is reached only when onClick was given a null view, and it drops the click
        // without any action.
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
        if (XClickUtil.isFastDoubleClick(view, singleClick.value())) {
            //如果是快速点击
            return;
        } else {
            onClick_aroundBody0(listener,v,joinPoint1);
        }

    }

  final OrderListFragment.Adapter adapter;
  
  final LybOrder item;
  
  final BaseViewHolder helper;
}
