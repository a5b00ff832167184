/*
 * Extends BaseView with one no-argument callback, onSuccessPassOrder.
 */
package com.talvelio.owner.mvp.myview;

public interface DealAnomalyView extends BaseView{
    void onSuccessPassOrder();
}
