/*
 * Confirmation dialog for receiving goods. It shows the plate number, loading and unloading
 * tonnage and suggested fee from the order, plus the settlement amount the caller passes in. When
 * that amount is greater than the suggested fee, it also shows a warning. Views are bound in
 * setViews, called from onCreate. Confirm dismisses the dialog and then runs the caller's
 * MyDialogCallBack, while cancel only dismisses.
 */
package com.talvelio.owner.views;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.Orders;
import com.talvelio.owner.utils.MyTextUtil;

public class ReceivGoodsDialog extends Dialog implements View.OnClickListener {

    private View view;
    private TextView tvNumber;//车牌号
    private TextView tvUnLoading;//卸货吨数
    private TextView loading;//装货吨数
    private TextView suggestFee;//建议运费
    private TextView moneyPrompt;//运费差别提醒
    private TextView money;//将要完成的运费
    private Button btSure;
    private Button btCancel;
    private LinearLayout suggestFeeLayout;
    private Orders orders;
    /**
     * Run after dismiss when confirm is pressed.
     */
    private MyDialogCallBack myDialogCallBack;

    /**
     * Single callback the caller supplies for the confirm action.
     */
    public interface MyDialogCallBack {
        void myDialogCallBackToDo();
    }

    /**
     * Settlement amount as text; it is shown as given and parsed as a float for the comparison.
     */
    private String moneyStr;


    /**
     * Only stores the arguments; the views are created in onCreate.
     */
    public ReceivGoodsDialog(Activity mContext, Orders orders, String moneyStr, MyDialogCallBack myDialogCallBack) {
        super(mContext);
        this.myDialogCallBack = myDialogCallBack;
        this.orders = orders;
        this.moneyStr = moneyStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        view = getLayoutInflater().inflate(R.layout.receiv_goods_dialog, null);
        setContentView(view);
        setViews();
    }

    private void setViews() {
        tvNumber = (TextView) view.findViewById(R.id.vehicleNumber);//车牌号
        tvUnLoading = (TextView) view.findViewById(R.id.unLoadNumber);//卸货吨数
        loading = (TextView) view.findViewById(R.id.LoadNumber);//装货吨数
        suggestFee = (TextView) view.findViewById(R.id.suggestFee);//建议运费
        moneyPrompt = (TextView) view.findViewById(R.id.moneyPrompt);//运费差别提醒
        money = (TextView) view.findViewById(R.id.unMoney);//将要完成的运费

        btSure = (Button) view.findViewById(R.id.dialog_bt_confirm);
        btCancel = (Button) view.findViewById(R.id.dialog_bt_cancel);
        suggestFeeLayout = (LinearLayout) view.findViewById(R.id.suggestFeeLayout);

        tvNumber.setText(orders.getVehicleNumber());
        // Tonnage values get a ton suffix, so 30 becomes "30吨".
        loading.setText(orders.getOrderDetailInfos().getLoadingNumber() + "吨");
        tvUnLoading.setText(orders.getOrderDetailInfos().getUnloadingNumber() + "吨");
        if (orders.getOrderDetailInfos() != null) {
            suggestFee.setText(orders.getOrderDetailInfos().getSuggestFee() + "元");
            // The suggested-fee row is hidden when the fee is null or empty, after its text has
            // already been set.
            if (MyTextUtil.isNullOrEmpty(orders.getOrderDetailInfos().getSuggestFee())) {
                suggestFeeLayout.setVisibility(View.GONE);
            }
        } else {
            if (MyTextUtil.isNullOrEmpty(orders.getOrderDetailInfos().getSuggestFee())) {
                suggestFeeLayout.setVisibility(View.GONE);
            }
        }
        money.setText(moneyStr + "元");
        // Compares only when both the suggested fee and moneyStr are non-empty; Float.valueOf
        // throws NumberFormatException on non-numeric text.
        if (orders.getOrderDetailInfos() != null && !MyTextUtil.isNullOrEmpty(orders.getOrderDetailInfos().getSuggestFee()) && !MyTextUtil.isNullOrEmpty(moneyStr)) {
            Float niuMoney = Float.valueOf(moneyStr);
            Float yunFee = Float.valueOf(orders.getOrderDetailInfos().getSuggestFee());
            // Warns only when the amount is strictly greater: 1200 against 1000 shows a difference
            // of "200.0". An equal or lower amount leaves the prompt as laid out.
            if (niuMoney > yunFee) {
                moneyPrompt.setVisibility(View.VISIBLE);
                moneyPrompt.setText("温馨提示：您输入的结算运费大于正常应结运费" + String.valueOf(niuMoney - yunFee) + "元");
            }
        }


        btSure.setOnClickListener(this);
        btCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Confirm dismisses before running the callback; cancel only dismisses.
        switch (v.getId()) {
            case R.id.dialog_bt_cancel:
                dismiss();
                break;
            case R.id.dialog_bt_confirm:
                dismiss();
                myDialogCallBack.myDialogCallBackToDo();
                break;
        }
    }
}
