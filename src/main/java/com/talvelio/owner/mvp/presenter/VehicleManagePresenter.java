/*
 * Sends vehicle and order requests for the logged-in user and turns each JSON reply into a call on
 * VehicleManageView. Every method hands a request and a MyObserver subclass to addDisposable. The
 * request carries the UserAccount token where one is sent. onNext reads the body as JSON, maps it
 * to a model and treats code 0 as success. Success calls a view method such as onSuccessDrivers or
 * onSuccessCreateOrder. Any other code, or a JSON or read failure, goes to showError with the
 * server or exception message. getVecList also caches the raw vehicle records, and createOrder
 * posts string events on EventBus after a new order.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.beans.lyb.VehicleAndDriver;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.LybModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.VehicleManageView;
import com.talvelio.owner.ui.sendgoods.UnloadDetailActivity;
import com.talvelio.owner.utils.ACache;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class VehicleManagePresenter extends BasePresenter<VehicleManageView> {

    public VehicleManagePresenter(VehicleManageView baseView) {
        super(baseView);
    }

    /**
     * Loads one page of vehicles with a fixed page size of "20". page and vehicle are passed
     * through unchanged, and appending "" turns the token and user id into strings for the
     * request.
     */
    public void getVecList(String page, String vehicle) {
        addDisposable(apiServer.getLybVehList(UserAccount.getInstance().getUser().getToken() + "", UserAccount.getInstance().getUserId() + "", page, "20", vehicle), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    // string() reads the whole body, which an OkHttp ResponseBody allows only
                    // once, so the text is parsed a single time here and reused through
                    // jsonObject.
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    // LybModel is used only for the code and message. Code 0 is success, and
                    // anything else is reported through getMessage.
                    LybModel myLybModel = JsonUitl.stringToObject(jsonObject.toString(), LybModel.class);
                    if (myLybModel.getCode() == 0) {
                        // getJSONObject and getString throw JSONException when data or records is
                        // missing, which sends the reply to the catch below instead of
                        // onSuccessDrivers.
                        JSONObject data = jsonObject.getJSONObject("data");
                        List<VehicleAndDriver> vehicleAndDrivers = JsonUitl.stringToList(data.getString("records"), VehicleAndDriver.class);
                        // Stores the raw records string under "vechicle_list" in the app-wide
                        // ACache. Each successful call overwrites it, so after loading page 1 and
                        // then page 2 the cache holds only page 2's records.
                        ACache.get(LybApp.getKamoApp()).put("vechicle_list", jsonObject.getJSONObject("data").getString("records"));
                        // A null or empty mapped list is replaced by a new empty list, so the view
                        // always receives a non-null list, even for an empty page.
                        if (MyTextUtil.isNullOrEmpty(vehicleAndDrivers)) {
                            vehicleAndDrivers = new ArrayList<>();
                        }
                        // The view callbacks in this branch run only when the MyTextUtil check
                        // finds a view; otherwise the reply is dropped.
                        if (!MyTextUtil.isNullOrEmpty(VehicleManagePresenter.this.getBaseView())) {
                            VehicleManagePresenter.this.getBaseView().onSuccessDrivers(vehicleAndDrivers);
                        }
                    } else {
                        if (!MyTextUtil.isNullOrEmpty(VehicleManagePresenter.this.getBaseView())) {
                            VehicleManagePresenter.this.getBaseView().showError(myLybModel.getMessage());
                        }
                    }
                } catch (JSONException e) {
                    // Parse and read failures both reach the view as the exception's message.
                    VehicleManagePresenter.this.getBaseView().showError(e.getMessage());

                    e.printStackTrace();
                } catch (IOException e) {
                    VehicleManagePresenter.this.getBaseView().showError(e.getMessage());

                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Deletes the vehicle with id vId. The server's msg is toasted before the code is checked, so
     * on a non-zero code the same text appears both as a toast and through showError.
     */
    public void deleteVchicle(String vId) {
        addDisposable(apiServer.delVehicle(UserAccount.getInstance().getUser().getToken(), vId), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);

                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    ToastUtils.showToast(baseModel.getMsg());
                    if (baseModel.getCode() == 0) {
                        VehicleManagePresenter.this.getBaseView().onSuccessDeleteVehicle();
                    } else {
                        VehicleManagePresenter.this.getBaseView().showError(baseModel.getMsg());
                    }
                } catch (JSONException e) {
                    VehicleManagePresenter.this.getBaseView().showError(e.getMessage());
                    e.printStackTrace();
                } catch (IOException e) {
                    VehicleManagePresenter.this.getBaseView().showError(e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Creates an order for the given driver from the caller's params, an untyped Map passed
     * straight into the request.
     */
    public void createOrder(Map params, String driverUserId) {
        addDisposable(apiServer.lybCreatOrder(UserAccount.getInstance().getUser().getToken(), driverUserId, params), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);

                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {
                        // On success the new order id is read from the msg field of the reply, not
                        // from data.
                        String orderId = jsonObject.getString("msg");
                        VehicleManagePresenter.this.getBaseView().onSuccessCreateOrder(orderId);
                        // After the view callback, two string events go out on EventBus: first the
                        // UnloadDetailActivity class name, then the literal "SendGoodsActivity".
                        // Subscribers matching either string can react to the new order.
                        EventBus.getDefault().post(UnloadDetailActivity.class.getName());
                        EventBus.getDefault().post("SendGoodsActivity");
                    } else {
                        VehicleManagePresenter.this.getBaseView().showError(baseModel.getMsg());
                    }
                } catch (JSONException e) {
                    VehicleManagePresenter.this.getBaseView().showError(e.getMessage());
                    e.printStackTrace();
                } catch (IOException e) {
                    VehicleManagePresenter.this.getBaseView().showError(e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Binds an existing order to a driver. Success carries no payload, so the view learns of it
     * only through onSuccessBingOrder.
     */
    public void bingOrder(String orderId, String driverUserId) {
        addDisposable(apiServer.bingOrder(UserAccount.getInstance().getUser().getToken(), orderId, driverUserId), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);

                    if (baseModel.getCode() == 0) {
                        VehicleManagePresenter.this.getBaseView().onSuccessBingOrder();
                    } else {
                        VehicleManagePresenter.this.getBaseView().showError(baseModel.getMsg());
                    }
                } catch (JSONException e) {
                    VehicleManagePresenter.this.getBaseView().showError(e.getMessage());
                    e.printStackTrace();
                } catch (IOException e) {
                    VehicleManagePresenter.this.getBaseView().showError(e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends only phone and phones, with no token. Unlike the other methods here, it sets its own
     * threading: subscription and disposal run on the io scheduler, and results arrive on the
     * Android main thread where the view calls run.
     */
    public void sendMsg(String phone,String phones) {
        addDisposable(apiServer.sendMsgToDriver(phone,phones)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()),
                new MyObserver(getBaseView()) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);

                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                            if (baseModel.getCode() == 0) {
                                VehicleManagePresenter.this.getBaseView().onSuccessSendMsgDriver();
                            } else {
                                VehicleManagePresenter.this.getBaseView().showError(baseModel.getMsg());

                            }

                        } catch (JSONException e) {
                            VehicleManagePresenter.this.getBaseView().showError(e.getMessage());
                            e.printStackTrace();
                        } catch (IOException e) {
                            VehicleManagePresenter.this.getBaseView().showError(e.getMessage());
                            e.printStackTrace();
                        }
                    }
                });
    }
}
