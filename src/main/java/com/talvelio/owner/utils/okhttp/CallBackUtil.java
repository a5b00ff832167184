package com.talvelio.owner.utils.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback of OkhttpUtil. The reply is parsed on OkHttp's thread by onParseResponse, then
 * onResponse or onFailure runs on the main thread through a Handler. Subclasses fix the result
 * type: CallBackString gives the body as text.
 */
public abstract class CallBackUtil<T> {

    private static final Handler mMainHandler = new Handler(Looper.getMainLooper());

    void onError(final Call call, final Exception e) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                onFailure(call, e);
            }
        });
    }

    void onSeccess(Call call, Response response) {
        final T result;
        try {
            result = onParseResponse(call, response);
        } catch (IOException e) {
            onError(call, e);
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                onResponse(result);
            }
        });
    }

    /**
     * Reads the reply on OkHttp's thread.
     */
    public abstract T onParseResponse(Call call, Response response) throws IOException;

    public abstract void onFailure(Call call, Exception e);

    public abstract void onResponse(T response);

    /**
     * Gives the response body as a String.
     */
    public static abstract class CallBackString extends CallBackUtil<String> {

        @Override
        public String onParseResponse(Call call, Response response) throws IOException {
            return response.body().string();
        }
    }
}
