/*
 * Fetches the evaluation details of one order by its serial number and passes them to the view as
 * a list. Code 0 in the reply means success, and other codes show the server's msg. Read or JSON
 * failures are printed and shown on the view with their message.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.beans.lyb.EvaluationDetail;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.EvaluationDetailView;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationDetailPresenter extends BasePresenter<EvaluationDetailView> {
    public EvaluationDetailPresenter(EvaluationDetailView baseView) {
        super(baseView);
    }

    public void getEvaluationDetail(String orderSerialNumber) {
        addDisposable(apiServer.getEvaluationDetail(UserAccount.getInstance().getUser().getToken(), orderSerialNumber), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {

                        // Here data itself holds the list, with no records wrapper as in the paged
                        // replies. The JSON text of data is handed to JsonUitl to build the
                        // EvaluationDetail list.
                        List<EvaluationDetail> evaluationDetails = JsonUitl.stringToList(jsonObject.getString("data"), EvaluationDetail.class);
                        getBaseView().onSuccessGetDetail(evaluationDetails);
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
