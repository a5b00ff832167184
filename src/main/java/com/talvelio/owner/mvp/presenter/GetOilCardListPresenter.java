/*
 * Fetches the oil cards offered to the logged-in user and claims one by id, reporting results to a
 * GetOilCardListView. Each request is registered through addDisposable with a MyObserver. onNext
 * reads the body once and parses it as a BaseModel. Code 0 is taken as success, and any other code
 * is passed to showError with the server's msg.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.model.OilCard;
import com.talvelio.owner.mvp.myview.GetOilCardListView;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class GetOilCardListPresenter extends BasePresenter<GetOilCardListView> {
    public GetOilCardListPresenter(GetOilCardListView baseView) {
        super(baseView);
    }

    public void getList(){
        Map<String, String> params = new HashMap<>();
        // getUser() is dereferenced directly, so this call needs a logged-in user. The phone
        // selects whose cards are listed.
        params.put("phone", UserAccount.getInstance().getUser().getPhone());
        addDisposable(apiServer.getReceiveOilCard(params), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody value) {
                super.onNext(value);
                try {
                    // value.string() consumes the body, so the single JSONObject built here serves
                    // both the status check and the payload.
                    JSONObject jsonObject = new JSONObject(value.string());
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {
                        // The card array sits under "object". getString throws JSONException if
                        // that key is missing, and the catch below handles it.
                        List<OilCard> list = JsonUitl.stringToList(jsonObject.getString("object"), OilCard.class);
                        getBaseView().onSuccessGetlist(list);
                    }else {
                        getBaseView().showError(baseModel.getMsg());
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
     * giveOilCardId is passed to the server unchanged. Code 0 alone means success, and no body
     * data is read.
     */
    public void receiveCard(String giveOilCardId) {
        addDisposable(apiServer.receivedElectronicOilCard(giveOilCardId), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody value) {
                super.onNext(value);
                try {
                    JSONObject jsonObject = new JSONObject(value.string());
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {
                        getBaseView().onSuccessGetCard();
                    }else {
                        getBaseView().showError(baseModel.getMsg());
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
