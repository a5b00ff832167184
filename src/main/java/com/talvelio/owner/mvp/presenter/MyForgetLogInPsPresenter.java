/*
 * Runs the forgotten-password flow. getCode first sends a login request for the phone and asks for
 * a verification code only when the reply's code is not 132; chanePassword then submits the phone,
 * the new password and the code. The code request goes through Xutils with an MD5 signature map
 * built from the shared Constant.NOWTIME, while the other two requests use apiServer with
 * MyObserver. Outcomes reach the user through MyLoginView callbacks and toasts.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.R;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.MyLoginView;
import com.talvelio.owner.utils.Constant;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.PhoneUtils;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MyForgetLogInPsPresenter extends BasePresenter<MyLoginView> {
    public MyForgetLogInPsPresenter(MyLoginView baseView) {
        super(baseView);
    }


    public void getCode(final String phone) {

        // Login attempt with a dummy password; code 132 stops the verification code request
        String psw = "sb4sb4";
        // The IMEI from PhoneUtils is sent along with the phone number and the fixed password.
        addDisposable(apiServer.userLogin(phone, psw, PhoneUtils.getInstance().getImei()), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);

                try {
                    JSONObject object = new JSONObject(responseBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(object.toString(), BaseModel.class);
                    // The raw code field decides the path: 132 shows the server msg and stops,
                    // while any other value, 0 included, goes on to getCode1.
                    if (object.getInt("code") == 132) {
                        ToastUtils.showToast(object.getString("msg"));
                    } else {
                        getCode1(phone);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse or read failure shows a fixed error toast and requests no code.
                    ToastUtils.showToast("获取验证码异常，请联系客服");
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtils.showToast("获取验证码异常，请联系客服");
                }
            }

        });
    }
    private  void  getCode1(String phone){
        Map<String,String> map=new HashMap<>();
        map.put("phone",phone);
        map.put("companyName","示例物流");
        // NOWTIME is a shared static, and it is set first so that the signature below is built
        // from this call's timestamp.
        Constant.NOWTIME= Constant.getNowTime();
        // The signature map is computed from the same params map and timestamp that are sent in
        // the request.
        Xutils.GetAndHeader("https://server.example/api/user/sendLonginCode",Constant.getMd5SignMap(map,Constant.NOWTIME),map, new MyCallBack<JSONObject>(){
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                try {
                    // A null or empty result shows a fixed error toast and stops before code is
                    // read.
                    if (MyTextUtil.isNullOrEmpty(result)){
                        ToastUtils.showToast("获取验证码异常，请联系客服");
                        return;
                    }
                    if (result.getInt("code")==0){
                        getBaseView().onSuccessGetCode();
                        ToastUtils.showToast(R.string.yanzhengma_success);
                    }else{
                        ToastUtils.showToast(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A malformed result is printed only, with no toast.
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // The exception message is appended to the fixed text shown to the user.
                ToastUtils.showToast("验证码获取失败"+ex.getMessage());
            }

        });
    }

    public void chanePassword(String phone, String newPassword, String verifyCode) {
        addDisposable(apiServer.passwordUpdate(phone, newPassword, verifyCode), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject object = new JSONObject(responseBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(object.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {
                        // Success is reported through onSuccessLogin, because the view has no
                        // separate password-changed callback.
                        getBaseView().onSuccessLogin();
                    } else {
                        getBaseView().showError(baseModel.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse and read failures show a fixed failure text rather than the exception
                    // message.
                    getBaseView().showError("密码修改失败");
                } catch (IOException e) {
                    e.printStackTrace();
                    getBaseView().showError("密码修改失败");
                }
            }
        });
    }

}
