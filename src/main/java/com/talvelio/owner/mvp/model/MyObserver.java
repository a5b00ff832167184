/*
 * An RxJava Observer for raw HTTP response bodies that reacts to one server code and reports
 * failures to a BaseView. onSubscribe keeps the Disposable so the owner can cancel the request.
 * onNext reads the whole body as UTF-8 JSON and parses it into BaseModel. When its code is 504, it
 * clears preferences, the cache and the UserAccount, starts AgreeActivity in a new task, stops
 * JPush and finishes the other activities; any other code is ignored here. onError picks a message
 * by exception type, and onComplete posts a string on the default EventBus.
 */
package com.talvelio.owner.mvp.model;

import android.app.Activity;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.mvp.myview.BaseView;
import com.talvelio.owner.ui.main.AgreeActivity;
import com.talvelio.owner.utils.ACache;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.KamoActivityManager;
import com.talvelio.owner.utils.SPUtils;
import com.talvelio.owner.utils.UserAccount;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.simple.parser.ParseException;

public class MyObserver implements Observer<ResponseBody> {

    /**
     * Public so the caller can dispose the subscription; it is null until onSubscribe runs.
     */
    public Disposable mDisposable;
    private BaseView baseView;

    public MyObserver(BaseView baseView) {
        this.baseView = baseView;
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
    }

    /**
     * Builds a ResponseBody from a string, encoding it with the content type's charset or with
     * UTF-8. For example, "application/json" has no charset, so UTF-8 is used and the type becomes
     * "application/json; charset=utf-8". A null content type also uses UTF-8 and passes the null
     * type on unchanged.
     */
    public static ResponseBody create(final MediaType contentType, final String content) {
        Charset charset = StandardCharsets.UTF_8;
        MediaType finalContentType = contentType;
        if (contentType != null) {
            charset = contentType.charset();
            if (charset == null) {
                charset = StandardCharsets.UTF_8;
                finalContentType = MediaType.parse(contentType + "; charset=utf-8");
            }
        }
        Buffer buffer = new Buffer().writeString(content, charset);

        return ResponseBody.create(finalContentType, buffer.size(), buffer);
    }

    @Override
    public void onNext(ResponseBody responseBody) {

        BufferedSource source = null;
        try {
            source = responseBody.source();
            // Asking for Long.MAX_VALUE bytes makes the source read until the end of the stream,
            // so the buffer holds the complete body.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.getBuffer();
            // The body is always decoded as UTF-8, whatever charset the response declares.
            Charset charset = Charset.forName("UTF-8");
            // Reading from a clone leaves the original buffer's bytes in place, so the body can
            // still be consumed afterward.
            String bodyString = buffer.clone().readString(charset);
            // Parsing with org.json first means a body that is not a JSON object throws
            // JSONException, which the catch below handles, and BaseModel is never built.
            JSONObject jsonObject = new JSONObject(bodyString);
            String message = jsonObject.toString();
            BaseModel baseModel = JsonUitl.stringToObject(message, BaseModel.class);
            if (baseModel.getCode() == 504) {
                List<Activity> activitiesFormStack = LybApp.getActivitiesFormStack();
                // Every activity except the last is finished; the last one does the cleanup,
                // starts AgreeActivity and then finishes. For example, with three activities,
                // indices 0 and 1 are finished and index 2 runs the cleanup branch. An empty list
                // does nothing.
                for (int i = 0; i < activitiesFormStack.size(); i++) {
                    if (i == activitiesFormStack.size() - 1) {
                        SPUtils.clear(LybApp.getKamoApp());
                        ACache.get(LybApp.getKamoApp()).clear();
                        UserAccount.getInstance().clean();
                        Intent intent = new Intent(activitiesFormStack.get(i), AgreeActivity.class);
                        // NEW_TASK together with CLEAR_TASK makes AgreeActivity the root of a
                        // fresh task, so Back cannot return to the finished screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activitiesFormStack.get(i).startActivity(intent);
                        activitiesFormStack.get(i).finish();
                        JPushInterface.stopPush(LybApp.getKamoApp());
                        KamoActivityManager.getInstance().finishPreActivities();
                    } else {
                        activitiesFormStack.get(i).finish();
                    }
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onError(Throwable e) {
        // Only the first matching branch runs, and instanceof also matches subclasses of each
        // listed type.
        if (e instanceof HttpException) {//HTTP错误
            baseView.showError("\u7cfb\u7edf\u5904\u7406\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\u3002");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {//   连接错误
            baseView.showError("\u670d\u52a1\u5668\u8fde\u63a5\u5931\u8d25");
        } else if (e instanceof InterruptedIOException) {   //  连接超时
            baseView.showError("\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6");
            // Only this branch also posts its message on the default EventBus, so String
            // subscribers learn of the timeout as well as the view.
            EventBus.getDefault().post("\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6");
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {   //  解析错误
            baseView.showError("\u6570\u636e\u89e3\u6790\u5f02\u5e38");
        } else if (e instanceof SocketTimeoutException) {
            baseView.showError("\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6");
        } else {
            // The fallback shows the exception's toString, which includes its class name and
            // message.
            if (e != null)
                baseView.showError(e.toString());
            else
                baseView.showError("\u9519\u8bef\u4e3a\u7a7a");
        }
    }

    @Override
    public void onComplete() {
        // String subscribers receive both this value and the timeout message and can tell them
        // apart only by their text.
        EventBus.getDefault().post("onComplete");
    }
}
