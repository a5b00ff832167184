/*
 * Extends BaseView with one callback that receives a List of LybOrder.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.beans.lyb.LybOrder;

import java.util.List;

public interface AutoCompleteView extends BaseView{
    void onSuccessGetOrder(List<LybOrder> orders);
}
