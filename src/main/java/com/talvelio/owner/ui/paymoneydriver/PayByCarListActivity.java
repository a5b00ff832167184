/*
 * Shows a paged, searchable list of payment summary rows and lets the user open, settle or filter
 * them. STATE picks the mode: 1 loads rows grouped by vehicle, 2 loads rows grouped by manager,
 * and other values set no title and request nothing. getData builds one query from the search
 * text, six date filters and page, and asks the presenter; results come back through getFastPay,
 * which replaces the list on page 1 and appends on later pages. Settling runs tv_submit →
 * getDriverList → getNameAndPhone → confirm → submitPay → submit, and submit reloads page 1. The
 * filter dialog and date picker share downId to know which date field a picked date fills.
 */
package com.talvelio.owner.ui.paymoneydriver;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvelio.owner.R;
import com.talvelio.owner.beans.FastPayItem;
import com.talvelio.owner.dialog.DialogUtils;
import com.talvelio.owner.mvp.model.NamePhone;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.PayByCarListView;
import com.talvelio.owner.mvp.presenter.PayByCarListPresenter;
import com.talvelio.owner.utils.DateUtils;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayByCarListActivity extends BaseMvpActivity<PayByCarListPresenter> implements PayByCarListView {
    TextView tvTitle;
    ImageView ivBack;
    EditText et_search;
    SmartRefreshLayout smartRefresh;
    RecyclerView rlList;
    TimePickerView pickerView;
    PayByAdapter adapter;
    IDialog chooseDialog;

    /**
     * Page number sent with every query; every full reload resets it to 1 before getData, and
     * load-more increments it.
     */
    private int page = 1;
    /**
     * This same list object is handed to the adapter, so the code clears and refills it in place
     * and then notifies the adapter instead of reassigning it.
     */
    List<FastPayItem > fastPayItemList = new ArrayList<>();
    /**
     * Row chosen by the last tv_submit tap; getNameAndPhone's confirm action settles this row, so
     * it must be set before getDriverList is called.
     */
    FastPayItem fastPayItem = null;

    /**
     * Date filters as yyyy-MM-dd text, or "" when unset; each is sent on every query and redrawn
     * each time the filter dialog opens.
     */
    String createStartTime = "";
    String createOverTime = "";
    String loadStartTime = "";
    String loadOverTime = "";
    String unloadStartTime = "";
    String unloadOverTime = "";

    /**
     * Tells onTimeSelect which date field to fill; the starting value matches no case there, so a
     * picked date changes nothing until a filter field has been tapped.
     */
    int downId = -122;

    /**
     * Static mode flag read in several places: 1 and 2 change the title, the search hint, the
     * request, item-click targets and the tv_submit action.
     */
    public static int STATE = -1;

    @Override
    protected PayByCarListPresenter createPresenter() {
        return new PayByCarListPresenter(this);
    }

    @Override
    protected void initEventAndData() {

        // Only mode 2 changes the search hint; the query key stays "vehicle" in both modes.
        if(STATE == 1){
            setToolBar(tvTitle, "快捷支付", ivBack);
        }else if(STATE == 2){
            setToolBar(tvTitle, "结算给经纪人", ivBack);
            et_search.setHint("请输入经纪人");
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rlList.setLayoutManager(linearLayoutManager);
        adapter = new PayByAdapter(fastPayItemList);
        rlList.setAdapter(adapter);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // The reload runs 500 ms after the pull; the refresh indicator is closed right
                // after getData returns, and no-more-data is reset so load-more can fire again.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        getData();
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    }
                }, 500);
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is bumped before the request and is not rolled back, even when that
                        // page comes back empty.
                        page++;
                        getData();
                        refreshLayout.finishLoadMore();
                    }
                }, 500);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();

                // Set on NewOrderListActivity before every item click, whichever branch is taken
                // below.
                NewOrderListActivity.TYPE = 1;

            // Mode 1 passes only the row's query key to the order list; any other mode passes the
            // whole row to the manager payment screen.
            if(STATE == 1) {
                intent.putExtra(NewOrderListActivity.class.getName(), fastPayItemList.get(position).getQueryKey());
                intent.setClass(PayByCarListActivity.this, NewOrderListActivity.class);
            }else {
                intent.putExtra(ManagerGoodsPayActivity.class.getName(), fastPayItemList.get(position));
                intent.setClass(PayByCarListActivity.this, ManagerGoodsPayActivity.class);
            }
                startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                switch (view.getId()) {
                    case R.id.tv_to_book:
                        intent.putExtra(ApplyToDriverActivity.class.getName(), fastPayItemList.get(position));
                        intent.setClass(PayByCarListActivity.this, ApplyToDriverActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.tv_submit:
                        // The row is stored even outside mode 1, but only mode 1 asks for the
                        // row's drivers, which later leads to getNameAndPhone.
                        fastPayItem = fastPayItemList.get(position);
                        if(STATE == 1) {
                            presenter.getDriverList(fastPayItemList.get(position).getQueryKey());
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each edit to the search text resets to page 1 and sends a new request, so typing one
            // word sends one request per keystroke.
            @Override
            public void afterTextChanged(Editable s) {
                page = 1;
                getData();
            }
        });


        // First load at screen start, using the current search text and empty date filters.
        getData();

        startLoadingStatus("");
    }

    /**
     * Every filter key is always sent; an unset date goes as "". Example: with search text "  AB12
     * " and page 3 the map holds vehicle=AB12 (trimmed) and page=3.
     */
    private void getData(){
        Map<String, String> map = new HashMap<>();
        map.put("pickStartTime", createStartTime);
        map.put("pickEndTime", createOverTime);
        map.put("loadingStartTime", loadStartTime);
        map.put("loadingEndTime", loadOverTime);
        map.put("finishStartTime", unloadStartTime);
        map.put("finishEndTime", unloadOverTime);
        map.put("vehicle", et_search.getText().toString().trim());
        map.put("page", "" + page);
        // Mode 1 asks for rows grouped by vehicle and mode 2 for rows grouped by manager; with any
        // other STATE nothing is requested.
        if(STATE == 1) {
            presenter.getOrderGroupVehicle(map);
        }else if(STATE == 2){
            presenter.getOrderGroupManager(map);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_by_car_list;
    }

    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
    }


    /**
     * Runs on the main thread for string events; both recognised flags reload from page 1 so the
     * list shows the changes made on another screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(String flag){
        // Matches the event posted under ManagerGoodsPayActivity's class name.
        if( flag.equals(ManagerGoodsPayActivity.class.getName())){
            page = 1;
            getData();
        }
        else if(flag.equals("移除异常成功")){
            page = 1;
            getData();
        }
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void showErr() {

    }

    @Override
    public void retry() {

    }



    @Override
    public void getFastPay(List<FastPayItem> infos) {
        stopLoadingStatus();
        if(infos.size() == 0){
            ToastUtils.showToast("没有数据了");
        }
        if(page == 1){
            fastPayItemList.clear();
            fastPayItemList.addAll(infos);
        }else{
            fastPayItemList.addAll(infos);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void getNameAndPhone(List<NamePhone> namePhones) {
        String names = "";
        if( namePhones.size() == 1){
            for (NamePhone item : namePhones) {
                names = names + item.getDriverName() + "---" + item.getDriverPhone() + "\n";
            }
            DialogUtils.tipMsgDoubleChoose(this, "当前订单司机帐号，是否确认结算\n" + names, new DialogUtils.doSomething() {
                @Override
                public void todo() {
                    startLoadingStatus("");
                    // Settles the row saved at tv_submit time; the loading state is stopped again
                    // in submit.
                    presenter.submitPay(fastPayItem.getQueryKey());
                }
            });
        }else{
            for (NamePhone item : namePhones) {
                names = names + item.getDriverName() + "---" + item.getDriverPhone() + "\n";
            }
            DialogUtils.tipMsgDoubleChoose(this, "当前订单不是同一个司机帐号，是否确认结算.\n" + names, new DialogUtils.doSomething() {
                @Override
                public void todo() {
                    startLoadingStatus("");
                    presenter.submitPay(fastPayItem.getQueryKey());
                }
            });
        }
    }

    @Override
    public void submit() {
        stopLoadingStatus();
        page = 1;
        getData();
    }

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
     * Builds a fresh bottom-sheet filter dialog on every call, filling its six date views from the
     * current filter fields. onTimeSelect closes this dialog and calls showChoose again, which is
     * how a newly picked date shows up.
     */
    private void showChoose() {
        new SYDialog.Builder(this)
                .setDialogView(R.layout.dialog_fast_pay)
                .setAnimStyle(R.anim.slide_bottom_to_top)
                .setScreenWidthP(1.0f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.2f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        // Kept so onTimeSelect can close this dialog before a new one is built.
                        chooseDialog = dialog;
                        TextView tv_create_start = (TextView) view.findViewById(R.id.tv_create_start);
                        TextView tv_create_over = (TextView) view.findViewById(R.id.tv_create_over);
                        TextView tv_load_start = (TextView) view.findViewById(R.id.tv_load_start);
                        TextView tv_load_over = (TextView) view.findViewById(R.id.tv_load_over);
                        TextView tv_unload_start = (TextView) view.findViewById(R.id.tv_unload_start);
                        TextView tv_unload_over = (TextView) view.findViewById(R.id.tv_unload_over);

                        tv_create_start.setText(createStartTime);
                        tv_create_over.setText(createOverTime);
                        tv_load_start.setText(loadStartTime);
                        tv_load_over.setText(loadOverTime);
                        tv_unload_start.setText(unloadStartTime);
                        tv_unload_over.setText(unloadOverTime);

                        TextView tv_reset = (TextView) view.findViewById(R.id.tv_reset);
                        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
                        View v_dismiss = view.findViewById(R.id.v_dismiss);

                        View.OnClickListener onClickListener = new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {

                                    // Each date view stores its own downId and opens the picker;
                                    // onTimeSelect maps the same numbers back to the field, so
                                    // both switches must change together.
                                    case R.id.tv_create_start:
                                        downId = 1111;
                                        showPickerView();
                                        break;
                                    case R.id.tv_create_over:
                                        downId = 2222;
                                        showPickerView();
                                        break;
                                    case R.id.tv_load_start:
                                        downId = 3333;
                                        showPickerView();
                                        break;
                                    case R.id.tv_load_over:
                                        downId = 4444;
                                        showPickerView();
                                        break;
                                    case R.id.tv_unload_start:
                                        downId = 5555;
                                        showPickerView();
                                        break;
                                    case R.id.tv_unload_over:
                                        downId = 6666;
                                        showPickerView();
                                        break;
                                    // Applies the current filters by reloading from page 1, then
                                    // closes the dialog.
                                    case R.id.tv_sure:

                                        page = 1;
                                        getData();
                                        dialog.dismiss();

                                        break;
                                    // Clears the six filters and their views but sends no request;
                                    // the list changes only after tv_sure.
                                    case R.id.tv_reset:
                                        createStartTime = "";
                                        createOverTime = "";
                                        loadStartTime = "";
                                        loadOverTime = "";
                                        unloadStartTime = "";
                                        unloadOverTime = "";
                                        tv_create_start.setText("");
                                        tv_create_over.setText("");
                                        tv_load_start.setText("");
                                        tv_load_over.setText("");
                                        tv_unload_start.setText("");
                                        tv_unload_over.setText("");
                                        break;
                                    case R.id.v_dismiss:
                                        dialog.dismiss();
                                        break;

                                    default:
                                        break;
                                }
                            }
                        };
                        tv_create_start.setOnClickListener(onClickListener);
                        tv_create_over.setOnClickListener(onClickListener);
                        tv_load_start.setOnClickListener(onClickListener);
                        tv_load_over.setOnClickListener(onClickListener);
                        tv_unload_start.setOnClickListener(onClickListener);
                        tv_unload_over.setOnClickListener(onClickListener);
                        tv_reset.setOnClickListener(onClickListener);
                        tv_sure.setOnClickListener(onClickListener);
                        v_dismiss.setOnClickListener(onClickListener);
                    }
                }).show();

    }

    /**
     * Opens a date picker with a custom layout whose buttons are wired here. The handlers read the
     * pickerView field rather than a local because they run on later taps, after centerTimePicker
     * has returned and the field is set.
     */
    private void showPickerView() {

        pickerView = null;

        pickerView = PickerViewSelect.centerTimePicker(this, view -> {
                ((TextView) view.findViewById(R.id.tv_my_title)).setText(getString(R.string.choose_start_time));
                TextView tv_sure = (TextView) view.findViewById(R.id.btn_sure);
                TextView btn_cancel1 = (TextView) view.findViewById(R.id.btn_cancel1);
                ImageView iv_cancel = (ImageView) view.findViewById(R.id.iv_cancel);

                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the chosen date to the OnTimeSelectListener below; the
                        // cancel buttons only dismiss, so the filters keep their values.
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });
                iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.dismiss();
                    }
                });
                btn_cancel1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.dismiss();
                    }
                });
        }, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Writes the date as yyyy-MM-dd into the field picked by downId. Example: after
                // tapping tv_load_over, downId is 4444 and loadOverTime gets the date.
                switch (downId) {
                    case 1111:
                        createStartTime = DateUtils.dateToString(date, DateUtils.FORMAT_yyyy_MM_dd);
                        break;
                    case 2222:
                        createOverTime = DateUtils.dateToString(date, DateUtils.FORMAT_yyyy_MM_dd);
                        break;
                    case 3333:
                        loadStartTime = DateUtils.dateToString(date, DateUtils.FORMAT_yyyy_MM_dd);
                        break;
                    case 4444:
                        loadOverTime = DateUtils.dateToString(date, DateUtils.FORMAT_yyyy_MM_dd);
                        break;
                    case 5555:
                        unloadStartTime = DateUtils.dateToString(date, DateUtils.FORMAT_yyyy_MM_dd);
                        break;
                    case 6666:
                        unloadOverTime = DateUtils.dateToString(date, DateUtils.FORMAT_yyyy_MM_dd);
                        break;
                    default:
                        break;
                }
                // chooseDialog must already be set, which holds because the picker can only be
                // opened from inside the filter dialog.
                chooseDialog.dismiss();
                showChoose();
            }
        }
        );
        pickerView.show();
    }

    private class PayByAdapter extends BaseQuickAdapter<FastPayItem, BaseViewHolder> {
        public PayByAdapter(List<FastPayItem> data) {
            super(R.layout.item_pay_by_car, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, FastPayItem s) {
            // Registers the two buttons so taps reach onItemChildClick with the row position.
            baseViewHolder.addOnClickListener(R.id.tv_to_book);
            baseViewHolder.addOnClickListener(R.id.tv_submit);

            baseViewHolder.setText(R.id.tv_veh_num, s.getVehicle());
            // Vehicle-team rows show the team contact and the settle button. Manager rows hide the
            // button and replace the vehicle number with a fixed label. Rows with neither show an
            // empty contact.
            if(s.getVehicleTeamName() != null){
                baseViewHolder.getView(R.id.tv_submit).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.tv_team_phone, s.getVehicleTeamName() + "-" + s.getVehicleTeamPhone());
            }
            else if(s.getManagerName() != null)
            {
                baseViewHolder.getView(R.id.tv_submit).setVisibility(View.GONE);
                baseViewHolder.setText(R.id.tv_team_phone, s.getManagerName() + "-" + s.getManagerPhone());
                baseViewHolder.setText(R.id.tv_veh_num, "经纪人");
            }
            else {
                baseViewHolder.setText(R.id.tv_team_phone, "");
                baseViewHolder.getView(R.id.tv_submit).setVisibility(View.VISIBLE);
            }
            // Money amounts get a currency suffix, counts a count suffix and loading and unloading
            // amounts a tonnage suffix, each value taken as returned by the getter.
            baseViewHolder.setText(R.id.tv_run_money, s.getPayFreight() + "元");
            baseViewHolder.setText(R.id.tv_server_money, s.getPayTax() + "元");
            baseViewHolder.setText(R.id.tv_sum_money, s.getPayTotal() + "元");
            baseViewHolder.setText(R.id.tv_cheng_sum, s.getCyCount() + "笔");
            baseViewHolder.setText(R.id.tv_load, s.getLoadingNum() + "吨");
            baseViewHolder.setText(R.id.tv_unload, s.getUnLoadingNum() + "吨");
            baseViewHolder.setText(R.id.tv_ling_sum, s.getLdCount() + "笔");
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }
    }
}
