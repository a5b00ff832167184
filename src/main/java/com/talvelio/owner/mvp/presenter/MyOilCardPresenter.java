/*
 * Loads the logged-in user's oil card details by phone and hands them to a MyOilCardView. The
 * response is parsed twice. The first pass reads it as a BaseModel for code and msg. When code is
 * 0, a second pass reads the "map" field as an OilCardList. Any other code is shown through
 * showError.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.model.OilCardList;
import com.talvelio.owner.mvp.myview.MyOilCardView;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOilCardPresenter extends BasePresenter<MyOilCardView> {
    public MyOilCardPresenter(MyOilCardView baseView) {
        super(baseView);
    }

    public void getOilList(){
        Map<String, String> params = new HashMap<>();
        // getUser() is dereferenced directly, so a user must be logged in before this is called.
        params.put("phone", UserAccount.getInstance().getUser().getPhone());
        addDisposable(apiServer.getMyOilCradDetail(params), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody value) {
                super.onNext(value);
                try {
                    JSONObject jsonObject = new JSONObject(value.string());
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {
                        // This payload sits under "map", not "object" as in the other card
                        // endpoints. A missing key throws JSONException, which is caught below.
                        OilCardList list = JsonUitl.stringToObject(jsonObject.getString("map"), OilCardList.class);
                        getBaseView().onSuccessOilCardList(list);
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
