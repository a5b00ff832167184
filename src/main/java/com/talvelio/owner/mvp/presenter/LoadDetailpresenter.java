/*
 * Drives the order detail screen: each public method sends one request through apiServer,
 * registers it with addDisposable together with a MyObserver bound to the view, and turns the
 * reply into a LoadDetailView callback. Every reply is read as a JSON object whose code field
 * picks the path: 0 leads to the method's success callback, and any other value goes to showError
 * with the server text. Endpoints use two envelopes, BaseModel read through getMsg and LybModel
 * read through getMessage, and each method parses with the one its endpoint returns. All calls
 * except preOildCardNum take the token from the UserAccount singleton at call time, so a logged-in
 * user must be present before they run.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.R;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.lyb.DeiverOil;
import com.talvelio.owner.beans.lyb.OrderAllMsg;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.LybModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.LoadDetailView;
import com.talvelio.owner.utils.GsonBeanFactory;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadDetailpresenter extends BasePresenter<LoadDetailView> {

    public LoadDetailpresenter(LoadDetailView baseView) {
        super(baseView);
    }
    /**
     * Fetches the full order. On code 0 the "data" field is mapped to OrderAllMsg; otherwise the
     * server msg is shown. A JSON or read failure is passed to showError.
     */
    public  void getOrderDetail(String orderCode){
        addDisposable(apiServer.getOrdersDetail(UserAccount.getInstance().getUser().getToken(),orderCode),new MyObserver(getBaseView()){
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    // An OkHttp body can be consumed only once, so its text is held in this
                    // JSONObject and then re-serialized with toString for the model mapping.
                    JSONObject object=new JSONObject(responseBody.string());
                    BaseModel baseModel= JsonUitl.stringToObject(object.toString(),BaseModel.class);
                    if (baseModel.getCode()==0){
                        // Only the data field is mapped, and here through GsonBeanFactory rather
                        // than JsonUitl; a missing data key throws JSONException, which ends in
                        // showError.
                        OrderAllMsg allMsg=GsonBeanFactory.getBean(object.getString("data"),OrderAllMsg.class);
                        getBaseView().onSuccessGetData(allMsg);
                    }else {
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

    public  void orderCancle(String orderCode){
        Map<String,String> map=new HashMap<>();
        // The map is sent empty, so the order is identified only by orderCode and the token.
        addDisposable(apiServer.orderCancel(UserAccount.getInstance().getUser().getToken(),orderCode,map),new MyObserver(getBaseView()){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject object=new JSONObject(responseBody.string());
                    LybModel baseModel= JsonUitl.stringToObject(object.toString(),LybModel.class);
                    if (baseModel.getCode()==0){
                        // The plain string SendGoodsActivity is posted on the default EventBus
                        // before the view callback, so subscribers that take String events learn
                        // of the cancel.
                        EventBus.getDefault().post("SendGoodsActivity");
                         getBaseView().onSuccessCancleOrder();
                    }else {
                        getBaseView().showError(baseModel.getMessage());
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


    /**
     * Sends the order number and picture fields in params for the given order id. Success reuses
     * onSuccessUnload with the server msg.
     */
    public  void updateMsg(Map params,String id){
        // id selects the order and params carries the number and picture fields as given; with the
        // raw Map type no key or value type is checked here.
        addDisposable(apiServer.upDataOrderNumPic(UserAccount.getInstance().getUser().getToken(),id,params),new MyObserver(getBaseView()){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject object=new JSONObject(responseBody.string());
                    BaseModel baseModel= JsonUitl.stringToObject(object.toString(),BaseModel.class);
                    if (baseModel.getCode()==0){
                        // The server msg goes to the same success callback that unload uses, so
                        // the view cannot tell which of the two requests finished.
                        getBaseView().onSuccessUnload(baseModel.getMsg());
                    }else {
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

    /**
     * Submits unloading. Parse and read failures are passed to showError.
     */
    public  void unload(Map<String,String> params){
        // params is forwarded unchanged with the token, and because the reply is read as a
        // LybModel, its text comes from getMessage.
        addDisposable(apiServer.unLoadingV196(UserAccount.getInstance().getUser().getToken(),params),new MyObserver(getBaseView()){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject object=new JSONObject(responseBody.string());
                    LybModel baseModel= JsonUitl.stringToObject(object.toString(),LybModel.class);
                    if (baseModel.getCode()==0){
                        getBaseView().onSuccessUnload(baseModel.getMessage());
                    }else {
                        getBaseView().showError(baseModel.getMessage());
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

    public  void getDriverMoney(String userId){
        // The type sent with this query is fixed at 7.
        String type="7";
        addDisposable(apiServer.getDriverMoney(UserAccount.getInstance().getUser().getToken(),userId,type),new MyObserver(getBaseView()){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject object=new JSONObject(responseBody.string());
                    LybModel baseModel= JsonUitl.stringToObject(object.toString(),LybModel.class);
                    if (baseModel.getCode()==0){
                        // data is parsed as a list and only its first element is used; for
                        // example, a list of two entries shows the first entry's forcedMoney and
                        // ignores the second.
                        List<DeiverOil>driverOils=JsonUitl.stringToList(object.getString("data"),DeiverOil.class);
                        // A null or empty list counts as a failure and shows a fixed error message
                        // instead of a balance.
                        if (driverOils==null||driverOils.isEmpty()){
                            getBaseView().showError("获取司机油卡余额失败");
                        }else {
                            // Appending an empty string turns forcedMoney into the String that the
                            // view callback takes.
                            getBaseView().onSuccessGetDriverMoney(driverOils.get(0).getForcedMoney()+"");
                        }
                    }else {
                        getBaseView().showError(baseModel.getMessage());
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



    public  void preOildCardNum(String orderId,String pay,String payPassword){
        Map<String,String> params=new HashMap<>();
        params.put("ownerId",UserAccount.getInstance().getUserId());
        params.put("orderNo",orderId);
        params.put("pay",pay);
        params.put("payPassword",payPassword);
        params.put("type","9");
        // orderId is passed both as the first argument and as orderNo in the body, and
        // LybUrl.header() takes the place of the user token that the other calls send.
        addDisposable(apiServer.perOidCardMoney(orderId, LybUrl.header(),params),new MyObserver(getBaseView()){
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                // A null or empty body returns with no view callback at all.
                if (MyTextUtil.isNullOrEmpty(responseBody))return;
                try {
                    JSONObject object=new JSONObject(responseBody.string());
                    BaseModel baseModel= JsonUitl.stringToObject(object.toString(),BaseModel.class);
                    if (baseModel.getCode()==0){
                        getBaseView().onSuccessAddOilCardMoney();
                    }else {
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

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Error text is matched by substring. A 404 text shows a fixed notice and an
                // "HTTP 500" status text shows the internal-server-error resource. The two checks are
                // independent, so a message matching both shows two toasts. A null message stops
                // after the base handling.
                String message = e.getMessage();
                if (message == null) return;
                if (message.trim().contains("HTTP 404 Not Found")) {
                    ToastUtils.showToast("该功能暂未开放，敬请期待");
                }
                if (message.trim().contains("HTTP 500")) {
                    ToastUtils.showToast(R.string.internal_server_error);
                }
            }
        });
    }
}
