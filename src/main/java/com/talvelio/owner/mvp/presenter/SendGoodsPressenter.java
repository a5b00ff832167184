/*
 * Loads a goods list and a second record fetched by a separate request, and follows or unfollows
 * goods for the current user. getAuto and getGoods run as independent requests. Two flags and the
 * stored bangFangMsg let their replies be joined in postDpuble before onSuccessPostDoubleGoods is
 * called. getGoods success also calls that callback directly with whatever record is stored at the
 * time. toAttentionGoods is separate and hands the status and list position back so the view can
 * update one row.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.beans.lyb.BangFangMsg;
import com.talvelio.owner.beans.lyb.LybGood;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.SendGoodsView;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SendGoodsPressenter extends BasePresenter<SendGoodsView> {

    /**
     * Set only on getGoods failure paths; a successful getGoods leaves it unchanged. postDpuble
     * needs it true.
     */
    private boolean isLybGood = false;
    /**
     * Set by every path of getAuto's onNext, whether the reply succeeded, failed or could not be
     * parsed.
     */
    private boolean isBangFangMsg = false;

    /**
     * Package-private and replaced as a whole by each successful getGoods. It starts as an empty
     * list, so postDpuble can pass it before any goods arrive.
     */
    List<LybGood> lybGoodList = new ArrayList<>();
    /**
     * Null until getAuto succeeds. getGoods passes whatever it holds at that moment, so the view
     * may receive null here.
     */
    private BangFangMsg bangFangMsg;

    public SendGoodsPressenter(SendGoodsView view) {
        super(view);
    }

    public void getAuto() {
        // The map is empty, so the request carries only the token.
        Map<String, String> map = new HashMap<>();

        addDisposable(apiServer.getAutoGoods(UserAccount.getInstance().getUser().getToken(), map), new MyObserver(getBaseView()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject object = new JSONObject(responseBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(object.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {

                        bangFangMsg = JsonUitl.stringToObject(object.getString("data"), BangFangMsg.class);
                        isBangFangMsg = true;
                        // postDpuble calls the view only if isLybGood is also true. Otherwise the
                        // record just waits in bangFangMsg.
                        postDpuble();

                    } else {
                        isBangFangMsg = true;
                        postDpuble();
                    }

                } catch (JSONException e) {
                    // On exceptions the flag is set but postDpuble is not called, so the view
                    // receives only the error.
                    isBangFangMsg = true;
                    getBaseView().showError("数据异常");
                    e.printStackTrace();
                } catch (IOException e) {
                    isBangFangMsg = true;
                    getBaseView().showError(e.getMessage());
                }

            }

            // Deliberately skips the default completion handling
            @Override
            public void onComplete() {
            }
        });

    }

    public void getGoods(Map<String, String> map) {
        // The request carries the token, the user id and the caller's map.
        addDisposable(apiServer.getGoodsList(UserAccount.getInstance().getUser().getToken(), UserAccount.getInstance().getUserId(), map), new MyObserver(getBaseView()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject object = new JSONObject(responseBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(object.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {

                        // Goods come from data.records as a JSON array. On success the view is
                        // called directly with the list and the current bangFangMsg, without
                        // touching isLybGood or going through postDpuble.
                        lybGoodList = JsonUitl.stringToList(object.getJSONObject("data").getJSONArray("records").toString(), LybGood.class);
                        getBaseView().onSuccessPostDoubleGoods(lybGoodList,bangFangMsg);


                    } else {
                        isLybGood = true;
                        getBaseView().showError(baseModel.getMsg());
                    }

                } catch (JSONException e) {
                    isLybGood = true;
                    getBaseView().showError("数据异常");
                    e.printStackTrace();
                } catch (IOException e) {
                    isLybGood = true;
                    getBaseView().showError(e.getMessage());
                }

            }
        });
    }


    public void toAttentionGoods(int goodsId, int status, int position) {
        // status and position are not read from the reply; they are the caller's values, echoed
        // back to the view on success.
        addDisposable(apiServer.toAttentionGoods(UserAccount.getInstance().getUser().getToken(), goodsId, UserAccount.getInstance().getUser().getId(), status, ""), new MyObserver(getBaseView()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject object = new JSONObject(responseBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(object.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {
                        getBaseView().onSuccessAttent(status, position);
                    } else if (baseModel.getCode() == 2001 && "取消关注成功".equals(baseModel.getMsg())) {
                        getBaseView().onSuccessAttent(status, position);
                    } else {
                        getBaseView().showError(baseModel.getMsg());
                    }

                } catch (JSONException e) {
                    getBaseView().showError("数据异常");
                    e.printStackTrace();
                } catch (IOException e) {
                    getBaseView().showError(e.getMessage());
                }

            }
        });

    }

    /**
     * Calls the combined view callback only when both flags are set, then clears both so the next
     * pair starts fresh. Example: a failed getGoods sets isLybGood, then getAuto's reply sets
     * isBangFangMsg. The view then receives the current list and bangFangMsg, and both flags
     * return to false.
     */
    private void postDpuble() {
        if (isLybGood && isBangFangMsg) {
            getBaseView().onSuccessPostDoubleGoods(lybGoodList,bangFangMsg);
            isLybGood = false;
            isBangFangMsg = false;
        }
    }
}
