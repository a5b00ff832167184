/*
 * Shows one goods order: the activity takes the order passed in its intent extras and fetches its
 * full record from the server with getData. refreshView then parses the reply into goods and hands
 * it to a chain of setters that fill text fields and show or hide rows by order category, switch
 * flags and state. The view fields are filled by ButterKnife in onCreate and must be bound before
 * initEventAndData uses them. A single onViewClicked dispatches taps to phone calls, copying,
 * folding sections, cancelling through cancleSending, and opening the editor, vehicle list, driver
 * and QR-scan screens, all reading the shared goods field. An EventBus post tagged
 * SendGoodsActivity triggers a reload, and a successful cancel posts NormalOrderFragment and
 * closes the screen.
 */
package com.talvelio.owner.ui.goods;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvelio.eenum.GoodsUnitEnum;
import com.talvelio.eenum.SuggestEnum;
import com.talvelio.eenum.ZeroEnum;
import com.talvelio.owner.R;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.lyb.LybAddress;
import com.talvelio.owner.beans.lyb.LybGood;
import com.talvelio.owner.dialog.DialogUtils;
import com.talvelio.owner.dialog.MyDialogOkAndCancel;
import com.talvelio.owner.mvp.mybase.MyBaseActivity;
import com.talvelio.owner.ui.auto.ScanQcordActivity;
import com.talvelio.owner.ui.sendgoods.GoodsCarsActivity;
import com.talvelio.owner.ui.userinfo.AddDriverorActivity;
import com.talvelio.owner.utils.GsonBeanFactory;
import com.talvelio.owner.utils.IntentBuilder;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;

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
 * View fields below have no access modifier so the binder in this package can assign them, and
 * their names and types must match what it casts to.
 */
public class GoodsDetailActivity extends MyBaseActivity {


    ImageView iv_see;
    TextView tvTitle;
    ImageView ivBack;
    RelativeLayout rlTool;

    TextView tvSendName;
    TextView tvSendAddress;
    ImageButton ibSendConnect;
    TextView detailOrderReceiveName;
    TextView tvReceiveAddress;
    ImageButton ibRecieverConnect;
    TextView tvGoodsno;
    TextView tvGoodsState;
    TextView tvGoodsSendCreated;
    TextView tvGoodsCategory;
    TextView tvLoadDun;
    TextView tvUnloadDun;
    TextView tvLostCarNumber;
    TextView tvRunPrice;
    TextView tvLoadCast;
    TextView tvUnloadCast;
    TextView tvIsSeen;
    TextView tvCoalPrice;
    TextView tvCoalRate;
    TextView tvPayWay;
    TextView tvGoodsRemark;
    TextView textView10;
    TextView detailOrderGoodsNumber;
    RelativeLayout rlDetailOrderGoodsNumber;
    RelativeLayout llDetailOrderGoodsNumber;
    TextView tvChangeGoods;
    TextView tvGoodsCancel;
    LinearLayout llDunNum;
    LinearLayout llLoad;
    LinearLayout llUnload;
    LinearLayout llCoalPrice;
    LinearLayout tvPermissions;
    LinearLayout llIsZero;
    TextView tvLossNumber;
    LinearLayout llLossNumber;
    LinearLayout llAddress;
    TextView tvIsZero;

    TextView tvCopyGoodno;
    TextView tvAgent;
    LinearLayout llAgent;
    TextView tvIsDriverSeenPrice;
    LinearLayout llIsDriverSeenPrice;
    TextView tvOrderSure;
    LinearLayout llOrderSure;
    TextView tvSendQcord;
    TextView tvReceivedQcord;
    TextView tvAutoLoadUnload;
    LinearLayout llAutoLoadUnload;
    TextView tvSuggestType;
    LinearLayout llSuggestType;
    RecyclerView rvAddress;
    ImageView ivDown;
    TextView tvCreateOrder;
    TextView tvBdCreateOrder;
    LinearLayout llAutoBdCreateOrder;
    TextView tvBaoXian;
    LinearLayout llPayBaoXian;
    TextView tvWhoBaoXian;
    LinearLayout llWhoPayBaoXian;
    TextView tvOilMoney;

    TextView tvPlatformCar;
    LinearLayout llOilMoney;
    TextView tv_be_sure;
    LinearLayout ll_be_sure;
    TextView tv_load_num;
    LinearLayout ll_load_num;
    TextView tv_send;
    TextView tv_pay;
    TextView tv_complete;
    TextView tvYa;
    LinearLayout llYa;

    LinearLayout ll_tuo;
    LinearLayout llCreateOrderMoney;
    TextView tvCreateOrderMoney;
    LinearLayout ll_dun;
    TextView tv_dun;
    LinearLayout ll_send_weight;
    TextView tv_send_weight;
    TextView tv_time_out;
    TextView tv_distance;

    /**
     * Starts as the order from the intent and is replaced by each successfully parsed reply.
     * getData needs it non-null for the id, and the click handlers read phones, the order number
     * and the id from it.
     */
    private LybGood goods;
    /**
     * Copy of the remaining vehicle count, taken in setGoodsCard and shown in tvLostCarNumber.
     */
    private int goodsremaind = 0;
    /**
     * Original count minus current count, computed only for state 6 in setChangedTag. Its sign
     * picks the cancelled, unchanged or added wording.
     */
    private int modified_number = 0;
    private String response_result = null;

    private boolean ivBackStart = true;
    /**
     * Read from the intent. The value "2" marks the viewer as receiver, which disables cancelling
     * in setChangedTag; the value is also forwarded to GoodsCarsActivity.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view field stays null until this call, and it needs the layout from getLayout to
        // be set as content by then.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initEventAndData() {
        // Extras may be absent; goods then stays null and getData below fails on goods.getId().
        // Callers must therefore pass a serializable LybGood under "order".
        Bundle extras = getIntent().getExtras();
        setToolBar(tvTitle, "货单详情", ivBack);
        if (null != extras) {
            goods = (LybGood) extras.getSerializable("order");
            type = extras.getString("type");
        }
        // Created before getData so that refreshView can clear and refill addressList when the
        // reply arrives.
        setAddressAdapter();
        if (UserAccount.getInstance().isAutoLoadUnload()) {
            llAutoLoadUnload.setVisibility(View.VISIBLE);
            // Blank placeholder until refreshView writes 是 or 否 from goods.getElectronicFence().
            tvAutoLoadUnload.setText("");
        } else {
            llAutoLoadUnload.setVisibility(View.GONE);
        }
        if (UserAccount.getInstance().isAutoBdCreateOrders()) {
            llAutoBdCreateOrder.setVisibility(View.GONE);
        } else {
            llAutoBdCreateOrder.setVisibility(View.GONE);
        }
        getData();
        // Hidden here when isManageMoney() is true, but setChangedTag shows tvPermissions again
        // for states 4 and 5 once the reply arrives.
        if (UserAccount.getInstance().isManageMoney()) {
            tvPermissions.setVisibility(View.GONE);
        }
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {
    }

    /**
     * refreshView changes this list in place and then calls notifyDataSetChanged, rather than
     * building a new adapter.
     */
    List<LybAddress> addressList;
    AddressAdapter addressAdapter;

    private void setAddressAdapter() {
        addressList = new ArrayList<>();
        addressAdapter = new AddressAdapter(addressList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAddress.setLayoutManager(manager);
        rvAddress.setAdapter(addressAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the default EventBus so the EventBus(String) subscriber below stops
        // receiving posts once the screen is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread so getData can touch views. Tags other than SendGoodsActivity are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(String tag) {
        if (tag.equals("SendGoodsActivity")) {
            getData();
        }
    }

    /**
     * 获取货单详情信息
     */
    public void getData() {

        startLoadingStatus("正在加载数据，请稍后...");
        HashMap param = new HashMap<>();

        // The order id from goods is appended as the last path segment.
        String url = "https://app-server.example/web/v1/goods/detail/info/" + goods.getId();

        Xutils.GetAndHeader(url, LybUrl.header(), param, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();
                try {
                    int code = result.getInt("code");
                    // A code of 0 means success. Any other code shows the server's msg and leaves
                    // the screen as it was, and response_result is stored only after refreshView
                    // returns.
                    if (code == 0) {
                        refreshView(result);
                        response_result = result.toString();
                    } else {
                        stopLoadingStatus();
                        ToastUtils.showToast(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    // Reached when the reply has no integer code, or when a non-zero reply has no
                    // msg string.
                    ToastUtils.showToast("数据解析异常");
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


    private void refreshView(JSONObject result) {

        try {
            // If data is missing or not an object, the JSONException is swallowed and goods keeps
            // its previous value, so the screen is filled from the earlier object.
            goods = GsonBeanFactory.getBean(result.getJSONObject("data").toString(), LybGood.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // goods can be null here only if getBean returned null, and in that case only the copy
        // button is hidden.
        if (null != goods) {
            setSenderCard(goods);
            if (goods.getElectronicFence() == 1) {
                tvAutoLoadUnload.setText("是");
            } else {
                tvAutoLoadUnload.setText("否");
            }

            if (TextUtils.isEmpty(goods.getOilMoney())) {
                llOilMoney.setVisibility(View.GONE);
            } else {
                llOilMoney.setVisibility(View.VISIBLE);
                tvOilMoney.setText(goods.getOilMoney() + "元");
            }
            // The deposit, insurance and sheet-fee setters run before setLoadingState, which hides
            // the insurance rows again for trip-priced categories, so this order matters.
            setSecurityDeposit();

            setBaoXian();
            setCreate();
            setRecieverCard(goods);
            setGoodsCard(goods);
            setLoadingState(goods);
            // Only xiang_mu_dan orders refill the extra address list and show iv_down. For other
            // categories the list keeps its previous contents.
            if (getString(R.string.xiang_mu_dan).equals(goods.getType())) {
                addressList.clear();
                addressList.addAll(goods.getTargetAddressList());
                addressAdapter.notifyDataSetChanged();
                ivDown.setVisibility(View.VISIBLE);
            }
            // A getLybVehicleAllocation() value of 0 reads as 是, and any other value reads as 否.
            tvPlatformCar.setText((goods.getLybVehicleAllocation() == 0 ? "是" : "否"));
        } else {
            tvCopyGoodno.setVisibility(View.GONE);
        }
    }

    private void setBaoXian() {
        // The insurance rows appear only when the switch map's chooseInsurance is 1 and an
        // insurance amount is present. Payer 1 shows 货主, payer 2 shows 司机, and any other value
        // leaves the previous text; for example, an amount of "30" shows as "30元".
        if (goods.getSwitchMap().getChooseInsurance() != 1) {
            llWhoPayBaoXian.setVisibility(View.GONE);
            llPayBaoXian.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(goods.getInsuranceMoney())) {
                llWhoPayBaoXian.setVisibility(View.GONE);
                llPayBaoXian.setVisibility(View.GONE);
            } else {
                if (goods.getInsurancePayer() == 1) {
                    tvWhoBaoXian.setText("货主");
                } else if (goods.getInsurancePayer() == 2) {
                    tvWhoBaoXian.setText("司机");
                }
                tvBaoXian.setText(goods.getInsuranceMoney() + "元");
                llWhoPayBaoXian.setVisibility(View.VISIBLE);
                llPayBaoXian.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setCreate() {
        // Uses the same two-step gate as setBaoXian: the sheetPayment switch must equal 1 and the
        // sheet fee must be non-empty, so a fee of "5" shows as "5元".
        if (goods.getSwitchMap().getSheetPayment() != 1) {
            llCreateOrderMoney.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(goods.getSheetFee())) {
                llCreateOrderMoney.setVisibility(View.GONE);
            } else {
                llCreateOrderMoney.setVisibility(View.VISIBLE);
                tvCreateOrderMoney.setText(goods.getSheetFee() + "元");
            }
        }
    }

    private void setSecurityDeposit() {
        // Follows the same pattern, gated by the switch map's securityDeposit flag and the order's
        // own deposit string.
        if (goods.getSwitchMap().getSecurityDeposit() != 1) {
            llYa.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(goods.getSecurityDeposit())) {
                llYa.setVisibility(View.GONE);
            } else {
                llYa.setVisibility(View.VISIBLE);
                tvYa.setText(goods.getSecurityDeposit() + "元");
            }
        }
    }

    private void setGoodsCard(LybGood goods) {
        // Display name for the order's unit code, appended to every quantity and per-unit price
        // below.
        String unit = GoodsUnitEnum.getUnitName(goods.getGoodsUnit());

        tv_send_weight.setText(goods.getRemainingShippingTonnage() + unit);
        tv_distance.setText(goods.getLocationScope() + "米");
        // Long-term goods show a fixed label instead of the validity date.
        if (goods.getIsLongtimeGoods() == 1)
            tv_time_out.setText("长期货源");
        else
            tv_time_out.setText(goods.getTermOfValidity());
        tvLoadDun.setText(goods.getLoadNumber() + unit);
        tvUnloadDun.setText(goods.getUnLoadNumber() + unit);
        tvGoodsSendCreated.setText(goods.getCreated() + "");
        goodsremaind = goods.getRemainderNumbers();
        tvGoodsCategory.setText(goods.getType());
        tvLostCarNumber.setText(goodsremaind + "车");

        // Priced per unit here. setLoadingState later overwrites this text with a per-trip label
        // for trip-priced categories, so it must run after this method.
        tvRunPrice.setText(goods.getPrice() + "元/" + unit);

        // A coal price of 0 or less blanks the field. A price of 120.5, for example, becomes
        // "120.5元/" followed by the unit name.
        tvCoalPrice.setText(goods.getCoalPrice() > 0.0f ? goods.getCoalPrice() + "元/" + unit : "");// 煤场价

        tvGoodsRemark.setText(goods.getRemark());

        tvGoodsno.setText(goods.getGoodNo());
        tvCoalRate.setText(goods.getGoodsLostRate() + "");

        tvCreateOrder.setText(goods.getAutoCreateOrders() == 1 ? "是" : "否");

        if (goods.getManager() != null) {
            llAgent.setVisibility(View.VISIBLE);
            tvAgent.setText(goods.getManager().getAuName() + "-" + goods.getManager().getPhone());
        } else {
            llAgent.setVisibility(View.GONE);
        }
        // A zero fee shows blank; otherwise the fee is printed per vehicle, so 15.0 shows as
        // "15.0元/车".
        if (goods.getLoadingFee() == 0f) {
            tvLoadCast.setText("");
        } else {
            tvLoadCast.setText(goods.getLoadingFee() + "元/车");
        }
        if (goods.getUnloadingFee() == 0f) {
            tvUnloadCast.setText("");
        } else {
            tvUnloadCast.setText(goods.getUnloadingFee() + "元/车");
        }


        int numbers = goods.getNumbers();
        detailOrderGoodsNumber.setText(numbers + "车");

        tvPayWay.setText(goods.getPaymentString());
        tvIsSeen.setText(goods.getSeenStr());
        tvIsZero.setText(ZeroEnum.getName(goods.getIsZero()));
        tvSuggestType.setText(SuggestEnum.getName(goods.getTonnageMethod()));
        if (goods.getNeedConfirm() == 1) {
            llOrderSure.setVisibility(View.VISIBLE);
        } else {
            llOrderSure.setVisibility(View.GONE);
        }
        tvOrderSure.setText(goods.getNeedConfirm() == 1 ? "确认" : "不确认");
        tvIsDriverSeenPrice.setText(goods.getPriceSeen() == 1 ? "可见" : "不可见");
        tvBdCreateOrder.setText(goods.getElectronicFenceOrder() == 1 ? "是" : "否");
        tvLossNumber.setText(goods.getGoodsLostRate());
        // 设置订单状态标签
        setChangedTag(goods);
    }

    private void setRecieverCard(LybGood goods) {
        detailOrderReceiveName.setText(goods.getTargetName());
        tvReceiveAddress.setText(goods.getReceiveAddress());
    }

    private void setSenderCard(LybGood goods) {
        tvSendAddress.setText(goods.getSendAddress());
        tvSendName.setText(goods.getSendName());
    }

    private void setLoadingState(LybGood goods) {
        // Four categories get the same trip-priced layout: ling_dan, xiang_mu_dan with the TANG
        // unit, ji_zhuang_xiang and sao_mao_qiang_dao. Weight, load, unload, coal price and
        // tonnage rows are hidden, the price reads "元/趟", and the insurance rows are hidden even
        // if setBaoXian showed them. getType() must be non-null here, since equals is called on
        // it.
        if (goods.getType().equals(getString(R.string.ling_dan))) {
            ll_send_weight.setVisibility(View.GONE);
            llLoad.setVisibility(View.GONE);
            llUnload.setVisibility(View.GONE);
            llCoalPrice.setVisibility(View.GONE);
            tvRunPrice.setText(goods.getPrice() + "元/趟");
            llDunNum.setVisibility(View.GONE);
            ll_be_sure.setVisibility(View.GONE);
            ll_load_num.setVisibility(View.GONE);
            tv_send.setText(goods.getDeliveringNumber() + "");
            tv_pay.setText(goods.getFinishToPayNumber() + "");
            tv_complete.setText(goods.getFinishNumber() + "");

            llIsZero.setVisibility(View.GONE);
            llSuggestType.setVisibility(View.GONE);
            llLossNumber.setVisibility(View.GONE);
            llPayBaoXian.setVisibility(View.GONE);
            llWhoPayBaoXian.setVisibility(View.GONE);
        } else {
            if (goods.getType().equals(getString(R.string.xiang_mu_dan)) && goods.getGoodsUnit() == GoodsUnitEnum.TANG.getValue()) {
                ll_send_weight.setVisibility(View.GONE);
                llLoad.setVisibility(View.GONE);
                llUnload.setVisibility(View.GONE);
                llCoalPrice.setVisibility(View.GONE);
                tvRunPrice.setText(goods.getPrice() + "元/趟");
                llDunNum.setVisibility(View.GONE);
                ll_be_sure.setVisibility(View.GONE);
                ll_load_num.setVisibility(View.GONE);
                tv_send.setText(goods.getDeliveringNumber() + "");
                tv_pay.setText(goods.getFinishToPayNumber() + "");
                tv_complete.setText(goods.getFinishNumber() + "");

                llIsZero.setVisibility(View.GONE);
                llSuggestType.setVisibility(View.GONE);
                llLossNumber.setVisibility(View.GONE);
                llPayBaoXian.setVisibility(View.GONE);
                llWhoPayBaoXian.setVisibility(View.GONE);
            } else if (goods.getType().equals(getString(R.string.ji_zhuang_xiang))) {
                ll_send_weight.setVisibility(View.GONE);
                llLoad.setVisibility(View.GONE);
                llUnload.setVisibility(View.GONE);
                llCoalPrice.setVisibility(View.GONE);
                tvRunPrice.setText(goods.getPrice() + "元/趟");
                llDunNum.setVisibility(View.GONE);
                ll_be_sure.setVisibility(View.GONE);
                ll_load_num.setVisibility(View.GONE);
                tv_send.setText(goods.getDeliveringNumber() + "");
                tv_pay.setText(goods.getFinishToPayNumber() + "");
                tv_complete.setText(goods.getFinishNumber() + "");

                llIsZero.setVisibility(View.GONE);
                llSuggestType.setVisibility(View.GONE);
                llLossNumber.setVisibility(View.GONE);
                llPayBaoXian.setVisibility(View.GONE);
                llWhoPayBaoXian.setVisibility(View.GONE);
            } else if (goods.getType().equals(getString(R.string.sao_mao_qiang_dao))) {
                ll_send_weight.setVisibility(View.GONE);
                tvReceivedQcord.setVisibility(View.VISIBLE);
                tvSendQcord.setVisibility(View.VISIBLE);
                llLoad.setVisibility(View.GONE);
                llUnload.setVisibility(View.GONE);
                llCoalPrice.setVisibility(View.GONE);
                tvRunPrice.setText(goods.getPrice() + "元/趟");
                llDunNum.setVisibility(View.GONE);
                ll_be_sure.setVisibility(View.GONE);
                ll_load_num.setVisibility(View.GONE);
                tv_send.setText(goods.getDeliveringNumber() + "");
                tv_pay.setText(goods.getFinishToPayNumber() + "");
                tv_complete.setText(goods.getFinishNumber() + "");
                llIsZero.setVisibility(View.GONE);
                llSuggestType.setVisibility(View.GONE);
                llLossNumber.setVisibility(View.GONE);
                llPayBaoXian.setVisibility(View.GONE);
                llWhoPayBaoXian.setVisibility(View.GONE);
            } else {
                // All other categories show the tonnage row. An invoicedTonnage of 2 reads 卸货, any
                // other value reads 装货, and the loading count is filled in.
                ll_dun.setVisibility(View.VISIBLE);
                if (goods.getInvoicedTonnage() == 2) {
                    tv_dun.setText("卸货");
                } else {
                    tv_dun.setText("装货");
                }
                ll_be_sure.setVisibility(View.GONE);
                tv_load_num.setText(goods.getLoadingNumber() + "");
                tv_send.setText(goods.getDeliveringNumber() + "");
                tv_pay.setText(goods.getFinishToPayNumber() + "");
                tv_complete.setText(goods.getFinishNumber() + "");
            }
        }

    }

    /**
     * 设置状态标签：新建、进行中、已过期、已完成、已取消、货单变更
     */
    private void setChangedTag(final LybGood goods) {
        // Reset first because the same views are reused across reloads; a state-3 load disables
        // the change button, and a later load enables it again.
        tvChangeGoods.setEnabled(true);
        detailOrderGoodsNumber.setVisibility(View.GONE);
        String state = "";
        // States 1 and 2 allow change and cancel, and 3 only disables change. States 4 and 5 turn
        // the change button into a re-send that opens CreateGoodsActivity, and 6 reports how the
        // vehicle count moved. Any other value leaves the state label empty.
        switch (goods.getState()) {
            //  可取消
            case 1:
                tvChangeGoods.setVisibility(View.VISIBLE);
                tvGoodsCancel.setVisibility(View.VISIBLE);
                state = "新建";
                break;
            //  可取消
            case 2:
                tvChangeGoods.setVisibility(View.VISIBLE);
                tvGoodsCancel.setVisibility(View.VISIBLE);
                state = "进行中";
                break;
            case 3:
                tvChangeGoods.setEnabled(false);
                state = "已过期";
                break;
            case 4:
                tvGoodsCancel.setVisibility(View.GONE);
                tvChangeGoods.setVisibility(View.VISIBLE);
                tvPermissions.setVisibility(View.VISIBLE);
                tvChangeGoods.setText("再次发货");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.topMargin = 10;
                tvLostCarNumber.setText(new MyTextUtil().setCenterTextRed("", goods.getRemainderNumbers() + "", goods.getUnit()));
                tvRunPrice.setVisibility(View.GONE);
                // Replaces the listener set during bind. From now on this button opens
                // CreateGoodsActivity with TAG 1 and the current goods, instead of reaching
                // onViewClicked and the editor.
                tvChangeGoods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(GoodsDetailActivity.this, CreateGoodsActivity.class);
                        bundle.putInt("TAG", 1);
                        bundle.putSerializable("goods", goods);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                if (UserAccount.getInstance().isManageMoney()) {
                    tvChangeGoods.setVisibility(View.GONE);
                    tvChangeGoods.setVisibility(View.GONE);
                }
                state = "已完成";
                break;
            case 5:
                tvPermissions.setVisibility(View.VISIBLE);
                tvChangeGoods.setEnabled(true);
                tvChangeGoods.setVisibility(View.VISIBLE);
                // This text is set and then hidden along with tvLostCarNumber. tvGoodsState is
                // hidden and then shown again below, so it ends up visible.
                tvLostCarNumber.setText(String.format("已取消%d辆" + "    " + "剩余%d辆", goods.getRemainderNumbers(), 0));
                tvChangeGoods.setText("再次发货");
                tvLostCarNumber.setVisibility(View.GONE);
                tvGoodsState.setVisibility(View.GONE);
                tvGoodsCancel.setVisibility(View.GONE);
                tvChangeGoods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(GoodsDetailActivity.this, CreateGoodsActivity.class);
                        bundle.putInt("TAG", 1);
                        bundle.putSerializable("goods", goods);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                tvGoodsState.setVisibility(View.VISIBLE);
                if (UserAccount.getInstance().isManageMoney()) {
                    tvGoodsCancel.setVisibility(View.GONE);
                    tvChangeGoods.setVisibility(View.GONE);
                }
                state = "已取消";
                break;
            case 6:
                // For example, original 10 and current 7 give 3, shown as cancelled 3 plus the
                // remaining count. Original 5 and current 8 give -3, shown through Math.abs as
                // added 3. Equal counts show only the remaining count, through setCenterTextRed.
                modified_number = goods.getOriginalNumber() - goods.getNumbers();
                if (modified_number > 0) {
                    tvLostCarNumber.setText(String.format("已取消%d辆" + "    " + "剩余%d辆", Math.abs(modified_number), goods.getRemainderNumbers()));
                } else if (modified_number == 0) {
                    tvLostCarNumber.setText(new MyTextUtil().setCenterTextRed("", goods.getRemainderNumbers() + "", "辆"));
                } else {
                    tvLostCarNumber.setText(String.format("已增加%d辆" + "    " + "剩余%d辆", Math.abs(modified_number), goods.getRemainderNumbers()));
                }
                state = "货单变更";

                break;
            default:
                break;
        }
        tvGoodsState.setText(state);
        // These checks run after the switch, so they override its choices. A receiver gets a
        // disabled cancel button with an explanatory text, and when isManageMoney() is true the
        // cancel button is hidden.
        if (type != null && type.equals("2")) {
            tvGoodsCancel.setText("您是收货方，不能再次发货");
            tvGoodsCancel.setEnabled(false);
        }
        if (UserAccount.getInstance().isManageMoney()) {
            tvGoodsCancel.setVisibility(View.GONE);
        }
    }

    /**
     * Handles every view wired during bind. Apart from goods, which comes from the intent, the
     * fields read here are filled only after a successful load.
     */
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_see:
            case R.id.iv_see:
                // INVISIBLE matches neither branch, so the toggle only flips between GONE and
                // VISIBLE.
                if (ll_tuo.getVisibility() == View.GONE) {
                    ll_tuo.setVisibility(View.VISIBLE);
                    iv_see.setBackground(getResources().getDrawable(R.mipmap.arrow_fold1));
                } else if (ll_tuo.getVisibility() == View.VISIBLE) {
                    ll_tuo.setVisibility(View.GONE);
                    iv_see.setBackground(getResources().getDrawable(R.mipmap.arrow_fold));
                }
                break;
            case R.id.ib_reciever_connect:
                // The phone is taken from goods at the moment of the tap.
                DialogUtils.callPhone(this, goods.getTargetPhone());
                break;
            case R.id.iv_down:
            case R.id.tv_receive_address:
                // tvGoodsCategory holds goods.getType(), so the address list folds only for
                // xiang_mu_dan orders; the text is trimmed before the comparison.
                if (!tvGoodsCategory.getText().toString().trim().equals(getString(R.string.xiang_mu_dan))) {
                    return;
                }
                if (llAddress.getVisibility() == View.VISIBLE) {
                    llAddress.setVisibility(View.GONE);
                } else if (llAddress.getVisibility() == View.GONE) {
                    llAddress.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.tv_copy_goodno:
                DialogUtils.copy(this, goods.getGoodNo());
                break;
            case R.id.iv_back:
                if (!ivBackStart) {
                    setResult(Activity.RESULT_OK);
                }
                GoodsDetailActivity.this.finish();
                break;
            case R.id.ib_send_connect:
                DialogUtils.callPhone(this, goods.getSendPhone());
                break;
            case R.id.tv_change_goods:
                modifyGoodsOrder();
                break;

            case R.id.tv_goods_cancel:
                // Only onOKClick is overridden, so the cancel request is sent only after the user
                // confirms.
                new MyDialogOkAndCancel(this, "提示", "您确定取消剩余车辆吗？", "取消", "确定", new MyDialogOkAndCancel.DialogClickListener() {
                    @Override
                    public void onOKClick() {
                        cancleSending();
                    }
                }).show();
                break;
            case R.id.ll_detail_order_goods_number:
                Bundle bundle = new Bundle();
                intent.setClass(this, GoodsCarsActivity.class);
                bundle.putSerializable("order", goods);
                bundle.putString("type", type);
                // The id is passed again as a string under goodsId, alongside the full object.
                bundle.putString("goodsId", String.valueOf(goods.getId()));
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_qcrod:
                intent.putExtra("ERWEIMA", goods);
                intent.setClass(this, AddDriverorActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_send_qcord:
                // setScanType mutates the shared goods object, so the value stays on it after the
                // scanner returns. 1 is used for the send side and 2 for the received side.
                goods.setScanType(1);
                IntentBuilder.launch(new IntentBuilder.Builder(ScanQcordActivity.class).setContext(this).setTag("ScanQcordActivity").setBaseBean(goods));
                break;
            case R.id.tv_received_qcord:
                goods.setScanType(2);
                IntentBuilder.launch(new IntentBuilder.Builder(ScanQcordActivity.class).setContext(this).setTag("ScanQcordActivity").setBaseBean(goods));
                break;
            default:

                break;
        }
    }


    /**
     * 取消货单
     */
    private void cancleSending() {
        Map params = new HashMap<>();
        // ownerId comes from the logged-in account, and the order id goes in the URL path.
        params.put("ownerId", UserAccount.getInstance().getUserId());
        startLoadingStatus("正在取消发货...");
        String url = "https://app-server.example/web/v1/goods/cancel/" + goods.getId();
        Xutils.PostAndHeader(url, LybUrl.header(), params, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();
                try {
                    int code = result.getInt("code");
                    // On success the button is greyed out and made unclickable, and RESULT_OK is
                    // set for the caller. A NormalOrderFragment tag is posted on EventBus before
                    // finish closes the screen.
                    if (code == 0) {
                        ToastUtils.showToast("货单取消成功!");
                        tvGoodsCancel.setClickable(false);
                        tvGoodsCancel.setBackgroundColor(Color.parseColor("#999999"));
                        tvGoodsCancel.setTextColor(Color.parseColor("#FFFFFF"));
                        tvGoodsCancel.setText("取消成功");
                        setResult(Activity.RESULT_OK);
                        EventBus.getDefault().post("NormalOrderFragment");
                        finish();
                    } else {
                        ToastUtils.showToast(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showToast(R.string.json_exception);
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


    /**
     * 跳转到编辑货单界面
     */
    private void modifyGoodsOrder() {
        Intent intent = new Intent();
        intent.setClass(this, GoodsDetailEditerActivity.class);
        // Passes goods under the "resopnse" key, which GoodsDetailEditerActivity must read with
        // the same spelling.
        intent.putExtra("resopnse", goods);
        startActivity(intent);
    }

}
