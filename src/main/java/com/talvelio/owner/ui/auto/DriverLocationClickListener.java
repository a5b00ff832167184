/*
 * Opens the driver-location screen for one order row. AutoCompleteFragment creates one listener
 * per bound row, holding that row's order. On click it puts the order number under "orderId" and
 * the driver name under "drivename", both through String.valueOf, so a null value becomes the text
 * "null". It then starts DriverLocationActivity from the fragment's activity.
 */
package com.talvelio.owner.ui.auto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.ui.sendgoods.DriverLocationActivity;
import com.talvelio.owner.utils.singclick.SingleClick;

class DriverLocationClickListener implements View.OnClickListener {
    final AutoCompleteFragment fragment;
    final LybOrder item;

    DriverLocationClickListener(AutoCompleteFragment fragment, LybOrder item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", String.valueOf(item.getOrderNo()));
        bundle.putString("drivename", String.valueOf(item.getDriverName()));
        intent.putExtras(bundle);
        intent.setClass(fragment.getActivity(), DriverLocationActivity.class);
        fragment.startActivity(intent);

    }
}
