package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.SendOilCardView;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SendOilCardPresenter extends BasePresenter<SendOilCardView> {
    public SendOilCardPresenter(SendOilCardView baseView) {
        super(baseView);
    }

    /**
     * The sender phone always comes from the logged-in user. The argument order to
     * giveOhterUserOilMoney is userName, sender phone, giveMoney, userMsg, userPhone, password,
     * and must be kept when editing. password is sent as given.
     */
    public void sendOilCard(String userName,String giveMoney,String userMsg,String userPhone,String password){
        String phone= UserAccount.getInstance().getUser().getPhone();
        addDisposable(apiServer.giveOhterUserOilMoney(userName,phone,giveMoney,userMsg,userPhone,password), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody value) {
                super.onNext(value);
                try {
                    JSONObject jsonObject = new JSONObject(value.string());
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    // Only code 0 counts as success. Any other code shows the server's msg, and
                    // parse errors are printed and reported to the view.
                    if (baseModel.getCode() == 0) {
                        getBaseView().onSuccessSend();
                    }else {
                        getBaseView().showError(baseModel.getMsg());
                    }
                } catch (JSONException e) {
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
