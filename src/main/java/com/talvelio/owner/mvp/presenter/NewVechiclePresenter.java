/*
 * Adds or updates vehicles, creates a driver together with a vehicle, and checks plate numbers for
 * a NewVechicleView, using the cached user's token. newVehicle and creadDriverAndCar both report
 * success through onSuccessnewVehicle, so the view cannot tell from the callback which request
 * finished. checkVehicle maps "data" to a LybVehicle. In all three, a JSON error shows a fixed
 * data-error message and an IO error shows the exception message.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.beans.lyb.LybVehicle;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.NewVechicleView;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class NewVechiclePresenter extends BasePresenter<NewVechicleView> {


    public NewVechiclePresenter(NewVechicleView mvpView) {
        super(mvpView);

    }


    public void newVehicle(Map<String, String> params) {
        // The caller's map goes to a single add-or-update endpoint, so its contents decide whether
        // a record is created or changed.
        addDisposable(apiServer.addOrUpdateVehicle(UserAccount.getInstance().getUser().getToken(), params), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                BaseModel model = null;
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    model = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (model.getCode() == 0) {
                        getBaseView().onSuccessnewVehicle();

                    } else {
                        getBaseView().showError(model.getMsg());
                    }
                } catch (JSONException e) {
                    // A body that cannot be parsed, or that lacks a needed field, gives the same
                    // generic message.
                    getBaseView().showError("数据异常");
                    e.printStackTrace();
                } catch (IOException e) {
                    getBaseView().showError(e.getMessage());
                    e.printStackTrace();
                }

            }

        });
    }

    public void creadDriverAndCar(Map<String, String> params) {
        // Sends the params to the driver-creation endpoint; on code 0 it reuses the vehicle
        // success callback.
        addDisposable(apiServer.creatDriver(UserAccount.getInstance().getUser().getToken(), params), new MyObserver(getBaseView()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                BaseModel model;
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    model = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (model.getCode() == 0) {
                        getBaseView().onSuccessnewVehicle();
                    } else {
                        getBaseView().showError(model.getMsg());
                    }
                } catch (JSONException e) {
                    getBaseView().showError("数据异常");
                    e.printStackTrace();
                } catch (IOException e) {

                    // IO failures here reach the view but, unlike in the other two methods, are
                    // not printed.
                    getBaseView().showError(e.getMessage());
                }

            }

        });
    }

    //    验证车牌号
    public void checkVehicle(String vehicle) {
        // The plate string is sent unchanged, so any trimming or case handling must happen before
        // this call.
        addDisposable(apiServer.checkVehicleNum(UserAccount.getInstance().getUser().getToken(), vehicle), new MyObserver(getBaseView()) {

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                BaseModel model = null;
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    model = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (model.getCode() == 0) {
                        // On code 0 "data" is mapped to a LybVehicle and passed to the view.
                        LybVehicle lybVehicle = JsonUitl.stringToObject(jsonObject.getString("data"), LybVehicle.class);
                        getBaseView().onSuccessCheckVehicle(lybVehicle);
                    } else {
                        getBaseView().showError(model.getMsg());
                    }
                } catch (JSONException e) {
                    getBaseView().showError("数据异常");
                    e.printStackTrace();
                } catch (IOException e) {
                    getBaseView().showError(e.getMessage());
                    e.printStackTrace();
                }

            }

        });
    }
}
