/*
 * Sends a bank-card map with the current user's token and tells the view whether the server
 * accepted it. The response body is read once as JSON and mapped to BaseModel, and its code
 * decides the callback: 0 calls onSuccessAddBank, and any other value shows the server's msg.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.AddBankView;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBankPressenter extends BasePresenter<AddBankView> {
    public AddBankPressenter(AddBankView baseView) {
        super(baseView);
    }

    public void addBnak(Map map) {

        // The token is read from UserAccount while the request is built, so a null user throws
        // here before any request is sent.
        addDisposable(apiServer.addBank(UserAccount.getInstance().getUser().getToken(), map), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {

                super.onNext(responseBody);
                try {
                    JSONObject json = new JSONObject(responseBody.string());
                    BaseModel model = JsonUitl.stringToObject(json.toString(), BaseModel.class);
                    if(model.getCode()==0){
                        getBaseView().onSuccessAddBank();
                    }else{
                        getBaseView().showError(model.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse and read failures reach the user as the exception's text, not as a
                    // server message.
                    getBaseView().showError(e.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                    getBaseView().showError(e.toString());
                }

            }
        });
    }

}
