/*
 * Sends the getSumOrder and getSumGoods requests for the logged-in user, each with the session
 * token and user id. The class has package access, so only code in this package can create it.
 * Each reply is parsed to BaseModel, and the view is told only when something goes wrong. A
 * nonzero code shows the server's msg, and read or JSON failures show the exception's message. A
 * code 0 reply leads to no view call.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.FirstView;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

class FirstPresenter extends BasePresenter<FirstView>{
    public FirstPresenter(FirstView baseView) {
        super(baseView);
    }

    public void getSumOrder() {
        addDisposable(apiServer.getSumOrder(UserAccount.getInstance().getUser().getToken(),UserAccount.getInstance().getUserId()), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(),BaseModel.class);
                    // This test is the reverse of the other presenters' checks: only codes other
                    // than 0 reach the view, and the reply's data is never read.
                    if(baseModel.getCode()!=0){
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
    /**
     * Same flow as getSumOrder, but against getSumGoods. Each call registers its own observer
     * through addDisposable.
     */
    public void getSumGoods() {
        addDisposable(apiServer.getSumGoods(UserAccount.getInstance().getUser().getToken(),UserAccount.getInstance().getUserId()), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(),BaseModel.class);
                    if(baseModel.getCode()!=0){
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
