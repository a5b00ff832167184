/*
 * Handles phone-and-password login for a MyLoginView, with an optional second step by SMS code.
 * login() posts the credentials and, on code 0, saves the password in SharedPreferences and parses
 * the response's "data" into mUser. It then either asks the view for a code or finishes the login
 * at once. loginByCode() only works after a login() that asked for a second step, because it reads
 * mUser's tenant id and token and caches the jsonObject and password that login() kept. Both
 * success paths add the account to the local list of remembered logins through addOwner.
 */
package com.talvelio.owner.mvp.presenter;

import android.app.Activity;

import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.beans.UserLoginRecordData;
import com.talvelio.owner.beans.lyb.LybUser;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.MyLoginView;
import com.talvelio.owner.ui.login.LogInSuccessMode;
import com.talvelio.owner.utils.Constant;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.SPUtils;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.UserLoginDataUtils;
import com.talvelio.owner.utils.toast.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyLoginPresenter extends BasePresenter<MyLoginView> {


    /**
     * Set from the login response's "data" on code 0 and read by loginByCode and addOwner; it
     * stays null until such a response arrives.
     */
    LybUser mUser;

    public MyLoginPresenter(MyLoginView mvpView) {
        super(mvpView);

    }

    /**
     * The full login response, kept so loginByCode can cache it as the login status once the code
     * is accepted; password is held for the same later step.
     */
    JSONObject jsonObject;
    String password;

    public void login(String pone, String pwd, Activity activity) {
        addDisposable(apiServer.doLoginSeller(pone, pwd), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                BaseModel model = null;
                try {
                    // The body can be read only once, so it is parsed into this field and the
                    // BaseModel is built from the parsed copy.
                    jsonObject = new JSONObject(responseBody.string());
                    model = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    // Code 0 means success; any other code sends the server's msg to the view and
                    // changes no state.
                    if (model.getCode() == 0) {
                        // The password is stored before the two-step check, so it is saved even if
                        // the code step never completes.
                        SPUtils.put(activity.getBaseContext(), "PASSWORD", pwd);
                        mUser = JsonUitl.stringToObject(jsonObject.getString("data"), LybUser.class);
                        // A value of 1 leaves the session uncached; the view must collect the code
                        // and call loginByCode, which reads the password kept here.
                        if (mUser.getNeed2StepAuth() == 1){
                            getBaseView().needGetCode();
                            password=pwd;
                        } else {
                            // Direct login: cache the session first, then run the success mode,
                            // record the account, post an event and finally notify the view.
                            UserAccount.getInstance().cacheLoginStatus(LybApp.getKamoApp(), jsonObject);
                            LogInSuccessMode.LogInSuccess(false,activity);
                            addOwner(pwd);
                            // The event is the class name as a String, so subscribers must match
                            // on that string.
                            EventBus.getDefault().post(MyLoginPresenter.class.getName());
                            getBaseView().onSuccessLogin();
                        }

                    } else {
                        getBaseView().showError(model.getMsg());
                    }
                } catch (JSONException e) {
                    ToastUtils.showToast(e.getMessage());
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(e.getMessage());
                }

            }

        });
    }

    public void getCode(String phone) {
        // Requests an SMS code for the phone; success only shows a toast and no view callback
        // fires.
        addDisposable(apiServer.getCode(phone), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                BaseModel model = null;
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    model = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (model.getCode() == 0) {
                        ToastUtils.showToast("获取验证码成功");
                    } else {
                        getBaseView().showError(model.getMsg());
                    }
                } catch (JSONException e) {
                    ToastUtils.showToast(e.getMessage());
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(e.getMessage());
                }

            }

        });
    }

    //关联第一次两步验证
    public void loginByCode(String phone, String code, Activity activity) {
        // mUser must already be set by login(); if it is null, building this map throws before any
        // request is sent.
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("tenantId", mUser.getTenantId());
        map.put("code", code);

        // The token from the first login response goes as the auth value, and the phone, tenantId
        // and code go in the map.
        addDisposable(apiServer.loginByCode(mUser.getToken(), map), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                BaseModel model = null;
                try {
                    JSONObject codeResult = new JSONObject(responseBody.string());
                    model = JsonUitl.stringToObject(codeResult.toString(), BaseModel.class);
                    if (model.getCode() == 0) {
                        // Here the account is recorded before the session is cached, and unlike
                        // the direct path no EventBus event is posted.
                        addOwner(password);
                        // caches the login response kept from login()
                        UserAccount.getInstance().cacheLoginStatus(LybApp.getKamoApp(), jsonObject);
                        LogInSuccessMode.LogInSuccess(false,activity);
                        getBaseView().onSuccessLogin();
                    } else {
                        getBaseView().showError(model.getMsg());
                    }
                } catch (JSONException e) {
                    ToastUtils.showToast(e.getMessage());
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(e.getMessage());
                }

            }

        });
    }


    /**
     * Keeps at most Constant.SaveUserNumber remembered accounts and adds the current user if
     * absent. Only the first SaveUserNumber entries are checked for a matching id; entries beyond
     * that index are deleted. Example with a limit of 3 and four stored entries, the user not
     * among them: index 3 is deleted, the re-read list has 3 entries, the last of them is deleted,
     * and the new record brings the count back to 3. An account that is already present is left
     * unchanged, including its addTime.
     */
    private void addOwner(String pwd) {
        //存账户
        List<UserLoginRecordData> userLoginRecordDataList = UserLoginDataUtils.getList();
        boolean isHas = false;
        for (int i = 0; i < userLoginRecordDataList.size(); i++) {
            if (i >= Constant.SaveUserNumber) {
                UserLoginDataUtils.delete(userLoginRecordDataList.get(i));
            } else {

                if (userLoginRecordDataList.get(i).getId() == mUser.getId()) {
                    isHas = true;
                }
            }
        }
        // The list is read again because the loop above may have deleted entries from the store.
        userLoginRecordDataList = UserLoginDataUtils.getList();
        // The list is exactly full only when a new user needs a free slot, so its last element is
        // removed first.
        if (userLoginRecordDataList.size() == Constant.SaveUserNumber && isHas == false) {
            UserLoginDataUtils.delete(userLoginRecordDataList.get(userLoginRecordDataList.size() - 1));
        }
        if (isHas == false) {
            UserLoginRecordData record = new UserLoginRecordData();
            record.setId(mUser.getId());
            record.setPhone(mUser.getPhone());
            record.setAuName(mUser.getAuName());
            record.setCompanyName(mUser.getCompanyName());
            record.setPasswd(pwd);
            record.setAddTime(System.currentTimeMillis());
            LybApp.lybApp.getDaoSession().getUserLoginRecordDataDao().insert(record);
        }
    }

}
