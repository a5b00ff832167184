/*
 * Extends BaseView with two list callbacks, one carrying BankCard entries and one carrying
 * MyBankCard entries.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.beans.BankCard;
import com.talvelio.owner.mvp.model.MyBankCard;

import java.util.List;

public interface FeeToTargetView extends BaseView {
     void onSuccBanks(List<BankCard> bankCards);

    void onSuccMyBanks(List<MyBankCard> myBankCards);
}
