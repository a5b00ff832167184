/*
 * Callbacks for an order-list screen: the loaded orders, a confirm result with a message and a
 * pre-order number, cancel and create results carrying ids, and a GoodsConter.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.beans.lyb.GoodsConter;
import com.talvelio.owner.beans.lyb.LybOrder;

import java.util.List;

public interface SureOrderListView extends  BaseView {
    void onSuccessGetOrderList(List<LybOrder> orders);
    void onSuccessConfirmCheck( String message,String preOrderNo);
    void onSuccessCancle(String id);
    void onSuccessCreate(String id);
    void onSuccessGetSingerNum(GoodsConter goodsConter);
}
