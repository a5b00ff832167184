/*
 * Extends BaseView with three no-argument callbacks for the code request and login steps.
 */
package com.talvelio.owner.mvp.myview;

public interface MyLoginView extends BaseView {
    void needGetCode();
    void onSuccessGetCode();
    void onSuccessLogin();
}
