/*
 * Shows one shipment's details to its owner, loaded from the server by the id of the order passed
 * in the launching Intent. setContentView reads the order and goodsId. findViews binds the views
 * and click handlers. getData fetches the detail, and refreshView parses it into goods and fills
 * the sender, receiver, goods and loading cards. setChangedTag then sets the action buttons for
 * the order's state and the viewer's role. From there the user can edit the order, which reloads
 * on return. They can also cancel the remaining vehicles, which returns RESULT_OK and closes the
 * screen. Other actions reorder, open related screens or call a contact.
 */
package com.talvelio.owner.ui.sendgoods;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.lyb.LybGood;
import com.talvelio.owner.dialog.MyDialogOkAndCancel;
import com.talvelio.owner.ui.newbase.BaseActivity;
import com.talvelio.owner.ui.userinfo.AddDriverorActivity;
import com.talvelio.owner.utils.GsonBeanFactory;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.NetUtils;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.talvelio.owner.views.DailControlCenterDialog;
import com.talvelio.owner.views.LoadingMaskView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code used when opening the editor; onActivityResult reloads the detail only when
     * this code comes back with RESULT_OK.
     */
    public static final int REQUEST_MODIFY = 100;
    private TextView detail_start_city, detail_end_city, detail_order_changed, detail_order_receive_name, detail_order_receive_phone, detail_order_receive_address, detail_order_send_address, detail_order_goods_category, detail_order_goods_remained, detail_order_trans_price;
    private TextView detail_order_goods_remark;
    private TextView driverOrderSingle;
    private TextView detail_order_goods_id;
    private TextView detail_order_goods_per;
    private TextView detail_order_send_name;
    private TextView detail_order_send_phone;
    private TextView detail_order_cancel_cancel;
    private TextView detail_order_load_cast;
    private TextView detail_order_unload_cast;
    private TextView detail_order_pay_way;
    private TextView detail_order_goods_order_state, detail_order_goods_order_state_1, detail_order_goods_order_state_2, detail_order_goods_order_state_3;
    private TextView detail_order_goods_number;
    private TextView detail_order_goods_send_created, detail_order_cancel, unLoadTotal, unLoadTotal2, isKaiPiao, tvCoalPrice, tvCoalRate, tv_is_seen;
    private ImageButton detail_order_reciever_connect, detail_order_send_connect;
    private ImageView iv_back;
    private RelativeLayout ll_detail_order_goods_order_state;
    private RelativeLayout ll_detail_order_goods_unit;
    private RelativeLayout ll_detail_order_goods_number;
    private LinearLayout ll_detail_order_cancel_cancel;
    private LinearLayout ll_detail_order_cancel;
    private LinearLayout below;
    private LybGood goods;
    /**
     * Remaining vehicle count from the last parsed detail, copied in setGoodsCard before it is
     * rendered.
     */
    private int goodsremaind = 0;

    /**
     * Server id of the order; getData and cancelSending both append it to their endpoint paths, so
     * it must be set from the extras before either runs.
     */
    private int goodsId;
    /**
     * Original count minus current count, set only for state 6: positive means vehicles were
     * removed, negative means added.
     */
    private int modified_number = 0;
    private LoadingMaskView loadingMaskView;
    /**
     * Raw JSON text of the last detail response whose code was 0, kept as a string after the views
     * are refreshed.
     */
    private String response_result = null;

    /**
     * Role string from the extras; the value "2" makes setChangedTag disable the main button with
     * the receiver message.
     */
    private String type;
    /**
     * Starts as the order from the Intent and is replaced by each freshly parsed goods, so later
     * navigation passes the newest server data.
     */
    private LybGood order;

    /**
     * Never changed in this class, so the back paths only call setResult(RESULT_OK) if another
     * assignment sets it to false.
     */
    private boolean ivBackStart = true;

    @Override
    public void setContentView() {
        // The order extra is cast straight to LybGood and its id read at once, so callers that
        // pass extras must include "order".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            order = (LybGood) extras.getSerializable("order");
            goodsId = order.getId();
            type = extras.getString("type");
        }
        setContentView(R.layout.kamo_order_detail_activity);
        loadingMaskView = (LoadingMaskView) findViewById(R.id.loadingmask);
        // Tapping the mask icon retries the detail request, which is how the failure states set
        // below and in getData recover.
        loadingMaskView.setOnImageButtonClick(new LoadingMaskView.ImageButtonClick() {
            @Override
            public void onImageButtonClicked() {
                getData();
            }
        });
        // When offline, the mask shows a no-connection message with a retry hint; nothing here
        // blocks a later getData call.
        if (!NetUtils.isConnected(this)) {
            if (loadingMaskView != null) {
                loadingMaskView.setVisibility(View.VISIBLE);
                loadingMaskView.setFailureState("无网络连接", "请打开网络连接后点击图标重试");
            }
        }
    }

    @Override
    public void findViews() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        driverOrderSingle = (TextView) findViewById(R.id.driverOrderSingle);
        driverOrderSingle.setOnClickListener(this);
        tv_is_seen = (TextView) findViewById(R.id.tv_is_seen);
        ll_detail_order_cancel_cancel = (LinearLayout) findViewById(R.id.ll_detail_order_cancel_cancel);
        detail_order_cancel_cancel = (TextView) findViewById(R.id.detail_order_cancel_cancel);
        detail_order_cancel_cancel.setOnClickListener(this);
        detail_start_city = (TextView) findViewById(R.id.detail_start_city);
        detail_end_city = (TextView) findViewById(R.id.detail_end_city);
        detail_order_changed = (TextView) findViewById(R.id.detail_order_changed);
        detail_order_receive_name = (TextView) findViewById(R.id.detail_order_receive_name);
        detail_order_receive_phone = (TextView) findViewById(R.id.detail_order_receive_phone);
        detail_order_receive_address = (TextView) findViewById(R.id.detail_order_receive_address);
        detail_order_send_address = (TextView) findViewById(R.id.detail_order_send_address);
        detail_order_goods_category = (TextView) findViewById(R.id.detail_order_goods_category);
        detail_order_goods_remained = (TextView) findViewById(R.id.detail_order_goods_unit);
        detail_order_trans_price = (TextView) findViewById(R.id.detail_order_trans_price);
        detail_order_goods_remark = (TextView) findViewById(R.id.detail_order_goods_remark);
        detail_order_goods_id = (TextView) findViewById(R.id.detail_order_goods_id);
        detail_order_goods_per = (TextView) findViewById(R.id.detail_order_goods_per);
        detail_order_send_name = (TextView) findViewById(R.id.detail_order_send_name);
        detail_order_send_phone = (TextView) findViewById(R.id.detail_order_send_phone);
        detail_order_load_cast = (TextView) findViewById(R.id.detail_order_load_cast);
        detail_order_unload_cast = (TextView) findViewById(R.id.detail_order_unload_cast);
        detail_order_pay_way = (TextView) findViewById(R.id.detail_order_pay_way);
        detail_order_cancel = (TextView) findViewById(R.id.detail_order_cancel);
        detail_order_cancel.setOnClickListener(this);
        detail_order_reciever_connect = (ImageButton) findViewById(R.id.detail_order_reciever_connect);
        detail_order_send_connect = (ImageButton) findViewById(R.id.detail_order_send_connect);
        detail_order_send_connect.setOnClickListener(this);
        detail_order_reciever_connect.setOnClickListener(this);

        detail_order_goods_order_state = (TextView) findViewById(R.id.detail_order_goods_order_state);
        detail_order_goods_order_state_1 = (TextView) findViewById(R.id.detail_order_goods_order_state_1);
        detail_order_goods_order_state_2 = (TextView) findViewById(R.id.detail_order_goods_order_state_2);
        detail_order_goods_order_state_3 = (TextView) findViewById(R.id.detail_order_goods_order_state_3);
        ll_detail_order_goods_order_state = (RelativeLayout) findViewById(R.id.ll_detail_order_goods_order_state);
        ll_detail_order_goods_unit = (RelativeLayout) findViewById(R.id.ll_detail_order_goods_unit);
        detail_order_goods_number = (TextView) findViewById(R.id.detail_order_goods_number);
        ll_detail_order_goods_number = (RelativeLayout) findViewById(R.id.ll_detail_order_goods_number);
        ll_detail_order_goods_number.setOnClickListener(this);

        detail_order_goods_send_created = (TextView) findViewById(R.id.detail_order_goods_send_created);
        unLoadTotal = (TextView) findViewById(R.id.unLoadTotal);
        unLoadTotal2 = (TextView) findViewById(R.id.unLoadTotal2);
        isKaiPiao = (TextView) findViewById(R.id.isKaiPiao);
        tvCoalPrice = (TextView) findViewById(R.id.tv_coal_price);
        tvCoalRate = (TextView) findViewById(R.id.tv_coal_rate);
        ll_detail_order_cancel = (LinearLayout) findViewById(R.id.ll_detail_order_cancel);
        below = (LinearLayout) findViewById(R.id.below);
    }

    @Override
    public void getData() {
        // Issues a GET for the detail of goodsId with the shared headers and an empty parameter
        // map. The loading indicator is stopped before the response is inspected, so it ends
        // whatever the result code.
        startLoadingStatus("正在加载数据，请稍后...");
        Map<String, String> map = new HashMap<>();
        Xutils.GetAndHeader("https://api.example/web/v1/goods/detail/info/" + goodsId, LybUrl.header(), map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();
                try {
                    // Only code 0 counts as success; any other code shows the server's msg as a
                    // toast and leaves the current views unchanged.
                    if (result.getInt("code") == 0) {
                        refreshView(result);
                        response_result = result.toString();
                    } else {
                        stopLoadingStatus();
                        ToastUtils.showToast(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    if (loadingMaskView != null) {
                        loadingMaskView.setVisibility(View.VISIBLE);
                        loadingMaskView.setFailureState("获取货单详情失败", "数据解析异常！");
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                // Network or callback errors show a generic failure on the mask; the loading
                // indicator is stopped only when the mask exists.
                if (loadingMaskView != null) {
                    loadingMaskView.setVisibility(View.VISIBLE);
                    stopLoadingStatus();
                    loadingMaskView.setFailureState("获取货单详情失败", "请稍后重新操作");
                }

                super.onError(ex, isOnCallback);
            }
        });

    }

    /*
     * 刷新货单数据
     * */
    private void refreshView(JSONObject result) {
        try {
            // If getJSONObject("data") throws, the assignment is skipped and goods keeps its
            // previous value. That is null on a first load, so the cards are skipped, or the last
            // parsed order on a reload, so the old data is redrawn.
            goods = GsonBeanFactory.getBean(result.getJSONObject("data").toString(), LybGood.class);
            order = goods;
        } catch (JSONException e) {
            e.printStackTrace();
            if (loadingMaskView != null) {
                loadingMaskView.setVisibility(View.VISIBLE);
                loadingMaskView.setFailureState("获取货单详情失败", "数据解析异常！");
            }
        }
        // Each card is filled only for a parsed order; setGoodsCard runs before setLoadingState
        // and ends by calling setChangedTag, which may override the remaining-count text it just
        // wrote.
        if (goods != null) {
            setSenderCard(goods);
        }
        if (goods != null) {
            setRecieverCard(goods);
        }
        if (goods != null) {
            setGoodsCard(goods);
            setLoadingState(goods);
        }
    }

    // 设置货物信息
    private void setGoodsCard(LybGood goods) {
        // Load and unload totals are shown in tonnes with the number highlighted in red by
        // MyTextUtil, an empty prefix and a unit suffix.
        unLoadTotal.setText(new MyTextUtil().setCenterTextRed("", "" + goods.getLoadNumber(), "吨"));
        unLoadTotal2.setText(new MyTextUtil().setCenterTextRed("", "" + goods.getUnLoadNumber(), "吨"));
        detail_order_goods_send_created.setText(goods.getCreated() + "");

        goodsremaind = goods.getRemainderNumbers();
        detail_order_goods_category.setText(goods.getType());
        detail_order_goods_remained.setText(new MyTextUtil().setCenterTextRed("", "" + goodsremaind, "车"));

        detail_order_trans_price.setText(goods.getPrice() + "元/吨");
        detail_order_goods_remark.setText(goods.getRemark());
        detail_order_goods_id.setText("NO." + goods.getGoodNo());
        detail_order_goods_per.setText(goods.getDailyNumbers() + "");
        tvCoalPrice.setText(goods.getCoalPrice() + "元/吨");
        tvCoalRate.setText(goods.getLossScale() + "");
        isKaiPiao.setText(goods.goodsTypeStr());
        // A fee of 0 is shown as an empty field instead of "0元/车"; any other value is shown per
        // vehicle, for example 50 becomes "50元/车".
        if (goods.getLoadingFee() == 0) {
            detail_order_load_cast.setText("");
        } else detail_order_load_cast.setText(goods.getLoadingFee() + "元/车");

        if (goods.getUnloadingFee() == 0) {
            detail_order_unload_cast.setText("");
        } else detail_order_unload_cast.setText(goods.getUnloadingFee() + "元/车");
        detail_order_goods_number.setText(goods.getNumbers() + "车");
        detail_order_pay_way.setText(goods.getPaymentString());
        tv_is_seen.setText(goods.getSeenStr());
        setChangedTag(goods);
    }

    // 设置收货人信息
    private void setRecieverCard(LybGood goods) {
        detail_end_city.setText(goods.getTargetProvince() + goods.getTargetCity());
        detail_order_receive_name.setText(goods.getTargetName());
        detail_order_receive_phone.setText(goods.getTargetPhone());
        detail_order_receive_address.setText(goods.getReceiveAddress());
    }

    // 设置发货人信息
    private void setSenderCard(LybGood goods) {
        detail_start_city.setText(goods.getFromProvince() + goods.getFromCity());
        detail_order_send_address.setText(goods.getSendAddress());
        detail_order_send_name.setText(goods.getSendName());
        detail_order_send_phone.setText(goods.getSendPhone());
    }

    // 设置装车状态
    private void setLoadingState(LybGood goods) {
        // The four counters show vehicles loading, delivering, awaiting settlement and delivered,
        // each as a blue number between a label and the unit "车".
        detail_order_goods_order_state.setText(new MyTextUtil().setCenterTextBlue("装货", "" + goods.getLoadingNumber(), "车"));
        detail_order_goods_order_state_1.setText(new MyTextUtil().setCenterTextBlue("送货", "" + goods.getDeliveringNumber(), "车"));
        detail_order_goods_order_state_2.setText(new MyTextUtil().setCenterTextBlue("待结", "" + goods.getFinishToPayNumber(), "车"));
        detail_order_goods_order_state_3.setText(new MyTextUtil().setCenterTextBlue("送达", "" + goods.getFinishNumber(), "车"));
    }

    private void setChangedTag(final LybGood goods) {
        String tag = "";
        // Before branching, the main button is re-enabled and the vehicle-count row hidden, so
        // every reload starts these two from the same baseline; a state outside 1 to 6 leaves the
        // tag empty.
        detail_order_cancel.setEnabled(true);
        ll_detail_order_goods_number.setVisibility(View.GONE);
        switch (goods.getState()) {
            case 1:
                tag = "新建";
                break;
            case 2:
                // In progress: only the action row is made visible, and the main button keeps the
                // editor listener set in findViews.
                ll_detail_order_cancel.setVisibility(View.VISIBLE);
                tag = "进行中";
                break;
            case 3:
                tag = "过期";
                // Expired: the main button stays visible but cannot be pressed.
                detail_order_cancel.setEnabled(false);
                break;
            case 4:
                tag = "完成";
                detail_order_cancel.setEnabled(true);
                // Completed: hides the divider, status and unit rows and the cancel-remaining row,
                // and restyles the main button as a full-size blue reorder button with a 10 px top
                // margin. The remaining count is shown with the order's own unit.
                findViewById(R.id.div_9).setVisibility(View.GONE);
                below.setVisibility(View.VISIBLE);
                detail_order_cancel.setVisibility(View.VISIBLE);
                below.setVisibility(View.VISIBLE);
                ll_detail_order_cancel.setVisibility(View.VISIBLE);
                detail_order_cancel.setText("再次发货");
                detail_order_cancel.setTextSize(20);
                detail_order_cancel.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_button_selector_no_conner));
                ll_detail_order_goods_number.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.topMargin = 10;
                detail_order_cancel.setLayoutParams(params);
                detail_order_goods_remained.setText(new MyTextUtil().setCenterTextRed("", "" + goods.getRemainderNumbers(), goods.getUnit()));
                ll_detail_order_goods_order_state.setVisibility(View.GONE);
                ll_detail_order_goods_unit.setVisibility(View.GONE);
                ll_detail_order_cancel_cancel.setVisibility(View.GONE);
                // Replaces the findViews listener, so in this state the button opens
                // CreateOrderActivity with TAG 1 and this goods, not the editor. The listener is
                // not restored if a later reload reports another state.
                detail_order_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(GoodsDetailActivity.this, CreateOrderActivity.class);
                        bundle.putInt("TAG", 1);
                        bundle.putSerializable("goods", goods);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });

                break;
            case 5: //货物取消 数据显示：可以再次发货
                // Cancelled: shows the main button as a white-on-blue reorder button and the state
                // tag.
                below.setVisibility(View.VISIBLE);
                tag = "已取消";
                detail_order_cancel.setEnabled(true);
                detail_order_cancel.setVisibility(View.VISIBLE);
                ll_detail_order_cancel.setVisibility(View.VISIBLE);
                // The remainder number fills the cancelled slot and 0 fills the remaining slot;
                // for example, a remainder of 4 gives "已取消4辆    剩余0辆".
                detail_order_goods_remained.setText(String.format("已取消%d辆    剩余%d辆", goods.getRemainderNumbers(), 0));
                detail_order_cancel.setText("再次发货");
                detail_order_cancel.setTextSize(20);
                ll_detail_order_goods_number.setVisibility(View.GONE);
                ll_detail_order_goods_order_state.setVisibility(View.GONE);
                ll_detail_order_goods_unit.setVisibility(View.GONE);
                detail_order_cancel.setBackgroundDrawable(getResources().getDrawable(R.drawable
                        .blue_button_selector_no_conner));
                detail_order_cancel.setTextColor(getResources().getColor(android.R.color.white));
                findViewById(R.id.div_9).setVisibility(View.GONE);
                // Same reorder navigation as the completed state: CreateOrderActivity with TAG 1
                // and the cancelled goods as a template.
                detail_order_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(GoodsDetailActivity.this, CreateOrderActivity.class);
                        bundle.putInt("TAG", 1);
                        bundle.putSerializable("goods", goods);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                ll_detail_order_cancel_cancel.setVisibility(View.GONE);
                detail_order_changed.setVisibility(View.VISIBLE);
                break;
            case 6:
                tag = "货单变更";
                // For example, original 10 and current 7 give 3, so the text reads "已取消3辆" with
                // the remainder. Original 5 and current 8 give -3, so Math.abs turns it into
                // "已增加3辆". Equal counts show just the red remainder in "辆".
                int modifyInt = goods.getOriginalNumber() - goods.getNumbers(); //modify number
                modified_number = modifyInt;
                if (modified_number > 0) {
                    detail_order_goods_remained.setText(String.format("已取消%d辆    剩余%d辆", Math.abs(modifyInt), goods.getRemainderNumbers()));
                } else if (modified_number == 0) {
                    detail_order_goods_remained.setText(new MyTextUtil().setCenterTextRed("", "" + goods.getRemainderNumbers(), "辆"));
                } else {
                    detail_order_goods_remained.setText(String.format("已增加%d辆    剩余%d辆", Math.abs(modifyInt), goods.getRemainderNumbers()));
                }
                break;
        }
        detail_order_changed.setText(tag);

        // Checked after the switch, so for any state a receiver sees the button relabelled and
        // disabled, including the reorder button of states 4 and 5.
        if (type != null && type.equals("2")) {
            detail_order_cancel.setText("您是收货方，不能再次发货");
            detail_order_cancel.setEnabled(false);
        }

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        String phone = null, name = null;
        // Only the two contact buttons set phone and name; the other cases act inside the switch
        // and leave both null.
        switch (v.getId()) {
            case R.id.detail_order_cancel:
                // Reached only while the main button still uses this activity as its listener;
                // states 4 and 5 replace it with the reorder handler.
                modifyGoodsOrder();
                break;
            case R.id.detail_order_reciever_connect:
                phone = detail_order_receive_phone.getText().toString();
                name = detail_order_receive_name.getText().toString();
                break;
            case R.id.detail_order_send_connect:
                phone = detail_order_send_phone.getText().toString();
                name = detail_order_send_name.getText().toString();
                break;
            case R.id.iv_back:
                if (!ivBackStart) {
                    // Activity.RESULT_OK, the same value the caller sees after a successful
                    // cancel.
                    setResult(RESULT_OK);
                }
                finish();
                break;
            // Opens GoodsCarsActivity with the current order, the role type and goodsId as a
            // string.
            case R.id.ll_detail_order_goods_number:
                Bundle bundle = new Bundle();
                intent.setClass(GoodsDetailActivity.this, GoodsCarsActivity.class);
                bundle.putSerializable("order", order);
                bundle.putString("type", type);

                bundle.putString("goodsId", String.valueOf(goodsId));
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.driverOrderSingle:
                // Passes the current order under the key ERWEIMA to AddDriverorActivity.
                intent.putExtra("ERWEIMA", order);
                intent.setClass(this, AddDriverorActivity.class);
                startActivity(intent);
                break;
            case R.id.detail_order_cancel_cancel:
                // Asks for confirmation first; cancelSending runs only from the OK callback, so
                // dismissing the dialog changes nothing.
                new MyDialogOkAndCancel(this, "提示", "您确定取消剩余车辆吗？",
                        "取消", "确定", new MyDialogOkAndCancel.DialogClickListener() {
                    @Override
                    public void onOKClick() {
                        cancleSending();
                    }
                }).show();
                break;
        }
        // TextView.getText().toString() does not return null, so either contact button always
        // leads to the call dialog with the displayed name and number.
        if (phone != null && name != null) {
            new DailControlCenterDialog(this, name, phone, "取消", "呼叫").show();
        }
    }

    //取消发货
    private void cancleSending() {
        final Map<String, String> map = new HashMap<>();
        // The cancel request is a POST for goodsId that carries the logged-in user's id as
        // ownerId, with the same headers as the detail request.
        map.put("ownerId", UserAccount.getInstance().getUserId());
        startLoadingStatus("正在取消发货...");
        Xutils.PostAndHeader("https://api.example/web/v1/goods/cancel/" + goodsId, LybUrl.header(), map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();
                try {
                    // On code 0 the cancel-remaining button is greyed, made unclickable and
                    // relabelled. RESULT_OK is then set and the screen finishes, so the caller
                    // learns of the change through its activity result.
                    if (result.getInt("code") == 0) {
                        ToastUtils.showToast("货单取消成功!");
                        detail_order_cancel_cancel.setClickable(false);
                        detail_order_cancel_cancel.setBackgroundColor(Color.parseColor("#999999"));
                        detail_order_cancel_cancel.setTextColor(Color.parseColor("#FFFFFF"));
                        detail_order_cancel_cancel.setText("取消成功");
                        setResult(RESULT_OK);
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
                // Failure only stops the loading indicator; the user can confirm again to retry.
                stopLoadingStatus();
                super.onError(ex, isOnCallback);
            }
        });
    }


    /*
     * 跳转到修改货单页面
     */
    private void modifyGoodsOrder() {
        Intent intent = new Intent();
        intent.setClass(this, GoodsDetailEditerActivity.class);
        // The editor receives the current order under the key resopnse; onActivityResult reloads
        // only if it returns RESULT_OK for REQUEST_MODIFY.
        intent.putExtra("resopnse", order);
        startActivityForResult(intent, REQUEST_MODIFY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed edit returns another result code and leaves the displayed data as
        // it is.
        if ((resultCode == RESULT_OK) && requestCode == REQUEST_MODIFY) {
            getData();
        }
    }

    @Override
    public void showContent() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same result rule as the back icon in onClick: RESULT_OK is set only when ivBackStart is
        // false.
        if (!ivBackStart) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
