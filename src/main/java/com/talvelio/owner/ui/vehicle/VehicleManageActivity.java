/*
 * Shows the account's vehicles and their drivers in a paged, searchable list and lets the user
 * pick one row to delete, to assign a goods order to, or to bind an existing order to.
 * initEventAndData picks the mode from the intent extras and the account type, wires
 * pull-to-refresh, load-more and the search box, and loads page 1. Presenter callbacks then update
 * vehicleList and selectVehicle. The shared page field decides whether a response replaces the
 * list or is appended to it. Row checkboxes keep the selection to one vehicle. EventBus events
 * reload the list or update the last row the user opened.
 */
package com.talvelio.owner.ui.vehicle;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.LybDriver;
import com.talvelio.owner.beans.lyb.LybGood;
import com.talvelio.owner.beans.lyb.LybVehicle;
import com.talvelio.owner.beans.lyb.OrderAllMsg;
import com.talvelio.owner.beans.lyb.VehicleAndDriver;
import com.talvelio.owner.dialog.MyDialogOkAndCancel;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.VehicleManageView;
import com.talvelio.owner.mvp.presenter.VehicleManagePresenter;
import com.talvelio.owner.utils.IntentBuilder;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.SetPoint;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.adapter.BaseAdapter;
import com.talvelio.owner.utils.adapter.BaseHolder;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.views.DailControlCenterDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VehicleManageActivity extends BaseMvpActivity<VehicleManagePresenter> implements VehicleManageView {
    public static final String TAG = "VehicleManageActivity";
    Bundle bundle;

    EditText etSearchDriver;
    LinearLayout ll_delete;
    TextView tvTitle;
    ImageView ivBack;
    TextView tvAddVehicle;
    RecyclerView rlDriverList;
    SmartRefreshLayout smartRefresh;
    List<VehicleAndDriver> vehicleList;
    /**
     * One-based page sent as a string to getVecList. Refresh, search, retry and the add-vehicle
     * event reset it to 1, and load-more increments it. onSuccessDrivers reads it to choose
     * between replacing the list and appending to it.
     */
    private int page = 1;
    WeakReference<Myadapter> myadapter;
    LinearLayoutManager linearLayoutManager;
    OrderAllMsg msg;
    TextView tvCreatOrder;
    TextView tvBing;
    LybGood orderVo;
    List<CheckBox> checkBoxList = new ArrayList<>();
    /**
     * After any checkbox tap this holds zero or one item, because the row listener clears it
     * before adding. Delete, bind and create-order all act on get(0).
     */
    List<VehicleAndDriver> selectVehicle = new ArrayList<>();
    DailControlCenterDialog centerDialog;
    /**
     * selectRcpostion is the adapter position of the checked row and is -1 when no row is checked.
     * selectCb is that row's checkbox, kept so it can be unchecked when another row is picked.
     */
    int selectRcpostion = -1;
    CheckBox selectCb = null;

    @Override
    protected VehicleManagePresenter createPresenter() {
        return new VehicleManagePresenter(this);
    }

    @Override
    protected void initEventAndData() {
        setToolBar(tvTitle, "车辆管理", ivBack);
        bundle = getIntent().getExtras();
        // With no extras the screen is a plain vehicle list. The create-order button gets a label
        // that differs from the assignment label, and it stays hidden.
        if (bundle == null) {
            tvCreatOrder.setText("调车");
            tvCreatOrder.setVisibility(View.GONE);
        } else {
            // Both extras are read. When both are present, the msg branch runs last, so the bind
            // button is shown and create-order is hidden.
            orderVo = (LybGood) bundle.getSerializable("OrderVo");
            msg = (OrderAllMsg) bundle.getSerializable("VehicleManageActivity");
            tvCreatOrder.setText("配单");
            if (orderVo != null) {
                tvCreatOrder.setText("配单");
                tvCreatOrder.setVisibility(View.VISIBLE);
                tvBing.setVisibility(View.GONE);
            }
            if (msg != null) {
                // The order's plate fills the search box and is locked. The text watcher is
                // attached further down, so this prefill fires no search. The first load still
                // uses the plate as its keyword.
                etSearchDriver.setText(msg.getOrder().getVehicle());
                etSearchDriver.setEnabled(false);
                etSearchDriver.setFocusable(false);
                tvCreatOrder.setVisibility(View.GONE);
                tvBing.setVisibility(View.VISIBLE);
            }
        }
        // For this account type the create, delete and add controls are hidden in every mode,
        // after the mode logic has run.
        if (UserAccount.getInstance().isManageMoney()) {
            tvCreatOrder.setVisibility(View.GONE);
            ll_delete.setVisibility(View.GONE);
            tvAddVehicle.setVisibility(View.GONE);
        }
        startLoadingStatus("加载中", true);
        vehicleList = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlDriverList.setLayoutManager(linearLayoutManager);
        // The adapter wraps the same vehicleList instance, so the clear and addAll calls in the
        // callbacks show up after notifyDataSetChanged.
        myadapter = new WeakReference<>(new Myadapter(vehicleList));
        rlDriverList.setAdapter(myadapter.get());
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The reload starts 500 ms after the pull, and finishRefresh is called as soon as
                // the request is issued, not when the response arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        // The selection is dropped so no action can target a row from the old
                        // data. Rows rebound after the reload come back unchecked.
                        selectVehicle.clear();
                        presenter.getVecList(1 + "", etSearchDriver.getText().toString().trim());
                        refreshLayout.finishRefresh();
                        // Re-enables load-more after a refresh.
                        refreshLayout.setNoMoreData(false);
                    }
                }, 500);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is advanced before the request. After page 1, a load-more asks
                        // for page 2, and onSuccessDrivers appends that page because page is no
                        // longer 1.
                        page++;
                        presenter.getVecList(page + "", etSearchDriver.getText().toString().trim());
                        refreshLayout.finishLoadMore();
                    }
                }, 500);
            }
        });
        etSearchDriver.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A search runs only when the raw text is longer than two characters. Typing "AB"
                // sends nothing, while "ABC" reloads page 1 with keyword "ABC". Three spaces also
                // pass the length test, but they trim to an empty string and send an empty
                // keyword.
                if (s != null && s.toString().length() > 2) {
                    page = 1;
                    if (MyTextUtil.isNullOrEmpty(etSearchDriver.getText().toString().trim())) {
                        presenter.getVecList(page + "", "");
                    } else {
                        presenter.getVecList(page + "", etSearchDriver.getText().toString().trim());
                    }

                }
            }
        });
        // Initial load of page 1. The keyword is empty except in bind mode, where it is the
        // prefilled plate.
        presenter.getVecList(1 + "", etSearchDriver.getText().toString().trim());
    }

    @Override
    public void showErr() {

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_delete:
                // Delete needs the row held by selectVehicle.
                if (selectVehicle.size() < 1) {
                    ToastUtils.showToast("请选择车辆...");
                    return;
                }
                // Tag 0 makes the confirm dialog delete selectVehicle.get(0).
                Dialog("您确定要删除所选车辆吗？", 0);
                break;
            case R.id.tv_add_veh:
                // Passing msg and the tag "AddMyVehicleActivity" goes with the EventBus handler
                // below, which reloads page 1 when that exact string is posted.
                if (msg != null) {
                    IntentBuilder.launch(new IntentBuilder.Builder(NewVechicleActivity.class).setContext(this).setTag("AddMyVehicleActivity").setBaseBean(msg));
                } else {
                    IntentBuilder.launch(new IntentBuilder.Builder(NewVechicleActivity.class).setContext(this));
                }
                break;
            case R.id.tv_bing:
                if (selectVehicle.size() < 1) {
                    ToastUtils.showToast("请选择车辆...");
                    return;
                }
                startLoadingStatus("绑定中...");
                // With extras present, the row listener only admits rows that have a driver, so
                // the single selected item's getDriver() is set here.
                presenter.bingOrder(msg.getOrder().getId() + "", selectVehicle.get(0).getDriver().getId() + "");
                break;
            case R.id.tv_creat_order:
                if (selectVehicle.size() < 1) {
                    ToastUtils.showToast("请选择车辆...");
                    return;
                }
                // getVehiclesPhone returns an empty string when any selected vehicle has id 0, so
                // such a selection stops here with a toast.
                if (MyTextUtil.isNullOrEmpty(getVehiclesPhone(selectVehicle))) {
                    stopLoadingStatus();
                    ToastUtils.showToast("含有未绑定司机车辆，请您重新选择");

                    return;
                }
                // The dialog tag depends only on whether extras were present. With extras the
                // confirmation creates the order. Without extras it uses tag 1.
                if (bundle == null) {
                    Dialog("您确定要给所选车辆发送信息吗？", 1);
                } else {
                    Dialog("您确定要给所选车辆配单吗？", 2);

                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(String s) {
        // Any other posted string is ignored. This string restarts paging at 1 with the current
        // search text.
        if (s.equals("AddMyVehicleActivity")) {
            page = 1;
            presenter.getVecList(page + "", etSearchDriver.getText().toString().trim());
        }
    }

    @Override
    public void onSuccessDrivers(List<VehicleAndDriver> drivers) {
        stopLoadingStatus();
        // Page 1 replaces the list, and later pages append to it. An empty later page leaves the
        // list unchanged, so the real view stays.
        if (page == 1) {
            vehicleList.clear();
            checkBoxList.clear();
            vehicleList.addAll(drivers);
        } else {
            checkBoxList.clear();
            vehicleList.addAll(drivers);
        }
        myadapter.get().notifyDataSetChanged();
        if (vehicleList == null || vehicleList.size() == 0) {
            showEmptyView();
        } else {
            showRealView();
        }
    }

    @Override
    public void onSuccessDeleteVehicle() {
        // The id is read before selectVehicle is cleared on the next line. With no selection it is
        // null, and since equals(null) is false, no row is removed.
        String deletedId = selectVehicle.isEmpty() ? null : selectVehicle.get(0).getVehicle().getId() + "";
        selectCb = null;
        selectVehicle.clear();
        // Removes the row whose vehicle id went to deleteVchicle, wherever it now sits in the list.
        for (int i = 0; i < vehicleList.size(); i++) {
            if ((vehicleList.get(i).getVehicle().getId() + "").equals(deletedId)) {
                vehicleList.remove(i);
                break;
            }
        }
        myadapter.get().notifyDataSetChanged();
        // Resets the selection markers because the selected row is gone.
        selectRcpostion = -1;
        ToastUtils.showToast("删除车辆成功");
        stopLoadingStatus();
        if (vehicleList == null || vehicleList.size() == 0) {
            showEmptyView();
        } else {
            showRealView();
        }
    }

    @Override
    public void onSuccessCreateOrder(final String msg) {
        stopLoadingStatus();
        selectVehicle.clear();
        // Posts the string "SendGoodsActivity" on the default bus for any subscriber that matches
        // it.
        EventBus.getDefault().post("SendGoodsActivity");
        SetPoint.createOrderEnd(this);
        if (!MyTextUtil.isNullOrEmpty(msg)) {
            new SYDialog.Builder(this)
                    .setDialogView(R.layout.dialog_create_order_toast)
                    .setScreenWidthP(0.9f)
                    .setGravity(Gravity.CENTER)
                    .setCancelable(false)
                    .setCancelableOutSide(false)
                    .setBuildChildListener(new IDialog.OnBuildListener() {
                        @Override
                        public void onBuildChildView(final IDialog iDialog, View view, int layoutRes) {
                            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
                            tvContent.setText(msg + "");
                            Button btnOk = (Button) view.findViewById(R.id.btn_ok);
                            btnOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                    iDialog.dismiss();

                                }
                            });
                        }

                    }).show();
        }
    }

    @Override
    public void onSuccessSendMsgDriver() {
        stopLoadingStatus();
        ToastUtils.showToast("短信发送成功。");
    }

    @Override
    public void onSuccessBingOrder() {
        // Posts the order-detail string and then closes this screen.
        EventBus.getDefault().post("com.talvelio.owner.ui.auto.OrderDetailActivity");
        stopLoadingStatus();
        finish();
    }

    @Override
    public View getReplaceView() {
        return rlDriverList;
    }

    /**
     * Same as the initial load, but it restarts at page 1 and shows the loading state again. It
     * sends an explicit empty keyword when the box holds only whitespace.
     */
    @Override
    public void retry() {
        page = 1;
        startLoadingStatus("加载中", true);
        if (MyTextUtil.isNullOrEmpty(etSearchDriver.getText().toString().trim())) {
            presenter.getVecList(page + "", "");
        } else {
            presenter.getVecList(page + "", etSearchDriver.getText().toString().trim());
        }
    }

    private class Myadapter extends BaseAdapter<VehicleAndDriver> {
        /**
         * Nothing in this class sets isChoose to true, so every bind shows the checkbox unchecked.
         */
        boolean isChoose = false;

        public Myadapter(List<VehicleAndDriver> data) {
            super(R.layout.item_vehicle, data);
        }

        @Override
        protected void convert(BaseHolder holder, final VehicleAndDriver item) {
            super.convert(holder, item);
            // Selection lives in selectVehicle and selectCb, not in the rows, so a rebound row
            // loses its check mark.
            holder.getCheckBox(R.id.cb_vehicle).setChecked(isChoose);
            holder.setOnClick(R.id.cb_vehicle, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clearing the list first, and then unchecking the previous box, keeps the
                    // selection to a single vehicle.
                    selectVehicle.clear();
                    // only one vehicle can be selected: uncheck the previously selected row
                    if (holder.getAdapterPosition() != selectRcpostion & selectCb != null) {
                        selectCb.setChecked(false);
                    }
                    // This label is set whenever extras were present, so both the assign and bind
                    // modes only accept rows with a driver. Without extras any row can be
                    // selected.
                    if (tvCreatOrder.getText().toString().trim().equals("配单")) {
                        if (item.getDriver() == null) {
                            if (msg != null) {
                                ToastUtils.showToast("请给车辆绑定司机后再进行绑定订单");

                            }
                            if (orderVo != null) {
                                ToastUtils.showToast("请给车辆绑定司机后再进行配单");

                            }
                            holder.getCheckBox(R.id.cb_vehicle).setChecked(false);
                        } else {
                            // isChecked already reflects the new state after the tap toggled it.
                            // Checked records this row as the selection. Unchecked leaves the
                            // selection empty, since the list was cleared above.
                            if (holder.getCheckBox(R.id.cb_vehicle).isChecked()) {
                                holder.getCheckBox(R.id.cb_vehicle).setChecked(true);
                                selectRcpostion = holder.getAdapterPosition();
                                selectCb = holder.getCheckBox(R.id.cb_vehicle);
                                selectVehicle.add(item);
                            } else {
                                holder.getCheckBox(R.id.cb_vehicle).setChecked(false);
                                selectVehicle.remove(item);
                            }
                        }
                    } else {
                        if (holder.getCheckBox(R.id.cb_vehicle).isChecked()) {
                            holder.getCheckBox(R.id.cb_vehicle).setChecked(true);
                            selectRcpostion = holder.getAdapterPosition();
                            selectCb = holder.getCheckBox(R.id.cb_vehicle);
                            selectVehicle.add(item);
                        } else {
                            holder.getCheckBox(R.id.cb_vehicle).setChecked(false);
                            selectVehicle.remove(item);
                        }
                    }
                }
            });

            holder.setText(R.id.tv_veh_num, item.getVehicle().getNumber());
            holder.setOnClick(R.id.tv_veh_num, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Vehicle", item);
                    intent.putExtras(bundle);
                    intent.setClass(VehicleManageActivity.this, NewVechicleActivity.class);
                    startActivity(intent);
                }
            });
            holder.setOnClick(R.id.rl_driver_power, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Vehicle", item);
                    intent.putExtras(bundle);
                    intent.setClass(VehicleManageActivity.this, NewVechicleActivity.class);
                    startActivity(intent);
                }
            });
            holder.setOnClick(R.id.cl_all_parent, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Vehicle", item);
                    intent.putExtras(bundle);
                    intent.setClass(VehicleManageActivity.this, NewVechicleActivity.class);
                    startActivity(intent);
                    // Only a tap on the whole row records pressIndex. EventBus1 later writes a
                    // received driver into that position.
                    pressIndex = holder.getAdapterPosition();
                }
            });
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Vehicle", item);
                    intent.putExtras(bundle);
                    intent.setClass(VehicleManageActivity.this, NewVechicleActivity.class);
                    startActivity(intent);
                }
            };
            holder.setOnClick(R.id.tv_driver_name, onClickListener);
            // A row without a driver shows the free state with a bind-driver action and hides the
            // call button. The bind action opens DriverListActivity for this vehicle.
            if (item.getDriver() == null) {
                holder.getView(R.id.tv_state_str).setBackground(getResources().getDrawable(R.drawable.shape_25d253));
                holder.setText(R.id.tv_state_str, "空闲");
                holder.setText(R.id.tv_driver_name, "还未绑定司机");
                holder.setOnClick(R.id.ll_bind_driver, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Vehicle", item);
                        intent.putExtras(bundle);
                        intent.setClass(VehicleManageActivity.this, DriverListActivity.class);
                        startActivity(intent);
                    }
                });
                holder.setViewVisibility(R.id.ll_change_driver, View.GONE);
                holder.setViewVisibility(R.id.ll_bind_driver, View.VISIBLE);
                holder.setViewVisibility(R.id.tv_driver_name, View.GONE);
                holder.setViewVisibility(R.id.ib_call_driver, View.GONE);
                holder.setViewVisibility(R.id.tv_bind_driver, View.VISIBLE);
                if (UserAccount.getInstance().isManageMoney()) {
                    holder.setViewVisibility(R.id.ll_change_driver, View.GONE);
                    holder.setViewVisibility(R.id.ll_bind_driver, View.INVISIBLE);
                    holder.setViewVisibility(R.id.v_line, View.INVISIBLE);
                }
            } else {
                holder.setViewVisibility(R.id.rl_driver_power, View.VISIBLE);
                holder.setViewVisibility(R.id.tv_driver_name, View.VISIBLE);
                holder.setViewVisibility(R.id.ib_call_driver, View.VISIBLE);
                // A working state of 1 shows the working badge. Any other value shows the free
                // badge.
                if (item.getDriver().getWorkingState() == 1) {
                    holder.setText(R.id.tv_state_str, "工作中");
                    holder.getView(R.id.tv_state_str).setBackground(getResources().getDrawable(R.drawable.shape_ff4d14));
                } else {
                    holder.setText(R.id.tv_state_str, "空闲");
                    holder.setText(R.id.tv_driver_name, "还未绑定司机");
                }
                // The name-and-phone text is written after the state branch, so it replaces any
                // earlier text in that view.
                holder.setText(R.id.tv_driver_name, item.getDriver().getAuName() + "-" + item.getDriver().getPhone());
                holder.setViewVisibility(R.id.ll_bind_driver, View.GONE);
                holder.setViewVisibility(R.id.ll_change_driver, View.VISIBLE);
                holder.setOnClick(R.id.ib_call_driver, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        centerDialog = new DailControlCenterDialog(VehicleManageActivity.this,
                                "呼叫", item.getDriver().getPhone(), "取消", "呼叫");
                        centerDialog.show();
                    }
                });
                if (UserAccount.getInstance().isManageMoney()) {
                    holder.setViewVisibility(R.id.ll_change_driver, View.GONE);
                    holder.setViewVisibility(R.id.ll_bind_driver, View.INVISIBLE);
                    holder.setViewVisibility(R.id.v_line, View.INVISIBLE);
                }
            }
            // The change-driver listener is attached on every row, but rows without a driver hide
            // that view.
            holder.setOnClick(R.id.ll_change_driver, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Vehicle", item);
                    intent.putExtras(bundle);
                    intent.setClass(VehicleManageActivity.this, DriverListActivity.class);
                    startActivity(intent);
                }
            });
            holder.setOnClick(R.id.ll_give_driver, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the location confirmation for this vehicle.
                    showNormalDialog("您要查看" + item.getVehicle().getNumber() + "的位置吗？", item);
                }
            });
        }

        /**
         * Returning the position makes every row its own view type, so a holder is reused only for
         * the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    // tag: 0 = delete the selected vehicle, 1 = send message (no action), 2 = assign the order
    private void Dialog(String content, final int tag) {
        // The work happens only when OK is clicked, and it reads selectVehicle at that moment, not
        // when the dialog opened.
        new MyDialogOkAndCancel(this, "提示", content, "取消", "确定", new MyDialogOkAndCancel.DialogClickListener() {
            @Override
            public void onOKClick() {
                // The map is filled only for the create-order case.
                Map<String, String> maps = new HashMap<>();
                switch (tag) {
                    case 0:
                        startLoadingStatus("正在删除司机...");
                        presenter.deleteVchicle(selectVehicle.get(0).getVehicle().getId() + "");
                        break;
                    case 1:

                        break;
                    case 2:
                        startLoadingStatus("配单中，请稍后...");
                        // Fixed request values plus the goods number. When insurance is chosen
                        // (value 1), two more entries are added, with the insurance amount as
                        // "sheet".
                        maps.put("goodsNo", orderVo.getGoodNo());
                        maps.put("type", "3");
                        maps.put("orderExtType", "3");
                        maps.put("money", "0");
                        if (orderVo.getChooseInsurance() == 1) {
                            maps.put("extendPayType", "2");
                            maps.put("sheet", orderVo.getInsuranceMoney() + "");
                        }
                        // The order is created for the driver of the single selected vehicle.
                        presenter.createOrder(maps, selectVehicle.get(0).getDriver().getId() + "");
                        break;
                }
            }
        }).show();
    }

    private String getVehiclesId(List<LybVehicle> vehicles) {
        String id = "";
        for (LybVehicle v : vehicles) {
            id = id + v.getId() + ",";
        }
        return id;
    }

    // Comma-separated driver phones; empty if any selected vehicle has id 0
    private String getVehiclesPhone(List<VehicleAndDriver> vehicles) {
        // Each phone is followed by a comma, so phones "A" and "B" give "A,B,". Each selected item
        // is expected to have a driver.
        String phones = "";
        for (VehicleAndDriver v : vehicles) {
            if (v.getVehicle().getId() == 0) {
                return "";
            }
            phones = phones + v.getDriver().getPhone() + ",";
        }
        return phones;
    }

    /**
     * A negative value means no row has been opened yet, so EventBus1 ignores drivers until a row
     * click sets it.
     */
    int pressIndex = -10;

    @Override
    protected int getLayout() {
        return R.layout.activity_vehicle_manage;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus1(LybDriver driver) {
        if (pressIndex >= 0) {
            vehicleList.get(pressIndex).setDriver(driver);
            myadapter.get().notifyItemChanged(pressIndex);
        }
    }

    private void showNormalDialog(String content, final VehicleAndDriver item) {
        new SYDialog.Builder(this)
                .setDialogView(R.layout.dialog_sydialog)
                .setTitle("提示")
                .setContent(content)
                .setPositiveButton(new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog dialog) {

                        dialog.dismiss();
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // The key here is lowercase "vehicle", unlike the "Vehicle" key used when
                        // opening NewVechicleActivity or DriverListActivity.
                        bundle.putSerializable("vehicle", item);
                        intent.putExtras(bundle);
                        intent.setClass(VehicleManageActivity.this, DriverNowLocationActivity.class);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the default bus so the subscriber methods no longer receive events
        // after the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
