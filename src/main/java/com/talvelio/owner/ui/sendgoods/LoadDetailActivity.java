/*
 * Shows the details of one shipment order. The order passed in the intent starts the screen, and
 * the presenter fetches the full record, whose fields fill the views in onSuccessGetData. The
 * order field is replaced with each loaded copy, and the cancel, copy, prepay and oil-station
 * actions all read it. String events from EventBus reload the detail or the driver's oil balance
 * when other screens report back. Views are bound in onCreate through the generated ViewBinder.
 */
package com.talvelio.owner.ui.sendgoods;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvelio.eenum.GoodsUnitEnum;
import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.LybGood;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.beans.lyb.OrderAllMsg;
import com.talvelio.owner.dialog.DialogUtils;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.LoadDetailView;
import com.talvelio.owner.mvp.presenter.LoadDetailpresenter;
import com.talvelio.owner.ui.paymoneydriver.FormDriverToStationActivity;
import com.talvelio.owner.ui.usercenter.ImageViewBigActivity;
import com.talvelio.owner.utils.IntentBuilder;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.ProOilMoney;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.adapter.CommonAdapter;
import com.talvelio.owner.utils.adapter.ViewHolder;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.views.MyGridView;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the LoadDetailView callbacks that LoadDetailpresenter calls with results: order
 * detail, cancel, prepay and driver balance.
 */
public class LoadDetailActivity extends BaseMvpActivity<LoadDetailpresenter> implements LoadDetailView {

    /**
     * These view fields are package-private so the generated binder can set them. They are null
     * before bind and after unbind.
     */
    TextView driverName;
    TextView driverVehicle;
    TextView fromName;
    EditText loadNUmber;
    TextView loadTime;
    LinearLayout loadPhoto;
    MyGridView gridView;
    /**
     * Starts as the intent extra and is replaced by the server's copy in onSuccessGetData, so
     * later actions use the latest loaded order.
     */
    private LybOrder order;
    TextView btnCancelOrder;
    TextView tvPrice;
    TextView tvGoodsPrice;
    TextView tvCanReduce;
    TextView tvLoadPrice;
    TextView tvUnloadPrice;
    TextView tvOrderNumber, tvCopyGoodno;
    TextView tvTitle;
    ImageView ivBack;
    TextView tvCreateOrderPrice;
    LinearLayout llCreateOrderPrice;
    ImageView ivCreateOrderPrice;
    TextView tvPrepayFreight;
    TextView tvPrepayOil;
    LinearLayout llMoneyToOilStation;
    TextView tvDriverOilMoney;
    LinearLayout llDriverOilMoney;
    TextView tvServerMoney;
    TextView tvServerPayOrigin;
    LinearLayout llServer;
    TextView tvServerNum;
    TextView tvRemark;
    TextView tvYa;
    LinearLayout llYa;
    ImageView ivYa;

    @Override
    protected LoadDetailpresenter createPresenter() {
        return new LoadDetailpresenter(this);
    }

    @Override
    protected void initEventAndData() {

        setToolBar(tvTitle, "订单详情", ivBack);
        // getExtras() returns null when the intent has no extras, so the caller must put a
        // serializable LybOrder under "order" or this line throws.
        order = (LybOrder) getIntent().getExtras().getSerializable("order");
        // The oil-station and driver-balance rows are shown only when the account allows oil
        // payment and this order has preOil above zero. The balance text is filled later by
        // onSuccessGetDriverMoney.
        if (UserAccount.getInstance().isPayOil() && order.getPreOil() > 0) {
            llMoneyToOilStation.setVisibility(View.VISIBLE);
            llDriverOilMoney.setVisibility(View.VISIBLE);
            presenter.getDriverMoney(order.getUserId() + "");
        }

        // This indicator is stopped in onSuccessGetData once the detail arrives.
        startLoadingStatus("加载中...", true);
        presenter.getOrderDetail(order.getOrderNo() + "");

        btnCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cancel request is sent only from the dialog's positive button. Its result
                // comes back in onSuccessCancleOrder, which closes the screen.
                new SYDialog.Builder(LoadDetailActivity.this)
                        .setDialogView(R.layout.dialog_sydialog)
                        .setTitle("提醒")
                        .setContent("是否取消本次运单")
                        .setScreenWidthP(0.85f)
                        .setGravity(Gravity.CENTER)
                        .setCancelable(true)
                        .setCancelableOutSide(true)
                        .setPositiveButton(new IDialog.OnClickListener() {
                            @Override
                            public void onClick(IDialog dialog) {
                                startLoadingStatus("取消订单中...");
                                presenter.orderCancle(order.getOrderNo());
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(new IDialog.OnClickListener() {
                            @Override
                            public void onClick(IDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Hides the cancel button for manage-money accounts. onSuccessGetData can also hide it
        // later, but nothing shows it again.
        if (UserAccount.getInstance().isManageMoney()) {
            btnCancelOrder.setVisibility(View.GONE);
        } else {
            btnCancelOrder.setVisibility(View.VISIBLE);
        }

        if (UserAccount.getInstance().isProOilCard()) {
            tvPrepayFreight.setVisibility(View.VISIBLE);
        } else {
            tvPrepayFreight.setVisibility(View.GONE);
        }

        // Net effect of both blocks: prepay freight is visible only when isProOilCard is true and
        // isManageOrder is false. For example, proOilCard true with manageOrder true gives GONE,
        // and proOilCard true with manageOrder false gives VISIBLE.
        if (UserAccount.getInstance().isManageOrder()) {
            tvPrepayFreight.setVisibility(View.GONE);
        } else {
            if (UserAccount.getInstance().isManageMoney()) {
                if (UserAccount.getInstance().isProOilCard()) {
                    tvPrepayFreight.setVisibility(View.VISIBLE);
                } else {
                    tvPrepayFreight.setVisibility(View.GONE);
                }
            } else {
                if (UserAccount.getInstance().isProOilCard()) {
                    tvPrepayFreight.setVisibility(View.VISIBLE);
                } else {
                    tvPrepayFreight.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Runs on the main thread for String events. The two checks are independent exact matches, and
     * any other string does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(String current) {
        if (current.equals("ProPayActivity")) {
            presenter.getOrderDetail(order.getOrderNo() + "");
        }
        // This is the same tag that onViewClicked gives the oil-station transfer screen, and it
        // reloads only the driver's balance.
        if (current.equals("FormDriverToStationActivity")) {
            presenter.getDriverMoney(order.getUserId() + "");
        }
    }

    @Override
    public void onSuccessGetData(OrderAllMsg orderAllMsg) {
        stopLoadingStatus();
        order = orderAllMsg.getOrder();
        tvOrderNumber.setText(orderAllMsg.getOrder().getOrderNo());

        // Shows the driver's name and phone joined by "-".
        driverName.setText(orderAllMsg.getUser().getAuName() + "-" + orderAllMsg.getOrder().getDriverPhone());
        driverVehicle.setText(orderAllMsg.getOrder().getVehicle());
        if (orderAllMsg.getFromAddress() != null) {
            fromName.setText(orderAllMsg.getFromAddress().getAuName());
        }

        // The picture value is a comma-separated URL list, and the grid is filled and shown only
        // when it is present.
        if (orderAllMsg.getOrder().getLoadingPic() != null) {
            setShowGridView(orderAllMsg.getOrder().getLoadingPic());
        }
        tvPrepayOil.setText(orderAllMsg.getOrder().getPreOil() + "");

        // A positive preOil only ever hides the cancel button; it never makes it visible again.
        if (orderAllMsg.getOrder().getPreOil() > 0) {
            btnCancelOrder.setVisibility(View.GONE);
        }
        //建单费
        if (!TextUtils.isEmpty(orderAllMsg.getOrder().getSheetFee())) {
            tvCreateOrderPrice.setText(orderAllMsg.getOrder().getSheetFee() + "元/单");
            llCreateOrderPrice.setVisibility(View.VISIBLE);
            ivCreateOrderPrice.setVisibility(View.VISIBLE);
        }
        // One unit name, looked up from goodsUnit, is used for both the freight price and the
        // goods price. For example, price 50 shows as "50元/" followed by that unit.
        String unitName = GoodsUnitEnum.getUnitName(orderAllMsg.getGoodsUnit());
        tvPrice.setText(orderAllMsg.getOrder().getPrice() + "元/" + unitName);

        // With no loading number or time yet, both fields show the same not-yet-loaded text
        // instead of being left blank.
        if (MyTextUtil.isNullOrEmpty(orderAllMsg.getOrder().getLoadingNumber())) {
            loadNUmber.setText("暂未装货");
        } else {
            loadNUmber.setText("" + orderAllMsg.getOrder().getLoadingNumber());
        }

        if (MyTextUtil.isNullOrEmpty(orderAllMsg.getOrder().getLoadingTime())) {
            loadTime.setText("暂未装货");
        } else {
            loadTime.setText(orderAllMsg.getOrder().getLoadingTime());
        }
        // When goods is null this whole block is skipped, so the four goods fields keep their
        // earlier text.
        if (orderAllMsg != null && orderAllMsg.getGoods() != null) {
            LybGood lybGood = orderAllMsg.getGoods();
            // An empty or zero value is treated as absent and shown as blank. For example, a coal
            // price of 0 gives "", while 300 gives "300元/" plus the unit. The two fee fields below
            // follow the same rule.
            if (MyTextUtil.isNullOrEmpty(lybGood.getCoalPrice()) || lybGood.getCoalPrice() == 0) {
                tvGoodsPrice.setText("");
            } else {
                tvGoodsPrice.setText(lybGood.getCoalPrice() + "元/" + unitName);
            }
            tvCanReduce.setText(lybGood.getGoodsLostRate());
            if (MyTextUtil.isNullOrEmpty(lybGood.getLoadingFee()) || lybGood.getLoadingFee() == 0) {
                tvLoadPrice.setText("");
            } else {
                tvLoadPrice.setText(lybGood.getLoadingFee() + "元/车");
            }
            if (MyTextUtil.isNullOrEmpty(lybGood.getUnloadingFee()) || lybGood.getUnloadingFee() == 0) {
                tvUnloadPrice.setText("");
            } else {
                tvUnloadPrice.setText(lybGood.getUnloadingFee() + "元/车");
            }
        }

        tvRemark.setText(orderAllMsg.getOrder().getGoodRemark());

        // insurancePayer 1 labels the owner as payer and 2 labels the driver. Any other value
        // leaves the insurance row untouched.
        if (orderAllMsg.getOrder().getInsurancePayer() == 1 || orderAllMsg.getOrder().getInsurancePayer() == 2) {
            llServer.setVisibility(View.VISIBLE);
            if (orderAllMsg.getOrder().getInsurancePayer() == 1) {
                tvServerPayOrigin.setText("货主");
            } else {
                tvServerPayOrigin.setText("司机");
            }
            tvServerMoney.setText(orderAllMsg.getOrder().getInsuranceMoney());
            tvServerNum.setText(orderAllMsg.getOrder().getInsurancePolicy());
        }
        // Re-applies the manage-order rule on every reload, so the prepay button stays hidden for
        // those accounts.
        if (UserAccount.getInstance().isManageOrder()) {
            tvPrepayFreight.setVisibility(View.GONE);
        }
        // An empty deposit hides both the row and its icon. Otherwise only the row is made
        // visible, with "元" appended, so "200" shows as "200元".
        if (TextUtils.isEmpty(orderAllMsg.getOrder().getSecurityDeposit())) {
            llYa.setVisibility(View.GONE);
            ivYa.setVisibility(View.GONE);
        } else {
            llYa.setVisibility(View.VISIBLE);
            tvYa.setText(orderAllMsg.getOrder().getSecurityDeposit() + "元");
        }
    }

    @Override
    public void onSuccessCancleOrder() {
        stopLoadingStatus();
        EventBus.getDefault().post("付完款刷新数据");
        EventBus.getDefault().post("NormalOrderFragment");
        ToastUtils.showToast("订单取消成功");
        finish();
    }

    @Override
    public void showErr() {

    }

    @Override
    public void onSuccessAddOilCardMoney() {
        stopLoadingStatus();
        ToastUtils.showToast("预支付成功");
        startLoadingStatus("刷新中...");
        presenter.getOrderDetail(order.getOrderNo() + "");
    }

    @Override
    public void onSuccessUnload(String msg) {

    }

    @Override
    public void onSuccessGetDriverMoney(String money) {
        tvDriverOilMoney.setText(money);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_load_detail;
    }

    @Override
    public View getReplaceView() {
        // Returns null, so the base class is given no alternate view to swap in.
        return null;
    }

    @Override
    public void retry() {

    }

    /**
     * Pads the grid to three cells by putting placeholder markers in front when there are one or
     * two URLs; three or more are used as given. For example, "a.jpg" becomes two placeholders and
     * then a.jpg. String.split drops trailing empties, so "a.jpg," also counts as one URL. An
     * empty string splits to one empty entry, giving two placeholders and an empty URL cell.
     */
    public void setShowGridView(String iconUrl) {
        String data = iconUrl;
        String[] urls = data.split(",");
        // pad to three cells with placeholder entries
        if (urls.length == 1) {
            data = "示例公司,示例公司," + data;
        } else if (urls.length == 2) {
            data = "示例公司," + data;
        }
        String[] datas = data.split(",");
        // Arrays.asList wraps the array in a fixed-size list, so the adapter cannot add or remove
        // items.
        List<String> dataList = Arrays.asList(datas);
        myShowAdapter adapter = new myShowAdapter(LoadDetailActivity.this, dataList, R.layout.accout_image_item) {
            @Override
            public void convert(ViewHolder holder, String item) {
                // Placeholder cells only get a color fill and no click handler. Real cells load
                // the image from the URL and, when tapped, open ImageViewBigActivity with the URL
                // under "url".
                if (item.equals("示例公司")) {
                    holder.setImageResource(R.id.imageView, R.color.item_is_not_clicked);
                } else {
                    holder.setImageByUrl(R.id.imageView, item);
                    holder.setOnClickListener(R.id.imageView, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.setClass(LoadDetailActivity.this, ImageViewBigActivity.class);
                            bundle.putString("url", item);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                }
            }
        };
        gridView.setAdapter(adapter);
        gridView.setVisibility(View.VISIBLE);
    }

    /**
     * Handles the three ids the binder routes here, each acting on the current order. Other ids
     * fall through and nothing happens.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_copy_goodno:
                DialogUtils.copy(this, order.getOrderNo());
                break;
            //预支付运费
            case R.id.tv_prepay_freight:
                ProOilMoney.proMoney(this, order);
                break;
            case R.id.ll_money_to_oil_station:
                // Opens the transfer screen with the current order and the tag
                // "FormDriverToStationActivity", the same string the EventBus handler uses to
                // reload the driver balance.
                IntentBuilder.launch(new IntentBuilder.Builder(FormDriverToStationActivity.class)
                        .setBaseBean(order)
                        .setTag("FormDriverToStationActivity")
                        .setContext(this));
                break;
        }
    }

    /**
     * Abstract so each use supplies its own convert. getView just passes through to CommonAdapter.
     */
    private abstract class myShowAdapter extends CommonAdapter<String> {
        public myShowAdapter(Context context, List<String> mData, int itemLayoutId) {
            super(context, mData, itemLayoutId);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            return super.getView(position, convertView, parent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the generated LoadDetailActivity$$ViewBinder, so every required id must already be
        // in this activity's view hierarchy when it is called.
        ButterKnife.bind(this);
    }

}
