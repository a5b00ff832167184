/*
 * Shows a paged, searchable, sortable list of orders for the goods passed in the hosting
 * activity's intent. initEventAndData reads that goods message, wires pull-to-refresh and
 * load-more, attaches the adapter over the shared orderList and fires the first request. getOrder
 * builds the query from page, search text and receivingTime and hands it to the presenter, whose
 * result arrives in onSuccessGetOrder. Each action that changes the query resets page to 1 first,
 * so the callback replaces the list instead of appending to it. Row buttons open driver location,
 * order detail, a phone call or evaluation, and eveComOrder remembers which order went to
 * evaluation.
 */
package com.talvelio.owner.ui.auto;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.BangFangMsg;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.dialog.DialogUtils;
import com.talvelio.owner.mvp.mybase.BaseFragment;
import com.talvelio.owner.mvp.myview.AutoCompleteView;
import com.talvelio.owner.mvp.presenter.AutoCompletePresenter;
import com.talvelio.owner.ui.ownermsgdriver.EvaluationOrderActivity;
import com.talvelio.owner.utils.DensityUtil;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.adapter.BaseAdapter;
import com.talvelio.owner.utils.adapter.BaseHolder;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.views.MyPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wildma.idcardcamera.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AutoCompleteFragment extends BaseFragment<AutoCompletePresenter> implements AutoCompleteView, View.OnClickListener {
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.btn_search)
    Button btnSearch;
    @Bind(R.id.rl_order)
    RecyclerView rlOrder;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.ll_pai_xu)
    LinearLayout llPaiXu;
    @Bind(R.id.tv_pai_xu)
    TextView tvPaiXu;
    /**
     * Built in initPopupWindow, which runs from a post after setup, so it is null until that
     * runnable has executed.
     */
    private MyPopupWindow popupWindow;

    WeakReference<MyAdapter> wrAdapter;
    /**
     * Holds the strong reference to the adapter; wrAdapter is only used to hand the new instance
     * over.
     */
    MyAdapter adapter;
    private MyPopupWindow.LayoutGravity layoutGravity;

    public static final int ARRIVING = 10;

    /**
     * One-based page number sent as "page"; onSuccessGetOrder treats page 1 as "replace the list"
     * and any higher page as "append".
     */
    int page = 1;
    /**
     * The same list instance is given to MyAdapter, so changing it and calling
     * notifyDataSetChanged is how the rows update.
     */
    List<LybOrder> orderList = new ArrayList<>();
    /**
     * Read from the activity intent in initEventAndData; getOrder and MyAdapter.convert both
     * dereference it, so it must be set before either runs.
     */
    BangFangMsg msg;

    private int receivingTime = 1;//排序方式，请求时作为 claimTime 传递

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auto_complete;
    }

    public static AutoCompleteFragment newInstance() {
        return new AutoCompleteFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reacts to plain strings posted by other screens. The two pay-related strings reload page 1;
     * the evaluation and complaint strings set both flags of eveComOrder to 2 and redraw the rows
     * locally without a new request. Those two branches do nothing while no order has been sent to
     * evaluation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(String str) {
        if (str.equals("AutoToPayFragment")) {
            page = 1;
            getOrder();
        }
        if (str.equals("ToPayFragment")) {
            page = 1;
            getOrder();
        }
        if (str.equals("EvaluationOrderActivity")) {
            if (eveComOrder != null) {
                eveComOrder.setIsComplaint(2);
                eveComOrder.setIsEvaluation(2);
                adapter.notifyDataSetChanged();
            }
        }

        if (str.equals("ComplaintActivity")) {
            if (eveComOrder != null) {
                eveComOrder.setIsComplaint(2);
                eveComOrder.setIsEvaluation(2);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initEventAndData() {
        // The activity must supply the goods message under this key; the next line dereferences it
        // straight away.
        msg = (BangFangMsg) getActivity().getIntent().getSerializableExtra("SendGoodsActivity");
        if (msg.getGoods().getGoodsTypeName().equals("单车")) {
            tvPaiXu.setText("认领时间");
        } else {
            tvPaiXu.setText("认领时间");
        }
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Waits 2000 ms before reloading. The etSearch check returns early once the bound
                // views are gone, for example after onDestroyView unbinds them. finishRefresh runs
                // as soon as the request is dispatched rather than when its result arrives, and
                // setNoMoreData(false) lets load-more fire again.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (etSearch == null) {
                            return;
                        }
                        page = 1;
                        getOrder();
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    }
                }, 2000);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (etSearch == null) {
                            return;
                        }
                        // Advances the page before asking, so onSuccessGetOrder appends. For
                        // example, with pages 1 and 2 loaded, load-more asks for page 3; if it
                        // comes back empty a toast is shown and page stays 3, so the next
                        // load-more asks for 4.
                        page += 1;
                        getOrder();
                        refreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        wrAdapter = new WeakReference<>(new MyAdapter(orderList));
        adapter = wrAdapter.get();
        rlOrder.setLayoutManager(layoutManager);
        rlOrder.setAdapter(adapter);
        // The loading state started here is ended by stopLoadingStatus in onSuccessGetOrder.
        startLoadingStatus("加载中...");
        page = 1;
        getOrder();
        // Deferred through the anchor view's message queue, so the popup is built after the
        // current setup pass finishes.
        llPaiXu.post(new Runnable() {
            @Override
            public void run() {
                initPopupWindow();
            }
        });
    }

    /**
     * States are a fixed list, keyWords is the trimmed search text (empty when nothing is typed),
     * claimTime carries the current sort choice and pickType the goods type; the presenter reports
     * back through onSuccessGetOrder.
     */
    private void getOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("states", "10,3,14");
        map.put("page", String.valueOf(page));
        map.put("goodsId", String.valueOf(msg.getGoods().getId()));
        map.put("keyWords", etSearch.getText().toString().trim());
        map.put("claimTime", "" + receivingTime);
        map.put("pickType", String.valueOf(msg.getGoods().getGoodsType()));
        presenter.getOrder(map);
    }

    /**
     * The popup spans the screen width and is 160 dp tall. Each of its four options colours itself
     * #FF7A03, resets the other three to color222222, stores its sort value, resets to page 1,
     * shows loading and reloads: tv_fort gives 2, tv_back gives 1 (the starting value),
     * tv_unload_fort gives 4 and tv_unload_back gives 3.
     */
    private void initPopupWindow() {
        popupWindow = new MyPopupWindow(getContext()
                , R.layout.pw_order_paixu
                , ScreenUtils.getScreenWidth(getContext())
                , DensityUtil.dip2px(getContext(), 160)) {
            @Override
            protected void initView() {
                View contentView = getContentView();
                TextView tvFort = (TextView) contentView.findViewById(R.id.tv_fort);
                TextView tvBack = (TextView) contentView.findViewById(R.id.tv_back);
                TextView tvUnloadFort = (TextView) contentView.findViewById(R.id.tv_unload_fort);
                TextView tvUnloadBack = (TextView) contentView.findViewById(R.id.tv_unload_back);
                tvFort.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvFort.setTextColor(Color.parseColor("#FF7A03"));
                        tvBack.setTextColor(getResources().getColor(R.color.color222222));
                        tvUnloadFort.setTextColor(getResources().getColor(R.color.color222222));
                        tvUnloadBack.setTextColor(getResources().getColor(R.color.color222222));
                        mInstance.dismiss();
                        receivingTime = 2;
                        page = 1;
                        startLoadingStatus();
                        getOrder();
                    }
                });
                tvBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvBack.setTextColor(Color.parseColor("#FF7A03"));
                        tvFort.setTextColor(getResources().getColor(R.color.color222222));
                        tvUnloadFort.setTextColor(getResources().getColor(R.color.color222222));
                        tvUnloadBack.setTextColor(getResources().getColor(R.color.color222222));
                        mInstance.dismiss();
                        receivingTime = 1;
                        page = 1;
                        startLoadingStatus();
                        getOrder();
                    }
                });
                tvUnloadFort.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvUnloadFort.setTextColor(Color.parseColor("#FF7A03"));
                        tvFort.setTextColor(getResources().getColor(R.color.color222222));
                        tvBack.setTextColor(getResources().getColor(R.color.color222222));
                        tvUnloadBack.setTextColor(getResources().getColor(R.color.color222222));
                        receivingTime = 4;
                        page = 1;
                        startLoadingStatus();
                        getOrder();
                        mInstance.dismiss();
                    }
                });
                tvUnloadBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvUnloadBack.setTextColor(Color.parseColor("#FF7A03"));
                        tvFort.setTextColor(getResources().getColor(R.color.color222222));
                        tvBack.setTextColor(getResources().getColor(R.color.color222222));
                        tvUnloadFort.setTextColor(getResources().getColor(R.color.color222222));
                        receivingTime = 3;
                        page = 1;
                        startLoadingStatus();
                        getOrder();
                        mInstance.dismiss();
                    }
                });

            }

            @Override
            protected void initEvent() {

            }
        };
        // Passed to showBashOfAnchor when the sort bar is tapped.
        layoutGravity = new MyPopupWindow.LayoutGravity(129);
    }

    @Override
    protected AutoCompletePresenter createPresenter() {
        return new AutoCompletePresenter(this);
    }

    /**
     * An empty page 1 clears the list and leads to the empty view. An empty later page keeps the
     * list and only shows a toast. A non-empty page 1 replaces the list, while a non-empty later
     * page is appended; for example, 10 rows plus 5 from page 2 gives 15. The adapter is then
     * refreshed, the real or empty view is chosen from the list size, and loading stops.
     */
    @Override
    public void onSuccessGetOrder(List<LybOrder> list) {
        if (list.size() == 0) {
            if (page == 1) {
                orderList.clear();
            }
            if (page > 1) {
                ToastUtils.showToast("没有更多数据了...");
            }
        } else {
            if (page == 1) {
                orderList.clear();
            }
            orderList.addAll(list);
        }
        adapter.notifyDataSetChanged();
        if (orderList != null && orderList.size() != 0) {
            showRealView();
        } else {
            showEmptyView();
        }
        stopLoadingStatus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds the annotated view fields to the inflated layout; onDestroyView undoes this with
        // ButterKnife.unbind.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Search reloads page 1 with whatever text is currently typed; the sort bar opens the popup
     * anchored under itself.
     */
    @OnClick({R.id.btn_search, R.id.ll_pai_xu})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                page = 1;
                getOrder();
                break;
            case R.id.ll_pai_xu:
                popupWindow.showBashOfAnchor(llPaiXu, layoutGravity, 0, 0);
                break;

        }
    }

    @Override
    public View getReplaceView() {
        // The list view is what the base class is given as its replace view.
        return rlOrder;
    }

    @Override
    public void retry() {
        // Retrying always restarts from page 1 with the current search text and sort.
        page = 1;
        getOrder();
    }

    /**
     * Inner class so convert can read msg and set eveComOrder on the fragment.
     */
    class MyAdapter extends BaseAdapter<LybOrder> {
        public MyAdapter(List<LybOrder> list) {
            super(R.layout.item_order_state, list);
        }

        @Override
        protected void convert(BaseHolder holder, final LybOrder item) {
            super.convert(holder, item);
            holder.setText(R.id.tv_load_address, item.getFromAddress());
            holder.setText(R.id.tv_unload_address, item.getTargetAddress());
            if (item == null) {
                return;
            }
            // When the goods type name equals the literal checked here, the row shows the pick
            // time; otherwise it shows the created time.
            if (msg.getGoods().getGoodsTypeName().equals("单车")) {
                holder.setText(R.id.tv_time, "认领时间：" + item.getPickTime());
            } else {
                holder.setText(R.id.tv_time, "认领时间：" + item.getCreated());
            }
            holder.setText(R.id.tv_end_time, "送达时间：" + item.getSignTime());
            holder.setText(R.id.tv_order_no, "订单号：" + item.getOrderNo());
            // The driver name is added only when it is non-null, followed by a space and either
            // the plate or the fallback text, so a row with no driver name starts with a space.
            StringBuilder builder = new StringBuilder();
            if (item.getDriverName() != null) {
                builder.append(item.getDriverName());
            }
            if (MyTextUtil.isNullOrEmpty(item.getVehicle())) {
                builder.append(" 车牌号未设置");
            } else {
                builder.append(" " + item.getVehicle());
            }
            holder.setText(R.id.tv_car_num_and_driver_name, builder.toString());
            //判断是不是整车零车
            if (AutoOrderActivity.ISSINGGETYOE) {
                holder.setViewVisibility(R.id.tv_load, View.GONE);
            } else {
                holder.setViewVisibility(R.id.tv_load, View.VISIBLE);
                holder.setText(R.id.tv_load, "载货量：" + item.getUnloadingNumber() + "吨");
            }
            //管理订单
            holder.setViewVisibility(R.id.tv_manage_order, View.GONE);
            //查看司机位置
            holder.setOnClick(R.id.tv_look_location, new DriverLocationClickListener(AutoCompleteFragment.this, item));
            //联系司机
            if (!MyTextUtil.isNullOrEmpty(item.getDriverPhone())) {
                holder.setOnClick(R.id.iv_call_driver, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtils.callPhone(getActivity(), item.getDriverPhone());
                    }
                });
            } else {
                // A no-op listener is set when there is no phone number, so a recycled row does
                // not keep a previous order's call action.
                holder.setOnClick(R.id.iv_call_driver, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
            //订单详情
            holder.setOnClick(R.id.ll_parent, new OrderDetailClickListener(AutoCompleteFragment.this, item));
            //去评价
            if (item.isShowPingJia()) {
                holder.setViewVisibility(R.id.tv_evaluation, View.VISIBLE);
            } else {
                holder.setViewVisibility(R.id.tv_evaluation, View.GONE);
            }
            // Records the tapped order in eveComOrder before opening the evaluation screen, so the
            // EventBus callback can mark that same object once evaluation reports back.
            holder.setOnClick(R.id.tv_evaluation, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("EvaluationOrderActivity", item);
                    eveComOrder = item;
                    intent.setClass(AutoCompleteFragment.this.mContext, EvaluationOrderActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * The last order sent to evaluation; null until an evaluation button is tapped.
     */
    private LybOrder eveComOrder;
}
