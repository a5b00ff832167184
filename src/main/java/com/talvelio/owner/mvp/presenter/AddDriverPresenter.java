/*
 * Drives a driver-management screen: it creates and binds drivers, adds, lists and unbinds their
 * bank cards, loads one driver's details and fetches a code by id. Each method passes an apiServer
 * request and a MyObserver to addDisposable. The observer parses the whole response body as JSON,
 * maps it to BaseModel and branches on code, where 0 means success. Most calls send the current
 * user's token from UserAccount, but getDriver sends only the two ids. Errors reach the view as
 * showError text, or through onfailBankList for the list, bind, unbind and detail calls, sometimes
 * after a toast of the server's msg.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.beans.BankCard;
import com.talvelio.owner.beans.lyb.LybDriver;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.AddDriverView;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AddDriverPresenter extends BasePresenter<AddDriverView> {
    public AddDriverPresenter(AddDriverView baseView) {
        super(baseView);
    }

    /**
     * A success with a data object delivers the parsed LybDriver, while a success with JSON null
     * data delivers null, so the view receives a null driver in that case.
     */
    public void creadDriver(Map<String, String> param) {
        addDisposable(apiServer.creatDriver(UserAccount.getInstance().getUser().getToken(), param), new MyObserver(getBaseView()) {
            @Override
            public void onError(Throwable e) {

                // Only the base observer's handling runs here; the view gets no extra message.
                super.onError(e);

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    // responseBody.string() reads the body once, and the resulting JSONObject
                    // serves both the BaseModel mapping and the data lookups below.
                    JSONObject json = new JSONObject(responseBody.string());
                    BaseModel model = JsonUitl.stringToObject(json.toString(), BaseModel.class);
                    if (model.getCode() == 0) {
                        // getString turns a JSON null data value into the text null, so this test
                        // separates an empty success from one that carries a driver. A missing
                        // data key throws JSONException instead.
                        if (!json.getString("data").equals("null")) {
                            LybDriver driver = JsonUitl.stringToObject(json.getString("data"), LybDriver.class);
                            // When mapping data yields null, the message is read from data's own
                            // msg field. That lookup throws JSONException if data is not an
                            // object, which leads to the generic error below.
                            if (driver == null) {
                                getBaseView().showError(json.getJSONObject("data").getString("msg"));
                            } else {
                                getBaseView().onSuccessAddDriver(driver);

                            }
                        } else {
                            getBaseView().onSuccessAddDriver(null);
                        }
                    } else {
                        getBaseView().showError(model.getMsg());
                    }
                } catch (JSONException e) {
                    // Any JSON problem, including a missing data key, shows a fixed data-error
                    // message.
                    getBaseView().showError("数据异常");
                    e.printStackTrace();
                } catch (IOException e) {
                    // Read failures show only the exception message, without a stack trace.
                    getBaseView().showError(e.getMessage());

                }
            }
        });

    }

    /**
     * 添加银行卡
     */
    public void addBnak(Map param) {

        // Same request as AddBankPressenter.addBnak, but every error text is prefixed with a label
        // naming the bank-card step, so the user can tell which step failed.
        addDisposable(apiServer.addBank(UserAccount.getInstance().getUser().getToken(), param), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {

                super.onNext(responseBody);
                try {
                    JSONObject json = new JSONObject(responseBody.string());
                    BaseModel model = JsonUitl.stringToObject(json.toString(), BaseModel.class);
                    if (model.getCode() == 0) {
                        getBaseView().onSuccessAddBank();
                    } else {
                        getBaseView().showError("添加银行卡：" + model.getMsg());
                    }
                } catch (JSONException e) {
                    getBaseView().showError("添加银行卡：数据异常");
                    e.printStackTrace();
                } catch (IOException e) {
                    getBaseView().showError("添加银行卡：" + e.getMessage());
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 获取银行卡列表
     *
     * @param driverUserId 司机用户id
     */
    public void getBankList(String driverUserId) {

        // getUser() and getSwitchMap() are dereferenced before the request is built, so either
        // being null throws here. The switch's getBankInfoFitState value is sent along with the
        // driver's user id.
        addDisposable(apiServer.getBankList(UserAccount.getInstance().getUser().getToken(), driverUserId, UserAccount.getInstance().getUser().getSwitchMap().getBankInfoFitState()), new MyObserver(getBaseView()) {


            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject json = new JSONObject(responseBody.string());
                    BaseModel model = JsonUitl.stringToObject(json.toString(), BaseModel.class);
                    if (model.getCode() == 0) {
                        // The data field is parsed as a BankCard list. A JSONException from a
                        // missing data key goes to onfailBankList, just like a body read failure.
                        List<BankCard> list = JsonUitl.stringToList(json.getString("data"),BankCard.class);
                        getBaseView().onSuccessBankList(list);
                    } else {
                        // A non-zero code toasts the server's msg directly, then calls
                        // onfailBankList without passing the text on.
                        ToastUtils.showToast(model.getMsg());
                        getBaseView().onfailBankList();
                    }

                } catch (JSONException e) {
                    getBaseView().onfailBankList();
                    e.printStackTrace();
                } catch (IOException e) {
                    getBaseView().onfailBankList();
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * 绑定司机
     */
        public void bindDriverToOwner(Map param) {

        // Binding reports server errors and parse failures through onfailBankList, the same
        // callback the bank-list request uses.
        addDisposable(apiServer.bindDriver(UserAccount.getInstance().getUser().getToken(), param), new MyObserver(getBaseView()) {


            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Transport errors add a fixed message asking the user to contact staff, shown
                // after the base observer's own handling.
                getBaseView().showError("未知错误,请联系工作人员");

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject json = new JSONObject(responseBody.string());
                    BaseModel model = JsonUitl.stringToObject(json.toString(), BaseModel.class);
                    if (model.getCode() == 0) {
                        getBaseView().onSuccessBind();
                    } else {
                        ToastUtils.showToast(model.getMsg());
                        getBaseView().onfailBankList();
                    }

                } catch (JSONException e) {
                    getBaseView().onfailBankList();
                    e.printStackTrace();
                } catch (IOException e) {
                    getBaseView().onfailBankList();
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * 解除银行绑定
     */
    public void unbindBank(String bankId) {
        // An empty map is sent with the request, so the card is identified only by bankId.
        Map<String, String> param = new HashMap<>();
        addDisposable(apiServer.deleteBank(UserAccount.getInstance().getUser().getToken(), bankId, param), new MyObserver(getBaseView()) {


            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject json = new JSONObject(responseBody.string());
                    BaseModel model = JsonUitl.stringToObject(json.toString(), BaseModel.class);
                    if (model.getCode() == 0) {
                        getBaseView().onSuccessUnBindBank();
                    } else {
                        ToastUtils.showToast(model.getMsg());
                        getBaseView().onfailBankList();
                    }

                } catch (JSONException e) {
                    getBaseView().onfailBankList();
                    e.printStackTrace();
                } catch (IOException e) {
                    getBaseView().onfailBankList();
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * 获取司机详细信息
     */
    public void getDriver(String shipperId, String driverId) {
        // No token is sent here; the driver is looked up by the shipper id and driver id alone.
        addDisposable(apiServer.getDriver(shipperId, driverId), new MyObserver(getBaseView()) {


            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    JSONObject json = new JSONObject(responseBody.string());
                    BaseModel model = JsonUitl.stringToObject(json.toString(), BaseModel.class);
                    if (model.getCode() == 0) {
                        // On success the data field is mapped to LybDriver and passed to
                        // onSuccessGetDriver as it is.
                        LybDriver driver = JsonUitl.stringToObject(json.getString("data"), LybDriver.class);
                        getBaseView().onSuccessGetDriver(driver);
                    } else {
                        ToastUtils.showToast(model.getMsg());
                        getBaseView().onfailBankList();
                    }

                } catch (JSONException e) {
                    getBaseView().onfailBankList();
                    e.printStackTrace();
                } catch (IOException e) {
                    getBaseView().onfailBankList();
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Only a code of 0 reaches the view, with data passed as a raw string. Other codes and parse
     * failures produce no callback, only a printed stack trace.
     */
    public void getStarCode(String caiId) {
        addDisposable(apiServer.getStarCode(UserAccount.getInstance().getUser().getToken(), caiId), new MyObserver(getBaseView()) {


            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                JSONObject json = null;
                try {
                    json = new JSONObject(responseBody.string());
                    BaseModel model = JsonUitl.stringToObject(json.toString(), BaseModel.class);
                    if (model.getCode() == 0) {
                        getBaseView().onSuccessGetStar(json.getString("data"));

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
