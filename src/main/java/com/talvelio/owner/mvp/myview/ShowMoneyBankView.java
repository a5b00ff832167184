/*
 * Callbacks for a screen that loads leader results, a tip string and bank cards, and is told when
 * check, picture and pay steps finish. Its onError callback carries no details.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.beans.BankCard;
import com.talvelio.owner.beans.ChecklLeaderResult;

import java.util.List;

public interface ShowMoneyBankView extends BaseView {
    void onGetLeaderMsg(List<ChecklLeaderResult> checklLeaderResults);
    void onSuccessCheck();
    void onSuccessUnLoadingPic();
    void OnSuccessPay();
    void onSuccessGetTip(String tip);
    void onError();

    void onSuccessBankList(List<BankCard> bankCards);
}
