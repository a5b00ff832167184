/*
 * Builds and submits a freight order form. The user picks send and receive addresses from an
 * address list that returns a result, fills in vehicle count, freight, fees, coal price, loss
 * ratio, remark and goods category, and may pick a tax bill on another screen. When the extras
 * carry TAG 1, the form is pre-filled from a serialized LybGood, and that order's id goes out with
 * the request. The confirm button runs submitOrder, which checks the fields in a fixed order,
 * collects them into a string map and posts it with headers. The isCreate flag blocks repeat taps
 * and is reset on each validation failure and in both network callbacks.
 */
package com.talvelio.owner.ui.sendgoods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelio.eenum.RoleEnum;
import com.talvelio.owner.R;
import com.talvelio.owner.app.KamoApp;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.TaxBill;
import com.talvelio.owner.beans.User;
import com.talvelio.owner.beans.lyb.LybAddress;
import com.talvelio.owner.beans.lyb.LybGood;
import com.talvelio.owner.dialog.MyDialogOkAndCancel;
import com.talvelio.owner.ui.address.AddressFragment;
import com.talvelio.owner.ui.address.AddressListActivity;
import com.talvelio.owner.ui.main.AuthenticationActivity;
import com.talvelio.owner.ui.newbase.BaseActivity;
import com.talvelio.owner.ui.taxbill.TaxBillActivity;
import com.talvelio.owner.ui.tvprice.TvPriceActivity;
import com.talvelio.owner.utils.MaxLengthWatcher;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.talvelio.owner.views.PickerViewSelect;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so the back arrow, both address rows, the confirm button, the
 * category field and the pay-way and reference-price views all go through the onClick switch.
 * Views without a case there fall to default.
 */
public class CreateOrderActivity extends BaseActivity implements View.OnClickListener {

    ImageView iv_back;
    /**
     * Set only by a request-code-1 result. While it is null, submitOrder takes startFrom from
     * goods_order instead.
     */
    LybAddress sending_address;//发货地址
    /**
     * Set only by a request-code-2 result. A fresh pick here takes priority over goods_order's
     * destination in submitOrder.
     */
    LybAddress recriving_address;//收货地址

    RelativeLayout rl_create_order_activity_start_address;
    RelativeLayout rl_create_order_activity_end_address;
    Button bt_create_order_activity_ok;
    private EditText tv_create_order_activity_remark_tip;
    private TextView tv_create_order_activity_start_address;
    private TextView tv_create_order_activity_end_address;
    private EditText create_order_activity_goods_cast;
    private EditText create_order_activity_goods_weight;//数量
    private TextView create_order_activity_ref_price;//参考价
    private EditText etCoalRate;
    private EditText etCoalPrice;
    private TextView create_order_activity_goods_category;//货物品类
    private EditText create_order_activity_upload_cast;
    private EditText create_order_activity_download_cast;
    private TextView sp_create_order_activity_pay_way;
    private Intent intent;
    /**
     * Follows the tax-bill radio group. It switches the tax-bill views between VISIBLE and GONE.
     */
    private boolean isTaxBill = false;
    /**
     * Starts true and is sent as "seen", "1" when true and "0" when false.
     */
    private boolean isGoods = true;

    private RadioGroup taxBillRadioGroup;
    private LinearLayout taxBillTextLayout;
    private TextView taxBillText;
    /**
     * Filled from the request-code-100 result. Its title is shown in taxBillText.
     */
    TaxBill taxBill;
    /**
     * Non-null only when the screen was opened with TAG 1. It then supplies fallback address ids
     * and the id that submitOrder requires to be positive.
     */
    private LybGood goods_order;
    /**
     * Kept after findViews so onSuccess can read TAG again and choose where to go after a
     * successful post.
     */
    Bundle bundle;
    /**
     * Bundle.getInt returns 0 when the key is missing, so a bundle without TAG behaves like any
     * value other than 1.
     */
    int TAG;
    /**
     * Set true before submitOrder runs. It is cleared on every validation failure, on a
     * NumberFormatException and in both network callbacks, so a second tap is ignored only while a
     * submission is in progress.
     */
    private boolean isCreate = false;

    @Override
    public void setContentView() {

        // Users whose state is not STATE_AUTHED_SUCCESS get a prompt. OK opens authentication and
        // closes this screen. The layout is still set below either way.
        if (UserAccount.getInstance().getUser().getState()!=User.STATE_AUTHED_SUCCESS){
            new MyDialogOkAndCancel(CreateOrderActivity.this, "提示", "亲，通过认证即可发货，赶紧去认证吧！", "取消", "确定", new MyDialogOkAndCancel.DialogClickListener() {
                @Override
                public void onOKClick() {
                    Intent intent = new Intent();
                    intent.setClass(CreateOrderActivity.this,AuthenticationActivity.class);
                    startActivity(intent);
                    // The form is closed, so returning from authentication does not bring the user
                    // back to it.
                    finish();
                }
            }).show();
        }
        // finish() does not return from this method, so the layout below is still set for role
        // CP_ACCOUNTANT before the screen closes.
        if (UserAccount.getInstance().getUserRole()==RoleEnum.CP_ACCOUNTANT.getCode()){
            ToastUtils.showToast(R.string.user_role_accountant);
            finish();
        }
        setContentView(R.layout.kamo_create_order_activity_main);
    }

    @Override
    public void findViews() {
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        etCoalPrice = findViewById(R.id.et_coal_price);
        etCoalRate = findViewById(R.id.et_coal_rate);
        // Keeps the loss ratio between 0 and 1 with at most three decimals, rewriting the field
        // while the user types.
        etCoalRate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is left alone, so clearing the input raises no message.
                if (MyTextUtil.isNullOrEmpty(etCoalRate.getText().toString().trim())) {
                    return;
                }

                Float rate;
                try {
                    // Partial input such as "." throws and is ignored until it parses. "0." parses
                    // as 0 and is accepted.
                    rate = Float.parseFloat(etCoalRate.getText().toString().trim());
                } catch (NumberFormatException e) {
                    return;
                }
                // Input such as "1.5" fails this range check. The field is reset to "0.", which
                // fires this watcher again, but "0." is in range and only two characters long, so
                // the rewriting stops there.
                if (rate < 0 || rate > 1) {
                    ToastUtils.showToast("亏吨比例在0到1之间,请重新输入");
                    etCoalRate.setText("0.");
                    etCoalRate.setSelection(etCoalRate.getText().toString().trim().length());
                } else {
                    // Five characters allow "0." plus three decimals. Typing "0.1234" (six
                    // characters) is cut to "0.123". The re-fired watcher then sees length 5 and
                    // does nothing.
                    if (etCoalRate.getText().toString().trim().length() > 5) {
                        ToastUtils.showToast("最多输入3位小数");
                        etCoalRate.setText(etCoalRate.getText().toString().trim().substring(0, 5));
                        // setText puts the cursor at the start, so it is moved back to the end of
                        // the shortened text.
                        etCoalRate.setSelection(etCoalRate.getText().toString().trim().length());
                    }
                }
            }
        });
        rl_create_order_activity_end_address = findViewById(R.id.rl_create_order_activity_end_address);
        rl_create_order_activity_start_address = findViewById(R.id.rl_create_order_activity_start_address);
        bt_create_order_activity_ok = findViewById(R.id.bt_create_order_activity_ok);
        rl_create_order_activity_end_address.setOnClickListener(this);
        rl_create_order_activity_start_address.setOnClickListener(this);
        bt_create_order_activity_ok.setOnClickListener(this);
        create_order_activity_goods_weight = findViewById(R.id.create_order_activity_goods_weight);
        // The vehicle count gets a watcher built with 5, and the freight, loading and unloading
        // fee fields below get 6. Each watcher also receives the field's label text.
        create_order_activity_goods_weight.addTextChangedListener(new MaxLengthWatcher(5, create_order_activity_goods_weight,"车辆"));
        create_order_activity_goods_cast = findViewById(R.id.create_order_activity_goods_cast);
        create_order_activity_goods_cast.addTextChangedListener(new MaxLengthWatcher(6, create_order_activity_goods_cast,"运费"));
        tv_create_order_activity_remark_tip = findViewById(R.id.tv_create_order_activity_remark_tip);
        tv_create_order_activity_start_address = findViewById(R.id.tv_create_order_activity_start_address);
        tv_create_order_activity_end_address = findViewById(R.id.tv_create_order_activity_end_address);
        create_order_activity_goods_category = findViewById(R.id.create_order_activity_goods_category);
        create_order_activity_upload_cast = findViewById(R.id.create_order_activity_upload_cast);
        create_order_activity_upload_cast.addTextChangedListener(new MaxLengthWatcher(6, create_order_activity_upload_cast,"装货费"));
        create_order_activity_download_cast = findViewById(R.id.create_order_activity_download_cast);
        create_order_activity_download_cast.addTextChangedListener(new MaxLengthWatcher(6, create_order_activity_download_cast,"卸货费"));
        // The pay_way array is loaded into mItems here. setGoodsPayType reads the same resource
        // again on its own.
        mItems = getResources().getStringArray(R.array.pay_way);
        sp_create_order_activity_pay_way = (TextView) findViewById(R.id.sp_create_order_activity_pay_way);
        sp_create_order_activity_pay_way.setOnClickListener(this);
        create_order_activity_goods_category.setOnClickListener(this);
        create_order_activity_ref_price = findViewById(R.id.create_order_activity_ref_price);
        create_order_activity_ref_price.setOnClickListener(this);

        //获取货物数据，恢复填写内容
        bundle = getIntent().getExtras();
        if (bundle != null) {
            TAG = bundle.getInt("TAG");
            if (!MyTextUtil.isNullOrEmpty(TAG)) {
                // Only TAG 1 restores a saved order. Any other value, or no bundle at all, leaves
                // the form blank and goods_order null.
                if (TAG == 1) {
                    goods_order = (LybGood) bundle.getSerializable("goods");
                    setTextView();
                }
            }
        }

        taxBillRadioGroup = (RadioGroup) findViewById(R.id.TaxBillRadioGroup);
        taxBillTextLayout = (LinearLayout) findViewById(R.id.TaxBillTextLayout);
        taxBillText = (TextView) findViewById(R.id.TaxBillText);

        // Choosing "yes" shows both taxBillView and the text layout that opens the tax-bill
        // picker. Choosing "no" hides them.
        taxBillRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.TaxBillRadioButtonYes: {
                        isTaxBill = true;
                        findViewById(R.id.taxBillView).setVisibility(View.VISIBLE);
                        taxBillTextLayout.setVisibility(View.VISIBLE);
                        break;
                    }
                    case R.id.TaxBillRadioButtonNo: {
                        isTaxBill = false;
                        findViewById(R.id.taxBillView).setVisibility(View.GONE);
                        taxBillTextLayout.setVisibility(View.GONE);
                        break;
                    }
                }
            }
        });

        // Only the goods radio choice is recorded here. It reaches the server as the "seen" value.
        final RadioGroup goodsRadioGroup = (RadioGroup) findViewById(R.id.goodsRadioGroup);
        goodsRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.goodsRadioButtonYes: {
                        isGoods = true;
                        break;
                    }
                    case R.id.goodsRadioButtonNo: {
                        isGoods = false;
                        break;
                    }
                }
            }
        });

        taxBillText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 100 matches the onActivityResult branch that reads the "TaxBill"
                // extra.
                startActivityForResult(new Intent(CreateOrderActivity.this, TaxBillActivity.class), 100);
            }
        });

        findViewById(R.id.tv_price).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reference-price screen is opened without a request code, so nothing comes
                // back from it.
                startActivity(new Intent(CreateOrderActivity.this, TvPriceActivity.class));
            }
        });
    }

    /**
     * Copies the saved order into the form. Empty send or receive addresses get a hint instead of
     * text, so the receive-address text check in submitOrder still fails for them.
     */
    private void setTextView() {
        if (goods_order != null) {
            // The vehicle count is written without an empty check, so a restored order always
            // fills this field.
            create_order_activity_goods_weight.setText(String.valueOf(goods_order.getNumbers()));
            if (!MyTextUtil.isNullOrEmpty(goods_order.getPrice())) {
                create_order_activity_goods_cast.setText(String.valueOf(goods_order.getPrice()));
            }
            if (!MyTextUtil.isNullOrEmpty(goods_order.getRemark())) {
                tv_create_order_activity_remark_tip.setText(goods_order.getRemark());
            }
            if (MyTextUtil.isNullOrEmpty(goods_order.getSendAddress())) {
                tv_create_order_activity_start_address.setHint("请选择发货地址");
            } else {
                tv_create_order_activity_start_address.setText(goods_order.getSendAddress());
            }
            if (MyTextUtil.isNullOrEmpty(goods_order.getReceiveAddress())) {
                tv_create_order_activity_end_address.setHint("请选择收货地址");
            } else {
                tv_create_order_activity_end_address.setText(goods_order.getReceiveAddress());
            }
            if (!MyTextUtil.isNullOrEmpty(goods_order.getType())) {
                create_order_activity_goods_category.setText(goods_order.getType());

            }
            if (!MyTextUtil.isNullOrEmpty(goods_order.getLoadingFee())) {
                create_order_activity_upload_cast.setText(String.valueOf(goods_order.getLoadingFee()));

            }
            if (!MyTextUtil.isNullOrEmpty(goods_order.getUnloadingFee())) {
                create_order_activity_download_cast.setText(String.valueOf(goods_order.getUnloadingFee()));

            }
            if (!MyTextUtil.isNullOrEmpty(goods_order.getPayment())) {
                sp_create_order_activity_pay_way.setText(goods_order.getPaymentString());
                // way keeps the saved order's numeric payment value. setGoodsPayType also writes
                // way, as a 1-based index into pay_way.
                way = goods_order.getPayment();
            }
        }

    }

    @Override
    public void showContent() {

    }


    @Override
    public void getData() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_order_activity_goods_category:
                //品类选择
                setGoodsCategoryDialog();
                break;
            case R.id.bt_create_order_activity_ok:
                // A tap while a submission is in progress is dropped, so only one request is sent
                // at a time.
                if (isCreate){
                    return;
                }
                //发布货单
                startLoadingStatus("创建货单中...");
                try {
                    isCreate = true;
                    submitOrder();
                } catch (NumberFormatException nfe) {
                    isCreate = false;
                    stopLoadingStatus();
                    ToastUtils.showToast("请输入合法参数...");
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            //-------------------------------------------------地址信息
            case R.id.rl_create_order_activity_start_address:
                // Request code 1 with state SEND. The chosen address comes back in the "address"
                // extra.
                intent = new Intent();
                intent.putExtra("state", AddressFragment.SEND);
                intent.setClass(this, AddressListActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_create_order_activity_end_address:
                intent = new Intent();
                intent.setClass(this, AddressListActivity.class);
                intent.putExtra("state", AddressFragment.RECEIVE);
                // The static show flag on AddressFragment is set to true only before a
                // receive-address pick. The send branch leaves it unchanged.
                AddressFragment.show = true;
                startActivityForResult(intent, 2);
                break;
            default:
                break;
        }
    }

    /**
     * Payment choice: a 1-based index set by setGoodsPayType, or the saved order's payment. It
     * stays 0 until either one sets it.
     */
    private int way;
    private String[] mItems;


    /**
     * An empty pick writes a placeholder string. That string is not empty, so it passes the
     * category check in submitOrder.
     */
    private void setGoodsCategoryDialog() {
        PickerViewSelect.OptionsGoodsType(CreateOrderActivity.this, "", false, Arrays.asList(getResources().getStringArray(R.array.category)), new PickerViewSelect.PickerViewTypeListener() {
            @Override
            public void ReturuString(String s) {
                create_order_activity_goods_category.setText(MyTextUtil.isNullOrEmpty(s) ? "异常" : s);
            }
        });
    }


    /**
     * Matches the picked text against every pay_way entry, so the last equal entry wins. Picking
     * the second entry sets way to 2. Text that matches no entry leaves way unchanged.
     */
    private void setGoodsPayType() {
        final List<String> strings = Arrays.asList(getResources().getStringArray(R.array.pay_way));
        PickerViewSelect.OptionsGoodsType(CreateOrderActivity.this, "", false, strings, new PickerViewSelect.PickerViewTypeListener() {
            @Override
            public void ReturuString(String s) {
                for (int i = 0; i < strings.size(); i++) {
                    if (strings.get(i).equals(s)) {
                        way = i + 1;
                    }
                }
                sp_create_order_activity_pay_way.setText(MyTextUtil.isNullOrEmpty(s) ? "异常" : s);
            }
        });

    }


    /**
     * Checks run in this order: start address, order id, receive-address text, destination,
     * vehicle count, freight, remark length, category. The first failure shows a message, stops
     * the loader, resets isCreate and returns before anything is posted.
     */
    private void submitOrder() {
        Map<String, String> map = new HashMap<>();
        // A freshly picked address wins over the restored order's startFrom. With neither one, the
        // submission stops.
        if (sending_address != null) {
            map.put("startFrom", "" + sending_address.getId());
        } else if (goods_order != null) {
            map.put("startFrom", "" + goods_order.getStartFrom());
        } else {
            isCreate = false;
            ToastUtils.showToast("请检查发货地址是否正确");
            stopLoadingStatus();
            return;
        }
        // An order being edited must carry a positive id, and that id is sent so the server can
        // find the order. With no restored order, no id is sent.
        if (goods_order != null) {
            if (goods_order.getId() > 0) {
                map.put("id", "" + goods_order.getId());
            } else {
                isCreate = false;
                ToastUtils.showToast("请检查发货地址是否正确");
                stopLoadingStatus();
                return;
            }
        }
        // This checks the displayed text, not the address object, so a restored address string
        // also passes.
        if (MyTextUtil.isNullOrEmpty(tv_create_order_activity_end_address.getText().toString().trim())) {
            isCreate = false;
            ToastUtils.showToast("请选择正确的收货地址");
            stopLoadingStatus();
            return;
        }
        if (recriving_address != null) {
            map.put("destination", "" + recriving_address.getId());
        } else if (goods_order != null) {
            map.put("destination", "" + goods_order.getDestination());
        } else {
            isCreate = false;
            ToastUtils.showToast("请检查收货地址是否填写");
            stopLoadingStatus();
        }
        if (isViewSet(create_order_activity_goods_weight)) {
            map.put("numbers", create_order_activity_goods_weight.getText().toString().trim());
            // The count is parsed as a float and truncated. "2.7" sends numbers "2.7" and
            // remainderNumbers "2". "0.5" truncates to 0 and is rejected.
            int temp = (int) Float.valueOf(create_order_activity_goods_weight.getText().toString()).floatValue();
            if (temp > 0) {
                map.put("remainderNumbers", "" + temp);
            } else {
                isCreate = false;
                ToastUtils.showToast("需求车辆数需大于0");
                stopLoadingStatus();
                return;
            }
            if (isViewSet(create_order_activity_goods_cast)) {
                // Freight must parse to more than zero. "0" or an empty field both stop the
                // submission with the same message.
                if (Float.valueOf(create_order_activity_goods_cast.getText().toString()) > 0) {
                    map.put("price", "" + create_order_activity_goods_cast.getText().toString());
                } else {
                    isCreate = false;
                    ToastUtils.showToast(KamoApp.getKamoApp(), "请检查运费是否填写");
                    stopLoadingStatus();
                    return;
                }
            } else {
                isCreate = false;
                ToastUtils.showToast(KamoApp.getKamoApp(), "请检查运费是否填写");
                stopLoadingStatus();
                return;
            }
            // Coal price is optional and is sent only when not blank.
            if (!MyTextUtil.isNullOrEmpty(etCoalPrice.getText().toString().trim())) {
                map.put("coalPrice", "" + etCoalPrice.getText().toString().trim());
            }
            if (isViewSet(tv_create_order_activity_remark_tip)) {
                // Remarks longer than 30 characters are rejected before the request.
                if (tv_create_order_activity_remark_tip.getText().length() > 30) {
                    isCreate = false;
                    ToastUtils.showToast("备注内容(最多输入30个字)，请重新输入");
                    stopLoadingStatus();
                    return;
                }
                map.put("remark", "" + tv_create_order_activity_remark_tip.getText().toString());
            }
            // The remark is always in the map, as an empty string when the field is blank.
            map.put("remark", "" + tv_create_order_activity_remark_tip.getText().toString());
            map.put("payment", "5");//付款方式

            if (isViewSet(create_order_activity_upload_cast)) {
                map.put("loadingFee", create_order_activity_upload_cast.getText().toString().trim());
            }
            if (isViewSet(create_order_activity_download_cast)) {
                map.put("unloadingFee", create_order_activity_download_cast.getText().toString().trim());
            }

            // A category is required. goodsType, unit, seen and userId are added only along with
            // it.
            if (isViewSet(create_order_activity_goods_category)) {
                map.put("type", create_order_activity_goods_category.getText().toString().trim());
                map.put("goodsType", "4");//物类型
                map.put("unit", "车");//单位
                map.put("seen", isGoods ? "1" : "0");
                // serviceRate "0" is added only for accounts that isEspecial reports as true.
                // Otherwise the key is absent.
                if (UserAccount.getInstance().isEspecial()) {
                    map.put("serviceRate", "0");
                }

                map.put("userId", UserAccount.getInstance().getUserId());
            } else {
                isCreate = false;
                ToastUtils.showToast(KamoApp.getKamoApp(), "请检查货物类型是否填写");
                stopLoadingStatus();
                return;
            }
        } else {
            isCreate = false;
            ToastUtils.showToast(KamoApp.getKamoApp(), "请检查需求车辆是否填写");
            stopLoadingStatus();
            return;
        }
        // Posts the form with LybUrl headers. Both callbacks stop the loader and reset isCreate,
        // so the user can resubmit after a failure.
        Xutils.PostAndHeader("https://api.example/web/v1/goods/edit/goods-detail",LybUrl.header(),map, new MyCallBack<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        super.onSuccess(result);
                        stopLoadingStatus();
                        isCreate = false;
                        try {
                            // Only code 0 counts as success. Any other code shows the server's
                            // msg, and the form stays open for another try.
                            if(result.getInt("code") == 0) {
                                ToastUtils.showToast(KamoApp.getKamoApp(), "创建货单成功");
                                if (bundle != null && !MyTextUtil.isNullOrEmpty(bundle.getInt("TAG"))) {
                                    // When the form was opened with TAG 1, success goes on to
                                    // SendGoodsActivity. Otherwise RESULT_OK is returned to the
                                    // caller.
                                    if (bundle.getInt("TAG") == 1) {
                                        intent = new Intent();
                                        intent.setClass(CreateOrderActivity.this, SendGoodsActivity.class);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                } else {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            } else {
                                ToastUtils.showToast(result.getString("msg"));
                            }
                        } catch (JSONException e) {
                            isCreate = false;
                            ToastUtils.showToast(R.string.json_exception);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // The flag and loader are reset before the base class handles the error,
                        // so the form can be used again.
                        isCreate = false;
                        stopLoadingStatus();
                        super.onError(ex, isOnCallback);
                    }
                }
        );

    }

    /**
     * On ACTION_DOWN, hides the keyboard when the touch falls outside the focused EditText, then
     * dispatches as usual. Other actions go to the window first, then to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is not null here, because isShouldHideInput returns true only for a
                    // non-null EditText.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }

        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * Compares the touch point with the focused EditText's bounds in the window, using strict
     * bounds. For a field at left 40 with width 200, x must lie between 40 and 240 to count as
     * inside. Any view that is not an EditText returns false.
     */
    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                // A touch exactly on an edge, such as x equal to left, counts as outside and hides
                // the keyboard.
                return true;
            }
        }
        return false;
    }

    /**
     * Only RESULT_OK results are handled. Code 1 sets the send address, code 2 the receive address
     * and code 100 the tax bill, and each one updates its text view.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // The address list returns its pick in the "address" extra. The complete address
                // text then replaces any restored or hint text.
                sending_address = (LybAddress) data.getSerializableExtra("address");
                tv_create_order_activity_start_address.setText(sending_address.getCompleteAddress());
            } else if (requestCode == 2) {
                recriving_address = (LybAddress) data.getSerializableExtra("address");
                tv_create_order_activity_end_address.setText(recriving_address.getCompleteAddress());
            } else if (requestCode == 100) {
                taxBill = (TaxBill) data.getSerializableExtra("TaxBill");
                // The tax bill's title is shown in the text view that opened the picker.
                taxBillText.setText(taxBill.getTitle());
            }
        }
    }

}
