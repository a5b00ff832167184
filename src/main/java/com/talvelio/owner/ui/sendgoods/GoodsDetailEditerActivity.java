/*
 * Shows a goods order handed over in the launching Intent, lets the user change its remaining
 * vehicle count, freight, loading and unloading fees, coal price and loss ratio, and posts the
 * edited order to the server. findViews looks up every widget and wires click and text listeners.
 * getData must run after it, because refreshView writes the order into those widgets. Three fields
 * are shared across the screen: goods keeps the order loaded from the Intent for its id and route
 * values, goodsremaind mirrors the vehicle-count field for the plus and minus buttons, and way
 * holds the payment choice. finishModify reads the widgets back into a form map and, when the
 * server answers with code 0, returns the response JSON to the caller and closes.
 */
package com.talvelio.owner.ui.sendgoods;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.lyb.LybGood;
import com.talvelio.owner.ui.newbase.BaseActivity;
import com.talvelio.owner.utils.MaxLengthWatcher;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.talvelio.owner.views.DailControlCenterDialog;
import com.talvelio.owner.views.PickerViewSelect;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailEditerActivity extends BaseActivity implements View.OnClickListener {

    private String[] mItems;
    private List<String> strings;
    private ImageView iv_back;
    private TextView detail_editor_start_city,
            detail_editor_end_city,
            detail_editor_order_receive_name,
            detail_editor_order_receive_phone,
            detail_editor_order_receive_address,
            detail_editor_order_send_address, detail_editor_order_send_time, detail_editor_order_goods_category, detail_editor_order_goods_remark;
    private EditText detail_editor_order_trans_price,
            detail_editor_order_load_cast, detail_editor_order_unload_cast, detail_editor_remaid;

    private TextView detail_editor_order_cancel, detail_editor_order_goods_order_state, detail_editor_order_pay_way, detail_editor_order_goods_id, detail_editor_order_goods_per;
    private TextView detail_editor_order_send_name;
    private TextView detail_editor_order_send_phone;

    private ImageButton detail_editor_order_reciever_connect, detail_editor_order_send_connect, detail_editor_remain_reduce, detail_editor_remain_add;
    private EditText etCoalPrice;

    /**
     * The order loaded in getData; finishModify still reads its id, destination and startFrom, so
     * it must be set before the submit button is used.
     */
    private LybGood goods;

    private EditText etCoalRate;

    @Override
    public void setContentView() {
        setContentView(R.layout.kamo_order_detail_editer_activity);
    }

    @Override
    public void findViews() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        detail_editor_start_city = (TextView) findViewById(R.id.detail_editor_start_city);
        detail_editor_end_city = (TextView) findViewById(R.id.detail_editor_end_city);
        detail_editor_order_receive_name = (TextView) findViewById(R.id.detail_editor_order_receive_name);
        detail_editor_order_receive_phone = (TextView) findViewById(R.id.detail_editor_order_receive_phone);
        detail_editor_order_receive_address = (TextView) findViewById(R.id.detail_editor_order_receive_address);
        detail_editor_order_send_address = (TextView) findViewById(R.id.detail_editor_order_send_address);


        detail_editor_order_send_time = (TextView) findViewById(R.id.detail_editor_order_goods_send_time);
        detail_editor_order_goods_category = (TextView) findViewById(R.id.detail_editor_order_goods_category);


        // Each of the three fee fields gets a MaxLengthWatcher built with 6 and a field label for
        // its messages.
        detail_editor_order_trans_price = (EditText) findViewById(R.id.detail_editor_order_trans_price);
        detail_editor_order_trans_price.addTextChangedListener(new MaxLengthWatcher(6, detail_editor_order_trans_price, "运费"));
        detail_editor_order_goods_remark = (TextView) findViewById(R.id.detail_editor_order_goods_remark);
        // The remark is display-only here, yet finishModify still sends its text when it is not
        // empty.
        detail_editor_order_goods_remark.setClickable(false);
        detail_editor_order_goods_remark.setEnabled(false);
        detail_editor_order_goods_id = (TextView) findViewById(R.id.detail_editor_order_goods_id);
        detail_editor_order_goods_per = (TextView) findViewById(R.id.detail_editor_order_goods_per);
        detail_editor_order_send_name = (TextView) findViewById(R.id.detail_editor_order_send_name);
        detail_editor_order_send_phone = (TextView) findViewById(R.id.detail_editor_order_send_phone);

        detail_editor_remaid = (EditText) findViewById(R.id.detail_editor_remaid);
        detail_editor_order_load_cast = (EditText) findViewById(R.id.detail_editor_order_load_cast);
        detail_editor_order_load_cast.addTextChangedListener(new MaxLengthWatcher(6, detail_editor_order_load_cast, "装货费用"));
        detail_editor_order_unload_cast = (EditText) findViewById(R.id.detail_editor_order_unload_cast);
        detail_editor_order_unload_cast.addTextChangedListener(new MaxLengthWatcher(6, detail_editor_order_unload_cast, "卸货费用"));

        etCoalPrice = (EditText) findViewById(R.id.et_coal_price);
        etCoalRate = (EditText) findViewById(R.id.et_coal_rate);


        detail_editor_order_cancel = (TextView) findViewById(R.id.detail_editor_order_cancel);
        detail_editor_order_cancel.setOnClickListener(this);
        detail_editor_order_reciever_connect = (ImageButton) findViewById(R.id.detail_editor_order_reciever_connect);
        detail_editor_order_send_connect = (ImageButton) findViewById(R.id.detail_editor_order_send_connect);
        detail_editor_order_send_connect.setOnClickListener(this);
        detail_editor_order_reciever_connect.setOnClickListener(this);
        detail_editor_order_goods_order_state = (TextView) findViewById(R.id.detail_editor_order_goods_order_state);

        detail_editor_remain_add = (ImageButton) findViewById(R.id.detail_editor_remain_add);
        detail_editor_remain_add.setOnClickListener(this);
        detail_editor_remain_reduce = (ImageButton) findViewById(R.id.detail_editor_remain_reduce);
        detail_editor_remain_reduce.setOnClickListener(this);

        //付款方式
        detail_editor_order_pay_way = (TextView) findViewById(R.id.detail_editor_order_pay_way);
        detail_editor_order_pay_way.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Keeps the loss ratio between 0 and 1 with at most five characters while the user types.
        etCoalRate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (MyTextUtil.isNullOrEmpty(etCoalRate.getText().toString().trim())) {
                    return;
                }
                Float lossRate;
                try {
                    // Partial input such as "." is not a number yet, so the watcher waits for more
                    // typing.
                    lossRate = Float.parseFloat(GoodsDetailEditerActivity.this.etCoalRate.getText().toString().trim());
                } catch (NumberFormatException e) {
                    // Partial input such as "." is not a number yet; wait for more typing.
                    return;
                }
                // Out-of-range input is replaced by "0." with the cursor at the end. That setText
                // runs this watcher again, and "0." parses as 0.0 and is two characters long, so
                // the second pass changes nothing.
                if (lossRate < 0 || lossRate > 1) {
                    ToastUtils.showToast("亏吨比例在0到1之间,请重新输入");
                    etCoalRate.setText("0.");
                    etCoalRate.setSelection(etCoalRate.getText().toString().trim().length());
                } else {
                    // Five characters allow three decimals after "0.". For example "0.1234"
                    // becomes "0.123", and the nested pass then sees length 5 and stops.
                    if (etCoalRate.getText().toString().trim().length() > 5) {
                        ToastUtils.showToast("最多输入3位小数");
                        etCoalRate.setText(etCoalRate.getText().toString().trim().substring(0, 5));
                        etCoalRate.setSelection(etCoalRate.getText().toString().trim().length());
                    }
                }
            }
        });
    }

    /**
     * Opens a picker over the pay_way string array and stores the picked entry as a 1-based
     * position in way. If the returned text matches no entry, way keeps its old value. An empty
     * pick shows a placeholder label instead of blank text.
     */
    private void setGoodsPayType() {

        final List<String> strings = Arrays.asList(getResources().getStringArray(R.array.pay_way));

        PickerViewSelect.OptionsGoodsType(this, "", false, strings, new PickerViewSelect.PickerViewTypeListener() {
            @Override
            public void ReturuString(String string) {
                for (int i = 0; i < strings.size(); i++) {
                    if (strings.get(i).equals(string)) {
                        way = i + 1;
                    }
                }
                detail_editor_order_pay_way.setText(MyTextUtil.isNullOrEmpty(string) ? "异常" : string);
            }
        });
    }

    /**
     * Payment type as a 1-based position in pay_way, first taken from the order's payment value in
     * refreshView.
     */
    private int way;

    @Override
    public void getData() {
        // The order arrives as a Serializable extra under the key "resopnse", spelled exactly as
        // the caller must use it.
        goods = (LybGood) getIntent().getExtras().getSerializable("resopnse");
        refreshView(goods);
    }

    /**
     * Working copy of the remaining vehicle count, moved by the plus and minus buttons and written
     * back into detail_editor_remaid.
     */
    private int goodsremaind;

    /**
     * Copies every shown field of the order into its widget. Route labels join province and city,
     * and numeric values are turned into text by appending "".
     */
    private void refreshView(LybGood good) {
        goodsremaind = good.getRemainderNumbers();
        detail_editor_start_city.setText(good.getFromProvince() + good.getFromCity());
        detail_editor_end_city.setText(good.getTargetProvince() + good.getTargetCity());
        detail_editor_order_receive_name.setText(good.getTargetName());
        detail_editor_order_receive_phone.setText(good.getTargetPhone());
        detail_editor_order_receive_address.setText(good.getReceiveAddress());
        detail_editor_order_send_address.setText(good.getSendAddress());
        detail_editor_order_send_time.setText(good.getCreated());
        detail_editor_order_send_name.setText(good.getSendName());
        detail_editor_order_send_phone.setText(good.getSendPhone());
        detail_editor_order_goods_category.setText(good.getType());
        detail_editor_order_trans_price.setText(good.getPrice() + "");

        // Setting the ratio text also fires the loss-ratio watcher, so a stored value above 1 or
        // longer than five characters is corrected as soon as it is loaded.
        etCoalRate.setText(good.getLossScale() + "");
        etCoalPrice.setText(good.getCoalPrice() + "");        //入场参考价

        detail_editor_order_goods_remark.setText(good.getRemark());
        detail_editor_order_goods_id.setText(good.getGoodNo() + "");
        detail_editor_order_goods_per.setText(good.getDailyNumbers() + "");
        // A zero fee leaves its field empty. If the user does not fill it, finishModify then sends
        // an empty string for that fee.
        if (good.getLoadingFee() != 0) {
            detail_editor_order_load_cast.setText(good.getLoadingFee() + "");
        }

        if (good.getUnloadingFee() != 0) {
            detail_editor_order_unload_cast.setText(good.getUnloadingFee() + "");

        }
        detail_editor_remaid.setText("" + goodsremaind);
        // Builds one summary line from three counts: loading, delivering and delivered vehicles.
        String statusString = String.format("装货%s辆    |   送货中%s辆    |   送达%s辆", good.getLoadingNumber(), good.getDeliveringNumber(), good.getFinishNumber());
        detail_editor_order_goods_order_state.setText(statusString);
        detail_editor_order_pay_way.setText(good.getPaymentString());
        way = good.getPayment();
    }

    @Override
    public void showContent() {

    }

    /**
     * Used before each plus or minus click, so a number typed by hand becomes the base for the
     * step.
     */
    private void syncRemaind() {
        // Picks up a count the user typed into the field, if it is a valid number.
        try {
            goodsremaind = Integer.parseInt(detail_editor_remaid.getText().toString().trim());
        } catch (NumberFormatException e) {
            // Keep the last known count.
        }
    }

    /**
     * Handles the back, submit, plus, minus and both call buttons. Only the two call buttons set
     * number and phname, so only they reach the dial dialog at the end.
     */
    @Override
    public void onClick(View v) {
        String number = null, phname = null;
        switch (v.getId()) {
            case R.id.detail_editor_remain_reduce:
                // The count is first re-read from the field. For example, a typed "5" becomes 4
                // after a minus click, while a typed "-3" is clamped to 0 rather than stepped.
                syncRemaind();
                if (goodsremaind <= 0) {
                    goodsremaind = 0;
                } else {
                    goodsremaind--;
                }
                detail_editor_remaid.setText("" + goodsremaind);
                break;
            case R.id.detail_editor_remain_add:
                // A field holding text that is not a number leaves the last known count, so the
                // plus step goes up from that value.
                syncRemaind();
                goodsremaind++;
                detail_editor_remaid.setText("" + goodsremaind);
                break;
            case R.id.detail_editor_order_send_connect:
                number = detail_editor_order_send_phone.getText().toString();
                phname = detail_editor_order_send_name.getText().toString();
                break;
            case R.id.detail_editor_order_reciever_connect:
                number = detail_editor_order_receive_phone.getText().toString();
                phname = detail_editor_order_receive_name.getText().toString();
                break;
            // A NumberFormatException raised while building the request shows a toast and returns
            // before the break.
            case R.id.detail_editor_order_cancel:
                try {
                    finishModify();

                } catch (NumberFormatException e) {
                    ToastUtils.showToast("请输入合法参数");
                    return;
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
        // Both values are set together in the two call cases, so the dialog opens with the
        // contact's name and phone only for those buttons.
        if (number != null && phname != null) {
            DailControlCenterDialog dialog = new DailControlCenterDialog(this, phname, number, "取消", "呼叫");
            dialog.show();
        }

    }

    /**
     * Checks the form and builds the request in a fixed order: required vehicle count, a length
     * limit of six characters on it, required freight, fees that may be empty, then optional
     * remark, coal price and loss ratio. Any failed check shows a toast and returns before a
     * request is sent.
     */
    private void finishModify() {
        Map<String, String> stringMap = new HashMap<>();
        // Route ids are copied from the loaded order unchanged. Only the fields below can be
        // edited on this screen.
        stringMap.put("destination", goods.getDestination() + "");
        stringMap.put("startFrom", goods.getStartFrom() + "");

        if (isViewSet(detail_editor_remaid)) {
            // The same vehicle count is sent both as the total and as the remaining number.
            stringMap.put("numbers", detail_editor_remaid.getText().toString().trim());
            stringMap.put("remainderNumbers", detail_editor_remaid.getText().toString().trim());
        } else {
            ToastUtils.showToast("车辆数不能为空");
            return;
        }

        // This check runs after the count was put into the map, but returning here throws the map
        // away, so nothing is posted.
        if (detail_editor_remaid.getText().toString().trim().length() > 6) {
            ToastUtils.showToast("车辆数不能超过6位");
            return;
        }

        if (isViewSet(detail_editor_order_trans_price)) {
            stringMap.put("price", detail_editor_order_trans_price.getText().toString().trim());

        } else {
            ToastUtils.showToast("运费不能为空");
            return;
        }

        // Blank fees are still sent, as empty strings. The blank optional fields further down are
        // left out of the map instead.
        if (isViewSet(detail_editor_order_load_cast)) {
            stringMap.put("loadingFee", detail_editor_order_load_cast.getText().toString().trim());
        } else {
            stringMap.put("loadingFee", "");
        }
        if (isViewSet(detail_editor_order_unload_cast)) {
            stringMap.put("unloadingFee", detail_editor_order_unload_cast.getText().toString().trim());
        } else {
            stringMap.put("unloadingFee", "");
        }

        if (isViewSet(detail_editor_order_goods_remark)) {
            stringMap.put("remark", detail_editor_order_goods_remark.getText().toString().trim());
        }
        if (!MyTextUtil.isNullOrEmpty(etCoalPrice.getText().toString().trim())) {
            stringMap.put("coalPrice", etCoalPrice.getText().toString().trim());
        }
        if (!MyTextUtil.isNullOrEmpty(etCoalRate.getText().toString().trim())) {
            stringMap.put("lossScale", etCoalRate.getText().toString().trim());
        }

        // Every edit is submitted with state "6" and the order's id and the current user's id.
        stringMap.put("state", "6");
        stringMap.put("id", goods.getId() + "");

        stringMap.put("userId", UserAccount.getInstance().getUserId());
        // The loading indicator started here is stopped in both onSuccess and onError, so each
        // finished request clears it.
        startLoadingStatus("修改中...");

        Xutils.PostAndHeader("https://api.example/web/v1/goods/edit/goods-detail", LybUrl.header(), stringMap, new MyCallBack<JSONObject>() {

            @Override
            public void onSuccess(final JSONObject result) {
                // The server reply carries a "code" field, where 0 means the edit was accepted;
                // any other code shows the reply's "msg" text.
                super.onSuccess(result);
                stopLoadingStatus();
                try {
                    int status = result.getInt("code");
                    if (status == 0) {
                        // On success the screen closes after a 500 ms pause on a separate thread.
                        // The toast below is shown right away, and the caller receives the whole
                        // reply JSON as text under the "goods" extra.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(500);
                                    Intent intent = new Intent();
                                    intent.putExtra("goods", result.toString());
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();

                        ToastUtils.showToast("修改货单成功");
                    } else {
                        ToastUtils.showToast(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A reply without an integer "code", or a failed request without a "msg"
                    // string, falls through to this generic error toast.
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
}
