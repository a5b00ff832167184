package com.talvelio.owner.ui.login;

import android.app.Activity;
import android.content.Intent;

import com.talvelio.owner.app.KamoStartService;
import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.service.GetCompanyService;
import com.talvelio.owner.ui.main.MianNewActivity;
import com.talvelio.owner.utils.RunAbleUtils;
import com.talvelio.owner.utils.SPUtils;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What follows a successful login, and a login by phone and password for screens that have just
 * created the account (register).
 */
public class LogInSuccessMode {

    /** Same endpoint and form as MyLoginPresenter.login / ApiServer.doLoginSeller. */
    private static final String URL_LOGIN = LybUrl.HOST + "/open/v1/doLoginSeller/APP_OWNER";

    /**
     * Called once the user is stored (UserAccount.cacheLoginStatus). Posts the "logged in" event
     * (MyLoginActivity's class name) so the open home, order and me tabs reload for the new user.
     * If the main screen is not open yet it is opened as the only screen of the task, which
     * closes the login / register screens. isAutoLogin: the login screen found a stored session
     * instead of logging in, so the profile is refreshed in the background
     * (KamoStartService.GetUpDataUser). The home screen reads the user's company, so while none
     * is stored this waits until GetCompanyService (started here, as after every login) has
     * stored it. A new login (not isAutoLogin) first drops the company stored for the previous
     * account, so it waits for this account's one.
     */
    public static void LogInSuccess(boolean isAutoLogin, Activity activity) {
        if (!isAutoLogin) {
            UserAccount.getInstance().setCompany(null);
            SPUtils.clear(activity, "accounts_company_pref");
        }
        goOn(isAutoLogin, activity);
    }

    private static void goOn(boolean isAutoLogin, Activity activity) {
        if (UserAccount.getInstance().getCompany() == null) {
            EventBus.getDefault().register(new CompanyWait(isAutoLogin, activity));
            LybApp.getFixedThreadPool().execute(RunAbleUtils.getCompanyMsg());
            return;
        }
        if (isAutoLogin) {
            KamoStartService.GetUpDataUser(activity);
        }
        EventBus.getDefault().post(MyLoginActivity.class.getName());
        if (!isMainOpen()) {
            Intent intent = new Intent(activity, MianNewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    /** Goes on with the login once GetCompanyService posts that the company is stored. */
    public static class CompanyWait {
        private final boolean isAutoLogin;
        private final Activity activity;

        CompanyWait(boolean isAutoLogin, Activity activity) {
            this.isAutoLogin = isAutoLogin;
            this.activity = activity;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onCompany(String tag) {
            if (GetCompanyService.class.getSimpleName().equals(tag)) {
                EventBus.getDefault().unregister(this);
                goOn(isAutoLogin, activity);
            }
        }
    }

    private static boolean isMainOpen() {
        for (Activity a : LybApp.getActivitiesFormStack()) {
            if (a instanceof MianNewActivity && !a.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Logs in with phone and password (the form MyLoginPresenter sends), stores the user and the
     * password like a login on the login screen does, then goes on as LogInSuccess. A refused
     * login shows the server's message and leaves the caller on its screen.
     */
    public static void StartLogIn(final boolean isAutoLogin, String phone, final String password, final Activity activity) {
        Map<String, String> map = new HashMap<>();
        map.put("name", phone);
        map.put("password", password);
        Xutils.Post(URL_LOGIN, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                try {
                    if (result.getInt("code") == 0) {
                        SPUtils.put(activity.getBaseContext(), "PASSWORD", password);
                        UserAccount.getInstance().cacheLoginStatus(LybApp.getKamoApp(), result);
                        LogInSuccess(isAutoLogin, activity);
                    } else {
                        ToastUtils.showToast(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast("登录失败，请到登录页登录");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                ToastUtils.showToast("登录失败，请到登录页登录");
            }
        });
    }
}
