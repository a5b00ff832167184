/*
 * Loads the complaint details for one order. getEvaluationDetail sends the order id with the
 * user's token from UserAccount. On code 0 it maps the data field onto a list of ComplaintDetail
 * for onSuccessGet. Any other code shows the server msg, and a JSON or body-read failure shows the
 * exception message.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.beans.lyb.ComplaintDetail;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.ComplaintDetailView;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintDetailPresenter extends BasePresenter<ComplaintDetailView> {
    public ComplaintDetailPresenter(ComplaintDetailView baseView) {
        super(baseView);
    }


    public void getEvaluationDetail(String orderId) {
        addDisposable(apiServer.getComplaintDetail(UserAccount.getInstance().getUser().getToken(),orderId),
                new MyObserver(getBaseView()) {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            JSONObject jsonObject = new JSONObject(value.string());
                            BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                            if (baseModel.getCode() == 0) {
                                // data is read with getString, so the list is mapped from its text
                                // form. A missing data key raises JSONException and ends in
                                // showError instead of onSuccessGet.
                                List<ComplaintDetail> complaintDetails = JsonUitl.stringToList(jsonObject.getString("data"), ComplaintDetail.class);
                                getBaseView().onSuccessGet(complaintDetails);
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
