/*
 * Fetches the confirm-order summary for an order number and the driver list matching a keyword,
 * and passes the results to an ApplyToDriverView. Both calls authenticate with the token of the
 * current user from the UserAccount singleton rather than signed headers, so getUser() must return
 * a user before either call is made. Each response is parsed once into a JSONObject. Code 0 sends
 * the deserialized "data" field to the view and any other code sends the server message. JSON or
 * read failures reach showError with the exception text.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.model.NamePhone;
import com.talvelio.owner.mvp.model.ToSureMsg;
import com.talvelio.owner.mvp.myview.ApplyToDriverView;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyToDriverPresenter extends BasePresenter<ApplyToDriverView> {
    public ApplyToDriverPresenter(ApplyToDriverView baseView) {
        super(baseView);
    }

    // 获取确认订单页面信息
    public void getSettlement(String orderNo){
        // The order number goes to getSettlement as given, with the token as the only credential.
        addDisposable(apiServer.getSettlement(UserAccount.getInstance().getUser().getToken(), orderNo), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    BaseModel success = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (success.getCode() == 0) {
                        // "data" must be a single JSON object here. A missing key raises
                        // JSONException, which is passed to the view through showError.
                        ToSureMsg toSureMsg = JsonUitl.stringToObject(jsonObject.getString("data"), ToSureMsg.class);
                        getBaseView().showToSureMsg(toSureMsg);
                    } else {
                            getBaseView().showError(success.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Both failure kinds are reported to the view with the exception text, so a
                    // malformed or unreadable body still ends in a view callback.
                    getBaseView().showError(e.getMessage());
                } catch (IOException e) {
                    e.printStackTrace();
                    getBaseView().showError(e.getMessage());
                }
            }
        });
    }

    // 获取司机
    public void getDriverList(String keyword){
        // The keyword is forwarded to getDriverList exactly as the caller passes it.
        addDisposable(apiServer.getDriverList(UserAccount.getInstance().getUser().getToken(), keyword), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    BaseModel success = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (success.getCode() == 0) {
                        // "data" is read as a string and turned into a list of NamePhone objects.
                        // A missing key jumps to the catch below and is shown through showError.
                        List<NamePhone> data = JsonUitl.stringToList(jsonObject.getString("data"), NamePhone.class);

                        getBaseView().getNameAndPhone(data);
                    } else {
                        getBaseView().showError(success.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getBaseView().showError(e.getMessage());
                } catch (IOException e) {
                    e.printStackTrace();
                    getBaseView().showError(e.getMessage());
                }
            }
        });
    }

}
