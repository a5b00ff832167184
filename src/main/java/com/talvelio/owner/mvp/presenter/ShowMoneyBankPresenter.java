/*
 * Sends bank-card, unload-picture, payment-check and payment requests for a money and bank screen,
 * and reports each outcome to a ShowMoneyBankView. Every request is handed to addDisposable
 * together with a MyObserver. Each observer's onNext parses the body, treats code 0 as success and
 * passes any other code's message to showError. Most calls take the token from UserAccount, but
 * the two pay calls read it from LybUrl.header(). payCheck chains into checkLeader on success, so
 * the check flow is started through payCheck and the view hears the result from the second
 * request. Both pay calls reset the shared Constant.Pay_Time to 0 on every path through onNext.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.BankCard;
import com.talvelio.owner.beans.ChecklLeaderResult;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.ShowMoneyBankView;
import com.talvelio.owner.utils.Constant;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowMoneyBankPresenter extends com.talvelio.owner.mvp.presenter.BasePresenter<ShowMoneyBankView> {
    public ShowMoneyBankPresenter(ShowMoneyBankView baseView) {
        super(baseView);
    }

    public void getTip(Map<String, String> map) {

    }

    public void getBankList(final String userId) {

        // The token and the bank-info switch state are read from UserAccount when the call is
        // made, and the user and its switch map are dereferenced without checks. The switch state
        // goes with userId as the third argument.
        addDisposable(apiServer.getBankList(UserAccount.getInstance()
                .getUser()
                .getToken(),userId,UserAccount.getInstance().getUser().getSwitchMap().getBankInfoFitState()), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseNetBody) {
                super.onNext(responseNetBody);
                try {
                    // ResponseBody.string() reads and consumes the whole body, so it is read once
                    // here and every later step works from jsonObject.
                    JSONObject jsonObject = new JSONObject(responseNetBody.string());
                    // The parsed object is turned back into text only to map the envelope into
                    // BaseModel for getCode and getMsg. A body that is not a JSON object fails one
                    // step earlier, with JSONException.
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {
                        // The data field is read as a string and parsed into BankCard entries. A
                        // success reply without data throws JSONException and ends in showError
                        // instead of onSuccessBankList.
                        String data = jsonObject.getString("data");
                        List<BankCard> list = JsonUitl.stringToList(data, BankCard.class);
                        getBaseView().onSuccessBankList(list);
                    } else {
                        getBaseView().showError(baseModel.getMsg());
                    }
                } catch (JSONException e) {
                    // Parse and read failures both show the exception message and are logged, and
                    // the view gets no list in these cases.
                    getBaseView().showError(e.getMessage());
                    e.printStackTrace();
                } catch (IOException e) {
                    getBaseView().showError(e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    public void unLoadingPic(Map<String, String> map){
        // The caller-built map is sent as it is, with the token. On code 0 the view is only told
        // of success, and nothing is read from the data field.
        addDisposable(apiServer.unLoadingPic(UserAccount.getInstance()
                        .getUser()
                        .getToken(),
                map), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseNetBody) {
                super.onNext(responseNetBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseNetBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {
                        getBaseView().onSuccessUnLoadingPic();

                    } else {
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

    public void payCheck(final String orderNo, String bankId,String money) {
        // orderNo is final because the observer passes it on to checkLeader once the server
        // accepts the check.
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        if(bankId!=null){
            map.put("bankId", "");
        }
        map.put("money",money);

        addDisposable(apiServer.payCheck(UserAccount.getInstance()
                .getUser()
                .getToken(), map), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseNetBody) {
                super.onNext(responseNetBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseNetBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {
                        // A passed check starts checkLeader for the same order, so success reaches
                        // the view only through that second request, as onSuccessCheck or
                        // onGetLeaderMsg.
                        checkLeader(orderNo);
                    } else {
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

    public void checkLeader(String orderNo) {
        // An empty data list fires onSuccessCheck. One or more ChecklLeaderResult entries go to
        // onGetLeaderMsg instead.
        addDisposable(apiServer.checkLeader(UserAccount.getInstance().getUser().getToken(), orderNo), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseNetBody) {
                super.onNext(responseNetBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseNetBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {
                        // This inner handler wraps a missing or malformed data field in a
                        // RuntimeException. That case therefore skips the outer JSONException
                        // branch, and showError is not called for it.
                        try {
                            List<ChecklLeaderResult> list = JsonUitl.stringToList(jsonObject.getString("data"), ChecklLeaderResult.class);
                            if (list.size() == 0) {
                                getBaseView().onSuccessCheck();
                            } else {
                                getBaseView().onGetLeaderMsg(list);
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }

                    } else {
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
     * APP在线支付
     * @param orderNo
     * @param map
     */
    public void toPay(String orderNo,Map<String,String> map) {
        // Unlike the other requests, the token comes from LybUrl.header() rather than UserAccount,
        // and orderNo is sent alongside the caller's map.
        addDisposable(apiServer.financePay(LybUrl.header().get("token"),orderNo,map), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseNetBody) {
                super.onNext(responseNetBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseNetBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {
                        // Pay_Time is a shared static. It is set back to 0 on success, on a
                        // failure code and on both exception paths of onNext, so it restarts
                        // however the reply ends.
                        Constant.Pay_Time=0;
                        getBaseView().OnSuccessPay();
                    } else {
                        Constant.Pay_Time=0;
                        // Only a non-zero code posts the string event "ToPayFragment" on the
                        // default EventBus, and the exception paths do not post it.
                        EventBus.getDefault().post("ToPayFragment");
                        getBaseView().showError(baseModel.getMsg());
                    }
                } catch (JSONException e) {
                    Constant.Pay_Time=0;
                    getBaseView().showError(e.getMessage());
                    e.printStackTrace();
                } catch (IOException e) {
                    Constant.Pay_Time=0;
                    getBaseView().showError(e.getMessage());
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 信用支付
     * @param orderNo
     * @param map
     */
    public void creditPay(String orderNo,Map<String,String> map) {
        // Mirrors toPay against the creditPay endpoint, with the same Pay_Time reset and
        // ToPayFragment event, and reports success through the same OnSuccessPay callback.
        addDisposable(apiServer.creditPay(LybUrl.header().get("token"),orderNo,map), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseNetBody) {
                super.onNext(responseNetBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseNetBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {
                        Constant.Pay_Time=0;
                        getBaseView().OnSuccessPay();

                    } else {
                        Constant.Pay_Time=0;
                        EventBus.getDefault().post("ToPayFragment");
                        getBaseView().showError(baseModel.getMsg());
                    }
                } catch (JSONException e) {
                    Constant.Pay_Time=0;
                    getBaseView().showError(e.getMessage());
                    e.printStackTrace();
                } catch (IOException e) {
                    Constant.Pay_Time=0;
                    getBaseView().showError(e.getMessage());
                    e.printStackTrace();
                }
            }
        });

    }
}
