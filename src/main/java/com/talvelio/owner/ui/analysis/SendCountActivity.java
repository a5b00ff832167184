/*
 * Shows a shipment statistics screen: totals at the top, a paged list of goods, and a right-hand
 * drawer of filters for date range, send address and receive address. On setup it sends three
 * requests through the presenter: the goods page, and the send and receive address lists. Each
 * success callback fills a list or the totals and sets a flag, and the loading state ends only
 * once all three flags are set. getData builds its query from the text shown in the filter views,
 * so the pickers, quick-range buttons, address popups and reset change the query only through that
 * text. The field page is shared by refresh, load-more, search and confirm: 1 replaces the list
 * and higher values append to it.
 */
package com.talvelio.owner.ui.analysis;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.graphics.Color;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.LybAddress;
import com.talvelio.owner.beans.lyb.LybGood;
import com.talvelio.owner.beans.lyb.SendCountBean;
import com.talvelio.owner.beans.lyb.ToPayData;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.SendCountView;
import com.talvelio.owner.mvp.presenter.SendCountPresenter;
import com.talvelio.owner.utils.DateUtils;
import com.talvelio.owner.utils.IntentBuilder;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.views.MyPopupWindow;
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

/**
 * 发货统计
 */
public class SendCountActivity extends BaseMvpActivity<SendCountPresenter> implements SendCountView {


    /**
     * Set by the ViewBinder before initEventAndData runs and cleared again by its unbind.
     */
    TextView tvTitle;
    ImageView ivBack;
    TextView tvRight;
    EditText etOrder;
    Button btnSearch;
    TextView tvGoodsNumber;
    TextView tvGoodsComplete;
    TextView tvUnloadTon;
    TextView tvPrice;
    TextView tvServiceMoney;
    TextView tvMoneySum;
    RecyclerView rvGoods;
    SmartRefreshLayout smartRefresh;
    RadioButton rb7day;
    RadioButton rb30day;
    TextView tvStartDay;
    LinearLayout llStartDay;
    TextView tvOverDay;
    LinearLayout llOverDay;
    TextView tvSendAddress;
    LinearLayout llSendAddress;
    TextView tvReceiveAddress;
    LinearLayout llReceiveAddress;
    TextView tvReset;
    TextView tvSure;
    DrawerLayout dlParent;
    LinearLayout llRight;
    RadioGroup rgDay;
    TextView tvSeePayDialog;


    /**
     * Backed by lybGoods itself, so clearing or appending to that list followed by a notify is
     * enough to refresh the rows.
     */
    private MyAdapter adapter;
    /**
     * Epoch milliseconds set by the quick-range buttons and the date pickers; getData sends the
     * displayed date text, not these values.
     */
    long startTime;
    long overTime;
    long nowTime;

    List<LybGood> lybGoods;
    /**
     * 24*60*60*1000*7 is 604,800,000, which still fits in int arithmetic.
     */
    private static final long DAY7 = 24*60*60*1000*7;
    /**
     * The 24L forces long arithmetic: thirty days is 2,592,000,000 ms, above the int maximum of
     * 2,147,483,647.
     */
    private static final long DAY30 = 24L*60*60*1000*30;
    TimePickerView startPickerView;
    TimePickerView overPickerView;


    SendCountBean sendCountBean;
    private MyAddressAdapter sendAdapter;
    private MyAddressAdapter receiveAdapter;

    /**
     * 默认页码 1
     */
    int page = 1;
    /**
     * These list instances are never replaced, only cleared and refilled, so the address adapters
     * built on them keep seeing current data.
     */
    List<LybAddress> sendAddressList = new ArrayList<>();
    List<LybAddress> receiveAddressList = new ArrayList<>();
    private MyPopupWindow sendWindow;
    private MyPopupWindow receiveWindow;

    private LybAddress chooseLybAddressRecive;//选择的收货地址

    private LybAddress chooseLybAddressSend;//选择的发货地址
    /**
     * Completion flags for the send-address, receive-address and goods requests; hideLoading
     * checks all three together.
     */
    private boolean sendAddress;
    private boolean receiveAddress;
    private MyPopupWindow.LayoutGravity addressGravity;
    private boolean dataSuccess;


    @Override
    protected SendCountPresenter createPresenter() {
        return new SendCountPresenter(this);
    }

    @Override
    public View getReplaceView() {
        return smartRefresh;
    }

    @Override
    public void retry() {
        // The page is reset first so the next result replaces the list instead of being appended
        // to it.
        page = 1;
        getData();
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_send_count;
    }

    /**
     * 集合统计
     */
    ToPayData data;

    @Override
    protected void initEventAndData() {
        setToolBar(tvTitle, "发货统计", ivBack);
        tvRight.setText("筛选");
        tvRight.setVisibility(View.VISIBLE);
        lybGoods = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MyAdapter(lybGoods);
        rvGoods.setLayoutManager(manager);
        rvGoods.setAdapter(adapter);


        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        // The address adapters are created here so that an address result arriving before the
        // popups exist can still be notified into a non-null adapter.
        sendAdapter = new MyAddressAdapter(sendAddressList);
        rvGoods.setLayoutManager(manager2);
        rvGoods.setAdapter(adapter);


        LinearLayoutManager manager3 = new LinearLayoutManager(this);
        manager3.setOrientation(LinearLayoutManager.VERTICAL);
        receiveAdapter = new MyAddressAdapter(receiveAddressList);
        rvGoods.setLayoutManager(manager3);
        rvGoods.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes lybGoods directly because the adapter is backed by that same
                // list.
                IntentBuilder.launch(new IntentBuilder.Builder(OrderCountActivity.class)
                        .setContext(SendCountActivity.this)
                        .setTag("OrderCountActivity")
                        .setBaseBean(lybGoods.get(position)));
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // After two seconds the page returns to 1, the first page is requested again, and
                // setNoMoreData(false) turns load-more back on if an earlier load had switched it
                // off.
                refreshLayout.getLayout().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        page = 1;
                        getData();
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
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
                        // The page number is raised before the request, so the result arrives with
                        // page above 1 and onSuccessGetSum appends it.
                        page++;
                        getData();
                        refreshlayout.finishLoadMore();
                    }
                }, 2000);

            }
        });
        dlParent.setScrimColor(Color.TRANSPARENT);
        page = 1;

        rgDay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Both buttons fill the date text. For example, with 7 days chosen and now at
                // 1,000,000,000,000 ms, startTime becomes 999,395,200,000.
                nowTime = System.currentTimeMillis();
                switch (i) {
                    case R.id.rb_7day:
                        startTime = nowTime - DAY7;
                        tvStartDay.setText(DateUtils.DateToStringDay(DateUtils.FORMAT_yyyy_MM_dd, new Date(startTime)));
                        break;
                    case R.id.rb_30day:
                        startTime = nowTime - DAY30;
                        tvStartDay.setText(DateUtils.DateToStringDay(DateUtils.FORMAT_yyyy_MM_dd, new Date(startTime)));
                        break;
                }
                // The end date is set to the current moment for either button, so the range always
                // closes at now.
                overTime = nowTime;
                tvOverDay.setText(DateUtils.DateToStringDay(DateUtils.FORMAT_yyyy_MM_dd, new Date(nowTime)));
            }
        });


        // All three requests are sent at once; the loading state started here is cleared only by
        // hideLoading once each one has succeeded.
        getReceiveAddress();
        getSendAddress();
        initEvent();
        startLoadingStatus("");
        getData();

    }


    @Override
    protected void onStart() {
        super.onStart();
        // The popups are rebuilt on each onStart; the constructor value 129 is passed through as
        // it stands.
        addressGravity = new MyPopupWindow.LayoutGravity(129);
        setSendAddress();
        setRecriveAddress();
    }


    private void initEvent() {
        // The toggle only forwards to super in both callbacks, so the drawer listener adds no
        // extra behaviour.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, dlParent, R.drawable.icon_day, 1, 1) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
        dlParent.setDrawerListener(mDrawerToggle);


        // Builds the start-date picker on a custom layout. Confirm calls returnData, which hands
        // the picked date to the select listener below before the picker is dismissed. Both cancel
        // controls only dismiss it.
        startPickerView = PickerViewSelect.centerTimePicker(this, view -> {
            ((TextView) view.findViewById(R.id.tv_my_title)).setText(getString(R.string.choose_start_time));
            final TextView btnSure = (TextView) view.findViewById(R.id.btn_sure);//完成
            final TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel1);
            final ImageView ivCancel = (ImageView) view.findViewById(R.id.iv_cancel);
            //确定按钮
            btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startPickerView.returnData();
                    startPickerView.dismiss();
                }
            });
            //取消按钮
            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startPickerView.dismiss();
                }
            });
            //取消按钮
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startPickerView.dismiss();
                }
            });
        }, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The text is what getData sends as startTime; the millisecond copy is kept only
                // in the field.
                tvStartDay.setText(DateUtils.dateToString(date, DateUtils.FORMAT_yyyy_MM_dd));
                startTime = date.getTime();
            }
        }
        );

        overPickerView = PickerViewSelect.centerTimePicker(this, view -> {
            ((TextView) view.findViewById(R.id.tv_my_title)).setText("选择结束时间");
            final TextView btnSure = (TextView) view.findViewById(R.id.btn_sure);//完成
            final TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel1);
            final ImageView ivCancel = (ImageView) view.findViewById(R.id.iv_cancel);
            //确定按钮
            btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    overPickerView.returnData();
                    overPickerView.dismiss();
                }
            });
            //取消按钮
            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    overPickerView.dismiss();
                }
            });
            //取消按钮
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    overPickerView.dismiss();
                }
            });
        }, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvOverDay.setText(DateUtils.dateToString(date, DateUtils.FORMAT_yyyy_MM_dd));
                overTime = date.getTime();
            }
        }
        );
    }

    /**
     * Toggles the right panel, so the same call closes it when it is open and opens it when it is
     * closed.
     */
    public void openRightLayout(View view) {
        if (dlParent.isDrawerOpen(llRight)) {
            dlParent.closeDrawer(llRight);
        } else {
            dlParent.openDrawer(llRight);
        }
    }


    /**
     * 获取发货地址列表
     */
    private void getSendAddress() {
        // Differs from getReceiveAddress only in the factoryType value, "1" here against "2"
        // there.
        Map<String, String> map = new HashMap<>();
        map.put("companyId", "" + UserAccount.getInstance().getCompany().getId());
        map.put("factoryType", "1");
        map.put("typeSign", "5");
        map.put("state", "1");
        presenter.getLybSnedAddress(map);
    }

    /**
     * 获取收货地址列表
     */
    private void getReceiveAddress() {
        Map<String, String> map = new HashMap<>();
        map.put("companyId", "" + UserAccount.getInstance().getCompany().getId());
        map.put("factoryType", "2");
        map.put("typeSign", "5");
        map.put("state", "1");
        presenter.getLybReceiveAddress(map);
    }


    private void getData() {
        Map<String, String> map = new HashMap<>();
        // An end date without a start date shows a toast and returns, and then neither the list
        // nor the pay summary is requested. Example: with start "" and end "2020-01-31" nothing is
        // sent. A start date alone is sent without an end date.
        if (!MyTextUtil.isNullOrEmpty(tvOverDay.getText().toString().trim())) {
            map.put("endTime", tvOverDay.getText().toString().trim());
            if (MyTextUtil.isNullOrEmpty(tvStartDay.getText().toString().trim())) {
                ToastUtils.showToast("请选择开始时间");
                return;
            }
            map.put("startTime", tvStartDay.getText().toString().trim());
        } else {
            if (!MyTextUtil.isNullOrEmpty(tvStartDay.getText().toString().trim())) {
                map.put("startTime", tvStartDay.getText().toString().trim());
            }
        }

        // The address filters send the full address text shown, which is what the popup click
        // handlers write into these views.
        if (!MyTextUtil.isNullOrEmpty(tvSendAddress.getText().toString().trim())) {
            map.put("fromAddress", tvSendAddress.getText().toString().trim());
        }
        if (!MyTextUtil.isNullOrEmpty(tvReceiveAddress.getText().toString().trim())) {
            map.put("targetAddress", tvReceiveAddress.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(etOrder.getText().toString().trim()))
            map.put("goodNo", etOrder.getText().toString().trim());
        // The current page is sent as it is; callers set it to 1 or raise it before calling.
        map.put("page", page + "");


        map.put("type", "1");
        presenter.getLybList(map);
        //代付信息
        presenter.getPayAnalysisV3();
    }




    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_over_day:
                if (overPickerView != null)
                    overPickerView.show();
                break;
            case R.id.ll_send_address:
                // sendWindow is created in a runnable posted from onStart, so it exists only after
                // the first layout pass.
                sendWindow.showBashOfAnchor(llSendAddress, addressGravity, 0, 0);
                break;
            case R.id.ll_start_day:
                if (startPickerView != null)
                    startPickerView.show();
                break;
            case R.id.ll_receive_address:
                receiveWindow.showBashOfAnchor(llReceiveAddress, addressGravity, 0, 0);
                break;
            case R.id.tv_reset:
                reSet();
                break;
            case R.id.btn_search:
                page = 1;
                getData();
                break;
            case R.id.tv_see_pay_dialog:
                seePayDialog();
                break;
            case R.id.tv_sure:
                // Repeats getData's rule about the start date so the drawer stays open when that
                // date is missing. Otherwise it reloads page 1 and toggles the panel, which closes
                // it because it is open while its button is reachable.
                if (!MyTextUtil.isNullOrEmpty(tvOverDay.getText().toString().trim())) {
                   if(MyTextUtil.isNullOrEmpty(tvStartDay.getText().toString().trim())){
                       ToastUtils.showToast("请选择开始时间");
                       return;
                   }
                }
                page = 1;
                getData();
                openRightLayout(view);
                break;
            case R.id.tv_right:
                openRightLayout(view);
                break;
        }
    }


    /**
     * Shows dialog_data_sum at 85% of screen width; back and outside taps are both turned off, and
     * the build callback sets nothing inside it.
     */
    private void showDialogSelect() {
        new SYDialog.Builder(this)
                .setDialogView(R.layout.dialog_data_sum)
                .setAnimStyle(R.anim.slide_bottom_to_top)
                .setScreenWidthP(0.85f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.2f)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {


                    }
                }).show();
    }


    private void seePayDialog() {
        // Without summary data it asks for it again and tells the user to tap once more; the next
        // tap after onSuccessGetToPayData shows the dialog.
        if (data == null) {
            presenter.getPayAnalysisV3();
            ToastUtils.showToast("请再次点击");
            return;
        }
        new SYDialog.Builder(this)
                .setDialogView(R.layout.see_pay_dialog)
                .setAnimStyle(R.anim.slide_bottom_to_top)
                .setScreenWidthP(0.95f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.2f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        TextView tvNumber = view.findViewById(R.id.tv_goods_number);
                        TextView tvPayNumber = view.findViewById(R.id.tv_pay_order_number);
                        TextView tvUnloadWeight = view.findViewById(R.id.tv_unload_ton);
                        TextView tvTrunMoney = view.findViewById(R.id.tv_run_price);
                        TextView tvTaxMoney = view.findViewById(R.id.tv_service_money);
                        TextView tvTotalMoney = view.findViewById(R.id.tv_money_sum);
                        TextView btnSure = view.findViewById(R.id.btn_be_sure);

                        // The getter values are passed to setText unchanged, unlike the page
                        // totals, which go through the number formatters.
                        tvNumber.setText(data.getGoodsSize());
                        tvPayNumber.setText(data.getToPayCount());
                        tvUnloadWeight.setText(data.getSumUnLoad());
                        tvTrunMoney.setText(data.getToPaySuggestFreight());
                        tvTaxMoney.setText(data.getToPayTax());
                        tvTotalMoney.setText(data.getToPayTotal());


                        btnSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                    }
                }).show();
    }

    /**
     * Clears the filters without sending a request; the next search or confirm picks up the empty
     * fields. The date texts are cleared after both radio buttons so that a callback from
     * unchecking cannot leave a date behind.
     */
    private void reSet() {
        rb30day.setChecked(false);
        tvReceiveAddress.setText("");
        tvSendAddress.setText("");
        chooseLybAddressRecive = null;
        chooseLybAddressSend = null;
        rb7day.setChecked(false);
        tvStartDay.setText("");
        tvOverDay.setText("");
    }



    /**
     * Formats with two decimals and no grouping: 3.456 gives "3.46", 2 gives "2.00", and zero
     * returns "0.00" directly.
     */
    public static String formatFloatNumber(double value) {
        if (value != 0.00) {
            java.text.DecimalFormat df = new java.text.DecimalFormat("0.00");
            return df.format(value);
        } else {
            return "0.00";
        }
    }

    /**
     * Null gives "", zero gives "0", and other values print without grouping or decimals, so 12345
     * gives "12345".
     */
    public static String formatIntegerNumber(Integer value) {
        if (value != null) {
            if (value != 0) {
                java.text.DecimalFormat df = new java.text.DecimalFormat("########");
                return df.format(value.doubleValue());
            } else {
                return "0";
            }
        } else {
            return "";
        }
    }


    @Override
    public void onSuccessGetSum(SendCountBean bean) {
        // The totals arrive as strings and are parsed first; a null or non-numeric value makes the
        // parse throw.
        tvGoodsNumber.setText("" + formatIntegerNumber(Integer.parseInt(bean.getGoodsSize())));
        tvGoodsComplete.setText("" +formatIntegerNumber(Integer.parseInt(bean.getOrderDoneCount())));
        tvUnloadTon.setText("" +formatFloatNumber(Double.parseDouble(bean.getSumUnLoad())));
        tvPrice.setText("" +formatFloatNumber(Double.parseDouble(bean.getPayFreight())));
        tvServiceMoney.setText("" + formatFloatNumber(Double.parseDouble(bean.getPayTax())));
        tvMoneySum.setText("" + formatFloatNumber(Double.parseDouble(bean.getSum())));
        this.sendCountBean = bean;
        // An empty first page shows the empty view and returns before the list is touched. An
        // empty later page shows a toast, and the code below still runs with nothing to add.
        if (bean.getRecords().size() == 0 && page == 1) {
            showEmptyView();
            return;
        } else if(bean.getRecords().size() == 0){
            ToastUtils.showToast("没有货单了");
        } else{
            showRealView();
        }
        // Page 1 replaces the list, and any other page is added after the rows already shown.
        if (page == 1)
            lybGoods.clear();
        lybGoods.addAll(bean.getRecords());
        adapter.notifyDataSetChanged();
        Log.d("startLoadingStatus", System.currentTimeMillis()+"");
        dataSuccess = true;
        hideLoading();
        Log.d("startLoadingStatus", System.currentTimeMillis()+"");
    }

    @Override
    public void onSuccessGetSendAddress(List<LybAddress> addresses) {
        // The list is refilled in place rather than replaced, so the adapter keeps pointing at the
        // same instance.
        sendAddressList.clear();
        sendAddressList.addAll(addresses);
        sendAdapter.notifyDataSetChanged();
        sendAddress = true;
        hideLoading();
    }

    @Override
    public void onSuccessGetReceiveAddress(List<LybAddress> addresses) {
        receiveAddressList.clear();
        receiveAddressList.addAll(addresses);
        receiveAdapter.notifyDataSetChanged();
        receiveAddress = true;
        hideLoading();
    }

    @Override
    public void onSuccessGetToPayData(ToPayData data) {
        this.data = data;
    }

    /**
     * Ends the loading state only once all three flags are set; a single callback on its own
     * leaves it running.
     */
    private void hideLoading() {
        if (sendAddress && receiveAddress && dataSuccess) {
            stopLoadingStatus();
        }
    }


    /**
     * 收货地址选择
     */
    private void setRecriveAddress() {
        // Posted so that llSendAddress has been measured. The popup takes that view's width and
        // four times its height, so a height of 120 px gives a 480 px popup.
        llReceiveAddress.post(new Runnable() {
            @Override
            public void run() {
                receiveWindow = new MyPopupWindow(SendCountActivity.this, R.layout.popup_address, llSendAddress.getWidth(), llSendAddress.getHeight() * 4) {
                    @Override
                    protected void initView() {
                        View contentView = getContentView();
                        RecyclerView rvAddress = (RecyclerView) contentView.findViewById(R.id.rl_address);
                        LinearLayoutManager manager = new LinearLayoutManager(contentView.getContext());
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        receiveAdapter = new MyAddressAdapter(receiveAddressList);
                        rvAddress.setLayoutManager(manager);
                        rvAddress.setAdapter(receiveAdapter);
                    }

                    @Override
                    protected void initEvent() {
                    }
                };
                receiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The chosen address text becomes the targetAddress filter the next time
                        // getData runs.
                        chooseLybAddressRecive = receiveAddressList.get(position);
                        tvReceiveAddress.setText(chooseLybAddressRecive.getCompleteAddress());
                        receiveWindow.dissmiss();
                    }
                });
            }
        });
    }

    /**
     * 发货地址选择
     */
    private void setSendAddress() {
        llSendAddress.post(new Runnable() {
            @Override
            public void run() {
                sendWindow = new MyPopupWindow(SendCountActivity.this, R.layout.popup_address, llSendAddress.getWidth(), llSendAddress.getHeight() * 4) {
                    @Override
                    protected void initView() {
                        View contentView = getContentView();
                        RecyclerView rvAddress = (RecyclerView) contentView.findViewById(R.id.rl_address);
                        LinearLayoutManager manager = new LinearLayoutManager(contentView.getContext());
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        sendAdapter = new MyAddressAdapter(sendAddressList);
                        rvAddress.setLayoutManager(manager);
                        rvAddress.setAdapter(sendAdapter);
                    }

                    @Override
                    protected void initEvent() {
                    }
                };
                sendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The chosen address text becomes the fromAddress filter the next time
                        // getData runs.
                        chooseLybAddressSend = sendAddressList.get(position);
                        tvSendAddress.setText(chooseLybAddressSend.getCompleteAddress());
                        sendWindow.dissmiss();
                    }
                });
            }
        });


    }


    /**
     * Fills one row per LybGood in item_send_count.
     */
    private class MyAdapter extends BaseQuickAdapter<LybGood, BaseViewHolder> {


        public MyAdapter(List<LybGood> lybGoods) {
            super(R.layout.item_send_count, lybGoods);
        }

        @Override
        protected void convert(BaseViewHolder helper, LybGood item) {
            // The price is shown in the tv_goods_name view, with the yuan sign appended.
            helper.setText(R.id.tv_goods_name,item.getPrice()+"元");
            helper.setText(R.id.tv_load_point,item.getSendDetails());
            helper.setText(R.id.tv_unload_point,item.getReceiveDetails());
            helper.setText(R.id.tv_goods_type, item.getType());
            helper.setText(R.id.tv_pay_money, "" + item.getPayFreight());
            // Adds three counts into one figure, for example 2 loading, 1 delivering and 3
            // finished-to-pay show as 6.
            helper.setText(R.id.tv_no_pay_num, "" + (item.getLoadingNumber() + item.getDeliveringNumber() +item.getFinishToPayNumber()));
            helper.setText(R.id.tv_complete_number, "" + item.getFinishNumber());

        }
    }


    /**
     * Fills one row per LybAddress in item_address; it backs both address popups.
     */
    public class MyAddressAdapter extends BaseQuickAdapter<LybAddress, BaseViewHolder> {


        public MyAddressAdapter(List<LybAddress> lybAddresses) {
            super(R.layout.item_address, lybAddresses);
        }


        @Override
        protected void convert(BaseViewHolder helper, LybAddress item) {
            int position = helper.getAdapterPosition();
            // Row backgrounds alternate by adapter position: even rows are white and odd rows take
            // colorf4f8fb.
            if (position % 2 == 0) {
                helper.setBackgroundColor(R.id.ll_address, getResources().getColor(R.color.white));
            } else {
                helper.setBackgroundColor(R.id.ll_address, getResources().getColor(R.color.colorf4f8fb));
            }
            if (item != null) {
                // A null item keeps only its background; otherwise the full address and getAuName
                // are shown on two lines.
                helper.setText(R.id.tv_address, item.getCompleteAddress() + "\n" + item.getAuName());
            }
        }
    }

}
