/*
 * Checks whether the GPS provider is enabled and opens the system location settings so the user
 * can turn it on.
 */
package com.talvelio.owner.utils;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

public class GpsUtil {

    /**
     * 判断GPS定位是否开启
     */
    public static boolean isOPen(final Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);// 判断GPS是否正常启动
    }

    /**
     * Only opens the screen. Whether the user enabled GPS must be checked again with isOPen
     * afterwards.
     */
    public static void openGPS(final Context context){
        Intent intent = new Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(intent); // 设置完成后返回到原来的界面
    }
}
