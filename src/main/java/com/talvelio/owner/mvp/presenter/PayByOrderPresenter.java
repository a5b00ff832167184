/*
 * Binds a PayByOrderView to the base presenter; it adds no requests.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.mvp.myview.PayByOrderView;

public class PayByOrderPresenter extends BasePresenter<PayByOrderView> {
    public PayByOrderPresenter(PayByOrderView baseView) {
        super(baseView);
    }
}
