/*
 * Turns a photo into recognized document fields. unloadImageFile keeps the context and compresses
 * files over 1,000,000 bytes through yasu until they fit. unloadImageFileNoContext then shows
 * loading on a BaseStatusActivity and uploads the file under its own name. On success,
 * getPicOssName looks that name up, and getMsgFormService sends the returned name with a type code
 * to the recognition service. A parsed result is stored in the matching static field and posted on
 * EventBus, while failures post a fixed String instead. getMsg is a separate path that posts an
 * image id to another service and reports in the same way.
 */
package com.talvelio.owner.utils;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.talvelio.owner.app.BaseStatusActivity;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.ShuJuBaoBankData;
import com.talvelio.owner.beans.ShuJuBaoIdData;
import com.talvelio.owner.beans.ShuJuBaoJiaData;
import com.talvelio.owner.beans.ShuJuBaoXingData;
import com.talvelio.owner.utils.okhttp.CallBackUtil;
import com.talvelio.owner.utils.okhttp.OkhttpUtil;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * ocr工具类
 */

public final class GetMsgFromPhotoToOther {
    private static final String GET_IMAGE_API = "https://api.example/web/v1/files/img/get/v2";
    public static String URLIMAGEUPLOAD = "https://file.chinadatapay.com/img/upload?appkey=";
    public static String URLGETMSG = "http://api.chinadatapay.com";

    /**
     * The latest parsed result for each key. Each successful recognition of that key replaces it,
     * and the same object is also posted on EventBus.
     */
    public static ShuJuBaoIdData idData;
    public static ShuJuBaoJiaData jiaData;
    public static ShuJuBaoXingData xingData;
    public static ShuJuBaoBankData bankData;
    static String data;
    /**
     * Set only by unloadImageFile and read by unloadImageFileNoContext, so a direct call to the
     * latter uses whatever context the last unloadImageFile call left here.
     */
    public static Context mContext;

    public static void unloadImageFile(final String key, final File file, final Context context) {
        mContext = context;
        // Size in bytes: a 2,500,000-byte file goes through compression first, while an
        // 800,000-byte file is uploaded as is.
        if (file.length() > 1000000) {
            yasu(key, context, file);
        } else {
            unloadImageFileNoContext(key, file);
        }
    }

    /**
     * Asks the server for the stored image by the file name used at upload. Recognition continues
     * only when code is 0 and data is non-empty. Any other code shows the server's message. Every
     * way of not going on to recognition stops the loading state and posts the failure String.
     */
    public static void getPicOssName(final String key ,String fileName){
        Map<String, String> params = new HashMap<>();
        params.put("filename", fileName);
        OkhttpUtil.okHttpGet(GET_IMAGE_API, params, LybUrl.header(),
                new CallBackUtil.CallBackString() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                        failed();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                String data1 = jsonObject.getString("data");
                                if (data1 != null && data1.length() > 0) {
                                    getMsgFormService(key,data1);
                                    return;
                                }
                            } else {
                                ToastUtils.showToast(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        failed();
                    }
                });
    }


    public static void unloadImageFileNoContext(final String key, final File file) {
        // Only a BaseStatusActivity context gets a loading state; the cast activity is kept in the
        // static field that failed and getMsgFormService later use to stop it.
        if (mContext instanceof BaseStatusActivity) {
            activity = (BaseStatusActivity) mContext;
            activity.startLoadingStatus("");
        }
        // The file's own name is the upload name, and the same name is passed to getPicOssName on
        // success, so both steps refer to one stored object.
        UploadFieToOssUtils.uploadFile(file, new IUploadListener() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                getPicOssName(key,file.getName());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // An upload failure goes straight to the failure path, and no lookup or
                // recognition request is made.
                failed();
            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        },file.getName());
    }

    /** Recognition will not happen: the loading state stops and subscribers get the failure String. */
    private static void failed() {
        // The activity is null when no BaseStatusActivity was ever given, so no loading state was
        // started and only the event is posted.
        if (activity != null)
            activity.stopLoadingStatus();
        EventBus.getDefault().post("照片信息识别失败,请手动输入");
    }
    private static BaseStatusActivity activity;

    private static  void getMsgFormService(String key, String object) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("imageName", object);
        // Each key maps to the type code the recognition service expects: ID 3, JIA 2, XING 1,
        // BANK 4. A key matching none of them sends no type.
        if (key.equals(ShuJuBaoKey.ID.getKey())) {
            map.put("type", "3");
        } else if (key.equals(ShuJuBaoKey.JIA.getKey())) {
            map.put("type", "2");
        } else if (key.equals(ShuJuBaoKey.XING.getKey())) {
            map.put("type", "1");
        } else if (key.equals(ShuJuBaoKey.BANK.getKey())) {
            map.put("type", "4");
        }
        OkhttpUtil.okHttpGet(LybUrl.URL_GET_PIC_MSG_CHECK, map, LybUrl.header(),
                new CallBackUtil.CallBackString() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                        // A network failure here only stops the loading state, and no event is
                        // posted.
                        if (activity != null)
                        activity.stopLoadingStatus();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // With code 0 the bean JSON sits as a string at data.data, is parsed
                            // into the class for this key, stored, and posted.
                            if (jsonObject.getInt("code") == 0) {
                                if (key.equals(ShuJuBaoKey.ID.getKey())) {
                                    idData = JsonUitl.stringToObject(jsonObject.getJSONObject("data").getString("data"), ShuJuBaoIdData.class);
                                    EventBus.getDefault().post(idData);
                                } else if (key.equals(ShuJuBaoKey.JIA.getKey())) {
                                    jiaData = JsonUitl.stringToObject(jsonObject.getJSONObject("data").getString("data"), ShuJuBaoJiaData.class);
                                    EventBus.getDefault().post(jiaData);
                                } else if (key.equals(ShuJuBaoKey.XING.getKey())) {
                                    xingData = JsonUitl.stringToObject(jsonObject.getJSONObject("data").getString("data"), ShuJuBaoXingData.class);
                                    EventBus.getDefault().post(xingData);
                                } else if (key.equals(ShuJuBaoKey.BANK.getKey())) {
                                    bankData = JsonUitl.stringToObject(jsonObject.getJSONObject("data").getString("data"), ShuJuBaoBankData.class);
                                    EventBus.getDefault().post(bankData);
                                }
                            } else {
                                // Any non-zero code reaches subscribers as the same failure String
                                // used elsewhere, so they need handle only one text.
                                EventBus.getDefault().post("照片信息识别失败,请手动输入");
                            }
                            Log.e("ocr...........", "idcard:" + jsonObject.getInt("code"));
                        } catch (JSONException e) {
                            EventBus.getDefault().post("照片信息识别失败,请手动输入");
                            e.printStackTrace();
                        } finally {
                            // Runs on every response path, including a parse error, so the loading
                            // state ends once a reply arrives.
                            if (activity != null)
                                activity.stopLoadingStatus();
                        }
                    }
                });

    }


    public static void yasu(final String key, final Context context, final File file) {
        // Luban leaves images under 100 KB uncompressed. The result is checked against the same
        // 1,000,000-byte limit as unloadImageFile.
        Luban.with(context)
                .load(file)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File tagetFile) {
                        // A result still over the limit is compressed again, so this repeats until
                        // a pass brings the file to 1,000,000 bytes or below.
                        if (tagetFile.length() > 1000000) {
                            yasu(key, context, tagetFile);
                        } else {
                            unloadImageFileNoContext(key, tagetFile);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }


    /**
     * Unlike getMsgFormService, the endpoint is chosen by key from URLGETMSG plus the key's own
     * path, and the key and image id are posted as parameters.
     */
    public static void getMsg(final String key, String object) {
        String url = null;
        if (key.equals(ShuJuBaoKey.ID.getKey())) {
            url = URLGETMSG + ShuJuBaoKey.ID.getUrl();
        } else if (key.equals(ShuJuBaoKey.JIA.getKey())) {
            url = URLGETMSG + ShuJuBaoKey.JIA.getUrl();
        } else if (key.equals(ShuJuBaoKey.XING.getKey())) {
            url = URLGETMSG + ShuJuBaoKey.XING.getUrl();
        } else if (key.equals(ShuJuBaoKey.BANK.getKey())) {
            url = URLGETMSG + ShuJuBaoKey.BANK.getUrl();
        }
        Map<String, String> params = new HashMap<>();
        params.put("key", key);
        params.put("imageId", object);
        Xutils.Post(url, params, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                try {

                    // This service signals success with 10000, not 0, and the bean JSON is
                    // directly at data with no nested data object.
                    if (response.getInt("code") == 10000) {
                        if (key.equals(ShuJuBaoKey.ID.getKey())) {
                            idData = JsonUitl.stringToObject(response.getString("data"), ShuJuBaoIdData.class);
                            Log.e("ocr...........", "idcard:" + idData);
                            EventBus.getDefault().post(idData);
                        } else if (key.equals(ShuJuBaoKey.JIA.getKey())) {
                            jiaData = JsonUitl.stringToObject(response.getString("data"), ShuJuBaoJiaData.class);
                            EventBus.getDefault().post(jiaData);
                        } else if (key.equals(ShuJuBaoKey.XING.getKey())) {
                            xingData = JsonUitl.stringToObject(response.getString("data"), ShuJuBaoXingData.class);
                            EventBus.getDefault().post(xingData);
                        } else if (key.equals(ShuJuBaoKey.BANK.getKey())) {
                            bankData = JsonUitl.stringToObject(response.getString("data"), ShuJuBaoBankData.class);
                            Log.e("ocr...........", "idcard:" + idData);
                            EventBus.getDefault().post(bankData);
                        }
                    } else {
                        EventBus.getDefault().post("照片信息识别失败,请手动输入");
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post("照片信息识别失败,请手动输入");
                    e.printStackTrace();
                }
            }
        });
    }

}
