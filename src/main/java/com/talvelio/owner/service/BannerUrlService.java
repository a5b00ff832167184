/*
 * Fetches banner data from the server once per start and caches it for other screens to read.
 * getServerImages POSTs role=2 to KamoInterface.URL_GET_BANNER. When the reply's code is 0, the
 * whole JSON text is stored in ACache under "getBannerUrl" and the service stops itself; it also
 * stops on a request error.
 */
package com.talvelio.owner.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.talvelio.owner.app.KamoApp;
import com.talvelio.owner.app.KamoInterface;
import com.talvelio.owner.utils.ACache;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerUrlService extends Service {

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        getServerImages();
    }

    /**
     * 获取服务器广告地址
     */
    private void getServerImages() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("role", "2");
        Xutils.Post(KamoInterface.URL_GET_BANNER, map,
                new MyCallBack<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        super.onSuccess(result);
                        try {
                            // A non-zero code leaves any earlier cached banner JSON in place, so
                            // readers keep the last good copy. A reply with no code field throws
                            // JSONException.
                            if (result.getInt("code") == 0) {
                                ACache.get(KamoApp.getKamoApp()).put("getBannerUrl", result.toString());
                            }
                            BannerUrlService.this.stopSelf();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        BannerUrlService.this.stopSelf();
                    }
                });
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
