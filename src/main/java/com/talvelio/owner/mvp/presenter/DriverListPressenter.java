/*
 * Loads the logged-in user's drivers one page at a time and binds a driver. Both requests go
 * through the shared apiServer with the session token from UserAccount. Each request is registered
 * with addDisposable along with a MyObserver bound to the view. Its onNext reads the whole body as
 * a JSONObject, maps it to BaseModel and treats code 0 as success. Success gives the view a driver
 * list or a bind notice, and a nonzero code shows the server's msg. Read or parse failures are
 * only printed.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.beans.lyb.LybDriver;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.DriverListView;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverListPressenter extends BasePresenter<DriverListView> {

    public DriverListPressenter(DriverListView baseView) {
        super(baseView);
    }

    /**
     * Requests one page of drivers for the logged-in user; pageNum and name are sent as
     * strings without any checking.
     */
    public void getDriverList(String pageNum, String name) {

        // The user id sent comes from UserAccount, so a logged-in user with a token must exist
        // before this call.
        addDisposable(apiServer.getDriverList(UserAccount.getInstance().getUser().getToken(), UserAccount.getInstance().getUserId(), pageNum, name), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    // responseBody.string() reads the whole body at once, and an OkHttp body can
                    // be read only once, so every later lookup uses jsonObject.
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(),BaseModel.class);
                    if(baseModel.getCode()==0){
                        List<LybDriver> lybDriverList;
                        // A reply of {"code":0,"data":null} gives an empty list here, so every
                        // code 0 reply hands the view a list. Otherwise the rows come from the
                        // records field inside data.
                        if (jsonObject.getString("data").equals("null")){
                            lybDriverList = new ArrayList<>();
                        }else {
                            lybDriverList= JsonUitl.stringToList(jsonObject.getJSONObject("data").getString("records"),LybDriver.class);
                        }
                        getBaseView().onSuccessDriverList(lybDriverList);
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
     * Posts the caller's map unchanged along with the token. A code 0 reply calls onBindSuccess
     * and passes no reply data to the view.
     */
    public void bindDriver(Map map) {

        addDisposable(apiServer.bindDriver(UserAccount.getInstance().getUser().getToken(),map), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(),BaseModel.class);
                    if(baseModel.getCode()==0){
                        getBaseView().onBindSuccess();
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
