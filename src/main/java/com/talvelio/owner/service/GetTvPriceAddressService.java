/*
 * POSTs an empty parameter map to the address-list endpoint. When the reply's code is 0, it caches
 * the JSON under "PriceAllAddress" in ACache. Every outcome ends with stopSelf.
 */
package com.talvelio.owner.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.talvelio.owner.app.KamoApp;
import com.talvelio.owner.utils.ACache;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTvPriceAddressService extends Service {
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		init();
	}
	public void init() {
		Xutils.Post("https://api.example/service/getAddressList",new HashMap<>(),

				new MyCallBack<JSONObject>(){

					@Override
					public void onSuccess(JSONObject result) {
						super.onSuccess(result);
						try {
							// Non-zero codes leave the previous cache entry untouched. A reply
							// lacking code throws JSONException and just stops the service.
							if (result.getInt("code") == 0) {
								ACache.get(KamoApp.getKamoApp()).put("PriceAllAddress", result.toString());
							}
							GetTvPriceAddressService.this.stopSelf();
						} catch (JSONException e) {
							e.printStackTrace();
							GetTvPriceAddressService.this.stopSelf();
						}
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						GetTvPriceAddressService.this.stopSelf();
					}
				});
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		stopSelf();
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
