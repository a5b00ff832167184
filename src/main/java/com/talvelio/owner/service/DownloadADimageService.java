/*
 * Fetches the current ad configuration and downloads the splash ad image into
 * KamoApp.IMAGE_CACHE_DIR unless the same file is already there. getPicUrl POSTs role=2, copies
 * index and index_href into fields and second and second_href into KamoApp statics, then decides
 * whether to download. The download is posted through mHandler to getPicFile, which on success
 * saves the file path and the link into SPUtils under "ad_url" and "index_href". Fields are shared
 * between the request callback and the download callback, and every ending path calls stopSelf.
 */
package com.talvelio.owner.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.talvelio.owner.app.KamoApp;
import com.talvelio.owner.app.KamoInterface;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.SPUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadADimageService extends Service {
	/**
	 * Set to the service itself in onStart before the request is sent, so both callbacks can hand
	 * it to SPUtils.
	 */
	private Context mConetx;

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		mConetx = this;
		getPicUrl();
	}

	/**
	 * Written to SPUtils only in the download success callback, together with "ad_url", so the
	 * stored link and image are saved at the same moment.
	 */
	private String adHref;
	/**
	 * 获取服务器广告地址
	 */
	private void getPicUrl() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("role", "2");
		Xutils.Post(KamoInterface.URL_AD, map,
				new MyCallBack<JSONObject>(){
					@Override
					public void onSuccess(JSONObject result) {
						super.onSuccess(result);
						try {
							if (result.getInt("code") == 0) {
								// Each key is copied only if present; a missing key keeps whatever
								// value an earlier start left, since these fields and statics are
								// never cleared here.
								if (result.getJSONObject("object").has(
										"index")
										&& result.getJSONObject("object")
										.getString("index") != null) {
									adurl = result.getJSONObject("object")
											.getString("index");
								}
								if (result.getJSONObject("object").has(
										"index_href")
										&& result.getJSONObject("object")
										.getString("index_href") != null) {
									adHref = result.getJSONObject("object")
											.getString("index_href");
								}
								if (result.getJSONObject("object").has(
										"second")
										&& result.getJSONObject("object")
										.getString("second") != null) {
									KamoApp.second = result.getJSONObject("object")
											.getString("second");
								}
								if (result.getJSONObject("object").has(
										"second_href")
										&& result.getJSONObject("object")
										.getString("second_href") != null) {
									KamoApp.second_href = result.getJSONObject("object")
											.getString("second_href");
								}

								if (!MyTextUtil.isNullOrEmpty(adurl)) {
									// Example: adurl "ad1.jpg" gives path IMAGE_CACHE_DIR/ad1.jpg.
									// If "ad_url" already holds that same path and the file
									// exists, the service stops without downloading.
									String path= KamoApp.IMAGE_CACHE_DIR + "/"
											+ adurl;
									String savedPath = (String) SPUtils.get(
											mConetx, "ad_url", "");
									File file=new File(savedPath);
									// 本地已有同一张广告图时不再下载
									if (!MyTextUtil.isNullOrEmpty(savedPath)
											&&file.exists()
											&& savedPath.equals(path)) {
										DownloadADimageService.this.stopSelf();
									} else {
										Message message = new Message();
										message.obj = adurl;
										mHandler.sendMessage(message);
									}
								} else {
									DownloadADimageService.this.stopSelf();
								}
							} else {
								DownloadADimageService.this.stopSelf();
							}
						} catch (JSONException e1) {
							DownloadADimageService.this.stopSelf();
							e1.printStackTrace();
						}
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						DownloadADimageService.this.stopSelf();
					}
				});
	}

	private String adurl;

	/**
	 * Created with the default constructor, so it is bound to the looper of the thread that
	 * constructs the service; the download therefore starts from that thread, not inside the
	 * request callback.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			String message = (String) msg.obj;
			getPicFile(message);
		}
	};

	/**
	 * 下载广告图片并保存本地路径
	 */
	protected void getPicFile(String url) {
		// A name that resolves outside the cache directory, for example one containing "..", stops
		// the service with no download.
		if (!isInCacheDir(url)) {
			stopSelf();
			return;
		}
		Xutils.DownLoadFile("http://files.example/"
				+ url, KamoApp.IMAGE_CACHE_DIR + "/"
				+ url, new MyCallBack<File>(){
			@Override
			public void onSuccess(File file) {
				super.onSuccess(file);
				SPUtils.put(mConetx, "ad_url", file.getAbsoluteFile());
				SPUtils.put(mConetx, "index_href", adHref);
				DownloadADimageService.this.stopSelf();
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				DownloadADimageService.this.stopSelf();
			}
		});
	}
	/**
	 * Same canonical-path test as in AdvertisDownloadService: true only when the resolved target
	 * lies under the cache directory plus a separator; an IOException gives false.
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
