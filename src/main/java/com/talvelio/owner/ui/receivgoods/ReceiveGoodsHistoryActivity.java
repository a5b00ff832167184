/*
 * Lists the current user's finished orders page by page in a pull-to-refresh list, and opens a
 * call dialog or a detail screen for each row. getData requests page mpage from the
 * finished-orders endpoint for the user's phone, sending a signature built from the parameters and
 * a timestamp. onRefresh resets mpage to 1 and onLoadMore increments it before calling getData. A
 * page-1 response replaces allList and rebuilds the adapter through refreshListView, while later
 * pages are appended and the existing adapter is notified. The network callbacks step mpage back
 * when a page fails or comes back empty.
 */
package com.talvelio.owner.ui.receivgoods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.talvelio.owner.R;
import com.talvelio.owner.app.KamoInterface;
import com.talvelio.owner.beans.Orders;
import com.talvelio.owner.ui.newbase.BaseActivity;
import com.talvelio.owner.utils.Constant;
import com.talvelio.owner.utils.DateUtils;
import com.talvelio.owner.utils.GsonBeanFactory;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.adapter.CommonAdapter;
import com.talvelio.owner.utils.adapter.ViewHolder;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.talvelio.owner.views.DailControlCenterDialog;
import com.talvelio.owner.views.RefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveGoodsHistoryActivity extends BaseActivity implements RefreshListView.IXListViewListener {
    /**
     * One-based index of the most recently requested page; it is changed before a request and
     * rolled back when that request fails or returns no rows.
     */
    private int mpage = 1;
    private RefreshListView listView;
    /**
     * Rows from every loaded page; the adapter is constructed with this same list.
     */
    private List<Orders> allList = new ArrayList<>();
    private MyAdapter myAdapter;
    /**
     * Shown in place of the list when refreshListView finds no rows.
     */
    private RelativeLayout dataNullShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_receiv_record);
    }

    @Override
    public void findViews() {
        dataNullShow = (RelativeLayout) findViewById(R.id.data_null_show);
        listView = (RefreshListView) findViewById(R.id.ListView);
        // Both pull directions are enabled; the list calls back into onRefresh and onLoadMore
        // below.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void getData() {

        Map<String, String> map = new HashMap<>();
        // The page number is the only parameter, and the signature below is computed over this
        // map.
        map.put("page",String.valueOf(mpage));
        String nowTime = Constant.getNowTime();
        // The same timestamp is stored in Constant.NOWTIME and passed to the signer, so the shared
        // value and the signature refer to one moment.
        Constant.NOWTIME = nowTime;
        // The signed map is passed as the header argument and the plain map as the parameters.
        Map sign = Constant.getMd5SignMap(map, nowTime);

        // The user's phone number is appended as a path segment, so UserAccount must already hold
        // a user when this runs.
        String url = KamoInterface.URL_ORDER_GETFINISHEDORDER+"/"+UserAccount.getInstance().getUser().getPhone();
        // Both callbacks stop this loading state and both list spinners before anything else.
        startLoadingStatus("加载数据中...", true);

        Xutils.GetAndHeader(url , sign , map, new MyCallBack<JSONObject>() {



            @Override

            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                stopLoadingStatus();
                listView.stopLoadMore();
                listView.stopRefresh();
                try {
                    if (object.getInt("code") == 0) {
                        // Rows are read from object.orders; a missing key throws JSONException,
                        // which shows the parse-error toast.
                        JSONArray jsonArray = object.getJSONObject("object").getJSONArray("orders");

                        List<Orders> ordersList = GsonBeanFactory.getBeanList(jsonArray.toString(), Orders.class);
                        // An empty or missing page steps mpage back and leaves allList and the
                        // adapter untouched; after a load-more from 2 to 3, mpage returns to 2, so
                        // the next load-more asks for page 3 again.
                        if (ordersList == null || ordersList.size() == 0) {
                            mpage--;
                            return;
                        }
                        // Page 1 replaces the list contents; later pages are appended, so allList
                        // grows across pages.
                        if (mpage == 1) {
                            allList.clear();
                        }
                        allList.addAll(ordersList);
                        // Page 1, or any page arriving before an adapter exists, builds a new
                        // adapter. Later pages reuse it.
                        if (mpage == 1 || myAdapter == null) {
                            refreshListView();
                        } else {
                            myAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A nonzero code toasts the server's msg and leaves the list unchanged.
                        ToastUtils.showToast(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showToast(R.string.json_exception);
                    e.printStackTrace();

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                stopLoadingStatus();
                listView.stopLoadMore();
                listView.stopRefresh();
                // A failed load-more rolls mpage back so the same page is asked for next time; a
                // failed page 1 keeps mpage at 1.
                if (mpage > 1) {
                    mpage--;
                }
                super.onError(ex, isOnCallback);
            }
        });

    }

    /**
     * Toggles between the list and the empty view, stamps the refresh time, and installs a new
     * adapter over allList.
     */
    public void refreshListView() {
        if (allList == null || allList.size() == 0) {
            listView.setVisibility(View.GONE);
            dataNullShow.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            dataNullShow.setVisibility(View.GONE);
        }
        // Time of day only, such as 14:05:09, shown as the last refresh time.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        Date date = new Date(System.currentTimeMillis());
        listView.setRefreshTime(format.format(date));
        // Built as an anonymous subclass so convert can reach the activity for the call dialog and
        // the detail Intent.
        myAdapter = new MyAdapter(this, allList, R.layout.receiv_records_item) {

            @Override
            public void convert(ViewHolder helper, final Orders orders) {

                helper.setText(R.id.name, orders.getDriverName());
                helper.setText(R.id.vehicleNumber, orders.getVehicleNumber());
                // Weights get a 吨 suffix; a loading number of 30 shows 装货：30吨.
                helper.setText(R.id.loadNumber, "装货：" + orders.getOrderDetailInfos().getLoadingNumber() + "吨");
                helper.setText(R.id.unLoadNumber, "卸货：" + orders.getOrderDetailInfos().getUnloadingNumber() + "吨");
                helper.setText(R.id.money, "运费：" + orders.getOrdersDetailInfo().getMoney());

                // A payment value of 5 shows the receiver's name line and any other value hides
                // it; both branches set the visibility, so a reused row view never keeps the
                // previous row's state.
                if (orders.getOrderDetailInfos().getPayment() == 5) {
                    helper.setViewVisibility(R.id.goodsPayment, View.VISIBLE);
                    helper.setText(R.id.goodsPayment, "收货人：" + orders.getOrderDetailInfos().getTargetName());
                } else {
                    helper.setViewVisibility(R.id.goodsPayment, View.GONE);
                }
                // A null or empty sign time shows a fixed unknown-time text; otherwise DateUtils
                // formats it as year-month-day.
                if (MyTextUtil.isNullOrEmpty(orders.getOrderDetailInfos().getSignTime())) {
                    helper.setText(R.id.time, "收货时间：未知");
                } else {
                    helper.setText(R.id.time, "收货时间：" + DateUtils.DateToStringDay(DateUtils.FORMAT_yyyy_MM_dd, orders.getOrderDetailInfos().getSignTime()));
                }
                helper.setOnClick(R.id.phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //打电话
                        new DailControlCenterDialog(ReceiveGoodsHistoryActivity.this, "呼叫", orders.getDriverPhone(), "取消",
                                "呼叫").show();
                    }
                });
                // Tapping the row passes the whole Orders object as a Serializable under orders to
                // ReceiveHistoryDetailsActivity.
                helper.setOnClick(R.id.linearLayout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orders", orders);
                        intent.putExtras(bundle);
                        intent.setClass(ReceiveGoodsHistoryActivity.this, ReceiveHistoryDetailsActivity.class);
                        startActivity(intent);
                    }
                });
            }
        };
        listView.setAdapter(myAdapter);


    }

    /**
     * Abstract so that each instance supplies convert; getView only defers to CommonAdapter.
     */
    public abstract class MyAdapter extends CommonAdapter<Orders> {


        public MyAdapter(Context context, List<Orders> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page one, and its results replace allList.
        mpage = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; the success and error handlers undo this when the page
        // is empty or the request fails.
        mpage++;
        getData();
    }


    /**
     * These three overrides do nothing on this screen; the list's own refresh and load-more
     * gestures drive reloading.
     */
    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {

    }

    @Override
    public void showContent() {

    }
}
