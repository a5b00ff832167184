/*
 * Shows a paged, searchable, sortable list of orders awaiting confirmation and lets the user
 * cancel or confirm each one through the presenter. Every fetch goes through getdata, which builds
 * the query from the shared page counter, the sort mode in receivingTime and the search box text.
 * Refresh, search, retry and sort first reset page to 1, and load-more increments it.
 * onSuccessGetOrderList uses that counter to decide whether to replace or append rows. Cancel and
 * confirm results come back through the view callbacks, which drop the order from the shared list
 * and notify other screens over EventBus.
 */
package com.talvelio.owner.ui.mywallet;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvelio.eenum.GoodsUnitEnum;
import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.GoodsConter;
import com.talvelio.owner.beans.lyb.LybGood;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.dialog.DialogUtils;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.SureOrderListView;
import com.talvelio.owner.mvp.presenter.SureOrderListPresenter;
import com.talvelio.owner.utils.DensityUtil;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.views.MyPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wildma.idcardcamera.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SuerOrderListActivity extends BaseMvpActivity<SureOrderListPresenter>
        implements SureOrderListView, View.OnClickListener {

    public static final String TAG = "SureOrderListFragment";
    RecyclerView rvOrderSure;
    /**
     * One-based page index sent with every query; onSuccessGetOrderList reads it to choose between
     * replacing and appending.
     */
    int page = 1;

    SmartRefreshLayout smartRefresh;
    TextView tvTitle;
    ImageView ivBack;
    private MyAdapter adapter;
    MyPopupWindow popupWindow;
    private MyPopupWindow.LayoutGravity layoutGravity;

    LinearLayout llPaiXu;
    EditText edOrder;
    Button btnSearch;

    /**
     * Backing list shared with the adapter: it is filled, cleared and pruned in place, and then
     * notifyDataSetChanged redraws it.
     */
    List<LybOrder> lybOrderList=new ArrayList<>();
    private LybGood good;
    @Override
    protected int getLayout() {
        return R.layout.activity_suer_order_list;
    }



    private int receivingTime = 1;//排序方式，由排序弹窗切换为1或2

    @Override
    public void retry() {
        // Resetting to page 1 makes the next result replace the list rather than append to it.
        page = 1;
        getdata();
    }

    @Override
    protected void initEventAndData() {
        setToolBar(tvTitle, "待确认订单", ivBack);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The reload runs 2000 ms after the pull. finishRefresh and setNoMoreData are
                // called right after getdata queues the request, without waiting for its result.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        getdata();
                        refreshlayout.finishRefresh();
                        refreshlayout.setNoMoreData(false);//恢复上拉状态
                    }
                }, 2000);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Load-more advances the page before fetching, so getdata asks for the
                        // next 20 rows and the result is appended because page is no longer 1.
                        page++;
                        getdata();
                        refreshlayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        // The adapter wraps lybOrderList itself, so later changes to that list show up after a
        // notify call.
        adapter = new MyAdapter(lybOrderList);
        rvOrderSure.setLayoutManager(manager);
        rvOrderSure.setAdapter(adapter);
        // The first fetch runs with page 1, receivingTime 1 and whatever text the search box
        // holds.
        getdata();
        initPop();
    }

    private void initPop() {
        // The popup spans the screen width and is 72 dp tall, converted to pixels for the current
        // density.
        popupWindow = new MyPopupWindow(this,
                R.layout.pw_order_paixu, ScreenUtils.getScreenWidth(SuerOrderListActivity.this),
                DensityUtil.dip2px(SuerOrderListActivity.this, 72)) {
            @Override
            protected void initView() {
                final View view = getContentView();
                final TextView tvFort = (TextView) view.findViewById(R.id.tv_fort);
                final TextView tvBack = (TextView) view.findViewById(R.id.tv_back);
                TextView tvUnloadFort = (TextView) view.findViewById(R.id.tv_unload_fort);
                TextView tvUnloadBack = (TextView) view.findViewById(R.id.tv_unload_back);
                // The two unload-sort options are hidden, but both click handlers below still
                // reset their colours.
                tvUnloadFort.setVisibility(View.GONE);
                tvUnloadBack.setVisibility(View.GONE);
                tvFort.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Highlighting the chosen option and greying the others keeps the popup
                        // showing the active sort the next time it opens.
                        tvFort.setTextColor(Color.parseColor("#FF7A03"));
                        tvBack.setTextColor(getResources().getColor(R.color.color222222));
                        tvUnloadFort.setTextColor(getResources().getColor(R.color.color222222));
                        tvUnloadBack.setTextColor(getResources().getColor(R.color.color222222));
                        mInstance.dismiss();
                        // This option sets sort mode 2 and the other sets 1, which is the default;
                        // each restarts from page 1 so the new order replaces the list.
                        receivingTime = 2;
                        page = 1;
                        getdata();
                    }
                });
                tvBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvBack.setTextColor(Color.parseColor("#FF7A03"));
                        tvFort.setTextColor(getResources().getColor(R.color.color222222));
                        tvUnloadFort.setTextColor(getResources().getColor(R.color.color222222));
                        tvUnloadBack.setTextColor(getResources().getColor(R.color.color222222));
                        mInstance.dismiss();
                        receivingTime = 1;
                        page = 1;
                        getdata();
                    }
                });
            }

            @Override
            protected void initEvent() {

            }
        };

        layoutGravity = new MyPopupWindow.LayoutGravity(129);

    }

    private void getdata() {
        // Every value is sent as a string. The limit of 20 sets the page size, and with page it
        // picks the window of rows to return.
        Map<String, String> map = new HashMap<>();
        map.put("receivingTime", "" + receivingTime);
        map.put("states", "26");
        map.put("type", "2");
        map.put("limit", "20");
        map.put("page", String.valueOf(page));
        // Trimmed search text; an empty box still sends the key, with an empty value.
        map.put("keyWords", edOrder.getText().toString().trim());
        map.put("companyId", "" + UserAccount.getInstance().getCompany().getId());
        presenter.getOrderList(map);
    }

    private void getNum() {
        // good is never assigned here, so there is no goods to count for
        if (good == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("ownerId", UserAccount.getInstance().getUserId());
        map.put("goodsId", "" + good.getId());
        presenter.getOrderCornerNum(map);
    }

    private class MyAdapter extends BaseQuickAdapter<LybOrder, BaseViewHolder> {

        public MyAdapter(List<LybOrder> lybOrderList) {
            super(R.layout.item_sure_order, lybOrderList);
        }

        @Override
        protected void convert(BaseViewHolder helper, final LybOrder item) {
            helper.setText(R.id.tv_veh_num, item.getVehicle());
            helper.setText(R.id.tv_time, item.getCreated());
            helper.setText(R.id.tv_name_phone, item.getDriverName() + "-" + item.getDriverPhone());
            helper.setText(R.id.tv_load_point, item.getFromAddress());
            helper.setText(R.id.tv_unload_point, item.getTargetAddress());
            /**
             * 设置商品类型和价格
             */
            String unitName;
            // Three goods type names, compared with localized strings, share one fixed unit; every
            // other type looks its unit up from the numeric goodsUnit through GoodsUnitEnum.
            if (item.getGoodsTypeName().equals(getString(R.string.ling_dan)) ||
                    item.getGoodsTypeName().equals(getString(R.string.ji_zhuang_xiang))
                    || item.getGoodsTypeName().equals(getString(R.string.sao_mao_qiang_dao))) {
                unitName = "趟";
            } else {
                int goodsUnit = item.getGoodsUnit();
                unitName = GoodsUnitEnum.getUnitName(goodsUnit);
            }
            // The label joins type, price and unit, e.g. type A, price 50 and unit U give "A
            // 50元/U".
            helper.setText(R.id.tv_type_price, item.getGoodsTypeName() + "    " + item.getPrice() + "元/" + unitName);
            //货款经理,不能取消,确认运单
            if (UserAccount.getInstance().isManageMoney()) {
                // Rows are recycled, so visibility is set in both branches; without the else
                // branch a row reused after a hidden one would keep its buttons hidden.
                helper.getView(R.id.tv_cancel_order).setVisibility(View.GONE);
                helper.getView(R.id.tv_sure_order).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_cancel_order).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_sure_order).setVisibility(View.VISIBLE);
            }
            helper.setOnClickListener(R.id.tv_cancel_order, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling needs a yes/no confirmation first; only the positive choice
                    // reaches presenter.cancel.
                    DialogUtils.tipMsgDoubleChoose(SuerOrderListActivity.this, "取消之后不可恢复，是否确认取消？", new DialogUtils.doSomething() {
                        @Override
                        public void todo() {
                            presenter.cancel(item.getPreOrderNo());
                        }
                    });
                }
            });
            helper.setOnClickListener(R.id.tv_sure_order, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming starts with a server check; its message returns in
                    // onSuccessConfirmCheck, which asks the user before confirmPreOrder is sent.
                    presenter.confirmCheck(item.getPreOrderNo());
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives each row its own view type, so rows are not recycled
            // across positions.
            return position;
        }
    }

    @Override
    public View getReplaceView() {
        return rvOrderSure;
    }

    @Override
    protected SureOrderListPresenter createPresenter() {
        return new SureOrderListPresenter(this);
    }

    @Override
    public void onSuccessCancle(String preOrderNo) {
        // getNum returns at once while good is null, so in practice only the event post and the
        // list removal take effect.
        getNum();
        EventBus.getDefault().post("NormalOrderFragment");
        removeLybOrderList(preOrderNo);
    }

    private void removeLybOrderList(String preOrderNo) {
        // Removing through the iterator allows deleting during the loop; every entry with that
        // order number is dropped, not just the first.
        Iterator<LybOrder> iterator = lybOrderList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getPreOrderNo().equals(preOrderNo)) {
                iterator.remove();
            }
        }
        adapter.notifyDataSetChanged();
        // The empty view appears once the last row is removed, without another fetch.
        if (lybOrderList.size() == 0) {
            showEmptyView();
        }
    }

    @Override
    public void onSuccessCreate(String preOrderNo) {
        getNum();
        EventBus.getDefault().post("NormalOrderFragment");
        // Unlike cancel, a confirmed order also posts a second event so both listening screens can
        // reload.
        EventBus.getDefault().post("SureOrderListFragment");
        removeLybOrderList(preOrderNo);
    }

    @Override
    public void onSuccessConfirmCheck(String message, final String preOrderNo) {
        // Marks the text between the first full-width colon and the next full-width comma. For
        // "Fee：12，ok" the colon is at 3, so colonIndex is 4, the comma is at 6 and "12" is
        // coloured.
        int colonIndex= message.contains("：")?message.indexOf("：")+1:-1;
        int commaIndex=colonIndex>0?message.indexOf("，", colonIndex):-1;
        // When the comma directly follows the colon both indexes are equal and the check fails; a
        // missing colon or comma also falls through to the plain-text dialog.
        if(colonIndex>0&&commaIndex>0&&commaIndex>colonIndex) {
            Spanned spanned = Html.fromHtml(message.substring(0, colonIndex) + "<font color='#ff4444'>" + message.substring(colonIndex, commaIndex) + "</font>" + message.substring(commaIndex, message.length()));

            DialogUtils.tipMsgDoubleChoose(SuerOrderListActivity.this, spanned, new DialogUtils.doSomething() {
                @Override
                public void todo() {
                    presenter.confirmPreOrder(preOrderNo);
                }
            });
        }else {
            DialogUtils.tipMsgDoubleChoose(SuerOrderListActivity.this, message, new DialogUtils.doSomething() {
                @Override
                public void todo() {
                    presenter.confirmPreOrder(preOrderNo);
                }
            });
        }
    }

    @Override
    public void onSuccessGetOrderList(List<LybOrder> result) {
        // An empty page shows a toast. On page 1 it shows the empty view; on a later page the rows
        // already loaded stay visible.
        if (result.size() <= 0) {
            ToastUtils.showToast("没有更多数据了");
            if (page == 1) {
                showEmptyView();
            } else {
                showRealView();
            }
            return;
        }
        // Page 1 replaces the list, so a refresh or a new search does not keep stale rows; later
        // pages are appended.
        if (page == 1) {
            lybOrderList.clear();
        }
        showRealView();
        lybOrderList.addAll(result);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessGetSingerNum(GoodsConter result) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonSearch:
                // Searching restarts at page 1 so results for the new keywords replace the current
                // list.
                page = 1;
                getdata();
                break;
            case R.id.ll_pai_xu:
                // Anchors the sort popup to the sort row with the gravity set up in initPop and no
                // offset.
                popupWindow.showBashOfAnchor(llPaiXu, layoutGravity, 0, 0);
                break;
        }
    }
}
