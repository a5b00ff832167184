/*
 * Shows a paged list of the current user's goods records, worded as receive records when the
 * launching intent's "type" extra is "2" and as send records otherwise. initEventAndData wires
 * pull-to-refresh and load-more, sets up the RecyclerView with MyAdapter over allList, and loads
 * page one. getData fetches the page held in mpage, replaces or appends rows in allList, removes
 * BangFang and DanChe goods, and switches between the empty and real views. mpage is shared by
 * refresh, load-more, the EventBus handler and retry, and is stepped back when a page comes back
 * empty or a later page fails. Tapping a row opens goods detail; its detail button opens an order
 * screen chosen by the item's type.
 */
package com.talvelio.owner.ui.sendgoods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelio.eenum.GoodsUnitEnum;
import com.talvelio.owner.R;
import com.talvelio.owner.R.id;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.lyb.LybGood;
import com.talvelio.owner.mvp.mybase.MyBaseActivity;
import com.talvelio.owner.ui.goods.GoodsDetailActivity;
import com.talvelio.owner.ui.lingdan.OrderStateListActivity;
import com.talvelio.owner.utils.GsonBeanFactory;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.adapter.BaseAdapter;
import com.talvelio.owner.utils.adapter.BaseHolder;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.talvelio.strategy.goodstype.GoodsTypeEnum;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:发货记录
 */
public class SendGoodsHistoryActivity extends MyBaseActivity {


    TextView title;


    RelativeLayout actionbar;
    ImageButton imagebutton;
    ImageView ivBack;
    TextView tvShowMsg;
    RecyclerView rlOrderHistory;
    SmartRefreshLayout smartRefresh;

    /**
     * 1-based page number sent as the "page" query value; refresh, retry and the EventBus handler
     * reset it to 1, and load-more raises it.
     */
    private int mpage = 1;
    /**
     * Rows shown by the adapter; handed to MyAdapter once in initEventAndData, then cleared or
     * appended to in place, with each change followed by notifyDataSetChanged.
     */
    private List<LybGood> allList = new ArrayList<>();

    private SendGoodsHistoryActivity.MyAdapter adapter;


    /**
     * The intent's "type" extra, read in initEventAndData; "2" picks the receive-record wording,
     * while null or any other value picks the send-record wording, and it is passed on to
     * GoodsDetailActivity.
     */
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBlueTopBar();
    }

    /**
     * Runs on the main thread for each posted String; only "SendGoodsActivity" triggers a reload,
     * and since it restarts from page one the list is replaced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(String str) {
        if (str.equals("SendGoodsActivity")) {
            mpage = 1;
            getData();
        }
    }

    @Override
    protected void initEventAndData() {
        type = getIntent().getStringExtra("type");
        title = (TextView) findViewById(id.title);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The reload starts after 700 ms; finishRefresh runs right after the request is
                // sent rather than when its response arrives, and setNoMoreData(false) reopens
                // load-more after a refresh.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mpage = 1;
                        getData();
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    }
                }, 700);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Advances to the next page before fetching; if that page comes back empty
                        // or fails, getData steps mpage back.
                        mpage++;
                        getData();
                        refreshLayout.finishLoadMore();
                    }
                }, 700);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter receives allList, so getData updates rows by changing this list and
        // notifying the adapter.
        adapter = new SendGoodsHistoryActivity.MyAdapter(allList);
        rlOrderHistory.setLayoutManager(linearLayoutManager);
        rlOrderHistory.setAdapter(adapter);
        findViewById(id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             finish();
            }
        });


        if (type != null && type.equals("2")) {
            title.setText("收货记录");
        } else {
            title.setText("发货记录");
        }

        mpage = 1;
        getData();
    }

    /**
     * Requests page mpage for the current user and merges it into allList; the call is
     * asynchronous, so its results appear only in the callbacks below.
     */
    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + mpage);
        map.put("userId", UserAccount.getInstance().getUserId());
        if (type != null && type.equals("2")) {
            tvShowMsg.setText("正在加载收货记录...");
        } else {
            tvShowMsg.setText("正在加载发货记录...");
        }

        startLoadingStatus("");
        Xutils.GetAndHeader("https://freight-server.example/web/v1/goods/detail/list", LybUrl.header(), map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);


                stopLoadingStatus();
                try {
                    // A code of 0 marks success, with the records in data.records parsed by
                    // GsonBeanFactory into LybGood objects; any other code shows the server's msg
                    // in tvShowMsg and in a toast.
                    if (response.getInt("code") == 0) {
                        String recordsJson = response.getJSONObject("data").getJSONArray("records").toString();
                        List<LybGood> orderList = GsonBeanFactory.getBeanList(recordsJson, LybGood.class);
                        if (orderList.size() == 0 || orderList == null) {
                            // An empty first page clears the old rows so a refresh that finds
                            // nothing no longer shows stale data.
                            if (mpage == 1) {
                                allList.clear();
                                adapter.notifyDataSetChanged();
                            }
                            // Stepping back makes the next load-more ask for the same page again;
                            // for example, an empty page 3 leaves mpage at 2 and shows the
                            // no-more-data toast, while an empty page 2 leaves 1 and shows no
                            // toast.
                            mpage--;
                            showEmptyView();
                            if (mpage > 1) {
                                ToastUtils.showToast("没有更多数据了...");
                            }
                        } else {
                            // Page one replaces the list, so a refresh drops rows from earlier
                            // pages; later pages are appended.
                            if (mpage == 1) {
                                allList.clear();
                                allList.addAll(orderList);
                            } else {
                                allList.addAll(orderList);
                            }
                            // drop goods of type BangFang and DanChe from the list
                            for (int i = 0; i < allList.size(); i++) {
                                LybGood order = allList.get(i);
                                // -8 means no removal; any matching check sets it to i, so each
                                // pass removes at most one row. The loop scans all of allList, so
                                // rows from earlier pages are checked again.
                                int removeIndex = -8;
                                if (order.getGoodsType() == GoodsTypeEnum.BangFang.getValue() && order.getFinishToPayNumber() == 0 && order.getFinishNumber() == 0) {
                                    removeIndex = i;
                                }
                                if (order.getGoodsType() == GoodsTypeEnum.BangFang.getValue()) {
                                    removeIndex = i;
                                }
                                if (order.getGoodsType() == GoodsTypeEnum.DanChe.getValue()) {
                                    removeIndex = i;
                                }
                                if (removeIndex >= 0) {
                                    allList.remove(removeIndex);
                                    // After a removal the next element shifts into index i, so i
                                    // is stepped back to test it; in [A, BangFang, C], removing
                                    // index 1 moves C there and the next pass checks index 1
                                    // again.
                                    i--;
                                }
                            }
                            adapter.notifyDataSetChanged();
                            if (allList == null || allList.size() == 0) {
                                showEmptyView();
                            } else {
                                showRealView();
                            }
                        }
                        // Runs after both branches and re-checks the filtered list, so a page
                        // whose rows were all removed ends on the empty view.
                        refreshListView(allList);
                    } else {
                        tvShowMsg.setText(response.getString("msg"));
                        ToastUtils.showToast(response.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A missing or mistyped field in the response lands here, showing the
                    // json_exception text and leaving the list unchanged.
                    tvShowMsg.setText(R.string.json_exception);
                    ToastUtils.showToast(R.string.json_exception);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                stopLoadingStatus();
                // A failed later page is given back so the next load-more requests it again;
                // failing on page 3 leaves mpage at 2, and page one stays at 1.
                if (mpage > 1) {
                    mpage--;
                }
                if (!MyTextUtil.isNullOrEmpty(tvShowMsg)) {
                    tvShowMsg.setText(R.string.json_exception);
                }
            }
        });
    }

    /**
     * Picks the real view when data has at least one row, and the empty view for null or an empty
     * list.
     */
    public void refreshListView(List<LybGood> data) {
        if (data != null && data.size() != 0) {
            showRealView();
        } else {
            showEmptyView();
        }
    }


    @Override
    public View getReplaceView() {
        return rlOrderHistory;
    }

    /**
     * Restarts from page one, like a pull-to-refresh but without the 700 ms delay.
     */
    @Override
    public void retry() {
        mpage = 1;
        getData();
    }


    /**
     * Binds one LybGood to each item_send_history row; every listener captures its own row's item,
     * so taps act on that record.
     */
    public class MyAdapter extends BaseAdapter<LybGood> {
        public MyAdapter(List<LybGood> data) {
            super(R.layout.item_send_history, data);
        }

        @Override
        protected void convert(final BaseHolder holder, final LybGood item) {
            super.convert(holder, item);
            holder.setViewVisibility(id.singGoodsLayout, View.GONE);
            holder.setViewVisibility(id.ShowKaMoPay, View.GONE);
            holder.setText(id.tv_orders_item_arrive_city, item.getReceiveDetails());
            holder.setText(id.tv_orders_item_company, item.getSendDetails());
            holder.setText(id.end_item_company, item.getReceiveDetails());
            // This per-ton text is overwritten in every branch below: the R.string.ling_dan,
            // ji_zhuang_xiang and sao_mao_qiang_dao types use per-trip pricing, and the rest use
            // the unit name GoodsUnitEnum gives for getGoodsUnit. For example, finish number 3 and
            // price 50 on one of those three types gives "<type>    3车    50元/趟".
            holder.setText(id.tv_orders_item_good_category_and_number, item.getType() + "    " + item.getFinishNumber() + "车    " + item.getPrice() + "元/吨");
            if (item.getType().equals(getString(R.string.ling_dan))){
                holder.setText(id.tv_orders_item_good_category_and_number, item.getType() + "    " + item.getFinishNumber() + "车    " + item.getPrice() + "元/趟");
            }else if(item.getType().equals(getString(R.string.ji_zhuang_xiang))){
                holder.setText(id.tv_orders_item_good_category_and_number, item.getType() + "    " + item.getFinishNumber() + "车    " + item.getPrice() + "元/趟");
            }else if(item.getType().equals(getString(R.string.sao_mao_qiang_dao))){
                holder.setText(id.tv_orders_item_good_category_and_number, item.getType() + "    " + item.getFinishNumber() + "车    " + item.getPrice() + "元/趟");
            }else {
                String goodsUnit = GoodsUnitEnum.getUnitName(item.getGoodsUnit());
                holder.setText(id.tv_orders_item_good_category_and_number, item.getType() + "    " + item.getFinishNumber() + "车    " + item.getPrice() + "元/" + goodsUnit);
            }
            holder.setViewVisibility(id.tv_orders_item_surplus, View.GONE);
            holder.setViewVisibility(id.ll_orders_item_car_detail, View.GONE);
            holder.setViewVisibility(id.ll_orders_item_surplus, View.VISIBLE);
            // States 5 and 4 get bracketed cancelled and completed labels; any other state sets
            // the label to empty, so a reused holder does not keep an earlier row's label.
            if (item.getState() == 5) {
                holder.setText(id.tv_orders_item_order_detail, "【已取消】");
            } else if (item.getState() == 4) {
                holder.setText(id.tv_orders_item_order_detail, "【已完成】");
            } else {
                holder.setText(id.tv_orders_item_order_detail, "");
            }
            holder.setViewVisibility(id.imageView_b, View.VISIBLE);
            holder.setText(id.ll_orders_item_surplus, "已送达" + item.getFinishNumber() + "辆");
            holder.setText(id.tv_orders_item_name, "No." + item.getGoodNo());
            holder.setText(id.tv_orders_item_send_city, item.getFromCity());
            holder.setText(id.tv_orders_item_send_time, "建单时间：" + item.getCreated());
            // The detail button sends the item as the Serializable "order" extra; the same three
            // types go to OrderStateListActivity, and all others to OrderStatusActivity.
            holder.setOnClick(id.tv_order_detail, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("order", item);
                    intent.putExtras(bundle);
                    if (item.getType().equals(getString(R.string.ling_dan))) {
                        intent.setClass(SendGoodsHistoryActivity.this, OrderStateListActivity.class);
                        startActivity(intent);
                    } else if (item.getType().equals(getString(R.string.ji_zhuang_xiang))) {
                        intent.setClass(SendGoodsHistoryActivity.this, OrderStateListActivity.class);
                        startActivity(intent);
                    } else if (item.getType().equals(getString(R.string.sao_mao_qiang_dao))) {
                        intent.setClass(SendGoodsHistoryActivity.this, OrderStateListActivity.class);
                        startActivity(intent);
                    } else {
                        intent.setClass(SendGoodsHistoryActivity.this, OrderStatusActivity.class);
                        startActivity(intent);
                    }

                }
            });
            // Tapping the row opens GoodsDetailActivity with the item and this screen's type,
            // which is null when the launching intent had no "type" extra.
            holder.setOnClick(id.item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("order", item);
                    bundle.putString("type", type);
                    intent.putExtras(bundle);
                    intent.setClass(SendGoodsHistoryActivity.this, GoodsDetailActivity.class);
                    startActivity(intent);
                }
            });

        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_the_delivery_record;
    }
}
