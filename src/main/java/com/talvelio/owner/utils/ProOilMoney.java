package com.talvelio.owner.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.ui.paymoneydriver.ProPayActivity;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

/**
 * Prepayment of an order's freight / oil-card money: the user picks the kind (预付现金, freight;
 * 预付油卡, oil card), then ProPayActivity opens for the order, which it reads from the extra named
 * after its TAG, with the kind (payRun or payCard) and the calling screen's simple name
 * (startActivityName, which picks its warning text) set on it.
 */
public class ProOilMoney {

    private ProOilMoney() {
    }

    public static void proMoney(final Context context, final LybOrder order) {
        new SYDialog.Builder(context)
                .setDialogView(R.layout.dialog_choose_prepay_type)
                .setScreenWidthP(0.95f)
                .setGravity(Gravity.BOTTOM)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        view.findViewById(R.id.tv_prepay_money).setOnClickListener(v -> open(dialog, context, order, true));
                        view.findViewById(R.id.tv_prepay_oil_card).setOnClickListener(v -> open(dialog, context, order, false));
                        view.findViewById(R.id.tv_dismiss).setOnClickListener(v -> dialog.dismiss());
                    }
                }).show();
    }

    private static void open(IDialog dialog, Context context, LybOrder order, boolean freight) {
        dialog.dismiss();
        order.setPayRun(freight);
        order.setPayCard(!freight);
        order.setStartActivityName(context.getClass().getSimpleName());
        IntentBuilder.launch(new IntentBuilder.Builder(ProPayActivity.class)
                .setBaseBean(order)
                .setTag(ProPayActivity.TAG)
                .setContext(context));
    }
}
