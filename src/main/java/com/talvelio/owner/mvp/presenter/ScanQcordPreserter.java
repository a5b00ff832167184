package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.beans.lyb.Qcode;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.ScanQcordView;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for ScanQcordView. getLoadQcord forwards type and goodsId to the request unchanged.
 */
public class ScanQcordPreserter extends BasePresenter<ScanQcordView> {
    public ScanQcordPreserter(ScanQcordView view) {
        super(view);
    }

    public void getLoadQcord(int type, int goodsId) {
        addDisposable(apiServer.getLoadQcord(UserAccount.getInstance().getUser().getToken(), type, goodsId), new MyObserver(getBaseView()) {

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject object = new JSONObject(responseBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(object.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {
                        // A success reply must hold both "map", read as Qcode, and "data", passed
                        // on as raw text. If either is missing, the JSONException is logged
                        // and reported to the view as an error.
                        Qcode qocdeBean = JsonUitl.stringToObject(object.getString("map"), Qcode.class);

                        getBaseView().onSuccessGetQcode(object.getString("data"),qocdeBean);
                    } else {
                        getBaseView().showError(baseModel.getMsg());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    getBaseView().showError(e.getMessage());
                } catch (IOException e) {
                    e.printStackTrace();
                    getBaseView().showError(e.getMessage());
                }
            }
        });

    }
}
