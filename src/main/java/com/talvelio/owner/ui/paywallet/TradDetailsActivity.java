/*
 * Shows the wallet's trade records as a paged list. initEventAndData sets up the toolbar, finds
 * the views, hooks pull-to-refresh and load-more to setRequest, and then fetches page 1. Each
 * request asks for 20 rows for the current user. On a refresh, onSuccess replaces the list and
 * binds a new TransAdapter; on a load-more, it appends to the bound list and notifies the adapter.
 * It then switches between the empty view and the real view. The page field is shared by every
 * caller of setRequest and is the page actually sent.
 */
package com.talvelio.owner.ui.paywallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.talvelio.owner.R;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.lyb.LybTrade;
import com.talvelio.owner.mvp.mybase.MyBaseActivity;
import com.talvelio.owner.utils.DateUtils;
import com.talvelio.owner.utils.GsonBeanFactory;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.log.Rlog;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.talvelio.owner.views.RefreshListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 钱包交易明细
 */

public class TradDetailsActivity extends MyBaseActivity implements
        RefreshListView.IXListViewListener, View.OnClickListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.iv_back)
    ImageView ivBack;

    /**
     * These two values only pick the branch taken in onSuccess; they are never sent to the server.
     */
    private static final int REQUEST_LOAD_MORE = 100;
    private static final int REQUEST_REFRESH = 1101;

    private ListView lv;
    private SmartRefreshLayout refreshLayout;

    /**
     * Starts empty and is the same list object the adapter holds, so load-more appends show up
     * after notifyDataSetChanged, while a refresh swaps it for the newly parsed page.
     */
    private List<LybTrade> list = new ArrayList<>();
    private List<LybTrade> listMore;

    private String total;

    /**
     * The page number setRequest sends; it is reset to 1 by refresh, getData and retry, and
     * advanced by load-more.
     */
    private int page;

    private TransAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_transaction_details_ativity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initEventAndData() {
        setToolBar(tvTitle, "交易记录", ivBack);
        setWhiteTopBar();
        findViews();
        getData();
    }

    public void findViews() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh);
        lv = (ListView) findViewById(R.id.kabi_list);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // After the 500 ms delay, finishRefresh runs right after the request is sent, so
                // the indicator closes without waiting for the response, and setNoMoreData(false)
                // turns load-more back on.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        setRequest(page, REQUEST_REFRESH);

                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    }
                }, 500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // page++ passes the old page as pageNum but increments the field first, so
                        // starting from page 1 this sends page 2 with a pageNum of 1.
                        setRequest(page++, REQUEST_LOAD_MORE);
                        refreshLayout.finishLoadMore();

                    }
                }, 500);
            }
        });
    }

    public void getData() {
        startLoadingStatus("正在获取交易明细...");
        page = 1;
        setRequest(page, REQUEST_REFRESH);
    }


    private void setRequest(final int pageNum, final int type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("limit", "20");
        map.put("userId", UserAccount.getInstance().getUserId());
        // The field page is sent, not pageNum; pageNum only decides the toast and the rollback
        // when a load-more page comes back empty.
        map.put("page", String.valueOf(page));
        Xutils.GetAndHeader(LybUrl.URL_TRADE_LIST, LybUrl.header(), map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                // Stopping the loading status before parsing clears it even when code is non-zero
                // or the JSON is malformed.
                stopLoadData();
                try {
                    if (result.getInt("code") == 0) {
                        JSONObject data = result.getJSONObject("data");
                        total = data.getString("total");
                        listMore = GsonBeanFactory.
                                getBeanList(data.getJSONArray("list").toString(), LybTrade.class);
                        if (type == REQUEST_LOAD_MORE) {// 上拉操作
                            // An empty load-more page rolls page back to pageNum, so the next
                            // load-more asks for the same page again. For example, from page 2 an
                            // empty page 3 shows the toast and resets page to 2, while an empty
                            // page 2 after page 1 shows no toast.
                            if (listMore.size() == 0) {
                                if (pageNum > 1) {
                                    ToastUtils.showToast("没有更多数据了...");
                                }
                                page = pageNum;
                            } else {
                                list.addAll(listMore);
                                mAdapter.notifyDataSetChanged();//显示
                            }
                        } else {// 刷新操作
                            // Replaces the list reference, so a new adapter has to be bound. An
                            // empty page binds it too and falls through to the empty
                            // view.
                            list = listMore;
                            Rlog.d(listMore);

                            if (list != null) {
                                reFleshListView();
                            }
                        }
                        // This check runs after both branches, so a load-more keeps the real view
                        // as long as earlier rows are still in the list.
                        if (list == null || list.size() == 0) {
                            showEmptyView();
                        } else {
                            showRealView();
                        }
                    } else {
                        // Any non-zero code shows the server's msg and leaves the list as it was.
                        ToastUtils.showToast(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showToast(R.string.json_exception);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Without this call the loading status would stay up after a failed request.
                stopLoadData();
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * These RefreshListView callbacks do the same as the SmartRefreshLayout handlers, but without
     * the delay.
     */
    @Override
    public void onRefresh() {
        page = 1;
        setRequest(page, REQUEST_REFRESH);

    }


    @Override
    public void onLoadMore() {
        setRequest(page++, REQUEST_LOAD_MORE);
    }

    private void reFleshListView() {

        // mAdapter stays null until the first refresh result binds it here, and the load-more
        // branch relies on it through notifyDataSetChanged.
        mAdapter = new TransAdapter(this,
                list);
        lv.setAdapter(mAdapter);


    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void stopLoadData() {
        // Returns early when MyTextUtil reports lv as null or empty, which leaves the loading
        // status running.
        if (MyTextUtil.isNullOrEmpty(lv)) {
            return;
        }
        // 停止刷新
        stopLoadingStatus();

        DateUtils.DateToStringDay(DateUtils.FORMAT_yyyy_MM_dd_HH_mm_ss, new Date());

    }

    @Override
    public View getReplaceView() {
        return lv;
    }

    @Override
    public void retry() {
        // Retry starts again from page 1 as a refresh, so it rebinds the adapter.
        page = 1;
        setRequest(page, REQUEST_REFRESH);
    }

}
