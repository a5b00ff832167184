/*
 * Shows the details of one received-goods order that arrives in the launching intent's extras
 * under the key "orders". findViews binds the views and click handlers, and getData then fills
 * them: driver details, origin, loading and unloading weights and times, a computed weight loss,
 * two photo grids, and payment details. getData writes into views that findViews assigns, so
 * findViews must run first. The call button's handler reads the orders field, which only getData
 * sets. Photo grids are built by setGridView, which always shows at least three cells.
 */
package com.talvelio.owner.ui.receivgoods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.Orders;
import com.talvelio.owner.ui.newbase.BaseActivity;
import com.talvelio.owner.ui.usercenter.ImageViewBigActivity;
import com.talvelio.owner.utils.DateUtils;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.adapter.CommonAdapter;
import com.talvelio.owner.utils.adapter.ViewHolder;
import com.talvelio.owner.views.DailControlCenterDialog;
import com.talvelio.owner.views.MyGridView;

import java.util.Arrays;
import java.util.List;

public class ReceiveHistoryDetailsActivity extends BaseActivity {
    String orderId;
    private Bundle bundle;
    private TextView driverName, driverVehicle, driverPhone, fromName;

    private MyGridView myGridView01, myGridView02;
    private TextView loadNumber, loadTime, unLoadNumber, unLoadTime, loss, money, paymentName, loadPhotoLayout, unLoadPhoto;
    private LinearLayout moneyLayout, paymentNameLayout, loadLayout, loadTimeLayout, unLoadLayout, unLoadTimeLayout, lossLayout;
    /**
     * Shared between getData, which sets it from the extras, and the call-button listener; it
     * stays null until getData finds extras.
     */
    private Orders orders;
    private Orders.OrderPay orderPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_my_receiv_goods_details);
    }

    @Override
    public void findViews() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens a call dialog with the driver's phone from orders, so it depends on getData having
        // already run with extras.
        findViewById(R.id.driverPhone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DailControlCenterDialog dialog = new DailControlCenterDialog(ReceiveHistoryDetailsActivity.this, "呼叫", orders.getDriverPhone(), "取消", "呼叫");
                dialog.show();
            }
        });
        driverName = (TextView) findViewById(R.id.driverName);
        driverVehicle = (TextView) findViewById(R.id.driverVehicle);
        driverPhone = (TextView) findViewById(R.id.driverPhone);
        fromName = (TextView) findViewById(R.id.fromName);
        // The resource id is spelled loadNUmber, so it must match the layout as written.
        loadNumber = (TextView) findViewById(R.id.loadNUmber);
        loadTime = (TextView) findViewById(R.id.loadTime);
        unLoadNumber = (TextView) findViewById(R.id.unLoadNumber);
        unLoadTime = (TextView) findViewById(R.id.unLoadTime);
        loss = (TextView) findViewById(R.id.loss);
        lossLayout = (LinearLayout) findViewById(R.id.lossLayout);
        money = (TextView) findViewById(R.id.money);
        paymentName = (TextView) findViewById(R.id.paymentName);

        myGridView01 = (MyGridView) findViewById(R.id.gridView);
        myGridView02 = (MyGridView) findViewById(R.id.gridView02);
        moneyLayout = (LinearLayout) findViewById(R.id.moneyLayout);
        paymentNameLayout = (LinearLayout) findViewById(R.id.paymentNameLayout);
        loadLayout = (LinearLayout) findViewById(R.id.loadNumberLayout);
        loadTimeLayout = (LinearLayout) findViewById(R.id.loadTimeLayout);
        loadPhotoLayout = (TextView) findViewById(R.id.loadPhoto);
        unLoadLayout = (LinearLayout) findViewById(R.id.unLoadNumberLayout);
        unLoadTimeLayout = (LinearLayout) findViewById(R.id.unLoadTimeLyout);
        unLoadPhoto = (TextView) findViewById(R.id.unLoadPhoto);
        lossLayout = (LinearLayout) findViewById(R.id.lossLayout);

    }

    @Override
    public void getData() {
        // With no extras, nothing is filled in and every view keeps its layout default. With
        // extras but no "orders" entry, the next line dereferences null.
        bundle = this.getIntent().getExtras();
        if (bundle != null) {
            orders = (Orders) bundle.getSerializable("orders");
            orderPay = orders.getOrderPay();
            orderId = String.valueOf(orders.getOrderDetailInfos().getId());
            driverName.setText(orders.getDriverName());
            driverVehicle.setText(orders.getVehicleNumber());
            driverPhone.setText(orders.getDriverPhone());
            fromName.setText(orders.getOrderDetailInfos().getStartFromName());

            // The loading-weight row is hidden when the value is empty. Otherwise the raw string
            // is shown with a unit suffix.
            if (MyTextUtil.isNullOrEmpty(orders.getOrderDetailInfos().getLoadingNumber())) {
                loadLayout.setVisibility(View.GONE);
            } else {
                loadNumber.setText(orders.getOrderDetailInfos().getLoadingNumber() + "吨");
            }
            if (MyTextUtil.isNullOrEmpty(orders.getOrderDetailInfos().getUnloadingNumber())) {
                unLoadLayout.setVisibility(View.GONE);
            } else {
                unLoadNumber.setText(orders.getOrderDetailInfos().getUnloadingNumber() + "吨");
            }
            // Loss is computed only when both weights are present. Float.valueOf throws
            // NumberFormatException on non-numeric text.
            if (!(MyTextUtil.isNullOrEmpty(orders.getOrderDetailInfos().getLoadingNumber()) || MyTextUtil.isNullOrEmpty(orders.getOrderDetailInfos().getUnloadingNumber()))) {
                Float loadWeight = Float.valueOf(orders.getOrderDetailInfos().getLoadingNumber());
                Float unloadWeight = Float.valueOf(orders.getOrderDetailInfos().getUnloadingNumber());
                // Only a positive loss makes the row visible. When unloading is equal or heavier,
                // the row keeps whatever visibility the layout gives it.
                if (loadWeight > unloadWeight) {
                    lossLayout.setVisibility(View.VISIBLE);
                    float lossWeight = loadWeight - unloadWeight;
                    // Rounds to two decimals. For example, 30.5 - 30.27 is about 0.2299995 in
                    // float; times 100 is 22.99995, which rounds to 23, and dividing by 100 gives
                    // 0.23.
                    lossWeight = Math.round(lossWeight * 100) / (float) 100;
                    loss.setText(String.valueOf(lossWeight) + "吨");
                }
            }
            if (MyTextUtil.isNullOrEmpty(orders.getOrderDetailInfos().getLoadingTime())) {
                loadTimeLayout.setVisibility(View.GONE);
            } else {
                // Passes DateUtils the full date-time pattern constant and the raw loading time,
                // and shows the formatted string.
                loadTime.setText(DateUtils.DateToStringDay(DateUtils.FORMAT_yyyy_MM_dd_HH_mm_ss, orders.getOrderDetailInfos().getLoadingTime()));
            }
            // With no loading pictures, only the photo label is hidden. The grid gets no adapter.
            if (!MyTextUtil.isNullOrEmpty(orders.getOrderDetailInfos().getLoadingPic())) {
                setGridView(myGridView01, orders.getOrderDetailInfos().getLoadingPic());
            } else {
                loadPhotoLayout.setVisibility(View.GONE);
            }
            if (MyTextUtil.isNullOrEmpty(orders.getOrderDetailInfos().getSignTime())) {
                unLoadTimeLayout.setVisibility(View.GONE);
            } else {
                unLoadTime.setText(DateUtils.DateToStringDay(DateUtils.FORMAT_yyyy_MM_dd_HH_mm_ss, orders.getOrderDetailInfos().getSignTime()));
            }
            // Unloading photos, amount and payer name appear only when an OrderPay exists and the
            // payment code equals 5. In every other case the else branch hides them, along with
            // the unloading-weight row, even if it was filled above.
            if (!MyTextUtil.isNullOrEmpty(orderPay) && orders.getOrderDetailInfos().getPayment() == 5) {
                if (!MyTextUtil.isNullOrEmpty(orders.getOrderDetailInfos().getUnloadingPic())) {
                    setGridView(myGridView02, orders.getOrderDetailInfos().getUnloadingPic());
                } else {
                    unLoadPhoto.setVisibility(View.GONE);
                }
                // Each payment row is shown or hidden explicitly, so the result does not depend on
                // the layout's default visibility.
                if (MyTextUtil.isNullOrEmpty(orderPay.getMoney())) {
                    moneyLayout.setVisibility(View.GONE);
                } else {
                    money.setText(orderPay.getMoney());
                    moneyLayout.setVisibility(View.VISIBLE);
                }
                if (MyTextUtil.isNullOrEmpty(orderPay.getAdmin())) {
                    paymentNameLayout.setVisibility(View.GONE);
                } else {
                    paymentName.setText(orderPay.getAdmin());
                    paymentNameLayout.setVisibility(View.VISIBLE);
                }
            } else {
                unLoadLayout.setVisibility(View.GONE);
                moneyLayout.setVisibility(View.GONE);
                unLoadPhoto.setVisibility(View.GONE);
                paymentNameLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Takes a comma-separated list of image URLs and sets an adapter on the given grid. Lists
     * shorter than three get placeholder entries prepended, which pushes the real photos to the
     * end. For example, "a,b" becomes placeholder,a,b. Lists of three or more are left unchanged.
     */
    public void setGridView(GridView gridView, String data) {
        String no = "示例公司";
        String[] loadPhoto = data.split(",");
        // Pad with placeholder entries up to three items
        if (loadPhoto.length == 1) {
            data = no + "," + no + "," + data;
        } else if (loadPhoto.length == 2) {
            data = no + "," + data;
        }
        // The string is split again after padding, so the list reflects the placeholders too.
        String[] loadPhotos = data.split(",");
        // Arrays.asList returns a fixed-size list backed by the array, so the adapter cannot add
        // or remove items.
        List<String> myDatasList = Arrays.asList(loadPhotos);
        MyAdapter myAdapter = new MyAdapter(this, myDatasList, R.layout.accout_image_item) {
            @Override
            public void convert(ViewHolder holder, String item) {
                // A placeholder cell gets a plain color resource and no click handler. A real
                // entry is loaded from its URL and opens the full-size viewer when tapped.
                if (item.equals("示例公司")) {
                    holder.setImageResource(R.id.imageView, R.color.item_is_not_clicked);
                } else {
                    holder.setImageByUrl(R.id.imageView, item);
                    holder.setOnClickListener(R.id.imageView, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.setClass(ReceiveHistoryDetailsActivity.this, ImageViewBigActivity.class);
                            // The viewer activity receives the tapped image's URL under the key
                            // "url".
                            bundle.putString("url", item);
                            intent.putExtras(bundle);
                            startActivity(intent);

                        }
                    });
                }
            }
        };
        gridView.setAdapter(myAdapter);
    }

    /**
     * Abstract so that each use, like the anonymous class in setGridView, supplies convert.
     * getView only forwards to CommonAdapter.
     */
    private abstract class MyAdapter extends CommonAdapter<String> {
        public MyAdapter(Context context, List list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }
    }

    /**
     * No retry action is defined for this screen.
     */
    @Override
    public void retry() {

    }

    @Override
    public void showContent() {

    }


    @Override
    public View getReplaceView() {
        // Returns null rather than supplying a view.
        return null;
    }
}
