/*
 * Shows a paged list of drivers for the vehicle passed in the "Vehicle" extra and lets the user
 * bind one of them to it. Refresh, load-more and search all call the presenter with a page number
 * and keyword. The fields page and keyword are shared state that the refresh, load-more, search
 * and result paths all read and write. onSuccessDriverList either replaces or extends the shared
 * drivers list, depending on page, and the adapter renders it. A bind tap sends a parameter map to
 * the presenter; onBindSuccess then posts an EventBus string and closes the screen, and string
 * events arriving here can close or reload it.
 */
package com.talvelio.owner.ui.vehicle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.LybDriver;
import com.talvelio.owner.beans.lyb.VehicleAndDriver;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.DriverListView;
import com.talvelio.owner.mvp.presenter.DriverListPressenter;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.adapter.BaseAdapter;
import com.talvelio.owner.utils.adapter.BaseHolder;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.views.DailControlCenterDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 司机列表界面
 */

public class DriverListActivity extends BaseMvpActivity<DriverListPressenter> implements DriverListView {

    /**
     * Also used as an EventBus event string: receiving it makes EventBus() reload page 1 with no
     * keyword.
     */
    public static final String TAG = "DriverListActivity";

    EditText etSearchDriver;
    TextView tvSearchDriver;
    RecyclerView rcDriver;
    SmartRefreshLayout smartRefresh;
    TextView tvTitle;
    ImageView ivBack;
    TextView tvRight;
    private LinearLayoutManager linearLayoutManager;
    private MyAdapter adapter;
    /**
     * Backing list handed to the adapter once; it is cleared and refilled in place, so the adapter
     * always sees the same list object.
     */
    private List<LybDriver> drivers;
    VehicleAndDriver vehicle;
    Bundle bundle;
    /**
     * 1-based page of the latest request; onSuccessDriverList reads it to choose between replacing
     * and appending, so it must be set before the request it describes is sent.
     */
    private int page = 1;
    /**
     * Keyword of the list currently shown, sent again with every later page.
     */
    private String keyword = "";
    DailControlCenterDialog centerDialog;


    @Override
    protected int getLayout() {
        return R.layout.activity_driver_list;
    }

    /**
     * When the "Vehicle" extra is missing, the screen closes before any list or listener is set
     * up. Otherwise it wires the list, the refresh and load-more handlers, then shows loading and
     * requests page 1 unfiltered.
     */
    @Override
    protected void initEventAndData() {
        setWhiteTopBar();
        setToolBar(tvTitle, "司机列表", ivBack);
        tvRight.setText("添加司机");
        tvRight.setVisibility(View.VISIBLE);
        bundle = getIntent().getExtras();
        vehicle = (VehicleAndDriver) bundle.getSerializable("Vehicle");
        if (MyTextUtil.isNullOrEmpty(vehicle)) {
            ToastUtils.showToast("获取信息失败");
            finish();
            return;
        }
        drivers = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        wfAdapter = new WeakReference<>(new MyAdapter(drivers));
        adapter = wfAdapter.get();
        rcDriver.setLayoutManager(linearLayoutManager);
        ((DefaultItemAnimator) rcDriver.getItemAnimator()).setSupportsChangeAnimations(false);
        rcDriver.setAdapter(adapter);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The request is sent 2000 ms after the gesture, and the indicator closes right
                // after sending, not when the data arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting both page and keyword means a pull-to-refresh drops any active
                        // search filter.
                        page = 1;
                        keyword = "";
                        presenter.getDriverList("" + page,"");
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);//恢复上拉状态
                    }
                }, 2000);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page advances before the request and the stored keyword is reused,
                        // so further pages stay within the current search; after searching a
                        // keyword, one load-more asks for page 2 with that keyword.
                        page++;
                        presenter.getDriverList("" + page, keyword);
                        refreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        startLoadingStatus("", true);
        // The first load uses page 1, matching the initial value of page.
        presenter.getDriverList("1","");
    }

    /**
     * Handles string events on the main thread. The bind-success text closes the screen, TAG
     * clears the keyword and requests page 1 unfiltered, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(String event) {
        if(event.equals("绑定司机成功")){
            finish();
        }
        if (event.equals(TAG)) {
            keyword = "";
            presenter.getDriverList("1","");
         }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaves the default bus so no further events reach this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles the two clicks wired by the binder. Add-driver opens NewDriverActivity with the
     * vehicle under "AddVehicle". Search restarts from page 1 using the trimmed text.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("AddVehicle", vehicle);
                intent.putExtras(bundle);
                intent.setClass(DriverListActivity.this, NewDriverActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_search_driver://查询司机
                page = 1;
                // The keyword is stored before the request so later load-more pages keep the same
                // filter; an empty box sends the same unfiltered request as a refresh.
                keyword = etSearchDriver.getText().toString().trim();
                if(MyTextUtil.isNullOrEmpty(etSearchDriver.getText().toString().trim())){
                    presenter.getDriverList("" + page, "");
                }else{
                    presenter.getDriverList("" + page, etSearchDriver.getText().toString().trim());
                }
                break;
            default:
        }
    }

    /**
     * Page 1 replaces the list and any other page appends: page 1 with 10 drivers followed by page
     * 2 with 5 leaves 15 rows. notifyDataSetChanged redraws all rows because changes are not
     * tracked per item.
     */
    @Override
    public void onSuccessDriverList(List<LybDriver> driverList) {
        stopLoadingStatus();
            if (page == 1) {
                drivers.clear();
                drivers.addAll(driverList);
            }else{
                drivers.addAll(driverList);
            }
        adapter.notifyDataSetChanged();
    }

    /**
     * Posts "AddMyVehicleActivity" on the default bus for subscribers listening for that string,
     * then closes this screen.
     */
    @Override
    public void onBindSuccess() {
        stopLoadingStatus();
        ToastUtils.showToast("绑定司机成功");
        EventBus.getDefault().post("AddMyVehicleActivity");
        finish();
    }

    WeakReference<MyAdapter> wfAdapter;

    /**
     * An inner class, so its click handlers can start activities and reach the enclosing vehicle,
     * centerDialog and presenter.
     */
    private class MyAdapter extends BaseAdapter<LybDriver> {


        public MyAdapter(List<LybDriver> data) {
            super(R.layout.item_driver, data);
        }

        @Override
        protected void convert(BaseHolder holder, final LybDriver item) {
            super.convert(holder, item);
            holder.setText(R.id.tv_driver_name, item.getAuName());
            holder.setText(R.id.tv_phone, item.getPhone());
            holder.setOnClick(R.id.ll_parent, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Driver", item);
                    intent.putExtras(bundle);
                    intent.setClass(DriverListActivity.this, DriverDetailActivity.class);
                    startActivity(intent);
                }
            });
            holder.setOnClick(R.id.ib_call_driver, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap builds a new dialog and overwrites centerDialog with it.
                    centerDialog = new DailControlCenterDialog(DriverListActivity.this, "呼叫", item.getPhone(), "取消", "呼叫");
                    centerDialog.show();
                }
            });
            // Rows are recycled, so each branch sets both the style and the listener; a reused row
            // never keeps the other branch's look or handler. Working state 1 only shows a toast,
            // so a working driver can never be bound from here.
            if(item.getWorkingState() == 1){
                holder.getTextView(R.id.tv_bind_driver).setTextColor(getResources().getColor(R.color.color191B27));
                holder.getMyView(R.id.tv_bind_driver).setBackground(getResources().getDrawable(R.drawable.shape_ffd100));
                holder.setOnClick(R.id.tv_bind_driver, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showToast("司机正在工作中,不能进行操作");
                    }
                });
            }else {
                holder.getTextView(R.id.tv_bind_driver).setTextColor(getResources().getColor(R.color.colorBDC1CB));
                holder.getMyView(R.id.tv_bind_driver).setBackground(getResources().getDrawable(R.drawable.shape_bdc1cb_5dp_sing1));
                holder.setOnClick(R.id.tv_bind_driver, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The check comes before the loading indicator starts, so a rejected
                        // driver leaves the screen idle.
                        if(item.getState() != 3){//只有状态为3的司机可以绑定
                            ToastUtils.showToast("司机状态异常，无法绑定");
                            return;
                        }
                        Map<String,String> map = new HashMap<>();
                        startLoadingStatus("正在绑定司机中，请稍后");
                        if (vehicle.getDriver() == null){//选中的车辆是否绑定过司机，若没绑定过就是1，绑定就是2
                            map.put("type","1");
                        }else{
                            map.put("type","2");
                        }
                        // Ids are sent as strings: the vehicle id comes from the intent extra, the
                        // user id from the tapped row.
                        map.put("vehicleId",""+vehicle.getVehicle().getId());
                        map.put("userId",""+item.getId());
                        // A successful reply arrives in onBindSuccess, which stops the loading
                        // indicator started above.
                        presenter.bindDriver(map);
                    }
                });
            }
        }
    }


    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    protected DriverListPressenter createPresenter() {
        return new DriverListPressenter(this);
    }

    @Override
    public void showErr() {

    }

    @Override
    public void retry() {

    }

}
