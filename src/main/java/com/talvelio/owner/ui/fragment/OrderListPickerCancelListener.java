/*
 * Closes the order list's picker without calling returnData, so a cancel tap hands back no
 * selection.
 */
package com.talvelio.owner.ui.fragment;

import android.view.View;

class OrderListPickerCancelListener implements View.OnClickListener {
  OrderListPickerCancelListener(OrderListFragment fragment) {
    this.fragment = fragment;
  }
  
  final OrderListFragment fragment;
  
  @Override
  public void onClick(View v) {
    this.fragment.pickerView.dismiss();
  }
}
