/*
 * Extends BaseView with a no-argument creation callback and three data callbacks. These deliver
 * type strings paired with a List of GoodsPriceUnit, a List of Agent, and a List of ServerItem.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.beans.lyb.Agent;
import com.talvelio.owner.beans.lyb.GoodsPriceUnit;
import com.talvelio.owner.beans.lyb.ServerItem;

import java.util.List;

public interface CreateOrderView extends BaseView {
     void onSuccessCreate();


     void onSuccessGetGoodMsg(List<String> typelist, List<GoodsPriceUnit> itemPublishGoodsBeen);

     void onSuccessGetManagerList(List<Agent> agents);

     void getServerMoney(List<ServerItem> serverItems);
}
