package com.talvelio.owner.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import com.talvelio.owner.app.KamoApp;

/**
 * Device identity sent with login, registration and a few requests.
 */
public class PhoneUtils {
    private static final PhoneUtils INSTANCE = new PhoneUtils();

    private PhoneUtils() {
    }

    public static PhoneUtils getInstance() {
        return INSTANCE;
    }

    /**
     * The IMEI where the system still gives it (before Android 10, with READ_PHONE_STATE granted),
     * otherwise the device's ANDROID_ID; "" when neither can be read.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImei() {
        Context context = KamoApp.getKamoApp();
        String imei = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
        }
        if (imei == null || imei.length() == 0) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return imei == null ? "" : imei;
    }
}
