/*
 * Handles a vehicle form: saving a vehicle, looking one up by vehicle number, reading a SelfCarNum
 * for the current user, and attaching a vehicle to a shipper. Each response body is read as JSON,
 * mapped to BaseModel and branched on code, with 0 meaning success. JSON and read failures are
 * only printed, so the view gets no callback for them.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.beans.lyb.LybVehicle;
import com.talvelio.owner.beans.lyb.SelfCarNum;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.AddMyVehicleView;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AddMyVehiclePressenter extends BasePresenter<AddMyVehicleView> {

    public AddMyVehiclePressenter(AddMyVehicleView baseView) {
        super(baseView);
    }

    /**
     * Success reaches the view as onSuccess with no payload, and a non-zero code shows the
     * server's msg.
     */
    public void creatVehicle(Map<String, String> param) {
        addDisposable(apiServer.addOrUpdateVehicle(UserAccount.getInstance().getUser().getToken(), param), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject json = new JSONObject(responseBody.string());
                    BaseModel model = JsonUitl.stringToObject(json.toString(), BaseModel.class);
                    if (model.getCode() == 0) {
                       getBaseView().onSuccess();
                    } else {
                        getBaseView().showError(model.getMsg());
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
     * On code 0 the data field is mapped to LybVehicle and handed to onSuccessCheckVehicle; other
     * codes show the server's msg.
     */
    public void checkVehicle(String vehicleNum) {
        addDisposable(apiServer.checkVehicleNum(UserAccount.getInstance().getUser().getToken(), vehicleNum), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject json = new JSONObject(responseBody.string());
                    BaseModel model = JsonUitl.stringToObject(json.toString(), BaseModel.class);
                    if (model.getCode() == 0) {
                      LybVehicle vehicle= JsonUitl.stringToObject(json.getString("data"),LybVehicle.class);
                       getBaseView().onSuccessCheckVehicle(vehicle);
                    } else {
                        getBaseView().showError(model.getMsg());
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
     * 车辆数量查询
     */
    public void getCarNumSelf() {
        // Only code 0 produces a callback; a non-zero code is dropped without any message to the
        // view.
        addDisposable(apiServer.getCarNumSelf(UserAccount.getInstance().getUser().getToken()), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject json = new JSONObject(responseBody.string());
                    BaseModel model = JsonUitl.stringToObject(json.toString(), BaseModel.class);
                    if (model.getCode() == 0) {
                        SelfCarNum num=JsonUitl.stringToObject(json.getString("data"),SelfCarNum.class);
                        getBaseView().onSuccessGetSelfCarNum(num);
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
     * 为托运人添加车辆
     */
    public void addVehicleToShipper(int vehicleId, String shipperId) {
        // No token is sent; the vehicle id and shipper id alone go to the server, and success is
        // reported as onSuccessBind.
        addDisposable(apiServer.addVehicleToShipper(vehicleId,shipperId), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject json = new JSONObject(responseBody.string());
                    BaseModel model = JsonUitl.stringToObject(json.toString(), BaseModel.class);
                    if (model.getCode() == 0) {
                        getBaseView().onSuccessBind();
                    } else {
                        getBaseView().showError(model.getMsg());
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
