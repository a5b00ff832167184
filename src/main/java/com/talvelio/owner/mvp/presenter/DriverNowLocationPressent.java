/*
 * Fetches one vehicle's current location by its number, using the session token, and hands it to
 * the view. The reply's code is checked first. On code 0 the data field is parsed into LybLocation
 * and passed on if MyTextUtil accepts it; otherwise a fixed error text is shown. A nonzero code
 * shows the server's msg, and read or parse failures are only printed.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.beans.lyb.LybLocation;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.DriverNowLocationView;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverNowLocationPressent extends BasePresenter<DriverNowLocationView> {
    public DriverNowLocationPressent(DriverNowLocationView baseView) {
        super(baseView);
    }

    public void getVechicleLocation(String vehicleNumber) {
        addDisposable(apiServer.getDriverLocation(UserAccount.getInstance().getUser().getToken(), vehicleNumber), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {
                        // data is read as text and parsed as a single LybLocation object. A
                        // missing data key throws JSONException and lands in the catch below.
                        LybLocation location = JsonUitl.stringToObject(jsonObject.getString("data"), LybLocation.class);
                        if (!MyTextUtil.isNullOrEmpty(location)) {
                            getBaseView().onSuccessVechicleLocation(location);
                        } else {
                            getBaseView().showError("获取车辆位置失败");
                        }

                    } else {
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
