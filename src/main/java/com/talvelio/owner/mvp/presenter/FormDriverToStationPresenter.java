/*
 * Sends a payOilDriverMoney request built from the caller's map and the session token, and tells
 * the view whether it went through. Code 0 calls onSuccessPay, and any other code shows the
 * server's msg. Read or JSON failures are printed and their message is shown on the view.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.FormDriverToStationView;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FormDriverToStationPresenter extends BasePresenter<FormDriverToStationView> {

    public FormDriverToStationPresenter(FormDriverToStationView baseView) {
        super(baseView);
    }

    /**
     * The map is passed unchanged, and success carries no reply data back to the view.
     */
    public void toPay(Map<String, String> map) {

        addDisposable(apiServer.payOilDriverMoney(UserAccount.getInstance().getUser().getToken(), map), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {
                        getBaseView().onSuccessPay();
                    } else {
                        getBaseView().showError(baseModel.getMsg());
                    }
                } catch (JSONException e) {
                    getBaseView().showError(e.getMessage());
                    e.printStackTrace();
                } catch (IOException e) {
                    getBaseView().showError(e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }
}
