/*
 * Loads a goods list for a special-order screen. getGoods sends the caller's query map with the
 * user's token, and on code 0 turns the data array into BangFangMsg items and hands them to
 * SpecialOrderView.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.beans.lyb.BangFangMsg;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.SpecialOrderView;
import com.talvelio.owner.utils.GsonBeanFactory;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialOrderPresenter extends BasePresenter<SpecialOrderView> {
    public SpecialOrderPresenter(SpecialOrderView baseView) {
        super(baseView);
    }


    /**
     * 货仓数组
     * @param map
     */
    public void getGoods(final Map<String, String> map) {
        addDisposable(apiServer.getOthersGoods(UserAccount.getInstance()
                .getUser()
                .getToken(), map), new MyObserver(getBaseView()) {
            @Override
            public void onError(Throwable e) {
                // Errors from the request itself are left entirely to MyObserver.
                super.onError(e);
            }

            @Override
            public void onNext(ResponseBody responseNetBody) {
                super.onNext(responseNetBody);

                try {
                    JSONObject jsonObject = new JSONObject(responseNetBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {
                        // data must be a JSON array here. An object or a missing field throws
                        // JSONException, which shows a fixed text instead of the exception
                        // message.
                        List<BangFangMsg> beans = GsonBeanFactory.getBeanList(jsonObject.getJSONArray("data").toString(), BangFangMsg.class);
                        getBaseView().onSuccessGetoods(beans);

                    } else {
                        getBaseView().showError(baseModel.getMsg());
                    }
                } catch (JSONException e) {
                    getBaseView().showError("数据异常");
                    e.printStackTrace();
                } catch (IOException e) {
                    // Read failures show the exception message and, unlike parse failures, are not
                    // logged.
                    getBaseView().showError(e.getMessage());
                }
            }
        });
    }
}
