/*
 * Extends BaseView with a callback delivering OrderAllMsg and a no-argument image-change callback.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.beans.lyb.OrderAllMsg;

public interface OrderDetailView extends BaseView {
    void onSuccessGetOrder(OrderAllMsg orderAllMsg);
    void onSuccessChangeImage();
}
