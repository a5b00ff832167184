/*
 * Reports a state for one order. passOrder builds a map with the state and the current owner id
 * and signs it with a fresh timestamp. It then sends the signed map, the order id as text and the
 * plain map to apiServer.passOrder. A code 0 reply calls onSuccessPassOrder, and other codes show
 * the server msg. A JSON or read failure shows a fixed message instead of the exception text.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.DealAnomalyView;
import com.talvelio.owner.utils.Constant;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DealAnomalyPressenter extends BasePresenter<DealAnomalyView> {

    public DealAnomalyPressenter(DealAnomalyView baseView) {
        super(baseView);
    }

    public void passOrder(long orderId, int state) {
        Map<String, String> map = new HashMap<>();
        // state is sent as its decimal text, so 1 becomes "1"; ownerId comes from UserAccount as
        // it stands.
        map.put("state", state + "");
        map.put("ownerId", UserAccount.getInstance().getUserId());

        // Constant.NOWTIME is shared and overwritten on each call, so the signature uses the
        // current time. The map returned by getMd5SignMap is the one passed first to passOrder,
        // and map itself goes last.
        Constant.NOWTIME = Constant.getNowTime();
        Map<String, String> s = Constant.getMd5SignMap(map, Constant.NOWTIME);
        addDisposable(apiServer.passOrder(s, orderId + "", map),
                new MyObserver(getBaseView()) {
                    @Override
                    public void onNext(ResponseBody response) {
                        super.onNext(response);
                        try {
                            JSONObject jsonObject = new JSONObject(response.string());
                            BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                            if (baseModel.getCode() == 0) {
                                getBaseView().onSuccessPassOrder();
                            } else {
                                getBaseView().showError(baseModel.getMsg());
                            }
                        } catch (JSONException e) {
                            // Both catch branches print the stack trace and then show the same
                            // fixed message, so the view cannot tell a parse failure from a read
                            // failure.
                            e.printStackTrace();
                            getBaseView().showError("数据异常");
                        } catch (IOException e) {
                            e.printStackTrace();
                            getBaseView().showError("数据异常");
                        }
                    }
                });
    }
}
