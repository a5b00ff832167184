/* Stand-in for the JPush Android SDK (cn.jpush.android): the served io.github.jpush:jiguang-sdk is a server SDK without these classes, so this is a plain push stand-in with only what this app calls; no push service runs and nothing is sent anywhere. */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the app declares for the push SDK. There is no push connection to keep, so it binds
 * nothing.
 */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
