/*
 * Loads wallet figures for a MyWalletView and triggers a quick recharge, each request
 * authenticated with the cached user's token. Every response is handled the same way: parse the
 * body, read its code through BaseModel, pass the data on for code 0 or show msg otherwise. JSON
 * and IO errors are only printed. getMoney first starts getXyMoney, so one call sends two
 * independent requests whose results reach separate view callbacks in no fixed order.
 */
package com.talvelio.owner.mvp.presenter;

import com.talvelio.owner.beans.LaterBook;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.model.MyObserver;
import com.talvelio.owner.mvp.myview.MyWalletView;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.UserAccount;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWalletPresenter extends BasePresenter<MyWalletView> {
    public MyWalletPresenter(MyWalletView mvpView) {
        super(mvpView);
    }

    /**
     * The total uses the userId and phone passed by the caller, while the getXyMoney request it
     * starts uses the cached user id.
     */
    public void getMoney(String userId, String phone) {
        // This is started before the total request, but each result arrives through its own
        // callback, so the view must cope with either order.
        getXyMoney();
        addDisposable(apiServer.totalMoney(UserAccount.getInstance().getUser().getToken(), userId, phone), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                BaseModel model = null;
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    model = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (model.getCode() == 0) {
                        // The whole response object goes to the view, which reads the fields it
                        // needs.
                        getBaseView().getMoney(jsonObject);
                    } else {
                        getBaseView().showError(model.getMsg());
                    }
                } catch (JSONException e) {
                    // Parse or read failures are printed only, so the view receives neither data
                    // nor an error.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }


        });
    }


    public void getXyMoney() {
        // The user id comes from UserAccount and the third argument is the fixed string "2".
        addDisposable(apiServer.totalXMoney(UserAccount.getInstance().getUser().getToken(), UserAccount.getInstance().getUserId(), "2"), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                BaseModel model = null;
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    model = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (model.getCode() == 0) {
                        getBaseView().getXMoney(jsonObject);
                    } else {
                        getBaseView().showError(model.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }


        });
    }

    public void getMoneyToBook() {
        // The response's "data" is mapped onto a LaterBook before it is given to the view.
        addDisposable(apiServer.getMoneyToBook(UserAccount.getInstance().getUser().getToken(), UserAccount.getInstance().getUserId()), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                BaseModel model = null;
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    model = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (model.getCode() == 0) {

                        LaterBook book = JsonUitl.stringToObject(jsonObject.getString("data"), LaterBook.class);
                        getBaseView().getLaterBook(book);
                    } else {
                        getBaseView().showError(model.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }


        });
    }

    public void quickRecharge() {
        // The recharge request sends an empty parameter map alongside the token.
        HashMap<String, String> params = new HashMap<>();
        addDisposable(apiServer.quickRecharge(UserAccount.getInstance().getUser().getToken(), params), new MyObserver(getBaseView()) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                BaseModel model = null;
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    model = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (model.getCode() == 0) {
                        // Success carries no data; the view only learns that the recharge call
                        // returned code 0.
                        getBaseView().quickRechargeSu();
                    } else {
                        getBaseView().showError(model.getMsg());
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
