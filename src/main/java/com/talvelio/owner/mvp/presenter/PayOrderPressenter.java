/*
 * Runs the owner's order actions against the server and reports each outcome to PayOrderView. The
 * actions are: fetch order detail, upload receipt pictures, review an order, cancel a payment,
 * load, unload, cancel an order, and fetch the deposit amount. Each method sends one request
 * through addDisposable with a MyObserver bound to the view. It then parses the whole reply as
 * JSON and treats code 0 as success, calling that action's view callback. Any other code, and any
 * JSON or read failure, goes to showError. The methods share no fields, so they can be called in
 * any order.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.beans.lyb.DeiverOil;
import com.talvelio.owner.beans.lyb.OrderAllMsg;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.LybModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.PayOrderView;
import com.talvelio.owner.utils.Constant;
import com.talvelio.owner.utils.GsonBeanFactory;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method builds its request from the current user's session held by UserAccount. All reply
 * handling happens in the anonymous MyObserver passed alongside it.
 */
public class PayOrderPressenter extends BasePresenter<PayOrderView> {
    public PayOrderPressenter(PayOrderView view) {
        super(view);
    }

    // 货物跟踪
    public void getOrderDetail(String orderId) {
        // The request carries the current user's token and the order id. The reply is handled in
        // onNext, after the base observer's own onNext has run.
        addDisposable(apiServer.getOrdersDetail(UserAccount.getInstance().getUser().getToken(), orderId), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    // responseBody.string() consumes the body, so it can be read only once. The
                    // parsed object is therefore kept and reused for both the status check and the
                    // data field.
                    JSONObject object = new JSONObject(responseBody.string());
                    // BaseModel is read only for its code and msg. The payload itself is taken
                    // later from the raw object.
                    BaseModel baseModel = JsonUitl.stringToObject(object.toString(), BaseModel.class);
                    // Code 0 is the only success value. Any other code shows the server's msg text
                    // instead.
                    if (baseModel.getCode() == 0) {
                        // A missing "data" key throws JSONException, which lands in the catch
                        // below and is passed to showError.
                        OrderAllMsg orderAllmsg = GsonBeanFactory.getBean(object.getString("data"), OrderAllMsg.class);
                        getBaseView().onSuccessGetOrder(orderAllmsg);
                    } else {
                        getBaseView().showError(baseModel.getMsg());

                    }

                } catch (JSONException e) {
                    // Read and parse failures are logged and also shown to the user.
                    getBaseView().showError(e.getMessage());
                    e.printStackTrace();
                } catch (IOException e) {
                    getBaseView().showError(e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    // 上传回单数量图片
    public void updatePic(Map<String, String> map, String orderNum) {
        // Sends the caller's map of picture fields under the order number, with the user's token.
        addDisposable(apiServer.upDataOrderNumPic(UserAccount.getInstance().getUser().getToken(), orderNum, map), new MyObserver(getBaseView()) {
            @Override
            public void onError(Throwable e) {
                // This override only forwards to the base handler and adds nothing to it.
                super.onError(e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject object = new JSONObject(responseBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(object.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {
                        // Success carries no data; the view is only told that the upload went
                        // through.
                        getBaseView().onSuceessUpdatePic();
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


    // 货主审核
    public void passOrder(String orderId, String state, String text) {

        // The body holds orderId, state and ownerId. The same map is both signed and sent, so a
        // key added after the signature is built would be sent but not covered by it.
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("state", state);
        map.put("ownerId", UserAccount.getInstance().getUserId());
        // The timestamp is stored in the shared static Constant.NOWTIME before the signature is
        // built from it. Any code reading NOWTIME afterwards sees the same value this signature
        // used.
        Constant.NOWTIME = Constant.getNowTime();
        // getMd5SignMap turns the fields and the timestamp into the map passed as the first
        // request argument. It takes the place of the token that the other methods send.
        Map<String, String> sign = Constant.getMd5SignMap(map, Constant.NOWTIME);

        // "" + orderId always yields a String; a null id becomes the text "null".
        addDisposable(apiServer.passOrder(sign, "" + orderId, map), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject object = new JSONObject(responseBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(object.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {
                        getBaseView().onSuccessCheck();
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


    //付款取消
    public void payCancle(Map<String, String> map, String orderNo) {
        // The caller's map is sent under the order number, with the user's token.
        addDisposable(apiServer.cancelToPay(UserAccount.getInstance().getUser().getToken(), orderNo, map), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject object = new JSONObject(responseBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(object.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {
                        getBaseView().onSuccessPayCancel();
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

    //货主装货
    public void load(Map<String, String> map) {
        // The caller's map is sent as the load request body, with the user's token.
        addDisposable(apiServer.loading(UserAccount.getInstance().getUser().getToken(), map), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject object = new JSONObject(responseBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(object.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {
                        getBaseView().onSuccessLoad();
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

    //卸货
    public void unload(Map<String, String> map) {
        // Unload reports success through onSuccessLoad, the same callback load uses. The view
        // cannot tell the two apart by callback alone.
        addDisposable(apiServer.unloading(UserAccount.getInstance().getUser().getToken(), map), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject object = new JSONObject(responseBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(object.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {
                        getBaseView().onSuccessLoad();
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

    // 取消订单
    public void orderCancle(String orderId) {
        // The map stays empty, so only the token and the order id identify the order being
        // cancelled.
        Map<String, String> map = new HashMap<>();

        addDisposable(apiServer.orderCancel(UserAccount.getInstance().getUser().getToken(), orderId, map), new MyObserver(getBaseView()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject object = new JSONObject(responseBody.string());
                    // This reply is read as LybModel, whose error text comes from getMessage
                    // rather than getMsg.
                    LybModel lybModel = JsonUitl.stringToObject(object.toString(), LybModel.class);
                    if (lybModel.getCode() == 0) {
                        // Posts the plain String "SendGoodsActivity" on the default EventBus
                        // before notifying this view. That way String subscribers elsewhere also
                        // learn of the cancel.
                        EventBus.getDefault().post("SendGoodsActivity");
                        getBaseView().onSuccessCancleOrder();
                    } else {
                        getBaseView().showError(lybModel.getMessage());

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

    //货主保证金流水
    public void getDriverMoney(String userId) {
        // The third argument is the fixed string "7" for every call; only userId varies.
        addDisposable(apiServer.getDriverMoney(UserAccount.getInstance().getUser().getToken(), userId, "7"), new MyObserver(getBaseView()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject object = new JSONObject(responseBody.string());
                    LybModel lybModel = JsonUitl.stringToObject(object.toString(), LybModel.class);
                    if (lybModel.getCode() == 0) {
                        // "data" is read as a list of DeiverOil records; a missing key ends in the
                        // JSONException handler.
                        List<DeiverOil> deiverOils = JsonUitl.stringToList(object.getString("data"), DeiverOil.class);
                        // An empty list reports the amount as the text "0". Otherwise only the
                        // first record's forcedMoney is used, turned into text by concatenation
                        // with "". Any further records are ignored.
                        if (deiverOils.size()==0){
                            getBaseView().onSuccessGetDriverMoney("0");

                        }else {
                            getBaseView().onSuccessGetDriverMoney(deiverOils.get(0).getForcedMoney()+"");

                        }
                    } else {
                        getBaseView().showError(lybModel.getMessage());

                    }

                } catch (JSONException e) {
                    // Read and parse failures are also shown to the user.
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
