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

    public void getVecList(String phone, String num) {
        addDisposable(apiServer.getLybVehList(UserAccount.getInstance().getUser().getToken() + "", UserAccount.getInstance().getUserId() + "", phone, "20", num), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody baseModel) {
                super.onNext(baseModel);
                try {
                    JSONObject jsonObject = new JSONObject(baseModel.string());
                    LybModel myLybModel = JsonUitl.stringToObject(jsonObject.toString(), LybModel.class);
                    if (myLybModel.getCode() == 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        List<VehicleAndDriver> vehicleAndDrivers = JsonUitl.stringToList(data.getString("records"), VehicleAndDriver.class);
                        ACache.get(LybApp.getKamoApp()).put("vechicle_list", jsonObject.getJSONObject("data").getString("records"));
                        if (MyTextUtil.isNullOrEmpty(vehicleAndDrivers)) {
                            vehicleAndDrivers = new ArrayList<>();
                        }
                        if (!MyTextUtil.isNullOrEmpty(VehicleManagePresenter.this.getBaseView())) {
                            VehicleManagePresenter.this.getBaseView().onSuccessDrivers(vehicleAndDrivers);
                        }
                    } else {
                        if (!MyTextUtil.isNullOrEmpty(VehicleManagePresenter.this.getBaseView())) {
                            VehicleManagePresenter.this.getBaseView().showError(myLybModel.getMessage());
                        }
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

    public void deleteVchicle(String vId) {
        addDisposable(apiServer.delVehicle(UserAccount.getInstance().getUser().getToken(), vId), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody baseModel) {
                super.onNext(baseModel);

                try {
                    JSONObject jsonObject = new JSONObject(baseModel.string());
                    BaseModel myLybModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    ToastUtils.showToast(myLybModel.getMsg());
                    if (myLybModel.getCode() == 0) {
                        VehicleManagePresenter.this.getBaseView().onSuccessDeleteVehicle();
                    } else {
                        VehicleManagePresenter.this.getBaseView().showError(myLybModel.getMsg());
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

    public void createOrder(Map params, String addType) {
        addDisposable(apiServer.lybCreatOrder(UserAccount.getInstance().getUser().getToken(), addType, params), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody baseModel) {
                super.onNext(baseModel);

                try {
                    JSONObject jsonObject = new JSONObject(baseModel.string());
                    BaseModel myLybModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (myLybModel.getCode() == 0) {
                        String orderId = jsonObject.getString("msg");
                        VehicleManagePresenter.this.getBaseView().onSuccessCreateOrder(orderId);
                        EventBus.getDefault().post(UnloadDetailActivity.class.getName());
                        EventBus.getDefault().post("SendGoodsActivity");
                    } else {
                        VehicleManagePresenter.this.getBaseView().showError(myLybModel.getMsg());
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

    public void bingOrder(String driverId, String orderId) {
        addDisposable(apiServer.bingOrder(UserAccount.getInstance().getUser().getToken(), driverId, orderId), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody baseModel) {
                super.onNext(baseModel);
                try {
                    JSONObject jsonObject = new JSONObject(baseModel.string());
                    BaseModel myLybModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);

                    if (myLybModel.getCode() == 0) {
                        VehicleManagePresenter.this.getBaseView().onSuccessBingOrder();
                    } else {
                        VehicleManagePresenter.this.getBaseView().showError(myLybModel.getMsg());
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

    public void sendMsg(String orderId,String vcId) {
        addDisposable(apiServer.sendMsgToDriver(orderId,vcId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()),
                new MyObserver(getBaseView()) {
                    @Override
                    public void onNext(ResponseBody baseModel) {
                        super.onNext(baseModel);

                        try {
                            JSONObject jsonObject = new JSONObject(baseModel.string());
                            BaseModel myLybModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                            if (myLybModel.getCode() == 0) {
                                VehicleManagePresenter.this.getBaseView().onSuccessSendMsgDriver();
                            } else {
                                VehicleManagePresenter.this.getBaseView().showError(myLybModel.getMsg());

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
