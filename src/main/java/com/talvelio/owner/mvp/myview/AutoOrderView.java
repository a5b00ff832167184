/*
 * Extends BaseView with two result callbacks, one receiving a BangFangMsg and one a GoodsConter.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.beans.lyb.BangFangMsg;
import com.talvelio.owner.beans.lyb.GoodsConter;

public interface AutoOrderView extends BaseView {
    void onSuccessGetAutoGoods(BangFangMsg openOrderFangFeiSetmentBean);
    void onSuccessGetSingerNum(GoodsConter singerDeliverNumberBean);
}
