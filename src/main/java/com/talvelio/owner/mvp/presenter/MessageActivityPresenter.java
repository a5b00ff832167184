/*
 * Loads the data for the message screen: unread counts, banner adverts, and per-item order and
 * goods totals, each fetched with one apiServer call registered through addDisposable. Replies are
 * JSON objects; code 0 maps the data field to a bean or list and hands it to a MessageActivityView
 * callback, while other codes go to showError with the server msg. getNum and getAdvertise only
 * print parse and read failures, whereas getSumOrder and getSumGoods also report them through
 * showError.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.beans.BannerDetail;
import com.talvelio.owner.beans.ItemSum;
import com.talvelio.owner.beans.lyb.MsgAnNum;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.MessageActivityView;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivityPresenter extends BasePresenter<MessageActivityView> {
    public MessageActivityPresenter(MessageActivityView baseView) {
        super(baseView);
    }


    public  void getNum(int type){
        addDisposable(apiServer.getUnreadCount(UserAccount.getInstance().getUser().getToken(),type),new MyObserver(getBaseView()){
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject object=new JSONObject(responseBody.string());
                    BaseModel baseModel= JsonUitl.stringToObject(object.toString(),BaseModel.class);
                    if (baseModel.getCode()==0){
                        // data is mapped to MsgAnNum, and its message and notice counts reach the
                        // view as two separate arguments.
                        MsgAnNum unreadCounts= JsonUitl.stringToObject(object.getString("data"),MsgAnNum.class);
                        getBaseView().onSuccessGetNum(unreadCounts.getMessage(),unreadCounts.getNotice());

                    }else {
                        getBaseView().showError(baseModel.getMsg());
                    }
                } catch (JSONException e) {
                    // Failures are printed only, and the view receives no callback.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }





    /**
     * advertiseType is final so the anonymous observer can capture it; it chooses how the banner
     * list is delivered.
     */
    public  void getAdvertise(int type,final int advertiseType){
        addDisposable(apiServer.getAdvertise(UserAccount.getInstance().getUser().getToken(),type,advertiseType),new MyObserver(getBaseView()){
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject object=new JSONObject(responseBody.string());
                    BaseModel baseModel= JsonUitl.stringToObject(object.toString(),BaseModel.class);
                    if (baseModel.getCode()==0){
                        List<BannerDetail>banners=JsonUitl.stringToList(object.getString("data"),BannerDetail.class);
                        // A value of 1 hands over the whole list and 2 hands over only its first
                        // banner; any other value parses the list but calls nothing.
                        switch (advertiseType){
                            case 1:
                                getBaseView().onSuccessGetAde(banners);
                                break;
                            case 2:
                                // For type 2, a null or empty list ends silently, so the view is
                                // never told that no banner came back.
                                if (banners==null||banners.size()==0)return;
                                getBaseView().onSuccessGetOneAde(banners.get(0));
                                break;
                        }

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


    public  void getSumOrder(){
        // Both the token and the user id come from UserAccount, so the totals always belong to the
        // logged-in user.
        addDisposable(apiServer.getSumOrder(UserAccount.getInstance().getUser().getToken(),UserAccount.getInstance().getUserId()),new MyObserver(getBaseView()){
            @Override
            public void onNext(ResponseBody responseBody) {
                // Unlike the other handlers in these presenters, this one does not call
                // super.onNext first, so MyObserver's own onNext handling does not run here or in
                // getSumGoods.
                try {
                    JSONObject object=new JSONObject(responseBody.string());
                    BaseModel baseModel= JsonUitl.stringToObject(object.toString(),BaseModel.class);
                    if (baseModel.getCode()==0){
                        // The parsed list is passed through as is, with no null or empty check.
                        List<ItemSum>orderSums=JsonUitl.stringToList(object.getString("data"),ItemSum.class);
                        getBaseView().onOrderSum(orderSums);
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

    public  void getSumGoods(){
        addDisposable(apiServer.getSumGoods(UserAccount.getInstance().getUser().getToken(),UserAccount.getInstance().getUserId()),new MyObserver(getBaseView()){
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject object=new JSONObject(responseBody.string());
                    BaseModel baseModel= JsonUitl.stringToObject(object.toString(),BaseModel.class);
                    if (baseModel.getCode()==0){
                        List<ItemSum>goodsSums=JsonUitl.stringToList(object.getString("data"),ItemSum.class);
                        getBaseView().onGoodsSum(goodsSums);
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






}
