package com.talvelio.owner.utils.okhttp;

import com.talvelio.owner.app.LybUrl;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests made with OkHttp. The URL goes through LybUrl.toHost first, like the Xutils ones. The
 * result reaches the CallBackUtil on the main thread.
 */
public class OkhttpUtil {

    private static final OkHttpClient client = new OkHttpClient();

    private OkhttpUtil() {
    }

    /**
     * GET with paramsMap as query parameters and headerMap as headers. A reply whose status is not
     * 2xx is reported as a failure.
     */
    public static void okHttpGet(String url, Map<String, String> paramsMap, Map<String, String> headerMap,
                                 final CallBackUtil callBack) {
        HttpUrl.Builder urlBuilder = HttpUrl.parse(LybUrl.toHost(url)).newBuilder();
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build());
        for (Map.Entry<String, String> entry : headerMap.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onError(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    callBack.onSeccess(call, response);
                } else {
                    callBack.onError(call, new IOException("HTTP " + response.code() + " " + response.message()));
                    response.close();
                }
            }
        });
    }
}
