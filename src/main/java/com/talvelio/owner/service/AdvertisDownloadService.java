/*
 * Downloads the popup ad image named by KamoApp.second into KamoApp.IMAGE_CACHE_DIR each time the
 * service is started. init checks the network and the name, downLoad hands the transfer to Xutils,
 * and the callback posts an EventBus string event on success; every branch, failure included, ends
 * in stopSelf. KamoApp.second is filled by DownloadADimageService from the ad reply, so until that
 * has happened this service just stops.
 */
package com.talvelio.owner.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.talvelio.owner.app.KamoApp;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.NetUtils;
import com.talvelio.owner.utils.xutils3.Xutils;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class AdvertisDownloadService extends Service {

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		init();
	}

	public void init() {
		if (NetUtils.isConnected(this)) {
			if (null != KamoApp.second && isInCacheDir(KamoApp.second)) {
				downLoad("http://files.example/"
						+ KamoApp.second, KamoApp.IMAGE_CACHE_DIR + "/"
						+ KamoApp.second, new MyCallBack<File>(){
					@Override
					public void onSuccess(File file) {
						super.onSuccess(file);
						EventBus.getDefault().post("弹屏广告下载成功");
						AdvertisDownloadService.this.stopSelf();
					}

							@Override
							public void onError(Throwable ex, boolean isOnCallback) {
								AdvertisDownloadService.this.stopSelf();
							}
						});
			} else {
				stopSelf();
			}
		} else {
			stopSelf();
		}
	}
	private void downLoad(String URL,String FilePath,MyCallBack<File> callBack) {
		Xutils.DownLoadFile(URL,FilePath,callBack);
	}

	/**
	 * Both paths are resolved canonically, so a name like "../x.png" that leaves the cache
	 * directory gives false. The added trailing separator keeps a sibling such as /data/cache2/x
	 * from matching /data/cache. An IOException also gives false.
	 */
	private static boolean isInCacheDir(String name) {
		try {
			String dir = new File(KamoApp.IMAGE_CACHE_DIR + "/").getCanonicalPath();
			String target = new File(KamoApp.IMAGE_CACHE_DIR + "/" + name).getCanonicalPath();
			String prefix = dir.endsWith(File.separator) ? dir : dir + File.separator;
			return target.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
