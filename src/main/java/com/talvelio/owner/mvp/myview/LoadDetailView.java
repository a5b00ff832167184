package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.beans.lyb.OrderAllMsg;

/**
 * onSuccessGetDriverMoney passes the amount as a String, and onSuccessUnload passes the server
 * msg as a String.
 */
public interface LoadDetailView extends BaseView {
    void onSuccessGetData(OrderAllMsg orderAllMsg);
    void onSuccessGetDriverMoney(String money);
    void onSuccessCancleOrder();
    void onSuccessAddOilCardMoney();
    void onSuccessUnload(String msg);
}
