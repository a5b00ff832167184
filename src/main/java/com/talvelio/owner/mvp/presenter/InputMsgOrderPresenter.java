/*
 * Sends a create pre-order request with the session token and four string fields, then reports
 * success or failure to the view. The reply is read as JSON and mapped to BaseModel. Code 0 calls
 * onSuccessCreateOrder, and any other code shows the server's msg.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.beans.lyb.OrderAllMsg;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.InputMsgOrderView;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter that creates a pre-order from a pre-order number, a price, a source and a goods id.
 */
public class InputMsgOrderPresenter extends BasePresenter<InputMsgOrderView> {

    public InputMsgOrderPresenter(InputMsgOrderView baseView) {
        super(baseView);
    }
    /**
     * Despite its name, this calls createPreOrder, passing the arguments in the order given and
     * without checking any of them.
     */
    public void getOrderDetail(String preOrderNo,String price,String source,String goodsId) {

        addDisposable(apiServer.createPreOrder(UserAccount.getInstance().getUser().getToken(), preOrderNo, price, source, goodsId), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    // The code is read from the same parsed object that later supplies data, since
                    // the body can be read only once.
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(),BaseModel.class);
                    if(baseModel.getCode()==0){
                        OrderAllMsg lybOrder = JsonUitl.stringToObject(jsonObject.getString("data"),OrderAllMsg.class);
                        getBaseView().onSuccessCreateOrder("");
                    }else {
                        getBaseView().showError(baseModel.getMsg());
                    }
                } catch (JSONException e) {
                    // Failures are logged and reported to the view.
                    e.printStackTrace();
                    getBaseView().showError(e.getMessage());
                } catch (IOException e) {
                    e.printStackTrace();
                    getBaseView().showError(e.getMessage());
                }
            }
        });
    }
}
