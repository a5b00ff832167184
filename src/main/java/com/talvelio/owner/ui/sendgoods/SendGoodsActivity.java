/*
 * Lists the current user's goods with state 7, one server page at a time, and lets the user
 * search, pin and act on them. initEventAndData sets up pull-to-refresh, load-more, the adapter
 * and the search box, then getData asks the presenter for the current page. The presenter answers
 * in onSuccessPostDoubleGoods, which adds pinyin search keys and either replaces or appends the
 * goods depending on page. allList keeps every loaded good, while searchList, the adapter's own
 * list, holds what is shown and may start with a BangFangMsg summary row. Typing filters allList
 * into searchList locally, and pinning reorders searchList and saves the pinned order to
 * preferences through wirteGoodNo.
 */
package com.talvelio.owner.ui.sendgoods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvelio.owner.R;
import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.beans.BaseBean;
import com.talvelio.owner.beans.lyb.BangFangMsg;
import com.talvelio.owner.beans.lyb.LybGood;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.SendGoodsView;
import com.talvelio.owner.mvp.presenter.SendGoodsPressenter;
import com.talvelio.owner.ui.auto.AutoOrderActivity;
import com.talvelio.owner.ui.goods.CreateGoodsActivity;
import com.talvelio.owner.ui.goods.GoodsDetailActivity;
import com.talvelio.owner.ui.lingdan.OrderStateListActivity;
import com.talvelio.owner.ui.vehicle.VehicleManageActivity;
import com.talvelio.owner.utils.Pinyin4jUtil;
import com.talvelio.owner.utils.RunAbleUtils;
import com.talvelio.owner.utils.SPUtils;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View half of an MVP pair: the presenter built in createPresenter issues the requests, and this
 * class implements the SendGoodsView callbacks it answers through.
 */
public class SendGoodsActivity extends BaseMvpActivity<SendGoodsPressenter> implements SendGoodsView {
    public static final String TAG = "SendGoodsActivity";
    TextView textNull;
    Button createGoods;
    SmartRefreshLayout smartRefresh;
    RecyclerView rlGoods;
    BangFangMsg msg;
    /**
     * Good numbers pinned to the top, newest first. Repeats can build up here; wirteGoodNo drops
     * them before storing.
     */
    List<String> setGoodNOs = new ArrayList<>();
    /**
     * Scratch buffer for search matches, cleared at the start of every text change.
     * onSuccessPostDoubleGoods uses a local list of the same name instead of this one.
     */
    List<BaseBean> list = new ArrayList<>();
    /**
     * Backing list of the adapter: the summary row if there is one, then the goods currently
     * shown. It is only cleared and refilled, never reassigned, because the adapter holds this
     * same reference.
     */
    List<BaseBean> searchList = new ArrayList<>();
    /**
     * Every good loaded so far across pages, without the summary row; the search filters this
     * list.
     */
    List<BaseBean> allList = new ArrayList<>();
    MyAdapter adapter;
    /**
     * Page to request, counted from 1. It is reset to 1 for a fresh load and raised by one on load
     * more, and onSuccessPostDoubleGoods reads it to choose between replacing and appending.
     */
    int page = 1;
    EditText edOrderSearch;


    /**
     * Hands this activity to the presenter as its SendGoodsView, so the presenter can call the
     * callbacks implemented below.
     */
    @Override
    protected SendGoodsPressenter createPresenter() {
        return new SendGoodsPressenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Any of the four sender names restarts from page 1 with the same request that getData builds;
     * any other string is ignored. It runs on the main thread, so it can change page and the lists
     * just as the UI callbacks do.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(String msg) {
        if (msg.equals("SendGoodsActivity")) {
            page = 1;
            Map<String, String> params = new HashMap<>();
            params.put("state", "7");
            params.put("page", String.valueOf(page));
            params.put("userId", UserAccount.getInstance().getUserId());
            presenter.getGoods(params);
        } else if (msg.equals("AutoToPayFragment")) {
            page = 1;
            Map<String, String> params = new HashMap<>();
            params.put("state", "7");
            params.put("page", String.valueOf(page));
            params.put("userId", UserAccount.getInstance().getUserId());
            presenter.getGoods(params);
        } else if (msg.equals("OrderStateListActivity")) {
            page = 1;
            Map<String, String> params = new HashMap<>();
            params.put("state", "7");
            params.put("page", String.valueOf(page));
            params.put("userId", UserAccount.getInstance().getUserId());
            presenter.getGoods(params);
        } else if (msg.equals("AutoOrderActivity")) {
            page = 1;
            Map<String, String> params = new HashMap<>();
            params.put("state", "7");
            params.put("page", String.valueOf(page));
            params.put("userId", UserAccount.getInstance().getUserId());
            presenter.getGoods(params);
        }

    }


    @Override
    protected void initEventAndData() {
        // Pull-to-refresh waits 2000 ms on the layout, then restarts at page 1 and clears the
        // no-more-data state so that load more works again. finishRefresh is called right after
        // the request is sent, not when the answer arrives.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        Map<String, String> params = new HashMap<>();
                        params.put("state", "7");
                        params.put("page", String.valueOf(page));
                        params.put("userId", UserAccount.getInstance().getUserId());
                        presenter.getGoods(params);
                        refreshlayout.finishRefresh();
                        refreshlayout.setNoMoreData(false);
                    }
                }, 2000);
            }
        });
        // Load more also waits 2000 ms, then asks for the next page. For example, from page 1 a
        // pull-up requests page 2, and the answer is appended because page is no longer 1.
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page += 1;
                        Map<String, String> params = new HashMap<>();
                        params.put("state", "7");
                        params.put("page", String.valueOf(page));
                        params.put("userId", UserAccount.getInstance().getUserId());
                        presenter.getGoods(params);
                        refreshlayout.finishLoadMore();
                    }
                }, 2000);

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter is given searchList itself, so every later change to that list shows once a
        // notify call follows.
        adapter = new MyAdapter(searchList);
        rlGoods.setLayoutManager(layoutManager);
        rlGoods.setAdapter(adapter);
        textNull.setText("暂无货单，赶紧去发货吧~！");
        // ed_order is not among the ViewBinder bindings, so it is looked up here by id before its
        // listener is attached.
        edOrderSearch = (EditText) findViewById(R.id.ed_order);
        initEditTextListner();
        // The loading state shown here is cleared when onSuccessPostDoubleGoods runs.
        startLoadingStatus("加载数据中");
        getData();

    }

    /**
     * Builds the standard request: state 7, the current page and the user id from UserAccount.
     * Callers set page first, and the answer arrives in onSuccessPostDoubleGoods.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("state", "7");
        params.put("page", String.valueOf(page));
        params.put("userId", UserAccount.getInstance().getUserId());
        presenter.getGoods(params);
    }

    /**
     * 监听用户输入
     */
    private void initEditTextListner() {
        // Users for whom isManageMoney holds do not see the create button.
        if (UserAccount.getInstance().isManageMoney()) {
            createGoods.setVisibility(View.GONE);
        }
        edOrderSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                list.clear();
                // The query is trimmed and lower-cased, but the fields are compared as stored.
                // Each test is therefore a case-sensitive substring check against lower-case text;
                // for example, typing " AB " searches for "ab".
                String name = s.toString().trim().toLowerCase();
                //为空时重新加载数据
                if (TextUtils.isEmpty(name)) {
                    // An empty query asks the server for page 1 again rather than restoring from
                    // allList, and that answer replaces both lists.
                    page = 1;
                    getData();
                    return;
                }
                //不为空时，循环匹配
                for (int i = 0; i < allList.size(); i++) {
                    // Only LybGood entries are checked. allList holds goods only, so the summary
                    // row never appears among the results.
                    if (allList.get(i) instanceof LybGood) {
                        LybGood good = (LybGood) allList.get(i);
                        String targetName = good.getTargetName();
                        String targetPhone = good.getTargetPhone();
                        String sendPhone = good.getSendPhone();
                        String sendDetails = good.getSendDetails();
                        String receiveDetails = good.getReceiveDetails();
                        String namePinYin = good.getNamePinYin();
                        String receiveFactory = good.getReceiveFactory();
                        String addressPinYin = good.getAddressPinYin();

                        // A good matches when any of these eight fields contains the query. The
                        // two pinyin fields are filled in onSuccessPostDoubleGoods, which lets a
                        // query typed in Latin letters find Chinese names. None of the fields may
                        // be null here, or contains throws.
                        if (targetName.contains(name) || targetPhone.contains(name)
                                || sendPhone.contains(name) || sendDetails.contains(name)
                                || receiveDetails.contains(name) || namePinYin.contains(name)
                                || receiveFactory.contains(name) || addressPinYin.contains(name)
                                ) {
                            list.add(allList.get(i));
                        }
                    }

                }
                // searchList is also the adapter's data, so replacing it with the matches narrows
                // what is shown. Each keystroke filters allList, which holds every loaded good, so
                // deleting characters widens the matches again.
                searchList.clear();
                searchList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });
        // Focus is requested and then cleared at once, which leaves the field focusable but not
        // focused when the screen opens.
        edOrderSearch.setFocusable(true);
        edOrderSearch.setFocusableInTouchMode(true);
        edOrderSearch.requestFocus();
        edOrderSearch.clearFocus();
    }


    /**
     * Saves the pinned order to preferences as a count under good_no_size, then one entry per key
     * item_0, item_1 and so on. Repeats are dropped and the first occurrence is kept, so
     * setGoodNOs [B, A, B] stores a size of 2, item_0 B and item_1 A. Keys past the new count from
     * an earlier, longer save are not touched.
     */
    public void wirteGoodNo() {
        List<String> strings = new ArrayList<>();
        for (int j = 0; j < setGoodNOs.size(); j++) {
            String s = setGoodNOs.get(j);
            if (!strings.contains(s)) {
                strings.add(s);
            }
        }
        SPUtils.put(SendGoodsActivity.this, "good_no_size", strings.size());
        for (int i = 0; i < strings.size(); i++) {
            SPUtils.put(SendGoodsActivity.this, "item_" + i, strings.get(i));
        }

    }


    /**
     * Copies a list by writing it to an in-memory object stream and reading it back, so the result
     * holds new element objects rather than shared references. Every element must be Serializable.
     * On IOException or ClassNotFoundException the catch does nothing and null is returned.
     */
    public static <T> List<T> deepCopyList(List<T> src) {
        List<T> dest = null;
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            dest = (List<T>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {

        }
        return dest;
    }

    /**
     * Shared click handler for the three views wired in the ViewBinder, told apart by view id.
     */
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.createGoods:
                // RunAbleUtils.getUserMsg is handed to the app's fixed thread pool, and the create
                // screen opens without waiting for it.
                LybApp.getFixedThreadPool().execute(RunAbleUtils.getUserMsg());
                Bundle bundle = new Bundle();
                intent.setClass(this, CreateGoodsActivity.class);
                // CreateGoodsActivity receives TAG 0 and request code 1000. The detail and vehicle
                // screens below are started with the same code.
                bundle.putInt("TAG", 0);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1000);
                break;
            // Tapping the empty-state background shows the loading state and reloads page 1.
            case R.id.bg_null:
                startLoadingStatus("加载数据中");
                page = 1;
                getData();
        }

    }


    @Override
    public void onSuccessAttent(int i, int j) {

    }

    /**
     * Presenter callback with one page of goods and the summary. For each good, namePinYin becomes
     * the full pinyin of targetName followed by its initials, both from Pinyin4jUtil, and
     * addressPinYin is built the same way from receiveFactory. The search box matches against
     * these two keys.
     */
    @Override
    public void onSuccessPostDoubleGoods(final List<LybGood> goods, BangFangMsg bangFangMsg) {
        stopLoadingStatus();
        List<BaseBean> list = new ArrayList<>();
        if (goods.size() != 0) {
            for (LybGood good : goods) {
                String targetName = good.getTargetName();
                String namePinYin = Pinyin4jUtil.getPinYin(targetName)
                        + Pinyin4jUtil.getPinYinHeadChar(targetName);
                good.setNamePinYin(namePinYin);
                String receiveFactory = good.getReceiveFactory();
                String addressPinYin = Pinyin4jUtil.getPinYin(receiveFactory)
                        + Pinyin4jUtil.getPinYinHeadChar(receiveFactory);
                good.setAddressPinYin(addressPinYin);
                list.add(good);
            }
        } else {
            // An empty page after the first tells the user there is no more data. An empty page 1
            // instead falls through to the empty view below.
            if (page > 1) {
                ToastUtils.showToast("没有更多数据了");
            }
        }
        // Page 1 replaces the contents and later pages append. The header item is added only on
        // page 1 and only when isAddMsg holds. isAddMsg checks the field msg, which is set from
        // the bangFangMsg argument passed in here.
        msg = bangFangMsg;
        if (page == 1) {
            searchList.clear();
            allList.clear();
            if (isAddMsg()){
                searchList.add(bangFangMsg);
            }
        } else {
            // Later pages do not add the summary again. When one comes with the answer, the first
            // row is asked to rebind with it as the payload.
            if (bangFangMsg != null) {
                adapter.notifyItemChanged(0, bangFangMsg);
            }
        }
        searchList.addAll(list);
        allList.addAll(list);
        adapter.notifyDataSetChanged();

        // The size check shows the empty state when there is neither a summary row nor any good.
        if (searchList == null || searchList.size() == 0) {
            showEmptyView();
        } else {
            showRealView();
        }


    }

    /**
     * True when a summary exists and has at least one to-pay or finished count. For example, toPay
     * 0 and finishPay 2 gives true, and 0 for both gives false.
     */
    private boolean isAddMsg() {
        if (msg == null){
            return false;
        }else {
            if (msg.getToPayNum()>0){
                return true;
            }else {
                return msg.getFinishPay() > 0;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View getReplaceView() {
        return rlGoods;
    }

    /**
     * Reloads page 1 with the same request as getData, but without showing the loading state.
     */
    @Override
    public void retry() {
        page = 1;
        Map<String, String> params = new HashMap<>();
        params.put("state", "7");
        params.put("page", String.valueOf(page));
        params.put("userId", UserAccount.getInstance().getUserId());
        presenter.getGoods(params);
    }

    /**
     * Renders searchList with the single order_item layout for both the summary and the goods;
     * convert hides or shows parts of that layout by item kind.
     */
    class MyAdapter extends BaseQuickAdapter<BaseBean, BaseViewHolder> {

        public MyAdapter(List<BaseBean> data) {
            super(R.layout.order_item, data);
        }

        @Override
        protected void convert(final BaseViewHolder holder, final BaseBean item) {
            // Item type BangFangMsg.BangFangMsgTypeMultiItemEntityType marks the BangFangMsg
            // header, and every other type is cast to LybGood. The header row is hidden when both
            // its to-pay and finished counts are 0.
            if (item.getItemType() == BangFangMsg.BangFangMsgTypeMultiItemEntityType) {
                final BangFangMsg bangFangMsg = (BangFangMsg) item;
                if (bangFangMsg == null) {
                    holder.setGone(R.id.ll_auto_goods, false);
                    return;
                } else {
                    if (bangFangMsg.getFinishPay() == 0 && bangFangMsg.getToPayNum() == 0) {
                        holder.setGone(R.id.ll_auto_goods, false);
                        return;
                    } else {
                        holder.setGone(R.id.ll_auto_goods, true);
                    }
                }
                setBangFangMsg(holder, bangFangMsg);
            } else {
                // Good rows hide the summary section that shares the layout.
                holder.setGone(R.id.ll_auto_goods, false);
                setGood(holder, (LybGood) item);
            }

        }
    }

    /**
     * 设置待付款与已完成车数
     */

    private void setBangFangMsg(BaseViewHolder holder, final BangFangMsg item) {
        // Item getGoods must not return null here, because its good number is shown in the header.
        // Tapping the header opens AutoOrderActivity with the summary stored under the key TAG.
        holder.setText(R.id.tv_to_pay, Html.fromHtml("<font color='#ff6032'>"
                + item.getToPayNum() + "</font>" + "车"));
        holder.setText(R.id.tv_complete,
                Html.fromHtml("<font color='#ff6032'>"
                        + item.getFinishPay() + "</font>" + "车"));

        holder.setText(R.id.tv_order_no,
                Html.fromHtml("<font color='#ff6032'>"
                        + "NO:" + item.getGoods().getGoodNo() + "</font>"));

        holder.getView(R.id.ll_auto_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra(TAG, item);
                intent.setClass(SendGoodsActivity.this, AutoOrderActivity.class);
                startActivity(intent);

            }
        });

    }

    private void setGood(final BaseViewHolder holder, final LybGood item) {
        // The loading counter is hidden only when the type equals this literal text.
        if (item.getType().equals("零担")) {
            holder.setGone(R.id.loadNumber, false);
        } else {
            holder.setGone(R.id.loadNumber, true);
        }
        // Managing users never see the pairing button, whatever the state of the good.
        if (UserAccount.getInstance().isManageMoney()) {
            holder.setGone(R.id.singGoods, false);
        } else {
            holder.setGone(R.id.singGoods, true);
        }
        holder.setText(R.id.tv_orders_item_company, item.getSendDetails());
        holder.setText(R.id.end_item_company, item.getReceiveDetails());
        holder.setGone(R.id.tv_orders_item_surplus, true);
        holder.setGone(R.id.ll_orders_item_car_detail, true);

        //如果是零担
        if (item.getType().equals(getString(R.string.ling_dan))) {
            holder.setText(R.id.tv_orders_item_good_category_and_number,
                    item.getType() + "    " + item.getNumbers() + "车" + "    " +
                            item.getPrice() + "元/车次");
        } else {
            holder.setText(R.id.tv_orders_item_good_category_and_number,
                    item.getType() + "    " + item.getNumbers() + "车" + "    " +
                            item.getPrice() + "元/吨");
        }
        // Each counter colours its number only when it is nonzero; a zero count is written as
        // plain text, such as 装货0车.
        if (item.getLoadingNumber() != 0) {
            holder.setText(R.id.loadNumber, Html.fromHtml("装货" + "<font color='#ff6032'>"
                    + item.getLoadingNumber() + "</font>" + "车"));
        } else {
            holder.setText(R.id.loadNumber, "装货" + 0 + "车");
        }
        if (item.getDeliveringNumber() != 0) {
            holder.setText(R.id.unLoadNumber, Html.fromHtml("送货" + "<font color='#ff6032'>"
                    + item.getDeliveringNumber() + "</font>" + "车"));
        } else {
            holder.setText(R.id.unLoadNumber, "送货" + 0 + "车");
        }
        if (item.getFinishToPayNumber() != 0) {
            holder.setText(R.id.outstanding, Html.fromHtml("待结" + "<font color='#ff6032'>"
                    + item.getFinishToPayNumber() + "</font>" + "车"));
        } else {
            holder.setText(R.id.outstanding, "待结" + 0 + "车");
        }
        holder.setGone(R.id.overStanding, true);
        if (item.getFinishNumber() != 0) {
            holder.setText(R.id.overStanding, Html.fromHtml("完成" + "<font color='#ff6032'>"
                    + item.getFinishNumber() + "</font>" + "车"));
        } else {
            holder.setText(R.id.overStanding, "完成" + 0 + "车");
        }
        if (item.getRemainderNumbers() != 0) {
            holder.setText(R.id.tv_orders_item_surplus, Html.fromHtml("剩余" + "<font color='#1877CB'>"
                    + item.getRemainderNumbers() + "</font>" + "车"));
        } else {
            holder.setText(R.id.tv_orders_item_surplus, "剩余" + 0 + "车");
        }
        holder.setText(R.id.tv_orders_item_name, "No." + item.getGoodNo());
        holder.setText(R.id.tv_orders_item_send_time, "建单时间：" + item.getCreated());
        // The detail area opens GoodsDetailActivity with the good under the key order, and request
        // code 1000.
        holder.getView(R.id.ll_detail_standard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("order", item);
                intent.putExtras(bundle);
                intent.setClass(SendGoodsActivity.this, GoodsDetailActivity.class);
                startActivityForResult(intent, 1000);

            }
        });

        // Tapping the row opens OrderStateListActivity for ling_dan goods and OrderStatusActivity
        // for any other type, with the good under the key order.
        holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("order", item);
                intent.putExtras(bundle);
                if (item.getType().equals(getString(R.string.ling_dan))) {
                    intent.setClass(SendGoodsActivity.this, OrderStateListActivity.class);
                } else {
                    intent.setClass(SendGoodsActivity.this, OrderStatusActivity.class);
                }
                startActivity(intent);
            }
        });

        // The pairing button has three states, checked in order: cancelled (state 5), no cars
        // remaining (zero or fewer), and available. Only the last opens VehicleManageActivity,
        // with the good under the key OrderVo.
        TextView view = (TextView) holder.getView(R.id.singGoods);
        //状态5为货单已取消
        if (item.getState() == 5) {
            view.setBackground(getResources().getDrawable(R.drawable.shape_no_create_order));
            holder.setText(R.id.singGoods, "货单已取消");
            holder.getView(R.id.singGoods).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showToast("货单已取消,不能配单");
                }
            });
        } else if (item.getRemainderNumbers() <= 0) {
            view.setBackground(getResources().getDrawable(R.drawable.shape_no_create_order));
            holder.setText(R.id.singGoods, "配单");
            holder.getView(R.id.singGoods).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showToast("剩余车辆数为0,不能配单");
                }
            });

        } else {
            holder.setText(R.id.singGoods, "配单");
            view.setTextColor(getResources().getColor(R.color.white));
            view.setBackground(getResources().getDrawable(R.drawable.shape_oval_1877cb));
            holder.getView(R.id.singGoods).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("OrderVo", item);
                    intent.putExtras(bundle);
                    intent.setClass(SendGoodsActivity.this, VehicleManageActivity.class);
                    startActivityForResult(intent, 1000);
                }
            });
        }
        // Pinning puts the good number at index 0 of setGoodNOs, so the newest pin comes first in
        // the stored order. Duplicates later collapse to that first position in wirteGoodNo. The
        // reordering here works on searchList, which the adapter draws from.
        holder.getView(R.id.btn_to_first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.notifyItemMoved(holder.getAdapterPosition(), 0);
                toFirstItem = item;
                searchList.remove(item);
                setGoodNOs.add(0, item.getGoodNo());
                // deepCopyList uses serialization, so every element of searchList must be
                // Serializable. copy must not be null, or the add below throws.
                List<BaseBean> copy = deepCopyList(searchList);
                // The pinned good goes right after the summary when the first element is a
                // BangFangMsg, and at index 0 otherwise. For example, [header, g1, g2] with g2
                // pinned becomes [header, g1] after the remove, then [header, g2, g1].
                int first = !copy.isEmpty() && copy.get(0) instanceof BangFangMsg ? 1 : 0;
                // The pinned good is the original object, while the rest of the list are fresh
                // copies, so searchList and allList stop sharing those other element objects.
                copy.add(first, toFirstItem);
                searchList.clear();
                searchList.addAll(copy);
                wirteGoodNo();
                adapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Last good pinned; the pin handler sets it just before it is inserted into the copied list.
     */
    LybGood toFirstItem = null;

    @Override
    protected int getLayout() {
        return R.layout.activity_send_goods;
    }
}
