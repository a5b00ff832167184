/*
 * Confirms a driver's fuel-card payment for an order. initEventAndData reads the LybOrder stored
 * under this class's TAG and shows the driver, phone, vehicle and pre-paid oil amount.
 * onViewClicked validates the typed fee, sends it with the order's ids through
 * FormDriverToStationPresenter and prepares a PostData. onSuccessPay shows a result dialog, and
 * once the dialog is confirmed it posts TAG and that PostData on EventBus before closing.
 */
package com.talvelio.owner.ui.paymoneydriver;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.BaseBean;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.dialog.DialogUtils;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.FormDriverToStationView;
import com.talvelio.owner.mvp.presenter.FormDriverToStationPresenter;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 司机到驿站 填单支付页面
 */

public class FormDriverToStationActivity extends BaseMvpActivity<FormDriverToStationPresenter> implements
    FormDriverToStationView {
  public static final String TAG = "FormDriverToStationActivity";
  TextView tvTitle;
  ImageView ivBack;

  ImageView ivLine;
  TextView tvVehNum;
  TextView tvDriveName;
  TextView tvDriverPhone;
  TextView tvOilMoney;

  TextView tvShowResult;
  EditText etInputFee;

  Button btnToPay;

  LybOrder order;

  @Override
  protected FormDriverToStationPresenter createPresenter() {
    return new FormDriverToStationPresenter(this);
  }

  @Override
  protected int getLayout() {
    return R.layout.activity_form_driver_to_station;
  }

  @Override
  protected void initEventAndData() {
    setToolBar(tvTitle,"确认账单",ivBack);
    order = (LybOrder) getIntent().getSerializableExtra(FormDriverToStationActivity.TAG);
    // Without the order none of the fields below can be filled, so the screen closes at once.
    if(order ==null){
      finish();
      return;
    }
    tvDriveName.setText(order.getDriverName());
    tvDriverPhone.setText(order.getDriverPhone());
    tvVehNum.setText(order.getVehicle());
    tvOilMoney.setText("预支付油卡金额："+order.getPreOil()+"元");
  }

  @Override
  public View getReplaceView() {
    return null;
  }

  @Override
  public void retry() {

  }

  @Override
  public void onSuccessPay() {
    stopLoadingStatus();
    // The amount shown is read again from the input at this point, not taken from data.
    DialogUtils.tipMsg(this, "提示", Html.fromHtml(
        "油卡扣款：<big><strong>" + etInputFee.getText().toString().trim() + "</strong></big>元成功"),
        new DialogUtils.doSomething() {
          @Override
          public void todo() {
            EventBus.getDefault().post(TAG);
            EventBus.getDefault().post(data);
            finish();
          }
        }, false);
  }

  public void onViewClicked() {

    String  fee = etInputFee.getText().toString().trim();
    // Empty, unparsable and non-positive fees all stop with a toast: "abc" fails parsing and "0"
    // fails the check below.
    if(MyTextUtil.isNullOrEmpty(fee)){
      ToastUtils.showToast("请输入支付费用");
      return;
    }
    double amount;
    try {
      amount = Double.parseDouble(fee);
    } catch (NumberFormatException e) {
      ToastUtils.showToast("请输入支付费用");
      return;
    }
    if(amount <=0){
      ToastUtils.showToast("请大于0的数字");
      return;
    }
    Map<String, String> map = new HashMap<>();
    map.put("driverId", order.getUserId() + "");
    map.put("orderNo", order.getOrderNo());
    map.put("vehicle", order.getVehicle());
    // The money entry carries the trimmed text as typed, so "12.50" is sent as 12.50 while
    // PostData below holds 12.5f.
    map.put("money", etInputFee.getText().toString().trim());

    presenter.toPay(map);
    // Float.parseFloat accepts the text Double.parseDouble already accepted. data is read again in
    // onSuccessPay's dialog callback, which posts it for subscribers that need the order number
    // and amount.
    data = new PostData();
    data.setMoney(Float.parseFloat(etInputFee.getText().toString().trim()));
    data.setOrderNo(order.getOrderNo());
    startLoadingStatus("操作中");
  }


  /**
   * Assigned by each onViewClicked call that passes validation; it is null until then.
   */
  PostData data;

  /**
   * Event payload carrying the order number and paid amount; being a static nested class, it needs
   * no activity instance.
   */
  public static class PostData extends BaseBean {
    String orderNo;
    float money;

    public String getOrderNo() {
      return orderNo;
    }

    public void setOrderNo(String orderNo) {
      this.orderNo = orderNo;
    }

    public float getMoney() {
      return money;
    }

    public void setMoney(float money) {
      this.money = money;
    }
  }

}
