/*
 * Extends BaseView with one no-argument callback, onSuccessPay.
 */
package com.talvelio.owner.mvp.myview;

public interface FormDriverToStationView extends BaseView{

    /**
     * 支付运费成功
     */
    void onSuccessPay();
}
