/*
 * Looks up a pre-order by id with the session token and gives the view the raw JSON reply. There
 * is no BaseModel code check here, so the view receives the whole object, including code and msg,
 * and has to read the result itself. Read or JSON failures are only printed.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.GetMyOrderView;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMyOrderPresenter extends BasePresenter<GetMyOrderView> {
    public GetMyOrderPresenter(GetMyOrderView baseView) {
        super(baseView);
    }
    public void getOrder(String id){
        addDisposable(apiServer.checkPreOrder(UserAccount.getInstance().getUser().getToken(),id), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    // The check runs on the object's JSON text. When it fails, a fixed message is
                    // shown instead of calling onSuccessGetOrder.
                    if (!MyTextUtil.isNullOrEmpty(jsonObject.toString())){
                        getBaseView().onSuccessGetOrder(jsonObject);
                    }else {
                        getBaseView().showError("没有查到该信息");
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
