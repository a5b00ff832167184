/*
 * Fetches payment records through apiServer, using the stored token and a page size fixed at 20,
 * and hands the parsed records to MorePayRecordListView. Server errors reach the view through
 * showError, while parse and read failures are only printed.
 */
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
 * Presenter for the payment record list, one page at a time.
 */
public class MorePayRecordListPresenter extends BasePresenter<MorePayRecordListView> {

    public MorePayRecordListPresenter(MorePayRecordListView baseView) {
        super(baseView);
    }

    public  void getPayRecord(String page){
        // page goes out unchanged, so the caller keeps track of which page to ask for next.
        addDisposable(apiServer.getPayRecord(UserAccount.getInstance().getUser().getToken(),page,"20"),new MyObserver(getBaseView()){
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject object=new JSONObject(responseBody.string());
                    BaseModel baseModel= JsonUitl.stringToObject(object.toString(),BaseModel.class);
                    if (baseModel.getCode()==0){
                        // The records are nested: data is an object whose list field holds them,
                        // so a reply whose data lacks list throws JSONException.
                        List<MorePayRecord>records= JsonUitl.stringToList(object.getJSONObject("data").getString("list"),MorePayRecord.class);
                        getBaseView().onSuccessGetPayRecord(records);
                    }else {
                        getBaseView().showError(baseModel.getMsg());
                    }
                } catch (JSONException e) {
                    // Parse and read failures are printed only, leaving the view without a
                    // callback.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
