/*
 * Runs the network calls behind a bill and payment view. Each public method sends one request
 * through apiServer, registers it with addDisposable and handles the reply in a MyObserver. Every
 * reply body is parsed into a JSONObject and then, turned back into text, into a BaseModel whose
 * code 0 means success. Any other code, and any JSONException or IOException, ends in showError on
 * the view. payCheck and checkLeader form a chain: a successful pay check calls checkLeader with
 * the same order list. toPay also resets the shared Constant.Pay_Time and posts several events on
 * the default EventBus.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.BankCard;
import com.talvelio.owner.beans.ChecklLeaderResult;
import com.talvelio.owner.beans.lyb.MorePayMsg;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.BillMsgOkView;
import com.talvelio.owner.ui.paymoneydriver.MoreOrderPayActivity;
import com.talvelio.owner.ui.sendgoods.UnloadDetailActivity;
import com.talvelio.owner.utils.Constant;
import com.talvelio.owner.utils.JsonUitl;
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

public class BillMsgOkPresenter extends BasePresenter<BillMsgOkView> {
    public BillMsgOkPresenter(BillMsgOkView baseView) {
        super(baseView);
    }


    /**
     * Sends params with the logged-in user's token from UserAccount. On code 0 the view gets
     * onSuccessUnLoadingPic with no payload, and nothing from the reply's data is read.
     */
    public void unLoadingPic(Map<String, String> params) {
        addDisposable(apiServer.unLoadingPic(UserAccount.getInstance().getUser().getToken(), params),
                new MyObserver(getBaseView()) {
                    @Override
                    public void onNext(ResponseBody response) {
                        super.onNext(response);
                        try {
                            // response.string() consumes the body and can throw IOException, which
                            // the second catch handles. An OkHttp body can be read only once, so
                            // the parsed jsonObject is what later steps use.
                            JSONObject jsonObject = new JSONObject(response.string());
                            // The object is turned back into text so JsonUitl can map it onto
                            // BaseModel for its code and msg. The raw jsonObject stays available
                            // for reading data.
                            BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                            // Code 0 is the success marker used throughout this class; any other
                            // code carries a msg that is shown as it stands.
                            if (baseModel.getCode() == 0) {
                                getBaseView().onSuccessUnLoadingPic();
                            } else {
                                getBaseView().showError(baseModel.getMsg());
                            }
                        } catch (JSONException e) {
                            // Both catch branches show the exception message on the view and print
                            // the stack trace; neither one retries the request.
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
     * Submits a batch payment with the token taken from LybUrl.header() rather than from
     * UserAccount. Whatever the handled outcome, Constant.Pay_Time ends up at 0: on success before
     * the later events, and in each failure branch before showError.
     */
    public void toPay(Map<String, String> params) {
        addDisposable(apiServer.payForMoreOrder(LybUrl.header().get("token"), params),
                new MyObserver(getBaseView()) {
                    @Override
                    public void onNext(ResponseBody response) {
                        super.onNext(response);
                        try {
                            JSONObject jsonObject = new JSONObject(response.string());
                            BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                            if (baseModel.getCode() == 0) {

                                // data must be an object. A missing data key or a missing total
                                // key throws JSONException before any event is posted, so
                                // subscribers hear nothing on that path.
                                JSONObject object = jsonObject.getJSONObject("data");

                                // data.total is read as a string and mapped onto MorePayMsg. The
                                // same object is later both posted on the EventBus and passed to
                                // the view.
                                MorePayMsg msg=JsonUitl.stringToObject(object.getString("total"),MorePayMsg.class);

                                // Events go out in this order: the "AutoToPayFragment" string,
                                // then (after Pay_Time is reset) the MorePayMsg, the same string
                                // again, the UnloadDetailActivity class name, and after the toast
                                // the MoreOrderPayActivity class name. String subscribers
                                // therefore see four strings in that sequence.
                                EventBus.getDefault().post("AutoToPayFragment");

                                Constant.Pay_Time=0;
                                EventBus.getDefault().post(msg);
                                EventBus.getDefault().post("AutoToPayFragment");

                                EventBus.getDefault().post(UnloadDetailActivity.class.getName());

                                ToastUtils.showToast("批量支付成功，请在“批量结算记录”查看结果");
                                EventBus.getDefault().post(MoreOrderPayActivity.class.getName());

                                // The view callback runs last, after every event has been posted
                                // and the toast shown.
                                getBaseView().OnSuccessPay(msg);

                            } else {
                                Constant.Pay_Time=0;
                                getBaseView().showError(baseModel.getMsg());
                            }
                        } catch (JSONException e) {
                            // Each failure branch resets Pay_Time as well, so the shared value is
                            // 0 after any reply this handler processes.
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
     * Sends the order list text with the UserAccount token. A code 0 reply has its data mapped to
     * a list of ChecklLeaderResult, which then picks one of two view callbacks.
     */
    public void checkLeader(String orderList){
        addDisposable(apiServer.checkLeader(UserAccount.getInstance().getUser().getToken(),orderList),
                new MyObserver(getBaseView()) {
                    @Override
                    public void onNext(ResponseBody response) {
                        super.onNext(response);
                        try {
                            JSONObject jsonObject = new JSONObject(response.string());
                            BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                            if (baseModel.getCode() == 0) {
                                List<ChecklLeaderResult> list=JsonUitl.stringToList(jsonObject.getString("data"),ChecklLeaderResult.class);
                                // An empty data array gives size 0 and triggers onSuccessCheck.
                                // For example, one returned entry instead goes to onGetLeaderMsg
                                // as a list of size 1.
                                if (list.size()==0){
                                    getBaseView().onSuccessCheck();
                                }
                                else{
                                    getBaseView().onGetLeaderMsg(list);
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
     * First step of a two-request chain. map goes to the pay-check endpoint with the LybUrl header
     * token, and only a code 0 reply moves on to checkLeader with oederList. The view therefore
     * gets either an error from this step or the outcome of checkLeader.
     */
    public void payCheck(Map<String, String> map, String oederList) {
        addDisposable(apiServer.payMoreCheck(LybUrl.header().get("token"), map),
                new MyObserver(getBaseView()) {
                    @Override
                    public void onNext(ResponseBody response) {
                        super.onNext(response);
                        try {
                            JSONObject jsonObject = new JSONObject(response.string());
                            BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                            if (baseModel.getCode() == 0) {
                               checkLeader(oederList);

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
     * Besides the token and user id, the request carries the user's bank-info switch state.
     */
    public void getBankList(String userId){
        addDisposable(apiServer.getBankList(UserAccount.getInstance().getUser().getToken(),userId, UserAccount.getInstance().getUser().getSwitchMap().getBankInfoFitState()),
                new MyObserver(getBaseView()) {
                    @Override
                    public void onNext(ResponseBody response) {
                        super.onNext(response);
                        try {
                            JSONObject jsonObject = new JSONObject(response.string());
                            BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                            if (baseModel.getCode() == 0) {
                                // data is read as text and mapped to a list of BankCard, which is
                                // handed whole to onSuccessBankList.
                                List<BankCard> bankCards=JsonUitl.stringToList(jsonObject.getString("data"),BankCard.class);
                                getBaseView().onSuccessBankList(bankCards);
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
     * Deletes the card with the given id, using the LybUrl header token. A new empty map is passed
     * as the last argument. On code 0 the view gets OnSuccessDeleteBank with no data.
     */
    public void deleteBank(String id){
        Map<String ,String> map=new HashMap<>();
        addDisposable(apiServer.deleteBank(LybUrl.header().get("token"),id,map),
                new MyObserver(getBaseView()) {
                    @Override
                    public void onNext(ResponseBody response) {
                        super.onNext(response);
                        try {
                            JSONObject jsonObject = new JSONObject(response.string());
                            BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                            if (baseModel.getCode() == 0) {
                                getBaseView().OnSuccessDeleteBank();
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




}
