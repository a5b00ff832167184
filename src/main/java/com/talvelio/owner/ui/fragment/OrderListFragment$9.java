package com.talvelio.owner.ui.fragment;

import android.view.View;

/**
 * Same as OrderListFragment$10: closes the picker and discards the choice.
 */
class OrderListFragment$9 implements View.OnClickListener {
  OrderListFragment$9(OrderListFragment fragment) {
    this.fragment = fragment;
  }
  
  final OrderListFragment fragment;
  
  @Override
  public void onClick(View v) {
    this.fragment.pickerView.dismiss();
  }
}
