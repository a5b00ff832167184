/*
 * Gathers what the order-creation view needs and submits goods edits. getManagerList,
 * getServerMoney and editGoods are separate requests that each report straight to the view.
 * getGoodsMsg starts two requests, for goods types and for units, and keeps their results in
 * stringList and unitList. Each of those two handlers sets its own flag when it finishes, whether
 * it succeeded or not, and then calls postData, so the handler that finishes second delivers both
 * lists in one onSuccessGetGoodMsg call. The flags and lists are fields shared by those two
 * handlers.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.beans.lyb.Agent;
import com.talvelio.owner.beans.lyb.GoodsPriceUnit;
import com.talvelio.owner.beans.lyb.ServerItem;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.CreateOrderView;
import com.talvelio.owner.utils.Constant;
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

public class CreateOrderPresenter extends BasePresenter<CreateOrderView> {

    /**
     * Completion flags for the two requests started by getGoodsMsg. Each becomes true after its
     * reply is handled, including on an error code or a parse or read failure.
     */
    private boolean isGetUnit = false;
    private boolean isGetPriceType = false;

    /**
     * Goods types and units. Each list is replaced whole by a successful reply; if a request
     * fails, the list keeps its earlier value, which is empty before any success.
     */
    List<String> stringList = new ArrayList<>();
    List<GoodsPriceUnit> unitList = new ArrayList<>();

    public CreateOrderPresenter(CreateOrderView baseView) {
        super(baseView);
    }

    /**
     * Requests the full manager list for the current company: paging is set to "false", and
     * companyId is the company id turned into text.
     */
    public void getManagerList() {
        Map<String, String> map = new HashMap<>();

        map.put("paging", "false");
        map.put("companyId", UserAccount.getInstance().getCompany().getId() + "");

        // Constant.NOWTIME is shared state. It is refreshed to the current time and passed with
        // the map to Constant.getMd5SignMap before the request is built.
        Constant.NOWTIME = Constant.getNowTime();
        Constant.getMd5SignMap(map, Constant.NOWTIME);

        addDisposable(apiServer.getManagerList(UserAccount.getInstance().getUser().getToken(),map),
                new MyObserver(getBaseView()) {
                    @Override
                    public void onNext(ResponseBody value) {
                        super.onNext(value);
                        try {
                            JSONObject jsonObject = new JSONObject(value.string());
                            BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                            if (baseModel.getCode() == 0) {
                                JSONObject object = jsonObject.getJSONObject("data");
                                // Managers sit under data.records; a missing key throws
                                // JSONException, which is reported to the view.
                                List<Agent> data = JsonUitl.stringToList(object.getString("records"), Agent.class);
                                getBaseView().onSuccessGetManagerList(data);
                            } else {
                                getBaseView().showError(baseModel.getMsg());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getBaseView().showError(e.getMessage());
                        } catch (IOException e) {
                            e.printStackTrace();
                            getBaseView().showError(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the edited goods fields as given; on code 0 the view gets onSuccessCreate with no
     * payload.
     */
    public void editGoods(Map<String, String> params) {
        addDisposable(apiServer.editGoods(UserAccount.getInstance().getUser().getToken(),params),
                new MyObserver(getBaseView()) {
                    @Override
                    public void onNext(ResponseBody response) {
                        super.onNext(response);
                        try {
                            JSONObject jsonObject = new JSONObject(response.string());
                            BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                            if (baseModel.getCode() == 0) {
                                getBaseView().onSuccessCreate();
                            } else {
                                getBaseView().showError(baseModel.getMsg());
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            getBaseView().showError(e.getMessage());
                        } catch (IOException e) {
                            e.printStackTrace();
                            getBaseView().showError(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Asks for the service charges of the current company, sending its id as text. data is mapped
     * to ServerItem objects and passed to the view's getServerMoney.
     */
    public void getServerMoney(){
        addDisposable(apiServer.getServerMoney(UserAccount.getInstance().getUser().getToken(),UserAccount.getInstance().getCompany().getId()+""),
                new MyObserver(getBaseView()) {
                    @Override
                    public void onNext(ResponseBody response) {
                        super.onNext(response);
                        try {
                            JSONObject jsonObject = new JSONObject(response.string());
                            BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                            if (baseModel.getCode() == 0) {
                                List<ServerItem> list=JsonUitl.stringToList(jsonObject.getString("data"),ServerItem.class);
                               getBaseView().getServerMoney(list);

                            } else {
                                getBaseView().showError(baseModel.getMsg());
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            getBaseView().showError(e.getMessage());
                        } catch (IOException e) {
                            e.printStackTrace();
                            getBaseView().showError(e.getMessage());
                        }
                    }
                });
    }

    public void getGoodsUnits() {
        addDisposable(apiServer.getGoodsUnits(UserAccount.getInstance().getUser().getToken()),
                new MyObserver(getBaseView()) {
                    @Override
                    public void onNext(ResponseBody response) {
                        super.onNext(response);
                        try {
                            JSONObject jsonObject = new JSONObject(response.string());
                            BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                            if (baseModel.getCode() == 0) {
                                // unitList is replaced only on code 0. On an error code the
                                // message is shown, but delivery still goes ahead with the earlier
                                // list.
                                unitList = JsonUitl.stringToList(jsonObject.getString("data"), GoodsPriceUnit.class);
                            } else {
                                getBaseView().showError(baseModel.getMsg());
                            }
                            // The flag is set after both branches so that postData can still fire
                            // when this request returned an error code.
                            isGetUnit = true;
                            postData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // In the catch branches the exception is only printed, not shown. For
                            // example, if types returns ["steel","coal"] and the units reply has
                            // bad JSON, the view receives those two types with an empty unit list.
                            isGetUnit = true;
                            postData();
                        } catch (IOException e) {
                            e.printStackTrace();
                            isGetUnit = true;
                            postData();
                        }
                    }
                });
    }

    public void getGoodsTypes() {
        addDisposable(apiServer.getGoodsTypes(UserAccount.getInstance().getUser().getToken()),
                new MyObserver(getBaseView()) {
                    @Override
                    public void onNext(ResponseBody response) {
                        super.onNext(response);
                        try {
                            JSONObject jsonObject = new JSONObject(response.string());
                            BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                            if (baseModel.getCode() == 0) {
                                // On code 0 the whole types list is replaced with the strings from
                                // data. On an error code, as with units, the earlier list is what
                                // postData later delivers.
                                stringList = JsonUitl.stringToList(jsonObject.getString("data"), String.class);
                                stringList.toString();
                            } else {
                                getBaseView().showError(baseModel.getMsg());
                            }
                            isGetPriceType = true;
                            postData();
                        } catch (JSONException e) {
                            isGetPriceType = true;
                            postData();
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                            isGetPriceType = true;
                            postData();
                        }
                    }
                });
    }

    /**
     * Starts the types request, then the units request. Delivery to the view happens from postData
     * once both handlers have set their flags, from whichever handler finishes last.
     */
    public void getGoodsMsg() {
        getGoodsTypes();
        getGoodsUnits();
    }


    // Hands types and units to the view only after both requests have finished.
    private void postData() {
        // With only one flag true nothing happens. The later of the two handler calls finds both
        // flags true and passes both lists together.
        if (isGetPriceType && isGetUnit) {

            getBaseView().onSuccessGetGoodMsg(stringList, unitList);
        }
    }
}
