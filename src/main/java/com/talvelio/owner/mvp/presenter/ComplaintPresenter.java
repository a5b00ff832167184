/*
 * Sends two kinds of write request, each with the token from UserAccount, and reports only success
 * or failure to the view. getdetail posts a params map to the feedback endpoint and calls
 * onSuccessGetDetail. submit files a complaint and calls onSuccessSubmit. Both treat code 0 as
 * success and route any other code, a JSON failure or a body-read failure to showError.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.ComplaintView;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintPresenter extends BasePresenter<ComplaintView> {


    public ComplaintPresenter(ComplaintView baseView) {
        super(baseView);
    }


    /**
     * Nothing from the reply's data is read; code 0 simply triggers onSuccessGetDetail with no
     * payload.
     */
    public void getdetail(Map<String, String> params) {
        addDisposable(apiServer.addFeedback(UserAccount.getInstance().getUser().getToken(),params),
                new MyObserver(getBaseView()) {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            JSONObject jsonObject = new JSONObject(value.string());
                            BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                            if (baseModel.getCode() == 0) {
                                getBaseView().onSuccessGetDetail();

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

    /**
     * Arguments go to addComplaint as the token, the fixed value 2, serviceType, id and content.
     * id and content are passed through unchanged, and a code 0 reply calls onSuccessSubmit with
     * no payload.
     */
    public void submit(String id,int serviceType,String content) {
        addDisposable(apiServer.addComplaint(UserAccount.getInstance().getUser().getToken(),2,serviceType,id,content),
                new MyObserver(getBaseView()) {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            JSONObject jsonObject = new JSONObject(value.string());
                            BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                            if (baseModel.getCode() == 0) {
                                getBaseView().onSuccessSubmit();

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
