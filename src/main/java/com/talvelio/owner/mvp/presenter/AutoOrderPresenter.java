/*
 * Fetches two kinds of count data for an AutoOrderView: a BangFangMsg from getAutoGoods and a
 * GoodsConter from getOrderCount. Both requests carry the current user's token and a query map.
 * Each parses the body once into a JSONObject and checks its code before deserializing the "data"
 * field. Code 0 reaches the matching success callback and other codes show the server message.
 * JSON errors show a fixed message, while read errors show the exception text.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.beans.lyb.BangFangMsg;
import com.talvelio.owner.beans.lyb.GoodsConter;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.AutoOrderView;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoOrderPresenter extends BasePresenter<AutoOrderView> {
    public AutoOrderPresenter(AutoOrderView baseView) {
        super(baseView);
    }
    public void getAutoCornerNum() {
        // The map is always empty, so getAutoGoods is called with no query parameters.
        Map<String, String> mapgetDataList = new HashMap<>();
        addDisposable(apiServer.getAutoGoods(UserAccount.getInstance().getUser().getToken(), mapgetDataList), new MyObserver(getBaseView()) {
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
                        // "data" is read as a string and turned into a single BangFangMsg object;
                        // a missing key is caught below.
                        BangFangMsg bangFangMsg = JsonUitl.stringToObject(jsonObject.getString("data"), BangFangMsg.class);
                        getBaseView().onSuccessGetAutoGoods(bangFangMsg);
                    } else {
                        getBaseView().showError(success.getMsg());
                    }
                } catch (JSONException e) {
                    // JSON errors show the fixed text 数据异常 and are printed. Read errors in the
                    // next branch show the exception message and are not printed.
                    getBaseView().showError("数据异常");
                    e.printStackTrace();
                } catch (IOException e) {
                    getBaseView().showError(e.getMessage());
                }
            }
        });
    }

    /**
     * Unlike getAutoCornerNum, the query map comes from the caller and is forwarded unchanged.
     */
    public void getOrderCornerNum(Map<String, String> mapgetDataList) {
        addDisposable(apiServer.getOrderCount(UserAccount.getInstance().getUser().getToken(), mapgetDataList), new MyObserver(getBaseView()) {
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
                        // "data" must hold one object for GoodsConter; if the key is absent, the
                        // view gets 数据异常 instead of this callback.
                        GoodsConter goodsConter = JsonUitl.stringToObject(jsonObject.getString("data"), GoodsConter.class);
                        getBaseView().onSuccessGetSingerNum(goodsConter);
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
}
