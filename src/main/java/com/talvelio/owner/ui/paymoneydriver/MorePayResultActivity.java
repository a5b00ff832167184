/*
 * Shows the outcome of a batch payment: the success count, the failure count and the total amount
 * from a MorePayResult passed in the intent under TAG. On start it posts three String events on
 * the default bus and then fills the views. The bottom button's label decides whether a click
 * opens PayMoreFailActivity with the same result or simply closes the screen.
 */
package com.talvelio.owner.ui.paymoneydriver;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.MorePayResult;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.presenter.BillDateListPersenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 多次提交结果显示
 */
public class MorePayResultActivity extends BaseMvpActivity<BillDateListPersenter> {

    /**
     * Used as the intent extra key both for reading the result here and for passing it on to
     * PayMoreFailActivity.
     */
    public static final String TAG = "MorePayResultActivity";

    TextView       tvTitle;
    ImageView      ivBack;
    TextView       tvRight;
    TextView       tvSuccessNum;
    TextView       tvFailNum;
    TextView       tvPayMoney;
    Button         btnOther;

    MorePayResult result;

    @Override
    protected void initEventAndData() {
        // These posts run before the null check below, so they go out even when no result was
        // passed.
        EventBus.getDefault().post("ToPayFragment");
        EventBus.getDefault().post("OrderStateListActivity");
        EventBus.getDefault().post("SendGoodsActivity");

        setToolBar(tvTitle, "付款结果", ivBack);

        result = (MorePayResult) getIntent().getSerializableExtra(TAG);
        if (result == null) {
            finish();
            return;
        }
        tvSuccessNum.setText(result.getSuccess() + "笔");
        String string = " <font color='#E7551A'>" + result.getFailure() + "</font>笔";
        tvFailNum.setText(Html.fromHtml(string));
        tvPayMoney.setText("¥" + result.getTotalMoney());
        // With no list entries the button acts as a plain confirm. Otherwise it offers the failed
        // orders.
        if (result.getList() == null || result.getList().size() == 0) {
            btnOther.setText("确定");
        } else {
            btnOther.setText("查看失败订单");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_more_pay_result;
    }

    @Override
    protected BillDateListPersenter createPresenter() {
        return null;
    }

    @Override
    public void showErr() {

    }

    @Override
    public void retry() {

    }

    @Override
    public View getReplaceView() {
        return null;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_other:
                // This compares against the label set in initEventAndData, so changing one of the
                // two strings means changing the other too.
                if (btnOther.getText().toString().trim().equals("查看失败订单")) {
                    Intent intent = new Intent();
                    intent.putExtra(TAG, result);
                    intent.setClass(MorePayResultActivity.this, PayMoreFailActivity.class);
                    startActivity(intent);
                } else {
                    finish();
                }
                break;
        }
    }
}
