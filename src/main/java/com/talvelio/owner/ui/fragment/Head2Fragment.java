/*
 * Second header panel: one row opens the payment-record screen, and the other sets
 * PayByCarListActivity.STATE to 2 and opens that list.
 */
package com.talvelio.owner.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.talvelio.owner.R;
import com.talvelio.owner.mvp.mybase.SimpleFragment;
import com.talvelio.owner.ui.paymoneydriver.NewPayRecordActivity;
import com.talvelio.owner.ui.paymoneydriver.PayByCarListActivity;

public class Head2Fragment extends SimpleFragment {


    @Override
    public void retry() {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_pay_apy:
                Intent intent = new Intent(getContext(), NewPayRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_pay_suply:
                // STATE is static and shared with the first header, which writes 1. It must be set
                // before startActivity so the launched list reads this value.
                PayByCarListActivity.STATE = 2;
                Intent intent2 = new Intent(getContext(), PayByCarListActivity.class);
                startActivity(intent2);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_head2;
    }

    @Override
    protected void initEventAndData() {

    }


    @Override
    public View getReplaceView() {
        return null;
    }
}
