package com.talvelio.owner.utils;

import android.content.Context;

import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.ui.paymoneydriver.ProPayActivity;

/**
 * Prepayment of an order's freight / oil-card money: opens ProPayActivity for the order, which
 * reads it from the extra named after its TAG.
 */
public class ProOilMoney {

    private ProOilMoney() {
    }

    public static void proMoney(Context context, LybOrder order) {
        IntentBuilder.launch(new IntentBuilder.Builder(ProPayActivity.class)
                .setBaseBean(order)
                .setTag(ProPayActivity.TAG)
                .setContext(context));
    }
}
