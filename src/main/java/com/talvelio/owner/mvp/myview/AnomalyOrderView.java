/*
 * Extends BaseView with a callback delivering a List of UserVos and three no-argument completion
 * callbacks.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.mvp.model.UserVos;

import java.util.List;

public interface AnomalyOrderView extends BaseView{
    void onSuccessGetOrder(List<UserVos> lybOrders);
    void onSuccessDeleteOrderItem();
    void onSuccessNoUseList();
    void onSuccessPassDrder();
}
