/*
 * Shows an abnormal order with driver, loading, unloading, price and loss details, and lets the
 * user review or repay it. initEventAndData reads a UserVos from the launching extras under
 * "anomaly", and setOrders fills the views from it and picks the submit mode from the order state.
 * Submit either opens a bottom dialog whose two choices call the presenter's passOrder with a type
 * recorded in passType, or, in repayment mode, forwards the typed amount to
 * FeeToTargetPassActivity. On success onSuccessPassOrder reads passType to either redraw the
 * screen in repayment mode or close it, posting EventBus strings for other screens.
 */
package com.talvelio.owner.ui.sendgoods;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.mvp.model.UserVos;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.DealAnomalyView;
import com.talvelio.owner.mvp.presenter.DealAnomalyPressenter;
import com.talvelio.owner.ui.usercenter.ImageViewBigActivity;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.adapter.CommonAdapter;
import com.talvelio.owner.utils.adapter.ViewHolder;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.views.DailControlCenterDialog;
import com.talvelio.owner.views.MyGridView;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The view fields have no initialisers; the generated ViewBinder in this package assigns them
 * directly from the layout.
 */
public class DealAnomalyActivity extends BaseMvpActivity<DealAnomalyPressenter> implements DealAnomalyView {
    ImageView ivBack;
    RelativeLayout actionbar;
    TextView driverName;
    TextView driverVehicle;
    TextView driverPhone;
    TextView fromName;
    EditText loadNUmber;
    LinearLayout loadNumberLayout;
    TextView loadTime;
    LinearLayout loadTimeLayout;
    TextView loadPhoto;
    MyGridView gridView;
    EditText unLoadNumber;
    LinearLayout unLoadNumberLayout;
    TextView unLoadTime;
    LinearLayout unLoadTimeLyout;
    TextView unLoadPhoto;
    MyGridView gridView02;
    TextView loss;
    LinearLayout lossLayout;
    TextView driverBankCard;
    LinearLayout driverBankCardLayout;
    TextView unitPrice;
    LinearLayout lineUnitPrice;
    TextView suggestFee;
    LinearLayout suggestFeeLayout;
    EditText etPerpay;
    LinearLayout llPerpay;
    TextView textView2;
    EditText money;
    LinearLayout moneyLayout;
    TextView paymentName;
    LinearLayout paymentNameLayout;
    Button submit;
    /**
     * Order data from the intent; it stays null when no extras arrive, yet setOrders and every
     * click path dereference it.
     */
    UserVos userVos;
    ImageView ivAddImageLoad;
    LinearLayout llImageLoad;

    ImageView ivUnaddImageLoad;
    LinearLayout llUnimageLoad;


    @Override
    protected int getLayout() {
        return R.layout.activity_my_receiv_goods;
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {

    }

    @Override
    public void showErr() {
    }

    @Override
    protected DealAnomalyPressenter createPresenter() {
        return new DealAnomalyPressenter(this);
    }

    @Override
    protected void initEventAndData() {
        // Data arrives only through the extras bundle; setOrders runs only when
        // MyTextUtil.isNullOrEmpty reports the bundle as present.
        Bundle bundle = this.getIntent().getExtras();
        if(!MyTextUtil.isNullOrEmpty(bundle)){
            userVos = (UserVos) bundle.getSerializable("anomaly");
            setOrders();

        }
    }

    /**
     * Single entry point for the binder's three click listeners; dispatch is by view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.driverPhone:
                // Opens a confirmation dialog for the driver's phone taken from the order details,
                // with buttons labelled "取消" (cancel) and "呼叫" (call).
                new DailControlCenterDialog(this,"呼叫", userVos.getOrderDetailInfos().getDriverPhone(), "取消", "呼叫").show();
                break;
            case R.id.submit:
                pressSumbit();
                break;
        }
    }

    /**
     * 提交按钮点击事件
     */
    private void pressSumbit() {
        // The button text set by setOrders acts as the mode flag: "审核" (review) is set only when
        // the order state is 7, and any other text takes the repayment branch below.
        if (submit.getText().toString().equals("审核")) {
            new SYDialog.Builder(this)
                    .setDialogView(R.layout.dialog_choose_prepay_type)
                    .setScreenWidthP(0.95f)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimStyle(R.anim.push_bottom_in)
                    .setCancelable(false)
                    .setCancelableOutSide(false)
                    .setBuildChildListener(new IDialog.OnBuildListener() {
                        // The dialog reuses a prepay-choice layout with new labels: the prompt
                        // says the settled freight differs markedly from the suggested fee and
                        // asks whether it is normal, with choices "正常" (normal) and "重新支付" (pay
                        // again).
                        @Override
                        public void onBuildChildView(final IDialog iDialog, View view, int i) {
                            ((TextView) view.findViewById(R.id.tv_price)).setText("提示");
                            ((TextView) view.findViewById(R.id.tv_tips)).setText("实结运费与建议运费差异较大，请确认运费是否正常?");

                            final TextView tvPay = (TextView) view.findViewById(R.id.tv_prepay_money);
                            tvPay.setText("正常");

                            final TextView oilPay = (TextView) view.findViewById(R.id.tv_prepay_oil_card);
                            oilPay.setText("重新支付");

                            final TextView cancel = (TextView) view.findViewById(R.id.tv_dismiss);

                            /**
                             * 借助属性动画加载从下往上的动画
                             */
                            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "TranslationY", 500f, 0f);
                            // The sheet starts 500 px below its rest position and slides to 0 over
                            // 200 ms.
                            objectAnimator.setDuration(200);
                            objectAnimator.start();


                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    iDialog.dismiss();
                                }
                            });

                            tvPay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startLoadingStatus("执行中...");
                                    // passType must be set before passOrder because
                                    // onSuccessPassOrder reads it to learn which choice succeeded;
                                    // 1 accepts the freight as normal.
                                    passType=1;
                                    presenter.passOrder(userVos.getOrder().getId(),1);
                                    iDialog.dismiss();
                                }
                            });

                            oilPay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startLoadingStatus("执行中...");
                                    // 0 marks the pay-again choice; on success the screen switches
                                    // to repayment mode instead of closing.
                                    passType=0;

                                    presenter.passOrder(userVos.getOrder().getId(),0);

                                    iDialog.dismiss();
                                }
                            });

                        }
                    }).show();

        } else {
            // Only empty text or exactly "0" is rejected; any other text is passed on as typed.
            if (MyTextUtil.isNullOrEmpty(money.getText().toString().trim()) || money.getText().toString().trim().equals("0")) {
                ToastUtils.showToast("请输入结算金额");
                return;
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The typed amount is stored on the same UserVos, which goes to
            // FeeToTargetPassActivity under "TOPAY"; finish then removes this screen from the back
            // stack.
            userVos.setActuaPrice(money.getText().toString().trim());
            bundle.putSerializable("TOPAY", userVos);
            intent.putExtras(bundle);
            this.startActivity(intent.setClass(this, FeeToTargetPassActivity.class));
            finish();
        }
    }

    /**
     * 设置数据
     */
    public void setOrders() {
        // Runs at start and again after a pay-again success, rereading every value from userVos
        // each time.
        driverName.setText(userVos.getOrderDetailInfos().getDriverName());
        driverVehicle.setText(userVos.getOrderDetailInfos().getVehicle());
        driverPhone.setText(userVos.getOrderDetailInfos().getDriverPhone());
        etPerpay.setText(userVos.getOrder().getPayInadvance()+"元");
        fromName.setText(userVos.getOrderDetailInfos().getStartFromName());
        loadNUmber.setText(userVos.getOrderDetailInfos().getLoadingNumber() + "吨");//装货重量
        // With loading photos the grid is filled and the add-image row hidden; without them the
        // loading photo label and phoneOneView are hidden instead.
        if (!MyTextUtil.isNullOrEmpty(userVos.getOrderDetailInfos().getLoadingPic())) {
            setGridView(gridView, userVos.getOrderDetailInfos().getLoadingPic());
            llImageLoad.setVisibility(View.GONE);
        } else {
            findViewById(R.id.loadPhoto).setVisibility(View.GONE);//装货照片
            findViewById(R.id.phoneOneView).setVisibility(View.GONE);//装货照片
        }
        loadTime.setText(userVos.getOrderDetailInfos().getLoadingTimeStr());
        unLoadNumber.setText(userVos.getOrderDetailInfos().getUnloadingNumber() + "吨");
        unLoadTime.setText(userVos.getOrderDetailInfos().getUnloadingTimeStr());
        if (!MyTextUtil.isNullOrEmpty(userVos.getOrderDetailInfos().getUnloadingPic())) {
            setGridView(gridView02, userVos.getOrderDetailInfos().getUnloadingPic());
            llUnimageLoad.setVisibility(View.GONE);
        } else {
            findViewById(R.id.unLoadPhoto).setVisibility(View.GONE);
        }
        unitPrice.setText(userVos.getOrderDetailInfos().getPrice() + "元/吨");
        suggestFee.setText(userVos.getOrdersDetail().getSuggestFee() + "元");
        // Loss is computed only when both tonnages are non-empty, and both strings must then parse
        // as floats.
        if (!MyTextUtil.isNullOrEmpty(userVos.getOrderDetailInfos().getLoadingNumber()) && !MyTextUtil.isNullOrEmpty(userVos.getOrderDetailInfos().getUnloadingNumber())) {
            Float loaded = Float.valueOf(userVos.getOrderDetailInfos().getLoadingNumber());
            Float unloaded = Float.valueOf(userVos.getOrderDetailInfos().getUnloadingNumber());
            if (loaded >= unloaded) {
                loss.setVisibility(View.VISIBLE);
                lossLayout.setVisibility(View.VISIBLE);
                // Rounds the difference to two decimals: loaded 30.5 and unloaded 30.27 give about
                // 23 after multiplying by 100 and rounding, then 23 / 100 = 0.23, shown as
                // "亏吨：0.23吨". When unloaded exceeds loaded nothing is set here.
                float lossTons = Math.round((loaded - unloaded) * 100) / (float) 100;
                loss.setText("亏吨：" + String.valueOf(lossTons) + "吨");//亏吨
            }
        }
        //异常订单的结算订单状态是7
        if (userVos.getOrderDetailInfos().getState() == 7) {
            // State 7 is review mode and shows the recorded pay; any other state clears the amount
            // for the user to type and labels the button for repayment, the text pressSumbit
            // checks.
            submit.setText("审核");
            money.setText(userVos.getOrderDetailInfos().getPay() + "元");
        } else {
            money.setText("");
            submit.setText("重新支付");
        }
        paymentNameLayout.setVisibility(View.GONE);
        paymentName.setText(userVos.getOrderDetailInfos().getTargetName());
        // The tonnage fields are EditTexts but are made read-only here.
        loadNUmber.setEnabled(false);
        unLoadNumber.setEnabled(false);
    }


    /**
     * GridView数据
     */
    public void setGridView(GridView gridView, String images) {
        // Pads short lists to three entries by prepending "示例公司": one URL becomes [示例公司, 示例公司,
        // url], two become [示例公司, url1, url2], and three or more pass unchanged.
        final String split[] = images.split(",");
        if (split.length == 1) {
            images = "示例公司,示例公司," + images;
        } else if (split.length == 2) {
            images = "示例公司," + images;
        }
        // Arrays.asList gives a fixed-size list backed by the split array, and the adapter
        // receives it as its data.
        List<String> list = Arrays.asList(images.split(","));
        gridView.setAdapter(new MyAdapter(DealAnomalyActivity.this, list, R.layout.accout_image_item) {
            @Override
            public void convert(ViewHolder holder, final String item) {
                // Entries equal to the padding text get a colour fill and no click handler; the
                // others load by URL and open ImageViewBigActivity with that URL under "url".
                if (item.equals("示例公司")) {
                    holder.setImageResource(R.id.imageView, R.color.item_is_not_clicked);
                } else {
                    holder.setImageByUrl(R.id.imageView, item);
                    holder.setOnClickListener(R.id.imageView, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.setClass(DealAnomalyActivity.this, ImageViewBigActivity.class);
                            bundle.putString("url", item);
                            intent.putExtras(bundle);
                            DealAnomalyActivity.this.startActivity(intent);
                        }
                    });
                }
            }
        });
    }

    /**
     * Abstract so each grid supplies its own convert; getView only delegates to CommonAdapter.
     */
    private abstract class MyAdapter extends CommonAdapter<String> {
        public MyAdapter(Context context, List<String> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }
    }


    /**
     * 标识：0重新支付，1正常结款
     */
    private int passType;

    /**
     * Stops the loading state started by the dialog choice before acting on passType.
     */
    @Override
    public void onSuccessPassOrder() {
        stopLoadingStatus();
        // passType was written by the dialog choice just before passOrder; only 0 and 1 are ever
        // assigned.
        switch (passType){
            case 0:
                // 修改异常订单
                userVos.getOrderDetailInfos().setState(111);
                // Any state other than 7 makes setOrders switch to repayment mode, so after state
                // 111 the button reads "重新支付" and the amount is cleared for entry.
                setOrders();
                // Events are posted as plain strings, so subscribers must match these exact texts.
                EventBus.getDefault().post("付完款刷新数据");
                EventBus.getDefault().post("改刷新异常订单了");
                break;

            // Normal settlement shows "付款成功" (payment succeeded), notifies the other screens and
            // closes this one.
            case 1:     //1结款成功
                ToastUtils.showToast("付款成功");
                EventBus.getDefault().post("EventBus");
                EventBus.getDefault().post("改刷新异常订单了");
                finish();
                break;
        }
    }
}
