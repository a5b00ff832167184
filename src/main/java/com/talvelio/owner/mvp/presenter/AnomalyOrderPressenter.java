/*
 * Loads the list of abnormal waybills for one goods source and deletes single order items,
 * reporting results to an AnomalyOrderView. Both requests first build a string parameter map. They
 * then stamp the shared static Constant.NOWTIME with the current time and derive signed headers
 * from that map and time with getMd5SignMap. The call and a MyObserver then go to addDisposable.
 * Each response body is parsed once into a JSONObject, and its code chooses between the view's
 * success callback and showError with the server message. Parse and read failures are only
 * printed.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.model.UserVos;
import com.talvelio.owner.mvp.myview.AnomalyOrderView;
import com.talvelio.owner.utils.Constant;
import com.talvelio.owner.utils.JsonUitl;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AnomalyOrderPressenter extends BasePresenter<AnomalyOrderView> {
    public AnomalyOrderPressenter(AnomalyOrderView baseView) {
        super(baseView);
    }

    /**
     * 获取异常运单列表
     *
     * @param goodsId 货源id
     * @param key    关键字
     * @param page   页码
     */
    public void getOrder(int goodsId, String key, int page) {
        Map<String, String> erMap = new HashMap<>();
        // The state sent is always the string 7, whatever else the caller passes.
        erMap.put("state", "7");
        erMap.put("key", key);
        // Page becomes its decimal text, e.g. page 2 is sent as "2", while key goes in unchanged.
        erMap.put("page", page+"");
        // NOWTIME is written before signing and the same value is passed in, so the signature and
        // any later reader of the static field share this request's time. Each new request
        // overwrites it.
        Constant.NOWTIME = Constant.getNowTime();
        final Map<String, String> signHeaders = Constant.getMd5SignMap(erMap, Constant.NOWTIME);


        // goodsId is sent as a separate string argument and is not in erMap, so it is not part of
        // the signed map.
        addDisposable(apiServer.getAnomalyList(signHeaders, goodsId+"", erMap), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    // The body can be consumed only once, so it is parsed into one JSONObject that
                    // serves both the status check and the payload.
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    BaseModel success = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (success.getCode() == 0) {
                        // A missing "object" throws JSONException here, while an "object" without
                        // "userVos" goes to onSuccessNoUseList instead of yielding an empty list.
                        if (jsonObject.getJSONObject("object").has("userVos")) {
                            List<UserVos> userVos = JsonUitl.stringToList(jsonObject.getJSONObject("object").getString("userVos"), UserVos.class);
                            getBaseView().onSuccessGetOrder(userVos);
                        } else {
                            getBaseView().onSuccessNoUseList();
                        }
                    } else {
                        getBaseView().showError(success.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 删除订单item
     *
     * @param state   订单状态
     * @param orderId 订单id
     */
    public void deleteOrderItem(int state, int orderId) {
        Map<String, String> erMap = new HashMap<>();
        // Unlike getOrder, the state comes from the caller, e.g. state 3 is sent as "3". orderId
        // again travels outside the signed map.
        erMap.put("state", state+"");
        Constant.NOWTIME = Constant.getNowTime();
        final Map<String, String> signHeaders = Constant.getMd5SignMap(erMap, Constant.NOWTIME);


        addDisposable(apiServer.orderDeleteItem(signHeaders, orderId+"", erMap), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    BaseModel success = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (success.getCode() == 0) {
                        // No payload is read on success; only the code is checked.
                        getBaseView().onSuccessDeleteOrderItem();
                    } else {
                        getBaseView().showError(success.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
