/*
 * Loads address pickers level by level: provinces, then cities for a province code, then areas for
 * a city code, each as a list of AddTip. The caller passes the token on every call and supplies
 * the province or city code for the next request. Code and msg are read straight from the
 * JSONObject, not through BaseModel.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.beans.lyb.AddTip;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.AddressEditerView;
import com.talvelio.owner.utils.JsonUitl;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressEditerPresenter extends  BasePresenter<AddressEditerView> {

    public AddressEditerPresenter(AddressEditerView baseView) {
        super(baseView);
    }

    public  void  getPrevice(String token ) {
        // Success is delivered through the baseView field, and errors go through getBaseView().
        addDisposable(apiServer.getProvince(token), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject object = new JSONObject(responseBody.string());
                    // getInt throws JSONException when code is missing or not numeric. That
                    // exception is only printed, so the picker gets no callback.
                    if (object.getInt("code") == 0) {
                        List<AddTip>  data = JsonUitl.stringToList(object.getString("data"), AddTip.class);
                        baseView.onSuccessGetProvince(data);
                    } else {
                        getBaseView().showError(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public  void  getCity(String token , String provinceCode ) {
        // The provinceCode is sent as given; this presenter keeps no record of which province was
        // chosen.
        addDisposable(apiServer.getCities(token,provinceCode), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject object = new JSONObject(responseBody.string());
                    if (object.getInt("code") == 0) {
                        List<AddTip>  data = JsonUitl.stringToList(object.getString("data"), AddTip.class);
                        baseView.onSuccessGetCities(data);
                    } else {
                        getBaseView().showError(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
    }




    public  void  getArae(String token , String cityCode ) {
        // Follows the same parse and branch steps as getCity, but sends the city code and calls
        // onSuccessGetAreas.
        addDisposable(apiServer.getAreas(token,cityCode), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject object = new JSONObject(responseBody.string());
                    if (object.getInt("code") == 0) {
                        List<AddTip>  data = JsonUitl.stringToList(object.getString("data"), AddTip.class);
                        baseView.onSuccessGetAreas(data);
                    } else {
                        getBaseView().showError(object.getString("msg"));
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
