/*
 * Requests orders for the query map and passes the parsed list to OwnerPayOilListView. The list is
 * taken from data.records in a code-0 response, and other codes show the server message.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.OwnerPayOilListView;
import com.talvelio.owner.utils.GsonBeanFactory;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OwnerPayOilListPresenter extends BasePresenter<OwnerPayOilListView> {
    public OwnerPayOilListPresenter(OwnerPayOilListView baseView) {
        super(baseView);
    }

    public void getOrderList(Map<String,String>map){
        addDisposable(apiServer.getOrderList(UserAccount.getInstance().getUser().getToken(),map), new MyObserver(getBaseView()) {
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
                        // records is read as a string under the data object and parsed into
                        // LybOrder items. A missing data object or records key throws
                        // JSONException, which is handled below.
                        List<LybOrder>list= GsonBeanFactory.getBeanList(resObject.getJSONObject("data").getString("records"),LybOrder.class);
                        getBaseView().onSuccessGetOrderList(list);

                    }else {
                        getBaseView().showError(baseModel.getMsg());
                    }
                } catch (JSONException e) {
                    // JSON errors show a fixed message rather than the exception text. Read
                    // failures show the IOException message and print no trace.
                    getBaseView().showError("数据异常");
                    e.printStackTrace();
                } catch (IOException e) {
                    getBaseView().showError(e.getMessage());
                }

            }
        });
    }
}
