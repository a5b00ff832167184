/*
 * Shows the owner's paged list of goods listings and lets the user open, pin or start an order for
 * each one, filtered by listing type, state, date range, addresses and a search text. Every reload
 * goes through getData, which turns the shared filter fields and the current page into a request
 * map for the presenter. The presenter answers through onSuccessPostDoubleGoods, which fills
 * searchList, the list the adapter was built over. Pull to refresh, load more, search edits,
 * EventBus strings and the filter dialog all reset or advance page before calling getData. Row
 * binding in setGood and loadTvNum picks price text, counters and the create-order button state
 * from each listing's type and flags, while the filter dialog and the date picker rebuild each
 * other so a picked date shows when the dialog reopens.
 */
package com.talvelio.owner.ui.sendgoods;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvelio.eenum.GoodsUnitEnum;
import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.BangFangMsg;
import com.talvelio.owner.beans.lyb.LybGood;
import com.talvelio.owner.mvp.mybase.BaseFragment;
import com.talvelio.owner.mvp.myview.SendGoodsView;
import com.talvelio.owner.mvp.presenter.MyLoginPresenter;
import com.talvelio.owner.mvp.presenter.SendGoodsPressenter;
import com.talvelio.owner.ui.goods.GoodsDetailActivity;
import com.talvelio.owner.ui.lingdan.OrderStateListActivity;
import com.talvelio.owner.ui.main.MianNewActivity;
import com.talvelio.owner.ui.vehicle.VehicleManageActivity;
import com.talvelio.owner.utils.DateUtils;
import com.talvelio.owner.utils.Pinyin4jUtil;
import com.talvelio.owner.utils.SetPoint;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.views.PickerViewSelect;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, so results come back only through onSuccessPostDoubleGoods and
 * onSuccessAttent. All filter state lives in package-private fields that getData reads at call
 * time.
 */
public class NormalOrderFragment extends BaseFragment<SendGoodsPressenter> implements SendGoodsView, CompoundButton.OnCheckedChangeListener {
    //当前正在选择的日期：1111开始日期，2222结束日期
    int downId = -122;
    /**
     * TAG doubles as an EventBus message: posting this exact string makes the fragment go back to
     * page 1 and reload.
     */
    public static final String TAG = "NormalOrderFragment";


    @Bind(R.id.rl_goods)
    RecyclerView rlGoods;

    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.createGoods)
    Button createGoods;

    List<LybGood> list = new ArrayList<>();
    MyAdapter adapter;
    BangFangMsg msg;
    @Bind(R.id.ed_order_search)
    EditText edOrderSearch;

    public NormalOrderFragment() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registering the same subscriber twice makes EventBus throw, so the check keeps a second
        // onActivityCreated on this instance harmless. The registration is released in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every String posted on the bus reaches both this method and EventBus1, since both subscribe
     * to String on the main thread. Here six sender tags, compared with equals, each restart at
     * page 1 with the current filters; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(String msg) {
        if (msg.equals(TAG)) {
            page = 1;
            getData();
        } else if (msg.equals("AutoToPayFragment")) {
            page = 1;
            getData();
        } else if (msg.equals("OrderStateListActivity")) {
            page = 1;
            getData();
        } else if (msg.equals("AutoOrderActivity")) {
            page = 1;
            getData();
        } else if (msg.equals("SendGoodsActivity")) {
            page = 1;
            getData();
        } else if (msg.equals(MyLoginPresenter.class.getName())) {
            page = 1;
            getData();
        }
    }

    /**
     * Sets up the header, the paging listeners, the search box and the list, then applies the jump
     * request held in MianNewActivity.jumpGoodsStr before making the first request.
     */
    @Override
    protected void initEventAndData() {
        tvTitle.setText("货单中心");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        ivBack.setVisibility(View.GONE);


        // Accounts for which isManageMoney is true get no create-goods button; the same flag hides
        // the per-row create-order text in setGood.
        if (UserAccount.getInstance().isManageMoney()) {
            createGoods.setVisibility(View.GONE);
        }

        // After a pull, the reload waits 2000 ms on the layout's handler. Then page goes back to
        // 1, the refresh indicator stops, and setNoMoreData(false) lets load-more run again.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        getData();
                        // finishRefresh runs right after getData returns, so the indicator stops
                        // once the request is handed off, not when its answer arrives.
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);

                    }
                }, 2000);
            }
        });

        // Load-more also waits 2000 ms, then asks for the next page, which
        // onSuccessPostDoubleGoods appends because page is above 1. Example: after the first load
        // page is 1, so one load-more sends page 2 with limit 10.
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getData();
                        refreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });

        edOrderSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Each edit, including one that empties the box, restarts from page 1, so a changed
            // search condition is applied from the first page.
            @Override
            public void afterTextChanged(Editable editable) {

                page = 1;
                getData();
            }
        });


        // The box is made focusable in touch mode, then focus is requested and cleared at once, so
        // the screen opens with no focused field while a tap can still focus it.
        edOrderSearch.setFocusable(true);
        edOrderSearch.setFocusableInTouchMode(true);
        edOrderSearch.requestFocus();
        edOrderSearch.clearFocus();


        // The adapter is built only once. A rerun of initEventAndData reuses it on the current
        // list view.
        if (adapter == null) {

            adapter = new MyAdapter(searchList);
            adapter.setHasStableIds(true);
        }
        // With one span in the vertical direction, the staggered manager lays the rows out as a
        // single column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);
        rlGoods.setLayoutManager(layoutManager);
        rlGoods.setAdapter(adapter);
        // A cache size of 0 keeps no detached rows aside, so a row scrolled back into view is
        // bound again through convert.
        rlGoods.setItemViewCacheSize(0);
        // The loading status started here ends in stopLoadingStatus when the presenter's answer
        // arrives.
        startLoadingStatus("加载数据中");
        // jumpGoodsStr is compared with equals, so it must not be null here. The in-progress
        // string only sets is_running; the completed string clears is_running and sets
        // is_complete; is_cancel is left as it is, and any other value keeps the defaults.
        if (MianNewActivity.jumpGoodsStr.equals("跳转货单进行中")  ){
            is_running= true;
        }else if (MianNewActivity.jumpGoodsStr.equals("跳转货单已完成")  ){
            is_running=false;
            is_complete=true;
        }

        getData();
    }

    /**
     * Handles the same two jump strings as initEventAndData, but sets all three state flags so
     * only the requested state is asked for, and restarts from page 1. Other strings pass through
     * with no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus1(String msg) {
        if ("跳转货单进行中".equals(msg)) {
            is_running= true;
            is_complete=false;
            is_cancel=false;
           page = 1;
            getData();
        } else if ("跳转货单已完成".equals(msg)) {
            is_running=false;
            is_complete=true;
            is_cancel=false;
            page = 1;
            getData();
        }
    }


    /**
     * Listing-type filters. getData maps each one to a single code in goodsTypes, and each is
     * bound to a checkbox in the filter dialog; reSet restores these defaults.
     */
    boolean is_cheng_yun = true;
    boolean is_bang_fang = false;
    boolean is_dan_che = false;
    boolean is_ling_dan = true;
    boolean is_ji_zx = true;
    boolean is_sao_ma = false;
    boolean is_xiang_md = false;

    /**
     * State filters. getData turns is_running into "1,2,", is_complete into "4," and is_cancel
     * into "5,", the same codes that setGood labels.
     */
    boolean is_running = true;
    boolean is_complete = false;
    boolean is_cancel = false;

    /**
     * Builds the request from the current filter fields and page and hands it to the presenter;
     * results come back in onSuccessPostDoubleGoods. Callers set page and the flags first, because
     * every value is read at call time.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        // Each selected type appends its code and a comma, so the string keeps a trailing comma.
        // With the default flags (cheng_yun, ling_dan, ji_zx) the result is "5,10,11,"; with no
        // type selected it is the empty string.
        String goodsTypes = "";

        if (is_cheng_yun) {
            goodsTypes = goodsTypes + "5,";
        }
        if (is_bang_fang) {
            goodsTypes = goodsTypes + "7,";
        }
        if (is_dan_che) {
            goodsTypes = goodsTypes + "9,";
        }
        if (is_ling_dan) {
            goodsTypes = goodsTypes + "10,";
        }
        if (is_ji_zx) {
            goodsTypes = goodsTypes + "11,";
        }
        if (is_sao_ma) {
            goodsTypes = goodsTypes + "12,";
        }
        if (is_xiang_md) {
            goodsTypes = goodsTypes + "13,";
        }

        // The defaults give "1,2,"; running plus cancelled gives "1,2,5,"; no state selected gives
        // an empty string.
        String states = "";
        if (is_running) {
            states = states + "1,2,";
        }
        if (is_complete) {
            states = states + "4,";
        }
        if (is_cancel) {
            states = states + "5,";
        }

        params.put("goodsTypes", goodsTypes);
        params.put("states", states);
        // Dates go out as text in the yyyy_MM_dd format written by onTimeSelect, or as empty
        // strings when no date was picked or after reSet.
        params.put("startTime", "" + startTime);
        params.put("endTime", "" + overTime);

        // Addresses change only on dialog confirm or reSet; until then they are sent as empty
        // strings.
        params.put("sendAddress", sendAddress);
        params.put("receiveAddress", receiveAddress);

        params.put("page", String.valueOf(page));
        // Ten listings per page. A page shorter than ten is not treated as the end; only an empty
        // page triggers the no-more-data toast.
        params.put("limit", "10");

        // The search text is trimmed, and the key is left out entirely when nothing but spaces
        // remains.
        if (!TextUtils.isEmpty(edOrderSearch.getText().toString().trim())) {
            params.put("searchCondition", edOrderSearch.getText().toString().trim());
        }

        // The calling thread sleeps 300 ms before every request. An interrupt during the wait is
        // rethrown unchecked, and the request is then not sent.
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }

        presenter.getGoods(params);
    }

    /**
     * Backing list of the adapter. Page 1 results replace its contents and later pages are
     * appended.
     */
    List<LybGood> searchList = new ArrayList<>();
    /**
     * 1-based page number sent with each request. Refresh, search, dialog confirm, retry and bus
     * messages reset it to 1, and load-more increments it.
     */
    int page = 1;

    @SuppressLint("WrongConstant")
    @Override
    public void onSuccessPostDoubleGoods(List<LybGood> lybGoodList, BangFangMsg bangFangMsg) {
        if(adapter ==null){
            return;
        }
        List<LybGood> data = new ArrayList<>();

        if (lybGoodList.size() != 0) {
            for (LybGood order : lybGoodList) {
                // Each pinyin field is one concatenated string: the full pinyin of the text
                // followed by its head characters. The name uses the target name and the address
                // uses the receiving factory.
                order.setNamePinYin(Pinyin4jUtil.getPinYin(order.getTargetName()) + Pinyin4jUtil.getPinYinHeadChar(order.getTargetName()));
                order.setAddressPinYin(Pinyin4jUtil.getPinYin(order.getReceiveFactory()) + Pinyin4jUtil.getPinYinHeadChar(order.getReceiveFactory()));
                data.add(order);
            }
        } else {
            // An empty page shows the no-more-data toast only when it is not the first; an empty
            // first page falls through to the empty view below.
            if (page > 1) {
                ToastUtils.showToast("没有更多数据了");
            }
        }

        // Clearing only on page 1 makes later pages append. Example: page 1 brings 10 listings and
        // page 2 brings 4, so searchList holds 14.
        if (page == 1) {
            searchList.clear();
        }
        stopLoadingStatus();
        searchList.addAll(data);

        adapter.notifyDataSetChanged();

        // The click listener is set again on each answer. It reads searchList at click time, so
        // the position indexes the list now shown.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("order", searchList.get(position));
                intent.putExtras(bundle);

                // This routing must match the type checks in loadTvNum and setGood. The
                // single-trip types (ling_dan, ji_zhuang_xiang, sao_mao_qiang_dao, and
                // xiang_mu_dan with goods unit TANG) open OrderStateListActivity. Everything else
                // opens OrderStatusActivity.
                if (searchList.get(position).getType().equals(getString(R.string.ling_dan))) {
                    intent.setClass(getContext(), OrderStateListActivity.class);
                } else if (searchList.get(position).getType().equals(getString(R.string.xiang_mu_dan)) && searchList.get(position).getGoodsUnit() == GoodsUnitEnum.TANG.getValue()) {
                    intent.setClass(getContext(), OrderStateListActivity.class);
                } else if (searchList.get(position).getType().equals(getString(R.string.ji_zhuang_xiang))) {
                    intent.setClass(getContext(), OrderStateListActivity.class);
                } else if (searchList.get(position).getType().equals(getString(R.string.sao_mao_qiang_dao))) {
                    intent.setClass(getContext(), OrderStateListActivity.class);
                } else {
                    intent.setClass(getContext(), OrderStatusActivity.class);
                }

                startActivity(intent);
            }
        });


        showRealView();

        // Example: an empty first page followed by a load-more leaves page at 2 and an empty list,
        // so the empty view appears and the toast is shown again here.
        if (searchList == null || searchList.size() == 0) {
            showEmptyView();
            if (page>1){
                ToastUtils.showToast("没有更多数据了");
            }
        } else {
            showRealView();
        }

    }

    /**
     * Stores the new attention state on the listing at position and rebinds only that row, passing
     * the listing as the payload. The position must still index searchList, or get throws
     * IndexOutOfBoundsException.
     */
    @Override
    public void onSuccessAttent(int attentState, final int position) {
        searchList.get(position).setAttentState(attentState);
        adapter.notifyItemChanged(position, searchList.get(position));
    }

    @Override
    protected SendGoodsPressenter createPresenter() {
        return new SendGoodsPressenter(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Unbinding clears the bound views, and the bus registration made in onActivityCreated is
     * released along with the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Binds one listing per row from the item_goods layout; all row content is filled by setGood.
     */
    class MyAdapter extends BaseQuickAdapter<LybGood, BaseViewHolder> {

        public MyAdapter(List<LybGood> data) {
            super(R.layout.item_goods, data);
        }

        /** The stable id the list asks for (setHasStableIds): the listing's own id. */
        @Override
        public long getItemId(int position) {
            return getData().get(position).getId();
        }

        @Override
        protected void convert(BaseViewHolder holder, LybGood item) {

            setGood(holder, item);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
            // Passes the payloads on unchanged, so the partial update from onSuccessAttent is
            // handled by the base adapter's own binding.
            super.onBindViewHolder(holder, position, payloads);
        }

        /**
         * Each position is its own view type, so a row holder is reused only for the same
         * position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_normal_order;
    }

    @Override
    public View getReplaceView() {
        return rlGoods;
    }

    /**
     * Reloads from the first page with the filters as they are.
     */
    @Override
    public void retry() {

        page = 1;
        getData();
    }

    /**
     * Picked filter dates. Both start empty, and getData sends them as empty strings until a date
     * is chosen.
     */
    String startTime = "";
    String overTime = "";

    /**
     * Fills the per-status counters of a row. The to-confirm block is shown only for a positive
     * count, while the other counters show their value when positive and "0" for zero or a
     * negative number. Example: a loading number of -1 shows "0".
     */
    private void loadTvNum(BaseViewHolder holder, LybGood item) {
        if (item.getToConfirmNumber() > 0) {
            holder.getView(R.id.ll_sure_number).setVisibility(View.VISIBLE);
            if (item.getToConfirmNumber() != 0) {
                holder.setText(R.id.tv_sure_number, "" + item.getToConfirmNumber());
            } else {
                holder.setText(R.id.tv_sure_number, "0");
            }
        } else {
            holder.getView(R.id.ll_sure_number).setVisibility(View.GONE);
        }


        if (item.getLoadingNumber() > 0) {
            holder.setText(R.id.tv_load_number, "" + item.getLoadingNumber());
        } else {
            holder.setText(R.id.tv_load_number, "0");
        }

        if (item.getDeliveringNumber() > 0) {
            holder.setText(R.id.tv_running_number, "" + item.getDeliveringNumber());
        } else {
            holder.setText(R.id.tv_running_number, "0");
        }


        if (item.getFinishToPayNumber() > 0) {
            holder.setText(R.id.tv_pay_number, "" + item.getFinishToPayNumber());
        } else {
            holder.setText(R.id.tv_pay_number, "0");
        }

        if (item.getFinishNumber() > 0) {
            holder.setText(R.id.tv_complete_number, "" + item.getFinishNumber());
        } else {
            holder.setText(R.id.tv_complete_number, "0");
        }

        if (item.getBuidPayNum() > 0) {
            holder.setText(R.id.tv_paying_number, "" + item.getBuidPayNum());
        } else {
            holder.setText(R.id.tv_paying_number, "0");
        }

        // The load-number block is hidden for the same single-trip types that setGood prices per
        // trip. Visibility is set in every branch, so a row never keeps the value from an earlier
        // bind.
        if(item.getType().equals(getString(R.string.ling_dan))){
            holder.getView(R.id.ll_load_number).setVisibility(View.GONE);
        } else if(item.getType().equals(getString(R.string.ji_zhuang_xiang))){
            holder.getView(R.id.ll_load_number).setVisibility(View.GONE);
        }else if(item.getType().equals(getString(R.string.sao_mao_qiang_dao))){
            holder.getView(R.id.ll_load_number).setVisibility(View.GONE);
        }else if(item.getType().equals(getString(R.string.xiang_mu_dan)) && item.getGoodsUnit() == GoodsUnitEnum.TANG.getValue()){
            holder.getView(R.id.ll_load_number).setVisibility(View.GONE);
        }
        else {
            holder.getView(R.id.ll_load_number).setVisibility(View.VISIBLE);
        }


    }

    /**
     * Binds one row: the state label, the pin icon and its click, the counters, price and type,
     * addresses, remaining vehicles, the detail click and the create-order button. The button's
     * state comes from a chain of checks taken in order.
     */
    private void setGood(BaseViewHolder holder, final LybGood item) {
        // 1 new, 2 in progress, 4 done, 5 cancelled; any other code shows "未知" with the grey
        // shape.
        switch (item.getState()) {
            //1新建 2进行中 4已完成 5已取消
            case 1:
                holder.getView(R.id.tv_state_str).setBackground(getResources().getDrawable(R.drawable.shape_faad14));
                holder.setText(R.id.tv_state_str, "新建");
                break;
            case 2:
                holder.getView(R.id.tv_state_str).setBackground(getResources().getDrawable(R.drawable.shape_25d253));
                holder.setText(R.id.tv_state_str, "进行中");
                break;
            case 4:
                holder.getView(R.id.tv_state_str).setBackground(getResources().getDrawable(R.drawable.shape_d9d9d9));
                holder.setText(R.id.tv_state_str, "已完成");
                break;
            case 5:
                holder.getView(R.id.tv_state_str).setBackground(getResources().getDrawable(R.drawable.shape_d9d9d9));
                holder.setText(R.id.tv_state_str, "取消");
                break;
            default:
                holder.getView(R.id.tv_state_str).setBackground(getResources().getDrawable(R.drawable.shape_d9d9d9));
                holder.setText(R.id.tv_state_str, "未知");
                break;
        }

        if (item.isAttention()) {
            holder.getView(R.id.iv_attention).setBackground(getResources().getDrawable(R.mipmap.ic_topping_1));
        } else {
            holder.getView(R.id.iv_attention).setBackground(getResources().getDrawable(R.mipmap.ic_topping_0));
        }


        // Sends 2 when the listing is currently marked and 1 when it is not, together with the
        // holder's adapter position read at click time rather than at bind time.
        holder.getView(R.id.iv_attention).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (item.isAttention()) {
                    presenter.toAttentionGoods(item.getId(), 2, holder.getAdapterPosition());
                } else {
                    presenter.toAttentionGoods(item.getId(), 1, holder.getAdapterPosition());
                }

            }
        });

        loadTvNum(holder, item);
        // Single-trip types are priced per trip with a fixed suffix, and other types take the unit
        // name from GoodsUnitEnum for the listing's unit code. Example: a xiang_mu_dan listing is
        // priced per trip only when its unit equals TANG; otherwise it shows its unit name.
        if (item.getType().equals(getString(R.string.ling_dan))) {
            holder.setText(R.id.tv_price, item.getPrice() + "元/趟");
            holder.setText(R.id.tv_type, item.getType() );
        } else if (item.getType().equals(getString(R.string.ji_zhuang_xiang))) {
            holder.setText(R.id.tv_price, item.getPrice() + "元/趟");
            holder.setText(R.id.tv_type, item.getType());
        }else if (item.getType().equals(getString(R.string.sao_mao_qiang_dao))) {
            holder.setText(R.id.tv_price, item.getPrice() + "元/趟");
            holder.setText(R.id.tv_type, item.getType() );
        } else if (item.getType().equals(getString(R.string.xiang_mu_dan)) && item.getGoodsUnit() == GoodsUnitEnum.TANG.getValue()) {
            holder.setText(R.id.tv_price, item.getPrice() + "元/趟");
            holder.setText(R.id.tv_type, item.getType());
        } else {
            String goodsUnit = GoodsUnitEnum.getUnitName(item.getGoodsUnit());
            holder.setText(R.id.tv_price, item.getPrice() + "元/" + goodsUnit);
            holder.setText(R.id.tv_type, item.getType());
        }


        //资金管理账号隐藏配单
        if (UserAccount.getInstance().isManageMoney()) {
            // setGone's flag is the visible state: false removes the view and true shows it.
            holder.setGone(R.id.tv_create_order, false);
        } else {
            holder.setGone(R.id.tv_create_order, true);
        }


        holder.setText(R.id.tv_send_address, item.getSendDetails());
        holder.setText(R.id.tv_end_address, item.getReceiveDetails());

        // The remaining-vehicles text is shown on every bind; only its content varies.
        holder.setGone(R.id.tv_orders_item_surplus, true);

        // Any non-zero count, negative ones included, goes through the HTML branch that colours
        // the number; exactly zero gets plain text.
        if (item.getRemainderNumbers() != 0) {
            holder.setText(R.id.tv_orders_item_surplus, Html.fromHtml("剩余<font color='#191B27'>" + item.getRemainderNumbers() + "</font>车"));
        } else {
            holder.setText(R.id.tv_orders_item_surplus,  "剩余0车");
        }

        // Opens the detail page with the listing bound at the latest bind and its type.
        holder.getView(R.id.ll_detail_standard).setOnClickListener(v -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("order", item);
            bundle.putString("type", item.getType() );
            intent.putExtras(bundle);
            intent.setClass(getContext(), GoodsDetailActivity.class);
            startActivity(intent);
        });


        // The label is reset before the checks, so the cancelled label set further down does not
        // stay on a row that is bound again.
        TextView tv = (TextView) holder.getView(R.id.tv_create_order);
        holder.setText(R.id.tv_create_order, "配单");
        // The first matching check wins: sheet payment 1 with a positive sheet fee; insurance
        // chosen with payer 2 and a positive amount; a manager id above 0; state 5; remaining
        // vehicles at or below 0. Only a listing that passes all five gets the enabled button.
        // Example: sheet payment 1 with fee "0" is not above 0, so the next check runs.
        // getSwitchMap must not be null, and non-numeric fee or insurance text makes parseDouble
        // throw NumberFormatException.
        if (item.getSwitchMap().getSheetPayment() == 1 && !TextUtils.isEmpty(item.getSheetFee()) && Double.parseDouble(item.getSheetFee()) > 0) {
            tv.setBackground(getResources().getDrawable(R.drawable.shape_no_create_order));
            tv.setTextColor(getContext().getResources().getColor(R.color.color646c82));
            holder.getView(R.id.ll_create_order).setOnClickListener(v -> {
                ToastUtils.showToast("司机付费抢单货单,不能配单");
            });
        } else {
            tv.setBackground(getResources().getDrawable(R.drawable.shape_yellow_tip));

            if (item.getSwitchMap().getChooseInsurance() == 1 && item.getInsurancePayer() == 2 && !TextUtils.isEmpty(item.getInsuranceMoney()) && Double.parseDouble(item.getInsuranceMoney()) > 0) {
                tv.setTextColor(getResources().getColor(R.color.color646c82));
                tv.setBackground(getResources().getDrawable(R.drawable.shape_no_create_order));
                holder.getView(R.id.ll_create_order).setOnClickListener(v -> {
                    ToastUtils.showToast("司机付货源服务费，货主不能配单");
                });
            } else {
                tv.setBackground(getResources().getDrawable(R.drawable.shape_yellow_tip));
                // A positive manager id disables the button before state and remaining vehicles
                // are looked at.
                if (item.getManagerId() > 0) {
                    tv.setTextColor(getResources().getColor(R.color.color646c82));
                    tv.setBackground(getResources().getDrawable(R.drawable.shape_no_create_order));
                    holder.getView(R.id.ll_create_order).setOnClickListener(v -> {
                        ToastUtils.showToast("经纪人模式货单,不能配单");
                    });
                } else {
                    // State 5 is the same cancelled code that the label switch above handles.
                    if (item.getState() == 5) {
                        tv.setTextColor(getResources().getColor(R.color.color646c82));
                        tv.setBackground(getResources().getDrawable(R.drawable.shape_no_create_order));
                        holder.setText(R.id.tv_create_order, "货单已取消");
                        holder.getView(R.id.ll_create_order).setOnClickListener(v -> {
                            ToastUtils.showToast("货单已取消,不能配单");
                        });
                    } else {
                        // Zero or negative remaining vehicles disable the button even when the
                        // listing is in progress.
                        if (item.getRemainderNumbers() <= 0) {
                            tv.setTextColor(getResources().getColor(R.color.color646c82));
                            tv.setBackground(getResources().getDrawable(R.drawable.shape_no_create_order));
                            holder.setText(R.id.tv_create_order, "配单");
                            holder.getView(R.id.ll_create_order).setOnClickListener(v -> {
                                ToastUtils.showToast("剩余车辆数为0,不能配单");
                            });
                        } else {
                            holder.setText(R.id.tv_create_order, "配单");
                            tv.setTextColor(getResources().getColor(R.color.color191B27));
                            tv.setBackground(getResources().getDrawable(R.drawable.shape_yellow_tip));
                            // The enabled button starts VehicleManageActivity with the listing
                            // under key OrderVo and request code 1000, then records the start
                            // through SetPoint.
                            holder.getView(R.id.ll_create_order).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("OrderVo", item);
                                    intent.putExtras(bundle);
                                    intent.setClass(getContext(), VehicleManageActivity.class);
                                    startActivityForResult(intent, 1000);
                                    SetPoint.createOrderStart(getContext());
                                }
                            });
                        }
                    }
                }

            }

        }


    }


    /**
     * Reloads when a button this listens to becomes checked, keeping the current page; unchecking
     * does nothing here.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            getData();
        }
    }

    /**
     * ButterKnife wires this to the tv_choose view; any other id falls through to the default
     * case.
     */
    @OnClick({R.id.tv_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choose:

                showChoose();
                break;
            default:
                break;
        }
    }

    /**
     * Current date picker, replaced on each showPickerView call; its button listeners read this
     * field when clicked.
     */
    TimePickerView pickerView;
    /**
     * The open filter dialog, kept so onTimeSelect can close it before a fresh one is built.
     */
    IDialog chooseDialog;

    /**
     * Builds a new bottom dialog filled from the current filter fields. Checkbox changes write to
     * the fields at once, while addresses are copied back only on confirm, so closing the dialog
     * keeps flag and date changes but does not reload.
     */
    private void showChoose() {
        new SYDialog.Builder(getActivity())
                .setDialogView(R.layout.dialog_goods_choose)
                .setAnimStyle(R.anim.slide_bottom_to_top)
                .setScreenWidthP(1f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.2f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        chooseDialog = dialog;


                        CheckBox cb_cheng_yun = view.findViewById(R.id.cb_cheng_yun);
                        CheckBox cb_ling_dan = view.findViewById(R.id.cb_ling_dan);
                        CheckBox cb_ji_zx = view.findViewById(R.id.cb_ji_zx);
                        CheckBox cb_bang_fang = view.findViewById(R.id.cb_bang_fang);
                        CheckBox cb_dan_che = view.findViewById(R.id.cb_dan_che);
                        CheckBox cb_xiang_md = view.findViewById(R.id.cb_xiang_md);
                        CheckBox cb_sao_ma = view.findViewById(R.id.cb_sao_ma);
                        CheckBox cb_running = view.findViewById(R.id.cb_running);
                        CheckBox cb_complete = view.findViewById(R.id.cb_complete);
                        CheckBox cb_cancel = view.findViewById(R.id.cb_cancel);

                        EditText tv_send_address = view.findViewById(R.id.tv_send_address);
                        EditText tv_end_address = view.findViewById(R.id.tv_end_address);

                        tv_send_address.setText(sendAddress);
                        tv_end_address.setText(receiveAddress);


                        // The boxes are checked before the listener is attached, so filling them
                        // from the fields does not call it.
                        cb_cheng_yun.setChecked(is_cheng_yun);
                        cb_ling_dan.setChecked(is_ling_dan);
                        cb_ji_zx.setChecked(is_ji_zx);
                        cb_bang_fang.setChecked(is_bang_fang);
                        cb_dan_che.setChecked(is_dan_che);
                        cb_xiang_md.setChecked(is_xiang_md);
                        cb_sao_ma.setChecked(is_sao_ma);
                        cb_running.setChecked(is_running);
                        cb_complete.setChecked(is_complete);
                        cb_cancel.setChecked(is_cancel);

                        // One listener serves all ten boxes and chooses the flag to set by view
                        // id.
                        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                                switch (buttonView.getId()) {
                                    case R.id.cb_cheng_yun:
                                        is_cheng_yun = isChecked;
                                        break;
                                    case R.id.cb_ling_dan:
                                        is_ling_dan = isChecked;
                                        break;
                                    case R.id.cb_ji_zx:
                                        is_ji_zx = isChecked;
                                        break;
                                    case R.id.cb_bang_fang:
                                        is_bang_fang = isChecked;
                                        break;
                                    case R.id.cb_dan_che:
                                        is_dan_che = isChecked;
                                        break;
                                    case R.id.cb_xiang_md:
                                        is_xiang_md = isChecked;
                                        break;
                                    case R.id.cb_sao_ma:
                                        is_sao_ma = isChecked;
                                        break;
                                    case R.id.cb_running:
                                        is_running = isChecked;
                                        break;
                                    case R.id.cb_complete:
                                        is_complete = isChecked;
                                        break;
                                    case R.id.cb_cancel:

                                        is_cancel = isChecked;
                                        break;
                                    default:
                                        break;
                                }

                            }
                        };

                        cb_cheng_yun.setOnCheckedChangeListener(onCheckedChangeListener);
                        cb_ling_dan.setOnCheckedChangeListener(onCheckedChangeListener);
                        cb_ji_zx.setOnCheckedChangeListener(onCheckedChangeListener);
                        cb_bang_fang.setOnCheckedChangeListener(onCheckedChangeListener);
                        cb_dan_che.setOnCheckedChangeListener(onCheckedChangeListener);
                        cb_xiang_md.setOnCheckedChangeListener(onCheckedChangeListener);
                        cb_sao_ma.setOnCheckedChangeListener(onCheckedChangeListener);
                        cb_running.setOnCheckedChangeListener(onCheckedChangeListener);
                        cb_complete.setOnCheckedChangeListener(onCheckedChangeListener);
                        cb_cancel.setOnCheckedChangeListener(onCheckedChangeListener);


                        TextView tv_start_day = view.findViewById(R.id.tv_start_day);
                        TextView tv_over_day = view.findViewById(R.id.tv_over_day);

                        tv_start_day.setText(startTime);
                        tv_over_day.setText(overTime);

                        TextView tv_reset = view.findViewById(R.id.tv_reset);
                        TextView tv_sure = view.findViewById(R.id.tv_sure);

                        View v_dismiss = view.findViewById(R.id.v_dismiss);

                        // downId records which date the picker will fill; the picker's answer then
                        // rebuilds this dialog.
                        tv_start_day.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                downId = 1111;
                                showPickerView();
                            }
                        });

                        tv_over_day.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                downId = 2222;
                                showPickerView();
                            }
                        });

                        // Reset closes this dialog and reSet opens a new one with default values;
                        // no request is made until the user confirms.
                        tv_reset.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                reSet();
                            }
                        });

                        // Confirm saves the trimmed address texts, restarts at page 1 with every
                        // filter as now set, and closes the dialog.
                        tv_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sendAddress = tv_send_address.getText().toString().trim();
                                receiveAddress = tv_end_address.getText().toString().trim();
                                page = 1;
                                getData();
                                dialog.dismiss();
                            }
                        });

                        v_dismiss.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });


                    }
                })
                .show();
    }

    String sendAddress = "";
    String receiveAddress = "";

    /**
     * Restores the same values as the field initializers and reopens the dialog so the defaults
     * are shown; the list is not reloaded here.
     */
    private void reSet() {

        is_cheng_yun = true;
        is_bang_fang = false;
        is_dan_che = false;
        is_ling_dan = true;
        is_ji_zx = true;
        is_sao_ma = false;
        is_xiang_md = false;

        is_running = true;
        is_complete = false;
        is_cancel = false;

        startTime = "";
        overTime = "";
        sendAddress = "";
        receiveAddress = "";

        showChoose();

    }

    /**
     * Shows a centred date picker whose title uses the start-time string for both dates. Which
     * field the chosen date fills depends on downId.
     */
    private void showPickerView() {//弹出时间选择器

        // pickerView is replaced before the build, so the button listeners inside act on this
        // picker once it is assigned.
        pickerView = null;
        pickerView = PickerViewSelect.centerTimePicker(getContext(), view -> {
            ((TextView) view.findViewById(R.id.tv_my_title)).setText(getString(R.string.choose_start_time));
            TextView btnSure = (TextView) view.findViewById(R.id.btn_sure);
            TextView btnCancel1 = (TextView) view.findViewById(R.id.btn_cancel1);
            ImageView ivCancel = (ImageView) view.findViewById(R.id.iv_cancel);
            btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // returnData passes the picked date to onTimeSelect before the picker is
                    // dismissed.
                    pickerView.returnData();
                    pickerView.dismiss();
                }
            });

            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickerView.dismiss();
                }
            });

            btnCancel1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickerView.dismiss();
                }
            });

        }, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the codes 1111 and 2222 write a date; any other downId leaves both dates
                // unchanged.
                switch (downId) {
                    case 1111:
                        startTime = DateUtils.dateToString(date, DateUtils.FORMAT_yyyy_MM_dd);
                        break;
                    case 2222:
                        overTime = DateUtils.dateToString(date, DateUtils.FORMAT_yyyy_MM_dd);
                        break;
                }

                // The open filter dialog still shows the old dates, so it is closed and rebuilt by
                // showChoose, which reads startTime and overTime again.
                if (chooseDialog != null) {
                    chooseDialog.dismiss();
                }
                showChoose();

            }
        });
        pickerView.show();
    }


}
