/*
 * Extends BaseView with one no-argument callback, onSuccessSuggset.
 */
package com.talvelio.owner.mvp.myview;

public interface FeedbackView extends BaseView{
    void onSuccessSuggset();
}
