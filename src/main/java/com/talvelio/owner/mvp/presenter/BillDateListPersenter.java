/*
 * Loads a user's CheckAccount pages and the LybOrder entries behind one statement number for a
 * BillDateListView. getDateList signs its request: it stamps the shared static Constant.NOWTIME
 * and builds headers with getMd5SignMap from userId and page. getLobOrderList uses the current
 * user's token instead. Both parse the body once and use code 0 to choose the success callback.
 * They report JSON or read failures to showError with the exception text.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.beans.CheckAccount;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.BillDateListView;
import com.talvelio.owner.utils.Constant;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BillDateListPersenter extends BasePresenter<BillDateListView> {
    public BillDateListPersenter(BillDateListView baseView) {
        super(baseView);
    }


    public void getDateList(Integer userID,String Page) {
        Map<String, String> map = new HashMap<>();
        // userID becomes text by concatenation, e.g. 42 gives "42". A null Integer would become
        // the text "null" rather than throwing.
        map.put("userId", userID+"");
        map.put("page",Page);
        // NOWTIME is set just before signing, so the headers and the shared static field hold the
        // same time for this request.
        Constant.NOWTIME = Constant.getNowTime();
        final Map<String, String> signHeaders = Constant.getMd5SignMap(map, Constant.NOWTIME);
        // The map only feeds the signature. The same userId text and page are passed separately to
        // getCheckAccount, so the signed values and the sent values agree by construction.
        addDisposable(apiServer.getCheckAccount(signHeaders, userID+"", Page), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    BaseModel success = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (success.getCode() == 0) {
                        // Records come from the "object" key here, not from "data" as in
                        // getLobOrderList.
                        List<CheckAccount>    data = JsonUitl.stringToList(jsonObject.getString("object"),CheckAccount.class);
                      getBaseView().OnSuccessGetDataList(data);

                    } else {
                        getBaseView().showError(success.getMsg());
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


    public void getLobOrderList(String dundanNum){
        // 获取对账单详情
        addDisposable(apiServer.getPayLybOrderList( UserAccount.getInstance().getUser().getToken(),dundanNum), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    BaseModel success = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (success.getCode() == 0) {
                        // "data" must hold an array of LybOrder entries. A missing key goes
                        // through the catch below to showError.
                        List<LybOrder> data = JsonUitl.stringToList(jsonObject.getString("data"), LybOrder.class);
                        getBaseView().OnSuccessGetLybOrders(data);

                    } else {
                        getBaseView().showError(success.getMsg());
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
