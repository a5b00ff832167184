/*
 * Fetches two statistics for the same query map and hands them to the view in one call.
 * getSendOrders clears both ready flags, then starts the orders request and the goods-statistics
 * request. Each response handler parses the shared "data" key into its own field and sets its
 * flag. Only the handler that finds both flags set calls onSuccessGet with bean and map, then
 * clears the flags. A nonzero code or a parse failure goes to showError instead.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.beans.lyb.OrderCountBean;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.OrderCountView;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCountPresenter extends BasePresenter<OrderCountView>{
    /**
     * Ready flags. Each is set by its own handler on a code-0 response, and both are cleared at
     * the start of getSendOrders and after onSuccessGet.
     */
    private boolean isGetBean=false;
    private boolean isGetMap=false;
    /**
     * Latest parsed result of each request, kept between responses so that whichever request
     * finishes second can pass both.
     */
    OrderCountBean.Map map;
    OrderCountBean bean;
    public OrderCountPresenter(OrderCountView baseView) {
        super(baseView);
    }

    public void getSendOrders(Map<String,String>map){
        // Clearing before both requests start stops a result left over from an earlier round that
        // completed only one request from pairing with a new one.
        isGetBean=false;
        isGetMap=false;
        getSendOrders1(map);
        getGoodsStatistics(map);
    }
    public void getSendOrders1(Map<String,String>map){

        // Sends the current user's token with the caller's filter map; the response is parsed in
        // onNext.
        addDisposable(apiServer.getSendOrders(UserAccount.getInstance().getUser().getToken(),map), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    //解析数据
                    JSONObject resObject = new JSONObject(responseBody.string());
                    BaseModel baseModel= JsonUitl.stringToObject(resObject.toString(),BaseModel.class);
                    // Code 0 is the only success checked. Any other value shows the server message
                    // and leaves isGetBean unset, so onSuccessGet is not called for this round.
                    if (baseModel.getCode()==0){
                        bean= JsonUitl.stringToObject(resObject.getJSONObject("data").toString(),OrderCountBean.class);
                        isGetBean=true;
                        // the view is notified only once both requests have returned
                        if (isGetMap&&isGetBean){
                            getBaseView().onSuccessGet(OrderCountPresenter.this.bean,OrderCountPresenter.this.map);
                            // Clearing after delivery means a later single response cannot send
                            // the pair again.
                            isGetBean=false;
                            isGetMap=false;
                        }

                    }else {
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

    public void getGoodsStatistics(Map<String,String>map){

        // Same token and filter map as the orders request, sent to the goods-statistics endpoint.
        addDisposable(apiServer.getGoodsStatistics(UserAccount.getInstance().getUser().getToken(),map), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    //解析数据
                    JSONObject resObject = new JSONObject(responseBody.string());
                    BaseModel baseModel= JsonUitl.stringToObject(resObject.toString(),BaseModel.class);
                    if (baseModel.getCode()==0){
                        // The same "data" key is parsed here as OrderCountBean.Map, not as
                        // OrderCountBean. The field is qualified because the map parameter hides it.
                        OrderCountPresenter.this.map= JsonUitl.stringToObject(resObject.getJSONObject("data").toString(),OrderCountBean.Map.class);
                        isGetMap=true;
                        // isGetMap was just set, so this only waits on the orders request.
                        if (isGetMap&&isGetBean){
                            getBaseView().onSuccessGet(OrderCountPresenter.this.bean,OrderCountPresenter.this.map);
                            isGetBean=false;
                            isGetMap=false;
                        }
                    }else {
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
