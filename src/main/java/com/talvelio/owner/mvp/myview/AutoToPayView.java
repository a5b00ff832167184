/*
 * Extends BaseView with callbacks receiving either a List of LybOrder or a single LybOrder.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.beans.lyb.LybOrder;

import java.util.List;

public interface AutoToPayView extends BaseView{
    void onSuccessGetOrder(List<LybOrder> orders);
    void onSuccessGetEditOrder(LybOrder lybOrder);
}
