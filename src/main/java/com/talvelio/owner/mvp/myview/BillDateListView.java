/*
 * Extends BaseView with two list callbacks, one carrying LybOrder entries and one carrying
 * CheckAccount entries.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.beans.CheckAccount;
import com.talvelio.owner.beans.lyb.LybOrder;

import java.util.List;

public interface BillDateListView extends BaseView {
     void OnSuccessGetLybOrders(List<LybOrder> orders);

     void OnSuccessGetDataList(List<CheckAccount> checkAccounts);
}
