/*
 * List adapter for LybOrder rows whose layout depends on a state value fixed at construction.
 * States 2 and 3 show the deposit update time, labelled as sign time or return time, and hide the
 * confirm button and the checkbox. Any other state hides the time row. Each row also fills in
 * driver, vehicle, times and order number, registers three child click targets, and draws the
 * checkbox from isYaChoose.
 */
package com.talvelio.owner.ui.ya_money;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.LybOrder;

import java.util.List;

public class YaMoneyAdapter extends BaseQuickAdapter<LybOrder, BaseViewHolder> {

    int state = 0;

    public YaMoneyAdapter(List<LybOrder> yaMoneyBeans, int state) {
        super(R.layout.item_ya_money, yaMoneyBeans);
        this.state = state;
    }

    @Override
    protected void convert(BaseViewHolder helper, LybOrder item) {

        // state never changes after construction, so the rows that get recycled need no visibility
        // restored between bindings.
        switch (state) {
            case 2:
                helper.setText(R.id.tv_back_time_tip, "签收时间：");
                helper.setText(R.id.tv_back_time, item.getSecurityDepositUpdateDate());
                helper.setGone(R.id.bt_sure, false);
                helper.setGone(R.id.v_check, false);
                break;
            case 3:
                helper.setText(R.id.tv_back_time_tip, "退回时间：");
                helper.setText(R.id.tv_back_time, item.getSecurityDepositUpdateDate());
                helper.setGone(R.id.bt_sure, false);
                helper.setGone(R.id.v_check, false);
                break;
            default:
                helper.setGone(R.id.ll_back_time, false);
                break;
        }

        helper.setText(R.id.tv_name, item.getDriverName());
        helper.setText(R.id.tv_car_num, item.getVehicle());
        helper.setText(R.id.tv_create_time, item.getLoadingTime());
        helper.setText(R.id.tv_arrived_time, item.getSignTime());
        helper.setText(R.id.tv_order_on, item.getOrderNo());

        // These ids are reported through BaseQuickAdapter's child click callback; they are
        // registered even when the view is hidden for this state.
        helper.addOnClickListener(R.id.v_check);
        helper.addOnClickListener(R.id.bt_sure);
        helper.addOnClickListener(R.id.ib_call_driver);

        View view = helper.getView(R.id.v_check);
        // The checkbox image only reflects the item's flag, so changing the selection needs the
        // flag updated and the row redrawn.
        if (item.isYaChoose()) {
            view.setBackground(view.getContext().getResources().getDrawable(R.mipmap.ic_check_1));
        } else {
            view.setBackground(view.getContext().getResources().getDrawable(R.mipmap.ic_check_0));
        }
    }
}
