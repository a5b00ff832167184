/*
 * Extends BaseView with a callback receiving a List of LybOrder and a no-argument reMove callback.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.beans.lyb.LybOrder;

import java.util.List;

public interface NewOrderView extends BaseView{
    void onSuccessGetOrder(List<LybOrder> lybOrders);
    void reMove();
}
