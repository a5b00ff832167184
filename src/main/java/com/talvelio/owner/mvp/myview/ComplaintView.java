/*
 * Extends BaseView with two no-argument callbacks, for a fetched detail and a submission.
 */
package com.talvelio.owner.mvp.myview;

public interface ComplaintView extends BaseView{
    void onSuccessGetDetail();
    void onSuccessSubmit();
}
