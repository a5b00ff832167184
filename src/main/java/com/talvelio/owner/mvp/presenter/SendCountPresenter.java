/*
 * Loads figures for the owner's shipping screen: a goods count summary, a payment analysis, and
 * recent send and receive addresses. Each method sends one request with the user's token and
 * checks for code 0. It then parses the data part into a bean or a list and passes it to that
 * method's own SendCountView callback. Other codes and JSON failures go to showError. A failed
 * body read is only logged, so the view gets neither data nor an error. The methods share no
 * state.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.beans.lyb.LybAddress;
import com.talvelio.owner.beans.lyb.SendCountBean;
import com.talvelio.owner.beans.lyb.ToPayData;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.SendCountView;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SendCountPresenter extends BasePresenter<SendCountView> {
    public SendCountPresenter(SendCountView view) {
        super(view);
    }

    /**
     * The caller's map is sent unchanged as the request parameters for the count summary.
     */
    public void getLybList(Map<String, String> map) {
        addDisposable(apiServer.getSendLybgoods(UserAccount.getInstance().getUser().getToken(), map), new MyObserver(getBaseView()) {

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject object = new JSONObject(responseBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(object.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {
                        // "data" must be a JSON object. A string, array or null there throws
                        // JSONException, which is logged and passed to showError.
                        SendCountBean sendCountBean = JsonUitl.stringToObject(object.getJSONObject("data").toString(), SendCountBean.class);
                        getBaseView().onSuccessGetSum(sendCountBean);
                    } else {
                        getBaseView().showError(baseModel.getMsg());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    getBaseView().showError(e.getMessage());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Takes no arguments; besides the token, the request always sends the fixed value 1.
     */
    public void getPayAnalysisV3() {
        addDisposable(apiServer.getPayAnalysisV3(UserAccount.getInstance().getUser().getToken(), 1), new MyObserver(getBaseView()) {

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject object = new JSONObject(responseBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(object.toString(), BaseModel.class);

                    if (baseModel.getCode() == 0) {
                        // As with the count summary, "data" must be a JSON object, and anything
                        // else ends in showError.
                        ToPayData data = JsonUitl.stringToObject(object.getJSONObject("data").toString(), ToPayData.class);
                        getBaseView().onSuccessGetToPayData(data);
                    } else {
                        getBaseView().showError(baseModel.getMsg());
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    getBaseView().showError(e.getMessage());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    //获取最近的发货地址信息
    public void getLybSnedAddress(Map<String, String> map) {
        // The send and receive lookups call the same getLybAddress endpoint. Only the caller's map
        // tells them apart, and each delivers its result to a different view callback.
        addDisposable(apiServer.getLybAddress(UserAccount.getInstance().getUser().getToken(), map), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject object = new JSONObject(responseBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(object.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {
                        // The list is read from data.records. A missing data object or records key
                        // ends in the logged JSONException, which is passed to showError.
                        List<LybAddress> lybAddress = JsonUitl.stringToList(object.getJSONObject("data").getString("records"), LybAddress.class);
                        getBaseView().onSuccessGetSendAddress(lybAddress);
                    } else {
                        getBaseView().showError(baseModel.getMsg());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    getBaseView().showError(e.getMessage());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //获取最近的地址信息
    public void getLybReceiveAddress(Map<String, String> map) {
        addDisposable(apiServer.getLybAddress(UserAccount.getInstance().getUser().getToken(), map), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject object = new JSONObject(responseBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(object.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {
                        // The list is parsed from data.records exactly as the send list is, but
                        // goes to onSuccessGetReceiveAddress.
                        List<LybAddress> lybAddress = JsonUitl.stringToList(object.getJSONObject("data").getString("records"), LybAddress.class);
                        getBaseView().onSuccessGetReceiveAddress(lybAddress);
                    } else {
                        getBaseView().showError(baseModel.getMsg());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    getBaseView().showError(e.getMessage());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
