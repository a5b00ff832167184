/*
 * Fetches the first page of the user's in-service receipts with a signed GET and caches the raw
 * reply JSON under "AllReceiver" in ACache. The service stops itself after success, a JSON error
 * or a request error.
 */
package com.talvelio.owner.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.talvelio.owner.app.KamoApp;
import com.talvelio.owner.app.KamoInterface;
import com.talvelio.owner.utils.ACache;
import com.talvelio.owner.utils.Constant;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAllReceiverService extends Service {

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		getAllReceivers();
	}

	public void getAllReceivers() {
		Map params = new HashMap();
		params.put("page",String.valueOf(1));
		// The shared Constant.NOWTIME is refreshed first and the same value goes to getMd5SignMap,
		// so the signature headers match this request's time.
		Constant.NOWTIME = Constant.getNowTime();
		Map map= Constant.getMd5SignMap(params,Constant.NOWTIME);
		// The current user's phone number is appended as the last path segment.
		Xutils.GetAndHeader(KamoInterface.ORDER_GETIINSERVICE_RECEIPT + "/"
						+ UserAccount.getInstance().getUser().getPhone(),
				map, params,new MyCallBack<JSONObject>(){

					@Override
					public void onSuccess(JSONObject result) {
						super.onSuccess(result);
						try {
							// Only code 0 replaces the cached entry.
							if (result.getInt("code") == 0) {
								ACache.get(KamoApp.getKamoApp()).put(
										"AllReceiver", result.toString());
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						GetAllReceiverService.this.stopSelf();
					}
					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						GetAllReceiverService.this.stopSelf();
					}
				});
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
