/*
 * Callback that tells a screen sending oil money succeeded.
 */
package com.talvelio.owner.mvp.myview;

public interface SendOilCardView extends BaseView {
    void onSuccessSend();
}
