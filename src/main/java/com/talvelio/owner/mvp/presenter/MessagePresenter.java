package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.beans.lyb.PostMsgBean;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.MessageView;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the notice list and for clearing unread marks.
 */
public class MessagePresenter extends BasePresenter<MessageView> {
    public MessagePresenter(MessageView baseView) {
        super(baseView);
    }

    /**
     * messageOrNotice and page are forwarded unchanged. Records sit under data.records, so a
     * missing "data" object or "records" key throws JSONException, which is only logged.
     */
    public  void getNoticeByPage(int messageOrNotice,int page){
        addDisposable(apiServer.getNoticeByPage(UserAccount.getInstance().getUser().getToken(),messageOrNotice,page),new MyObserver(getBaseView()){
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject object=new JSONObject(responseBody.string());
                    BaseModel baseModel= JsonUitl.stringToObject(object.toString(),BaseModel.class);
                    if (baseModel.getCode()==0){
                        List<PostMsgBean>notices=JsonUitl.stringToList(object.getJSONObject("data").getString("records"),PostMsgBean.class);
                        getBaseView().onSuccessGetMsg(notices);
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
     * Clears the unread count for type. The view is told only on code 0.
     */
    public  void clearNum(int type){
        addDisposable(apiServer.clearUnread(UserAccount.getInstance().getUser().getToken(),type),new MyObserver(getBaseView()){
           @Override
           public void onNext(ResponseBody responseBody) {
               super.onNext(responseBody);
               try {
                   JSONObject object=new JSONObject(responseBody.string());
                   BaseModel baseModel= JsonUitl.stringToObject(object.toString(),BaseModel.class);
                   if (baseModel.getCode()==0){
                       getBaseView().onSuccessClear();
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
