package com.talvelio.owner.ui.fragment;

import android.view.View;

/**
 * Same as OrderListPickerCancelListener: closes the picker and discards the choice.
 */
class OrderListPickerCloseListener implements View.OnClickListener {
  OrderListPickerCloseListener(OrderListFragment fragment) {
    this.fragment = fragment;
  }
  
  final OrderListFragment fragment;
  
  @Override
  public void onClick(View v) {
    this.fragment.pickerView.dismiss();
  }
}
