/*
 * Looks up the bank cards tied to a phone number and passes the list to the view. The list is
 * parsed from the reply's object field. Read or JSON failures are only printed, and the view gets
 * no callback.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.beans.BankCard;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.FeeToTargetView;
import com.talvelio.owner.utils.JsonUitl;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FeeToTargetPresenter extends BasePresenter<FeeToTargetView>{
    public FeeToTargetPresenter(FeeToTargetView baseView) {
        super(baseView);
    }
    /**
     * Takes the phone as an argument instead of reading UserAccount, and no response code is
     * checked.
     */
    public void getBanks(String phone) {
        addDisposable(apiServer.getOwnBanks(phone), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    // The cards come from the object field, not the data field the other
                    // presenters read. A missing object key throws JSONException.
                    List<BankCard>bankCardList= JsonUitl.stringToList(jsonObject.getString("object"),BankCard.class);
                    getBaseView().onSuccBanks(bankCardList);
                    // The body is closed after the view call; string() has already read it in full
                    // by this point.
                    responseBody.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
