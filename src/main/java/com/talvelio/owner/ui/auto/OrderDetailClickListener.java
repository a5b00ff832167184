/*
 * Opens OrderDetailActivity for one order row, started for a result with request code 100 through
 * the fragment, so the result goes back to that fragment. The extras carry the order number under
 * "AutoToPayFragment" and a true flag under "AutoCompleteFragment".
 */
package com.talvelio.owner.ui.auto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.singclick.SingleClick;

class OrderDetailClickListener implements View.OnClickListener {
    final AutoCompleteFragment fragment;
    final LybOrder item;

    OrderDetailClickListener(AutoCompleteFragment fragment, LybOrder item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(fragment.getContext(), OrderDetailActivity.class);
        bundle.putString("AutoToPayFragment", item.getOrderNo());
        bundle.putBoolean("AutoCompleteFragment", true);
        // The price is added only when non-empty, so the detail screen receives no "ActuaPrice"
        // key at all when the price is missing.
        if (!MyTextUtil.isNullOrEmpty(item.getActuaPrice())) {
            bundle.putString("ActuaPrice", item.getActuaPrice());
        }
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, 100);
    }
}
