/*
 * Loads one order's full details by id and updates an order's pictures, reporting each outcome to
 * OrderDetailView. Both requests carry the current user's token. Each handler reads the response
 * body as JSON and checks the code through BaseModel. On code 0 it either parses "data" into
 * OrderAllMsg for onSuccessGetOrder, or calls onSuccessChangeImage. Nonzero codes show the server
 * message, and JSON or read errors show the exception message.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.beans.lyb.OrderAllMsg;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.OrderDetailView;
import com.talvelio.owner.utils.GsonBeanFactory;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailPresneter extends BasePresenter<OrderDetailView> {
    public OrderDetailPresneter(OrderDetailView baseView) {
        super(baseView);
    }
    public void getOrder(String id){
        addDisposable(apiServer.getOrdersDetail(UserAccount.getInstance().getUser().getToken(),id), new MyObserver(getBaseView()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    //解析数据
                    JSONObject resObject = new JSONObject(responseBody.string());
                    BaseModel baseModel= JsonUitl.stringToObject(resObject.toString(),BaseModel.class);
                    if (baseModel.getCode()== 0){
                        // "data" is read with getString and given to GsonBeanFactory, so
                        // OrderAllMsg is built from its text form.
                        OrderAllMsg orderAllMsg= GsonBeanFactory.getBean(resObject.getString("data"),OrderAllMsg.class);
                        getBaseView().onSuccessGetOrder(orderAllMsg);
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
     * Sends the picture fields in map for the order id. Only the response code is checked; the
     * data field is never read.
     */
    public void updateProPic(String id, Map<String,String>map){
        addDisposable(apiServer.updatePic(UserAccount.getInstance().getUser().getToken(),id,map), new MyObserver(getBaseView()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    //解析数据
                    JSONObject resObject = new JSONObject(responseBody.string());
                    BaseModel baseModel= JsonUitl.stringToObject(resObject.toString(),BaseModel.class);
                    if (baseModel.getCode()== 0){
                        // Success carries no payload; the view gets only the signal.
                        getBaseView().onSuccessChangeImage();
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
