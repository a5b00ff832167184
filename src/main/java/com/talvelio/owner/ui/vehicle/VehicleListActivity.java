/*
 * Shows the logged-in owner's vehicles as a paged list that can be searched by keyword, with a
 * checkbox on each row. Selected rows can be deleted, sent to a dispatch screen, or matched to a
 * goods order. Which of the last two happens depends on whether the activity was started with an
 * extras bundle. Loaded rows build up in AllList across pages. Each action first copies the
 * checked rows into saveList, then asks for confirmation in a dialog. The dialog's tag picks the
 * request or screen to launch. Refresh paths reset the page to 1 and reload the list from the
 * server.
 */
package com.talvelio.owner.ui.vehicle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.talvelio.owner.R;
import com.talvelio.owner.app.KamoInterface;
import com.talvelio.owner.beans.KamoString;
import com.talvelio.owner.beans.OrderVo;
import com.talvelio.owner.beans.Vehicle;
import com.talvelio.owner.dialog.MyDialogOkAndCancel;
import com.talvelio.owner.ui.newbase.NewBaseActivity;
import com.talvelio.owner.ui.paywallet.GetMoneyDialog;
import com.talvelio.owner.utils.GsonBeanFactory;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.PhoneUtils;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.adapter.CommonAdapter;
import com.talvelio.owner.utils.adapter.ViewHolder;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.talvelio.owner.views.DailControlCenterDialog;
import com.talvelio.owner.views.RefreshListView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆管理界面
 */
public class VehicleListActivity extends NewBaseActivity implements RefreshListView.IXListViewListener {
    /**
     * These view fields are package-private so the binder can assign them after inflation; they
     * are null until then and after unbind.
     */
    CheckBox selectAll;
    RefreshListView listView;
    RelativeLayout actionbarLayout;
    RelativeLayout bgNull;
    TextView textNull;
    Button save;
    RelativeLayout searchLayout;
    EditText edTextSearch;
    ImageView deleteSearch;
    //所有车辆
    List<Vehicle> AllList = new ArrayList<Vehicle>();
    /**
     * The page number is 1-based. onLoadMore raises it before requesting. getData lowers it again
     * after an empty page or a failed page, so the next load-more asks for the same page.
     */
    int page = 1;
    //已选车辆
    List<Vehicle> saveList;
    MyAdapter myAdapter;
    //保存所有手机号
    List<String> phoneList = new ArrayList<>();
    //保存所有车辆ID
    List<String> VehicleIdList = new ArrayList<>();
    /**
     * Holds the launch extras. A null value means dispatch mode, and the code that runs on confirm
     * depends on it.
     */
    Bundle bundle;
    //已选货物
    OrderVo orderVo;
    //已选车辆的数量
    int selectCount;
    /**
     * These strings gather the server's per-driver result lines for the match response; each entry
     * is followed by a newline.
     */
    String mmSucceed;
    String mmFailed;
    DailControlCenterDialog centerDialog;
    //已选车辆非货源订单车辆数量统计
    int goodsOrderCount;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_vehicle_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        textNull.setText("没有车辆，赶紧去添加吧！");
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        // With extras, an OrderVo is expected under the "OrderVo" key; orderVo is read later when
        // a match is confirmed.
        bundle = getIntent().getExtras();
        //bundle为NULL则为调车，不为NULL则为点击某货物配单
        if (null == bundle) {
            save.setText("调车");
        } else {
            save.setText("配单");
            orderVo = (OrderVo) bundle.getSerializable("OrderVo");
        }

        // The clear-search icon is only shown while the box holds text other than its hint.
        edTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isViewSet(edTextSearch)) {
                    deleteSearch.setVisibility(View.VISIBLE);
                } else {
                    deleteSearch.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected void getData() {
        // Requests one page of vehicles for the logged-in phone. Page 1 replaces the list and
        // rebuilds the adapter, later pages are appended, and an empty or failed page is handled
        // by the rules below.
        Map<String, String> map = new HashMap<>();
        map.put("phone", UserAccount.getInstance().getUser().getPhone());
        map.put("page", String.valueOf(page));
        //搜索关键字
        map.put("name", MyTextUtil.isNullOrEmpty(edTextSearch.getText().toString().trim()) ? "" : edTextSearch.getText().toString().trim());
        textNull.setText("加载数据中...");
        Xutils.Post(KamoInterface.URL_GET_ALLVEHICLES, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                // Loading and pull states are stopped before parsing, so they end even when the
                // JSON below throws.
                stopLoadingStatus();
                listView.stopRefresh();
                listView.stopLoadMore();
                try {
                    if (object.getInt("code") == 0) {
                        String vehicles = object.getJSONObject("object").getJSONArray("vehicles").toString();
                        List<Vehicle> list = GsonBeanFactory.getBeanList(vehicles, Vehicle.class);
                        if (list == null || list.size() == 0) {
                            // An empty page after the first means the list is exhausted; the
                            // current rows stay and only a toast is shown.
                            if (page > 1) {
                                page = page - 1;
                                textNull.setVisibility(View.GONE);
                                ToastUtils.showToast("没有更多数据了...");
                            } else {
                                // An empty first page clears the UI to the empty state: load-more
                                // is disabled and the action bar and select-all are reset. This is
                                // needed because no rows exist to act on.
                                page = 1;
                                bgNull.setVisibility(View.VISIBLE);
                                textNull.setVisibility(View.VISIBLE);
                                listView.setPullLoadEnable(false);
                                actionbarLayout.setVisibility(View.GONE);
                                selectFalse();
                                textNull.setText("没有更多数据了...");
                                // The search-specific message is shown only when the box holds
                                // real text and not just its hint.
                                if (!MyTextUtil.isNullOrEmpty(edTextSearch.getText().toString().trim()) && !edTextSearch.getText().toString().trim().equals(edTextSearch.getHint().toString().trim())) {
                                    textNull.setText("没有您要搜索的司机，赶紧去添加吧！");
                                }
                            }
                        } else {
                            if (page == 1) {
                                // The list is replaced rather than cleared, so setMyAdapter must
                                // build a new adapter around the new reference.
                                AllList = list;
                                setMyAdapter();
                                bgNull.setVisibility(View.GONE);
                                listView.setPullLoadEnable(true);
                                actionbarLayout.setVisibility(View.VISIBLE);
                            } else {
                                // Appended rows are forced unselected, so a new page never brings
                                // in rows that are already checked.
                                for (int i = 0; i < list.size(); i++) {
                                    Vehicle vehicle = list.get(i);
                                    //把车辆全部设置未选中状态
                                    vehicle.setSelectBox(false);
                                    AllList.add(vehicle);
                                }
                                // This relies on myAdapter from an earlier page-1 load; the same
                                // list object is shown, so a notify is enough.
                                myAdapter.notifyDataSetChanged();
                            }
                            bgNull.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtils.showToast(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    textNull.setText("数据解析异常，请稍后再试...");
                    ToastUtils.showToast("数据解析异常，请稍后再试...");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                stopLoadingStatus();
                // Rolling the page back keeps page equal to the last page that loaded; for
                // example, a failed request for page 3 leaves page at 2.
                if (page > 1) {
                    page = page - 1;
                }
                // The null checks guard against the callback arriving after the views have been
                // cleared.
                if (!MyTextUtil.isNullOrEmpty(textNull)) {
                    bgNull.setVisibility(View.GONE);
                }
                ToastUtils.showToast("数据解析异常，请稍后再试...");
                if (!MyTextUtil.isNullOrEmpty(listView)) {
                    listView.stopRefresh();
                    listView.stopLoadMore();
                }
            }
        });
    }

    private void setMyAdapter() {
        // The list header shows the local time of the latest rebuild, for example 14:05:09.
        listView.setRefreshTime(new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date()));
        // The row binding defined here runs for every visible row. It wires the checkbox, the call
        // button, the verification badge and the row click, and each closure is tied to that row's
        // Vehicle.
        myAdapter = new MyAdapter(this, AllList, R.layout.vehicle_list_item) {
            @Override
            public void convert(ViewHolder holder, final Vehicle item) {
                holder.setText(R.id.selectBoxAndNumber, item.getNumber());
                holder.setText(R.id.driverName, "(" + item.getDriverName() + ")");
                holder.setOnClick(R.id.selectBoxAndNumber, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isSelectBox()) {
                            item.setSelectBox(false);
                        } else {
                            item.setSelectBox(true);
                        }
                        // After a toggle the selection is counted again across every loaded row;
                        // select-all is checked only when all rows are selected, for example 5 of
                        // 5 but not 4 of 5.
                        selectCount = 0;
                        for (int i = 0; i < AllList.size(); i++) {
                            if (AllList.get(i).isSelectBox()) selectCount++;
                        }
                        if (selectCount == AllList.size()) {
                            selectTrue();
                        } else {
                            selectFalse();
                        }
                        // The full notify redraws every checkbox from the model, because the
                        // clicked view's own checked state is overwritten by setChecked below.
                        myAdapter.notifyDataSetChanged();
                    }
                });
                holder.setChecked(R.id.selectBoxAndNumber, item.isSelectBox());

                holder.setOnClick(R.id.callDriverPhone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        centerDialog = new DailControlCenterDialog(VehicleListActivity.this, "呼叫", item.getDriverPhone(), "取消", "呼叫");
                        centerDialog.show();
                    }
                });
                // Only a verify state of 3 gets the verified badge; a missing value or any other
                // number gets the unverified one.
                if (!MyTextUtil.isNullOrEmpty(item.getVerifyState()) && item.getVerifyState() == 3) {
                    holder.setBackgroundResource(R.id.verificationState, R.drawable.new_ok_verification);
                } else {
                    holder.setBackgroundResource(R.id.verificationState, R.drawable.new_no_verification);
                }
                // A row click opens AddVehicleActivity with that row's Vehicle passed as a
                // serializable extra.
                holder.setOnClick(R.id.item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(VehicleListActivity.this, AddVehicleActivity.class);
                        bundle.putSerializable("Vehicle", item);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        };
        listView.setAdapter(myAdapter);
    }

    public void onViewClicked(View view) {
        // One handler serves every view the binder wired, told apart by view ID.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.AddVehicle:
                Intent intent = new Intent(VehicleListActivity.this, AddVehicleActivity.class);
                // onActivityResult refreshes on RESULT_OK for any request code, so the 1000 here
                // is not checked.
                startActivityForResult(intent, 1000);
                break;
            case R.id.DeleteVehicle:
                // The selection is rebuilt first, so the empty check and the later dialog both see
                // the current checkboxes.
                GetSelectVehicle();
                if (saveList == null || saveList.size() == 0) {
                    ToastUtils.showToast("请选择车辆...");
                } else {
                    Dialog("您确定要删除所选车辆吗？", 0);
                }
                break;
            case R.id.save:
                GetSelectVehicle();
                if (saveList == null || saveList.size() == 0) {
                    ToastUtils.showToast("请选择车辆...");
                } else {
                    //bundle为NULL，为推送调车，不为NULL为点击某货源配单
                    if (null == bundle) {
                        Dialog("您确定要给所选车辆发送信息吗？", 1);
                    } else {
                        Dialog("您确定要给所选车辆配单吗？", 2);
                    }
                }
                break;
            case R.id.selectAll:
                // The checkbox has already switched when the click arrives, so its new state
                // decides whether every row is checked or cleared.
                if (selectAll.isChecked()) {
                    selectTrue();
                    for (int i = 0; i < AllList.size(); i++) {
                        AllList.get(i).setSelectBox(true);
                    }
                } else {
                    selectFalse();
                    for (int i = 0; i < AllList.size(); i++) {
                        AllList.get(i).setSelectBox(false);
                    }
                }
                myAdapter.notifyDataSetChanged();
                break;
            case R.id.buttonSearch:
                onRefresh();
                break;
            case R.id.deleteSearch:
                edTextSearch.setText("");
                onRefresh();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any canceled or failed result leaves the list as it was.
        if (resultCode == RESULT_OK) {
            //刷新
            onRefresh();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The list is reloaded whenever the activity returns to the foreground, so changes made on
        // other screens show up.
        onRefresh();
    }

    /**
     * tag picks the confirmed action: 0 deletes vehicles, 1 opens the dispatch screen, and 2
     * matches the selected drivers to the order.
     */
    private void Dialog(String mesage, final int tag) {
        MyDialogOkAndCancel dialogOkAndCancel = new MyDialogOkAndCancel(this, "提示", mesage, "取消", "确定", new MyDialogOkAndCancel.DialogClickListener() {
            @Override
            public void onOKClick() {
                Map<String, String> map = new HashMap<>();
                // Phones and IDs are rebuilt in saveList order, so position i in both lists refers
                // to the same vehicle.
                if (saveList != null) {
                    phoneList.clear();
                    VehicleIdList.clear();
                    for (int i = 0; i < saveList.size(); i++) {
                        phoneList.add(saveList.get(i).getDriverPhone());
                        VehicleIdList.add(saveList.get(i).getId());
                    }
                }
                map.put("phone", UserAccount.getInstance().getUser().getPhone());
                switch (tag) {
                    case 0:
                        startLoadingStatus("正在删除司机...");
                        map.put("vehicleIds", listToString(VehicleIdList));
                        Internet(KamoInterface.URL_DELETE_VEHICLE, map, 0);
                        break;
                    case 1:
                        // In dispatch mode no request is sent here; the whole parameter map,
                        // including the owner phone and the joined driver phones, is handed to
                        // ShuntActivity as a serializable HashMap.
                        map.put("phones", listToString(phoneList));
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(VehicleListActivity.this, ShuntActivity.class);
                        bundle.putSerializable("map", (Serializable) map);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 2:
                        startLoadingStatus("配单中，请稍后...");
                        map.put("imei", PhoneUtils.getInstance().getImei());
                        map.put("phones", listToString(phoneList));
                        map.put("goodsNo", orderVo.getGoodNo());
                        // The fee is the service rate times the price, rounded to two decimals
                        // with a US decimal point. For example, rate "0.05" and price "1234" give
                        // 61.7000…, which formats to "61.70" and is sent as "61.7".
                        DecimalFormat decimalFormat = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
                        if (!MyTextUtil.isNullOrEmpty(orderVo.getServiceRate()) && !MyTextUtil.isNullOrEmpty(orderVo.getPrice())) {
                            double money = Double.valueOf(decimalFormat.format(Float.valueOf(orderVo.getServiceRate()) * Double.valueOf(orderVo.getPrice())));
                            map.put("money", String.valueOf(money));
                        } else {
                            //为空则传0
                            map.put("money", "0");
                        }
                        Internet(KamoInterface.URL_DOMATCH_USERBY_OWNER_NEW, map, 2);
                        break;
                }
            }
        });
        dialogOkAndCancel.show();
    }

    /**
     * Posts one action request; tag picks the success handling. Only tags 0 and 2 reach here.
     */
    private void Internet(String url, Map<String, String> map, final int tag) {
        Xutils.Post(url, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                stopLoadingStatus();
                try {
                    if (object.getInt("code") == 0) {
                        switch (tag) {
                            case 0:
                                ToastUtils.showToast("删除成功！");
                                // After a delete the list is reloaded from page 1 so removed rows
                                // disappear.
                                page = 1;
                                AllList.clear();
                                getData();
                                break;
                            case 2:
                                // Without an "object" payload the match success shows nothing and
                                // the screen stays open.
                                if (MyTextUtil.isNullOrEmpty(object.getJSONObject("object"))) {
                                    return;
                                }
                                KamoString kamoString = GsonBeanFactory.getBean(object.getJSONObject("object").toString(), KamoString.class);
                                mmSucceed = "";
                                mmFailed = "";
                                // Each succeed or failed entry becomes its own line; for example,
                                // ["A","B"] gives "A\nB\n".
                                if (kamoString.getSucceed() != null && kamoString.getSucceed().size() != 0) {
                                    for (String succeed : kamoString.getSucceed()) {
                                        mmSucceed = mmSucceed + succeed + "\n";
                                    }
                                }
                                if (kamoString.getFailed() != null && kamoString.getFailed().size() != 0) {
                                    for (String failed : kamoString.getFailed()) {
                                        mmFailed = mmFailed + failed + "\n";
                                    }
                                }

                                String mmMessage = "";
                                // The failed section is appended after the success section, so the
                                // dialog shows whichever parts are present.
                                if (!MyTextUtil.isNullOrEmpty(mmSucceed + "")) {
                                    mmMessage = "成功消息：\n" + mmSucceed;
                                }
                                if (!MyTextUtil.isNullOrEmpty(mmFailed + "")) {
                                    mmMessage = mmMessage + "\n失败消息：\n" + mmFailed;
                                }
                                // When both lists are empty or missing, an error toast replaces
                                // the dialog.
                                if (!MyTextUtil.isNullOrEmpty(mmSucceed + mmFailed)) {
                                    GetMoneyDialog.dialogSucceed dialogSucceed = new GetMoneyDialog.dialogSucceed() {
                                        @Override
                                        public void Succeed() {
                                            // Confirming the result dialog ends the screen with
                                            // RESULT_OK so the caller can react to the match.
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    };
                                    GetMoneyDialog moneyDialog = new GetMoneyDialog(VehicleListActivity.this,"提示",mmMessage,dialogSucceed);
                                    moneyDialog.show();
                                    //百度统计
                                    StatService.onEvent(VehicleListActivity.this, "Android_ matchingOrder", "安卓配单成功", 1);
                                } else {
                                    ToastUtils.showToast("系统没有返回成功/失败，请联系客服...");
                                }
                                break;
                        }
                    } else {
                        ToastUtils.showToast(object.getString("msg"));
                    }
                } catch (JSONException e) {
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

    private void GetSelectVehicle() {
        // The count is reset on each call, so it reflects only the current selection.
        goodsOrderCount = 0;
        saveList = new ArrayList<>();
        for (int i = 0; i < AllList.size(); i++) {
            if (AllList.get(i).isSelectBox()) {
                saveList.add(AllList.get(i));
            }
        }
        for (int i = 0; i < saveList.size(); i++) {
            // Rows where isGoodsOrder is false are counted.
            if (!saveList.get(i).isGoodsOrder() ) {
                goodsOrderCount++;
            }
        }

    }

    //拼接字符串
    public static String listToString(List<String> stringList) {
        // Joins with commas and no spaces: ["a","b","c"] gives "a,b,c", an empty list gives "",
        // and null gives null.
        if (stringList == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        boolean flag = false;
        for (String string : stringList) {
            if (flag) {
                result.append(",");
            } else {
                flag = true;
            }
            result.append(string);
        }
        return result.toString();
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Clearing the list and resetting select-all before the request means the next response is
        // treated as page 1.
        AllList.clear();
        page = 1;
        selectFalse();
        getData();
    }

    private void selectFalse() {
        selectAll.setChecked(false);
        selectAll.setText("全选");
    }

    private void selectTrue() {
        selectAll.setChecked(true);
        selectAll.setText("取消全选");
    }

    //加载更多
    @Override
    public void onLoadMore() {
        // The page is raised before the request; getData lowers it again if the page is empty or
        // fails.
        page++;
        getData();
    }

    //判断当前edittext有没有文字
    public boolean isViewSet(EditText editText) {
        // Returns true only when the trimmed text is non-empty and String.equals finds it unequal
        // to the hint.
        String text = editText.getText().toString().trim();
        if (!MyTextUtil.isNullOrEmpty(text) && !text.equals(editText.getHint())) {
            return true;
        }
        return false;
    }
    /**
     * Declared abstract, so each instance must supply convert for its rows; getView only passes
     * through to the base adapter.
     */
    public abstract class MyAdapter extends CommonAdapter<Vehicle> {
        public MyAdapter(Context context, List<Vehicle> list, int ViewId) {
            super(context, list, ViewId);
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }
    }
}
