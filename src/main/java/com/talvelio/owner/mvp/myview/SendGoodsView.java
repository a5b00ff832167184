/*
 * Declares two success callbacks: one passes the old goods list with a new BangFangMsg, and the
 * other passes back a position and a type.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.beans.lyb.BangFangMsg;
import com.talvelio.owner.beans.lyb.LybGood;

import java.util.List;

public interface SendGoodsView extends  BaseView {
    void onSuccessPostDoubleGoods(List<LybGood> oldGood, BangFangMsg newdatal);
    void onSuccessAttent(int position,int type);
}
