/*
 * Lists the orders of one goods shipment for a single status tab, with paging, keyword search and
 * a sort popup. newInstance puts the status in the arguments; onCreate reads it and the goods
 * object from the host activity's intent, and both are needed before getData runs. Refresh,
 * load-more, search, sort choices, EventBus strings and activity results all end in getData, which
 * first calls getCounter for the tab counts and then fills mList, the list the inner adapter
 * draws. The adapter renders rows by status and sends their clicks to detail, payment, location,
 * evaluation, unload or re-dispatch screens.
 */
package com.talvelio.owner.ui.sendgoods;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelio.eenum.GoodsUnitEnum;
import com.talvelio.owner.R;
import com.talvelio.owner.app.KamoInterface;
import com.talvelio.owner.app.LybApp;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.BaseBean;
import com.talvelio.owner.beans.OrderUserVo;
import com.talvelio.owner.beans.User;
import com.talvelio.owner.beans.lyb.GoodsConter;
import com.talvelio.owner.beans.lyb.LybGood;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.dialog.DialogUtils;
import com.talvelio.owner.dialog.MyDialogOkAndCancel;
import com.talvelio.owner.ui.lingdan.LingDanDetailActivity;
import com.talvelio.owner.ui.newbase.BaseFragment;
import com.talvelio.owner.ui.ownermsgdriver.EvaluationOrderActivity;
import com.talvelio.owner.ui.receivgoods.PayOrderActivity;
import com.talvelio.owner.utils.Constant;
import com.talvelio.owner.utils.DensityUtil;
import com.talvelio.owner.utils.Edit.EditTextUtils;
import com.talvelio.owner.utils.Edit.doJob;
import com.talvelio.owner.utils.GpsUtil;
import com.talvelio.owner.utils.GsonBeanFactory;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.SPUtils;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.adapter.CommonAdapter;
import com.talvelio.owner.utils.adapter.ViewHolder;
import com.talvelio.owner.utils.singclick.SingleClick;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.talvelio.owner.views.MyPopupWindow;
import com.talvelio.owner.views.RefreshListView;
import com.talvelio.strategy.goodstype.GoodsTypeDo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wildma.idcardcamera.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RefreshListView.IXListViewListener (onRefresh/onLoadMore), View.OnClickListener for
 * the sort anchor, and GoodsTypeDo.ITypeDo (lingDanDo/defaultDo); the pull gestures on screen come
 * from the SmartRefreshLayout listeners set in onCreateView.
 */
public class OrderStatusFragment extends BaseFragment implements RefreshListView.IXListViewListener, View.OnClickListener, GoodsTypeDo.ITypeDo {
    /**
     * Request code whose result replaces one row in place; onActivityResult reads the position and
     * order extras from the result intent.
     */
    public static final int REQUEST_CARSLOADINGFRAGMENT = 0x0000;
    /**
     * Action codes for getData: onLoadMore appends the fetched page, and any other value
     * (onRefresh) replaces the whole list. They share their names with the onLoadMore() and
     * onRefresh() methods but are plain ints.
     */
    private static final int onLoadMore = 0;
    private static final int onRefresh = 1;
    ListView lv;
    private RelativeLayout layout;
    private SmartRefreshLayout refreshLayout;
    /**
     * Current 1-based page. Load-more increments it before requesting, getData moves it back by
     * one when that page comes back empty, and every reload path resets it to 1.
     */
    private int page = 1;
    /**
     * Backing list for the adapter; LoadingAdater keeps this same reference as mDatas, so row
     * clicks look up orders by position here and every change must be followed by
     * notifyDataSetChanged.
     */
    List<LybOrder> mList = new ArrayList<>();
    /**
     * True from the end of onCreateView until the first automatic load; isCanLoadData uses it to
     * wait until the views exist.
     */
    private boolean isInitView = false;

    /**
     * Fragment当前状态是否可见
     */
    private boolean isVisible = false;
    /**
     * State filter from the arguments. For ARRIVING the request also includes state 3.
     */
    int state;

    /**
     * Created in refreshListView at the end of onCreateView, so it is null before that; the
     * refresh and retry paths check for null before notifying.
     */
    private LoadingAdater<LybOrder> mAdapter;


    /**
     * Built by initPop, which is posted to run after llPaiXu is laid out, and shown below llPaiXu
     * by onClick.
     */
    MyPopupWindow popupWindow;
    private MyPopupWindow.LayoutGravity layoutGravity;
    /**
     * Last order whose evaluation button was tapped; the EventBus handler sets its complaint flag
     * to 2 and redraws when the evaluation or complaint screen reports back. It stays null until
     * the first tap, so those events are ignored before then.
     */
    private LybOrder eveComOrder;


    public interface GetOrderNumberClick {
        /**
         * Receives the counts from getCounter in this argument order: loading, deliver, to-pay,
         * finish-pay, reserved (passed as 0 by getCounter), to-confirm, and the value of
         * getBuidPayNum.
         */
        void getNumber(int number, int yfj, int dfk, int yfk, int reserved, int sure, int numberOne);
    }

    /**
     * Set only by newInstance and not stored in the arguments, so a fragment re-created from its
     * arguments alone has it null, and getCounter then skips the callback.
     */
    GetOrderNumberClick numberClick;

    /**
     * @param index 订单状态
     * @param click 订单数量回调
     * @return
     */
    public static Fragment newInstance(int index, GetOrderNumberClick click) {
        OrderStatusFragment fragment = new OrderStatusFragment();
        Bundle args = new Bundle();
        // The "state" key is the only argument; onCreate reads it back.
        args.putInt("state", index);
        fragment.numberClick = click;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Goods the listed orders belong to, taken from the host activity's "order" extra. Its id goes
     * into both requests, its unit into the quantity text, its payment and manager id into click
     * routing, and its goods number into re-dispatch.
     */
    LybGood orderVo;

    /**
     * Sort value sent as receivingTime with every list request. It starts at 1; the popup items
     * set 2, 1, 4 and 3, and the choice is kept across refreshes and searches until another item
     * is picked.
     */
    private int receivingTime = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is non-null here when the fragment was built by newInstance.
        state = getArguments().getInt("state");
        // A missing "order" extra leaves orderVo null, and getData and getCounter dereference it
        // on the first load.
        orderVo = (LybGood) getActivity().getIntent().getSerializableExtra("order");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kamo_orders_cars_fragment, container, false);
        refreshLayout = view.findViewById(R.id.smart_refresh);
        lv = (ListView) view.findViewById(R.id.rlv_list);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Runs the reload 500 ms later. The list is cleared and redrawn first so old rows
                // disappear, then page 1 is requested with the trimmed search text as keyword when
                // it is non-blank, or with null.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mList.clear();
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        page = 1;
                        if (!MyTextUtil.isNullOrEmpty(editText.getText().toString().trim())) {
                            getData(page, onRefresh, editText.getText().toString().trim());
                        } else {
                            getData(page, onRefresh, null);
                        }
                        // The refresh indicator is finished right after the request is sent, not
                        // when its response arrives.
                        refreshLayout.finishRefresh();
                        // Clears any no-more-data state so the user can load more again after a
                        // refresh.
                        refreshLayout.setNoMoreData(false);
                    }
                }, 500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Same 500 ms delay. page is incremented before the request and getData
                        // moves it back if that page is empty, e.g. page 2, request 3, empty
                        // result, page 2 again.
                        if (!MyTextUtil.isNullOrEmpty(editText.getText().toString().trim())) {
                            page++;
                            getData(page, onLoadMore, editText.getText().toString().trim());
                        } else {
                            page++;
                            getData(page, onLoadMore, null);
                        }
                        refreshLayout.finishLoadMore();
                    }
                }, 500);
            }
        });
        // editText is read by every reload path (refresh, load-more, retry, popup items and the
        // EventBus handler), so those need onCreateView to have run.
        editText = (EditText) view.findViewById(R.id.ed_order);
        Button button = (Button) view.findViewById(R.id.buttonSearch);
        llPaiXu = view.findViewById(R.id.ll_pai_xu);
        llPaiXu.setOnClickListener(this);
        // Search starts again at page 1 without clearing mList first; getData's success path
        // replaces the list because the action is onRefresh. An empty box passes an empty string,
        // and getData adds keyWords only when MyTextUtil.isNullOrEmpty returns false for it.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                getData(page, onRefresh, editText.getText().toString().trim());
            }
        });
        // The same page-1 search is registered on the text box through EditTextUtils.setSearch,
        // whose fillBlank callback runs it.
        EditTextUtils.setSearch(editText, new doJob() {
            @Override
            public void fillBlank() {
                page = 1;
                getData(page, onRefresh, editText.getText().toString().trim());
            }
        });
        // Set before isCanLoadData so a fragment that was already marked visible, or has state
        // LOADING, loads now.
        isInitView = true;
        isCanLoadData();
        // Deferred with post so the popup is built after this view is attached; until the runnable
        // runs, popupWindow is null.
        llPaiXu.post(new Runnable() {
            @Override
            public void run() {
                initPop();
            }
        });
        // isCanLoadData above may already have sent the first request; getData's success callback
        // uses mAdapter, which exists once this call returns.
        refreshListView();
        return view;
    }

    private LinearLayout llPaiXu;

    EditText editText;

    /**
     * Builds the sort popup: 160 dp tall, or 80 dp for states LOADING and SENDING, where the two
     * unload sort items are hidden.
     */
    private void initPop() {
        int heightDp = 160;
        if (state == OrderStatusActivity.LOADING || state == OrderStatusActivity.SENDING) {
            heightDp = 80;
        }
        // The popup spans the full screen width, and heightDp is converted to pixels by
        // DensityUtil.dip2px before use.
        popupWindow = new MyPopupWindow(getContext(), R.layout.pw_order_paixu, ScreenUtils.getScreenWidth(getContext()), DensityUtil.dip2px(getContext(), heightDp)) {
            @Override
            protected void initView() {
                View contentView = getContentView();
                TextView tvFort = (TextView) contentView.findViewById(R.id.tv_fort);
                TextView tvBack = (TextView) contentView.findViewById(R.id.tv_back);
                TextView tvUnloadFort = contentView.findViewById(R.id.tv_unload_fort);
                TextView tvUnloadBack = contentView.findViewById(R.id.tv_unload_back);
                // Hiding these two items is what the smaller 80 dp height above is sized for.
                if (state == OrderStatusActivity.LOADING || state == OrderStatusActivity.SENDING) {
                    tvUnloadFort.setVisibility(View.GONE);
                    tvUnloadBack.setVisibility(View.GONE);
                }
                tvFort.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each sort item follows the same steps: highlight itself in orange, reset
                        // the other three to color222222, close the popup, store its receivingTime
                        // (this one 2), return to page 1, show loading and reload with the current
                        // keyword or none. The reload replaces rather than appends because the
                        // action is onRefresh.
                        tvFort.setTextColor(Color.parseColor("#FF7A03"));
                        tvBack.setTextColor(getResources().getColor(R.color.color222222));
                        tvUnloadFort.setTextColor(getResources().getColor(R.color.color222222));
                        tvUnloadBack.setTextColor(getResources().getColor(R.color.color222222));
                        mInstance.dismiss();
                        receivingTime = 2;
                        page = 1;
                        String key = editText.getText().toString().trim();
                        startLoadingStatus();
                        if (TextUtils.isEmpty(key)) {
                            getData(page, onRefresh, null);
                        } else {
                            getData(page, onRefresh, key);

                        }
                    }
                });
                tvBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sets 1, the initial value of receivingTime, so picking this item
                        // restores the starting sort.
                        tvBack.setTextColor(Color.parseColor("#FF7A03"));
                        tvFort.setTextColor(getResources().getColor(R.color.color222222));
                        tvUnloadFort.setTextColor(getResources().getColor(R.color.color222222));
                        tvUnloadBack.setTextColor(getResources().getColor(R.color.color222222));
                        mInstance.dismiss();
                        receivingTime = 1;
                        page = 1;
                        String key = editText.getText().toString().trim();
                        startLoadingStatus();
                        if (TextUtils.isEmpty(key)) {
                            getData(page, onRefresh, null);
                        } else {
                            getData(page, onRefresh, key);
                        }
                    }
                });
                tvUnloadFort.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sets 4. Unlike the two items above, this one and the next close the
                        // popup after starting the reload. Both are hidden in LOADING and SENDING,
                        // so they can be picked only in the other states.
                        tvUnloadFort.setTextColor(Color.parseColor("#FF7A03"));
                        tvFort.setTextColor(getResources().getColor(R.color.color222222));
                        tvBack.setTextColor(getResources().getColor(R.color.color222222));
                        tvUnloadBack.setTextColor(getResources().getColor(R.color.color222222));
                        receivingTime = 4;
                        page = 1;
                        startLoadingStatus();
                        String key = editText.getText().toString().trim();
                        if (TextUtils.isEmpty(key)) {
                            getData(page, onRefresh, null);
                        } else {
                            getData(page, onRefresh, key);
                        }
                        mInstance.dismiss();
                    }
                });
                tvUnloadBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvUnloadBack.setTextColor(Color.parseColor("#FF7A03"));
                        tvFort.setTextColor(getResources().getColor(R.color.color222222));
                        tvBack.setTextColor(getResources().getColor(R.color.color222222));
                        tvUnloadFort.setTextColor(getResources().getColor(R.color.color222222));
                        // Sets 3.
                        receivingTime = 3;
                        page = 1;
                        startLoadingStatus();
                        String key = editText.getText().toString().trim();
                        if (TextUtils.isEmpty(key)) {
                            getData(page, onRefresh, null);
                        } else {
                            getData(page, onRefresh, key);
                        }
                        mInstance.dismiss();
                    }
                });
            }

            @Override
            protected void initEvent() {

            }
        };
        layoutGravity = new MyPopupWindow.LayoutGravity(129);
    }

    /**
     * This can be called before onCreateView. A true hint then only records isVisible, and
     * isCanLoadData returns early until onCreateView sets isInitView and calls it again; a false
     * hint clears the recorded visibility.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            isCanLoadData();
        } else {
            isVisible = false;
        }
    }

    /**
     * Loads page 1 once, after both the view exists and the fragment is visible. Both flags are
     * then cleared, so later visibility changes do not reload. State LOADING always counts as
     * visible.
     */
    private void isCanLoadData() {
        //state 为 LOADING 时直接按可见处理
        if (state == OrderStatusActivity.LOADING) {
            isVisible = true;
        }
        if (!isInitView) {
            return;
        }

        if (isVisible) {
            page = 1;
            // The loading indicator shown here is hidden by stopLoadData when getData's response
            // or error arrives.
            startLoadingStatus("加载中...", true);
            getData(page, onRefresh, null);
            Log.e("kgl", "进来了123456");

            isInitView = false;
            isVisible = false;
        }
    }


    private void refreshListView() {
        // Anonymous LoadingAdater whose convert fills one order row. Its field initialisers run
        // once, when the adapter is built: they read the stored user JSON under
        // "accounts_user_pref" and parse it into a User to take its role.
        mAdapter = new LoadingAdater<LybOrder>(getActivity(), mList, R.layout.item_order_state) {
            String usrString = (String) SPUtils.get(LybApp.getKamoApp(), "accounts_user_pref", "");
            User mUser = GsonBeanFactory.getBean(usrString, User.class);
            int role = mUser.getRole();

            @Override
            public void convert(ViewHolder holder, LybOrder item) {
                // A null item leaves the row's views unchanged.
                if (item == null) {
                    return;
                }
                // ll1 and ll2 are hidden on every row regardless of status.
                holder.setViewVisibility(R.id.ll1, View.GONE);
                holder.setViewVisibility(R.id.ll2, View.GONE);
                // Only state ARRIVING shows the delivery time as well as the pick time.
                if (state == OrderStatusActivity.ARRIVING) {
                    holder.setText(R.id.tv_time, "接单时间：" + item.getPickTime());
                    holder.setText(R.id.tv_end_time, "送达时间：" + item.getSignTime());
                    holder.setVisibility(R.id.tv_end_time, View.VISIBLE);
                } else {
                    // Other states show only the pick time; tv_end_time is hidden so a reused row
                    // does not keep a delivery time.
                    holder.setText(R.id.tv_time, "接单时间：" + item.getPickTime());
                    holder.setVisibility(R.id.tv_end_time, View.GONE);
                }
                holder.setText(R.id.tv_order_no, "订单号：" + item.getOrderNo());
                // Driver text is the name, when non-null, followed by a space and either the
                // vehicle or the placeholder; with no name the text starts with that space.
                StringBuilder sb1 = new StringBuilder();
                if (item.getDriverName() != null) {
                    sb1.append(item.getDriverName());
                }
                if (MyTextUtil.isNullOrEmpty(item.getVehicle())) {
                    sb1.append(" " + "车牌号未设置");

                } else {
                    sb1.append(" " + item.getVehicle());
                }
                holder.setText(R.id.tv_car_num_and_driver_name, sb1.toString());
                // When there is no driver phone the listener is removed, so a reused row cannot
                // dial the number of the order it showed before.
                if (!MyTextUtil.isNullOrEmpty(item.getDriverPhone())) {
                    holder.setOnClick(R.id.iv_call_driver, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogUtils.callPhone(getActivity(), item.getDriverPhone());
                        }
                    });
                } else {
                    holder.getView(R.id.iv_call_driver).setOnClickListener(null);
                }

                //判断是否显示吨数
                if (state == OrderStatusActivity.LOADING) {
                    holder.setViewVisibility(R.id.ll_dun_num, View.GONE);
                } else if (item.getGoodsTypeName().equals(getString(R.string.ling_dan))) {
                    holder.setViewVisibility(R.id.ll_dun_num, View.GONE);

                } else if (item.getGoodsTypeName().equals(getString(R.string.ji_zhuang_xiang))) {
                    holder.setViewVisibility(R.id.ll_dun_num, View.GONE);

                } else if (item.getGoodsTypeName().equals(getString(R.string.sao_mao_qiang_dao))) {
                    holder.setViewVisibility(R.id.ll_dun_num, View.GONE);

                } else if (item.getGoodsTypeName().equals(getString(R.string.xiang_mu_dan))) {
                    // For this goods type, unit TANG hides the quantity row, the same as the three
                    // types above.
                    if (item.getGoodsUnit() == GoodsUnitEnum.TANG.getValue()) {
                        holder.setViewVisibility(R.id.ll_dun_num, View.GONE);
                    } else {
                        holder.setViewVisibility(R.id.ll_dun_num, View.VISIBLE);
                        // The unit label comes from the goods in orderVo, not from the row, so
                        // every row shares it; e.g. a loading number of 12 shows as the load
                        // label, then 12, then that unit name.
                        String name = GoodsUnitEnum.getUnitName(orderVo.getGoodsUnit());

                        holder.setText(R.id.tv_load, "载货量：" + item.getLoadingNumber() + name);
                        holder.setText(R.id.tv_unload, "卸货量：" + item.getUnloadingNumber() + name);
                    }
                } else {
                    holder.setViewVisibility(R.id.ll_dun_num, View.VISIBLE);
                    String name = GoodsUnitEnum.getUnitName(orderVo.getGoodsUnit());

                    holder.setText(R.id.tv_load, "载货量：" + item.getLoadingNumber() + name);
                    holder.setText(R.id.tv_unload, "卸货量：" + item.getUnloadingNumber() + name);
                }


                // Button labels by state: LOADING shows position and "load", SENDING shows
                // position and "unload". TOPAY and every other state show the track and "continue
                // dispatch" in grey. Only the final branch can show the evaluation button. The click handlers
                // in LoadingAdater choose their action by these labels and by state.
                if (state == OrderStatusActivity.LOADING) {
                    holder.setText(R.id.tv_look_location, "查看位置");
                    holder.setText(R.id.tv_manage_order, "装货");
                    holder.setViewVisibility(R.id.tv_manage_order, View.VISIBLE);
                    holder.setViewVisibility(R.id.tv_evaluation, View.GONE);

                } else if (state == OrderStatusActivity.SENDING) {
                    holder.setText(R.id.tv_look_location, "查看位置");
                    holder.setText(R.id.tv_manage_order, "卸货");
                    holder.setViewVisibility(R.id.tv_manage_order, View.VISIBLE);
                    holder.setViewVisibility(R.id.tv_evaluation, View.GONE);
                } else if (state == OrderStatusActivity.TOPAY) {
                    holder.setText(R.id.tv_look_location, "查看轨迹");
                    holder.setText(R.id.tv_manage_order, "继续配单");
                    holder.setViewVisibility(R.id.tv_evaluation, View.GONE);
                    // Greys the action button with color424242 text over the shape_bfbfbf_3dp
                    // background, the same look the last branch applies.
                    holder.setTextColor(R.id.tv_manage_order, getResources().getColor(R.color.color424242));
                    holder.getView(R.id.tv_manage_order).
                            setBackground(getResources().getDrawable(R.drawable.shape_bfbfbf_3dp));
                } else {
                    holder.setText(R.id.tv_look_location, "查看轨迹");
                    //根据订单控制评价按钮的隐藏和显示
                    if (item.isShowPingJia()) {
                        holder.setViewVisibility(R.id.tv_evaluation, View.VISIBLE);
                    } else {
                        holder.setViewVisibility(R.id.tv_evaluation, View.GONE);
                    }
                    holder.setText(R.id.tv_manage_order, "继续配单");
                    holder.getView(R.id.tv_manage_order).
                            setBackground(getResources().getDrawable(R.drawable.shape_bfbfbf_3dp));
                    holder.setTextColor(R.id.tv_manage_order, getResources().getColor(R.color.color424242));
                }
                // This runs after the status branches, so it overrides the visibility they set;
                // when isManageMoney is false the button is made visible again, which also resets
                // a reused row.
                if (UserAccount.getInstance().isManageMoney() == true) {
                    //isManageMoney 时隐藏操作按钮
                    holder.setViewVisibility(R.id.tv_manage_order, View.GONE);
                } else {
                    holder.setViewVisibility(R.id.tv_manage_order, View.VISIBLE);
                }


            }

        };
        // The list view and the adapter share mList, so later getData results appear once
        // notifyDataSetChanged is called.
        lv.setAdapter(mAdapter);
    }


    @Override
    public View getReplaceView() {
        return lv;
    }

    /**
     * Full reload from page 1 with the current keyword, the same steps as onRefresh: the list is
     * cleared and redrawn before the request so no stale rows stay while it loads.
     */
    @Override
    public void retry() {
        mList.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        page = 1;
        if (!MyTextUtil.isNullOrEmpty(editText.getText().toString().trim())) {
            getData(page, onRefresh, editText.getText().toString().trim());
        } else {
            getData(page, onRefresh, null);
        }
    }

    /**
     * The listener set in onCreateView routes ll_pai_xu clicks here, as does
     * OrderStatusFragment$$ViewBinder when bound; the popup opens anchored to llPaiXu with zero
     * offsets.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_pai_xu) {
            popupWindow.showBashOfAnchor(llPaiXu, layoutGravity, 0, 0);
        }
    }

    /**
     * GoodsTypeDo callback: opens LingDanDetailActivity with the bean and, unlike the row click,
     * without isLookDetail or the order state.
     */
    @Override
    public void lingDanDo(BaseBean bean) {
        Intent intent = new Intent();
        intent.putExtra("LingDanDetailActivity", bean);
        intent.setClass(getContext(), LingDanDetailActivity.class);
        startActivity(intent);
    }

    /**
     * GoodsTypeDo fallback: the bean must be a LybOrder or the cast throws; it then goes through
     * unload, including its GPS check.
     */
    @Override
    public void defaultDo(BaseBean bean) {
        LybOrder order = (LybOrder) bean;
        unload(order);
    }

    /**
     * Same as the SmartRefreshLayout load-more path but with no 500 ms delay and no indicator
     * call: page goes up first, and getData moves it back on an empty page.
     */
    @Override
    public void onLoadMore() {
        if (!MyTextUtil.isNullOrEmpty(editText.getText().toString().trim())) {
            page++;
            getData(page, onLoadMore, editText.getText().toString().trim());
        } else {
            page++;
            getData(page, onLoadMore, null);
        }
    }

    /**
     * Also called by the EventBus handler for three of its event strings, so those events clear
     * the list and fetch page 1 again with the current keyword.
     */
    @Override
    public void onRefresh() {
        mList.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        page = 1;
        if (!MyTextUtil.isNullOrEmpty(editText.getText().toString().trim())) {
            getData(page, onRefresh, editText.getText().toString().trim());
        } else {
            getData(page, onRefresh, null);
        }
    }

    /**
     * Fetches per-status counts for this goods and owner. On code 0 it parses data into
     * GoodsConter, hands the counts to numberClick when set, and posts "NormalOrderFragment";
     * another code shows the server message, and a malformed body shows the JSON error toast.
     * Because getData calls it first, counts are fetched again with every page load, load-more
     * included.
     */
    protected void getCounter() {
        Map map = new HashMap<>();
        map.put("ownerId", UserAccount.getInstance().getUserId());
        map.put("goodsId", orderVo.getId() + "");
        Xutils.GetAndHeader(LybUrl.URL_GOODS_CONTER, LybUrl.header(), map, new MyCallBack<JSONObject>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onSuccess(JSONObject result) {
                try {
                    if (result.getInt("code") == 0) {
                        GoodsConter counter = GsonBeanFactory.getBean(result.getString("data"), GoodsConter.class);
                        if (counter != null) {
                            if (numberClick != null) {
                                numberClick.getNumber(counter.getLoadingNum(), counter.getDeliverNum(), counter.getToPayrNum(), counter.getFinishPay(), 0, counter.getToConfirmNumber(), counter.getBuidPayNum());
                            }
                            // Posted only when data parsed to a non-null counter; this fragment's
                            // own handler does not react to this string.
                            EventBus.getDefault().post("NormalOrderFragment");
                        }
                    } else {
                        ToastUtils.showToast(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showToast(R.string.json_exception);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Builds the list query (status, page, sort, goods id, optional keyword), sends it and merges
     * the result into mList. mpage is the page requested, while page is the field that load-more
     * has advanced; on an empty load-more page, page is set back to mpage - 1.
     */
    private void getData(final int mpage, final int action, String key) {
        getCounter();
        Map<String, String> map = new HashMap<>();
        // State ARRIVING uses the "states" parameter; for example it sends states=10,3 instead
        // of state=10.
        if (state == OrderStatusActivity.ARRIVING) {
            map.put("states", state + ",3");
        } else {
            map.put("state", String.valueOf(state));
        }
        // Page numbers are 1-based, and every reload path passes 1.
        map.put("page", String.valueOf(mpage));
        // Current sort choice from the popup, sent as a string.
        map.put("receivingTime", "" + receivingTime);
        map.put("goodsId", String.valueOf(orderVo.getId()));
        // keyWords is added only when the key is non-empty, so null and empty keys send the same
        // query.
        if (!MyTextUtil.isNullOrEmpty(key))
            map.put("keyWords", key);
        Xutils.GetAndHeader(LybUrl.URL_ORDER_LIST, LybUrl.header(), map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                try {
                    if (result.getInt("code") == 0) {
                        JSONObject jsonObject = result.getJSONObject("data");

                        // The orders are read from the records array inside data, each element
                        // becoming a LybOrder.
                        List<LybOrder> lylOrderList = GsonBeanFactory.getBeanList(jsonObject.getJSONArray("records").toString(), LybOrder.class);

                        // Load-more example: page was 2, the user loads more, and page and mpage
                        // become 3; an empty result shows the no-more-data toast (page > 1) and
                        // sets page back to 2, so the next load-more asks for 3 again. A non-empty
                        // result is appended. Refresh actions replace mList with exactly this
                        // page.
                        if (action == onLoadMore) {
                            if (lylOrderList.size() == 0) {
                                if (page > 1) {
                                    ToastUtils.showToast("没有更多数据了...");
                                }
                                page = mpage - 1;
                            } else {
                                mList.addAll(lylOrderList);
                            }
                        } else {
                            mList.clear();
                            mList.addAll(lylOrderList);
                        }
                        mAdapter.notifyDataSetChanged();
                        // The empty or real view is chosen from the whole list, so an empty
                        // load-more page leaves the loaded rows showing.
                        if (mList == null || mList.size() == 0) {
                            showEmptyView();
                        } else {
                            showRealView();
                        }
                    } else {
                        ToastUtils.showToast(result.getString("msg"));
                    }
                    // Hides the loading indicator after both code-0 and error-code responses.
                    stopLoadData();
                } catch (JSONException e) {
                    ToastUtils.showToast(R.string.json_exception);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                Log.e("kgl", "666666666666666666666666666");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport errors also hide the indicator before the default MyCallBack error
                // handling.
                stopLoadData();
                super.onError(ex, isOnCallback);
            }

        });
    }

    //绑定评分控件
    private void setStar(View view, int star) {
        ImageView star1 = (ImageView) view.findViewById(R.id.iv_star_1);
        ImageView star2 = (ImageView) view.findViewById(R.id.iv_star_2);
        ImageView star3 = (ImageView) view.findViewById(R.id.iv_star_3);
        ImageView star4 = (ImageView) view.findViewById(R.id.iv_star_4);
        ImageView star5 = (ImageView) view.findViewById(R.id.iv_star_5);

        if (MyTextUtil.isNullOrEmpty(star)) {
            star = 1;
        }
        // Fills stars 1 up to star by falling through the switch: star 3 fills stars 3, 2 and 1
        // and leaves 4 and 5 as they were. Values outside 1 to 5 fill nothing, and this method
        // sets stars to full without clearing any.
        switch (star) {
            case 5:
                star5.setImageDrawable(getResources().getDrawable(R.drawable.icon_star_full));
            case 4:
                star4.setImageDrawable(getResources().getDrawable(R.drawable.icon_star_full));
            case 3:
                star3.setImageDrawable(getResources().getDrawable(R.drawable.icon_star_full));
            case 2:
                star2.setImageDrawable(getResources().getDrawable(R.drawable.icon_star_full));
            case 1:
                star1.setImageDrawable(getResources().getDrawable(R.drawable.icon_star_full));
                break;
        }
    }


    /**
     * Single point for hiding the loading indicator after list requests.
     */
    private void stopLoadData() {
        stopLoadingStatus();

    }


    /**
     * Only RESULT_OK results are handled; other result codes and unknown request codes are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CARSLOADINGFRAGMENT:
                    int position1 = data.getExtras().getInt("position");
                    LybOrder order1 = (LybOrder) data.getSerializableExtra("order");
                    // Replaces the row in place: inserting at position shifts the old row to
                    // position + 1, which is then removed. Example: with 5 rows and position 2,
                    // the new order lands at 2, the old one moves to 3 and is removed, leaving 5
                    // rows.
                    mList.add(position1, order1);
                    mList.remove(position1 + 1);
                    mAdapter.notifyDataSetChanged();
                    break;
                // Code 100 is the one the row click uses for the payment and detail screens; their
                // result triggers a full reload of page 1 without the search keyword.
                case 100:
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    page = 1;
                    getData(page, onRefresh, null);
                    break;
            }
        }
    }

    /**
     * Receives string events on the posting thread (ThreadMode.POSTING). Three strings trigger a
     * full onRefresh; "SureOrderListFragment" reloads page 1 with the current text only in the
     * LOADING and SENDING tabs, without clearing first; the evaluation and complaint strings
     * update eveComOrder when one was tapped. Other strings are ignored. creatOrderForDriver posts
     * one of the refresh strings, so a successful re-dispatch reloads this list too.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false, priority = 0)
    public void EventBus(final String type) {
        if (type.equals("付完款刷新数据")) {
            onRefresh();
        } else if (type.equals("OrderStateListActivity")) {
            onRefresh();
        } else if (type.equals("ToPayFragment")) {
            onRefresh();
        } else if (type.equals("SureOrderListFragment") && state == OrderStatusActivity.LOADING) {
            page = 1;
            getData(page, onRefresh, editText.getText().toString().trim());
        } else if (type.equals("SureOrderListFragment") && state == OrderStatusActivity.SENDING) {
            page = 1;
            getData(page, onRefresh, editText.getText().toString().trim());
        } else if (type.equals("EvaluationOrderActivity") && eveComOrder != null) {
            eveComOrder.setIsComplaint(2);
            mAdapter.notifyDataSetChanged();
        } else if (type.equals("ComplaintActivity") && eveComOrder != null) {
            eveComOrder.setIsComplaint(2);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Inner, non-static adapter so its click handlers can use the fragment's state, orderVo,
     * startActivity and dialogs. It keeps its own references to the context and the list it was
     * given, which for this fragment is mList itself, so positions index the current rows.
     */
    public abstract class LoadingAdater<T> extends CommonAdapter<T> {
        Context mContext;
        List<T> mDatas;


        public LoadingAdater(Context context, List<T> datas, int layoutId) {
            super(context, datas, layoutId);
            mContext = context;
            mDatas = datas;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Listeners are attached again on every getView call, so each one captures the current
            // position of the row view returned by CommonAdapter.
            View view = super.getView(position, convertView, parent);
            view.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    LybOrder item = (LybOrder) mDatas.get(position);
                    // The four goods types that use LingDanDetailActivity open it read-only with
                    // isLookDetail, passing state along. The project type goes there only with
                    // unit TANG.
                    if (item.getGoodsTypeName() != null && item.getGoodsTypeName().equals(getString(R.string.ling_dan))) {
                        Intent intent = new Intent();
                        intent.putExtra("LingDanDetailActivity", item);
                        intent.putExtra("isLookDetail", true);
                        intent.putExtra("OrderState", state);
                        intent.setClass(mContext, LingDanDetailActivity.class);
                        startActivity(intent);
                    } else if (item.getGoodsTypeName() != null && item.getGoodsTypeName().equals(getString(R.string.xiang_mu_dan)) && item.getGoodsUnit() == GoodsUnitEnum.TANG.getValue()) {
                        Intent intent = new Intent();
                        intent.putExtra("LingDanDetailActivity", item);
                        intent.putExtra("isLookDetail", true);
                        intent.putExtra("OrderState", state);
                        intent.setClass(mContext, LingDanDetailActivity.class);
                        startActivity(intent);
                    } else if (item.getGoodsTypeName() != null && item.getGoodsTypeName().equals(getString(R.string.sao_mao_qiang_dao))) {
                        Intent intent = new Intent();
                        intent.putExtra("LingDanDetailActivity", item);
                        intent.putExtra("isLookDetail", true);
                        intent.putExtra("OrderState", state);
                        intent.setClass(mContext, LingDanDetailActivity.class);
                        startActivity(intent);
                    } else if (item.getGoodsTypeName() != null && item.getGoodsTypeName().equals(getString(R.string.ji_zhuang_xiang))) {
                        Intent intent = new Intent();
                        intent.putExtra("LingDanDetailActivity", item);
                        intent.putExtra("isLookDetail", true);
                        intent.putExtra("OrderState", state);
                        intent.setClass(mContext, LingDanDetailActivity.class);
                        startActivity(intent);
                    } else {
                        // In states TOPAY and ARRIVING, goods with payment 5 open the payment
                        // screen and all others open the order detail screen. Every other state
                        // opens the payment screen. All use request code 100, so returning from
                        // them reloads the list.
                        if (state == OrderStatusActivity.TOPAY || state == OrderStatusActivity.ARRIVING) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            if (orderVo.getPayment() == 5) {
                                intent.setClass(mContext, PayOrderActivity.class);
                                bundle.putString("orderNo", item.getOrderNo());
                            } else {
                                intent.setClass(mContext, OrderDetailActivity.class);
                                bundle.putSerializable("order", item);
                                // position is passed to the detail screen, but the code-100 result
                                // handler ignores it and reloads the whole list.
                                bundle.putInt("position", position);
                            }
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(mContext, PayOrderActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("orderNo", item.getOrderNo());
                            bundle.putInt("position", position);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                        }
                    }
                }
            });
            // Remembers the tapped order in eveComOrder before opening the evaluation screen, so a
            // later "EvaluationOrderActivity" or "ComplaintActivity" event updates that row. The
            // screen is started without a request code.
            TextView tv_EvaluationOrder = (TextView) view.findViewById(R.id.tv_evaluation);
            tv_EvaluationOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LybOrder item = (LybOrder) mDatas.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("EvaluationOrderActivity", item);
                    eveComOrder = item;
                    intent.setClass(mContext, EvaluationOrderActivity.class);
                    startActivity(intent);
                }
            });
            final LybOrder bean = (LybOrder) mDatas.get(position);
            // The two buttons choose their actions from their current label text, which convert
            // sets per status.
            final TextView locationView = (TextView) view.findViewById(R.id.tv_look_location);
            final TextView manageView = (TextView) view.findViewById(R.id.tv_manage_order);
            locationView.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    // The run_line resource label and the literal position label set in convert
                    // both open DriverLocationActivity with the order number and driver name;
                    // String.valueOf turns a null driver name into "null".
                    if (locationView.getText().toString().trim().equals(getResources().getString(R.string.run_line))) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        LybOrder order = (LybOrder) mDatas.get(position);
                        bundle.putString("orderId", String.valueOf(order.getOrderNo()));
                        bundle.putString("drivename", String.valueOf(order.getDriverName()));
                        intent.putExtras(bundle);
                        intent.setClass(getActivity(), DriverLocationActivity.class);
                        startActivity(intent);
                    }
                    if (locationView.getText().toString().trim().equals("查看位置")) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        LybOrder order = (LybOrder) mDatas.get(position);
                        bundle.putString("orderId", String.valueOf(order.getOrderNo()));
                        bundle.putString("drivename", String.valueOf(order.getDriverName()));
                        intent.putExtras(bundle);
                        intent.setClass(getActivity(), DriverLocationActivity.class);
                        startActivity(intent);
                    }

                    if (locationView.getText().toString().trim().equals(getResources().getString(R.string.give_power))) {
                        startLoadingStatus("发送短信中...");
                        Map map = new HashMap<>();
                        map.put("orderNo", ((OrderUserVo) mDatas.get(position)).getOrder().getOrderNo());
                        Constant.NOWTIME = Constant.getNowTime();
                        Map header = Constant.getMd5SignMap(map, Constant.NOWTIME);
                        Xutils.PostAndHeader(KamoInterface.STARTLOCATIONAUTHOR +
                                UserAccount.getInstance().getUser().getPhone() + "/" +
                                ((OrderUserVo) mDatas.get(position)).getUser().getPhone(), header, map, new MyCallBack<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject result) {
                                super.onSuccess(result);
                                stopLoadingStatus();
                                try {
                                    if (result.getInt("code") == 0) {
                                        ToastUtils.showToast("发送定位授权短信成功");
                                    } else {
                                        if (!MyTextUtil.isNullOrEmpty(result.getString("msg"))) {
                                            ToastUtils.showToast(result.getString("msg"));
                                        } else {
                                            ToastUtils.showToast("msg没有内容");
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                stopLoadingStatus();
                                super.onError(ex, isOnCallback);
                            }
                        });
                    }
                }

            });
            manageView.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View view) {
                    // The ARRIVING and TOPAY tabs show the re-dispatch label, so there the button
                    // re-dispatches to the row's driver unless the goods has a manager id above 0.
                    // Other tabs open the editable detail screen (no isLookDetail) for the four
                    // special goods types and go through unload for the rest.
                    LybOrder item = (LybOrder) mDatas.get(position);
                    // 继续配单
                    if (state == OrderStatusActivity.ARRIVING || state == OrderStatusActivity.TOPAY) {
                        if (orderVo.getManagerId() > 0) {
                            ToastUtils.showToast("经纪人模式货单,不能配单");
                            return;
                        }
                        creatOrderForDriver(item);
                    } else {
                        if (item.getGoodsTypeName().equals(getString(R.string.ling_dan))) {
                            Intent intent = new Intent();
                            intent.putExtra("LingDanDetailActivity", item);
                            intent.setClass(mContext, LingDanDetailActivity.class);
                            startActivity(intent);
                        } else if (item.getGoodsTypeName().equals(getString(R.string.xiang_mu_dan)) && item.getGoodsUnit() == GoodsUnitEnum.TANG.getValue()) {
                            Intent intent = new Intent();
                            intent.putExtra("LingDanDetailActivity", item);
                            intent.setClass(mContext, LingDanDetailActivity.class);
                            startActivity(intent);
                        } else if (item.getGoodsTypeName().equals(getString(R.string.ji_zhuang_xiang))) {
                            Intent intent = new Intent();
                            intent.putExtra("LingDanDetailActivity", item);
                            intent.setClass(mContext, LingDanDetailActivity.class);
                            startActivity(intent);
                        } else if (item.getGoodsTypeName().equals(getString(R.string.sao_mao_qiang_dao))) {
                            Intent intent = new Intent();
                            intent.putExtra("LingDanDetailActivity", item);
                            intent.setClass(mContext, LingDanDetailActivity.class);
                            startActivity(intent);
                        } else {
                            unload(item);
                        }
                    }
                }
            });
            return view;
        }
    }


    /**
     * Opens OverOrderActivity for the order with orderNo and isSendOrder true. If GpsUtil reports
     * GPS off, a dialog asks first: the positive button calls GpsUtil.openGPS and stops there,
     * while the negative button opens the same screen anyway.
     */
    final void unload(final LybOrder order) {
        //判断GPS是否打开
        if (!GpsUtil.isOPen(getContext())) {
            new SYDialog.Builder(getContext())
                    .setDialogView(R.layout.dialog_sydialog)
                    .setTitle("提示")
                    .setContent("为了更好的为您服务，请您打开GPS")
                    .setPositiveButton(new IDialog.OnClickListener() {
                        @Override
                        public void onClick(IDialog dialog) {
                            GpsUtil.openGPS(getContext());
                            dialog.dismiss();
                        }
                    }).setNegativeButton(new IDialog.OnClickListener() {
                @Override
                public void onClick(IDialog dialog) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(getActivity(), OverOrderActivity.class);
                    bundle.putString("orderNo", String.valueOf(order.getOrderNo()));
                    bundle.putBoolean("isSendOrder", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    dialog.dismiss();
                }
            }).show();
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(getActivity(), OverOrderActivity.class);
            bundle.putString("orderNo", String.valueOf(order.getOrderNo()));
            bundle.putBoolean("isSendOrder", true);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Asks for confirmation, then posts a re-dispatch of this goods to the order's driver: the URL
     * ends with the order's user id, and the body holds goodNo, type 3, orderExtType 3 and money
     * 0. The loading indicator is shown during the request and hidden on both success and error.
     */
    final void creatOrderForDriver(final LybOrder order) {
        new MyDialogOkAndCancel(getContext(), "提示",
                "您确定要给所选车辆配单吗？", "取消", "确定",
                new MyDialogOkAndCancel.DialogClickListener() {

                    @Override
                    public void onOKClick() {
                        Map<String, String> map = new HashMap<>();
                        map.put("goodsNo", orderVo.getGoodNo());
                        map.put("type", "3");
                        map.put("orderExtType", "3");
                        map.put("money", "0");
                        String url = LybUrl.URL_CREAT_ORDER + order.getUserId();
                        startLoadingStatus("配单中，请稍后...");
                        Xutils.PostAndHeader(url, LybUrl.header(), map, new MyCallBack<JSONObject>() {

                            @Override
                            public void onSuccess(JSONObject result) {
                                super.onSuccess(result);
                                stopLoadingStatus();
                                try {
                                    // Code 0 with a non-empty message counts as success: the
                                    // message is shown in a dialog and two refresh events are
                                    // posted. Code 0 with an empty message shows a toast instead
                                    // and posts nothing.
                                    if (result.getInt("code") == 0) {
                                        final String msg = result.getString("msg");
                                        if (!MyTextUtil.isNullOrEmpty(msg)) {
                                            // Both cancel flags are false, so the dialog is meant
                                            // to close only through btn_ok.
                                            new SYDialog.Builder(getContext())
                                                    .setDialogView(R.layout.dialog_create_order_toast)
                                                    .setScreenWidthP(0.9f)
                                                    .setGravity(Gravity.CENTER)
                                                    .setCancelable(false)
                                                    .setCancelableOutSide(false)
                                                    .setBuildChildListener(new IDialog.OnBuildListener() {
                                                        @Override
                                                        public void onBuildChildView(final IDialog iDialog, View view, int layoutRes) {
                                                            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
                                                            tv_content.setText(msg);
                                                            Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
                                                            btn_ok.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    iDialog.dismiss();
                                                                }
                                                            });

                                                        }

                                                    }).show();

                                            // This fragment's own EventBus method handles this
                                            // string with onRefresh, reloading the list after the
                                            // re-dispatch.
                                            EventBus.getDefault().post("付完款刷新数据");
                                            EventBus.getDefault().post("AutoOrderActivity");
                                        } else {
                                            ToastUtils.showToast("系统没有返回成功/失败，请联系客服...");
                                        }
                                    } else {
                                        ToastUtils.showToast(result.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    // JSON parse failures here show a network-error toast rather
                                    // than the json_exception string used elsewhere.
                                    ToastUtils.showToast("网络异常，请稍后再试...");
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);
                                stopLoadingStatus();
                            }

                        });

                    }
                }).show();

    }
}
