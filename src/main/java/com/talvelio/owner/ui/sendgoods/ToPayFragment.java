/*
 * Shows one goods record's orders that await settlement in a paged, pull-to-refresh list, and lets
 * the user pick up to 30 of them for single or batch payment. The goods record comes from the host
 * activity's intent. getData sends three requests together: goods detail, order counts and the
 * order list. Every reload path ends in getData with page 1: pull, search, sort popup, EventBus
 * string and return from order detail. The selection is kept in two places that must agree: the
 * public static toPayLybOrder list and each order's chooseToPay flag. The select-all box, the row
 * checkboxes and the amount dialog keep them in step, and showMsg recomputes the totals after each
 * change.
 */
package com.talvelio.owner.ui.sendgoods;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvelio.eenum.GoodsUnitEnum;
import com.talvelio.owner.R;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.Order;
import com.talvelio.owner.beans.lyb.GoodsConter;
import com.talvelio.owner.beans.lyb.LybGood;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.ui.newbase.BaseFragment;
import com.talvelio.owner.ui.paymoneydriver.MoreOrderPayActivity;
import com.talvelio.owner.ui.paymoneydriver.SingleOrderPayActivity;
import com.talvelio.owner.ui.lingdan.LingDanDetailActivity;
import com.talvelio.owner.ui.receivgoods.PayOrderActivity;
import com.talvelio.owner.utils.DensityUtil;
import com.talvelio.owner.utils.Edit.EditTextUtils;
import com.talvelio.owner.utils.Edit.doJob;
import com.talvelio.owner.utils.GsonBeanFactory;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.StringUtils;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.adapter.BaseAdapter;
import com.talvelio.owner.utils.adapter.BaseHolder;
import com.talvelio.owner.utils.singclick.SingleClick;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.talvelio.owner.views.MyPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wildma.idcardcamera.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;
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
 * 待支付订单
 */
public class ToPayFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "ToPayFragment";

    /**
     * Request types passed to getData. onLoadMore appends the returned page to mList; onRefresh
     * replaces the whole list.
     */
    private static final int onLoadMore = 0;
    private static final int onRefresh = 1;

    /**
     * Page number of the last request. onLoadMore1 raises it before asking, and getData lowers it
     * again when the new page comes back empty, so it stays at the last page that had rows.
     */
    private int page = 1;
    EditText edOrder;
    Button btnSearch;
    RecyclerView rlvPayOrder;
    SmartRefreshLayout refreshLayout;
    /**
     * The adapter is created into this reference and read back at once into mAdapter, which holds
     * it strongly for as long as the fragment lives.
     */
    WeakReference<MyAdapter> myadapter;
    MyAdapter mAdapter;
    /**
     * Rows shown by the adapter. The adapter is built on this same list object, so the code
     * changes it in place and then notifies the adapter instead of replacing it.
     */
    List<LybOrder> mList = new ArrayList<>();

    //全选的条目  选中的订单
    public static List<LybOrder> toPayLybOrder = new ArrayList<>();
    /**
     * Select-all box. The user checks it through onClick, and the row checkboxes set it when the
     * selection count equals the row count.
     */
    CheckBox cb20;
    TextView tvAllPay, tvPriceMsg, tvPaiXu;
    /**
     * Request code checked in onActivityResult, where a result with this code replaces one row in
     * place. Code 100 is used separately for the order-detail screen.
     */
    public static final int REQUEST_CARSLOADINGFRAGMENT = 0;
    /**
     * Goods detail parsed by getGoodMsg. It is held statically, so it outlives this view until
     * onDestroyView clears it.
     */
    public static LybGood PassGoods;
    /**
     * isInitView and isVisible are the two gates of isCanLoadData. Both must be true for the first
     * load, and both are reset after it.
     */
    private boolean isInitView = false;
    /**
     * Passed in through newInstance. When it equals OrderStatusActivity.LOADING, isCanLoadData
     * treats the page as visible.
     */
    private int state;
    private boolean isVisible = false;
    LinearLayout llOperationPay, llPaiXu;

    /**
     * Sent as receivingTime on every list request. The sort popup sets it to 1, 2, 3 or 4, and it
     * starts at 1, the value of the tv_back entry.
     */
    private int receivingTime = 1;    //排序方式
    /**
     * Goods record read from the host activity's intent in onCreate. Its id scopes all three
     * requests of getData, and its unit names the quantities in every row, so the fragment needs
     * that extra before any load.
     */
    private LybGood lybGood;

    /**
     * The state goes into the arguments bundle and is read back in onCreate. The count callback is
     * set straight on the field and is only used by getCounter.
     */
    public static Fragment newInstance(int state, OrderStatusFragment.GetOrderNumberClick click) {
        ToPayFragment fragment = new ToPayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        fragment.numberClick = click;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here, which creating the fragment through newInstance
        // provides.
        state = getArguments().getInt("state");
        lybGood = (LybGood) getActivity().getIntent().getSerializableExtra("order");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_to_pay, container, false);
        edOrder = view.findViewById(R.id.ed_order);
        btnSearch = view.findViewById(R.id.btn_search);
        rlvPayOrder = view.findViewById(R.id.rlv_pay_order);
        refreshLayout = view.findViewById(R.id.smart_refresh);
        cb20 = view.findViewById(R.id.cb_20);
        tvAllPay = view.findViewById(R.id.tv_all_pay);
        tvPriceMsg = view.findViewById(R.id.tv_price_msg);
        llOperationPay = view.findViewById(R.id.ll_operation_pay);
        // Accounts for which isManageOrder is true never see the batch pay bar. getData repeats
        // the same check after each response, because it also hides the bar for an empty list.
        if (UserAccount.getInstance().isManageOrder()) {
            llOperationPay.setVisibility(View.GONE);
        } else {
            llOperationPay.setVisibility(View.VISIBLE);
        }
        cb20.setOnClickListener(this);
        tvAllPay.setOnClickListener(this);

        tvPaiXu = view.findViewById(R.id.tv_pai_xu);
        llPaiXu = view.findViewById(R.id.ll_pai_xu);
        llPaiXu.setOnClickListener(this);

        // Pull to refresh waits 500 ms, drops the selection and totals, then reloads page one
        // through onRefresh1. finishRefresh runs right after the request is sent, not when the
        // response arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toPayLybOrder.clear();
                        showMsg(toPayLybOrder);
                        onRefresh1();
                        //结束刷新
                        refreshlayout.finishRefresh();
                        //重置没有更多数据的状态
                        refreshlayout.setNoMoreData(false);
                    }
                }, 500);
            }
        });

        // Load more waits 500 ms and then asks for the next page. finishLoadMore is called as soon
        // as the request is sent, not when rows arrive.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onLoadMore1();
                        //结束加载
                        refreshlayout.finishLoadMore();
                    }
                }, 500);
            }
        });
        // Search clears the selection first: unchecking the box and calling
        // showAllCheckOrderPay(false) empties toPayLybOrder and every row flag. Then page one is
        // queried with the trimmed text; empty text sends no keyWords.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cb20.setChecked(false);
                showAllCheckOrderPay(cb20.isChecked());
                page = 1;
                getData(page, onRefresh, edOrder.getText().toString().trim());
            }
        });

        // The callback given to EditTextUtils.setSearch runs the same first-page query as the
        // search button, but leaves the current selection and the select-all box as they are.
        EditTextUtils.setSearch(edOrder, new doJob() {
            @Override
            public void fillBlank() {
                page = 1;
                getData(page, onRefresh, edOrder.getText().toString().trim());

            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myadapter = new WeakReference<>(new MyAdapter(mList));
        mAdapter = myadapter.get();
        rlvPayOrder.setLayoutManager(layoutManager);
        rlvPayOrder.setAdapter(mAdapter);

        // Marks the view as built. If setUserVisibleHint(true) arrived before onCreateView,
        // isVisible is already true and this call loads at once.
        isInitView = true;
        /**初始化的时候去请求数据**/
        isCanLoadData();
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The condition contains an assignment, so isVisible takes the new hint. Only a true hint
        // tries a load; a false hint just clears the flag.
        if (this.isVisible = isVisibleToUser) {
            isCanLoadData();
        }
    }

    /**
     * 是否可以加载数据
     * 可以加载数据的条件：
     * 1.视图已经初始化
     * 2.视图对用户可见
     */
    private void isCanLoadData() {
        // Pages created with the LOADING state load without waiting for a visibility hint, but
        // still only after the view exists.
        if (state == OrderStatusActivity.LOADING) {
            isVisible = true;
        }
        // Example: a true hint before the view exists returns here because isInitView is false.
        // onCreateView then sets isInitView and its own call passes both gates and loads.
        if (!isInitView || !isVisible) {
            return;
        } else {
            page = 1;
            startLoadingStatus("加载中...", true);
            getData(page, onRefresh, null);
        }

        // Both gates are reset, so later visibility hints do not reload. The next automatic load
        // needs a new onCreateView to set isInitView again.
        isInitView = false;
        isVisible = false;

        // The sort popup is built only on the path that loads, once per view creation. Each of its
        // four entries colors itself highlighted and the other three plain, stores its
        // receivingTime value, and reloads page one through onRefresh1, which also drops the
        // selection. The popup then closes through mInstance.
        popupWindow = new MyPopupWindow(getContext(), R.layout.pw_order_paixu, ScreenUtils.getScreenWidth(getContext()), DensityUtil.dip2px(getContext(), 160)) {
            @Override
            protected void initView() {
                final View contentView = getContentView();
                final TextView tvFort = contentView.findViewById(R.id.tv_fort);
                final TextView tvBack = contentView.findViewById(R.id.tv_back);
                final TextView tvUnloadFort = contentView.findViewById(R.id.tv_unload_fort);
                final TextView tvUnloadBack = contentView.findViewById(R.id.tv_unload_back);

                tvFort.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvFort.setTextColor(Color.parseColor("#FF7A03"));
                        tvBack.setTextColor(getResources().getColor(R.color.color222222));
                        tvUnloadFort.setTextColor(getResources().getColor(R.color.color222222));
                        tvUnloadBack.setTextColor(getResources().getColor(R.color.color222222));
                        // This entry sends 2. tv_back sends 1, tv_unload_back sends 3 and
                        // tv_unload_fort sends 4.
                        receivingTime = 2;
                        startLoadingStatus();
                        onRefresh1();
                        mInstance.dismiss();
                    }
                });

                tvBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvBack.setTextColor(Color.parseColor("#FF7A03"));
                        tvFort.setTextColor(getResources().getColor(R.color.color222222));
                        tvUnloadFort.setTextColor(getResources().getColor(R.color.color222222));
                        tvUnloadBack.setTextColor(getResources().getColor(R.color.color222222));
                        receivingTime = 1;
                        startLoadingStatus();
                        onRefresh1();
                        mInstance.dismiss();
                    }
                });

                tvUnloadFort.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvUnloadFort.setTextColor(Color.parseColor("#FF7A03"));
                        tvFort.setTextColor(getResources().getColor(R.color.color222222));
                        tvBack.setTextColor(getResources().getColor(R.color.color222222));
                        tvUnloadBack.setTextColor(getResources().getColor(R.color.color222222));
                        receivingTime = 4;
                        startLoadingStatus();
                        onRefresh1();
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
                        receivingTime = 3;
                        startLoadingStatus();
                        onRefresh1();
                        mInstance.dismiss();
                    }
                });
            }

            @Override
            protected void initEvent() {

            }
        };
        // Placement passed to showBashOfAnchor when ll_pai_xu is clicked.
        layoutGravity = new MyPopupWindow.LayoutGravity(129);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // toPayLybOrder and PassGoods are static and outlive this view. Clearing them here keeps a
        // new view from starting with an old selection or old goods detail.
        toPayLybOrder.clear();
        PassGoods = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_20:
                // The selection is cleared before the cap check, so a rejected select-all leaves
                // nothing selected. The cap compares the whole list size, including PAY_CHECK
                // rows that can never be chosen.
                toPayLybOrder.clear();
                if (cb20.isChecked() && mList.size() > 30) {
                    cb20.setChecked(false);
                    ToastUtils.showToast("批量结算最多选择30个订单");
                    return;
                }

                // The selection list was emptied above. So showAllCheckOrderPay adds each TOPAY
                // and PAY_CANCEL row exactly once, or, with the box unchecked, just clears every
                // row flag.
                showAllCheckOrderPay(cb20.isChecked());

                break;
            case R.id.tv_all_pay:
                if (toPayLybOrder.size() == 0) {
                    ToastUtils.showToast("请选择批量支付的订单");
                    return;
                }
                // A non-empty result from getFirstToPayVehicle is shown in a confirmation dialog,
                // but only when more than one order is selected. A single selected order goes
                // straight to toPay, whatever this text holds.
                String wuXiaoOrder = LybOrder.getFirstToPayVehicle(ToPayFragment.toPayLybOrder);
                if (toPayLybOrder.size() > 1 && !MyTextUtil.isNullOrEmpty(wuXiaoOrder)) {
                    //多个订单且有司机第一次拉货时弹框确认
                    if (toPayLybOrder.size() > 1) {
                        checkDialog(wuXiaoOrder);
                    }
                } else {
                    toPay();
                }
                break;

            case R.id.ll_pai_xu:
                // popupWindow and layoutGravity are assigned in the loading path of isCanLoadData.
                popupWindow.showBashOfAnchor(llPaiXu, layoutGravity, 0, 0);
                break;
            default:
        }
    }

    /**
     * The confirm button runs toPay before closing. Cancel only closes, leaving the selection as
     * it is.
     */
    private void checkDialog(final String wuXiaoOrder) {
        new SYDialog.Builder(getContext())
                .setDialogView(R.layout.dialog_sydialog)   //要填入的布局文件
                .setTitle("提示")
                .setContent("以下订单司机第一次给您拉货，请确认信息是否正确，" + wuXiaoOrder)
                .setPositiveButton(new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog dialog) {
                        toPay();
                        dialog.dismiss();   //记得消失
                    }
                }).setNegativeButton(new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog dialog) {
                        dialog.dismiss();   //记得消失
                    }
                }).show();
    }

    /**
     * Exactly one selected order goes to SingleOrderPayActivity as an extra. Two or more open
     * MoreOrderPayActivity with no orders in the intent; the selection stays in the static
     * toPayLybOrder.
     */
    private void toPay() {
        Intent intent = new Intent();
        if (ToPayFragment.toPayLybOrder.size() == 1) {
            //如果实付金额为空  实付金额等于建议金额
            if (ToPayFragment.toPayLybOrder.get(0).getActuaPrice() == null) {
                // This writes into the shared order object, so the row and showMsg also see the
                // filled value. Only null is replaced; an empty string stays empty here, though
                // showMsg treats empty like missing.
                ToPayFragment.toPayLybOrder.get(0).setActuaPrice(ToPayFragment.toPayLybOrder.get(0).getSuggestFee());
            }
            intent.putExtra("SingleOrderPayActivity", ToPayFragment.toPayLybOrder.get(0));
            intent.setClass(getContext(), SingleOrderPayActivity.class);
        } else {
            intent.setClass(getContext(), MoreOrderPayActivity.class);
        }
        startActivity(intent);
    }

    /**
     * 选中或取消选中列表中全部可支付的订单
     *
     * @param isChecked 是否全选
     */
    private void showAllCheckOrderPay(boolean isChecked) {
        // When true, this appends without clearing first, so callers must empty toPayLybOrder
        // beforehand or rows are added twice; the cb_20 handler does this. PAY_CHECK rows and rows
        // in any other state are never added.
        if (isChecked) {
            //只选择待结中（TOPAY） 支付取消（PAY_CANCEL）
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getState() == Order.TOPAY || mList.get(i).getState() == Order.PAY_CANCEL) {
                    toPayLybOrder.add(mList.get(i));
                }
            }
        } else {
            toPayLybOrder.clear();
        }
        allChooseSum(isChecked);

    }

    //控制是否全部选中
    final void allChooseSum(boolean isChecked) {
        // Flags follow the list, not toPayLybOrder: eligible rows take isChecked and all others
        // are forced off. The amount dialog calls this with the box checked to refresh flags and
        // totals; the selection list itself is not touched.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getState() == Order.TOPAY || mList.get(i).getState() == Order.PAY_CANCEL) {
                mList.get(i).setChooseToPay(isChecked);
            } else {
                mList.get(i).setChooseToPay(false);
            }
        }
        mAdapter.notifyDataSetChanged();
        showMsg(toPayLybOrder);
    }

    //显示详情
    final void showMsg(List<LybOrder> list) {
        // An empty selection clears the summary text instead of showing zero totals.
        if (list.size() == 0) {
            tvPriceMsg.setText("");
            return;
        }
        BigDecimal total = new BigDecimal("0");
        BigDecimal total2 = new BigDecimal("0");
        for (int i = 0; i < list.size(); i++) {
            // The actual price counts when present; otherwise the suggested fee is used. new
            // BigDecimal throws NumberFormatException if the chosen text or getChaForzore is null
            // or not a number. Example: one order with actual 100.5 and another with empty actual
            // but suggested 80, with differences 2 and 0.5, give totals 180.5 and 2.5.
            String price = MyTextUtil.isNullOrEmpty(list.get(i).getActuaPrice()) ? list.get(i).getSuggestFee() : list.get(i).getActuaPrice();
            total = total.add(new BigDecimal(price));
            total2 = total2.add(new BigDecimal(list.get(i).getChaForzore()));
        }
        // The count and both sums are built as HTML, with the sums wrapped in red font tags, and
        // rendered through Html.fromHtml.
        String s = "(已选" + list.size() + "单，合计：<font color='#E62626'>" + total + "</font>元，差额：<font color='#E62626'>" + total2 + "</font>元)";
        tvPriceMsg.setText(Html.fromHtml(s));

    }

    @Override
    public View getReplaceView() {
        // Returns the list as the view BaseFragment is asked to replace. retry below reloads page
        // one with the current search text.
        return rlvPayOrder;
    }

    @Override
    public void retry() {
        onRefresh1();
    }

    /**
     * Asks for confirmation, then posts the order number to the delete endpoint. On code 0 it
     * posts two EventBus strings, and this fragment's subscriber answers the second one with
     * onRefresh1. The deleted row therefore disappears through a reload, not by local removal. Any
     * other code shows the server message.
     */
    final void deleteOrder(LybOrder order) {
        new SYDialog.Builder(getContext())
                .setDialogView(R.layout.dialog_sydialog)   //要填入的布局文件
                .setTitle("提示")
                .setContent("您确定删除该订单吗")
                .setPositiveButton(new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog iDialog) {
                        startLoadingStatus("");
                        Map<String, String> params = new HashMap<>();
                        params.put("orderNo", order.getOrderNo());
                        Xutils.PostAndHeader(LybUrl.URL_ORDER_PAY_DELETE, LybUrl.header(), params, new MyCallBack<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject data) {
                                stopLoadingStatus();
                                try {
                                    if (data.getInt("code") == 0) {
                                        ToastUtils.showToast("删除成功");
                                        EventBus.getDefault().post("SendGoodsActivity");
                                        EventBus.getDefault().post("付完款刷新数据");
                                    } else {
                                        ToastUtils.showToast(data.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastUtils.showToast("解析数据异常");
                                    stopLoadingStatus();
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);
                                stopLoadingStatus();
                            }

                        });
                        iDialog.dismiss();   //记得消失
                    }
                }).setNegativeButton(new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog iDialog) {
                        iDialog.dismiss();   //记得消失
                    }
                }).show();

    }

    /**
     * Raises page before the request. Example: after page 3, page becomes 4; if page 4 returns no
     * rows, getData sets it back to 3, so the next pull asks for 4 again. The current search text
     * is sent when non-empty.
     */
    public void onLoadMore1() {
        page = page + 1;
        if (!MyTextUtil.isNullOrEmpty(edOrder.getText().toString().trim())) {
            getData(page, onLoadMore, edOrder.getText().toString().trim());
        } else {
            getData(page, onLoadMore, null);
        }
    }

    public void onRefresh1() {
        // Full reset before reloading: pressPosition, rows, selection, select-all box and summary
        // all return to empty. This way no old order object stays selected after the list is
        // replaced.
        pressPosition = -1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        page = 1;
        toPayLybOrder.clear();
        cb20.setChecked(false);
        showMsg(toPayLybOrder);

        if (!MyTextUtil.isNullOrEmpty(edOrder.getText().toString().trim())) {
            getData(page, onRefresh, edOrder.getText().toString().trim());
        } else {
            getData(page, onRefresh, null);
        }
    }

    /**
     * Count callback set by newInstance. getCounter skips the call when it is null.
     */
    OrderStatusFragment.GetOrderNumberClick numberClick;

    protected void getCounter() { //  获取各状态订单数量
        Map<String, String> request = new HashMap<>();
        request.put("ownerId", UserAccount.getInstance().getUserId());
        request.put("goodsId", lybGood.getId() + "");
        // Reads per-state counts for this goods record and forwards them to numberClick in a fixed
        // argument order, with 0 passed in the fifth place. A non-zero code shows the server
        // message; errors are not shown here.
        Xutils.GetAndHeader(LybUrl.URL_GOODS_CONTER, LybUrl.header(), request, new MyCallBack<JSONObject>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onSuccess(JSONObject data) {
                try {
                    if (data.getInt("code") == 0) {
                        GoodsConter goodsConter = GsonBeanFactory.getBean(data.getString("data"), GoodsConter.class);
                        if (goodsConter != null && numberClick != null) {
                            numberClick.getNumber(goodsConter.getLoadingNum(), goodsConter.getDeliverNum(), goodsConter.getToPayrNum(), goodsConter.getFinishPay(), 0, goodsConter.getToConfirmNumber(), goodsConter.getBuidPayNum());
                        }
                    } else {
                        ToastUtils.showToast(data.getString("msg"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showToast(R.string.json_exception);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the goods detail into the static PassGoods. getData calls this before each list
     * request, and it also calls stopLoadingStatus. The loading state therefore ends at whichever
     * of this response and the list response arrives first.
     */
    public void getGoodMsg() {
        String url = "https://api.example/web/v1/goods/detail/info/" + lybGood.getId();
        HashMap<String, String> data = new HashMap<>();
        Xutils.GetAndHeader(url, LybUrl.header(), data, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                super.onSuccess(data);
                stopLoadingStatus();
                try {
                    if (data.getInt("code") == 0) {
                        PassGoods = GsonBeanFactory.getBean(data.getJSONObject("data").toString(), LybGood.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    private MyPopupWindow.LayoutGravity layoutGravity;
    MyPopupWindow popupWindow;
    /**
     * Each call sends three requests: goods detail, order counts and the order list. The list
     * query carries the fixed states, the page, the sort value and the goods id, plus keyWords
     * only for non-empty search text.
     */
    private void getData(final int pPage, final int type, String search) {
        getGoodMsg();
        getCounter();
        Map<String, String> request = new HashMap<>();
        request.put("states", "6,11,25");
        request.put("page", String.valueOf(pPage));
        request.put("receivingTime", receivingTime + "");
        request.put("goodsId", String.valueOf(lybGood.getId()));
        if (!MyTextUtil.isNullOrEmpty(search)) {
            request.put("keyWords", search);
        }
        Xutils.GetAndHeader(LybUrl.URL_ORDER_LIST, LybUrl.header(), request, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                super.onSuccess(data);
                try {
                    if (data.getInt("code") == 0) {
                        String records = data.getJSONObject("data").getJSONArray("records").toString();
                        List<LybOrder> list = GsonBeanFactory.getBeanList(records, LybOrder.class);
                        // Load more with no rows rolls page back. The toast and the
                        // NormalOrderFragment event fire only while page is above 1, which holds
                        // on this path because onLoadMore1 already raised it.
                        if (type == onLoadMore) {
                            if (list.size() == 0) {
                                if (page > 1) {
                                    ToastUtils.showToast("没有更多数据了...");
                                    EventBus.getDefault().post("NormalOrderFragment");
                                }
                                page = pPage - 1;
                            } else {
                                mList.addAll(list);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A refresh replaces the rows even when the caller did not clear them
                            // first, as on the isCanLoadData path.
                            mList.clear();
                            mList.addAll(list);
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showToast(data.getString("msg"));
                    }
                    // This also runs for non-zero codes, so a refused request still sets the empty
                    // view and the pay bar from the rows already held.
                    if (mList == null || mList.size() == 0) {
                        showEmptyView();
                        llOperationPay.setVisibility(View.GONE);
                    } else {
                        showRealView();
                        //如果控制订单权限则不显示支付操作按钮，不能付款
                        if (UserAccount.getInstance().isManageOrder()) {
                            llOperationPay.setVisibility(View.GONE);
                        } else {
                            llOperationPay.setVisibility(View.VISIBLE);
                        }
                    }
                    stopLoadingStatus();
                } catch (JSONException e) {
                    ToastUtils.showToast(R.string.json_exception);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void onActivityResult(int pRequestCode, int pResultCode, Intent pData) {

        if (pResultCode == Activity.RESULT_OK) {

            // 100 is the request code used when a row opens PayOrderActivity. Returning with
            // RESULT_OK reloads page one with no search text and an empty selection.
            if (pRequestCode == 100) {
                //从订单详情返回刷新
                mList.clear();
                mAdapter.notifyDataSetChanged();
                toPayLybOrder.clear();
                cb20.setChecked(false);
                showMsg(toPayLybOrder);
                page = 1;
                getData(page, onRefresh, null);
            } else if (pRequestCode == REQUEST_CARSLOADINGFRAGMENT) {
                Bundle bundle = pData.getExtras();
                int position = bundle.getInt("position");
                LybOrder mLybOrder = (LybOrder) pData.getSerializableExtra("order");
                // Insert then remove replaces one row. Example: with position 2, the new order
                // goes to 2, the old one moves to 3 and is removed there. position must be below
                // mList.size() or remove throws, and the result must carry an extras bundle.
                mList.add(position, mLybOrder);
                mList.remove(position + 1);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * POSTING mode runs the handler on the thread that posted the event. All four strings lead to
     * the same full reset and reload.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void EventBus(String eventBusType) {
        if (eventBusType.equals("付完款刷新数据")) {
            onRefresh1();
        } else if (eventBusType.equals("ToPayFragment")) {
            onRefresh1();
        } else if (eventBusType.equals("OrderStateListActivity")) {
            onRefresh1();
        } else if (eventBusType.equals("AutoToPayFragment")) {
            onRefresh1();
        }

    }

    /**
     * Binds one order to each item_to_pay_2 row and wires its buttons. The click handlers use the
     * convert parameter item, which shadows the field of the same name.
     */
    class MyAdapter extends BaseAdapter<LybOrder> {
        private LybOrder item;

        public MyAdapter(List<LybOrder> data) {
            super(R.layout.item_to_pay_2, data);
        }

        @Override
        protected void convert(final BaseHolder viewHolder, final LybOrder item) {
            this.item = item;
            super.convert(viewHolder, item);
            // The unit name comes from the goods record of the page, not from the row's own order.
            String unitName = GoodsUnitEnum.getUnitName(lybGood.getGoodsUnit());
            viewHolder.setText(R.id.tv_veh_num, item.getVehicle());
            viewHolder.setText(R.id.tv_order_no, item.getOrderNo());
            viewHolder.setText(R.id.tv_goods_type, item.getGoodsTypeName());
            viewHolder.setText(R.id.tv_drive_name, item.getDriverName());
            // Loss is the loaded quantity minus the unloaded quantity, formatted to two decimals.
            // Example: 30.5 and 29.75 give 0.75. Float.parseFloat throws if either quantity is
            // null or not a number.
            float fDun = Float.parseFloat(item.getLoadingNumber()) - Float.parseFloat(item.getUnloadingNumber());
            DecimalFormat df = new DecimalFormat("0.00");
            String sDun = df.format(fDun);

            // The loss row is hidden for four goods types. For the xiang_mu_dan type it is hidden
            // only when the unit is TANG.
            if (item.getGoodsTypeName().equals(getString(R.string.ling_dan))) {
                viewHolder.setViewVisibility(R.id.ll_dun, View.GONE);
            } else if (item.getGoodsTypeName().equals(getString(R.string.xiang_mu_dan)) && item.getGoodsUnit() == GoodsUnitEnum.TANG.getValue()) {    //不显示亏吨
                viewHolder.setViewVisibility(R.id.ll_dun, View.GONE);
            } else if (item.getGoodsTypeName().equals(getString(R.string.ji_zhuang_xiang))) {    //集装箱 不显示亏吨
                viewHolder.setViewVisibility(R.id.ll_dun, View.GONE);
            } else if (item.getGoodsTypeName().equals(getString(R.string.sao_mao_qiang_dao))) {    //不显示亏吨
                viewHolder.setViewVisibility(R.id.ll_dun, View.GONE);
            } else {
                viewHolder.setViewVisibility(R.id.ll_dun, View.VISIBLE);
            }
            viewHolder.setText(R.id.tv_load_dun, "装货：" + item.getLoadingNumber() + unitName);
            viewHolder.setText(R.id.tv_unload_dun, "卸货：" + item.getUnloadingNumber() + unitName);
            viewHolder.setText(R.id.tv_loss_dun, "亏损：" + sDun + unitName);
            viewHolder.setText(R.id.tv_suggest, item.getSuggestFee());
            viewHolder.setText(R.id.tv_pro_pay, "" + item.getPreFreight());   //预付运费（元）

            // Set for every state. The PAY_CHECK branch below overwrites it with a labeled amount.
            viewHolder.setText(R.id.tv_suggest_price, item.getActuaPrice());
            viewHolder.setText(R.id.tv_create_time, item.getCreated());

            final TextView driverName = (TextView) viewHolder.getView(R.id.tv_drive_name);
            final TextView vehicleNumber = (TextView) viewHolder.getView(R.id.tv_veh_num);
            final View redTip = viewHolder.getView(R.id.v_red_tip);  //红色感叹号
            // Rows in any state other than these three get no state-specific text, color or badge
            // here.
            switch (item.getState()) {
                case Order.TOPAY:     //待支付
                    redTip.setVisibility(View.GONE);
                    driverName.setTextColor(getResources().getColor(R.color.color333333));
                    vehicleNumber.setTextColor(getResources().getColor(R.color.color333333));
                    viewHolder.setText(R.id.tv_pay_price, "结算运费");
                    viewHolder.setText(R.id.tv_state_str, "待结中");
                    viewHolder.getMyView(R.id.tv_state_str).setBackground(getResources().getDrawable(R.drawable.shape_f7d9ab_9dp));
                    break;
                case Order.PAY_CANCEL:     //支付取消
                    redTip.setVisibility(View.VISIBLE);
                    driverName.setTextColor(getResources().getColor(R.color.color333333));
                    vehicleNumber.setTextColor(getResources().getColor(R.color.color333333));
                    viewHolder.setText(R.id.tv_pay_price, "删除订单");
                    viewHolder.setText(R.id.tv_state_str, "支付取消");
                    viewHolder.getMyView(R.id.tv_state_str).setBackground(getResources().getDrawable(R.drawable.shape_6eb8f0_9dp));
                    break;
                case Order.PAY_CHECK:     //支付审核中
                    // Only the row edited most recently through the amount dialog shows the
                    // entered actual price. Every other PAY_CHECK row shows verifyMoney. onRefresh1
                    // resets pressPosition to -1, so after a reload all of them show verifyMoney
                    // again.
                    if (pressPosition == viewHolder.getAdapterPosition()) {
                        viewHolder.setText(R.id.tv_suggest_price, "实付运费：¥" + item.getActuaPrice());
                    } else {
                        viewHolder.setText(R.id.tv_suggest_price, "实付运费：¥" + item.getVerifyMoney());
                    }
                    redTip.setVisibility(View.GONE);
                    driverName.setTextColor(getResources().getColor(R.color.color333333));
                    vehicleNumber.setTextColor(getResources().getColor(R.color.color333333));
                    viewHolder.setText(R.id.tv_pay_price, "结算运费");
                    viewHolder.setText(R.id.tv_state_str, "支付待审核");
                    viewHolder.getMyView(R.id.tv_state_str).setBackground(getResources().getDrawable(R.drawable.shape_1b82d1_9dp));
                    break;
            }
            viewHolder.setOnClick(R.id.tv_pay_price, new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    // States TOPAY and PAY_CHECK open single payment, with a null actual price
                    // first filled from the suggested fee. State PAY_CANCEL offers deletion
                    // instead.
                    switch (item.getState()) {
                        case Order.TOPAY:
                        case Order.PAY_CHECK:
                            Intent intent = new Intent();
                            if (item.getActuaPrice() == null) {
                                item.setActuaPrice(item.getSuggestFee());
                            }
                            intent.putExtra("SingleOrderPayActivity", item);
                            intent.setClass(getContext(), SingleOrderPayActivity.class);
                            startActivity(intent);
                            break;

                        case Order.PAY_CANCEL:     //支付取消
                            deleteOrder(item);
                            break;
                    }
                }
            });

            //支付待审核的订单不能选中
            final CheckBox cbPay = viewHolder.getCheckBox(R.id.cb_pay);
            // The box state comes from the row flag, because row views are reused for other
            // orders.
            cbPay.setChecked(item.isChooseToPay());
            viewHolder.setOnClick(R.id.cb_pay, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.getState() == Order.PAY_CHECK) {  //如果是待审核订单，不能选择
                        ToastUtils.showToast("支付待审核订单不能批量结算");
                        cbPay.setChecked(false);
                        return;
                    }
                    //只在新增选中时限制数量
                    if (cbPay.isChecked() && toPayLybOrder.size() >= 30) {
                        ToastUtils.showToast("批量支付最多支付30单");
                        cbPay.setChecked(false);
                        return;
                    }
                    // The flag and the selection list change together, which keeps toPayLybOrder
                    // matching what the rows show. remove drops the first element equal to this
                    // order.
                    item.setChooseToPay(cbPay.isChecked());
                    if (item.isChooseToPay()) {
                        toPayLybOrder.add(item);
                    } else {
                        toPayLybOrder.remove(item);
                    }

                    //全部选中时勾选全选框
                    if (ToPayFragment.toPayLybOrder.size() == mList.size()) {
                        cb20.setChecked(true);
                    } else {
                        cb20.setChecked(false);
                    }

                    // Select-all is compared against the full row count. PAY_CHECK rows can never
                    // be selected, so with one in the list, selecting every other row still leaves
                    // the box unchecked. The totals are then recomputed.
                    ToPayFragment.this.showMsg(ToPayFragment.toPayLybOrder);
                }
            });

            //点击弹窗
            viewHolder.setOnClick(R.id.ib_change_money, new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    // Dialog for changing this order's actual price. The value takes effect only
                    // through btn_ok_my; the dismiss icon and cancel button just close it.
                    new SYDialog.Builder(getContext())
                            .setDialogView(R.layout.dialog_pay_number)   //要填入的布局文件
                            .setScreenWidthP(0.7f)
                            .setGravity(Gravity.CENTER)
                            .setWindowBackgroundP(0.8f)
                            .setCancelable(true)
                            .setCancelableOutSide(true)
                            .setBuildChildListener(new IDialog.OnBuildListener() {
                                @Override
                                public void onBuildChildView(IDialog mInstance, View view, int layoutRes) {

                                    final EditText et_money = view.findViewById(R.id.et_money);
                                    et_money.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                        }

                                        @Override
                                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                        }

                                        @Override
                                        public void afterTextChanged(Editable editable) {
                                            // Cuts anything beyond two decimals. Example: typing
                                            // 12.345 gives index 2 and length 6, which is above 5,
                                            // so the text becomes 12.34 and the cursor moves to
                                            // the end. setText fires this watcher again, and that
                                            // pass finds nothing to cut.
                                            if (editable.toString().contains(".")) {
                                                int index = editable.toString().indexOf(".");
                                                if (editable.toString().length() > index + 3) {
                                                    et_money.setText(editable.toString().substring(0, index + 3));
                                                    et_money.setSelection(et_money.getText().toString().trim().length());
                                                    ToastUtils.showToast("最多输入两位小数");
                                                }
                                            }
                                        }
                                    });


                                    ImageView iv_dismiss = view.findViewById(R.id.iv_dismiss);
                                    Button btn_diss = view.findViewById(R.id.btn_diss);
                                    Button btn_ok_my = view.findViewById(R.id.btn_ok_my);

                                    iv_dismiss.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            mInstance.dismiss();
                                        }
                                    });

                                    btn_diss.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            mInstance.dismiss();
                                        }
                                    });


                                    btn_ok_my.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String amount = et_money.getText().toString().trim();
                                            if (MyTextUtil.isNullOrEmpty(amount)) {
                                                ToastUtils.showToast("请输入金额");
                                                return;
                                            }
                                            if (MyTextUtil.isNullOrEmpty(et_money.getText().toString().trim())) {
                                                ToastUtils.showToast("请输入正确费用");
                                                return;
                                            }

                                            if (!StringUtils.isNumeric(et_money.getText().toString().trim())) {
                                                ToastUtils.showToast("请输入正确费用");
                                                return;
                                            }

                                            // With isPayZer0, zero is allowed; otherwise the
                                            // amount must be above zero. Negative values are
                                            // refused in both cases.
                                            float fMon = Float.parseFloat(et_money.getText().toString().trim());
                                            if (UserAccount.getInstance().isPayZer0()) {
                                                if (fMon < 0) {
                                                    ToastUtils.showToast("请输入正确费用");
                                                    return;
                                                }
                                            } else {
                                                if (fMon <= 0) {
                                                    ToastUtils.showToast("请输入正确费用");
                                                    return;
                                                }
                                            }
                                            // The entered text is stored as it was typed, not the
                                            // parsed float, so showMsg adds exactly that text.
                                            // pressPosition marks this row so a PAY_CHECK order
                                            // shows the new amount.
                                            item.setActuaPrice(amount);
                                            pressPosition = viewHolder.getAdapterPosition();
                                            mAdapter.notifyItemChanged(viewHolder.getAdapterPosition());   //先让显示的地方得到刷新
                                            //判断单选和全选   如果是全选的话重新选中合计单价
                                            if (cb20.isChecked()) {
                                                // With select-all on, allChooseSum reapplies the
                                                // flags and recomputes the totals from the same
                                                // order objects, which now carry the new price.
                                                allChooseSum(cb20.isChecked());
                                            } else {
                                                showMsg(toPayLybOrder);     //单选重新计算
                                            }

                                            mInstance.dismiss();
                                        }
                                    });
                                }
                            }).show();
                }
            });

            // Opens DriverLocationActivity with the order number as orderId and the driver's name.
            // String.valueOf turns a null value into the text "null".
            viewHolder.setOnClick(R.id.tv_look_location, new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", String.valueOf(item.getOrderNo()));
                    bundle.putString("drivename", String.valueOf(item.getDriverName()));
                    intent.putExtras(bundle);
                    intent.setClass(getActivity(), DriverLocationActivity.class);
                    startActivity(intent);
                }
            });

            // The four goods types that hide the loss row open LingDanDetailActivity with the
            // whole order. Any other type opens PayOrderActivity with the order number under
            // request code 100, which onActivityResult answers with a reload. A non-empty actual
            // price is passed along in both cases.
            viewHolder.setOnClick(R.id.ll_parent, new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    if (item.getGoodsTypeName().equals(getString(R.string.ling_dan))) {
                        Intent intent = new Intent();
                        intent.putExtra("LingDanDetailActivity", item);
                        intent.setClass(getContext(), LingDanDetailActivity.class);
                        if(!MyTextUtil.isNullOrEmpty(item.getActuaPrice())){
                            intent.putExtra("ActuaPrice",item.getActuaPrice());
                        }
                        startActivity(intent);
                    } else if (item.getGoodsTypeName().equals(getString(R.string.xiang_mu_dan)) && item.getGoodsUnit() == GoodsUnitEnum.TANG.getValue()) {
                        Intent intent = new Intent();
                        intent.putExtra("LingDanDetailActivity", item);
                        intent.setClass(getContext(), LingDanDetailActivity.class);
                        if(!MyTextUtil.isNullOrEmpty(item.getActuaPrice())){
                            intent.putExtra("ActuaPrice",item.getActuaPrice());
                        }
                        startActivity(intent);
                    } else if (item.getGoodsTypeName().equals(getString(R.string.ji_zhuang_xiang))) {
                        Intent intent = new Intent();
                        intent.putExtra("LingDanDetailActivity", item);
                        intent.setClass(getContext(), LingDanDetailActivity.class);
                        if(!MyTextUtil.isNullOrEmpty(item.getActuaPrice())){
                            intent.putExtra("ActuaPrice",item.getActuaPrice());
                        }
                        startActivity(intent);
                    } else if (item.getGoodsTypeName().equals(getString(R.string.sao_mao_qiang_dao))) {
                        Intent intent = new Intent();
                        intent.putExtra("LingDanDetailActivity", item);
                        intent.setClass(getContext(), LingDanDetailActivity.class);
                        if(!MyTextUtil.isNullOrEmpty(item.getActuaPrice())){
                            intent.putExtra("ActuaPrice",item.getActuaPrice());
                        }
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(getContext(), PayOrderActivity.class);
                        bundle.putString("orderNo", item.getOrderNo());
                        if(!MyTextUtil.isNullOrEmpty(item.getActuaPrice())){
                            bundle.putString("ActuaPrice",item.getActuaPrice());
                        }
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 100);
                    }
                }
            });

            // Applied on every bind, so reused rows follow the account's manage-order setting.
            if (UserAccount.getInstance().isManageOrder()) {
                viewHolder.setViewVisibility(R.id.tv_pay_price, View.GONE);
            } else {
                viewHolder.setViewVisibility(R.id.tv_pay_price, View.VISIBLE);
            }

        }
    }

    /**
     * Adapter position of the row whose amount was last set in the dialog, or -1 for none. It is
     * read while binding PAY_CHECK rows.
     */
    int pressPosition = -1;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops string events from reaching the EventBus handler once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
