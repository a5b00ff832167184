/*
 * Extends BaseView with callbacks receiving a List of NamePhone and a List of FastPayItem, plus a
 * no-argument submit.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.beans.FastPayItem;
import com.talvelio.owner.mvp.model.NamePhone;

import java.util.List;

public interface PayByCarListView extends BaseView{
  void getNameAndPhone(List<NamePhone> phones);
  void getFastPay(List<FastPayItem> fastPayItems);
  void submit();
}
