/*
 * Fetches, searches and deletes orders for a NewOrderView, each request authenticated with the
 * cached user's token. The two list calls read orders from different places in the response:
 * getOrderList from "data" itself, getOrderYCListByKey from "data.records". Both deliver them
 * through onSuccessGetOrder. A JSON error shows a fixed data-error message, and an IO error shows
 * the exception message.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.NewOrderView;
import com.talvelio.owner.utils.GsonBeanFactory;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class NewOrderPressenter extends BasePresenter<NewOrderView> {


    public NewOrderPressenter(NewOrderView mvpView) {
        super(mvpView);

    }

    /**
     * Both the key and the page number are forwarded unchanged; paging is left to the server.
     */
    public void getOrderList(String queryKey, int page) {
        addDisposable(apiServer.getOrderListByKey(UserAccount.getInstance().getUser().getToken(), queryKey, page), new MyObserver(getBaseView()) {
            @Override
            public void onError(Throwable e) {
                // This override only delegates, so the outcome is the same as MyObserver's own
                // error handling.
                super.onError(e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                BaseModel model;
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    model = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (model.getCode() == 0) {
                        // "data" must hold the order array; if the key is absent, getString throws
                        // and the JSONException branch shows the generic error.
                        List<LybOrder> orders = GsonBeanFactory.getBeanList(jsonObject.getString("data"), LybOrder.class);
                        getBaseView().onSuccessGetOrder(orders);
                    } else {
                        getBaseView().showError(model.getMsg());
                    }
                } catch (JSONException e) {
                    getBaseView().showError("数据异常");
                    e.printStackTrace();
                } catch (IOException e) {

                    // IO failures while reading the body reach the view but are not printed.
                    getBaseView().showError(e.getMessage());
                }

            }

        });
    }

    /**
     * The query map is sent as given, so the filters are whatever the caller puts in it.
     */
    public void getOrderYCListByKey(Map<String, String> map) {
        addDisposable(apiServer.getOrderYCListByKey(UserAccount.getInstance().getUser().getToken(), map), new MyObserver(getBaseView()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                BaseModel model;
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    model = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (model.getCode() == 0) {
                        // This endpoint wraps the list, so the orders are read from the "records"
                        // field inside the "data" object.
                        List<LybOrder> orders = GsonBeanFactory.getBeanList(jsonObject.getJSONObject("data").getString("records"), LybOrder.class);
                        getBaseView().onSuccessGetOrder(orders);
                    } else {
                        getBaseView().showError(model.getMsg());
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
     * The int id becomes a string by concatenation, for example 42 becomes "42".
     */
    public void reMoveOrder(int orderId) {
        addDisposable(apiServer.reMoveOrder(UserAccount.getInstance().getUser().getToken(), orderId + ""), new MyObserver(getBaseView()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                BaseModel model;
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    model = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (model.getCode() == 0) {
                        // The callback carries no id, so the view must track which order it asked
                        // to remove.
                        getBaseView().reMove();
                    } else {
                        getBaseView().showError(model.getMsg());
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
}
