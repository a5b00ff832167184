/*
 * Shows one state's orders for a goods record as a paged, searchable list. Every path ends in
 * getData: onCreate, pull-to-refresh, load-more, the search button, the search field action, the
 * IXListViewListener callbacks and an EventBus message. getData GETs one page filtered by state,
 * page, goodsId and an optional key. A refresh-type reply replaces the shared list, reports counts
 * through GetOrderNumberClick and builds a new adapter. A load-more reply appends to the same list
 * and notifies the adapter. The page field holds the next page to request, so most callers reset
 * it to 1 and then pass page++.
 */
package com.talvelio.owner.ui.receivgoods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.talvelio.owner.R;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.lyb.LybGood;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.ui.newbase.BaseFragment;
import com.talvelio.owner.ui.sendgoods.DriverLocationActivity;
import com.talvelio.owner.ui.sendgoods.OverOrderActivity;
import com.talvelio.owner.utils.Edit.EditTextUtils;
import com.talvelio.owner.utils.Edit.doJob;
import com.talvelio.owner.utils.GsonBeanFactory;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.adapter.CommonAdapter;
import com.talvelio.owner.utils.adapter.ViewHolder;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.talvelio.owner.views.DailControlCenterDialog;
import com.talvelio.owner.views.MyProgressBar;
import com.talvelio.owner.views.RefreshListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A list fragment for one order state, created through newInstance so the state argument is
 * present when onCreate runs.
 */
public class ReceiveStateFragment extends BaseFragment implements RefreshListView.IXListViewListener {
    ListView listView;
    /**
     * Backs the adapter. A refresh-type reply replaces its contents and a load-more reply appends
     * to it, so the adapter must keep this same instance.
     */
    List<LybOrder> list = new ArrayList<>();
    /**
     * Holds only the most recent non-empty load-more page, because each such reply clears it
     * first. The text watcher copies it back into list.
     */
    List<LybOrder> searchList = new ArrayList<>();
    private SmartRefreshLayout smartRefresh;
    /**
     * Both values serve as the loadType passed to getData. onRefresh (1) is also the first page
     * number.
     */
    private static final int onLoadMore = 0;
    private static final int onRefresh = 1;
    /**
     * The next page to request. Callers send page++, so after a request for page 1 it reads 2.
     */
    int page = 1;
    EditText edOrderSearch;
    /**
     * Read from the arguments. It filters the server query and picks the branch in the row switch.
     */
    int state;
    Button search;

    /**
     * Set straight on the instance rather than in the bundle, so a fragment the system recreates
     * from its arguments has it null. getData checks for null before using it.
     */
    GetOrderNumberClick numberClick;
    /**
     * Taken from the host activity's intent. getData reads its id for every request, so it must be
     * non-null before any fetch.
     */
    private LybGood goods;
    protected MyProgressBar myProgressBar;

    /**
     * Receives order counts taken from the first record of a refresh-type reply.
     */
    public interface GetOrderNumberClick {
        void getNumber(int DispatchNumber, int DeliveringNumber, int FinishNumber, int FinishToPayNumber);
    }

    /**
     * Puts state and goodsId in the arguments bundle and attaches the count callback directly to
     * the new instance.
     */
    public static Fragment newInstance(int state, String goodsId, GetOrderNumberClick numberCallback) {
        ReceiveStateFragment fragment = new ReceiveStateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        bundle.putString("goodsId", goodsId);
        fragment.numberClick = numberCallback;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The goods record comes from the activity's "orders" extra and not from this fragment's
        // arguments.
        goods = (LybGood) getActivity().getIntent().getSerializableExtra("orders");
        state = bundle.getInt("state");
        // Starts at page 1. The call below sends 1 and leaves page at 2.
        page = onRefresh;
        getData(page++, onRefresh, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.kamo_orders_cars_fragment, container, false);
        listView = inflate.findViewById(R.id.rlv_list);
        smartRefresh = inflate.findViewById(R.id.smart_refresh);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Waits 500 ms before reloading. The refresh indicator is closed right after
                // getData starts, not when its reply arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A pull-to-refresh always restarts from page 1, and leaves page at 2 for
                        // the next load-more, as onCreate does.
                        page = 1;
                        if (!MyTextUtil.isNullOrEmpty(edOrderSearch.getText().toString().trim())) {
                            getData(page++, onRefresh, edOrderSearch.getText().toString().trim());
                        } else {
                            getData(page++, onRefresh, null);
                        }
                        refreshLayout.finishRefresh();
                        // Re-enables load-more, which the layout may have switched off after a
                        // previous last page.
                        refreshLayout.setNoMoreData(false);

                    }
                }, 500);
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {//上拉加载
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Same 500 ms delay as refresh. page++ sends the current page and advances the
                // counter. For example, with page at 3 this asks for page 3 and leaves page at 4.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!MyTextUtil.isNullOrEmpty(edOrderSearch.getText().toString().trim())) {
                            getData(page++, onLoadMore, edOrderSearch.getText().toString().trim());
                        } else {
                            getData(page++, onLoadMore, null);
                        }
                        refreshLayout.finishLoadMore();
                    }
                }, 500);
            }
        });
        edOrderSearch = inflate.findViewById(R.id.ed_order);
        search = inflate.findViewById(R.id.buttonSearch);
        // A button press always fetches page 1, and the trimmed field text is the key. An empty
        // text is dropped from the query by getData, so it lists everything.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing onRefresh sends the results to the refresh branch of getData.
                page = 1;
                getData(page++, onRefresh, edOrderSearch.getText().toString().trim());
            }
        });
        // The fillBlank callback that EditTextUtils.setSearch invokes runs the same page-1 search
        // as the button.
        EditTextUtils.setSearch(edOrderSearch, new doJob() {
            @Override
            public void fillBlank() {
                page = 1;
                getData(page++, onRefresh, edOrderSearch.getText().toString().trim());
            }
        });
        return inflate;
    }

    /**
     * Filters locally rather than on the server. Any text change clears list. Only an empty
     * trimmed text refills it from searchList, so a non-empty text leaves the list empty until a
     * fetch fills it.
     */
    private void initEditTextListner() {
        TextWatcher editTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                list.clear();
                String tempName = s.toString().trim().toLowerCase();
                if (TextUtils.isEmpty(tempName)) {
                    list.addAll(searchList);
                }
                myAdapter.notifyDataSetChanged();
            }
        };

        edOrderSearch.addTextChangedListener(editTextWatcher);
        // Makes the field focusable by touch. The request and clear that follow leave it
        // unfocused.
        edOrderSearch.setFocusable(true);
        edOrderSearch.setFocusableInTouchMode(true);
        edOrderSearch.requestFocus();
        edOrderSearch.clearFocus();
    }

    /**
     * Null until the first refresh-type reply runs refreshListView. Load-more replies check for
     * null before notifying.
     */
    MyAdapter myAdapter;

    /**
     * mpage is sent as the page number. loadType equal to onLoadMore (0) takes the load-more branch,
     * and any other value takes the refresh branch. A null or empty key is left out of the query.
     */
    public void getData(final int mpage, final int loadType, String key) {
        // Builds the query from the state field, the page, the goods id and the key if present. It
        // then issues a GET with LybUrl headers, so the reply arrives later through the callback.
        Map<String, String> map = new HashMap<>();
        map.put("state", String.valueOf(state));
        map.put("page", String.valueOf(mpage));
        map.put("goodsId", String.valueOf(goods.getId()));
        if (!MyTextUtil.isNullOrEmpty(key)) {
            map.put("key", key);
        }
        Xutils.GetAndHeader(LybUrl.URL_ORDER_LIST, LybUrl.header(), map, new MyCallBack<JSONObject>() {

            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                // Dismisses the progress dialog before parsing, so the dialog closes even if the
                // reply fails or throws JSONException.
                stopLoadData();
                try {
                    // A code of 0 marks success. Any other code shows the server's msg text and
                    // leaves list untouched.
                    if (result.getInt("code") == 0) {
                        // Records sit under data.records. This local name hides the field, which
                        // is why the field is reached through ReceiveStateFragment.this.
                        List<LybOrder> list = GsonBeanFactory.getBeanList(result.getJSONObject("data").getJSONArray("records").toString(), LybOrder.class);
                        if (loadType == onLoadMore) {
                            if (list != null && list.size() != 0) {
                                searchList.clear();
                                searchList.addAll(list);
                                // Appends to the field the adapter already holds, so a notify is
                                // enough and the scroll position is kept.
                                ReceiveStateFragment.this.list.addAll(list);
                                if (myAdapter != null) {
                                    myAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // An empty page means the end. The toast tests page, which the
                                // caller already advanced past mpage.
                                if (page > 1) {
                                    ToastUtils.showToast("没有更多数据了");
                                }
                                // Winds the counter back to the page that came back empty. For
                                // example, a request for page 3 left page at 4, and this sets it
                                // to 3, so the next load-more asks for page 3 again.
                                page = mpage;
                            }
                        } else {
                            // Counts come only from the first record. An empty reply skips the
                            // callback, so earlier counts stay shown.
                            if (null != list && list.size() > 0 && ReceiveStateFragment.this.numberClick != null) {
                                ReceiveStateFragment.this.numberClick.getNumber(list.get(0).getDeliveringNumber(),
                                        list.get(0).getDeliveringNumber(),
                                        list.get(0).getFinishNumber(),
                                        list.get(0).getFinishToPayNumber());
                            }
                            // this.list is the field that backs the adapter. The local list above
                            // shadows it. These lines replace the field's contents.
                            ReceiveStateFragment.this.list.clear();
                            ReceiveStateFragment.this.list.addAll(list);
                            // Builds a fresh adapter over list on every refresh-type reply. This
                            // needs listView, which onCreateView sets.
                            refreshListView();
                        }
                    } else {
                        // Shows the server message and changes nothing else.
                        ToastUtils.showToast(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A malformed reply shows a string resource, and list keeps its old contents.
                    ToastUtils.showToast(R.string.json_exception);
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Closes the progress dialog on network failure too, before the base callback
                // handles the error.
                stopLoadData();
                super.onError(throwable, b);
            }
        });
    }

    /**
     * Creates an anonymous MyAdapter whose convert fills one row per LybOrder, then attaches it to
     * listView.
     */
    private void refreshListView() {
        myAdapter = new MyAdapter(getActivity(), list, R.layout.order_receiv_item) {

            @Override
            public void convert(ViewHolder helper, final Object item) {

                // Each item is a LybOrder from the field list.
                final LybOrder orders = (LybOrder) item;

                helper.setText(R.id.name, orders.getDriverName());
                if (orders.getVehicle() != null) {
                    helper.setText(R.id.vehicleNumber, orders.getVehicle());
                } else {
                    helper.setText(R.id.vehicleNumber, "");
                }
                // Only states LOADING, TOPAY, SENDING and ARRIVING set the tonnage and time rows.
                // Any other state leaves them as the layout or a reused row had them.
                switch (state) {
                    case ReceiveStateActivity.LOADING:
                        // In state LOADING the tonnage row is hidden, and the time row shows when
                        // the order was grabbed.
                        helper.setViewVisibility(R.id.loadNumber, View.GONE);
                        if (orders.getPickTime() != null) {
                            helper.setText(R.id.time, "抢单时间：" + orders.getPickTime());
                        } else {
                            helper.setText(R.id.time, "抢单时间：未知");
                        }
                        break;
                    case ReceiveStateActivity.TOPAY:
                        // Loading and unloading tonnage are wrapped in colored font tags, and
                        // Html.fromHtml turns them into styled text.
                        helper.setText(R.id.loadNumber, Html.fromHtml("装货：<font color='#ff6032'>" +
                                orders.getLoadingNumber() + "</font>吨&nbsp;&nbsp;&nbsp;&nbsp;卸货：<font color='#ff6032'>" +
                                orders.getUnloadingNumber() + "</font>吨"));
                        if (orders.getSignTime() != null) {
                            helper.setText(R.id.time, "卸货时间：" + orders.getSignTime());
                        } else {
                            helper.setText(R.id.time, "卸货时间：未知");
                        }
                        break;
                    case ReceiveStateActivity.SENDING:
                        helper.setText(R.id.loadNumber, Html.fromHtml("装货：<font color='#ff6032'>" +
                                orders.getLoadingNumber() + "</font>吨"));
                        if (orders.getLoadingTime() != null) {
                            helper.setText(R.id.time, "装货时间：" + orders.getLoadingTime());
                        } else {
                            helper.setText(R.id.time, "装货时间：未知");
                        }
                        // In state SENDING, the overOrder button shows only when payment equals 5.
                        if (orders.getPayment() == 5) {
                            helper.setVisibility(R.id.overOrder, View.VISIBLE);
                        } else {
                            helper.setVisibility(R.id.overOrder, View.GONE);
                        }
                        break;
                    case ReceiveStateActivity.ARRIVING:
                        helper.setText(R.id.loadNumber, Html.fromHtml("装货：<font color='#ff6032'>" +
                                orders.getLoadingNumber() + "</font>吨&nbsp;&nbsp;&nbsp;&nbsp;卸货：<font color='#ff6032'>" +
                                orders.getUnloadingNumber() + "</font>吨"));
                        // In state ARRIVING, payment 5 shows the payment time line. Any other payment
                        // value shows the unloading time.
                        if (orders.getPayment() == 5) {
                            if (orders.getPayTime() != null) {
                                helper.setText(R.id.time, "付款时间：" + orders.getPayTime());
                            } else {
                                helper.setText(R.id.time, "付款时间：未知");
                            }
                        } else {
                            if (orders.getSignTime() != null) {
                                helper.setText(R.id.time, "卸货时间：" + orders.getSignTime());
                            } else {
                                helper.setText(R.id.time, "卸货时间：未知");
                            }
                        }
                        break;
                }

                // Opens a dial dialog only when the driver phone is non-empty. Otherwise a toast
                // is shown.
                helper.setOnClick(R.id.callPhone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MyTextUtil.isNullOrEmpty(orders.getDriverPhone())) {
                            ToastUtils.showToast("司机电话号码异常，联系客服处理！");
                        } else {
                            new DailControlCenterDialog(getActivity(), orders.getDriverName(),
                                    orders.getDriverPhone(), "取消", "呼叫").show();
                        }
                    }
                });
                helper.setOnClick(R.id.linearLayout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // Started through the activity's startActivityForResult with request code
                        // 1000, so the result goes to the host activity and not to this fragment.
                        intent.setClass(getActivity(), PayOrderActivity.class);
                        bundle.putString("orderNo", String.valueOf(orders.getOrderNo()));
                        intent.putExtras(bundle);
                        getActivity().startActivityForResult(intent, 1000);
                    }
                });
                helper.setOnClick(R.id.driverLocation, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", String.valueOf(orders.getId()));
                        // The vehicle goes under the key "drivename". String.valueOf turns a null
                        // vehicle into "null".
                        bundle.putString("drivename", String.valueOf(orders.getVehicle()));
                        intent.putExtras(bundle);
                        intent.setClass(getActivity(), DriverLocationActivity.class);
                        startActivity(intent);
                    }
                });
                helper.setOnClick(R.id.overOrder, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(getActivity(), OverOrderActivity.class);
                        bundle.putString("orderNo", String.valueOf(orders.getOrderNo()));
                        // Opens OverOrderActivity for this order number, with isSendOrder set to
                        // true.
                        bundle.putBoolean("isSendOrder", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        };
        listView.setAdapter(myAdapter);
    }

    /**
     * POSTING mode runs this on the poster's thread. Only the one matching message string starts a
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void EventBus(String msg) {
        if (msg.equals("付完款刷新数据")) {
            onRefresh();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the default EventBus when the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Mirrors the delayed load-more of the refresh layout, without the delay or the indicator
     * handling.
     */
    @Override
    public void onLoadMore() {
        if (!MyTextUtil.isNullOrEmpty(edOrderSearch.getText().toString().trim())) {
            getData(page++, onLoadMore, edOrderSearch.getText().toString().trim());
        } else {
            getData(page++, onLoadMore, null);
        }
    }

    /**
     * Always asks for page 1 but does not touch page, so a later load-more goes on from the old
     * counter.
     */
    @Override
    public void onRefresh() {
        if (!MyTextUtil.isNullOrEmpty(edOrderSearch.getText().toString().trim())) {
            getData(1, onRefresh, edOrderSearch.getText().toString().trim());
        } else {
            getData(1, onRefresh, null);
        }
    }

    /**
     * Ends the loading state. The formatted time is stored only in a local variable.
     */
    private void stopLoadData() {
        stopLoadingStatus();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        String time = format.format(new Date());

    }

    /**
     * Dismisses any earlier dialog before showing a new one, so at most one dialog is referenced.
     * It cannot be cancelled by the user.
     */
    @Override
    public void startLoadingStatus(String msg) {
        if (myProgressBar != null) {
            myProgressBar.dismiss();
            myProgressBar = null;
        }
        myProgressBar = new MyProgressBar(getActivity(), msg);
        myProgressBar.setCancelable(false);
        myProgressBar.show();
    }

    /**
     * Cancels only a showing dialog and keeps the reference, which startLoadingStatus later
     * replaces.
     */
    @Override
    public void stopLoadingStatus() {
        if (myProgressBar != null && myProgressBar.isShowing()) {
            myProgressBar.cancel();
        }
    }

    /**
     * Does nothing here.
     */
    @Override
    public void retry() {

    }

    @Override
    public View getReplaceView() {
        return null;
    }

    /**
     * Stays abstract so that each refresh supplies convert. getView just delegates to
     * CommonAdapter.
     */
    public abstract class MyAdapter extends CommonAdapter {
        public MyAdapter(Context context, List list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }

    }
}
