/*
 * Shows a scanned order's driver, vehicle, times, addresses and load/unload photos, takes a
 * freight price and submits it through InputMsgOrderPresenter. ButterKnife.bind fills the view
 * fields in onCreate, initEventAndData reads the order from the Intent and installs a price
 * filter, and onViewClicked dispatches the four clickable views by id. onSuccessCreateOrder ends
 * the flow by broadcasting SpecialOrderFragment.TAG on EventBus and finishing.
 */
package com.talvelio.owner.ui.openbill;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.InputMsgOrderView;
import com.talvelio.owner.mvp.presenter.InputMsgOrderPresenter;
import com.talvelio.owner.ui.sendgoods.SpecialOrderFragment;
import com.talvelio.owner.ui.usercenter.ImageViewBigActivity;
import com.talvelio.owner.utils.ImageLoader;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 完善订单信息接收
 */

public class InputMsgOrderActivity extends BaseMvpActivity<InputMsgOrderPresenter> implements InputMsgOrderView {

    /**
     * Used as the extra key when onViewClicked passes the order to CarTrajectoryActivity; its
     * value is the InputMsgOrderView interface's class name, not this activity's.
     */
    public static final String TAG = InputMsgOrderView.class.getName();
    TextView tvTitle;
    ImageView ivBack;
    TextView tvRight;
    EditText etPrice;
    Button btnLocation;
    TextView tvDriverName;
    TextView tvDriverPhone;
    TextView tvCarNum;
    TextView tvLoadTime;
    ImageView ivLoadPic;
    TextView tvUnloadTime;
    ImageView ivUnloadPic;
    TextView tvLoadAddress;
    TextView tvUnloadAddress;
    Button btnSure;
    LybOrder order;

    @Override
    protected void initEventAndData() {
        // ScanActivity.onSuccessGetOrder stores the parsed order under GetMyOrderActivity.TAG, so
        // both sides must use that key; a missing extra yields null, which shows a toast and
        // finishes before any view is filled.
        order = (LybOrder) getIntent().getSerializableExtra(GetMyOrderActivity.TAG);
        if (order == null) {
            ToastUtils.showToast("数据错误");
            finish();
            return;
        }
        setToolBar(tvTitle, "完善订单信息", ivBack);
        setData();
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 最多保留两位小数
                if (s.toString().contains(".")) {
                    // Counts the digits after the point: for "12.345" that is 6 - 1 - 2 = 3, so
                    // the text is cut to indexOf + 3 = 5 characters, "12.34", and the cursor moves
                    // to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        etPrice.setText(s);
                        etPrice.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the point at index 2.
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    etPrice.setText(s);
                    etPrice.setSelection(2);
                }

                // A leading zero may only be followed by a point: "05" is reset to "0" and the
                // method returns, while "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etPrice.setText(s.subSequence(0, 1));
                        etPrice.setSelection(1);
                        return;
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Copies the order's fields into the text views and loads both photos with rounded corners of
     * radius 5; it runs only after order has been checked for null.
     */
    private void setData() {
        tvDriverName.setText(order.getDriverName());
        tvDriverPhone.setText(order.getDriverPhone());
        tvCarNum.setText(order.getVehicle());
        tvLoadTime.setText(order.getLoadingTime());
        tvUnloadTime.setText(order.getSignTime());
        tvLoadAddress.setText(order.getFromAddress());
        tvUnloadAddress.setText(order.getTargetAddress());
        ImageLoader.loadRoundCornerImageOss(this, order.getUnloadingPic(), ivUnloadPic, 5);
        ImageLoader.loadRoundCornerImageOss(this, order.getLoadingPic(), ivLoadPic, 5);
    }

    @Override
    protected InputMsgOrderPresenter createPresenter() {
        return new InputMsgOrderPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_input_msg_order;
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {

    }

    @Override
    public void onSuccessCreateOrder(String data) {
        stopLoadingStatus();
        // Posting SpecialOrderFragment.TAG lets EventBus subscribers of String events react to the
        // successful claim.
        EventBus.getDefault().post(SpecialOrderFragment.TAG);
        ToastUtils.showToast("认领成功");
        finish();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_location:
                Intent intent = new Intent();
                intent.putExtra(TAG,order);
                intent.setClass(this, CarTrajectoryActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_sure:
                // Submitting needs a non-blank price and the shared
                // SpecialOrderFragment.singleBill, whose goods id is sent with the request; if
                // either is missing, a toast is shown and nothing is sent.
                if (MyTextUtil.isNullOrEmpty(etPrice.getText().toString().trim())) {
                    ToastUtils.showToast("请输入运价");
                    return;
                }
                if (SpecialOrderFragment.singleBill== null) {
                    ToastUtils.showToast("货单出错，请重新登陆");
                    return;
                }
                startLoadingStatus("认领中");
                // Sends the order's preOrderNo, the trimmed price, the fixed string "11" and the
                // goods id as a string; onSuccessCreateOrder stops the loading state started just
                // above.
                presenter.getOrderDetail(order.getPreOrderNo(),etPrice.getText().toString().trim(),"11",SpecialOrderFragment.singleBill.getGoods().getId()+"");

                break;
            case R.id.iv_load_pic:
                // A photo is enlarged only when the order has a URL for it; otherwise a toast
                // reports that no picture was found.
                if (!MyTextUtil.isNullOrEmpty(order.getLoadingPic())){
                    ImageViewBigActivity.bigNetUrlImage(this, order.getLoadingPic());
                }else {
                    ToastUtils.showToast("未找到图片");
                }
                break;
            case R.id.iv_unload_pic:
                if (!MyTextUtil.isNullOrEmpty(order.getUnloadingPic())){
                    ImageViewBigActivity.bigNetUrlImage(this, order.getUnloadingPic());
                }else {
                    ToastUtils.showToast("未找到图片");
                }
                break;
        }
    }

    /**
     * Empty; the binder calls it before onViewClicked(View) for the location button, so that
     * button's behavior lives in the btn_location branch above.
     */
    public void onViewClicked() {
    }
}
