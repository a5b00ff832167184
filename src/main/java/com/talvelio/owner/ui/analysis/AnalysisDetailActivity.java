/*
 * Shows the orders for one goods record passed in through the launching intent: a header with
 * sender, type, customer and date, plus a paged list of orders fetched from the send-order list
 * endpoint. initEventAndData sets the toolbar, then findViews wires the views and refresh
 * listeners, and then getData reads the extras and requests page 1. Pull-to-refresh and load-more
 * share the page field and connectToService, which replaces or extends the orders list and
 * switches between the empty and real views. The inner adapter draws each order row, opens a
 * detail screen on tap, and rewrites the header total from the row count it last reported.
 */
package com.talvelio.owner.ui.analysis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.lyb.LybGood;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.mvp.mybase.MyBaseActivity;
import com.talvelio.owner.ui.lingdan.LingDanDetailActivity;
import com.talvelio.owner.ui.sendgoods.OrderDetailActivity;
import com.talvelio.owner.utils.GsonBeanFactory;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.talvelio.owner.views.RefreshListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnalysisDetailActivity extends MyBaseActivity implements View.OnClickListener, RefreshListView.IXListViewListener {

    TextView tvTitle;
    ImageView ivBack;
    TextView tvRight;
    /**
     * Holds every order loaded so far. The adapter is given this same list object, so appending
     * here and then notifying the adapter shows the new rows.
     */
    private List<LybOrder> orders;
    private Context mContext;

    private TextView company, category, customer, time, total;
    private ListView analysis_detail_list;
    /**
     * Sender label from the intent; the literal "N/A" makes the header fall back to the goods send
     * address.
     */
    private String left;
    private String companyName;
    private LybGood analysis;
    /**
     * Page number of the last request: set to 1 by refresh, getData and retry, and raised by
     * load-more.
     */
    private int page;
    private AnalysisDetailAdapter analysisAdapter;
    private SmartRefreshLayout refreshLayout;
    private int NUMBER = 0;//统计运单条数


    @Override
    //初始化（标题，监听）
    protected void initEventAndData() {
        setToolBar(tvTitle, "经营分析", ivBack);
        // findViews must run before getData, because getData writes into the header views and its
        // reply builds an adapter for the list view.
        findViews();
        getData();
    }

    //查找控件
    public void findViews() {
        mContext = this;
        analysis_detail_list = (ListView) findViewById(R.id.analysis_detail_list);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // After a 500 ms delay this reloads from page 1. finishRefresh runs as soon as
                // connectToService returns, and setNoMoreData(false) lets load-more fire again.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        connectToService(page);
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);//恢复上拉状态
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
                        // Pre-increment: page is raised by one first, and the request uses the
                        // new page value.
                        connectToService(++page);
                        refreshLayout.finishLoadMore();
                    }
                }, 500);
            }
        });
        company = (TextView) findViewById(R.id.analysis_detail_company);
        total = (TextView) findViewById(R.id.analysis_detail_total); //共计
        category = (TextView) findViewById(R.id.analysis_detail_category);//品类
        customer = (TextView) findViewById(R.id.analysis_detail_customer);
        time = (TextView) findViewById(R.id.analysis_detail_time); //时间
    }

    //获取数据
    public void getData() {
        // Expects extras holding a serializable LybGood under "analysis" plus "left" and
        // "companyName" strings; a missing bundle, or a null left at the equals call, throws a
        // NullPointerException.
        analysis = (LybGood) getIntent().getExtras().getSerializable("analysis");
        left = getIntent().getExtras().getString("left");
        companyName = getIntent().getExtras().getString("companyName");
        page = 1;
        // analysis must be read before this call, since connectToService sends its id as goodsId.
        connectToService(page);
        if (left.equals("N/A")) {
            company.setText(analysis.getSendAddress());
        } else {
            company.setText(left);
        }
        category.setText(analysis.getType());
        customer.setText(companyName);
        time.setText(analysis.getCreated());//日期

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_analysis_detail;
    }

    @Override
    public void onRefresh() {
    }

    //获取数据
    private void connectToService(final int mPage) {
        Map<String, String> map = new HashMap<>();
        // Asks for one page of non-cancelled orders for this goods id, with isAppState sent as 1.
        map.put("goodsId", String.valueOf(analysis.getId()));
        map.put("page", String.valueOf(mPage));
        //是否已取消运单，0未取消 1已取消
        map.put("isCancel", "0");
        map.put("isAppState", "1");
        Xutils.GetAndHeader(LybUrl.URL_ORDER_LIST_SEND, LybUrl.header(), map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                super.onSuccess(data);
                try {
                    // A code of 0 means success, and the rows sit in data.records; any other code
                    // shows the server's msg text instead.
                    int code = data.getInt("code");
                    if (code == 0) {
                        JSONArray successJSONArray = data.getJSONObject("data").getJSONArray("records");

                        List<LybOrder> list = GsonBeanFactory.getBeanList(successJSONArray.toString(), LybOrder.class);
                        // Page 1 replaces orders and builds a new adapter. Later pages append to
                        // orders and notify the existing adapter, so they rely on an earlier
                        // non-empty first page.
                        if (mPage == 1) {
                            // An empty first page still installs a fresh adapter over an empty
                            // list, so rows from an earlier load disappear.
                            if (list.size() == 0) {
                                page = mPage;
                                orders = new ArrayList<>();
                                refreshList(orders);
                            } else {
                                orders = new ArrayList<>();
                                orders.addAll(list);
                                refreshList(orders);
                                analysisAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (list.size() == 0) {
                                // An empty later page sets page back to the page just requested.
                                // For example, after onLoadMore sends page 3 and raises page to 4,
                                // page returns to 3.
                                page = mPage;
                                if (page > 1) {
                                    ToastUtils.showToast("没有更多数据了...");
                                }
                            } else {
                                orders.addAll(list);
                                analysisAdapter.notifyDataSetChanged();
                            }
                        }
                        // The empty or real view follows the whole orders list, not only the page
                        // just received.
                        if (orders == null || orders.size() == 0) {
                            showEmptyView();
                        } else {
                            showRealView();
                        }
                    } else {
                        ToastUtils.showToast(data.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON, such as a missing data or records key, shows the
                    // json_exception message and leaves the list unchanged.
                    ToastUtils.showToast(R.string.json_exception);

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Clears the loading state before handing the error to the base callback.
                stopLoadingStatus();
                super.onError(ex, isOnCallback);
            }
        });

    }

    private void refreshList(List list) {
        // The new adapter wraps the given list object itself, so later addAll calls on orders
        // reach it.
        analysisAdapter = new AnalysisDetailAdapter(mContext, list);
        analysis_detail_list.setAdapter(analysisAdapter);
    }

    @Override
    public void onLoadMore() {
        // Post-increment: the request uses the current page, and page is raised only afterwards.
        connectToService(page++);
    }

    @Override
    public View getReplaceView() {
        // Hands the base class the list view as the view to replace.
        return analysis_detail_list;
    }

    @Override
    public void retry() {
        // Starts over from page 1, like a pull-to-refresh but without the delay.
        page = 1;
        connectToService(page);
    }

    /**
     * 构建ListView适配器
     */

    public class AnalysisDetailAdapter extends BaseAdapter {
        /**
         * The same list object that was passed in, usually orders itself.
         */
        private List mData;
        private Context context;

        public AnalysisDetailAdapter(Context context, List list) {
            this.context = context;
            this.mData = list;
        }

        public void setData(List list) {
            this.mData = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (mData != null) {
                // Stores the size in NUMBER, which getView then writes into the header total.
                NUMBER = mData.size();
                return mData.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int i) {
            if (mData != null) {
                return mData.get(i);
            } else {
                // With no list this returns the boxed integer 0 rather than an order.
                return 0;
            }
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each call inflates a new row; the recycled view argument is not used.
            View itemView = layoutInflater.inflate(R.layout.analsys_detail_item, viewGroup, false);

            final LybOrder item = (LybOrder) mData.get(position);
            setText(itemView, R.id.analysis_item_name, item.getDriverName());
            // A null plate number or an empty state gets placeholder text instead.
            if (item.getVehicle() == null) {
                setText(itemView, R.id.analysis_item_category, "车牌号未设置");
            } else {
                setText(itemView, R.id.analysis_item_category, item.getVehicle());
            }
            if (MyTextUtil.isNullOrEmpty(item.getState())) {
                setText(itemView, R.id.analysis_item_status, "状态未知");
            } else {
                // Nonempty state text is shown through the item's own getStateStr, not through the
                // activity's helper.
                setText(itemView, R.id.analysis_item_status, item.getStateStr());
            }

            // Appending to "" turns the loading number into a string, and the time field shows the
            // driver phone.
            setText(itemView, R.id.analysis_item_number, item.getLoadingNumber() + "");
            setText(itemView, R.id.analysis_item_time, item.getDriverPhone());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // The three types ling_dan, ji_zhuang_xiang and sao_mao_qiang_dao open
                    // LingDanDetailActivity with the order under the extra key
                    // LingDanDetailActivity. Any other type opens OrderDetailActivity with the
                    // order under "order".
                    if (analysis.getType().equals(getString(R.string.ling_dan))) {
                        intent.putExtra("LingDanDetailActivity", item);
                        intent.setClass(mContext, LingDanDetailActivity.class);
                    } else if (analysis.getType().equals(getString(R.string.ji_zhuang_xiang))) {
                        intent.putExtra("LingDanDetailActivity", item);
                        intent.setClass(mContext, LingDanDetailActivity.class);
                    } else if (analysis.getType().equals(getString(R.string.sao_mao_qiang_dao))) {
                        intent.putExtra("LingDanDetailActivity", item);
                        intent.setClass(mContext, LingDanDetailActivity.class);
                    } else {
                        Bundle bundle = new Bundle();
                        intent.setClass(mContext, OrderDetailActivity.class);
                        bundle.putSerializable("order", item);
                        intent.putExtras(bundle);
                    }
                    startActivity(intent);
                }
            });
            // Rewritten each time a row is drawn, from NUMBER and the goods loaded weight; for
            // example, 3 orders and a loaded value of 12 give "共计： 3辆    12吨".
            total.setText("共计： " + NUMBER + "辆    " + analysis.getLoaded() + "吨");
            return itemView;

        }

        private void setText(View itemView, int id, String text) {
            ((TextView) itemView.findViewById(id)).setText(text);
        }

    }

    private String getStateStr(int state) {
        String str = "";
        // Maps a numeric state to a label: 3, 4 and 5 each get their own text, and any other
        // value, for example 7, falls to the default "状态未知". Listing the default first does not
        // change which case matches.
        switch (state) {
            default:
                str += "状态未知";
                break;
            case 3:
                str += "装货中";
                break;
            case 4:
                str += "运货中";
                break;
            case 5:
                str += "送达";
                break;
        }
        return str;
    }

}
