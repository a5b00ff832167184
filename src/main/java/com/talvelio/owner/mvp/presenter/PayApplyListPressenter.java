/*
 * Drives a payment-application list: a page of records by status, the header counts, and submit,
 * pay and cancel actions. Each is its own request carrying the current user's token. payHeader
 * always starts payHeaderCount first, so the counts are refreshed with every page load. Every
 * handler parses the body as JSON and checks the code through BaseModel. Success calls a view
 * callback, and the three actions also show a fixed toast; failures go to showError or to a toast,
 * depending on the method.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.HeaderCount;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.model.PayHeader;
import com.talvelio.owner.mvp.myview.PayApplyListView;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PayApplyListPressenter extends BasePresenter<PayApplyListView> {
    public PayApplyListPressenter(PayApplyListView baseView) {
        super(baseView);
    }

    /**
     * status and page are passed straight to the server. The list is data.records parsed into
     * PayHeader items.
     */
    public void payHeader(int status,int page){
        // The count request is issued before the page request. Their responses are handled
        // independently, and nothing here orders them.
        payHeaderCount();
        addDisposable(apiServer.payHeader(UserAccount.getInstance().getUser().getToken(),status,page), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    //解析数据
                    JSONObject resObject = new JSONObject(responseBody.string());
                    BaseModel baseModel= JsonUitl.stringToObject(resObject.toString(),BaseModel.class);
                    if (baseModel.getCode()== 0){
                        List<PayHeader>list= JsonUitl.stringToList(resObject.getJSONObject("data").getString("records"),PayHeader.class);
                        getBaseView().getPayHeader(list);
                    }else {
                        // A nonzero code here is shown as a toast, not through showError as in the
                        // action methods.
                        ToastUtils.showToast(baseModel.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getBaseView().showError("数据异常");
                } catch (IOException e) {
                    e.printStackTrace();
                    getBaseView().showError("数据异常");
                }
            }
        });
    }

    /**
     * Submits the application with this id. On code 0 it calls submit() and then shows a fixed
     * toast; the data field is not read.
     */
    public void submitPay(String id){
        addDisposable(apiServer.submitPay(UserAccount.getInstance().getUser().getToken(),id), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    //解析数据
                    JSONObject resObject = new JSONObject(responseBody.string());
                    BaseModel baseModel= JsonUitl.stringToObject(resObject.toString(),BaseModel.class);
                    if (baseModel.getCode()== 0){
                        getBaseView().submit();
                        ToastUtils.showToast("提交成功");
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

    public void submitPay(String id,boolean flag){
    }

    /**
     * payPassword is passed to the server as given.
     */
    public void payOrderList(String id,String payPassword){
        // On code 0 calls payOrderList() on the view and shows a fixed toast. A nonzero code shows
        // the server message, and parse or read errors show a fixed message.
        addDisposable(apiServer.payOrderList(UserAccount.getInstance().getUser().getToken(),id,payPassword), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    //解析数据
                    JSONObject resObject = new JSONObject(responseBody.string());
                    BaseModel baseModel= JsonUitl.stringToObject(resObject.toString(),BaseModel.class);
                    if (baseModel.getCode()==0){
                        getBaseView().payOrderList();
                        ToastUtils.showToast("付款成功");
                    }else {
                        getBaseView().showError(baseModel.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getBaseView().showError("数据异常");
                } catch (IOException e) {
                    e.printStackTrace();
                    getBaseView().showError("数据异常");
                }
            }
        });
    }
    /**
     * Cancels by payId. Success reuses the view's submit() callback, the same one submitPay uses,
     * followed by its own fixed toast.
     */
    public void cancelPayOrderList(String payId){
        addDisposable(apiServer.cancelPayOrderList(UserAccount.getInstance().getUser().getToken(),payId), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    //解析数据
                    JSONObject resObject = new JSONObject(responseBody.string());
                    BaseModel baseModel= JsonUitl.stringToObject(resObject.toString(),BaseModel.class);
                    if (baseModel.getCode()==0){
                        getBaseView().submit();
                        ToastUtils.showToast("取消成功");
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

    /**
     * Fetches the header counts. data is read as a string and parsed into HeaderCount for
     * getPayHeaderNum. payHeader calls this, and it can also be called alone.
     */
    public void payHeaderCount(){
        addDisposable(apiServer.payHeaderCount(UserAccount.getInstance().getUser().getToken()), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    //解析数据
                    JSONObject resObject = new JSONObject(responseBody.string());
                    BaseModel baseModel= JsonUitl.stringToObject(resObject.toString(),BaseModel.class);
                    if (baseModel.getCode()== 0){
                        HeaderCount headerCount=JsonUitl.stringToObject(resObject.getString("data"),HeaderCount.class);

                        getBaseView().getPayHeaderNum(headerCount);
                    }else {
                        // A nonzero code is toasted. Parse errors below are only printed.
                        ToastUtils.showToast(baseModel.getMsg());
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
