package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.beans.lyb.MorePayRecord;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.MorePayRecordListView;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the payment record list of one order.
 */
public class MorePayRecordListPresenter extends BasePresenter<MorePayRecordListView> {

    public MorePayRecordListPresenter(MorePayRecordListView baseView) {
        super(baseView);
    }

    public  void getPayRecord(String orderNo){
        // "20" is sent as a fixed third argument. Records are read from data.list, and on a JSON
        // or read failure nothing reaches the view.
        addDisposable(apiServer.getPayRecord(UserAccount.getInstance().getUser().getToken(),orderNo,"20"),new MyObserver(getBaseView()){
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject object=new JSONObject(responseBody.string());
                    BaseModel baseModel= (BaseModel) JsonUitl.stringToObject(object.toString(),BaseModel.class);
                    if (baseModel.getCode()==0){
                        List<MorePayRecord>reds= (List<MorePayRecord>) JsonUitl.stringToList(object.getJSONObject("data").getString("list"),MorePayRecord.class);
                        ((MorePayRecordListView)getBaseView()).onSuccessGetPayRecord(reds);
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
