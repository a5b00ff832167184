/*
 * Runs the form where a cargo owner builds a new goods order and sends it to the server through
 * CreateOrderPresenter. initEventAndData reads account switches to show or hide sections, loads
 * cached option lists from SPUtils, pre-fills from a passed LybGood when TAG is 1, and asks the
 * presenter for categories and price units, brokers and, if enabled, service-fee options.
 * Presenter callbacks fill the shared fields unitList, stringList, agentList and serverItemList.
 * The chosen goods category runs through setGoodType, which switches between a per-trip layout and
 * a whole-vehicle layout. submitOrder reads those visibilities, the radio states and fields such
 * as goodsUnit, removeType and chooseLogn to decide what is required and what goes into the
 * request map. onSuccessCreate finishes the screen, and showErr or showError re-enable the create
 * button.
 */
package com.talvelio.owner.ui.goods;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvelio.eenum.GoodsUnitEnum;
import com.talvelio.eenum.RoleEnum;
import com.talvelio.eenum.SuggestEnum;
import com.talvelio.eenum.ZeroEnum;
import com.talvelio.owner.R;
import com.talvelio.owner.beans.TaxBill;
import com.talvelio.owner.beans.lyb.Agent;
import com.talvelio.owner.beans.lyb.GoodsPriceUnit;
import com.talvelio.owner.beans.lyb.LybAddress;
import com.talvelio.owner.beans.lyb.LybGood;
import com.talvelio.owner.beans.lyb.OrderEnum;
import com.talvelio.owner.beans.lyb.ServerItem;
import com.talvelio.owner.dialog.DialogUtils;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.CreateOrderView;
import com.talvelio.owner.mvp.presenter.CreateOrderPresenter;
import com.talvelio.owner.ui.address.AddressFragment;
import com.talvelio.owner.ui.address.AddressListActivity;
import com.talvelio.owner.ui.sendgoods.GoodsManageActivity;
import com.talvelio.owner.utils.DateUtils;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.MaxLengthWatcher;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.SPUtils;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.views.PickerViewSelect;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建货单
 */

public class CreateGoodsActivity extends BaseMvpActivity<CreateOrderPresenter> implements CreateOrderView {


    /**
     * Weight input. Its row ll_send_weight is hidden by lingDanHideView. submitOrder requires a
     * value only while that row is visible, but it always sends the text as deliveryTonnage.
     */
    @BindView(R.id.et_send_weight)
    EditText et_send_weight;
    @BindView(R.id.ll_send_weight)
    LinearLayout ll_send_weight;
    @BindView(R.id.rl_address)
    RecyclerView rvAddress;

    /**
     * Mode read from the launch bundle. 1 means a LybGood was passed under the key goods and is
     * used to pre-fill the form. onSuccessCreate reads the bundle again to decide where to go
     * after success.
     */
    int TAG;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_goods_cast)
    TextView tvGoodsCast;
    @BindView(R.id.tv_start_address)
    TextView tvStartAddress;
    @BindView(R.id.tv_end_address)
    TextView tvEndAddress;
    @BindView(R.id.et_vehicle_num)
    EditText etVehicleNum;
    @BindView(R.id.tv_goods_category)
    TextView tvGoodsCategory;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_add_address)
    LinearLayout llAddAddress;
    @BindView(R.id.rl_start_address)
    LinearLayout rlStartAddress;
    @BindView(R.id.rl_end_address)
    LinearLayout rlEndAddress;
    @BindView(R.id.tv_price_type)
    TextView tvPriceType;
    @BindView(R.id.et_load_cast)
    EditText etLoadCast;
    @BindView(R.id.et_unload_cast)
    EditText etUnloadCast;
    @BindView(R.id.et_coal_price)
    EditText etCoalPrice;
    @BindView(R.id.tv_coal_price_unit)
    TextView tvCoalPriceUnit;
    @BindView(R.id.tv_coal_rate_unit)
    TextView tvCoalRateUnit;
    @BindView(R.id.ll_load)
    LinearLayout llLoad;
    @BindView(R.id.ll_unload)
    LinearLayout llUnload;
    /**
     * Descriptions of the rounding options parsed from the cached SPUtils entry 抹零方式. The rounding
     * choice that is actually submitted comes from rg_remove_zero through removeType.
     */
    List<String> removeZero;
    @BindView(R.id.v_coal_price)
    View vCoalPrice;
    @BindView(R.id.iv_auto_load_unload)
    ImageView ivAutoLoadUnload;

    @BindView(R.id.ll_bao_xian_pay)
    LinearLayout llBaoXianPay;
    @BindView(R.id.ll_who_bao_xian_pay)
    LinearLayout llWhoBaoXianPay;

    @BindView(R.id.cb_auto_load_unload)
    CheckBox cb_auto_load_unload;
    @BindView(R.id.rg_who_bao_xian_pay)
    RadioGroup rgWhoPayBaoXian;
    @BindView(R.id.rb_own_pay)
    RadioButton rbPayBaoXianOwn;
    @BindView(R.id.rb_diver_pay)
    RadioButton rbPayBaoXianDriver;
    @BindView(R.id.iv_server_tips)
    ImageView ivServerTips;
    @BindView(R.id.tv_server_tips)
    TextView tvServerTips;
    @BindView(R.id.tv_server_tips1)
    TextView tvServerTips1;
    @BindView(R.id.cb_driver_see)
    CheckBox cb_driver_see;
    @BindView(R.id.ll_auto_load_unload)
    LinearLayout llAutoLoadUnload;
    @BindView(R.id.tv_suggest_type)
    TextView tvSuggestType;
    @BindView(R.id.ll_suggest_type)
    LinearLayout llSuggestType;
    /**
     * Descriptions of the suggested-freight methods read from SPUtils. setSuggestDialog offers
     * these as options, and submitOrder maps the chosen text back to a code with
     * SuggestEnum.getValue.
     */
    List<String> suggestPrice;
    @BindView(R.id.cb_order_sure)
    CheckBox cb_order_sure;

    @BindView(R.id.iv_order_sure)
    ImageView ivOrderSure;

    @BindView(R.id.ll_order_sure)
    LinearLayout llOrderSure;


    @BindView(R.id.et_coal_rate)
    EditText etCoalRate;
    @BindView(R.id.rb_lost_type_number)
    RadioButton rbLostTypeNumber;
    @BindView(R.id.rb_lost_type_percent)
    RadioButton rbLostTypePercent;
    @BindView(R.id.rg_lost_type)
    RadioGroup rg_lost_type;
    @BindView(R.id.tv_time_out)
    TextView tv_time_out;
    @BindView(R.id.ll_time_out)
    LinearLayout ll_time_out;
    @BindView(R.id.rg_goods_time)
    RadioGroup rg_goods_time;
    @BindView(R.id.rg_platform_car)
    RadioGroup rgPlatformCar;
    @BindView(R.id.et_distance)
    EditText et_distance;

    @BindView(R.id.cb_is_hide_goods_cast_for_driver)
    CheckBox cb_is_hide_goods_cast_for_driver;
    LinearLayout llHideGoodsCastForDriver;

    @BindView(R.id.rg_remove_zero)
    RadioGroup rg_remove_zero;

    @BindView(R.id.cb_agent)
    CheckBox cb_agent;
    @BindView(R.id.rl_agent)
    RecyclerView rlAgent;
    @BindView(R.id.ll_agent_list)
    LinearLayout llAgentList;
    @BindView(R.id.tv_agent)
    TextView tvAgent;
    @BindView(R.id.ll_agent_rg)
    LinearLayout llAgentRg;

    @BindView(R.id.ll_agent_name_phone)
    LinearLayout llAgentNamePhone;

    @BindView(R.id.ll_agent_parent)
    LinearLayout llAgentParent;
    LinearLayout llShowAgentList;
    @BindView(R.id.ll_owner_price)
    LinearLayout llOilMoney;

    @BindView(R.id.ed_oil_money)
    EditText etOilMoney;
    @BindView(R.id.ll_siji_money)
    LinearLayout llYaMoney;
    @BindView(R.id.rg_dun)
    RadioGroup rg_dun;

    @BindView(R.id.llsever)
    LinearLayout llServer;
    @BindView(R.id.ll_createorder_money)
    LinearLayout llCreateOrderMoney;
    @BindView(R.id.et_createorder_money)
    EditText etCreateOrderMoney;

    @BindView(R.id.tv_bao_xian)
    TextView tvBaoXian;

    @BindView(R.id.ll_coal_price)
    LinearLayout llCoalPrice;
    @BindView(R.id.ll_loss_number)
    LinearLayout llLossNumber;
    @BindView(R.id.ll_remove_zero)
    LinearLayout llRemoveZero;
    @BindView(R.id.et_siji_money)
    EditText etYaMoney;
    @BindView(R.id.ll_dun)
    LinearLayout ll_dun;
    @BindView(R.id.bt_create_order)
    Button btCreateOrder;
    @BindView(R.id.et_order_remark)
    EditText tveOrderRemark;
    /**
     * Mirrors cb_auto_load_unload. When true, submitOrder sends electronicFence 1 and checks that
     * the picked send and receive addresses have coordinates.
     */
    private boolean isAutoLoadUnload = false;
    /**
     * Sent as seen, 1 or 0. It starts true and follows cb_driver_see.
     */
    private boolean isDriverSeen = true;
    /**
     * Sent as priceSeen. It follows cb_is_hide_goods_cast_for_driver, so a ticked box sends 1.
     */
    private boolean isPriceSeen = true;
    /**
     * Sent as needConfirm, 1 or 2. initEventAndData forces it to false when the account has order
     * confirmation off. Otherwise it changes only through the cb_order_sure listener and its
     * confirmation dialog.
     */
    private boolean isOrderSure = true;

    /**
     * When true, onViewClicked refuses to open the create dialog unless auto load/unload is on.
     * submitOrder then sends electronicFenceOrder 1 and checks address coordinates.
     */
    private boolean isbdCreate=false;


    /**
     * Sent as autoCreateOrders, 1 or 2. When true, submitOrder also requires each picked address
     * to have a radius above 0.
     */
    private boolean isAutoCreateOrder = false;


    /**
     * Set by the service-fee picker and cleared whenever the service-fee section is hidden.
     * submitOrder decides on that section by its visibility, not by this flag.
     */
    private boolean isPayBaoXian = false;
    /**
     * Follows cb_agent. submitOrder reads cb_agent.isChecked() directly instead of this flag.
     */
    private boolean isAgent = false;

    /**
     * Warning shown in the two-choice dialog when the user unticks order confirmation.
     */
    String tipSureFalse = "若关闭抢单确认功能，司机可以直接抢单成功，会有重复抢单的风险，确认选择“否”？";

    /**
     * Stays -1 until a button in rgPlatformCar is checked, then becomes 0 for yes or 1 for no.
     * submitOrder refuses to send while it is still -1.
     */
    int lybVehicleAllocation = -1;
    /**
     * Tonnage basis sent as invoicedTonnage: 1 for the load button and 2 for the unload button,
     * with 2 as the default. It is sent only while ll_dun is visible.
     */
    int invoicedTonnage = 2;
    /**
     * Rounding mode as a ZeroEnum value taken from rg_remove_zero, where -1 means nothing was
     * chosen. submitOrder rejects -1 only when isNeedRemoveZero() is true; otherwise -1 itself is
     * sent as isZero.
     */
    int removeType = -1;

    Bundle bundle;
    AddAddressAdapter addressAdapter;
    /**
     * Receiving addresses for the project order type. They are shown in rvAddress and joined into
     * targetAddressIds on submit.
     */
    List<LybAddress> addressList;
    private Intent intent;
    /**
     * Set from AddressListActivity results, with request code 1 for the sender and 2 for the
     * receiver. When these are null, submitOrder falls back to the ids stored in goods_order.
     */
    LybAddress sending_address;
    LybAddress recriving_address;
    /**
     * Pre-fill source when TAG is 1. It also supplies the startFrom and destination ids when no
     * new address was picked.
     */
    private LybGood goods_order;
    private String[] mItems;
    private int way;
    TaxBill taxBill;


    /**
     * Service-fee option picked in setBaoDialog. submitOrder requires it while llBaoXianPay is
     * visible.
     */
    ServerItem chooseServerItem;
    /**
     * Replaced by the presenter's getServerMoney callback. setBaoDialog shows nothing while this
     * list is empty.
     */
    List<ServerItem> serverItemList = new ArrayList<>();

    MyAdapter adapter;

    /**
     * Currently selected broker. MyAdapter row taps set it, and unticking cb_agent clears it.
     */
    private Agent chooseAgent;

    WeakReference<MyAdapter> adapterWeakReference;

    /**
     * Backing list of MyAdapter, appended to by onSuccessGetManagerList. The tvAgent click reports
     * that there are no brokers while this list is empty.
     */
    List<Agent> agentList = new ArrayList<>();

    /**
     * Lets setChengYun reset the loss-type radios only once after leaving a per-trip layout. The
     * per-trip branches of setGoodType set it false, and setChengYun sets it true after resetting.
     */
    boolean isLostTimeChengYun = true;

    @Override
    protected int getLayout() {
        return R.layout.activity_create_order;
    }

    @Override
    public View getReplaceView() {
        return null;
    }


    @Override
    public void retry() {

    }

    private void setAddressAdapter() {
        // This is the single list instance that the adapter renders. setTextView, onActivityResult
        // and lingDanHideView all change it and then notify addressAdapter.
        addressList = new ArrayList<>();
        addressAdapter = new AddAddressAdapter(addressList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        rvAddress.setLayoutManager(manager);
        rvAddress.setAdapter(addressAdapter);

        // A tap on a row's delete view removes that position, and the whole list is then redrawn.
        addressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_delete) {
                    addressAdapter.remove(position);
                    addressAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Price units from the presenter. getGoodsUnit matches unit labels against their names.
     */
    List<GoodsPriceUnit> unitList;
    /**
     * Unit value sent as goodsUnit on submit. Only getGoodsUnit sets it.
     */
    GoodsPriceUnit goodsUnit;

    /**
     * Unit name taken from the pre-filled order. When present, onSuccessGetGoodMsg resolves
     * goodsUnit from it instead of from 吨.
     */
    String unit;

    /**
     * Hour picker built by initTimeChoose. Its custom buttons call returnData and dismiss on this
     * same instance.
     */
    TimePickerView pickerView;

    /**
     * Goods category names from the presenter, offered by setGoodsCategoryDialog.
     */
    List<String> stringList;


    /**
     * 限制损耗输入的小数位数
     */
    private void setEtCoalRate() {
        // The address list is set up here, so it exists before setTextView may add project
        // addresses later in initEventAndData.
        setAddressAdapter();
        etCoalRate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // In count mode at most three decimals are kept. Example: 1.23456 has its dot at
                // index 1, so the cut-off is 1+3+1=5 and the text becomes 1.234. setText re-enters
                // this watcher, which then finds nothing to cut.
                if (rbLostTypeNumber.isChecked()) {
                    if (s.toString().contains(".")) {
                        int zuhouqi = s.toString().indexOf(".") + 3 + 1;
                        int newchang = s.toString().length();
                        if (newchang > zuhouqi) {
                            etCoalRate.setText(s.toString().substring(0, zuhouqi));
                            etCoalRate.setSelection(etCoalRate.getText().toString().trim().length());
                            ToastUtils.showToast("吨位最多输入三位小数");
                            return;
                        }
                    }
                }
                // In percent mode two decimals are kept: 12.345 gives a cut-off of 2+2+1=5 and
                // becomes 12.34. With neither radio checked, as after a per-trip category, no
                // decimal limit applies.
                if (rbLostTypePercent.isChecked()) {
                    if (s.toString().contains(".")) {
                        int zuhouqi = s.toString().indexOf(".") + 2 + 1;
                        int newchang = s.toString().length();
                        if (newchang > zuhouqi) {
                            etCoalRate.setText(s.toString().substring(0, zuhouqi));
                            etCoalRate.setSelection(etCoalRate.getText().toString().trim().length());
                            ToastUtils.showToast("百分比最多输入两位位小数");
                            return;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initEventAndData() {



        // Without an account instance the screen cannot decide which sections to show, so it
        // closes before any view setup.
        if (UserAccount.getInstance() == null) {
            ToastUtils.showToast("获取货主信息失败，请重新登录");
            finish();
            return;
        }

        // Accountant users are shown a message and the activity is finished.
        if (UserAccount.getInstance().getUserRole() == RoleEnum.CP_ACCOUNTANT.getCode()) {
            ToastUtils.showToast(R.string.user_role_accountant);
            finish();
        }
        setYellowTopBar();
        setToolBar(tvTitle, "我要发货", ivBack);

        // Cached JSON is parsed with an empty JSON array as the default, so a missing key gives an
        // empty option list.
        List<OrderEnum> orderEnums = JsonUitl.stringToList((String) SPUtils.get(this, "抹零方式", "[]"), OrderEnum.class);
        removeZero = new ArrayList<>();
        for (int i = 0; i < orderEnums.size(); i++) {
            removeZero.add(orderEnums.get(i).getDescription());
        }

        suggestPrice = new ArrayList<>();
        List<OrderEnum> orderEnums1 = JsonUitl.stringToList((String) SPUtils.get(this, "建议运费计算方式", "[]"), OrderEnum.class);

        for (int i = 0; i < orderEnums1.size(); i++) {
            suggestPrice.add(orderEnums1.get(i).getDescription());
        }


        // Each input gets a MaxLengthWatcher with a limit and a field label; the numbers are
        // passed through as they are.
        et_send_weight.addTextChangedListener(new MaxLengthWatcher(17, et_send_weight, "发货吨位"));

        etVehicleNum.addTextChangedListener(new MaxLengthWatcher(9, etVehicleNum, "车辆"));

        etLoadCast.addTextChangedListener(new MaxLengthWatcher(6, etLoadCast, "装货费"));
        etUnloadCast.addTextChangedListener(new MaxLengthWatcher(6, etUnloadCast, "卸货费"));

        mItems = getResources().getStringArray(R.array.pay_way);
        setEtCoalRate();
        // The extras decide whether the form is pre-filled. Without TAG 1 the form starts empty.
        bundle = getIntent().getExtras();

        if (bundle != null) {
            TAG = bundle.getInt("TAG");
            if (!MyTextUtil.isNullOrEmpty(TAG)) {
                if (TAG == 1) {
                    goods_order = (LybGood) bundle.getSerializable("goods");
                    setTextView();
                }
            }
        }

        // Account switches decide whether the oil money, deposit and per-order fee rows appear.
        // submitOrder later bases its checks on the same switches or on the visibility of these
        // rows.
        if (UserAccount.getInstance().isOilMoney()) {
            llOilMoney.setVisibility(View.VISIBLE);
        } else {
            llOilMoney.setVisibility(View.GONE);
        }
        if (UserAccount.getInstance().isShowYa()) {
            llYaMoney.setVisibility(View.VISIBLE);
        } else {
            llYaMoney.setVisibility(View.GONE);
        }

        if (UserAccount.getInstance().isCreateOrderMoney()) {
            llCreateOrderMoney.setVisibility(View.VISIBLE);
        } else {
            llCreateOrderMoney.setVisibility(View.GONE);
        }


        // Every edit of the deposit goes through setYaJin. That method may rewrite the text and so
        // re-enter this watcher.
        etYaMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString().trim();
                setYaJin(trim);

            }
        });


        rg_dun.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_load_dun:
                        invoicedTonnage = 1;
                        break;
                    case R.id.rb_unload_dun:
                        invoicedTonnage = 2;
                        break;
                }
            }
        });

        cb_driver_see.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isDriverSeen = isChecked;
            }
        });
        // Unticking first records false and then asks for confirmation. Confirming keeps it off.
        // Cancelling re-ticks the box, which re-enters this listener on the true branch.
        cb_order_sure.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isOrderSure = isChecked;
                if (!isChecked) {
                    cb_order_sure.setChecked(false);
                    DialogUtils.tipMsgDoubleChoose(CreateGoodsActivity.this, tipSureFalse, new DialogUtils.doSomething() {
                        @Override
                        public void todo() {
                            cb_order_sure.setChecked(false);
                            isOrderSure = false;
                        }
                    }, new DialogUtils.Cancle() {
                        @Override
                        public void Cancle() {
                            cb_order_sure.setChecked(true);
                            isOrderSure = true;
                        }
                    }, false);
                } else {
                    isOrderSure = true;
                }
            }
        });

        // Short-term goods show the expiry row. submitOrder treats that row's visibility as the
        // short-term flag: it sends isLongtimeGoods 2 with a termOfValidity when visible, and 1
        // otherwise.
        rg_goods_time.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_goods_time_long:
                        ll_time_out.setVisibility(View.GONE);
                        break;
                    case R.id.rb_goods_time_short:
                        ll_time_out.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        rgPlatformCar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_platform_car_ok:
                        lybVehicleAllocation = 0;
                        break;
                    case R.id.rb_platform_car_no:
                        lybVehicleAllocation = 1;
                        break;
                }

            }
        });
        // Each rounding change reruns setGoodType, which also clears the deposit field.
        rg_remove_zero.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_ge:
                        removeType = ZeroEnum.GE.getValue();
                        break;
                    case R.id.rb_xiao:
                        removeType = ZeroEnum.XIAO.getValue();
                        break;
                    case R.id.rb_bu_mo:
                        removeType = ZeroEnum.BU_MO.getValue();
                        break;
                }
                setGoodType();
            }
        });
        cb_is_hide_goods_cast_for_driver.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isPriceSeen = isChecked;
            }
        });
        // Unticking drops the broker selection completely. It clears chooseAgent and its label,
        // unflags every broker and redraws the list.
        cb_agent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isAgent = true;
                    llAgentList.setVisibility(View.VISIBLE);
                    llAgentNamePhone.setVisibility(View.VISIBLE);
                } else {
                    isAgent = false;
                    llAgentList.setVisibility(View.GONE);
                    llAgentNamePhone.setVisibility(View.GONE);
                    chooseAgent = null;
                    tvAgent.setText("");
                    for (Agent a : agentList) {
                        a.setIsChoose(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // In count mode the unit is the price label without 元/, so 元/吨 gives 吨 and the hint
        // 请输入吨数（选填）. Any switch clears the loss input, because the two modes allow different
        // numbers of decimals.
        rg_lost_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_lost_type_number:
                        String s = tvPriceType.getText().toString().trim().replace("元/", "");
                        tvCoalRateUnit.setText(s);
                        etCoalRate.setHint("请输入" + s + "数（选填）");
                        break;
                    case R.id.rb_lost_type_percent:
                        etCoalRate.setHint("请输入百分比");
                        tvCoalRateUnit.setText("%");
                        break;
                }
                etCoalRate.setText("");
            }
        });
        // The auto load/unload row and its listener exist only when the account allows them.
        // Otherwise isAutoLoadUnload stays false and electronicFence 2 is sent.
        if (UserAccount.getInstance().isAutoLoadUnload()) {
            llAutoLoadUnload.setVisibility(View.VISIBLE);
            ivAutoLoadUnload.setVisibility(View.VISIBLE);

            cb_auto_load_unload.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    isAutoLoadUnload = isChecked;
                }
            });
        } else {
            llAutoLoadUnload.setVisibility(View.GONE);
            ivAutoLoadUnload.setVisibility(View.GONE);

        }

        // Without the insurance switch, every service-fee view starts hidden.
        if (UserAccount.getInstance().isCanBaoXian()) {
            ivServerTips.setVisibility(View.VISIBLE);
            llBaoXianPay.setVisibility(View.VISIBLE);
        } else {
            ivServerTips.setVisibility(View.GONE);
            tvServerTips.setVisibility(View.GONE);
            llBaoXianPay.setVisibility(View.GONE);
            tvServerTips1.setVisibility(View.GONE);
        }


        // When the account cannot use order confirmation, its row is hidden and needConfirm is
        // sent as 2.
        if (UserAccount.getInstance().isOrderSure()) {
            llOrderSure.setVisibility(View.VISIBLE);
            ivOrderSure.setVisibility(View.VISIBLE);

        } else {
            llOrderSure.setVisibility(View.GONE);
            ivOrderSure.setVisibility(View.GONE);
            isOrderSure = false;
        }

        // The service section shows only when the user's switch map has chooseInsurance equal to
        // 1. Only then are the fee options requested; they arrive through getServerMoney.
        if (UserAccount.getInstance().getUser().getSwitchMap().getChooseInsurance()!=1){
            llServer.setVisibility(View.GONE);
        }else {
            llServer.setVisibility(View.VISIBLE);
            presenter.getServerMoney();
        }

        // initAgent requests the broker list. The loading indicator started next is stopped in
        // onSuccessGetGoodMsg once categories and units have arrived.
        initAgent();
        startLoadingStatus("加载中");
        presenter.getGoodsMsg();

    }

    /**
     * 设置押金
     */
    private void setYaJin(String trim) {
        // Empty input returns early. This also covers the re-entry caused by clearing the field
        // further down.
        if (TextUtils.isEmpty(trim)) {
            return;
        }
        // At most two decimals are kept: 3.456 has its dot at index 1, so the cut-off is 1+2+1=4
        // and the field becomes 3.45. This branch does not return, so the cap checks below still
        // run on the original string.
        if (trim.trim().contains(".")) {
            int beforePotition = trim.trim().indexOf(".");
            int dian = 2;
            int zuhouqi = beforePotition + dian + 1;
            int newchang = trim.length();
            if (newchang > zuhouqi) {
                etYaMoney.setText(trim.substring(0, zuhouqi));
                etYaMoney.setSelection(etYaMoney.getText().toString().trim().length());
                ToastUtils.showToast("最多输入2位小数");

            }
        }

        // A deposit needs both a category and a freight first. If either is empty, its hint is
        // shown and the deposit field is cleared.
        if (TextUtils.isEmpty(tvGoodsCategory.getText().toString().trim())) {
            String hint = tvGoodsCategory.getHint().toString().trim();
            ToastUtils.showToast(hint + "再输押金");
            etYaMoney.setText("");
            return;
        }
        if (TextUtils.isEmpty(tvGoodsCast.getText().toString().trim())) {
            String hint = tvGoodsCast.getHint().toString().trim();
            ToastUtils.showToast(hint + "再输押金");
            etYaMoney.setText("");
            return;
        }


        String category = tvGoodsCategory.getText().toString().trim();
        String yunFei = tvGoodsCast.getText().toString().trim();
        if (TextUtils.isEmpty(yunFei) || TextUtils.isEmpty(trim)) {
            return;
        }
        double yunFeiD = Double.parseDouble(yunFei);


        double yaMoney = Double.parseDouble(trim);

        // For part-load and container goods the deposit is capped at the freight; for other
        // categories it is capped at ten times the freight. Example: freight 200 with deposit 2500
        // exceeds 2000, so the field is set to 2000.0, the text form of the double.
        if (category.equals("零担") || category.equals("集装箱")) {
            //零担
            if (yaMoney > yunFeiD) {
                ToastUtils.showToast("押金金额最大不超过运价");
                etYaMoney.setText("" + yunFei);
                etYaMoney.setSelection(etYaMoney.getText().toString().trim().length());
            }

        } else {
            //整车
            if (yaMoney > yunFeiD * 10) {
                ToastUtils.showToast("押金金额不能超过运价的10倍");
                etYaMoney.setText("" + yunFeiD * 10);
                etYaMoney.setSelection(etYaMoney.getText().toString().trim().length());
            }

        }
    }

    private void setBaoDialog() {
        if (serverItemList.size() == 0) {
            return;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < serverItemList.size(); i++) {
            // Each option is labelled with its premium per use and its coverage in units of 万元.
            list.add("费用:" + serverItemList.get(i).getPremium() + "元/次，保障额度：" + serverItemList.get(i).getAmount() + "万元");
        }

        PickerViewSelect.OptionsTypeIndext(this,"", false, list, new PickerViewSelect.PickerViewIndext() {
            @Override
            public void ReturuIndext(int index) {
                tvBaoXian.setText(list.get(index));
                chooseServerItem = serverItemList.get(index);
                // A premium of "0" hides both tip texts. Any other premium shows that item's tip
                // copy.
                if (chooseServerItem.getPremium().equals("0")) {
                    isPayBaoXian = false;
                    tvServerTips.setVisibility(View.GONE);
                    tvServerTips1.setVisibility(View.GONE);
                } else {
                    isPayBaoXian = true;

                    tvServerTips.setVisibility(View.VISIBLE);
                    tvServerTips.setText(chooseServerItem.getTipCopy());
                }
                isPayBaoXian = true;
            }
        });
    }

    private void initAgent() {
        // The broker request goes out before the adapter is created. onSuccessGetManagerList later
        // appends to agentList and notifies the adapter set here.
        presenter.getManagerList();
        LinearLayoutManager manager = new LinearLayoutManager(CreateGoodsActivity.this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        rlAgent.setLayoutManager(manager);
        adapterWeakReference = new WeakReference<>(new MyAdapter(agentList));
        adapter = adapterWeakReference.get();
        rlAgent.setAdapter(adapter);
        // Tapping the broker label opens the list, or reports that there are no brokers when the
        // list is empty.
        tvAgent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agentList.size() == 0) {
                    ToastUtils.showToast("没有经纪人，请联系客服");
                } else {
                    llAgentList.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    private void setTextView() {
        if (goods_order != null) {
            // The unit name comes from the order's goods unit code and forms labels such as 元/吨
            // for the price, coal price and loss unit.
            unit = GoodsUnitEnum.getUnitName(goods_order.getGoodsUnit());
            String un = "元/" + unit;
            tvPriceType.setText(un);
            tvCoalPriceUnit.setText(un);
            tvCoalRateUnit.setText("    " + unit);
            etVehicleNum.setText(goods_order.getNumbers() + "");
            if (!MyTextUtil.isNullOrEmpty(goods_order.getPrice())) {
                tvGoodsCast.setText(goods_order.getPrice() + "");
            }
            MyTextUtil.isNullOrEmpty(goods_order.getRemark());
            if (MyTextUtil.isNullOrEmpty(goods_order.getSendAddress())) {
                tvStartAddress.setHint("请选择发货地址");
            } else {
                tvStartAddress.setText(goods_order.getSendAddress());
            }
            if (MyTextUtil.isNullOrEmpty(goods_order.getReceiveAddress())) {
                tvEndAddress.setHint("请选择收货地址");
            } else {
                tvEndAddress.setText(goods_order.getReceiveAddress());
            }


            if (!MyTextUtil.isNullOrEmpty(goods_order.getType())) {
                tvGoodsCategory.setText(goods_order.getType());
            }
            //装货费
            if (!MyTextUtil.isNullOrEmpty(goods_order.getLoadingFee())) {
                // A zero fee is shown as an empty field rather than 0.0.
                if (goods_order.getLoadingFee() == 0.0f) {
                    etLoadCast.setText("");
                } else {
                    etLoadCast.setText(goods_order.getLoadingFee() + "");
                }

            }
            //卸货费
            if (!MyTextUtil.isNullOrEmpty(goods_order.getUnloadingFee())) {
                if (goods_order.getUnloadingFee() == 0.0f) {
                    etUnloadCast.setText("");
                } else {
                    etUnloadCast.setText(goods_order.getUnloadingFee() + "");
                }

            }
            if (goods_order.getType().equals(getString(R.string.ling_dan))) {
                lingDanHideView();
            }

            if (!MyTextUtil.isNullOrEmpty(goods_order.getCoalPrice())) {
                if (goods_order.getCoalPrice() == 0.0f) {
                    etCoalPrice.setText("");
                } else {
                    etCoalPrice.setText(goods_order.getCoalPrice() + "");
                }

            }
            // A stored loss number selects count mode. A stored loss scale is a fraction and is
            // shown as a percent, so 0.5 becomes 50.0.
            if (goods_order.getLossNumber() != null) {
                etCoalRate.setText(goods_order.getLossNumber());
                rbLostTypeNumber.setChecked(true);
                tvCoalRateUnit.setText(unit);
            }

            if (goods_order.getLossScale() != null) {
                double v = Double.parseDouble(goods_order.getLossScale());
                double rate = v * 100;
                etCoalRate.setText(rate + "");
                rbLostTypePercent.setChecked(true);
                tvCoalRateUnit.setText("%");
            }

            tvSuggestType.setText(SuggestEnum.getName(goods_order.getTonnageMethod()));

            // Project orders restore their receiving address list into rvAddress.
            if (getString(R.string.xiang_mu_dan).equals(goods_order.getType())) {
                addressList.addAll(goods_order.getTargetAddressList());
                addressAdapter.notifyDataSetChanged();
                rvAddress.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 零担的时候需要隐藏的界面
     */
    private void lingDanHideView() {
        // Hides every per-tonne input and clears its value so nothing stale is submitted, then
        // switches the price label to per trip.
        ll_send_weight.setVisibility(View.GONE);
        llLossNumber.setVisibility(View.GONE);
        llCoalPrice.setVisibility(View.GONE);
        etCoalPrice.setText("");
        llLoad.setVisibility(View.GONE);
        etLoadCast.setText("");
        llUnload.setVisibility(View.GONE);
        etUnloadCast.setText("");
        vCoalPrice.setVisibility(View.GONE);
        llRemoveZero.setVisibility(View.GONE);
        llSuggestType.setVisibility(View.GONE);
        tvPriceType.setText("元/趟");

        tvServerTips.setVisibility(View.GONE);
        tvServerTips1.setVisibility(View.GONE);

        ivServerTips.setVisibility(View.GONE);
        llBaoXianPay.setVisibility(View.GONE);
        llWhoBaoXianPay.setVisibility(View.GONE);
        // Hiding the service-fee section also means submitOrder will not ask for a service item.
        isPayBaoXian = false;
        ll_dun.setVisibility(View.GONE);

        // The multi-address list is kept only for the project type, which can also be priced per
        // trip.
        if (!tvGoodsCategory.getText().toString().trim().equals(getString(R.string.xiang_mu_dan))) {
            llAddAddress.setVisibility(View.GONE);
            rvAddress.setVisibility(View.GONE);
            addressList.clear();
            addressAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.tv_goods_category, R.id.iv_goods_category, R.id.rl_start_address,
            R.id.rl_end_address, R.id.tv_bao_xian, R.id.tv_suggest_type, R.id.ll_add_address, R.id.tv_goods_cast, R.id.tv_time_out, R.id.bt_create_order})
    public void onViewClicked(View view) {
        // The create button asks for confirmation and then submits. The receiver row and the
        // add-address row both open the receiving list with request code 2; the sender row uses
        // code 1.
        switch (view.getId()) {
            case R.id.bt_create_order:
                // Orders flagged isbdCreate cannot be created unless auto load/unload is on.
                if(isbdCreate&&!isAutoLoadUnload){
                    ToastUtils.showToast("请选择自动装卸货“是”");
                    return;
                }

                DialogUtils.tipMsgDoubleChoose(CreateGoodsActivity.this, "是否创建货单？", new DialogUtils.doSomething() {
                    @Override
                    public void todo() {
                        // Number parsing in submitOrder throws NumberFormatException on malformed
                        // text. It is caught here and reported as invalid input.
                        try {
                            startLoadingStatus("创建货单中...", false);
                            submitOrder();
                        } catch (NumberFormatException e) {
                            stopLoadingStatus();
                            ToastUtils.showToast("请输入合法参数...");
                        }
                    }
                });
                break;
            case R.id.ll_add_address:
            case R.id.rl_end_address:
                intent = new Intent();
                intent.setClass(this, AddressListActivity.class);
                intent.putExtra("state", AddressFragment.RECEIVE);
                // AddressFragment.show is a static flag, set here only before opening the
                // receiving list.
                AddressFragment.show = true;
                startActivityForResult(intent, 2);
                break;
            case R.id.rl_start_address:
                intent = new Intent();
                intent.putExtra("state", AddressFragment.SEND);
                intent.setClass(this, AddressListActivity.class);
                startActivityForResult(intent, 1);

                break;
            case R.id.tv_suggest_type:
                setSuggestDialog();
                break;
            case R.id.tv_goods_category:
            case R.id.iv_goods_category:
                setGoodsCategoryDialog();
                break;
            case R.id.tv_time_out:
                initTimeChoose();
                break;
            case R.id.tv_goods_cast:
                tipMsg(CreateGoodsActivity.this);
                break;
            case R.id.tv_bao_xian:
                setBaoDialog();
                break;

        }
    }

    private void setGoodsCategoryDialog() {
        // The chosen category, or 异常 when the picker returns nothing, drives setGoodType. The
        // deposit is cleared because its cap depends on the category.
        PickerViewSelect.OptionsGoodsType(this,"", false, stringList, new PickerViewSelect.PickerViewTypeListener() {
            @Override
            public void ReturuString(String in) {
                tvGoodsCategory.setText(MyTextUtil.isNullOrEmpty(in) ? "异常" : in);
                //此时该选择货物类型
                setGoodType();
                etYaMoney.setText("");
            }
        });
    }

    private void setSuggestDialog() {

        // Changing the suggested method reruns setGoodType, which also clears the deposit.
        PickerViewSelect.OptionsGoodsType(this, "", false, suggestPrice, new PickerViewSelect.PickerViewTypeListener() {
            @Override
            public void ReturuString(String in) {
                tvSuggestType.setText(in);
                setGoodType();
            }
        });
    }


    private void setGoodType() {
        // The category text selects one layout. 零担, scan sign-in and container are priced per trip
        // and hide the per-tonne rows. The custom entry opens showOwnType. The project type
        // depends on its price label, and any other text gets the whole-vehicle layout.
        etYaMoney.setText("");
        if (tvGoodsCategory.getText().toString().trim().equals(getString(R.string.ling_dan))) {
            lingDanHideView();
            // For per-trip pricing, the unit whose name occurs in 趟 becomes goodsUnit. Clearing
            // both loss radios removes the decimal limits in the loss watcher.
            getGoodsUnit("趟");
            rbLostTypeNumber.setChecked(false);
            rbLostTypePercent.setChecked(false);
            if (UserAccount.getInstance().isShowYa()) {
                llYaMoney.setVisibility(View.VISIBLE);
            }
            isLostTimeChengYun = false;
        } else if (tvGoodsCategory.getText().toString().trim().equals(getString(R.string.sao_mao_qiang_dao))) {
            lingDanHideView();
            getGoodsUnit("趟");
            rbLostTypeNumber.setChecked(false);
            rbLostTypePercent.setChecked(false);
            llYaMoney.setVisibility(View.GONE);
            isLostTimeChengYun = false;
        } else if (tvGoodsCategory.getText().toString().trim().equals(getString(R.string.zi_ding_yi))) {
            // The placeholder text is cleared, so the category stays empty if the custom dialog is
            // cancelled. submitOrder then rejects the empty category.
            tvGoodsCategory.setText("");

            showOwnType();
            rbLostTypeNumber.setChecked(false);
            rbLostTypePercent.setChecked(false);
            if (UserAccount.getInstance().isShowYa()) {
                llYaMoney.setVisibility(View.VISIBLE);
            }
            isLostTimeChengYun = false;
        } else if (tvGoodsCategory.getText().toString().trim().equals(getString(R.string.ji_zhuang_xiang))) {
            lingDanHideView();
            getGoodsUnit("趟");
            rbLostTypeNumber.setChecked(false);
            rbLostTypePercent.setChecked(false);
            if (UserAccount.getInstance().isShowYa()) {
                llYaMoney.setVisibility(View.VISIBLE);
            }
            isLostTimeChengYun = false;
        } else if (tvGoodsCategory.getText().toString().trim().equals(getString(R.string.xiang_mu_dan))) {
            etYaMoney.setText("");
            llYaMoney.setVisibility(View.GONE);
            // A project priced per trip uses the per-trip layout. Otherwise it uses the
            // whole-vehicle layout without service fees and shows the multi-address list.
            if (tvPriceType.getText().toString().trim().contains("趟")) {
                lingDanHideView();
                getGoodsUnit("趟");
                rbLostTypeNumber.setChecked(false);
                rbLostTypePercent.setChecked(false);
            } else {
                setChengYun();
                ivServerTips.setVisibility(View.GONE);
                tvServerTips.setVisibility(View.GONE);
                tvServerTips1.setVisibility(View.GONE);
                llBaoXianPay.setVisibility(View.GONE);
                isPayBaoXian = false;
                llWhoBaoXianPay.setVisibility(View.GONE);
                llAddAddress.setVisibility(View.VISIBLE);
                rvAddress.setVisibility(View.VISIBLE);
            }
        } else {
            // Whole-vehicle layout: one receiving address, with the service-fee and payer rows
            // shown.
            setChengYun();
            llAddAddress.setVisibility(View.GONE);
            rvAddress.setVisibility(View.GONE);
            llBaoXianPay.setVisibility(View.VISIBLE);
            llWhoBaoXianPay.setVisibility(View.VISIBLE);

            if (UserAccount.getInstance().isShowYa()) {
                llYaMoney.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 整车
     */
    private void setChengYun() {
        // Restores all the per-tonne rows and copies the coal price unit label back into the price
        // label.
        ll_send_weight.setVisibility(View.VISIBLE);
        llBaoXianPay.setVisibility(View.VISIBLE);
        llWhoBaoXianPay.setVisibility(View.VISIBLE);
        ivServerTips.setVisibility(View.VISIBLE);
        llRemoveZero.setVisibility(View.VISIBLE);

        llSuggestType.setVisibility(View.VISIBLE);
        llLossNumber.setVisibility(View.VISIBLE);
        llCoalPrice.setVisibility(View.VISIBLE);
        llLoad.setVisibility(View.VISIBLE);
        llUnload.setVisibility(View.VISIBLE);
        vCoalPrice.setVisibility(View.VISIBLE);
        tvPriceType.setText(tvCoalPriceUnit.getText().toString().trim());
        ll_dun.setVisibility(View.VISIBLE);

        // The loss radios are reset only when coming from a per-trip layout. Repeated calls leave
        // the user's choice alone.
        if (isLostTimeChengYun) {
            return;
        }
        rbLostTypePercent.setChecked(true);
        rbLostTypeNumber.setChecked(true);
        isLostTimeChengYun = true;
    }

    /**
     * 当选择自定义货物类型时候，让用户输入自定义的类型
     */
    private void showOwnType() {
        // Non-cancellable dialog; its two buttons are the only way to close it.
        new SYDialog.Builder(this)
                .setDialogView(R.layout.dialog_own_type)
                .setScreenWidthP(0.85f)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog iDialog, View view, int i) {
                        EditText goodType = view.findViewById(R.id.et_goods_type);
                        Button buttonDiss = view.findViewById(R.id.btn_diss);
                        Button buttonSure = view.findViewById(R.id.btn_ok_my);

                        buttonDiss.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel hides the keyboard and closes without setting a category,
                                // so the category field stays empty.
                                llLoad.setFocusable(true);
                                llLoad.setFocusableInTouchMode(true);
                                KeyboardUtils.hideSoftInput(v);
                                iDialog.dismiss();
                            }
                        });

                        buttonSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reserved names are refused. The project type, scan sign-in, 零担
                                // and 集装箱 each have their own layout and cannot be used as custom
                                // types.
                                if (MyTextUtil.isNullOrEmpty(goodType.getText().toString().trim())) {
                                    ToastUtils.showToast(goodType.getHint().toString().trim());
                                    return;
                                }
                                if (goodType.getText().toString().trim().equals(getString(R.string.xiang_mu_dan))) {
                                    ToastUtils.showToast("不能自定义“项目单”类型，请重新输入");
                                    goodType.setText("");
                                    return;
                                }
                                if (goodType.getText().toString().trim().equals(getString(R.string.sao_mao_qiang_dao))) {
                                    ToastUtils.showToast("不能自定义“扫码签到”类型，请重新输入");
                                    goodType.setText("");
                                    return;
                                }
                                if (goodType.getText().toString().trim().equals("零担")) {
                                    ToastUtils.showToast("不能自定义“零担”类型，请重新输入");
                                    goodType.setText("");
                                    return;
                                }
                                if (goodType.getText().toString().trim().equals("集装箱")) {
                                    ToastUtils.showToast("不能自定义“集装箱”类型，请重新输入");
                                    goodType.setText("");
                                    return;
                                }
                                // The accepted name becomes the category, and setGoodType runs
                                // again to lay out the form for it.
                                tvGoodsCategory.setText(goodType.getText().toString().trim());
                                KeyboardUtils.hideSoftInput(v);
                                setGoodType();
                                iDialog.dismiss();
                            }
                        });

                        goodType.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                String trim = s.toString();
                                // The trimmed text is capped at ten characters. The rewrite
                                // re-enters this watcher with text that passes.
                                if (trim.trim().length() > 10) {
                                    goodType.setText(trim.trim().substring(0, 10));
                                    goodType.setSelection(goodType.getText().toString().trim().length());
                                    ToastUtils.showToast("最多输入十位货物类型");

                                }
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * 创建货单
     */
    private void submitOrder() {
        // The button stays disabled while the order is being sent. Each check below that fails
        // re-enables it and stops the loading view before returning, and the presenter's error
        // callbacks also re-enable it.
        btCreateOrder.setEnabled(false);
        Map<String, String> map = new HashMap<>();
        //以下是必填项
        //发货地id

        if (sending_address != null) {
            // For isbdCreate orders, auto load/unload or the scan sign-in category, the send
            // address must have coordinates, and also a positive radius when auto create is on.
            // Its id is sent as startFrom in every accepted case.
            if (isbdCreate||isAutoLoadUnload||getString(R.string.sao_mao_qiang_dao).equals(tvGoodsCategory.getText().toString().trim())){
                if (!sending_address.isHasJingWei()){
                    ToastUtils.showToast("请选择有经纬度发货地址");
                    stopLoadingStatus();
                    btCreateOrder.setEnabled(true);
                    return;
                }
                if (isAutoCreateOrder&&sending_address.getRadius()<=0){
                    ToastUtils.showToast("请选择发货半径大于0的发货地址");
                    stopLoadingStatus();
                    btCreateOrder.setEnabled(true);
                    return;
                }
                map.put("startFrom", sending_address.getId() + "");
            }else {
                map.put("startFrom", sending_address.getId() + "");
            }
        } else if (goods_order != null) {
            map.put("startFrom", goods_order.getStartFrom() + "");
        } else {
            ToastUtils.showToast("请检查发货地址是否正确");
            stopLoadingStatus();
            btCreateOrder.setEnabled(true);
            return;
        }

        // The project type sends every receiving id joined by commas. Ids 11, 12 and 13 build
        // 11,12,13, and the substring drops the final comma. The first id, 11, is also sent as
        // destination.
        if (getString(R.string.xiang_mu_dan).equals(tvGoodsCategory.getText().toString().trim())) {
            if (addressList.size() == 0) {
                ToastUtils.showToast("请选择正确的收货地址");
                stopLoadingStatus();
                btCreateOrder.setEnabled(true);
                return;
            } else {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < addressList.size(); i++) {
                    builder.append(addressList.get(i).getId() + ",");
                }
                String ids = builder.toString().substring(0, builder.toString().length() - 1);
                map.put("destination", addressList.get(0).getId() + "");
                map.put("targetAddressIds", ids);
            }
        } else {
            // Other types need a non-empty receiving label. The id comes from the new pick, or
            // else from goods_order.
            if (MyTextUtil.isNullOrEmpty(tvEndAddress.getText().toString().trim())) {
                ToastUtils.showToast("请选择正确的收货地址");
                stopLoadingStatus();
                btCreateOrder.setEnabled(true);
                return;
            } else if (recriving_address != null) {
                if (isbdCreate||isAutoLoadUnload||getString(R.string.sao_mao_qiang_dao).equals(tvGoodsCategory.getText().toString().trim())){
                    if (!recriving_address.isHasJingWei()){
                        ToastUtils.showToast("请选择有经纬度收货地址");
                        stopLoadingStatus();
                        btCreateOrder.setEnabled(true);
                        return;
                    }
                    if (isAutoCreateOrder&&recriving_address.getRadius()<=0){
                        ToastUtils.showToast("请选择发货半径大于0的收货地址");
                        stopLoadingStatus();
                        btCreateOrder.setEnabled(true);
                        return;
                    }
                    map.put("destination", recriving_address.getId() + "");

                }else {
                    map.put("destination", recriving_address.getId() + "");

                }
            } else if (goods_order != null) {
                map.put("destination", goods_order.getDestination() + "");
            } else {
                ToastUtils.showToast("请检查收货地址是否填写");
                stopLoadingStatus();
            }

        }

        if (MyTextUtil.isNullOrEmpty(tvGoodsCategory.getText().toString().trim())) {
            ToastUtils.showToast("请检查货物类型是否填写");
            stopLoadingStatus();
            btCreateOrder.setEnabled(true);
            return;
        } else {

            map.put("type", tvGoodsCategory.getText().toString().trim());
        }

        if (MyTextUtil.isNullOrEmpty(etVehicleNum.getText().toString().trim())) {
            ToastUtils.showToast(etVehicleNum.getHint().toString().trim());
            stopLoadingStatus();
            btCreateOrder.setEnabled(true);
            return;
        } else {
            map.put("numbers", etVehicleNum.getText().toString().trim());
        }
        // The vehicle count is parsed as a float and truncated: 2.7 gives 2, and 0.5 gives 0,
        // which is rejected. The truncated value is sent as remainderNumbers, while numbers keeps
        // the typed text.
        int nums = (int) Float.valueOf(etVehicleNum.getText().toString()).floatValue();

        if (nums <= 0) {
            ToastUtils.showToast("需求车辆数需大于0");
            stopLoadingStatus();
            btCreateOrder.setEnabled(true);
            return;
        }
        map.put("remainderNumbers", "" + nums);

        // Weight is required only while its row is visible, but deliveryTonnage goes into the map
        // either way, empty for per-trip types.
        if (ll_send_weight.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(et_send_weight.getText().toString().trim())) {
                ToastUtils.showToast(et_send_weight.getHint().toString().trim());
                stopLoadingStatus();
                btCreateOrder.setEnabled(true);
                return;
            }
        }

        map.put("deliveryTonnage", et_send_weight.getText().toString().trim());


        // A visible expiry row marks short-term goods. chooseLogn, set by the picker, is checked
        // again here because the picker only warns about a past time.
        if (ll_time_out.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(tv_time_out.getText().toString().trim())) {
                ToastUtils.showToast(tv_time_out.getHint().toString().trim());
                stopLoadingStatus();
                btCreateOrder.setEnabled(true);
                return;
            }
            if (chooseLogn <= System.currentTimeMillis()) {
                ToastUtils.showToast("请选择未来时间");
                stopLoadingStatus();
                btCreateOrder.setEnabled(true);
                return;
            }
            // The hour-precision picker text gets :59:59 appended, the same string initTimeChoose
            // converted into chooseLogn.
            map.put("termOfValidity", tv_time_out.getText().toString().trim() + ":59:59");
            map.put("isLongtimeGoods", "2");//是短期
        } else {

            map.put("isLongtimeGoods", "1");//是长期
        }


        if (TextUtils.isEmpty(et_distance.getText().toString().trim())) {
            ToastUtils.showToast(et_distance.getHint().toString().trim());
            stopLoadingStatus();
            btCreateOrder.setEnabled(true);
            return;
        } else {
            map.put("locationScope", et_distance.getText().toString().trim());
        }

        //运费
        if (MyTextUtil.isNullOrEmpty(tvGoodsCast.getText().toString().trim())) {
            ToastUtils.showToast("请检查运费是否填写");
            stopLoadingStatus();
            btCreateOrder.setEnabled(true);
            return;
        } else {
            // Freight must parse as a float greater than 0. Text that does not parse throws, and
            // onViewClicked catches it.
            if (Float.valueOf(tvGoodsCast.getText().toString()) > 0) {
                map.put("price", tvGoodsCast.getText().toString() + "");
            } else {
                ToastUtils.showToast("请检查运费是否填写");
                stopLoadingStatus();
                btCreateOrder.setEnabled(true);
                return;
            }
        }
        if (!MyTextUtil.isNullOrEmpty(etCoalPrice.getText().toString().trim())) {
            map.put("coalPrice", etCoalPrice.getText().toString().trim() + "");
        }

        if (!MyTextUtil.isNullOrEmpty(etOilMoney.getText().toString().trim())) {
            map.put("oilMoney", etOilMoney.getText().toString().trim());
        }

        // payment, goodsType and unit are fixed values sent with every order.
        map.put("payment", "5");
        if (!MyTextUtil.isNullOrEmpty(etLoadCast.getText().toString().trim())) {
            map.put("loadingFee", etLoadCast.getText().toString().trim() + "");
        }
        if (!MyTextUtil.isNullOrEmpty(etUnloadCast.getText().toString().trim())) {
            map.put("unloadingFee", etUnloadCast.getText().toString().trim() + "");
        }
        String trim = etCoalRate.getText().toString().trim();
        if (!MyTextUtil.isNullOrEmpty(trim)) {
            //吨数
            if (rbLostTypeNumber.isChecked()) {
                map.put("lossNumber", etCoalRate.getText().toString().trim());
            }
            //比例
            if (rbLostTypePercent.isChecked()) {
                // A percent is sent as a fraction with four decimals: 5 becomes 0.0500 and 12.34
                // becomes 0.1234. Values of 100 or more are rejected.
                DecimalFormat df = new DecimalFormat("##0.0000");
                double v = Double.parseDouble(etCoalRate.getText().toString().trim());
                if (v >= 100) {
                    ToastUtils.showToast("请重新输入百分比");
                    stopLoadingStatus();
                    btCreateOrder.setEnabled(true);
                    return;
                }
                map.put("lossScale", df.format(v / 100));
            }
        }

        if (isNeedRemoveZero()) {
            if (removeType == -1) {
                ToastUtils.showToast("请选择抹零方式");
                stopLoadingStatus();
                btCreateOrder.setEnabled(true);
                return;
            }
        }

        // The deposit is sent only while its row is visible. It is required only when the account
        // shows deposits, so in other cases an empty string can be sent.
        if (llYaMoney.getVisibility() == View.VISIBLE) {
            if (UserAccount.getInstance().isShowYa()) {
                if (TextUtils.isEmpty(etYaMoney.getText().toString().trim())) {
                    ToastUtils.showToast("请输入押金");
                    stopLoadingStatus();
                    btCreateOrder.setEnabled(true);
                    return;
                }
            }

            map.put("securityDeposit", etYaMoney.getText().toString().trim());
        }

        if (isAutoLoadUnload) {
            map.put("electronicFence", "1");
        } else {
            map.put("electronicFence", "2");
        }
        if (UserAccount.getInstance().isCreateOrderMoney()) {
            if (MyTextUtil.isNullOrEmpty(etCreateOrderMoney.getText().toString().trim())) {
                ToastUtils.showToast(etCreateOrderMoney.getHint().toString().trim());
                stopLoadingStatus();
                btCreateOrder.setEnabled(true);
                return;
            }
            map.put("sheetFee", etCreateOrderMoney.getText().toString().trim());
        }
        map.put("electronicFenceOrder", (isbdCreate ? 1 : 2) + "");//保电单
        map.put("goodsType", "4");
        map.put("autoCreateOrders", (isAutoCreateOrder ? 1 : 2) + "");//智能发货
        // The two visibility flags, seen and priceSeen, use 1 and 0. needConfirm, autoCreateOrders
        // and the fence flags use 1 and 2.
        map.put("seen", (isDriverSeen ? 1 : 0) + "");
        map.put("unit", "车");
        map.put("priceSeen", isPriceSeen ? "1" : "0");
        // goodsUnit must already be set by getGoodsUnit, through onSuccessGetGoodMsg, the freight
        // dialog or setGoodType.
        map.put("goodsUnit", "" + goodsUnit.getValue());
        map.put("needConfirm", (isOrderSure ? 1 : 2) + "");
        if (lybVehicleAllocation == -1) {
            ToastUtils.showToast("请选择是否平台找车");
            stopLoadingStatus();
            btCreateOrder.setEnabled(true);
            return;
        }

        map.put("lybVehicleAllocation", lybVehicleAllocation + "");
        // With the broker box ticked, a broker must be chosen. managerId is sent only while that
        // broker's flag is set.
        if (cb_agent.isChecked()) {
            if (chooseAgent == null) {
                ToastUtils.showToast("请选择一个经纪人");
                stopLoadingStatus();
                btCreateOrder.setEnabled(true);
                return;
            }
            if (chooseAgent.isIsChoose()) {
                map.put("managerId", chooseAgent.getId() + "");
            }
        }
        // isZero is sent even when rounding does not apply, in which case its value is -1.
        map.put("isZero", removeType + "");

        map.put("tonnageMethod", SuggestEnum.getValue(tvSuggestType.getText().toString().trim()) + "");
        if (ll_dun.getVisibility() == View.VISIBLE) {
            map.put("invoicedTonnage", invoicedTonnage + "");
        }

        // Accounts marked especial send serviceRate 0.
        if (UserAccount.getInstance().isEspecial()) {
            map.put("serviceRate", "0");
        }
        map.put("userId", UserAccount.getInstance().getUserId());

        // The service fee is required while its section shows. insurancePayer is 2 for the driver
        // button and 1 for the owner button, and is left out when neither is checked.
        if (llBaoXianPay.getVisibility() == View.VISIBLE) {
            if (chooseServerItem == null) {
                ToastUtils.showToast("请选择货源服务费");
                stopLoadingStatus();
                btCreateOrder.setEnabled(true);
                return;
            }
            map.put("insuranceMoney", chooseServerItem.getPremium() + "");
            map.put("insturanceId", chooseServerItem.getId() + "");
            if (rbPayBaoXianDriver.isChecked()) {
                map.put("insurancePayer", "2");
            }
            if (rbPayBaoXianOwn.isChecked()) {
                map.put("insurancePayer", "1");
            }
        }

        if (!MyTextUtil.isNullOrEmpty(tveOrderRemark.getText().toString().trim())) {
            // A remark over 30 characters is refused rather than shortened.
            if (tveOrderRemark.getText().length() > 30) {
                ToastUtils.showToast("备注内容(最多输入30个字)，请重新输入");
                stopLoadingStatus();
                btCreateOrder.setEnabled(true);
                return;
            } else {
                map.put("remark", tveOrderRemark.getText().toString());
            }
        }

        // The result comes back through onSuccessCreate, or through showErr or showError, which
        // re-enable the button.
        presenter.editGoods(map);
    }

    @Override
    public void showErr() {
        super.showErr();
        btCreateOrder.setEnabled(true);
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        btCreateOrder.setEnabled(true);
    }

    /**
     * Follows the per-trip layouts of setGoodType: no rounding for 零担, container, scan sign-in or
     * a project priced per trip.
     */
    private boolean isNeedRemoveZero() {

        if (tvGoodsCategory.getText().toString().trim().equals(getString(R.string.ling_dan))) {
            return false;
        }
        if (tvGoodsCategory.getText().toString().trim().equals(getString(R.string.xiang_mu_dan)) && tvPriceType.getText().toString().trim().contains("趟")) {
            return false;
        }
        if (tvGoodsCategory.getText().toString().trim().equals(getString(R.string.ji_zhuang_xiang))) {
            return false;
        }
        if (tvGoodsCategory.getText().toString().trim().equals(getString(R.string.sao_mao_qiang_dao))) {
            return false;
        }

        return true;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each press, the keyboard is hidden if the press lands outside the focused EditText.
        // The event then goes on through the normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(),
                            0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions follow the standard Activity route: the window gets the event first, then
        // onTouchEvent.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only when focus is on an EditText and the point lies outside its rectangle
        // in the window. Points on the edges count as outside, because the comparisons are strict.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);

            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            return !(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top) || !(event
                    .getY() < bottom);
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Code 1 sets the sender. Code 2 sets the receiver and also adds it to the project
            // address list, unless an address with that id is already there.
            if (requestCode == 1) {
                sending_address = (LybAddress) data
                        .getSerializableExtra("address");
                tvStartAddress.setText(sending_address.getCompleteAddress());

            } else if (requestCode == 2) {

                recriving_address = (LybAddress) data
                        .getSerializableExtra("address");
                tvEndAddress.setText(recriving_address.getCompleteAddress());

                boolean isTrue = false;
                for (int i = 0; i < addressList.size(); i++) {
                    if (addressList.get(i).getId() == recriving_address.getId()) {
                        isTrue = true;
                    }
                }
                if (isTrue) {
                    ToastUtils.showToast("已经添加该地址了");
                    return;
                }
                // The size check counts the entries before this add.
                if (addressList.size() > 20) {
                    ToastUtils.showToast("最多添加20个收货地址");
                    return;
                }
                addressList.add(recriving_address);
                addressAdapter.notifyDataSetChanged();

            }
        }
    }

    @Override
    protected CreateOrderPresenter createPresenter() {
        return new CreateOrderPresenter(this);
    }

    @Override
    public void onSuccessGetManagerList(List<Agent> list) {
        // Appends to the list MyAdapter already holds, then redraws it.
        this.agentList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessGetGoodMsg(List<String> stringList, List<GoodsPriceUnit> priceUnits) {
        // Stores the categories and units and resolves goodsUnit from the pre-filled unit name or
        // from 吨. It then ends loading and lays out the form for the current category.
        this.stringList = stringList;
        this.unitList = priceUnits;
        if (unit != null && !unit.equals("")) {
            getGoodsUnit(unit);

        } else {
            getGoodsUnit("吨");
        }
        stopLoadingStatus();
        setGoodType();
    }

    @Override
    public void onSuccessCreate() {
        stopLoadingStatus();
        ToastUtils.showToast("创建货单成功");
        // Posts the string SendGoodsActivity on the default EventBus before deciding where to go
        // next.
        EventBus.getDefault().post("SendGoodsActivity");

        // TAG 1 opens GoodsManageActivity, and other launches return RESULT_OK to the caller. The
        // screen finishes in every case.
        if (bundle == null || MyTextUtil.isNullOrEmpty(bundle.getInt("TAG"))) {
            setResult(RESULT_OK);
        } else {
            if (bundle.getInt("TAG") == 1) {
                intent = new Intent();
                intent.setClass(this, GoodsManageActivity.class);
                startActivity(intent);
            } else {
                setResult(RESULT_OK);
            }
        }

        finish();
    }

    @Override
    public void getServerMoney(List<ServerItem> serverItemList) {
        // Replaces the option list that setBaoDialog reads.
        this.serverItemList = serverItemList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the views of this activity.
        ButterKnife.bind(CreateGoodsActivity.this);
    }

    private void tipMsg(Activity conte) {
        // Freight dialog. Confirming sets the price, the three unit labels and goodsUnit together.
        new SYDialog.Builder(conte)
                .setDialogView(R.layout.dialog_set_goods_price_type)
                .setAnimStyle(R.anim.slide_bottom_to_top)
                .setScreenWidthP(0.85f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.2f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        //默认选中吨
                        final Button btCancle = view.findViewById(R.id.btn_cancel1);
                        btCancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        final RadioButton rbDun = view.findViewById(R.id.rb_dun);
                        final Space space = view.findViewById(R.id.space1);
                        final RadioButton rbFang = view.findViewById(R.id.rb_fang);
                        final Space space1 = view.findViewById(R.id.space2);

                        final RadioButton rbJian = view.findViewById(R.id.rb_jian);
                        final Space space2 = view.findViewById(R.id.space3);

                        final RadioButton rbTang = view.findViewById(R.id.rb_tang);
                        final Space space3 = view.findViewById(R.id.space);
                        final RadioButton rbMi = view.findViewById(R.id.rb_pi);
                        final Space space4 = view.findViewById(R.id.space4);
                        // chooseId is preset by category. Project and whole-vehicle start on per
                        // tonne, and per-trip categories start on 趟. Per-trip categories hide
                        // every other unit button, the project type also shows 趟, and
                        // whole-vehicle hides 趟.
                        if (tvGoodsCategory.getText().toString().trim().equals(getString(R.string.xiang_mu_dan))) {
                            rbTang.setVisibility(View.VISIBLE);
                            space3.setVisibility(View.VISIBLE);

                            chooseId = R.id.rb_dun;
                        } else if (tvGoodsCategory.getText().toString().trim().equals(getString(R.string.ling_dan))) {
                            chooseId = R.id.rb_tang;
                            space.setVisibility(View.GONE);
                            space1.setVisibility(View.GONE);
                            space2.setVisibility(View.GONE);

                            space4.setVisibility(View.GONE);
                            rbDun.setVisibility(View.GONE);
                            rbFang.setVisibility(View.GONE);
                            rbJian.setVisibility(View.GONE);

                            rbMi.setVisibility(View.GONE);
                        } else if (tvGoodsCategory.getText().toString().trim().equals(getString(R.string.ji_zhuang_xiang))) {
                            chooseId = R.id.rb_tang;
                            space.setVisibility(View.GONE);
                            space1.setVisibility(View.GONE);
                            space2.setVisibility(View.GONE);

                            space4.setVisibility(View.GONE);
                            rbDun.setVisibility(View.GONE);
                            rbFang.setVisibility(View.GONE);
                            rbJian.setVisibility(View.GONE);

                            rbMi.setVisibility(View.GONE);
                        } else if (tvGoodsCategory.getText().toString().trim().equals(getString(R.string.sao_mao_qiang_dao))) {
                            chooseId = R.id.rb_tang;
                            space.setVisibility(View.GONE);
                            space1.setVisibility(View.GONE);
                            space2.setVisibility(View.GONE);

                            space4.setVisibility(View.GONE);
                            rbDun.setVisibility(View.GONE);
                            rbFang.setVisibility(View.GONE);
                            rbJian.setVisibility(View.GONE);

                            rbMi.setVisibility(View.GONE);
                        } else {
                            chooseId = R.id.rb_dun;
                            rbTang.setVisibility(View.GONE);
                            space3.setVisibility(View.GONE);
                        }
                        final EditText editText = view.findViewById(R.id.et_goods_price);
                        editText.addTextChangedListener(new MaxLengthWatcher(6, editText, "运费"));
                        Button btnSure = view.findViewById(R.id.btn_sure);
                        btnSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String s = "";
                                // The chosen button maps to a label. rb_fang gives 元/方, and
                                // substring(2) then makes the loss unit 方.
                                switch (chooseId) {
                                    case R.id.rb_dun:
                                        s = "元/吨";
                                        break;
                                    case R.id.rb_tang:
                                        s = "元/趟";
                                        break;
                                    case R.id.rb_jian:
                                        s = "元/件";
                                        break;
                                    case R.id.rb_fang:
                                        s = "元/方";
                                        break;
                                    case R.id.rb_pi:
                                        s = "元/匹";
                                        break;

                                }
                                // The unit is updated after the empty-freight check, so goodsUnit
                                // changes only with the price label below.
                                if (MyTextUtil.isNullOrEmpty(editText.getText().toString().trim())) {
                                    ToastUtils.showToast("请输入运费");
                                    return;
                                }
                                getGoodsUnit(s);
                                tvPriceType.setText(s);
                                tvCoalRateUnit.setText(s.substring(2));
                                tvCoalPriceUnit.setText(s);
                                tvGoodsCast.setText(editText.getText().toString().trim());
                                // setGoodType redoes the layout, because the project type picks
                                // its layout by whether the price label contains 趟. The deposit is
                                // cleared because its cap depends on the freight.
                                setGoodType();
                                etYaMoney.setText("");
                                dialog.dismiss();
                            }
                        });

                        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.rg_choose);
                        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                                // Only a real check change updates chooseId. If the user confirms
                                // without touching the group, the preset above stands.
                                chooseId = checkedId;
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * Unit button id read when the freight dialog is confirmed. It is shared between the category
     * preset and the radio listener.
     */
    int chooseId = R.id.rb_dun;

    private void getGoodsUnit(String s) {
        // Scans every unit and keeps the last one whose name occurs in the label, so 元/吨 matches a
        // unit named 吨. With no match, goodsUnit keeps its previous value.
        for (GoodsPriceUnit g : unitList) {
            if (s.contains(g.getName())) {
                goodsUnit = g;
            }
        }
    }

    /**
     * 限制选择时间
     */
    private long chooseLogn = 0;

    private void initTimeChoose() {
        // The custom layout wires its own sure and cancel buttons. Sure calls returnData, which
        // hands the picked date to the listener below.
        pickerView = PickerViewSelect.centerTimePickerHour(this, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tv_my_title = v.findViewById(R.id.tv_my_title);
                tv_my_title.setText("选择时间");
                TextView btnSure = v.findViewById(R.id.btn_sure);
                TextView btn_cancel = v.findViewById(R.id.btn_cancel1);
                ImageView iv_cancel = (ImageView) v.findViewById(R.id.iv_cancel);
                btnSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
            public void onTimeSelect(Date date, View v) {
                // The shown text has hour precision. chooseLogn is the value DateUtils gives for
                // that hour with :59:59 appended. A past hour only triggers a warning here;
                // submitOrder rejects it.
                tv_time_out.setText(DateUtils.dateToString(date, DateUtils.yyyy_MM_dd_HH));
                String toLong = tv_time_out.getText().toString().trim() + ":59:59";
                chooseLogn = DateUtils.convertTimeToLong(toLong);
                if (chooseLogn <= System.currentTimeMillis()) {
                    ToastUtils.showToast("请选择未来时间");
                }
            }
        });
        pickerView.show();
    }


    /**
     * Broker list rows. Selection state is kept in each Agent's choose flag and in chooseAgent.
     */
    private class MyAdapter extends BaseQuickAdapter<Agent, BaseViewHolder> {
        public MyAdapter(List<Agent> datas) {
            super(R.layout.item_agent,datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, final Agent item) {
            TextView v = helper.getView(R.id.tv_name_phone);
            // A chosen broker gets the highlight colour and a ticked box.
            if(item.isIsChoose()){
                v.setTextColor(getResources().getColor(R.color.color1b82d1));
            }else {
                v.setTextColor(getResources().getColor(R.color.color333333));
            }
            helper.setText(R.id.tv_name_phone, item.getAuName() + "-" + item.getPhone());
            helper.setChecked(R.id.cb_choose,item.isIsChoose());

            helper.setOnClickListener(R.id.ll_parent, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The previous choice is cleared first. Tapping the current broker again
                    // clears its flag, finds it unset, and sets it back, so it stays chosen.
                    // Tapping another broker moves the choice and closes the list.
                    if(chooseAgent!=null){
                        chooseAgent.setIsChoose(false);
                    }
                    if (item.isIsChoose()) {
                        item.setIsChoose(false);
                    } else {
                        item.setIsChoose(true);
                        tvAgent.setText(item.getAuName()+"-"+item.getPhone());
                        chooseAgent = item;
                        llAgentList.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

}
