/*
 * Extends BaseView with one callback that receives a List of FastPayItem.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.beans.FastPayItem;

import java.util.List;

public interface PayByOrderView extends BaseView{
  void getFastPay(List<FastPayItem> fastPayItems);
}
