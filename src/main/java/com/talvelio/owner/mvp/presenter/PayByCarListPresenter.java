/*
 * Loads fast-pay items grouped by vehicle or by manager, looks up drivers by name and phone, and
 * submits a payment, reporting to PayByCarListView. The two grouping methods share one handler
 * shape. On code 0 with non-null data they parse data.data into FastPayItem. Otherwise, and on any
 * parse or read error, they call getFastPay with an empty list before showing an error, so each
 * response handled in onNext ends with a list for the view. getDriverList and submitPay notify the
 * view only when the response parses.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.beans.FastPayItem;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.model.NamePhone;
import com.talvelio.owner.mvp.myview.PayByCarListView;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PayByCarListPresenter extends BasePresenter<PayByCarListView> {
    public PayByCarListPresenter(PayByCarListView baseView) {
        super(baseView);
    }
    public void getOrderGroupVehicle(Map<String,String>map){
        addDisposable(apiServer.getOrderGroupVehicle(UserAccount.getInstance().getUser().getToken(),map), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    //解析数据
                    JSONObject resObject = new JSONObject(responseBody.string());
                    // Empty list used only by the else branch.
                    ArrayList<FastPayItem> list=new ArrayList<>();
                    BaseModel baseModel= JsonUitl.stringToObject(resObject.toString(),BaseModel.class);
                    // When data is JSON null, get returns org.json's NULL object, whose toString
                    // is "null"; this check keeps getJSONObject from throwing on it. Example:
                    // {"code":0,"data":null} takes the else branch, which passes an empty list and
                    // shows the model's message.
                    if (baseModel.getCode()== 0 && !"null".equals(resObject.get("data").toString())){
                        // Items sit one level down, under data.data, and are read as a string and
                        // parsed into FastPayItem.
                        List<FastPayItem>list1=JsonUitl.stringToList(resObject.getJSONObject("data").getString("data"),FastPayItem.class);
                        getBaseView().getFastPay(list1);
                    }else {
                        getBaseView().getFastPay(list);
                        getBaseView().showError(baseModel.getMsg());
                    }
                } catch (JSONException e) {
                    // On failure the view gets a fresh empty list and the exception's toString,
                    // which includes the class name.
                    e.printStackTrace();
                    getBaseView().getFastPay(new ArrayList<FastPayItem>());
                    getBaseView().showError(e.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                    getBaseView().getFastPay(new ArrayList<FastPayItem>());
                    getBaseView().showError(e.toString());
                }

            }
        });
    }
    /**
     * Same flow as getOrderGroupVehicle, against the manager grouping endpoint.
     */
    public void getOrderGroupManager(Map<String,String>map){
        addDisposable(apiServer.getOrderGroupManager(UserAccount.getInstance().getUser().getToken(),map), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    //解析数据
                    JSONObject resObject = new JSONObject(responseBody.string());
                    ArrayList<FastPayItem> list=new ArrayList<>();
                    BaseModel baseModel= JsonUitl.stringToObject(resObject.toString(),BaseModel.class);
                    if (baseModel.getCode()== 0&& !"null".equals(resObject.get("data").toString())){
                        List<FastPayItem>list1=JsonUitl.stringToList(resObject.getJSONObject("data").getString("data"),FastPayItem.class);
                        getBaseView().getFastPay(list1);
                    }else {
                        getBaseView().getFastPay(list);
                        getBaseView().showError(baseModel.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getBaseView().getFastPay(new ArrayList<FastPayItem>());
                    getBaseView().showError(e.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                    getBaseView().getFastPay(new ArrayList<FastPayItem>());
                    getBaseView().showError(e.toString());
                }
            }
        });
    }

    /**
     * queryKey is sent as given. data is parsed directly as a NamePhone list, with no records or
     * data nesting.
     */
    public void getDriverList(String queryKey){
        addDisposable(apiServer.getDriverList(UserAccount.getInstance().getUser().getToken(),queryKey), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    //解析数据
                    JSONObject resObject = new JSONObject(responseBody.string());
                    BaseModel baseModel= JsonUitl.stringToObject(resObject.toString(),BaseModel.class);
                    if (baseModel.getCode()==0){

                        List<NamePhone>list=JsonUitl.stringToList(resObject.getString("data"),NamePhone.class);
                        getBaseView().getNameAndPhone(list);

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
     * Same submit request as PayApplyListPressenter.submitPay, with the same success callback,
     * toast and error handling.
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
}
