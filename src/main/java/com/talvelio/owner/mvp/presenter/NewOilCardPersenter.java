/*
 * Drives the recharge screen. It covers electronic and physical card recharges, loading the card
 * type map, and looking up a discount rate for an amount and a type. Each call is posted through
 * apiServer via addDisposable. Each MyObserver first parses the body into a BaseModel, treats code
 * 0 as success and otherwise passes msg to showError. Both recharges read the logged-in user's
 * phone at call time, so a user must be logged in.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.Ladder;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.model.OilCardType;
import com.talvelio.owner.mvp.myview.NewOilCardView;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class NewOilCardPersenter extends BasePresenter<NewOilCardView> {
    public NewOilCardPersenter(NewOilCardView baseView) {
        super(baseView);
    }

    //电子卡充值
    public void newElectCard(String money, String discount, String discountMoney, String password) {
        // Amounts and the discount arrive as strings and are sent without parsing or validation
        // here.
        String mobile = UserAccount.getInstance().getUser().getPhone();
        // The argument order must match rechargeElectronOilCard: money, discount, discountMoney,
        // mobile, password. The caller does not pass mobile; it is inserted fourth here.
        addDisposable(apiServer.rechargeElectronOilCard(money, discount, discountMoney, mobile, password), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody value) {
                super.onNext(value);
                try {
                    JSONObject jsonObject = new JSONObject(value.string());
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {
                        getBaseView().onSuccessElectCard();
                    }else {
                        getBaseView().showError(baseModel.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    //实体卡充值
    public void newTrueCard(String money, String discount, String discountMoney, String password,String cardCount,int oilType) {
        // Takes the same fields as the electronic recharge plus cardCount and oilType. Success
        // reuses onSuccessElectCard, so the view cannot tell which recharge finished.
        String mobile = UserAccount.getInstance().getUser().getPhone();
        // cardCount and oilType follow password, and oilType is the only argument that is not a
        // string.
        addDisposable(apiServer.entityOilCardRecharge(money, discount, discountMoney, mobile, password,cardCount,oilType), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody value) {
                super.onNext(value);
                try {
                    JSONObject jsonObject = new JSONObject(value.string());
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {
                        getBaseView().onSuccessElectCard();
                    }else {
                        getBaseView().showError(baseModel.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Takes no parameters. The whole type map comes back under "object" and is parsed into a
     * single OilCardType.
     */
    public void getAllTyoe(){
        addDisposable(apiServer.getOilCardTypeMap(), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody value) {
                super.onNext(value);
                try {
                    JSONObject jsonObject = new JSONObject(value.string());
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {
                        OilCardType oilCardType = JsonUitl.stringToObject(jsonObject.getString("object"), OilCardType.class);
                        getBaseView().onSuccessGetAllType(oilCardType);
                    }else {
                        getBaseView().showError(baseModel.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void getOilCardOtherTypeMap(String money,String id){
        Map<String, String> params = new HashMap<>();
        params.put("money", money);
        // The id is sent under the key "type", next to the amount under "money".
        params.put("type", id);
        addDisposable(apiServer.getOilCardOtherTypeMap(params), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody value) {
                super.onNext(value);
                try {
                    JSONObject jsonObject = new JSONObject(value.string());
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (baseModel.getCode() == 0) {
                        // The response carries a bare number in "object", which is wrapped into a
                        // new Ladder with only its rate set.
                        Ladder ladder = new Ladder();
                        // getDouble throws JSONException when "object" is missing or not numeric,
                        // so that case goes to the catch, not to this check. When this check
                        // rejects the value, it reports an error message and returns early.
                        if(MyTextUtil.isNullOrEmpty(jsonObject.getDouble("object"))){
                            getBaseView().showError("数据有问题");
                            return;
                        }
                        // getDouble is called again here instead of reusing the checked value. For
                        // example, "object": 0.95 and "object": "0.95" both give a rate of 0.95.
                        ladder.setRate(jsonObject.getDouble("object"));
                        getBaseView().onSuccessGetTaoCan(ladder);
                    }else {
                        getBaseView().showError(baseModel.getMsg());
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
