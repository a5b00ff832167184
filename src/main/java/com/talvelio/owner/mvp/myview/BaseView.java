/*
 * Shared callbacks every view implements: onSuccess, showError with a message, and showErr without
 * one.
 */
package com.talvelio.owner.mvp.myview;

public interface BaseView {

    void onSuccess();

    /**
     * 显示错误信息
     */
    void showError(String err);

    void showErr();
}
