/*
 * Requests a page of orders with caller-built query parameters and hands the resulting LybOrder
 * list to an AutoCompleteView. Authentication uses the current user's token, and the response code
 * selects between onSuccessGetOrder and showError.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.AutoCompleteView;
import com.talvelio.owner.utils.GsonBeanFactory;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoCompletePresenter extends BasePresenter<AutoCompleteView> {
    public AutoCompletePresenter(AutoCompleteView baseView) {
        super(baseView);
    }
    /**
     * The map is forwarded untouched, so every query key is the caller's to set.
     */
    public void getOrder(Map<String, String> mapgetDataList) {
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
                        // Orders sit under data.records. A missing data object or records key
                        // raises JSONException, which the view sees as the fixed message 数据异常
                        // rather than the parser's text.
                        List<LybOrder> data = GsonBeanFactory.getBeanList(jsonObject.getJSONObject("data").getString("records"), LybOrder.class);
                        getBaseView().onSuccessGetOrder(data);
                    } else {
                        getBaseView().showError(success.getMsg());
                    }
                } catch (JSONException e) {
                    getBaseView().showError("数据异常");
                    e.printStackTrace();
                } catch (IOException e) {
                    // Read failures pass the exception message through and are not printed, unlike
                    // the fixed text used for JSON errors.
                    getBaseView().showError(e.getMessage());
                }
            }
        });
    }


}
