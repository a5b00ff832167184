/*
 * Asks the server for the list of special owners and records on the local user whether their phone
 * number is in it. The reply's object array is turned into a list of plain strings and checked
 * against UserAccount's current user. The flag is then saved with updateLocalUser before the
 * service stops.
 */
package com.talvelio.owner.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.talvelio.owner.app.KamoInterface;
import com.talvelio.owner.beans.lyb.LybUser;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.log.Rlog;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetEspecialService extends Service {

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		getAllData();

	}

	public void getAllData() {
		HashMap params = new HashMap();
		Xutils.Post(KamoInterface.URL_GET_SPECIAL_OWNER,
				params,new MyCallBack<JSONObject>(){


					@Override
					public void onSuccess(JSONObject result) {
						super.onSuccess(result);
						Rlog.json(result.toString());
						try {
							if (result.getInt("code") == 0) {
								String str=result.getJSONArray("object").toString();
								// 去掉数组的方括号和每项的引号
								List<String> list= str.length()>2 ? Arrays.asList(str.substring(1,str.length()-1).split(",")) : new ArrayList<String>();
								LybUser user= UserAccount.getInstance().getUser();
								for (int j=0;j<list.size();j++){
									// Drops the first and last character of each item, turning
									// "138" into 138. set is allowed here because the
									// Arrays.asList list can replace items, though not grow or
									// shrink.
									list.set(j,list.get(j).substring(1,list.get(j).length()-1));
								}
								if (list.contains(user.getPhone())){
									user.setEspecial(true);
								}else {
									user.setEspecial(false);
								}
								UserAccount.getInstance().updateLocalUser(user);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						GetEspecialService.this.stopSelf();
					}
					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						GetEspecialService.this.stopSelf();
					}
				});
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
