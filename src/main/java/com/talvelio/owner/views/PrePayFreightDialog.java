/*
 * Builds and shows a confirmation dialog for an order's prepaid freight, showing the loading
 * tonnage and the amount. getProDialog stores its arguments in static fields that the build
 * callback reads when the child view is created. It then keeps the shown dialog in the static
 * dialog field and returns it. Cancel dismisses the dialog, while the confirm button gets the
 * caller's listener directly. Each call overwrites the static state left by the previous one.
 */
package com.talvelio.owner.views;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYBaseDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.ui.lingdan.LingDanDetailActivity;

/**
 * 预支付运费
 */

public class PrePayFreightDialog {

    /**
     * Static fields shared by every call; the latest getProDialog call wins.
     */
    static Activity mActivity;
    static LybOrder orderUserVo;
    static String mPerpay;
    static View.OnClickListener listener;


    /**
     * Most recent dialog built by getProDialog; dismiss acts on it.
     */
    public static SYBaseDialog dialog;

    public static SYBaseDialog getProDialog(final Activity activity, LybOrder orderUserVo, String perpay, View.OnClickListener listener) {
        mActivity = activity;
        PrePayFreightDialog.orderUserVo = orderUserVo;
        mPerpay = perpay;
        PrePayFreightDialog.listener = listener;

        // Width is 0.95 of the screen, centered, sliding in from the bottom, and closable with
        // back or a tap outside.
        dialog = new SYDialog.Builder(activity)
                .setDialogView(R.layout.dialog_prepay_freight)
                .setAnimStyle(R.anim.slide_bottom_to_top)
                .setScreenWidthP(0.95f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.2f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog iDialog, View view, int i) {
                        TextView tv_load_number = (TextView) view.findViewById(R.id.tv_load_number);//装货吨数
                        TextView tv_prepay_freight = (TextView) view.findViewById(R.id.tv_prepay_freight); //运费
                        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel1);
                        Button btn_submit = (Button) view.findViewById(R.id.btn_confirm);
                        LinearLayout ll_show3_word = (LinearLayout) view.findViewById(R.id.ll_show3_word); //装货吨数

                        // Exact class-name comparison, so the tonnage row is hidden only for
                        // LingDanDetailActivity itself, not for subclasses.
                        if (activity.getClass().getName().equals(LingDanDetailActivity.class.getName())) {
                            ll_show3_word.setVisibility(View.GONE);
                        }


                        // Appending "" turns the tonnage value into text whatever its type.
                        tv_load_number.setText(PrePayFreightDialog.orderUserVo.getLoadingNumber() + "");

                        // Amount is shown as given with a yuan suffix, so "1200" becomes "1200元".
                        tv_prepay_freight.setText(mPerpay + "元");

                        //取消滴点击时间
                        btn_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                iDialog.dismiss();
                            }
                        });

                        //确定的点击时间
                        btn_submit.setOnClickListener(PrePayFreightDialog.listener);

                    }

                })
                .show();

        return dialog;
    }


    //影藏
    public void dismiss() {
        // Acts on the static dialog, which is the one built most recently.
        dialog.dismiss();
    }
}
