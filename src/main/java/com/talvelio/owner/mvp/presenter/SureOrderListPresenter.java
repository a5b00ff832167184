/*
 * Drives an order-confirmation screen through five independent requests: fetching pre-orders,
 * checking a pre-order, confirming it, cancelling it and fetching order counts. Each call sends
 * the logged-in user's token. Its MyObserver reads the reply envelope into BaseModel and reports
 * code 0 through a dedicated SureOrderListView callback, and any other code's message through
 * showError. Parse failures show a fixed text and are logged, while read failures show only the
 * exception message. No state is kept between calls, so their order is left to the caller.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.beans.lyb.GoodsConter;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.SureOrderListView;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

//订单确认
public class SureOrderListPresenter extends BasePresenter<SureOrderListView> {
    public SureOrderListPresenter(SureOrderListView baseView) {
        super(baseView);
    }


    /**
     * 默认的我的订单数据
     *
     * @param map
     */
    public void getOrderList(final Map<String, String> map) {
        // The list sits one level down, in data.records. Only the records array is passed on, so
        // any other fields beside it in data are dropped.
        addDisposable(apiServer.getPreOrders(UserAccount.getInstance()
                .getUser()
                .getToken(), map), new MyObserver(getBaseView()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ResponseBody responseNetBody) {
                super.onNext(responseNetBody);

                try {
                    // The body is read once into jsonObject, and both the envelope and the nested
                    // records come from that same object.
                    JSONObject jsonObject = new JSONObject(responseNetBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {
                        // A missing data object or records field throws JSONException and ends in
                        // the fixed error text rather than an empty list.
                        List<LybOrder> beans = JsonUitl.stringToList(jsonObject.getJSONObject("data").getString("records"), LybOrder.class);
                        getBaseView().onSuccessGetOrderList(beans);

                    } else {
                        getBaseView().showError(baseModel.getMsg());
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
     * @param preOrderNo
     */
    public void confirmCheck(String preOrderNo) {
        // preOrderNo is captured by the observer and handed back with the server's msg on success,
        // so the view knows which pre-order the check applies to when several requests are in
        // flight.
        addDisposable(apiServer.confirmCheck(UserAccount.getInstance().getUser().getToken(), preOrderNo), new MyObserver(getBaseView()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ResponseBody responseNetBody) {
                super.onNext(responseNetBody);

                try {
                    JSONObject jsonObject = new JSONObject(responseNetBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {
                        getBaseView().onSuccessConfirmCheck(baseModel.getMsg(), preOrderNo);

                    } else {
                        getBaseView().showError(baseModel.getMsg());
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
     * @param preOrderNo
     */
    public void confirmPreOrder(String preOrderNo) {
        // The fixed 11 is sent as the third argument with every confirmation, and callers cannot
        // choose it.
        addDisposable(apiServer.confirmPreOrder(UserAccount.getInstance().getUser().getToken(), preOrderNo, 11), new MyObserver(getBaseView()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ResponseBody responseNetBody) {
                super.onNext(responseNetBody);

                try {
                    JSONObject jsonObject = new JSONObject(responseNetBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {
                        // Success passes no response data to the view, only the pre-order number
                        // that was confirmed.
                        getBaseView().onSuccessCreate(preOrderNo);

                    } else {
                        getBaseView().showError(baseModel.getMsg());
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
     * 取消接口
     *
     * @param preOrderNo
     */
    public void cancel(String preOrderNo) {
        // Cancels by pre-order number and, on code 0, returns that number through onSuccessCancle.
        addDisposable(apiServer.preOrdersCancel(UserAccount.getInstance().getUser().getToken(), preOrderNo), new MyObserver(getBaseView()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ResponseBody responseNetBody) {
                super.onNext(responseNetBody);

                try {
                    JSONObject jsonObject = new JSONObject(responseNetBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {
                        getBaseView().onSuccessCancle(preOrderNo);

                    } else {
                        getBaseView().showError(baseModel.getMsg());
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
     * 订单数量
     *
     * @param map
     */
    public void getOrderCornerNum(Map<String, String> map) {
        // The data field is read as a single GoodsConter object, not a list, and passed to
        // onSuccessGetSingerNum.
        addDisposable(apiServer.getOrderCount(UserAccount.getInstance().getUser().getToken(), map), new MyObserver(getBaseView()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ResponseBody responseNetBody) {
                super.onNext(responseNetBody);

                try {
                    JSONObject jsonObject = new JSONObject(responseNetBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {
                        // An absent data field throws JSONException here and shows the fixed error
                        // text.
                        GoodsConter goodsConter = JsonUitl.stringToObject(jsonObject.getString("data"), GoodsConter.class);
                        getBaseView().onSuccessGetSingerNum(goodsConter);

                    } else {
                        getBaseView().showError(baseModel.getMsg());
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
