/*
 * Binds a PayMoreFailView to the base presenter; it adds no requests.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.mvp.myview.PayMoreFailView;

public class PayMoreFailPresenter extends BasePresenter<PayMoreFailView> {
    public PayMoreFailPresenter(PayMoreFailView baseView) {
        super(baseView);
    }
}
