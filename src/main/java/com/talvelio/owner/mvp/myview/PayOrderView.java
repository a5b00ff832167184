/*
 * Callbacks that a payment-order screen receives when its requests succeed. The order details and
 * the driver money arrive as arguments; the other callbacks only signal that a step finished.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.beans.lyb.OrderAllMsg;

public interface PayOrderView extends BaseView {
    void onSuccessLoad();

    void onSuccessGetOrder(OrderAllMsg orderAllMsg);

    void onSuccessGetDriverMoney(String money);

    void onSuccessPayCancel();

    void onSuccessAddOilCardMoney();

    void onSuccessCancleOrder();

    void onSuceessUpdatePic();

    void onSuccessCheck();
}
