/*
 * Sends two kinds of form maps with the session token and reports only the outcome to the view,
 * with no reply data. Both methods read the reply as JSON, map it to BaseModel and call a view
 * success method only on code 0. Other codes show the server's msg. Read or JSON failures show the
 * exception's message and are printed.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.EvaluationOrderView;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationOrderPresenter extends BasePresenter<EvaluationOrderView> {
    public EvaluationOrderPresenter(EvaluationOrderView baseView) {
        super(baseView);
    }
    /**
     * Goes through apiServer.addFeedback, the same call FeedbackPresenter makes, and reports
     * success as onSuccessGetDetail with no data.
     */
    public void getdetail(Map<String,String>map) {
        addDisposable(apiServer.addFeedback(UserAccount.getInstance().getUser().getToken(), map), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(),BaseModel.class);
                    if(baseModel.getCode()==0){
                        getBaseView().onSuccessGetDetail();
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
    /**
     * Posts the map through addEvaluation. Code 0 calls onSuccessSubmit, and nothing is read from
     * the reply's data.
     */
    public void addEvaluation(Map<String,String>map) {
        addDisposable(apiServer.addEvaluation(UserAccount.getInstance().getUser().getToken(), map), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(),BaseModel.class);
                    if(baseModel.getCode()==0){
                        getBaseView().onSuccessSubmit();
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
