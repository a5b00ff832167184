/*
 * Lists orders, uploads fields for one order and loads one order's details for an AutoToPayView.
 * Each request carries the current user's token from UserAccount. Each response is parsed once
 * into a JSONObject whose code picks between a success callback and showError with the server
 * message. getOrderList reads data.records into LybOrder objects, updateUnloadDun only checks the
 * code, and getOrder deserializes data into an OrderAllMsg and passes on its order part.
 * getOrderList reports JSON errors with a fixed message, while the other two pass the exception
 * message and print the stack trace.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.beans.lyb.OrderAllMsg;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.AutoToPayView;
import com.talvelio.owner.utils.GsonBeanFactory;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoToPayPersenter extends BasePresenter<AutoToPayView> {
    public AutoToPayPersenter(AutoToPayView baseView) {
        super(baseView);
    }

    /**
     * Query parameters come wholly from the caller, and the map is forwarded untouched.
     */
    public void getOrderList(Map<String, String> mapgetDataList) {
        addDisposable(apiServer.getOrderList(UserAccount.getInstance().getUser().getToken(), mapgetDataList), new MyObserver(getBaseView()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    BaseModel success = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (success.getCode() == 0) {
                        // Orders must sit under data.records. A missing key is caught below and
                        // shown as 数据异常.
                        List<LybOrder> data = GsonBeanFactory.getBeanList(jsonObject.getJSONObject("data").getString("records"), LybOrder.class);
                        getBaseView().onSuccessGetOrder(data);
                    } else {
                        getBaseView().showError(success.getMsg());
                    }
                } catch (JSONException e) {
                    getBaseView().showError("数据异常");
                    e.printStackTrace();
                } catch (IOException e) {
                    getBaseView().showError(e.getMessage());
                }
            }
        });
    }

    /**
     * Sends the caller's map to updatePic for the given order number. Anything in the response
     * besides the code is ignored, so success is signalled only through onSuccess.
     */
    public void updateUnloadDun(String orderNumber, Map<String, String> map) {
        addDisposable(apiServer.updatePic(UserAccount.getInstance().getUser().getToken(), orderNumber, map), new MyObserver(getBaseView()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    BaseModel success = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (success.getCode() == 0) {
                        getBaseView().onSuccess();
                    } else {
                        getBaseView().showError(success.getMsg());
                    }
                } catch (JSONException e) {
                    // Here the view gets the exception text, not the fixed message that
                    // getOrderList uses for the same error.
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
     * Loads one order by its number through getOrdersDetail, with the token as credential.
     */
    public void getOrder(String orderNo) {
        addDisposable(apiServer.getOrdersDetail(UserAccount.getInstance().getUser().getToken(), orderNo), new MyObserver(getBaseView()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    BaseModel success = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (success.getCode() == 0) {
                        // The whole data object becomes an OrderAllMsg, but only the part returned
                        // by getOrder() reaches onSuccessGetEditOrder; the rest of the parsed
                        // object is dropped.
                        OrderAllMsg orderAllMsg = GsonBeanFactory.getBean(jsonObject.getString("data"), OrderAllMsg.class);
                        getBaseView().onSuccessGetEditOrder(orderAllMsg.getOrder());
                    } else {
                        getBaseView().showError(success.getMsg());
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
