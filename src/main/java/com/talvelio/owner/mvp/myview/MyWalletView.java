/*
 * Extends BaseView with a no-argument recharge callback and two callbacks that hand over raw
 * JSONObject data. A fourth callback delivers a LaterBook.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.beans.LaterBook;

import org.json.JSONObject;

public interface MyWalletView extends BaseView {
    void quickRechargeSu();

    /**
     * 获得账户余额
     *
     * @param items
     */
    void getXMoney(JSONObject items);
    void getMoney(JSONObject items);

    void getLaterBook(LaterBook laterBook);
}
