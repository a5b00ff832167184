/*
 * Extends BaseView with callbacks receiving a HeaderCount and a List of PayHeader. It also adds
 * two no-argument callbacks, submit and payOrderList.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.mvp.model.HeaderCount;
import com.talvelio.owner.mvp.model.PayHeader;

import java.util.List;

public interface PayApplyListView extends BaseView{
  void getPayHeaderNum(HeaderCount headerCount);
  void getPayHeader(List<PayHeader> payHeaders);
void submit();
void payOrderList();
}
