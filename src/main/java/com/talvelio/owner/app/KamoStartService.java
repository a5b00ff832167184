/*
 * Starts GetUpDateUserService only when UserAccount.isServiceWorked reports it is not running, so
 * repeated calls do not start it again.
 */
package com.talvelio.owner.app;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.talvelio.owner.service.GetUpDateUserService;
import com.talvelio.owner.utils.UserAccount;

public class KamoStartService {

    public static void GetUpDataUser(Context context) {
        // 服务未运行时启动服务
        // Start the service only when it is not already running.
        if (!UserAccount.isServiceWorked(context, "GetUpDateUserService")) {
            // From API 26 (Android 8.0) on, startForegroundService is used, and the started
            // service must then call startForeground within the system's time limit.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(new Intent(context, GetUpDateUserService.class));
            } else {
                context.startService(new Intent(context, GetUpDateUserService.class));
            }
        }
    }
}
