/*
 * Confirms the order list's picker: returnData runs before dismiss, so the selection is handed
 * back before the picker closes.
 */
package com.talvelio.owner.ui.fragment;

import android.view.View;

class OrderListPickerConfirmListener implements View.OnClickListener {
  OrderListPickerConfirmListener(OrderListFragment fragment) {
    this.fragment = fragment;
  }
  
  final OrderListFragment fragment;
  
  @Override
  public void onClick(View v) {
    // 完成并返回选中的结果
    this.fragment.pickerView.returnData();
    // 取消显示
    this.fragment.pickerView.dismiss();
  }
}
