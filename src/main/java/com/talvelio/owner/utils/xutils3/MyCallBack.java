package com.talvelio.owner.utils.xutils3;

import android.util.Log;

import com.talvelio.owner.app.Constance;

import org.xutils.common.Callback;

/**
 * Base of the callbacks handed to Xutils. The screens subclass it with the result type they want
 * (JSONObject for replies, File for downloads) and override what they need. The defaults do
 * nothing, except onError, which only logs the failure: no message is shown.
 */
public class MyCallBack<ResultType> implements Callback.CommonCallback<ResultType> {

    @Override
    public void onSuccess(ResultType result) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Log.e(Constance.TAG, "request failed", ex);
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
