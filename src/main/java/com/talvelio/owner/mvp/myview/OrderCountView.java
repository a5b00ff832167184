/*
 * Extends BaseView with one callback receiving an OrderCountBean and its nested Map type.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.beans.lyb.OrderCountBean;

public interface OrderCountView extends BaseView {
     void onSuccessGet(OrderCountBean lybOrderList,OrderCountBean.Map mapList);
}
