/*
 * Extends BaseView with one no-argument callback, onSuccessAddBank, signalling completion.
 */
package com.talvelio.owner.mvp.myview;

public interface AddBankView extends BaseView {
     void onSuccessAddBank();
}
