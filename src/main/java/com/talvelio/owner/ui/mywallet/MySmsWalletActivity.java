/*
 * Shows a total and a paged list of MySms entries loaded from KamoInterface.URL_MYSMS. getData
 * posts user_id and page. On code 0, the total fills kabi_point, the sms array is parsed with Gson
 * into new_sms, page advances, and any new rows are appended to trades. refreshList then either
 * notifies the existing TradeAdapter, when given the same list instance, or builds a new one.
 * Pull-up loading is enabled and pull-refresh disabled, so onLoadMore drives paging.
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
import com.talvelio.owner.beans.MySms;
import com.talvelio.owner.ui.newbase.BaseActivity;
import com.talvelio.owner.utils.GsonBeanFactory;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.adapter.CommonAdapter;
import com.talvelio.owner.utils.adapter.ViewHolder;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.talvelio.owner.views.RefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MySmsWalletActivity extends BaseActivity implements RefreshListView.IXListViewListener {
    /**
     * Next page to request, starting at 1. It is incremented after every code-0 response, even an
     * empty one.
     */
    int page = 1;
    TradeAdapter tradeAdapter;
    /**
     * Written by convert for each bound row, so it only ever holds the last one.
     */
    MySms trade;
    /**
     * trades accumulates all loaded pages, while new_sms holds only the latest.
     */
    List<MySms> trades, new_sms;
    RefreshListView kabi_list;
    LinearLayout GoneLayout;
    TextView kabi_point;
    private TextView title;
    /**
     * Compared by reference in refreshList to tell an appended list from a new one.
     */
    private List<MySms> shownTrades;
    int total = 0;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_my_sms);
    }

    @Override
    public void findViews() {
        kabi_list = (RefreshListView) findViewById(R.id.kabi_list);
        kabi_list.setPullLoadEnable(true);
        kabi_list.setPullRefreshEnable(false);
        kabi_list.setXListViewListener(this);
        GoneLayout = (LinearLayout) findViewById(R.id.mykabi_activity_linearLayout);
        kabi_point = (TextView) findViewById(R.id.kabi_point);
        title = (TextView) findViewById(R.id.tv_title);
        title.setText("短信钱包");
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
     * The parameter shadows the field. The handler updates MySmsWalletActivity.this.page, while
     * the toast check reads the page that was requested.
     */
    private void getData(final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserAccount.getInstance().getUserId());
        params.put("page", String.valueOf(page));
        Xutils.Post(KamoInterface.URL_MYSMS, params, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                // The indicators stop first, so they close whether or not the body parses.
                stopLoading();
                try {
                    int code = result.getInt("code");
                    if (code == 0) {
                        JSONObject object = result.getJSONObject("object");
                        total = object.getInt("total");
                        kabi_point.setText("" + total);
                        new_sms = GsonBeanFactory.getBeanList(object.getJSONArray("sms").toString(), MySms.class);
                        // Advancing before the empty check means an empty page still moves page
                        // forward.
                        MySmsWalletActivity.this.page++;
                        if (new_sms != null && new_sms.size() > 0) {
                            GoneLayout.setVisibility(View.GONE);
                            // The first non-empty page becomes trades, and later pages go into
                            // that same instance, keeping refreshList on its notify path. Pages of
                            // 20 and 5 entries leave 25 rows.
                            if (trades == null) {
                                trades = new_sms;
                            } else {
                                trades.addAll(new_sms);
                            }
                        } else {
                            // Uses the requested page: an empty page 1 stays silent, while an
                            // empty page 2 or later shows the toast.
                            if (page > 1) {
                                ToastUtils.showToast("没有更多数据了...");
                            }
                        }
                        // Called for empty pages too. If no rows have arrived yet, trades is still
                        // null here.
                        refreshList(trades);
                    } else {
                        // A non-zero code shows the server's msg and leaves page and trades
                        // untouched.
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
                // Only the indicators are reset, so the next pull-up asks for the same page again.
                super.onError(ex, isOnCallback);
            }
        });
    }

    private void refreshList(List<MySms> trades) {
        // The adapter is built once per list and notified when that list grows.
        if (tradeAdapter != null && shownTrades == trades) {
            tradeAdapter.notifyDataSetChanged();
            return;
        }
        shownTrades = trades;
        // A new list instance gets a fresh adapter set on the list view. Its convert fills four
        // text fields from the MySms row.
        tradeAdapter = new TradeAdapter(this, trades, R.layout.my_sms_item) {
            @Override
            public void convert(ViewHolder helper, Object item) {
                trade = (MySms) item;
                helper.setText(R.id.trade_item_desc, trade.getMsg());
                helper.setText(R.id.trade_item_phone, trade.getPhone());
                helper.setText(R.id.trade_item_time, trade.getCreated());
                helper.setText(R.id.trade_item_point, trade.getRight());
                // Type ADD (1) colors the amount orange and other types blue. A null type leaves
                // the color unchanged.
                if (trade.getType() != null) {
                    if (MySms.ADD == trade.getType()) {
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
        // Restarts paging at page 1.
        page = 1;
        getData(page);
    }

    @Override
    public void onLoadMore() {
        // Requests the page left by the last successful response.
        getData(page);
    }

    private void stopLoading() {
        // Called from both callbacks, so the list's load-more and refresh states close after every
        // response.
        stopLoadingStatus();
        kabi_list.stopLoadMore();
        kabi_list.stopRefresh();
    }

    @Override
    public void retry() {

    }

    /**
     * Abstract so each instance supplies convert. getView defers to CommonAdapter unchanged.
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
