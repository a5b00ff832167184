/*
 * Fetches the recorded track points for one order and hands them to the view. getListPoint sends
 * the order number with the token from LybUrl.header(). On a code 0 reply it maps the data array
 * onto LybLocation objects for onSuccessGetPoint. A non-zero code, an unreadable body or bad JSON
 * goes to showError.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.lyb.LybLocation;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.CarTrajectoryView;
import com.talvelio.owner.utils.JsonUitl;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CarTrajectoryPresener extends BasePresenter<CarTrajectoryView> {

    public CarTrajectoryPresener(CarTrajectoryView baseView) {
        super(baseView);
    }


    public void getListPoint(String preOrderNo) {
        addDisposable(apiServer.getCarListPoint(LybUrl.header().get("token"),preOrderNo),
                new MyObserver(getBaseView()) {
                    @Override
                    public void onNext(ResponseBody value) {
                        super.onNext(value);
                        try {
                            JSONObject jsonObject = new JSONObject(value.string());
                            BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                            if (baseModel.getCode() == 0) {
                                // getJSONArray requires data to be a JSON array; a missing key or
                                // any non-array value throws JSONException, which the catch
                                // reports. The array is turned back into text because
                                // JsonUitl.stringToList takes a string.
                                List<LybLocation> lybLocation= JsonUitl.stringToList(jsonObject.getJSONArray("data").toString(),LybLocation.class);
                                getBaseView().onSuccessGetPoint(lybLocation);
                            } else {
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
