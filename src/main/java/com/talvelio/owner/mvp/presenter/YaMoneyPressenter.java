/*
 * Fetches a list of orders and submits a sign request for YaMoneyView. Each request is keyed by
 * the user's token plus a parameter map built by the caller. Both replies are parsed to a
 * BaseModel whose code 0 means success, and any other code shows the server msg. A JSON failure
 * shows a fixed data-error text instead of the exception message. A read failure shows the
 * exception message without printing the stack trace.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.YaMoneyView;
import com.talvelio.owner.utils.GsonBeanFactory;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class YaMoneyPressenter extends BasePresenter<YaMoneyView> {
    public YaMoneyPressenter(YaMoneyView baseView) {
        super(baseView);
    }

    /**
     * Passes params through unchanged. On success, the records string under data is mapped to
     * LybOrder objects with GsonBeanFactory and handed to orderList.
     */
    public void getOrder(Map<String, String> params) {
        addDisposable(apiServer.getOrderList(UserAccount.getInstance().getUser().getToken(), params),
                new MyObserver(getBaseView()) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());

                            BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                            if (baseModel.getCode() == 0) {
                                // A reply missing data or records throws JSONException and ends in
                                // the fixed-text error below.
                                JSONObject data = jsonObject.getJSONObject("data");
                                List<LybOrder> lybOrders = GsonBeanFactory.
                                        getBeanList(data.getString("records"), LybOrder.class);
                                YaMoneyPressenter.this.getBaseView().orderList(lybOrders);
                            } else {
                                YaMoneyPressenter.this.getBaseView().showError(baseModel.getMsg());
                            }
                        } catch (JSONException e) {
                            YaMoneyPressenter.this.getBaseView().showError("数据异常");
                            e.printStackTrace();
                        } catch (IOException e) {

                            YaMoneyPressenter.this.getBaseView().showError(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the sign request with params. Success carries no payload and only calls signYa.
     */
    public void sigeYaMoney(Map<String, String> params) {
        addDisposable(apiServer.sigeYaMoney(UserAccount.getInstance().getUser().getToken(), params), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());

                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {
                        YaMoneyPressenter.this.getBaseView().signYa();
                    } else {
                        YaMoneyPressenter.this.getBaseView().showError(baseModel.getMsg());
                    }
                } catch (JSONException e) {
                    YaMoneyPressenter.this.getBaseView().showError("数据异常");
                    e.printStackTrace();
                } catch (IOException e) {

                    YaMoneyPressenter.this.getBaseView().showError(e.getMessage());
                }
            }
        });
    }
}
