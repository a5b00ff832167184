/*
 * Sends one order payment request for the current owner and reports the result to ProPayView.
 * preOilCardNum builds a form holding the owner id, order number, amount, pay password and a fixed
 * type. It sends that form with LybUrl.header() instead of a token. Code 0 in the reply calls
 * onSuccessProCard, and any other code shows the server's msg. On request failure, the base
 * handling runs first, then HTTP 404 and HTTP 500 status texts each raise a toast.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.R;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.ProPayView;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ProPayPresenter extends BasePresenter<ProPayView> {

    public ProPayPresenter(ProPayView view) {
        super(view);
    }


    // 冻结预装油卡金额
    public void preOilCardNum(String orderNo,String outMoneyNum,String password) {
        Map<String, String> map = new HashMap<>();
        map.put("ownerId",UserAccount.getInstance().getUserId());
        map.put("orderNo",orderNo);
        map.put("pay",outMoneyNum);
        map.put("payPassword",password);
        // type is "9" for every call. The amount and password are passed through as the caller's
        // strings, unchecked.
        map.put("type","9");
        // The order number is sent both as a separate request argument and inside the form.
        addDisposable(apiServer.perOidCardMoney( orderNo,LybUrl.header(), map), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                // If MyTextUtil.isNullOrEmpty judges the body empty, nothing is parsed and the
                // view gets no callback at all.
                if (MyTextUtil.isNullOrEmpty(responseBody))
                    return;
                try {
                    JSONObject object = new JSONObject(responseBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(object.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {
                        getBaseView().onSuccessProCard();
                    } else {
                        getBaseView().showError(baseModel.getMsg());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Errors are shown with toString(), so the text includes the exception class
                    // name as well as its message.
                    getBaseView().showError(e.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                    getBaseView().showError(e.toString());
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Both checks run on the message text independently, so one message containing
                // both strings shows two toasts. Only an "HTTP 500" status text counts.
                String message = e.getMessage() == null ? "" : e.getMessage();
                if (message.trim().contains("HTTP 404 Not Found"))
                    ToastUtils.showToast("该功能暂未开放，敬请期待");
                if (message.trim().contains("HTTP 500"))
                    ToastUtils.showToast(R.string.internal_server_error);
            }
        });
    }

}
