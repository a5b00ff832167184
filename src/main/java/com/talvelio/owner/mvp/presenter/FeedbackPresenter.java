/*
 * Submits feedback from the caller's map with the session token and tells the view when the server
 * accepts it. Code 0 calls onSuccessSuggset, and any other code shows the server's msg. Read or
 * JSON failures are printed and their message is shown on the view.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.FeedbackView;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackPresenter extends BasePresenter<FeedbackView> {
    public FeedbackPresenter(FeedbackView baseView) {
        super(baseView);
    }
    /**
     * The map goes out as given, with no checks here, so the caller must set any field the server
     * needs.
     */
    public void addFeedback(Map<String,String>map) {
        addDisposable(apiServer.addFeedback(UserAccount.getInstance().getUser().getToken(), map), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(),BaseModel.class);
                    if(baseModel.getCode()==0){
                        getBaseView().onSuccessSuggset();
                    }else {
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
