/*
 * Static wrappers around the push SDK's PushManager, all using the application singleton as
 * context. Alias binding and unbinding return false without calling the SDK when the alias is null
 * or empty, and otherwise return the SDK's result. startService and stopService start and stop the
 * push service.
 */
package com.talvelio.owner.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.igexin.sdk.PushManager;
import com.talvelio.owner.app.KamoApp;

public class GetuiUtils{
	public static boolean bindAlias(String alias) {
		if(alias != null && alias.length() > 0) {
			return PushManager.getInstance().bindAlias(KamoApp.getKamoApp(), alias);
		}
		return false;
	}

	public static boolean unbindAlias(String alias) {
		if(alias != null && alias.length() > 0) {
			return PushManager.getInstance().unBindAlias(KamoApp.getKamoApp(), alias, true);
		}
		return false;
	}

	public static void startService(){
		String pkgName=KamoApp.getKamoApp().getPackageName();
		try {
			// A failed metadata lookup is only logged, and push initialization below still runs.
			ApplicationInfo info=KamoApp.getKamoApp().getPackageManager().getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
			Bundle bundle=info.metaData;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        PushManager.getInstance().initialize(KamoApp.getKamoApp());
	}

	public static void stopService(){
		PushManager.getInstance().stopService(KamoApp.getKamoApp());
	}




}
