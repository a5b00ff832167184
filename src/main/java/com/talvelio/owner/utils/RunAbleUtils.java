package com.talvelio.owner.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.talvelio.owner.app.KamoApp;
import com.talvelio.owner.app.KamoStartService;
import com.talvelio.owner.service.GetCompanyService;

/**
 * Background jobs handed to the app's thread pool: each starts the service that reloads the
 * logged-in user's data from the server and saves it through UserAccount.
 */
public class RunAbleUtils {

    private RunAbleUtils() {
    }

    /**
     * Reloads the user profile (GetUpDateUserService), unless that service is already running.
     */
    public static Runnable getUserMsg() {
        return new Runnable() {
            @Override
            public void run() {
                KamoStartService.GetUpDataUser(KamoApp.getKamoApp());
            }
        };
    }

    /**
     * Reloads the user's company (GetCompanyService), unless that service is already running. From
     * API 26 it is started as a foreground service, which shows its sync notification (type 1).
     */
    public static Runnable getCompanyMsg() {
        return new Runnable() {
            @Override
            public void run() {
                Context context = KamoApp.getKamoApp();
                if (UserAccount.isServiceWorked(context, GetCompanyService.class.getName())) {
                    return;
                }
                Intent intent = new Intent(context, GetCompanyService.class);
                intent.putExtra("type", 1);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }
            }
        };
    }
}
