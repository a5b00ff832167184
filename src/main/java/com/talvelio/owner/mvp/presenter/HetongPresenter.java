/*
 * Loads the contract list for the logged-in user's company and hands it to the view. The company
 * id is turned into a string with +"" before it is sent. On code 0 the data array is parsed into
 * HeTong objects. Other codes show the server's msg, and read or JSON failures show the
 * exception's message.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.beans.lyb.HeTong;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.HetongView;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HetongPresenter extends BasePresenter<HetongView> {
    public HetongPresenter(HetongView baseView) {
        super(baseView);
    }

    public void getHetong( ) {
        addDisposable(apiServer.companyContractList(UserAccount.getInstance().getUser().getToken(), UserAccount.getInstance().getUser().getCompanyId()+""), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(),BaseModel.class);
                    if(baseModel.getCode()==0){
                        // data must be a JSON array here; a null or an object in data throws
                        // JSONException, and the catch shows it on the view. The array is turned
                        // back into text so JsonUitl can build the list.
                        List<HeTong> caList = JsonUitl.stringToList(jsonObject.getJSONArray("data").toString(), HeTong.class);
                        getBaseView().getHetongList(caList);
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
