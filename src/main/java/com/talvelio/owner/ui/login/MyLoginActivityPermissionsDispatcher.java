/*
 * Gates login behind the phone-state permission. loginWithCheck calls login at once when the
 * permission is held, and otherwise asks the system. The activity must pass the system's answer to
 * onRequestPermissionsResult, which calls login only if every requested permission was granted.
 */
package com.talvelio.owner.ui.login;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MyLoginActivityPermissionsDispatcher {
    private static final int REQUEST_LOGIN = 0;

    private static final String[] PERMISSION_LOGIN = new String[]{"android.permission.READ_PHONE_STATE"};

    private MyLoginActivityPermissionsDispatcher() {
    }

    static void loginWithCheck(MyLoginActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_LOGIN)) {
            target.login();
        } else {
            // REQUEST_LOGIN is the code that onRequestPermissionsResult matches to recognise this
            // request's answer.
            ActivityCompat.requestPermissions(target, PERMISSION_LOGIN, REQUEST_LOGIN);
        }
    }

    static void onRequestPermissionsResult(MyLoginActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOGIN:
                // For apps targeting below SDK 23 the grant array cannot be relied on, so the
                // permission is re-checked directly; if it is still missing, login is skipped.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_LOGIN)) {
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.login();
                }
                break;
            default:
                break;
        }
    }
}
