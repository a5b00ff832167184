package com.talvelio.owner.utils.xutils3;

import com.talvelio.owner.app.LybUrl;

import java.io.File;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The app's HTTP requests through xUtils 3 (x.http()). Get sends the map as query parameters,
 * Post as a form body (values are sent as their text), and the AndHeader forms add the header
 * map as request headers. Every URL goes through LybUrl.toHost first, so requests for the app's
 * default host reach the configured one. The callback is called on the main thread; its type argument picks how the reply is read
 * (JSONObject, File, ...).
 */
public class Xutils {

    public static <T> Callback.Cancelable Get(String url, Map<String, ?> map, Callback.CommonCallback<T> callback) {
        RequestParams params = new RequestParams(LybUrl.toHost(url));
        addQuery(params, map);
        return x.http().get(params, callback);
    }

    public static <T> Callback.Cancelable GetAndHeader(String url, Map<String, String> header, Map<String, ?> map,
                                                       Callback.CommonCallback<T> callback) {
        RequestParams params = new RequestParams(LybUrl.toHost(url));
        addHeader(params, header);
        addQuery(params, map);
        return x.http().get(params, callback);
    }

    public static <T> Callback.Cancelable Post(String url, Map<String, ?> map, Callback.CommonCallback<T> callback) {
        RequestParams params = new RequestParams(LybUrl.toHost(url));
        addBody(params, map);
        return x.http().post(params, callback);
    }

    public static <T> Callback.Cancelable PostAndHeader(String url, Map<String, String> header, Map<String, ?> map,
                                                        Callback.CommonCallback<T> callback) {
        RequestParams params = new RequestParams(LybUrl.toHost(url));
        addHeader(params, header);
        addBody(params, map);
        return x.http().post(params, callback);
    }

    /**
     * Downloads url into the file at filePath, which the callback receives on success.
     */
    public static Callback.Cancelable DownLoadFile(String url, String filePath, Callback.CommonCallback<File> callback) {
        RequestParams params = new RequestParams(LybUrl.toHost(url));
        params.setSaveFilePath(filePath);
        return x.http().get(params, callback);
    }

    private static void addHeader(RequestParams params, Map<String, String> header) {
        for (Map.Entry<String, String> entry : header.entrySet()) {
            params.addHeader(entry.getKey(), entry.getValue());
        }
    }

    private static void addQuery(RequestParams params, Map<String, ?> map) {
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            params.addQueryStringParameter(entry.getKey(), entry.getValue());
        }
    }

    private static void addBody(RequestParams params, Map<String, ?> map) {
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            params.addBodyParameter(entry.getKey(), entry.getValue());
        }
    }
}
