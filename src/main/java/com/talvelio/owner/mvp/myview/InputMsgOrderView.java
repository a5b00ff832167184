/*
 * Extends BaseView with one callback that receives the OrderId as a String.
 */
package com.talvelio.owner.mvp.myview;

public interface InputMsgOrderView extends BaseView {
    void onSuccessCreateOrder(String OrderId);
}
