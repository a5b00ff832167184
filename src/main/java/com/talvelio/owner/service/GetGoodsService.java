/*
 * Fetches page 1 of the user's in-service orders with a signed GET and caches the reply JSON under
 * "AllGoods" in ACache. It then stops itself on every outcome.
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

public class GetGoodsService extends Service {

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		getGoods();
	}

	public void getGoods() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page",String.valueOf(1));
		// The user id is appended directly to URL_ORDER_IN_SERVICE, with no separator added here.
		String url  = KamoInterface.URL_ORDER_IN_SERVICE + UserAccount.getInstance().getUser().getId();
		// NOWTIME must be set before getMd5SignMap so the signed headers carry this request's
		// timestamp. It is a shared static that GetAllReceiverService also overwrites.
		Constant.NOWTIME = Constant.getNowTime();
		Xutils.GetAndHeader(url,Constant.getMd5SignMap(params,Constant.NOWTIME),params,
				new MyCallBack<JSONObject>(){


					@Override
					public void onSuccess(JSONObject result) {
						super.onSuccess(result);
						try {
							// Other codes keep the previous cache entry.
							if (result.getInt("code") == 0) {
								ACache.get(KamoApp.getKamoApp()).put(
										"AllGoods", result.toString());
							}
							GetGoodsService.this.stopSelf();
						} catch (JSONException e) {
							GetGoodsService.this.stopSelf();
							e.printStackTrace();
						}
					}
					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						GetGoodsService.this.stopSelf();
					}
				});
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
