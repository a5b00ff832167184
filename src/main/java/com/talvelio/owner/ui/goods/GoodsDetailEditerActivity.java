/*
 * Lets the user edit an existing goods order: it reads a LybGood from the launching intent, fills
 * the form from it, and posts the edited fields back to the server. Setup runs in
 * initEventAndData, which loads picker option lists from SPUtils, wires listeners through
 * findViews (which also builds the address adapter), and then calls initServer. Only when that
 * request for ServerItem entries succeeds does getData fill the views, because setBaoxian reads
 * serverItemList. Listeners mirror most toggles into boolean fields or into goods, and getData's
 * setChecked calls run through them. onClick sends the submit tap through a confirmation dialog to
 * finishModify, which validates, builds the request map and posts it.
 */
package com.talvelio.owner.ui.goods;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.talvelio.eenum.GoodsUnitEnum;
import com.talvelio.eenum.SuggestEnum;
import com.talvelio.eenum.ZeroEnum;
import com.talvelio.owner.R;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.lyb.LybAddress;
import com.talvelio.owner.beans.lyb.LybGood;
import com.talvelio.owner.beans.lyb.OrderEnum;
import com.talvelio.owner.beans.lyb.ServerItem;
import com.talvelio.owner.dialog.DialogUtils;
import com.talvelio.owner.mvp.model.BaseModel;
import com.talvelio.owner.mvp.mybase.MyBaseActivity;
import com.talvelio.owner.utils.DateUtils;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.MaxLengthWatcher;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.SPUtils;
import com.talvelio.owner.utils.SetPoint;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.okhttp.CallBackUtil;
import com.talvelio.owner.utils.okhttp.OkhttpUtil;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.talvelio.owner.views.PickerViewSelect;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailEditerActivity extends MyBaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_start_city)
    TextView tvStartCity;
    @BindView(R.id.tv_end_city)
    TextView tvEndCity;
    @BindView(R.id.tv_receive_name)
    TextView tvReceiveName;
    @BindView(R.id.tv_receive_address)
    TextView tvReceiveAddress;
    @BindView(R.id.tv_copy_goodno)
    TextView tvCopyGoodno;
    @BindView(R.id.tv_goods_no)
    TextView tvGoodsNo;
    @BindView(R.id.tv_send_address)
    TextView tvSendAddress;
    @BindView(R.id.tv_load_dun)
    TextView tvLoadDun;
    @BindView(R.id.ll_canget_dun)
    LinearLayout llDunNum;
    @BindView(R.id.tv_unload_dun)
    TextView tvUnloadDun;
    @BindView(R.id.tv_load_cast)
    EditText tvLoadCast;
    @BindView(R.id.tv_unload_cast)
    EditText tvUnloadCast;
    @BindView(R.id.tv_goods_sendtime)
    TextView tvGoodsSendTime;
    @BindView(R.id.tv_send_name)
    TextView tvSendName;

    @BindView(R.id.et_coal_rate)
    EditText etCoalPrice;
    @BindView(R.id.tv_suggest_type)
    TextView tvSuggestType;
    @BindView(R.id.tv_goods_category)
    TextView tvGoodsCategory;
    @BindView(R.id.iv_down)
    ImageView ivDown;

    @BindView(R.id.et_order_price)
    EditText tvOrderPrice;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.detail_editor_remain_add)
    ImageButton detailEditorRemainAdd;
    @BindView(R.id.detail_editor_remain_reduce)
    ImageButton detailEditorRemainReduce;
    @BindView(R.id.detail_editor_remained)
    EditText etEditorRemaid;

    @BindView(R.id.rg_goods_time)
    RadioGroup rg_goods_time;

    @BindView(R.id.rb_goods_time_short)
    RadioButton rb_goods_time_short;
    @BindView(R.id.rb_goods_time_long)
    RadioButton rb_goods_time_long;

    @BindView(R.id.cb_driver_see)
    CheckBox cb_driver_see;
    @BindView(R.id.ll_baoxian_pay)
    LinearLayout llWhoBaoXianPay;
    @BindView(R.id.ll_yadangkuan)
    LinearLayout llYa;
    @BindView(R.id.rg_dun)
    RadioGroup rg_dun;
    @BindView(R.id.tv_create_order_price)
    TextView tvCreateOrderPrice;
    @BindView(R.id.tv_goods_type)
    TextView tvGoodsType;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_number)
    TextView tvGoodsNumber;
    @BindView(R.id.tv_goods_remark)
    TextView tvGoodsRemark;

    /**
     * Set from getElectronicFenceOrder in getData and from the rgAutoBdCreateOrder listener;
     * submit is refused while it is true and isAutoLoadUnload is false.
     */
    private boolean isbdCreate = false;

    private boolean isDriverSeen = false;    //是否所有司机可以看到司机的联系方式
    private boolean isZero = false;          //抹零开关,默认关闭
    private boolean isOrderSure = false;    //确认功能开关，关闭
    private boolean isAutoLoadUnload = false;//自动装卸货
    private boolean isPayBaoXian = false;//是否买保险
    private boolean isPriceSeen = true;//是否开启费用是否司机可见
    /**
     * The order being edited, set in getData from the intent extra; listeners write isZero and
     * invoicedTonnage back into it, and finishModify reads ids, counts and type from it.
     */
    private LybGood goods;
    /**
     * Remaining truck count shown in etEditorRemaid; the add and reduce buttons change it, and
     * syncRemaind refreshes it from the field first.
     */
    private int goodsremaind;

    /**
     * Re-reads the typed count so that the stepper buttons start from what the user typed, not
     * from the last button result. Example: the field holds "12" and the add button is tapped, so
     * 12 is parsed and 13 is written back. If the text is empty or not an integer, parseInt throws
     * and goodsremaind keeps its previous value, so the step starts from that number instead.
     */
    private void syncRemaind() {
        // Picks up a count the user typed into the field, if it is a valid number.
        try {
            goodsremaind = Integer.parseInt(etEditorRemaid.getText().toString().trim());
        } catch (NumberFormatException e) {
            // Keep the last known count.
        }
    }
    /**
     * Filled from goods.getPayment() in getData.
     */
    private int way;
    /**
     * Filled in getData by converting the order's term of validity through
     * DateUtils.convertTimeToLong.
     */
    private long chooseLogn=0;
    @BindView(R.id.rb_load_dun)
    RadioButton rb_load_dun;
    @BindView(R.id.rb_small_dun)
    RadioButton rb_small_dun;
    @BindView(R.id.rb_unload_dun)
    RadioButton rb_unload_dun;
    @BindView(R.id.et_give_create_order_money)
    EditText etCreateOrderMoney;
    @BindView(R.id.ll_send_create_order_money)
    LinearLayout llCreateOrderMoney;
    @BindView(R.id.tv_yadangkuan)
    TextView tvYa;

    @BindView(R.id.tv_server_tips1)
    TextView tv1;
    @BindView(R.id.ll_oil_money)
    LinearLayout llOilMoney;
    @BindView(R.id.et_oil_money)
    EditText etOilMoney;
    @BindView(R.id.ll_agent)
    LinearLayout llAgent;
    @BindView(R.id.tv_agent)
    TextView tvAgent;
    @BindView(R.id.tv_server_tips)    TextView tvServerTips;
    @BindView(R.id.tv_bao_xian)    TextView tvBaoXian;
    @BindView(R.id.rl_pay_baoxian)
    LinearLayout llBaoXianPay;
    @BindView(R.id.tvServerTips1)
    TextView tvServerTips1;
    @BindView(R.id.rg_who_pay_baoxian)
    RadioGroup rgWhoPayBaoXian;
    @BindView(R.id.rb_pay_baoxian_driver)
    RadioButton rbPayBaoXianDriver;
    @BindView(R.id.rb_pay_baoxian_own)
    RadioButton rbPayBaoXianOwn;
    @BindView(R.id.rb_lost_type_percent)
    RadioButton rbLostTypePercent;
    @BindView(R.id.tv_can_lost)
    TextView tvCanLost;
    @BindView(R.id.et_can_lost)
    EditText etCanLost;
    @BindView(R.id.rg_lost_type)
    RadioGroup rg_lost_type;
    @BindView(R.id.rb_lost_type_number)
    RadioButton rbLostTypeNumber;
    @BindView(R.id.rg_auto_bd_create_order)
    RadioGroup rgAutoBdCreateOrder;
    @BindView(R.id.rb_auto_bd_create_order_ok)
    RadioButton rbAutoBdCreateOrderOk;
    @BindView(R.id.rb_auto_bd_create_order_no)
    RadioButton rbAutoBdCreateOrderNo;
    @BindView(R.id.rv_address)    RecyclerView rvAddress;
    @BindView(R.id.cb_auto_load_unload)    CheckBox cb_auto_load_unload;
    @BindView(R.id.ll_address)    LinearLayout llAddress;
    @BindView(R.id.cb_order_sure)    CheckBox cb_order_sure;
    @BindView(R.id.rb_ge)    RadioButton rb_ge;
    @BindView(R.id.rb_bu_mo)    RadioButton rb_bu_mo;
    @BindView(R.id.rb_xiao)    RadioButton rb_xiao;
    @BindView(R.id.rg_remove_zero)
    RadioGroup rg_remove_zero;
    @BindView(R.id.cb_is_hide_goods_cast_for_driver)
    CheckBox cb_is_hide_goods_cast_for_driver;
    @BindView(R.id.ll_order_sure)    LinearLayout llOrderSure;
    /**
     * Message for the confirmation dialog shown when cb_order_sure is unchecked.
     */
    String tipSureFalse = "若关闭抢单确认功能，司机可以直接抢单成功，会有重复抢单的风险，确认选择“否”？";
    @BindView(R.id.ll_dun)
    LinearLayout ll_dun;
    @BindView(R.id.ll_suggest_type)
    LinearLayout llSuggestType;
    @BindView(R.id.ll_can_lost)
    LinearLayout llCanLost;
    @BindView(R.id.ll_lost_type)    LinearLayout llLostType;
    @BindView(R.id.ll_coal_price)    LinearLayout llCoalPrice;
    @BindView(R.id.ll_loan_price)    LinearLayout llLoadPrice;
    @BindView(R.id.ll_unload_price)    LinearLayout llUnloadPrice;

    @BindView(R.id.ll_remove_zero)    LinearLayout llRemoveZero;
    @BindView(R.id.ll_auto_load_unload)
    LinearLayout llAutoLoadUnload;
    @BindView(R.id.detail_editor_order_cancel)
    TextView detailEditorOrderCancel;
    @BindView(R.id.ll_auto_bd_create_order)
    LinearLayout llAutoBdCreateOrder;
    @BindView(R.id.rb_platform_car_no)
    RadioButton rbPlatformCarNo;
    @BindView(R.id.rb_platform_car_ok)
    RadioButton rbPlatformCarOk;
    @BindView(R.id.rg_platform_car)
    RadioGroup rgPlatformCar;
    /**
     * Holds -1 until getData copies goods.getLybVehicleAllocation(); after that the rgPlatformCar
     * listener keeps it at 0 for the "ok" button and 1 for the "no" button, and finishModify sends
     * it unchanged.
     */
    int lybVehicleAllocation = -1;
    @BindView(R.id.et_send_weight)
    EditText et_send_weight;
    @BindView(R.id.et_distance)
    EditText et_distance;
    @BindView(R.id.tv_goods_type_weight)
    TextView tv_goods_type_weight;
    @BindView(R.id.tv_time_out)
    TextView tv_time_out;
    @BindView(R.id.ll_time_out)    LinearLayout ll_time_out;
    @BindView(R.id.ll_send_weight)    LinearLayout ll_send_weight;

    /**
     * Fills every view from the LybGood under the intent extra key "resopnse". It must run after
     * findViews, because it calls addressAdapter, and after serverItemList is loaded, because
     * setBaoxian reads it. Listeners are already attached when it runs, so each setChecked here
     * can also update the matching field or goods property.
     */
    public void getData() {
        goods = (LybGood) getIntent().getExtras().getSerializable("resopnse");
        // A value of 1 checks the long-term button; through the rg_goods_time listener this hides
        // ll_time_out. finishModify later turns that visibility back into isLongtimeGoods.
        if (goods.getIsLongtimeGoods() == 1) {
            rb_goods_time_long.setChecked(true);
        } else {
            rb_goods_time_short.setChecked(true);
        }
        // Seeds the stepper count before etEditorRemaid shows it further down.
        goodsremaind = goods.getRemainderNumbers();
        tvStartCity.setText(goods.getFromProvince() + goods.getFromCity());
        tvEndCity.setText(goods.getTargetProvince() + goods.getTargetCity());
        tvReceiveName.setText(goods.getTargetName());
        tvReceiveAddress.setText(goods.getReceiveAddress());
        tvSendAddress.setText(goods.getSendAddress());
        tvGoodsSendTime.setText(goods.getCreated());
        tvSendName.setText(goods.getSendName());
        tvGoodsCategory.setText(goods.getType());
        tvOrderPrice.setText("" + goods.getPrice());
        etOilMoney.setText(goods.getOilMoney());
        // The unit label from GoodsUnitEnum is appended to the load and unload amounts and reused
        // for the price, loss and weight unit labels below.
        String unit = GoodsUnitEnum.getUnitName(goods.getGoodsUnit());
        tvLoadDun.setText(goods.getLoadNumber() + unit);
        tvUnloadDun.setText(goods.getUnLoadNumber() + unit);
        // Four kinds of order are priced per trip: the ling_dan type, the xiang_mu_dan type when
        // the unit is TANG, the ji_zhuang_xiang type and the sao_mao_qiang_dao type. For each of
        // them the weight, tonnage, fee, zero-rounding, suggestion, loss and setBaoxian rows are
        // hidden, and the count line leaves out the loading figure.
        if (goods.getType().equals(getString(R.string.ling_dan))) {
            ll_send_weight.setVisibility(View.GONE);
            tvGoodsNumber.setText("送货" + goods.getDeliveringNumber() + "车/待结" +
                    goods.getFinishToPayNumber() + "车/送达" + goods.getFinishNumber() + "车");
            llDunNum.setVisibility(View.GONE);
            llCoalPrice.setVisibility(View.GONE);
            llLoadPrice.setVisibility(View.GONE);
            llUnloadPrice.setVisibility(View.GONE);
            llRemoveZero.setVisibility(View.GONE);
            llSuggestType.setVisibility(View.GONE);
            llCanLost.setVisibility(View.GONE);
            llLostType.setVisibility(View.GONE);
            tvGoodsType.setText("元/趟");

            llBaoXianPay.setVisibility(View.GONE);
            llWhoBaoXianPay.setVisibility(View.GONE);

        } else if (goods.getType().equals(getString(R.string.xiang_mu_dan)) && goods.getGoodsUnit() == GoodsUnitEnum.TANG.getValue()) {
            // Same layout as the branch above. Other xiang_mu_dan orders whose unit is not TANG
            // fall through to the per-unit branch at the end.
            ll_send_weight.setVisibility(View.GONE);
            tvGoodsNumber.setText("送货" + goods.getDeliveringNumber() + "车/待结" +
                    goods.getFinishToPayNumber() + "车/送达" + goods.getFinishNumber() + "车");
            llDunNum.setVisibility(View.GONE);
            llCoalPrice.setVisibility(View.GONE);
            llLoadPrice.setVisibility(View.GONE);
            llUnloadPrice.setVisibility(View.GONE);
            llRemoveZero.setVisibility(View.GONE);
            llSuggestType.setVisibility(View.GONE);
            llCanLost.setVisibility(View.GONE);
            llLostType.setVisibility(View.GONE);
            tvGoodsType.setText("元/趟");
            llBaoXianPay.setVisibility(View.GONE);
            llWhoBaoXianPay.setVisibility(View.GONE);
        } else if (goods.getType().equals(getString(R.string.ji_zhuang_xiang))) {
            ll_send_weight.setVisibility(View.GONE);
            tvGoodsNumber.setText("送货" + goods.getDeliveringNumber() + "车/待结" +
                    goods.getFinishToPayNumber() + "车/送达" + goods.getFinishNumber() + "车");
            llDunNum.setVisibility(View.GONE);
            llCoalPrice.setVisibility(View.GONE);
            llLoadPrice.setVisibility(View.GONE);
            llUnloadPrice.setVisibility(View.GONE);
            llRemoveZero.setVisibility(View.GONE);
            llSuggestType.setVisibility(View.GONE);
            llCanLost.setVisibility(View.GONE);
            llLostType.setVisibility(View.GONE);
            tvGoodsType.setText("元/趟");
            llBaoXianPay.setVisibility(View.GONE);
            llWhoBaoXianPay.setVisibility(View.GONE);
        } else if (goods.getType().equals(getString(R.string.sao_mao_qiang_dao))) {
            ll_send_weight.setVisibility(View.GONE);
            tvGoodsNumber.setText("送货" + goods.getDeliveringNumber() + "车/待结" +
                    goods.getFinishToPayNumber() + "车/送达" + goods.getFinishNumber() + "车");
            llDunNum.setVisibility(View.GONE);
            llCoalPrice.setVisibility(View.GONE);
            llLoadPrice.setVisibility(View.GONE);
            llUnloadPrice.setVisibility(View.GONE);
            llRemoveZero.setVisibility(View.GONE);
            llSuggestType.setVisibility(View.GONE);
            llCanLost.setVisibility(View.GONE);
            llLostType.setVisibility(View.GONE);
            tvGoodsType.setText("元/趟");
            llBaoXianPay.setVisibility(View.GONE);
            llWhoBaoXianPay.setVisibility(View.GONE);
        } else {
            // All other types show ll_dun, so finishModify also sends invoicedTonnage. Here the
            // count line includes the loading figure and prices are labelled per unit, e.g. "元/"
            // plus the unit.
            ll_dun.setVisibility(View.VISIBLE);
            tvGoodsNumber.setText("装货" + goods.getLoadingNumber() + "车/送货" +
                    goods.getDeliveringNumber() + "车/待结" + goods.getFinishToPayNumber() + "车/送达"
                    + goods.getFinishNumber() + "车");
            tvGoodsPrice.setText("元/" + unit);
            tvGoodsType.setText("元/" + unit);
            tvCanLost.setText(unit);
        }

        // The weight, distance and validity fields are always filled, even when their rows are
        // hidden. finishModify always sends the weight but checks it only when its row is visible.
        et_send_weight.setText(goods.getRemainingShippingTonnage());
        tv_goods_type_weight.setText(unit);
        et_distance.setText(goods.getLocationScope() + "");
        tv_time_out.setText(goods.getTermOfValidity());
        chooseLogn= DateUtils.convertTimeToLong(goods.getTermOfValidity());
        // A coal price of zero or less leaves the field empty, so finishModify omits coalPrice
        // unless the user types one.
        etCoalPrice.setText(goods.getCoalPrice() > 0 ? (goods.getCoalPrice() + "") : "");
        tvGoodsRemark.setText(goods.getRemark());
        tvGoodsNo.setText(goods.getGoodNo() + "");
        // Zero loading and unloading fees leave their fields empty. finishModify then sends them
        // as empty strings instead of "0".
        if (goods.getLoadingFee() != 0f) {
            tvLoadCast.setText(goods.getLoadingFee() + "");
        }
        if (goods.getUnloadingFee() != 0f) {
            tvUnloadCast.setText(goods.getUnloadingFee() + "");
        }
        etEditorRemaid.setText(goodsremaind + "");
        String state = "";
        // Codes 1 to 6 map to state labels; any other code leaves the label empty. finishModify
        // always sends state 6, the code shown here as the change state.
        switch (goods.getState()) {
            case 1:
                state = "新建";
                break;
            case 2:
                state = "进行中";
                break;
            case 3:
                state = "已过期";
                break;
            case 4:
                state = "已完成";
                break;
            case 5:
                state = "已取消";
                break;
            case 6:
                state = "货单变更";
                break;
        }

        tvOrderState.setText(state);
        way = goods.getPayment();
        // Attaches MaxLengthWatcher instances with limits 9, 6 and 17 and a label to the
        // remaining-count, freight and weight fields.
        MaxLengthWatcher watcher1 = new MaxLengthWatcher(9, etEditorRemaid, "剩余车辆");
        etEditorRemaid.addTextChangedListener(watcher1);
        MaxLengthWatcher watcher2 = new MaxLengthWatcher(6, tvOrderPrice, "运费");
        tvOrderPrice.addTextChangedListener(watcher2);
        MaxLengthWatcher watcher3 = new MaxLengthWatcher(17, et_send_weight, "发货吨位");
        et_send_weight.addTextChangedListener(watcher3);
        // The radio button is checked before the text is set on purpose: the rg_lost_type listener
        // clears etCanLost whenever the selection changes. Setting the text first would let the
        // listener wipe the loaded loss value.
        if (!MyTextUtil.isNullOrEmpty(goods.getLossNumber())) {
            rbLostTypeNumber.setChecked(true);
            tvCanLost.setText("吨");
            etCanLost.setText(goods.getLossNumber());
        } else if (!MyTextUtil.isNullOrEmpty(goods.getLossScale())) {
            // lossScale is stored as a fraction and shown as a percentage, e.g. "0.25" becomes
            // 25.0. finishModify divides by 100 again when it sends the value.
            if (goods.getLossScale() != null) {
                rbLostTypePercent.setChecked(true);
                double rate = Double.parseDouble(goods.getLossScale());
                tvCanLost.setText("%");
                etCanLost.setText((rate * 100) + "");
            }
        } else {
            // With neither loss field present, the number mode is selected and the loss field is
            // left empty.
            rbLostTypeNumber.setChecked(true);
            etCanLost.setText("");
        }
        // This check triggers the findViews listener and sets isPriceSeen to true. The box is then
        // unchecked only when priceSeen is not 1 and insurancePayer is 2; in every other case it
        // stays checked and priceSeen is sent as 1.
        cb_is_hide_goods_cast_for_driver.setChecked(true);
        if (goods.getPriceSeen()==1){
            cb_is_hide_goods_cast_for_driver.setChecked(true);
            isPriceSeen=true;
        }else{
            if (goods.getInsurancePayer() == 2) {
                cb_is_hide_goods_cast_for_driver.setChecked(false);
                isPriceSeen=false;
            }
        }
        // Runs after serverItemList has arrived, because it reads that list and sets
        // chooseServerItem, which finishModify needs when isPayBaoXian is true.
        setBaoxian();
        // Shows the manager's name and phone only when the order carries a manager object.
        if (goods.getManager() != null) {
            llAgent.setVisibility(View.VISIBLE);
            tvAgent.setText(goods.getManager().getAuName() + "-" + goods.getManager().getPhone() + "");
        } else {
            llAgent.setVisibility(View.GONE);
        }
        if (goods.getSeen() == 1) {
            cb_driver_see.setChecked(true);
            isDriverSeen = true;
        } else {
            cb_driver_see.setChecked(false);
            isDriverSeen = false;
        }

        // Only the initial state of isbdCreate and its radios is set here; findViews keeps
        // llAutoBdCreateOrder hidden in both branches.
        if (goods.getElectronicFenceOrder() == 1) {
            rbAutoBdCreateOrderOk.setChecked(true);
            rbAutoBdCreateOrderNo.setChecked(false);
            isbdCreate = true;
        } else {
            rbAutoBdCreateOrderOk.setChecked(false);
            rbAutoBdCreateOrderNo.setChecked(true);
            isbdCreate = false;
        }
        // isZero codes 1, 2 and 3 select rb_ge, rb_xiao and rb_bu_mo. The rg_remove_zero listener
        // then writes the matching ZeroEnum value back into goods, and finishModify reads it from
        // there.
        switch (goods.getIsZero()) {
            case 1:
                rb_ge.setChecked(true);
                break;
            case 2:
                rb_xiao.setChecked(true);
                break;
            case 3:
                rb_bu_mo.setChecked(true);
                break;
        }
        // The label is later turned back into a code through SuggestEnum.getValue in finishModify,
        // so the picker list and SuggestEnum names have to match.
        tvSuggestType.setText(SuggestEnum.getName(goods.getTonnageMethod()));
        // Only xiang_mu_dan orders load their target address list into the adapter and show the
        // arrow that onClick uses to expand llAddress.
        if (getString(R.string.xiang_mu_dan).equals(goods.getType())) {
            addressList.addAll(goods.getTargetAddressList());
            addressAdapter.notifyDataSetChanged();
            ivDown.setVisibility(View.VISIBLE);
        } else {
            ivDown.setVisibility(View.GONE);
        }

        // The account setting controls whether the confirm row is visible. isOrderSure is still
        // loaded and sent either way.
        if (UserAccount.getInstance().isOrderSure()){
            llOrderSure.setVisibility(View.VISIBLE);
        }else{
            llOrderSure.setVisibility(View.GONE);
        }
        if (goods.getNeedConfirm() == 1) {
            isOrderSure = true;
        } else {
            isOrderSure = false;
        }
        // The box is set before its listener is attached, so loading an unchecked value does not
        // open the confirmation dialog.
        cb_order_sure.setChecked(isOrderSure);
        cb_order_sure.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isOrderSure = b;
                // Unchecking opens a dialog. Confirming keeps isOrderSure false; cancelling checks
                // the box again, which fires this listener with true and therefore opens no second
                // dialog.
                if (!b) {
                    DialogUtils.tipMsgDoubleChoose(GoodsDetailEditerActivity.this, tipSureFalse, new DialogUtils.doSomething() {
                        @Override
                        public void todo() {
                            isOrderSure = false;
                            cb_order_sure.setChecked(isOrderSure);
                        }
                    }, new DialogUtils.Cancle() {
                        @Override
                        public void Cancle() {
                            isOrderSure = true;
                            cb_order_sure.setChecked(isOrderSure);
                        }
                    }, false);
                }
            }
        });
        // The box updates isAutoLoadUnload only when findViews attached its listener, which
        // depends on the account setting; otherwise the field stays false and finishModify sends
        // electronicFence "2".
        if (goods.getElectronicFence() == 1) {
            cb_auto_load_unload.setChecked(true);
        } else {
            cb_auto_load_unload.setChecked(false);
        }
        // The deposit row appears only when the switch map enables it and the deposit text is not
        // empty.
        if (goods.getSwitchMap().getSecurityDeposit() == 1 && !TextUtils.isEmpty(goods.getSecurityDeposit())) {
            llYa.setVisibility(View.VISIBLE);
            tvYa.setText(goods.getSecurityDeposit() + "元");
        } else {
            llYa.setVisibility(View.GONE);
        }
        // The value is copied first, but checking a radio fires the rgPlatformCar listener, which
        // then sets it to 0 or 1. A loaded value other than 0 therefore becomes 1 whenever the
        // check state changes.
        lybVehicleAllocation = goods.getLybVehicleAllocation();
        if (lybVehicleAllocation == 0) {
            rbPlatformCarOk.setChecked(true);
        } else {
            rbPlatformCarNo.setChecked(true);
        }
        // The sheet fee row is visible only with its switch on. finishModify sends sheetFee
        // whenever the field holds text, whether or not the row is shown.
        if (goods.getSheetFeeSwitch() == 1) {
            llCreateOrderMoney.setVisibility(View.VISIBLE);
            etCreateOrderMoney.setText(goods.getSheetFee());
        } else {
            llCreateOrderMoney.setVisibility(View.GONE);
        }
        // Codes 1, 2 and 3 select load, unload and small tonnage. The rg_dun listener writes the
        // same code back into goods.
        switch (goods.getInvoicedTonnage()) {
            case 1:
                rb_load_dun.setChecked(true);
                break;
            case 2:
                rb_unload_dun.setChecked(true);
                break;
            case 3:
                rb_small_dun.setChecked(true);
                break;
        }
    }

    /**
     * Sets up the controls read from goods and serverItemList; when getChooseInsurance is not 1,
     * it hides those rows and sets isPayBaoXian to false.
     */
    private void setBaoxian() {
        if (goods.getSwitchMap().getChooseInsurance() == 1) {
            // The payer radio is chosen from insurancePayer (1 checks the own button, 2 the driver
            // button), but the second pass at the end of this method can change it.
            if (goods.getInsurancePayer() == 1) {
                rbPayBaoXianOwn.setChecked(true);
            } else if (goods.getInsurancePayer() == 2) {
                rbPayBaoXianDriver.setChecked(true);
            }
            if (!goods.getInsuranceMoney().equals("0")) {
                for (int i = 0; i < serverItemList.size(); i++) {
                    if (serverItemList.get(i).equals(goods.getInsuranceMoney())) {
                        serverItemList.get(i).setChooseed(true);
                    } else {
                        serverItemList.get(i).setChooseed(false);
                    }
                }
            }
            // While the switch is on, isPayBaoXian starts true, so finishModify sends the chosen
            // item's premium and id unless setBaoDialog later changes it.
            isPayBaoXian = true;
            // When the loop ends, chooseServerItem is the last item whose id text equals
            // getInsturanceId. If none matched, it falls back to the first item, because the null
            // check runs inside the loop. The label, tips and adapter refresh are repeated on each
            // pass using the current choice.
            for (int i = 0; i < serverItemList.size(); i++) {
                if ((serverItemList.get(i).getId()+"").equals(goods.getInsturanceId())) {
                    chooseServerItem = serverItemList.get(i);
                }
                if (chooseServerItem == null) {
                    chooseServerItem = serverItemList.get(0);
                }

                tvBaoXian.setText("费用:" + chooseServerItem.getPremium() + "元/次，保障额度：" + chooseServerItem.getAmount() + "万元");
                tvServerTips.setText(chooseServerItem.getTipCopy());
                addressAdapter.notifyDataSetChanged();
            }
            // Tips are hidden when the chosen item has an empty or "0" premium.
            if (TextUtils.isEmpty(chooseServerItem.getPremium()) || chooseServerItem.getPremium().equals("0")) {
                tvServerTips.setVisibility(View.GONE);
            }
        } else {
            isPayBaoXian = false;
            llBaoXianPay.setVisibility(View.GONE);
            llWhoBaoXianPay.setVisibility(View.GONE);
            tvServerTips1.setVisibility(View.GONE);
            tvServerTips.setVisibility(View.GONE);
        }
        // Second pass over the payer radios: with the switch on, the own button ends up checked
        // whatever was chosen above. With the switch off, the driver button is checked only for
        // payer 2, and both are cleared otherwise.
        if (goods.getSwitchMap().getChooseInsurance() == 1) {
            rbPayBaoXianOwn.setChecked(true);
        } else {
            if (goods.getInsurancePayer() == 2) {
                rbPayBaoXianDriver.setChecked(true);
            } else {
                rbPayBaoXianOwn.setChecked(false);
                rbPayBaoXianDriver.setChecked(false);
            }
        }
    }

    /**
     * Supplies the layout resource for the base activity.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_detail_editer;
    }

    /**
     * Created in setAddressAdapter, called from findViews. getData adds the target addresses to
     * addressList and notifies this adapter.
     */
    AddressAdapter addressAdapter;
    List<LybAddress> addressList;

    /**
     * Filled in initEventAndData from JSON lists stored in SPUtils. suggestPrice feeds the picker
     * in setSuggestDialog.
     */
    List<String> removeZero;
    List<String> suggestPrice;

    /**
     * Setup order: option lists, toolbar, findViews (listeners and adapter), radio listeners, and
     * finally initServer, whose success triggers getData. Registering the listeners before getData
     * means its setChecked calls update the fields they mirror.
     */
    @Override
    protected void initEventAndData() {
        setYellowTopBar();
        removeZero=new ArrayList<>();
        // Each stored OrderEnum contributes only its description. A missing preference falls back
        // to "[]", which gives an empty list.
        List<OrderEnum> orderEnums= JsonUitl.stringToList((String) SPUtils.get(this,"抹零方式","[]"),OrderEnum.class);
        for (int i = 0; i < orderEnums.size(); i++) {
            removeZero.add(orderEnums.get(i).getDescription());
        }
        suggestPrice=new ArrayList<>();
        List<OrderEnum> suggeseOrder= JsonUitl.stringToList((String) SPUtils.get(this,"建议运费计算方式","[]"),OrderEnum.class);
        for (int i = 0; i < suggeseOrder.size(); i++) {
            suggestPrice.add(suggeseOrder.get(i).getDescription());
        }
        setToolBar(tvTitle, "修改货单", ivBack);
        findViews();

        // Maps the two platform-car radios to 0 (ok) and 1 (no) for lybVehicleAllocation.
        rgPlatformCar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_platform_car_ok:
                        lybVehicleAllocation = 0;
                        break;
                    case R.id.rb_platform_car_no:
                        lybVehicleAllocation = 1;
                        break;
                }
            }
        });
        // Only the short-term choice shows the validity row. finishModify treats a visible row as
        // a short-term order and requires a date.
        rg_goods_time.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_goods_time_long:
                        ll_time_out.setVisibility(View.GONE);
                        break;
                    case R.id.rb_goods_time_short:
                        ll_time_out.setVisibility(View.VISIBLE);

                        break;
                }
            }
        });
        // Keeps goods.isZero in step with the selected radio, since finishModify sends
        // goods.getIsZero() rather than reading the radios.
        rg_remove_zero.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_ge:
                        goods.setIsZero(ZeroEnum.GE.getValue());
                        break;
                    case R.id.rb_xiao:
                        goods.setIsZero(ZeroEnum.XIAO.getValue());
                        break;
                    case R.id.rb_bu_mo:
                        goods.setIsZero(ZeroEnum.BU_MO.getValue());
                        break;
                }
            }
        });
        // Called last, because its success callback runs getData, which depends on everything set
        // up above.
        initServer();
    }

    /**
     * ServerItem options from initServer, used by setBaoxian and setBaoDialog.
     */
    List<ServerItem> serverItemList;
    /**
     * Fetches the ServerItem list for the current company by appending the company id to the
     * request path. On code 0 it stores the list and then fills the form; on any other code it
     * shows the server message. Failures and JSON errors only stop the process, so getData does
     * not run and the form stays empty.
     */
    private void initServer() {
        Map<String, String> map = new HashMap<>();
        OkhttpUtil.okHttpGet(LybUrl.URL_GET_GOODS_SERVER_MONEY_LIST+ UserAccount.getInstance().getCompany().getId(), map, LybUrl.header(), new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    BaseModel baseModel = JsonUitl.stringToObject(jsonObject.toString(), BaseModel.class);
                    if (jsonObject.getInt("code") == 0) {
                        serverItemList = JsonUitl.stringToList(jsonObject.getString("data"), ServerItem.class);
                        // The form is filled here, not in initEventAndData, because setBaoxian
                        // needs serverItemList.
                        getData();
                    } else {
                        ToastUtils.showToast(baseModel.getMsg());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Attaches the checkbox and radio listeners that mirror the UI into fields and goods, applies
     * the account-based visibility rules, and creates the address adapter. It must run before
     * getData, which notifies addressAdapter.
     */
    public void findViews() {
        cb_driver_see.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isDriverSeen = b;
            }
        });
        // The auto load/unload listener is attached only when the account allows it, so without
        // that permission isAutoLoadUnload can never become true.
        if (UserAccount.getInstance().isAutoLoadUnload()) {
            llAutoLoadUnload.setVisibility(View.VISIBLE);
            cb_auto_load_unload.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    isAutoLoadUnload = b;
                }
            });
        } else {
            llAutoLoadUnload.setVisibility(View.GONE);
        }
        // llAutoBdCreateOrder is hidden in both branches.
        if (UserAccount.getInstance().isAutoBdCreateOrders()) {
            llAutoBdCreateOrder.setVisibility(View.GONE);
        } else {
            llAutoBdCreateOrder.setVisibility(View.GONE);
        }
        if (UserAccount.getInstance().isOilMoney()) {
            llOilMoney.setVisibility(View.VISIBLE);
        } else {
            llOilMoney.setVisibility(View.GONE);
        }
        // Installs the decimal limiter on the loss field before getData writes the loaded value
        // into it.
        setEtCoalRate();
        // Switching loss mode changes the unit label and clears etCanLost, so a value never
        // carries over between tonnage and percent. This is why getData checks the radio before
        // setting the text.
        rg_lost_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_lost_type_number:
                        String unitName = GoodsUnitEnum.getUnitName(goods.getGoodsUnit());
                        tvCanLost.setText(unitName.trim());
                        tvCanLost.setHint("请输入" + unitName + "数（选填）");
                        break;
                    case R.id.rb_lost_type_percent:
                        tvCanLost.setHint("请输入百分比");
                        tvCanLost.setText("%");
                        break;
                }
                // Runs for both modes, so any mode change empties the field.
                etCanLost.setText("");
            }
        });
        rgAutoBdCreateOrder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_auto_bd_create_order_ok:
                        isbdCreate = true;
                        break;
                    case R.id.rb_auto_bd_create_order_no:
                        isbdCreate = false;
                        break;
                }
            }
        });


        // isPriceSeen mirrors this box directly; a checked box sends priceSeen 1 and an unchecked
        // one sends 0.
        cb_is_hide_goods_cast_for_driver.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isPriceSeen=b;
            }
        });
        // The radio ids map to invoicedTonnage codes 1 (load), 3 (small) and 2 (unload), stored on
        // goods.
        rg_dun.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_load_dun:
                        goods.setInvoicedTonnage(1);
                        break;
                    case R.id.rb_small_dun:
                        goods.setInvoicedTonnage(3);
                        break;
                    case R.id.rb_unload_dun:
                        goods.setInvoicedTonnage(2);
                        break;
                }
            }
        });
        setAddressAdapter();
    }

    /**
     * Limits decimal places in the loss field according to the selected mode.
     */
    private void setEtCoalRate() {

        etCanLost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //编辑框的格式
                if (rbLostTypeNumber.isChecked()) {
                    // Number mode keeps at most three digits after the point. Example: "1.23456"
                    // has the point at index 1, so anything longer than 5 characters is cut to
                    // "1.234". setText calls this watcher again, and the shorter text then passes
                    // the check.
                    if (editable.toString().contains(".")) {
                        if (editable.toString().length() > editable.toString().indexOf(".") + 4) {
                            etCanLost.setText(editable.toString().substring(0, editable.toString().indexOf(".") + 4));
                            // Moves the cursor to the end, because setText would otherwise leave
                            // it at the start.
                            etCanLost.setSelection(etCanLost.getText().toString().trim().length());
                            ToastUtils.showToast("吨位最多输入三位小数");
                            return;
                        }
                    }
                }
                // Percent mode keeps at most two decimals. Example: "12.345" has the point at
                // index 2, the limit is 5 characters, so it becomes "12.34".
                if (rbLostTypePercent.isChecked()) {
                    if (editable.toString().contains(".")) {
                        if (editable.toString().length() > editable.toString().indexOf(".") + 3) {
                            etCanLost.setText(editable.toString().substring(0, editable.toString().indexOf(".") + 3));
                            etCanLost.setSelection(etCanLost.getText().toString().trim().length());
                            ToastUtils.showToast("百分比最多输入两位位小数");
                            return;
                        }
                    }
                }


            }
        });
    }

    /**
     * Creates the list and adapter once, with a vertical layout. getData later adds addresses to
     * the same list instance, so the adapter sees them after notifyDataSetChanged.
     */
    private void setAddressAdapter() {
        addressList = new ArrayList<>();
        addressAdapter = new AddressAdapter(addressList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvAddress.setLayoutManager(linearLayoutManager);
        rvAddress.setAdapter(addressAdapter);
    }

    /**
     * Shows the suggestPrice labels in a picker and writes the chosen label into tvSuggestType;
     * finishModify converts it back to a code.
     */
    private void setSuggestDialog() {
        PickerViewSelect.OptionsGoodsType(this, "", false,  suggestPrice, new PickerViewSelect.PickerViewTypeListener() {
            @Override
            public void ReturuString(String str) {
                tvSuggestType.setText(str);
            }
        });
    }

    /**
     * The selected ServerItem. It is set by setBaoxian or setBaoDialog and read by finishModify
     * whenever isPayBaoXian is true.
     */
    ServerItem chooseServerItem;
    /**
     * Builds one label per ServerItem in list order, so the picker index is also an index into
     * serverItemList.
     */
    private void setBaoDialog() {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < serverItemList.size(); i++) {
            list.add("费用:" + serverItemList.get(i).getPremium() + "元/次，保障额度：" + serverItemList.get(i).getAmount() + "万元");

        }
        PickerViewSelect.OptionsTypeIndext(this, "", false, list, new PickerViewSelect.PickerViewIndext() {
            @Override
            public void ReturuIndext(int index) {

                tvBaoXian.setText(list.get(index));
                // The index maps straight to serverItemList because the labels were built from it
                // in the same order.
                chooseServerItem=serverItemList.get(index);
                // A premium of "0" hides both tip views; any other premium shows them with the
                // item's tip text.
                if (chooseServerItem.getPremium().equals("0")) {
                    isPayBaoXian = false;
                    tvServerTips.setVisibility(View.GONE);
                    tvServerTips1.setVisibility(View.GONE);
                } else {
                    isPayBaoXian = true;
                    tvServerTips.setVisibility(View.VISIBLE);
                    tvServerTips1.setVisibility(View.VISIBLE);
                    tvServerTips.setText(chooseServerItem.getTipCopy());
                }
                // isPayBaoXian ends up true whichever branch ran, so finishModify sends this
                // item's premium and id.
                isPayBaoXian = true;
            }
        });
    }

    /**
     * Dispatches the view taps handled by this screen.
     */
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_time_out:
                initTimeChoose();
                // The flag is set whenever the time row is tapped, before any date is picked.
                // finishModify then appends ":59:59" to the sent validity text.
                isClick = true;
                break;
            // Submit: the confirmation text changes when the loss field is empty, and the actual
            // work runs only if the user confirms.
            case R.id.detail_editor_order_cancel:
                String tip = "是否确认修改";
                if (!MyTextUtil.isNullOrEmpty(etCanLost.getText().toString().trim())) {
                    if (rbLostTypeNumber.isChecked()) {

                    } else if (rbLostTypePercent.isChecked()) {

                    }
                } else {
                    tip = "您修改的货物亏损为0或空，是否确认提交";
                }
                DialogUtils.tipMsgDoubleChoose(this, tip, new DialogUtils.doSomething() {
                    @Override
                    public void todo() {
                        try {
                            // Turning on isbdCreate requires auto load/unload, so submission stops
                            // here with a toast instead of sending the request.
                            if (isbdCreate && !isAutoLoadUnload) {
                                ToastUtils.showToast("请选择自动装卸货“是”");
                                return;
                            }
                            // Integer and double parsing inside finishModify can throw
                            // NumberFormatException for non-numeric or out-of-range text; the
                            // catch below turns that into a toast.
                            finishModify();
                        } catch (NumberFormatException e) {
                            ToastUtils.showToast("请输入合法参数");
                        }
                    }
                });
                break;
            // syncRemaind runs first so the step applies to the typed value. Example: with "7"
            // typed, add gives 8.
            case R.id.detail_editor_remain_add:
                syncRemaind();
                goodsremaind++;
                etEditorRemaid.setText(goodsremaind + "");
                break;
            // The count is clamped at zero, so reducing from 0 leaves 0 and never goes negative.
            case R.id.detail_editor_remain_reduce:
                syncRemaind();
                if (goodsremaind <= 0) {
                    goodsremaind = 0;
                } else {
                    goodsremaind--;
                }

                etEditorRemaid.setText(goodsremaind + "");
                break;

            case R.id.tv_suggest_type:
                setSuggestDialog();
                break;
            case R.id.tv_bao_xian:
                setBaoDialog();
                break;
            // The address list toggles only when the category shown is xiang_mu_dan; other types
            // return without changing anything.
            case R.id.tv_receive_address:
            case R.id.iv_down:
                if (!tvGoodsCategory.getText().toString().trim().equals(getString(R.string.xiang_mu_dan))) {
                    return;
                }
                if (llAddress.getVisibility() == View.VISIBLE) {
                    llAddress.setVisibility(View.GONE);
                } else if (llAddress.getVisibility() == View.GONE) {
                    llAddress.setVisibility(View.VISIBLE);
                }
                break;
            // Copies the order number through DialogUtils.copy.
            case R.id.tv_copy_goodno:
                DialogUtils.copy(GoodsDetailEditerActivity.this,goods.getGoodNo());
                break;
        }
    }

    /**
     * Validates the form and builds the request map one field at a time, returning with a toast on
     * the first failed check. It then posts the map, and on code 0 hands the response back to the
     * caller and closes the screen.
     */
    private void finishModify() {
        Map<String, String> map = new HashMap<>();
        // Origin and destination are sent unchanged from goods; this screen has no fields to edit
        // them.
        map.put("destination", goods.getDestination() + "");
        map.put("startFrom", goods.getStartFrom() + "");
        if (MyTextUtil.isNullOrEmpty(etEditorRemaid.getText().toString().trim())) {
            ToastUtils.showToast("车辆数不能为空");
            return;
        }
        // numbers is the new total truck count: the remaining count typed here plus every count
        // already in progress. Example: 5 remaining + 2 loading + 3 delivering + 4 finished + 1
        // awaiting payment sends "15", while remainderNumbers sends "5".
        map.put("numbers", (Integer.parseInt(etEditorRemaid.getText().toString().trim()) + goods.getLoadingNumber()
                + goods.getDeliveringNumber() + goods.getFinishNumber() + goods.getFinishToPayNumber()) + "");
        map.put("remainderNumbers", etEditorRemaid.getText().toString().trim());
        if (etEditorRemaid.getText().toString().trim().length() > 9) {
            ToastUtils.showToast("车辆数不能超过9位");
            return;
        }
        // The weight is required only when its row is visible, which is the per-unit branch of
        // getData, but it is sent in every case.
        if (ll_send_weight.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(et_send_weight.getText().toString().trim())) {
                ToastUtils.showToast(et_send_weight.getHint().toString().trim());
                stopLoadingStatus();
                return;
            }
        }
        map.put("remainingShippingTonnage", et_send_weight.getText().toString().trim());
        // A visible validity row means a short-term order, sent as isLongtimeGoods 2 with a
        // required date. A hidden row sends 1 and no date.
        if (ll_time_out.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(tv_time_out.getText().toString().trim())) {
                ToastUtils.showToast(tv_time_out.getHint().toString().trim());
                stopLoadingStatus();
                return;
            }
            // After the time row has been tapped, the hour-precision text is completed with
            // ":59:59" so that the time reaches the end of that hour. Otherwise the loaded text is
            // sent as it is.
            if ( isClick)
            map.put("termOfValidity", tv_time_out.getText().toString().trim() + ":59:59");
            else
                map.put("termOfValidity", tv_time_out.getText().toString().trim());
            map.put("isLongtimeGoods", 2 + "");
        } else {
            map.put("isLongtimeGoods", 1 + "");
        }
        // The distance is required and sent as locationScope.
        if (TextUtils.isEmpty(et_distance.getText().toString().trim())) {
            ToastUtils.showToast(et_distance.getHint().toString().trim());
            return;
        }
        map.put("locationScope", et_distance.getText().toString().trim());
        // The freight is required. Empty loading and unloading fees are sent as empty strings
        // rather than left out.
        if (MyTextUtil.isNullOrEmpty(tvOrderPrice)) {
            ToastUtils.showToast("运费不能为空");
            return;
        }
        map.put("price", tvOrderPrice.getText().toString().trim());
        if (MyTextUtil.isNullOrEmpty(tvLoadCast)) {
            map.put("loadingFee", "");
        } else {
            map.put("loadingFee", tvLoadCast.getText().toString().trim());
        }
        if (MyTextUtil.isNullOrEmpty(tvUnloadCast)) {
            map.put("unloadingFee", "");
        } else {
            map.put("unloadingFee", tvUnloadCast.getText().toString().trim());
        }
        // An empty loss field sends neither lossNumber nor lossScale.
        if (!MyTextUtil.isNullOrEmpty(etCanLost.getText().toString().trim())) {
            if (rbLostTypeNumber.isChecked()) {
                map.put("lossNumber", etCanLost.getText().toString().trim());
            }
            if (rbLostTypePercent.isChecked()) {
                // The percentage is divided by 100 and formatted to four decimals. Example: 12.5
                // becomes "0.1250". Values of 100 or more stop submission.
                DecimalFormat df = new DecimalFormat("##0.0000");
                double rate2 = Double.parseDouble(etCanLost.getText().toString().trim());
                if (rate2 >= 100) {
                    ToastUtils.showToast("请重新输入百分比");
                    return;
                } else {
                    map.put("lossScale", df.format(rate2 / 100));
                }
            }
        }
// 开单费 油费
        if (!MyTextUtil.isNullOrEmpty(etCreateOrderMoney.getText().toString().trim())) {
            map.put("sheetFee", etCreateOrderMoney.getText().toString().trim());
        }
        if (!MyTextUtil.isNullOrEmpty(etOilMoney.getText().toString().trim())) {
            map.put("oilMoney", etOilMoney.getText().toString().trim());
        }
        if (!MyTextUtil.isNullOrEmpty(tvGoodsRemark)) {
            map.put("remark", tvGoodsRemark.getText().toString().trim());
        }
        if (!MyTextUtil.isNullOrEmpty(etCoalPrice.getText().toString().trim())) {
            map.put("coalPrice", etCoalPrice.getText().toString().trim());
        }
        // The boolean fields become flags: 1/0 for electronicFenceOrder, seen and priceSeen, and
        // "1"/"2" for electronicFence and needConfirm.
        map.put("electronicFenceOrder", isbdCreate ? 1 + "" : 0 + "");
        map.put("electronicFence", isAutoLoadUnload ? "1" : "2");
        map.put("seen", isDriverSeen ? 1 + "" : 0 + "");
        map.put("priceSeen",isPriceSeen?1+"":0+"");
        map.put("needConfirm", isOrderSure ? 1 + "" : 2 + "" + "");
        map.put("isZero", goods.getIsZero() + "");
        // The suggestion label is converted back to its code through SuggestEnum.
        map.put("tonnageMethod", SuggestEnum.getValue(tvSuggestType.getText().toString().trim()) + "");
        // state is always 6 on submit, whatever the order's current state.
        map.put("state", 6+"");
        map.put("type", goods.getType());
        // invoicedTonnage is sent only for the per-unit order types, where getData made ll_dun
        // visible.
        if (ll_dun.getVisibility() == View.VISIBLE) {
            map.put("invoicedTonnage", goods.getInvoicedTonnage() + "");
        }
        map.put("type", goods.getType());
        map.put("id", goods.getId() + "");
        map.put("lybVehicleAllocation", lybVehicleAllocation + "");
        // When isPayBaoXian is true, the chosen item's premium and id are sent, plus
        // insurancePayer 2 or 1 from whichever radio is checked; if neither is checked, no payer
        // is sent. When it is false, only insuranceMoney "0" is sent.
        if (isPayBaoXian) {
            map.put("insuranceMoney", chooseServerItem.getPremium() + "");
            map.put("insturanceId", chooseServerItem.getId()+"");
            if (rbPayBaoXianDriver.isChecked())
                map.put("insurancePayer", 2 + "");
            if (rbPayBaoXianOwn.isChecked())
                map.put("insurancePayer", 1 + "");
        } else {
            map.put("insuranceMoney", "0");
        }
        map.put("userId", UserAccount.getInstance().getUserId());
        // The loading state is cleared in both onSuccess and onError.
        startLoadingStatus("修改中...");
        // Posts the map with the headers from LybUrl.header() and parses the reply as JSON.
        Xutils.PostAndHeader("https://server.example/web/v1/goods/edit/goods-detail", LybUrl.header(), map, new MyCallBack<JSONObject>() {

            @Override
            public void onSuccess(final JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();
                try {
                    // On code 0, a background thread records the edit through SetPoint and posts
                    // the "SendGoodsActivity" event. It then waits 500 ms, returns the raw
                    // response under the "goods" extra with RESULT_OK, and finishes the activity.
                    if (result.getInt("code") == 0) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    SetPoint.modifyGoodsPoint(GoodsDetailEditerActivity.this);

                                    EventBus.getDefault().post("SendGoodsActivity");
                                    Thread.sleep(500);
                                    Intent intent=new Intent();
                                    intent.putExtra("goods",result.toString());
                                    setResult(Activity.RESULT_OK,intent);
                                    finish();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();

                        // The success toast is shown at once, before the background thread
                        // finishes the activity.
                        ToastUtils.showToast("修改货单成功");
                    } else {
                        // Any nonzero code shows the server's msg, and the screen stays open for
                        // another try.
                        ToastUtils.showToast(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showToast(R.string.json_exception);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex,boolean b) {

                stopLoadingStatus();
                super.onError(ex,b);
            }


        });
    }

    /**
     * The picker from initTimeChoose. The custom layout's buttons use this field to return data or
     * dismiss.
     */
    TimePickerView pickerView;
    /**
     * Set by the tv_time_out tap; finishModify uses it to choose between the completed and the raw
     * validity text.
     */
    boolean isClick=false;
    /**
     * Builds an hour-precision time picker with custom title and button handlers, then shows it.
     */
    private void initTimeChoose() {
        pickerView = PickerViewSelect.centerTimePickerHour(this, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tv_my_title = (TextView) v.findViewById(R.id.tv_my_title);
                tv_my_title.setText("选择时间");
                TextView btn_sure = (TextView) v.findViewById(R.id.btn_sure);
                TextView btn_cancel = (TextView) v.findViewById(R.id.btn_cancel1);
                ImageView iv_cancel = (ImageView) v.findViewById(R.id.iv_cancel);
                btn_sure.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // returnData delivers the selected date to onTimeSelect before the dialog
                        // closes. Both cancel controls only dismiss, so the field keeps its old
                        // text.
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
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.dismiss();
                    }
                });
            }
        }, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Writes the chosen time in DateUtils.yyyy_MM_dd_HH form; finishModify may append
                // ":59:59" to this text.
                tv_time_out.setText(DateUtils.dateToString(date, DateUtils.yyyy_MM_dd_HH));
            }
        });
        pickerView.show();

    }

    /**
     * Has an empty body, so nothing happens when retry is called.
     */
    @Override
    public void retry() {

    }

    /**
     * Returns null, so no replacement view is supplied.
     */
    @Override
    public View getReplaceView() {
        return null;
    }
}
