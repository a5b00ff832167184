/*
 * Shows a points total and a paged list of Rewards entries loaded from KamoInterface.URL_TRADE.
 * Each request posts user_id and page. On code 0, the response's total goes into kabi_point, the
 * rewards array is parsed with Gson, page advances, and new rows are appended to trades before
 * refreshList redraws. refreshList builds a TradeAdapter for a new list instance and afterwards
 * only notifies it while that same instance comes back. Pull-up loading is on and pull-refresh is
 * off, so paging is driven by onLoadMore.
 */
package com.talvelio.owner.ui.mywallet;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.app.KamoInterface;
import com.talvelio.owner.beans.Rewards;
import com.talvelio.owner.ui.newbase.BaseActivity;
import com.talvelio.owner.utils.GsonBeanFactory;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.adapter.CommonAdapter;
import com.talvelio.owner.utils.adapter.ViewHolder;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.talvelio.owner.views.RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyIntegralActivity extends BaseActivity implements RefreshListView.IXListViewListener {
    /**
     * Next page to request, starting at 1. The success handler increments it after every code-0
     * response, including one with no rewards.
     */
    int page = 1;
    TradeAdapter tradeAdapter;
    /**
     * Set by convert to the row being bound. It is shared by all rows, so it only holds the last
     * bound item.
     */
    Rewards trade;
    /**
     * trades accumulates every loaded page, while new_trade holds only the latest page.
     */
    List<Rewards> trades, new_trade;
    RefreshListView kabi_list;
    LinearLayout GoneLayout;
    TextView kabi_point;
    private TextView title;
    /**
     * The list instance the current adapter was built on, compared by reference in refreshList.
     */
    private List<Rewards> shownTrades;
    int total = 0;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_kabi);
    }

    @Override
    public void findViews() {
        kabi_list = (RefreshListView) findViewById(R.id.kabi_list);
        kabi_list.setPullLoadEnable(true);
        kabi_list.setPullRefreshEnable(false);
        kabi_list.setXListViewListener(this);
        GoneLayout = (LinearLayout) findViewById(R.id.mykabi_activity_linearLayout);
        kabi_point = (TextView) findViewById(R.id.kabi_point);
        new_trade = new ArrayList<>();
        initActionBar();
    }

    private void initActionBar() {
        title = (TextView) findViewById(R.id.tv_title);
        title.setText("我的积分");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void getData() {
        getData(page);
    }

    /**
     * The page parameter shadows the field, which is why the success handler increments
     * MyIntegralActivity.this.page.
     */
    private void getData(final int page) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", UserAccount.getInstance().getUserId());
        params.put("page", String.valueOf(page));
        Xutils.Post(KamoInterface.URL_TRADE, params, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                // The indicators stop before parsing, so they close even when the code is non-zero
                // or the JSON is malformed.
                stopLoading();
                try {
                    int code = result.getInt("code");
                    if (code == 0) {
                        JSONObject object = result.getJSONObject("object");
                        total = object.getInt("total");

                        kabi_point.setText("" + total);
                        new_trade = GsonBeanFactory.getBeanList(object.getJSONArray("rewards").toString(), Rewards.class);
                        // Page advances before the empty check, so an empty response still moves
                        // on to the next page.
                        MyIntegralActivity.this.page++;
                        if (new_trade != null && new_trade.size() > 0) {
                            GoneLayout.setVisibility(View.GONE);
                            // The first non-empty page becomes trades itself, and later pages are
                            // added into that same list, keeping its reference stable for
                            // refreshList. For example, pages of 10 and 4 rewards leave 14 in
                            // trades.
                            if (trades == null) {
                                trades = new_trade;
                            } else {
                                trades.addAll(new_trade);
                            }
                        } else {
                            // Any empty page gets this toast, the first page included.
                            ToastUtils.showToast("没有更多数据了...");
                        }
                        // Runs for empty pages too, so the list redraws either way.
                        refreshList(trades);
                    } else {
                        // A non-zero code shows the server's msg text and leaves page unchanged.
                        ToastUtils.showToast(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showToast(R.string.json_exception);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                stopLoading();
                // Only the indicators are reset. page and trades stay as they were, so the next
                // pull-up requests the same page again.
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * The adapter is built once per list and notified when that list grows.
     */
    private void refreshList(List<Rewards> trades) {
        // The check compares references, not contents: the same instance means rows were appended,
        // so notifying is enough. A different instance, or no adapter yet, goes on to build a new
        // adapter.
        if (tradeAdapter != null && shownTrades == trades) {
            tradeAdapter.notifyDataSetChanged();
            return;
        }
        shownTrades = trades;
        // Each build replaces the list view's adapter with an anonymous TradeAdapter that supplies
        // convert.
        tradeAdapter = new TradeAdapter(this, trades, R.layout.trade_item) {
            @Override
            public void convert(ViewHolder helper, Object item) {
                trade = (Rewards) item;
                helper.setText(R.id.trade_item_desc, trade.getLeftUp());
                helper.setText(R.id.trade_item_time, trade.getCreatedString());
                helper.setText(R.id.trade_item_point, trade.getRight());
                // Type ADD (1) colors the amount orange and other types blue. A null type leaves
                // the current color.
                if (trade.getType() != null) {
                    if (Rewards.ADD == trade.getType()) {
                        helper.setTextColor(R.id.trade_item_point, Color.parseColor("#FF6633"));

                    } else {
                        helper.setTextColor(R.id.trade_item_point, Color.parseColor("#2484e8"));
                    }
                }
            }
        };
        kabi_list.setAdapter(tradeAdapter);
    }

    @Override
    public void showContent() {

    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void onRefresh() {
        // Restarts paging from page 1.
        page = 1;
        getData(page);
    }

    @Override
    public void onLoadMore() {
        // Requests whatever page the last successful response left in page.
        getData(page);
    }

    private void stopLoading() {
        stopLoadingStatus();
        // The list calls run only when MyTextUtil.isNullOrEmpty reports kabi_list as present.
        if (!MyTextUtil.isNullOrEmpty(kabi_list)) {
            kabi_list.stopLoadMore();
            kabi_list.stopRefresh();
        }
    }

    @Override
    public void retry() {

    }

    /**
     * Abstract so that each instance supplies convert for its row layout. getView just defers to
     * CommonAdapter.
     */
    public abstract class TradeAdapter extends CommonAdapter {

        public TradeAdapter(Context context, List list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }
    }
}
