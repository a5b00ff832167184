/*
 * Callbacks for an unload-detail screen: the full order data, the driver money as a string, and
 * three completion signals.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.beans.lyb.OrderAllMsg;

public  interface UnloadDetailView extends BaseView {
    void onSuccessGetData(OrderAllMsg allMsg);

    void onSuccessGetDriverMoney(String money);
    void onSuccessEditMsg();
    void onSuccessCancleOrder();

    void onSuccessAddOilCardMoney();
}
