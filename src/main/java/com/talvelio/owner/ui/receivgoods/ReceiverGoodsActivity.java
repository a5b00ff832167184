/*
 * Lists the user's receiving goods orders in a pull-to-refresh list that loads one server page at
 * a time, and filters them locally as a search box changes. Each response is parsed into LybGood
 * items, given pinyin search fields, and added both to list (what the adapter shows) and to
 * searchList (every item loaded so far). The search watcher rebuilds list from searchList, so
 * searchList must be filled before a filter can find anything. The page field drives paging:
 * refresh resets it to 1, load-more raises it, and an empty or failed later page lowers it again.
 * Page 1 responses are also cached under "AllReceiver", the key that InitGoods reads.
 */
package com.talvelio.owner.ui.receivgoods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talvelio.owner.R;
import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.lyb.LybGood;
import com.talvelio.owner.ui.newbase.NewBaseActivity;
import com.talvelio.owner.utils.ACache;
import com.talvelio.owner.utils.GsonBeanFactory;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.Pinyin4jUtil;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.adapter.CommonAdapter;
import com.talvelio.owner.utils.adapter.ViewHolder;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.talvelio.owner.views.RefreshListView;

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

public class ReceiverGoodsActivity extends NewBaseActivity implements RefreshListView.IXListViewListener {
    /**
     * The rows on screen; the adapter is built over this list, and later changes go into it
     * followed by notifyDataSetChanged rather than a new adapter.
     */
    List<LybGood> list = new ArrayList<>();
    /**
     * Every item loaded across pages; the search filter reads from here and writes its hits into
     * list.
     */
    List<LybGood> searchList = new ArrayList<>();
    @Bind(R.id.textNull)
    TextView textNull;
    @Bind(R.id.bg_null)
    RelativeLayout bgNull;
    @Bind(R.id.listView)
    RefreshListView listView;
    MyAdapter myAdapter;
    EditText edOrderSearch;

    /**
     * The page number getData sends; it starts at 1 and only moves through onRefresh, onLoadMore
     * and the rollbacks in getData.
     */
    int page = 1;

    /**
     * Runs on the poster's thread; only this one exact message reloads from page 1, and other
     * strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void EventBus(String string) {
        if (string.equals("付完款刷新数据")) {
            onRefresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * On each edit, list is rebuilt from searchList and the adapter is told to redraw.
     */
    private void initEditTextListner() {
        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //搜索框里的内容
                list.clear();
                String oldContent = s.toString().trim();
                // The query is trimmed and lower-cased, so typing " Ab " looks for "ab".
                String content = oldContent.toLowerCase();
                // An empty query shows everything loaded so far again.
                if (TextUtils.isEmpty(content)) { //搜索框为空,显示所有内容
                    list.addAll(searchList);
                } else {
                    for (int i = 0; i < searchList.size(); i++) {
                        // An item is kept if the query is a substring of its target name, phone,
                        // name pinyin or address pinyin; each item is added at most once.
                        if (searchList.get(i).getTargetName().contains(content) || searchList.get(i).getTargetPhone().contains(content)||
                                searchList.get(i).getNamePinYin().contains(content)||
                                searchList.get(i).getAddressPinYin().contains(content)) {
                            list.add(searchList.get(i));
                        }
                    }
                }
                if (myAdapter != null) {
                    myAdapter.notifyDataSetChanged();
                }
            }
        };
        // Makes the box able to take touch focus, then drops focus at once, so the screen opens
        // with the box unfocused.
        edOrderSearch.addTextChangedListener(mTextWatcher);
        edOrderSearch.setFocusable(true);
        edOrderSearch.setFocusableInTouchMode(true);
        edOrderSearch.requestFocus();
        edOrderSearch.clearFocus();
        // Builds the first adapter here, so getData can call notifyDataSetChanged when its
        // callback arrives.
        setMyAdapter();


    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_receiver_goods;
    }

    @Override
    protected void init() {

        textNull.setText("暂无货单，赶紧去收货吧~！");
        // Both pull gestures are on at start; showCenterButton turns load-more off when page 1
        // comes back empty.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        // The search box is not a bound field, so it is found by id here, before the watcher is
        // attached.
        edOrderSearch = (EditText) findViewById(R.id.ed_order);
        initEditTextListner();
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    /**
     * Rebuilds the list from the cached "AllReceiver" JSON object; it only acts when code is 0,
     * and shows the empty state when the data array is empty.
     */
    public void InitGoods() {
        JSONObject jsonObject = ACache.get(LybApp.getKamoApp()).getAsJSONObject("AllReceiver");
        if (jsonObject != null) {
            try {
                if (jsonObject.getString("object") != null && jsonObject.getInt("code") == 0) {
                    List<LybGood> orderGoods = GsonBeanFactory.getBeanList(jsonObject.getJSONArray("data").toString(), LybGood.class);
                    if (orderGoods != null && orderGoods.size() != 0) {
                        showBottomButton();
                        for (LybGood goods : orderGoods) {
                            // Name and address each get getPinYin followed by getPinYinHeadChar,
                            // so a query can match either part of the joined string.
                            goods.setNamePinYin(Pinyin4jUtil.getPinYin(goods.getTargetName()) + Pinyin4jUtil.getPinYinHeadChar(goods.getTargetName()));
                            goods.setAddressPinYin(Pinyin4jUtil.getPinYin(goods.getReceiveFactory()) + Pinyin4jUtil.getPinYinHeadChar(goods.getReceiveFactory()));
                            list.add(goods);
                        }
                        // Copies the new rows into searchList so the search filter covers them,
                        // then replaces the adapter.
                        searchList.addAll(list);
                        setMyAdapter();
                    } else {
                        showCenterButton();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void getData() {
        Map<String, String> params = new HashMap<String, String>();
        // Sends the current page and the logged-in user's id as query parameters, together with
        // the shared headers from LybUrl.
        params.put("page", String.valueOf(page));
        params.put("userId", UserAccount.getInstance().getUserId());
        Xutils.GetAndHeader("https://api.freight.example/web/v1/goods/detail/list", LybUrl.header(), params, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                // Both pull indicators are stopped before parsing, whether or not the response
                // holds rows; the null check covers a callback after the views are unbound.
                stopLoadingStatus();
                if (listView != null) {
                    listView.stopLoadMore();
                    listView.stopRefresh();
                }
                try {
                    if (object.getInt("code") == 0) {
                        // Page 1 starts over: both lists are emptied and this response is cached;
                        // later pages are appended after the rows already held.
                        if (page == 1) {
                            list.clear();
                            searchList.clear();
                            ACache.get(LybApp.getKamoApp()).put("AllReceiver", object.toString());
                        }
                        JSONObject jsonObject = object.getJSONObject("data");

                        // The rows sit in data.records, and each one is added to list and
                        // searchList at once, so the two stay in step while no filter is active.
                        List<LybGood> orderGoods = GsonBeanFactory.getBeanList(jsonObject.getJSONArray("records").toString(), LybGood.class);
                        if (orderGoods != null && orderGoods.size() != 0) {
                            showBottomButton();
                            for (LybGood goods : orderGoods) {
                                goods.setNamePinYin(Pinyin4jUtil.getPinYin(goods.getTargetName()) + Pinyin4jUtil.getPinYinHeadChar(goods.getTargetName()));
                                goods.setAddressPinYin(Pinyin4jUtil.getPinYin(goods.getReceiveFactory()) + Pinyin4jUtil.getPinYinHeadChar(goods.getReceiveFactory()));
                                list.add(goods);
                                searchList.add(goods);
                            }
                            // searchList gets every order of every page, so
                            // the filter covers everything loaded so far.
                            if (page == 1) {
                                myAdapter.notifyDataSetChanged();
                            } else {
                                myAdapter.notifyDataSetChanged();
                            }

                        } else {
                            // Page 1 with no rows shows the empty background and turns off
                            // load-more; a later empty page only shows a toast.
                            if (page == 1) {
                                showCenterButton();
                                myAdapter.notifyDataSetChanged();
                                bgNull.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtils.showToast("没有更多数据了...");
                                // Steps back so the next load-more asks for the same page again;
                                // from page 3, onLoadMore raises page to 4, nothing comes back,
                                // and page returns to 3.
                                page--;
                            }

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                stopLoadingStatus();
                // Undoes the raise from onLoadMore, so after a failed page 4 the next try asks for
                // page 4 again; page 1 never drops below 1.
                if (page > 1) {
                    page--;
                }
                if (listView != null) {
                    listView.stopLoadMore();
                    listView.stopRefresh();
                }
            }
        });


    }


    private void setMyAdapter() {
        // Stamps the refresh header with the current time as HH:mm:ss each time a new adapter is
        // built.
        listView.setRefreshTime(new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date()));
        myAdapter = new MyAdapter(this, list, R.layout.receiv_goods_item) {
            @Override
            public void convert(ViewHolder holder, final LybGood item) {
                holder.setText(R.id.company_name, item.getSendDetails());
                holder.setText(R.id.end_item_company, item.getReceiveDetails());
                // Goods type, vehicle count and price per ton are joined into one line with fixed
                // spacing.
                holder.setText(R.id.orderType, item.getGoodsType() + "  " + item.getNumbers() + "车    " + item.getPrice() + "元/吨");
                holder.setText(R.id.loadNumber, Html.fromHtml("装货<font color='#ff6032'>" + String.valueOf(item.getLoadingNumber()) + "</font>车"));//已装车数
                holder.setText(R.id.unLoadNumber, Html.fromHtml("送货<font color='#ff6032'>" + String.valueOf(item.getDeliveringNumber()) + "</font>车"));//送货车数
                // Sets the "outstanding" text first; the else branch below writes over it with the
                // finished count.
                holder.setText(R.id.outstanding, Html.fromHtml("未结<font color='#ff6032'>" + String.valueOf(item.getFinishToPayNumber())));
                // Payment type 5 shows the payment badge and a separate settled count; for any
                // other type the badge is removed, overStanding is made INVISIBLE so it keeps its
                // space, and the finished count goes into the outstanding view.
                if (!MyTextUtil.isNullOrEmpty(item.getPayment()) && item.getPayment() == 5) {
                    holder.setViewVisibility(R.id.ShowKaMoPay, View.VISIBLE);
                    holder.setViewVisibility(R.id.overStanding, View.VISIBLE);
                    holder.setText(R.id.overStanding, Html.fromHtml("已结<font color='#ff6032'>" + item.getFinishNumber() + "</font>车"));
                } else {
                    holder.setViewVisibility(R.id.ShowKaMoPay, View.GONE);
                    holder.setText(R.id.outstanding, Html.fromHtml("送达<font color='#ff6032'>" + item.getFinishNumber() + "</font>车"));
                    holder.setViewVisibility(R.id.overStanding, View.INVISIBLE);
                }
                // A null or empty created value shows the unknown-time text in place of a date.
                if (MyTextUtil.isNullOrEmpty(item.getCreated())) {
                    holder.setText(R.id.time, "发货时间：未知");
                } else {
                    holder.setText(R.id.time, "发货时间：" + item.getCreated());
                }
                holder.setOnClick(R.id.item_order_detail, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // The detail link passes the whole item under "NewReceiv", so LybGood must
                        // stay Serializable.
                        bundle.putSerializable("NewReceiv", item);
                        intent.putExtras(bundle);
                        intent.setClass(ReceiverGoodsActivity.this, ReceivGoodsDetailActivity.class);
                        startActivity(intent);
                    }
                });
                holder.setOnClick(R.id.item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // A tap anywhere else on the row opens the state screen, passing the item
                        // under "orders".
                        bundle.putSerializable("orders", item);
                        intent.putExtras(bundle);
                        intent.setClass(ReceiverGoodsActivity.this, ReceiveStateActivity.class);
                        startActivity(intent);
                    }
                });
            }
        };
        listView.setAdapter(myAdapter);

    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Restarts at page 1; the success path then clears both lists before adding the new rows.
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        page++;
        getData();

    }

    @Override
    public void retry() {

    }

    private void showCenterButton() {
        // Turns off load-more; this is the only code that does so, and the empty background itself
        // is shown separately by the caller.
        listView.setPullLoadEnable(false);
    }

    private void showBottomButton() {
        listView.setPullLoadEnable(true);
        // Turns load-more back on and hides the empty background once rows are present.
        bgNull.setVisibility(View.GONE);
    }

    /**
     * Abstract so that each use supplies convert; getView only passes the call on to
     * CommonAdapter.
     */
    public abstract class MyAdapter extends CommonAdapter<LybGood> {

        public MyAdapter(Context context, List mData, int layoutId) {
            super(context, mData, layoutId);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }
    }
}
