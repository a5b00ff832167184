/*
 * Requests a registration SMS code and submits seller registration, reporting both to a
 * MyLoginView. getCode uses the Xutils GET helper with signed headers built from the params and a
 * timestamp. toSellerRegister goes through apiServer with the RxJava observer used by the other
 * presenters. A successful registration is signalled through onSuccessLogin.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.R;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.MyLoginView;
import com.talvelio.owner.utils.Constant;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MyRegisterPreseenter extends BasePresenter<MyLoginView> {

    public MyRegisterPreseenter(MyLoginView mvpView) {
        super(mvpView);

    }

    public void getCode(final String phone) {

        // The request carries the phone and a fixed companyName; the same map is both signed and
        // sent.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("companyName", "示例物流");
        // The timestamp is stored in the static Constant.NOWTIME and the same value is passed to
        // the signing call, so the signature and the shared field agree.
        Constant.NOWTIME = Constant.getNowTime();
        Xutils.GetAndHeader("https://api.server.example/api/user/sendLonginCode", Constant.getMd5SignMap(params, Constant.NOWTIME), params, new MyCallBack<JSONObject>() {

            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                try {
                    // An empty result shows a contact-support toast and returns before "code" is
                    // read.
                    if (MyTextUtil.isNullOrEmpty(result)) {
                        ToastUtils.showToast("获取验证码异常，请联系客服");
                        return;
                    }
                    // Code 0 notifies the view and then shows the success string; any other code
                    // toasts the server's msg.
                    if (result.getInt("code") == 0) {
                        getBaseView().onSuccessGetCode();
                        ToastUtils.showToast(R.string.yanzhengma_success);
                    } else {
                        ToastUtils.showToast(result.getString("msg"));
                    }

                } catch (JSONException e) {
                    // A malformed result is only printed, so neither the view nor the user is
                    // told.
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Network or callback failures toast a fixed prefix followed by the exception
                // message.
                ToastUtils.showToast("验证码获取失败" + ex.getMessage());

            }
        });

    }

    /**
     * The raw map is sent as given. Code 0 calls onSuccessLogin, and JSON or IO errors are only
     * printed, leaving the view with no callback.
     */
    public void toSellerRegister(Map map) {
        addDisposable(apiServer.toSellerRegister(map), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                BaseModel model = null;
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    model = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (model.getCode() == 0) {
                        getBaseView().onSuccessLogin();
                    } else {
                        getBaseView().showError(model.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

        });
    }


}
