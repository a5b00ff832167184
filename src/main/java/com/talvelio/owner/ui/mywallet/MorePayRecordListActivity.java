/*
 * Shows a paged, pull-to-refresh list of MorePayRecord entries fetched through
 * MorePayRecordListPresenter. Each load sends the 1-based page number as a string to getPayRecord,
 * and the result comes back through onSuccessGetPayRecord. That method replaces payRecordList on
 * page 1 and appends to it on later pages. The adapter wraps that same list, so new rows appear
 * after notifyDataSetChanged. Pull-down, retry and the AutoToPayFragment event reset page to 1,
 * while pull-up increments it before requesting. Tapping a row opens PayMoreFailActivity with the
 * record attached.
 */
package com.talvelio.owner.ui.mywallet;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.MorePayRecord;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.MorePayRecordListView;
import com.talvelio.owner.mvp.presenter.MorePayRecordListPresenter;
import com.talvelio.owner.ui.paymoneydriver.PayMoreFailActivity;
import com.talvelio.owner.utils.DateUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MorePayRecordListActivity extends BaseMvpActivity<MorePayRecordListPresenter> implements MorePayRecordListView {
    public static final String TAG = MorePayRecordListActivity.class.getName();
    /**
     * The list the adapter was built on. It is only cleared and added to, never replaced, so the
     * adapter keeps seeing its contents.
     */
    List<MorePayRecord> payRecordList;
    ImageView ivBack;
    TextView tvTitle;
    RelativeLayout rlTool;
    RecyclerView rlMorePay;
    SmartRefreshLayout smartRefresh;
    MyAdapter adapter;
    /**
     * 1-based page number of the latest request. onSuccessGetPayRecord reads it to choose between
     * replacing and appending.
     */
    int page;

    @Override
    public View getReplaceView() {
        return smartRefresh;
    }

    @Override
    public void retry() {
        // Resetting to page 1 makes the next result replace the list instead of appending to it.
        page = 1;
        getData();
    }

    @Override
    protected void initEventAndData() {
        setToolBar(tvTitle, "批量结算记录", ivBack);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The reload starts 500 ms after the pull. finishRefresh runs right after the
                // request is sent, so the indicator closes before the result arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        getData();
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);//恢复上拉状态
                    }
                }, 500);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page advances before the request, so the result falls into the
                        // append branch of onSuccessGetPayRecord. For example, after page 1, a
                        // pull-up requests page 2.
                        page += 1;
                        getData();
                        refreshLayout.finishLoadMore();
                    }
                }, 500);
            }
        });
        // The list must exist before the adapter, which keeps this instance as its data.
        payRecordList = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rlMorePay.setLayoutManager(linearLayoutManager);
        adapter = new MyAdapter(payRecordList);
        adapter.setHasStableIds(true);
        rlMorePay.setAdapter(adapter);
        // The loading status shown here is closed by stopLoadingStatus in onSuccessGetPayRecord.
        startLoadingStatus("加载数据中");
        page = 1;
        presenter.getPayRecord(page + "");
    }

    private void getData() {
        presenter.getPayRecord(page + "");
    }


    @Override
    protected MorePayRecordListPresenter createPresenter() {
        return new MorePayRecordListPresenter(this);
    }

    /**
     * Only the exact message AutoToPayFragment triggers a reload from page 1. Any other string
     * posted on the bus is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(String msg) {
        if (msg.equals("AutoToPayFragment")) {
            page = 1;
            presenter.getPayRecord(page + "");
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_more_pay_list;
    }

    @Override
    public void onSuccessGetPayRecord(List<MorePayRecord> list) {
        // Page 1 replaces the list, and an empty first page shows the empty view. Later pages
        // append, so 10 records on page 1 plus 10 on page 2 give 20 rows. An empty later page
        // leaves the rows unchanged.
        if (page == 1) {
            payRecordList.clear();
            payRecordList.addAll(list);
            if (list.size() == 0) {
                showEmptyView();
            }
        } else {
            payRecordList.addAll(list);
        }
        adapter.notifyDataSetChanged();
        stopLoadingStatus();
    }

    /**
     * Binds each record to an item_more_pay_record row, over the activity's payRecordList.
     */
    private class MyAdapter extends BaseQuickAdapter<MorePayRecord, BaseViewHolder> {
        public MyAdapter(List<MorePayRecord> data) {
            super(R.layout.item_more_pay_record, data);
        }

        /** The stable id the list asks for (setHasStableIds): the record's own id. */
        @Override
        public long getItemId(int position) {
            return getData().get(position).getId();
        }


        @Override
        public int getItemViewType(int position) {
            // Returning the position as the view type gives each row its own type, so RecyclerView
            // never reuses one position's holder for another.
            return position;
        }

        @Override
        protected void convert(BaseViewHolder helper, final MorePayRecord item) {
            // new Date reads created as epoch milliseconds, and the value is shown with both date
            // and time.
            helper.setText(R.id.tv_pay_time, DateUtils.DateToStringDay(DateUtils.FORMAT_yyyy_MM_dd_HH_mm_ss, new Date(item.getCreated())));
            helper.setText(R.id.tv_pay_success_num, item.getSuccNum() + "");
            helper.setText(R.id.tv_pay_success_money, item.getSuccTotal() + "");
            // The failed count is total items minus successes: 5 items with 3 successes shows 2.
            helper.setText(R.id.tv_pay_fail_num, (item.getTotalItem() - item.getSuccNum()) + "");
            // Status 1 gets the first label in color191B27. Any other value, 0 included, gets the
            // second label in colorf3af0a.
            if (item.getStatus() == 1) {
                helper.setText(R.id.tv_state, "支付成功");
                helper.setTextColor(R.id.tv_state, getResources().getColor(R.color.color191B27));
            } else {
                helper.setText(R.id.tv_state, "交易处理中");
                helper.setTextColor(R.id.tv_state, getResources().getColor(R.color.colorf3af0a));
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The whole record goes into the intent under TAG, the activity's class name,
                    // for PayMoreFailActivity to read back.
                    intent.putExtra(MorePayRecordListActivity.TAG, item);
                    intent.setClass(MorePayRecordListActivity.this, PayMoreFailActivity.class);
                    startActivity(intent);
                }
            });
        }
    }


    /**
     * The vertical layout manager for rlMorePay, created in initEventAndData.
     */
    LinearLayoutManager linearLayoutManager;
}
