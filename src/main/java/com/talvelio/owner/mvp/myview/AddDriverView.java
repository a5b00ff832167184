/*
 * Extends BaseView with callbacks carrying a LybDriver, a star value as a String, and a List of
 * BankCard. It also adds no-argument completion callbacks and a bank-list failure callback.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.beans.BankCard;
import com.talvelio.owner.beans.lyb.LybDriver;

import java.util.List;

public interface AddDriverView extends BaseView {
     void onSuccessAddDriver(LybDriver lybDriver);
     void onSuccessAddBank();
     void onSuccessGetDriver(LybDriver lybDriver);
     void onSuccessUnBindBank();
     void onSuccessGetStar(String star);
    void onfailBankList();

    void onSuccessBind();


    void onSuccessBankList(List<BankCard> bankCardList);

}
