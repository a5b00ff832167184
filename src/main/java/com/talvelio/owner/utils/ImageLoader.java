/*
 * Loads images into ImageViews with Glide. Sources are local files, URIs, plain URL strings, or
 * stored file names, which are first turned into a URL by a server lookup. Corners are given in
 * dp, and every load is skipped when the context is a destroyed Activity.
 */
package com.talvelio.owner.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talvelio.owner.R;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.utils.okhttp.CallBackUtil;
import com.talvelio.owner.utils.okhttp.OkhttpUtil;
import com.talvelio.owner.utils.toast.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片加载器
 */
public final class ImageLoader {
    /**
     * Lookup endpoint that turns a stored file name into a loadable address, returned in the data
     * field of the JSON reply.
     */
    private static final String GET_IMAGE_API = "https://api.example/web/v1/files/img/get/v2";

    /**
     * 判断Activity是否Destroy
     *
     * @return true:已销毁 false：未销毁
     */
    private static boolean isActivityFinsh(Context context) {
        // Any context that is not an Activity counts as alive; Glide rejects loads started with a
        // destroyed Activity.
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return true;
            }
        }
        return false;
    }


    /**
     * 加载本地圆角图片文件
     */
    public static void loadRoundCornerImageFromFile(Context context, File filePath, ImageView imageView, int corner) {
        if (isActivityFinsh(context)) {
            return;
        }
        // The corner radius is in dp and converted to pixels. Zero or a negative value loads the
        // file without rounding.
        if (corner > 0) {
            RequestOptions imageOptions = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(context, corner)));
            Glide.with(context)
                    .load(filePath)
                    .apply(imageOptions)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(filePath)
                    .into(imageView);
        }
    }

    /**
     * The load happens in two steps: the file name is looked up on the server, and the returned
     * address is loaded with rounded corners and a placeholder.
     */
    public static void loadRoundCornerImageOss(final Context context, String fileName, final ImageView iv, final int corner) {
        Map<String, String> params = new HashMap<>();
        params.put("filename", fileName);
        OkhttpUtil.okHttpGet(GET_IMAGE_API, params, LybUrl.header(),
                new CallBackUtil.CallBackString() {
                    @Override
                    public void onFailure(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Log.d("111111", jsonObject.toString());
                            // Code 0 with empty data loads nothing. A non-zero code shows the
                            // server's message as a toast.
                            if (jsonObject.getInt("code") == 0) {
                                String data1 = jsonObject.getString("data");
                                if (data1 != null && data1.length() > 0) {
                                    // The context is checked again because the Activity may have
                                    // been destroyed while the lookup was in flight.
                                    if (isActivityFinsh(context)) {
                                        return;
                                    }
                                    // The same corner rule as the file loader applies: above zero
                                    // rounds, otherwise it uses plain options, and both show the
                                    // placeholder while loading.
                                    RequestOptions options = corner > 0 ? RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(context, corner))) : new RequestOptions();
                                    Glide.with(context).load(data1)
                                            .apply(options.placeholder(ImageLoader.getPlaceholder())).into(iv);
                                }
                            } else {
                                ToastUtils.showToast(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Same lookup as loadRoundCornerImageOss, but the address is loaded with no rounding and no
     * placeholder.
     */
    public static void loadRoundCornerImageOss1(final Context context, String fileName, final ImageView iv, final int corner) {
        Map<String, String> params = new HashMap<>();
        params.put("filename", fileName);
        OkhttpUtil.okHttpGet(GET_IMAGE_API, params, LybUrl.header(),
                new CallBackUtil.CallBackString() {
                    @Override
                    public void onFailure(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Log.d("111111", jsonObject.toString());

                            if (jsonObject.getInt("code") == 0) {
                                String data1 = jsonObject.getString("data");
                                if (data1 != null && data1.length() > 0) {
                                    if (isActivityFinsh(context)) {
                                        return;
                                    }
                                    Glide.with(context)
                                            .load(data1)
                                            .into(iv);
                                }
                            } else {
                                ToastUtils.showToast(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 加载网络圆角图片url
     */
    public static void loadRoundCornerUrl(Context context, Uri url, ImageView imageView, int corner) {
        // The radius is raised to at least 1 dp, so a corner of 0 or -5 still loads as a 1 dp
        // rounded image.
        if (corner <= 0) {
            corner = 1;
        }
        if (isActivityFinsh(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(context, corner))).placeholder(getPlaceholder()))
                .into(imageView);
    }

    /**
     * Unlike loadRoundCornerUrl, the corner is passed on as given, with no lower limit applied.
     */
    public static void loadRoundCornerNetPath(Context context, String path, ImageView imageView, int corner) {
        if (isActivityFinsh(context)) {
            return;
        }
        Glide.with(context)
                .load(path)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(context, corner))).placeholder(getPlaceholder()))
                .into(imageView);
    }

    /**
     * 加载占位图
     */
    private static int getPlaceholder() {
        return R.drawable.empty_photo;
    }
}
