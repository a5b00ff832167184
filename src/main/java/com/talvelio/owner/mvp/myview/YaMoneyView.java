/*
 * Declares two orderList overloads, one taking an OrderNum and one taking a LybOrder list, plus
 * signYa, which takes no arguments.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.beans.lyb.OrderNum;

import java.util.List;

public interface YaMoneyView extends BaseView {
    void orderList(OrderNum num );
    void   signYa ();
    void   orderList (List<LybOrder> orderList);
}
