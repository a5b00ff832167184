/*
 * Extends BaseView with a separate onError hook, a payment callback carrying MorePayMsg, and list
 * callbacks for BankCard and ChecklLeaderResult. It also adds no-argument completion callbacks for
 * the check, bank deletion and picture steps.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.beans.BankCard;
import com.talvelio.owner.beans.ChecklLeaderResult;
import com.talvelio.owner.beans.lyb.MorePayMsg;

import java.util.List;

public interface BillMsgOkView extends BaseView {
     void onSuccessCheck();
     void onError();
     void OnSuccessPay(MorePayMsg payMsg);
     void onSuccessBankList(List<BankCard> bankCards);
     void OnSuccessDeleteBank();

     void onGetLeaderMsg(List<ChecklLeaderResult> results);

     void onSuccessUnLoadingPic();
}
