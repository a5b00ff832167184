/*
 * Handles one order's screen: loading the order detail, reading the driver's card balance,
 * cancelling, editing details after unloading and making an advance payment. Every request is
 * registered through addDisposable with a MyObserver that parses the body, treats code 0 as
 * success and routes other codes to showError. The balance and cancel handlers decode the envelope
 * as LybModel and read getMessage, while the other three use BaseModel and getMsg, so each
 * endpoint keeps its own reply shape. Cancelling also posts a NormalOrderFragment event. Only the
 * advance payment adds toasts for HTTP 404 and 500 failures.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.R;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.lyb.DeiverOil;
import com.talvelio.owner.beans.lyb.OrderAllMsg;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.LybModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.UnloadDetailView;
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

/**
 * Presenter for the unload detail screen. Handlers here log JSON and read failures.
 * In those cases the view gets an error callback.
 */
public class UnloadDetailPresenter extends BasePresenter<UnloadDetailView> {


    public UnloadDetailPresenter(UnloadDetailView baseView) {
        super(baseView);
    }


    /**
     * 订单详情
     *
     * @param orderNo
     */
    public void getOrderDetail(String orderNo) {
        addDisposable(apiServer.getOrdersDetail(UserAccount.getInstance()
                .getUser()
                .getToken(), orderNo), new MyObserver(getBaseView()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ResponseBody responseNetBody) {
                super.onNext(responseNetBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseNetBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {
                        // The detail bean is built from the data string through GsonBeanFactory,
                        // and the view receives whatever bean that returns.
                        OrderAllMsg bean = GsonBeanFactory.getBean(jsonObject.getString("data"), OrderAllMsg.class);
                        getBaseView().onSuccessGetData(bean);

                    } else {
                        getBaseView().showError(baseModel.getMsg());
                    }
                } catch (JSONException e) {
                    // This logs the exception and passes its message to the view.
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
     * 获取司机卡余额
     *
     * @param userId
     */
    public void getDriverMoney(String userId) {

        // The fixed "7" is sent with userId on every balance request.
        addDisposable(apiServer.getDriverMoney(UserAccount.getInstance()
                .getUser()
                .getToken(), userId, "7"), new MyObserver(getBaseView()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ResponseBody responseNetBody) {
                super.onNext(responseNetBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseNetBody.string());
                    LybModel model = JsonUitl.stringToObject(jsonObject.toString(), LybModel.class);
                    if (model.getCode() == 0) {
                        List<DeiverOil> beans = JsonUitl.stringToList(jsonObject.getString("data"), DeiverOil.class);
                        // A null or empty list counts as a failure with a fixed message. Otherwise
                        // only the first entry's forced money is used and turned into text by
                        // string concatenation, so a list of three cards reports the first card
                        // alone.
                        if (beans == null || beans.size() == 0) {
                            getBaseView().showError("获取司机油卡余额失败");
                        } else {
                            getBaseView().onSuccessGetDriverMoney(beans.get(0).getForcedMoney() + "");
                        }

                    } else {
                        // LybModel carries its error text in getMessage, unlike the getMsg of
                        // BaseModel used elsewhere in this presenter.
                        getBaseView().showError(model.getMessage());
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
     * 取消订单
     *
     * @param orderNo
     */
    public void orderCancle(String orderNo) {
        // The map is sent empty, so the cancellation is identified by orderNo alone.
        Map<String, String> map = new HashMap<>();

        addDisposable(apiServer.orderCancel(UserAccount.getInstance()
                .getUser()
                .getToken(), orderNo, map), new MyObserver(getBaseView()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ResponseBody responseNetBody) {
                super.onNext(responseNetBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseNetBody.string());
                    LybModel model = JsonUitl.stringToObject(jsonObject.toString(), LybModel.class);
                    if (model.getCode() == 0) {
                        // The NormalOrderFragment string event is posted before the view is told
                        // through onSuccessCancleOrder.
                        EventBus.getDefault().post("NormalOrderFragment");
                        getBaseView().onSuccessCancleOrder();

                    } else {
                        getBaseView().showError(model.getMessage());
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
     * 货物卸车后，可编辑过磅吨数、磅单、回单、签收单等信息
     *
     * @param map
     */
    public void updateMsg(Map map, String orderNo) {
        // The raw Map goes straight into the request with orderNo, so the caller builds all its
        // fields. Success reports nothing but onSuccessEditMsg.
        addDisposable(apiServer.upDataOrderNumPic(UserAccount.getInstance()
                .getUser()
                .getToken(), orderNo, map), new MyObserver(getBaseView()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ResponseBody responseNetBody) {
                super.onNext(responseNetBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseNetBody.string());
                    BaseModel model = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (model.getCode() == 0) {
                        getBaseView().onSuccessEditMsg();
                    } else {
                        getBaseView().showError(model.getMsg());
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
     * 预付
     *  @param orderNo 订单号
     * @param pay
     * @param payPassword
     */
    public void preOildCardNum(String orderNo, String pay, String payPassword) {
        // The body carries the owner id from UserAccount, the order number, the amount, the
        // payment password and a fixed type "9". orderNo is also passed separately, with
        // LybUrl.header() as the headers.
        Map<String, String> map = new HashMap<>();
        map.put("ownerId", UserAccount.getInstance().getUserId());
        map.put("orderNo", orderNo);
        map.put("pay", pay);
        map.put("payPassword", payPassword);
        map.put("type", "9");
        addDisposable(apiServer.perOidCardMoney(orderNo,LybUrl.header(), map), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseNetBody) {
                super.onNext(responseNetBody);
                // When MyTextUtil reports the body as null or empty, onNext returns right after
                // super.onNext, so the view receives neither success nor error.
                if (MyTextUtil.isNullOrEmpty(responseNetBody)){
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(responseNetBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {
                        getBaseView().onSuccessAddOilCardMoney();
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

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A null message means no toast at all. MyObserver's own handling through
                // super.onError has already run by this point.
                String message = e.getMessage();
                if (message == null) {
                    return;
                }
                // Matching is on the message text, so a failure whose message contains "HTTP 404
                // Not Found" shows the feature-not-open toast.
                if (message.trim().contains("HTTP 404 Not Found")) {
                    ToastUtils.showToast("该功能暂未开放，敬请期待");
                }
                // Only an "HTTP 500" status text matches. Both checks always run, so a single
                // message can show two toasts.
                if (message.trim().contains("HTTP 500")) {
                    ToastUtils.showToast(R.string.internal_server_error);
                }
            }
        });
    }
}
