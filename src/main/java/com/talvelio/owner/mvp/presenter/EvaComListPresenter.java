/*
 * Loads order evaluations for the filters in the caller's map and gives the view the list found
 * under data.records. A code 0 reply means success, and any other code shows the server's msg. A
 * read or JSON failure is printed and its message is also shown on the view.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.beans.lyb.EvaCom;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.EvaComListView;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaComListPresenter extends BasePresenter<EvaComListView>{
    public EvaComListPresenter(EvaComListView baseView) {
        super(baseView);
    }

    public void getOrderEvaCom(Map<String,String>map) {
        addDisposable(apiServer.getOrderEvaCom(UserAccount.getInstance().getUser().getToken(), map), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                // This override starts parsing without calling super.onNext, unlike the driver
                // presenters.
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(),BaseModel.class);
                    if(baseModel.getCode()==0){

                        // The list sits one level down, in the records field of the data object.
                        // If data is null or not an object, this throws JSONException and the view
                        // shows that message.
                        List<EvaCom> lybEvas= JsonUitl.stringToList(jsonObject.getJSONObject("data").getString("records"), EvaCom.class);
                        getBaseView().onSuccessGet(lybEvas);
                    }else {
                        getBaseView().showError(baseModel.getMsg());
                    }
                } catch (JSONException e) {
                    getBaseView().showError(e.getMessage());
                    e.printStackTrace();
                } catch (IOException e) {
                    getBaseView().showError(e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }
}
