/*
 * Shows a list of orders, filled from one of two intent extras. One is a pay result, whose orders
 * get their suggested fee and prepaid oil copied from MoreOrderPayActivity's static order list by
 * matching order number. The other is a pay record, whose orders the presenter loads by id into
 * orderList; that load is repeated when the string event "AutoToPayFragment" arrives. The inner
 * adapter binds each row: a state label and failure reason from the order state, load, unload and
 * loss amounts shown or hidden by goods type, and prices. Taps open an amount dialog that edits
 * the order's actual price, a payment-type dialog leading to SingleOrderPayActivity, a location
 * screen, or a detail screen chosen by goods type and pick type.
 */
package com.talvelio.owner.ui.paymoneydriver;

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
import android.widget.TextView;

import com.talvelio.eenum.GoodsUnitEnum;
import com.talvelio.owner.R;
import com.talvelio.owner.beans.CheckAccount;
import com.talvelio.owner.beans.MorePayResult;
import com.talvelio.owner.beans.Order;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.beans.lyb.MorePayRecord;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.BillDateListView;
import com.talvelio.owner.mvp.presenter.BillDateListPersenter;
import com.talvelio.owner.ui.auto.OrderDetailActivity;
import com.talvelio.owner.ui.lingdan.LingDanDetailActivity;
import com.talvelio.owner.ui.mywallet.MorePayRecordListActivity;
import com.talvelio.owner.ui.receivgoods.PayOrderActivity;
import com.talvelio.owner.ui.sendgoods.DriverLocationActivity;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.adapter.BaseAdapter;
import com.talvelio.owner.utils.adapter.BaseHolder;
import com.talvelio.owner.utils.toast.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 批量支付失败的列表页
 */


public class PayMoreFailActivity extends BaseMvpActivity<BillDateListPersenter> implements BillDateListView {
    /**
     * Assigned and cleared by the generated view binder, which also wires the back view's click to
     * onViewClicked.
     */
    TextView tvTitle;
    ImageView ivBack;
    TextView tvRight;
    RecyclerView rlvPayOrder;
    /**
     * Set in initEventAndData by whichever branch runs last; the amount dialog also calls
     * notifyItemChanged through this field to refresh one row.
     */
    private MyAdapter mAdapter;
    //支付结果
    MorePayResult result;
    //支付记录表
    MorePayRecord payRecord;
    /**
     * Backing list for the pay-record case; it is cleared and refilled in place, so the adapter
     * built on it keeps seeing the same list object.
     */
    List<LybOrder> orderList = new ArrayList<>();

    @Override
    protected BillDateListPersenter createPresenter() {
        return new BillDateListPersenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_more_fail;
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    protected void initEventAndData() {
        // Either extra may be absent; the key of the second comes from
        // MorePayRecordListActivity.TAG.
        result = (MorePayResult) getIntent().getSerializableExtra("MorePayResultActivity");
        payRecord = (MorePayRecord) getIntent().getSerializableExtra(MorePayRecordListActivity.TAG);
        // finish() only schedules closing and does not return, so with both extras missing the
        // method goes on, sets the layout manager, and skips both branches below.
        if (result == null && payRecord == null) {
            finish();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvPayOrder.setLayoutManager(linearLayoutManager);
        // Pay-result case: the rows are the result's own order objects, so the merge below edits
        // the same objects the adapter shows.
        if (result != null) {
            setToolBar(tvTitle, "付款失败订单", ivBack);
            mAdapter = new MyAdapter(result.getList());
            rlvPayOrder.setAdapter(mAdapter);

            // An empty static list ends the method here, which also skips the pay-record branch
            // even when that extra was supplied.
            if (MoreOrderPayActivity.LybOrders.size() <= 0) {
                return;
            }
            // The nested scan matches orders by order number and copies suggested fee and prepaid
            // oil card from the static list. If one order number appears twice there, the later
            // entry wins: result order A with static entries A (fee 100) then A (fee 120) ends
            // with fee 120.
            for (LybOrder lybOrder : result.getList()) {
                for (LybOrder lybOrder1 : MoreOrderPayActivity.LybOrders) {
                    if (lybOrder.getOrderNo().equals(lybOrder1.getOrderNo())) {
                        lybOrder.setSuggestFee(lybOrder1.getSuggestFee());
                        lybOrder.setPreOil(lybOrder1.getPreOil());
                    }
                }
            }
        }
        // Pay-record case: the adapter starts on the empty orderList and the presenter fetches the
        // record's orders using its id as a string; rows appear once OnSuccessGetLybOrders fills
        // the list. If both extras exist, this adapter replaces the one set above.
        if (payRecord != null) {
            setToolBar(tvTitle, "订单列表", ivBack);
            mAdapter = new MyAdapter(orderList);
            rlvPayOrder.setAdapter(mAdapter);
            presenter.getLobOrderList(payRecord.getId() + "");
        }
    }


    @Override
    public void showErr() {

    }

    @Override
    public void retry() {

    }


    /**
     * Called by the back view's click listener set up in the view binder.
     */
    public void onViewClicked() {
        finish();
    }

    /**
     * Reloads the record's orders when the "AutoToPayFragment" string is delivered on the main
     * thread; it reads payRecord, so it depends on the screen having been opened with a pay
     * record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(String event) {
        if (event.equals("AutoToPayFragment")) {
            presenter.getLobOrderList(payRecord.getId() + "");
        }
    }

    @Override
    public void OnSuccessGetLybOrders(List<LybOrder> data) {
        // Clearing and adding keeps the adapter's list reference; notifyDataSetChanged then
        // redraws every row.
        orderList.clear();
        orderList.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnSuccessGetDataList(List<CheckAccount> data) {

    }

    /**
     * Binds one order per row of item_to_pay1. convert runs on every bind, recycled holders
     * included, which is why each state branch sets the label, its background and the failure
     * reason's visibility instead of only what differs.
     */
    class MyAdapter extends BaseAdapter<LybOrder> {

        public MyAdapter(List<LybOrder> data) {
            super(R.layout.item_to_pay1, data);
        }

        @Override
        protected void convert(final BaseHolder helper, final LybOrder item) {
            super.convert(helper, item);
            int state = item.getState();

            // Each state, the default one included, sets the label, its background and the action
            // text. State PAY_CANCEL and the default branch show the failure reason.
            switch (state) {
                case Order.COMPLETE:
                    helper.setText(R.id.tv_state_str, "已完成");
                    helper.setText(R.id.tv_pay_price, "结算运费");
                    helper.getMyView(R.id.tv_state_str).setBackground(getResources().getDrawable(R.drawable.shape_f7d9ab_9dp));
                    helper.getView(R.id.tv_pay_fail).setVisibility(View.GONE);
                    break;
                // States COMPLETE, TOPAY, PAY_CHECK and TRADE_DEALING hide the failure reason;
                // state PAY_CANCEL (a cancelled payment) shows it.
                case Order.TOPAY:
                    helper.setText(R.id.tv_state_str, "待结中");
                    helper.setText(R.id.tv_pay_price, "结算运费");
                    helper.getMyView(R.id.tv_state_str).setBackground(getResources().getDrawable(R.drawable.shape_f7d9ab_9dp));
                    helper.getView(R.id.tv_pay_fail).setVisibility(View.GONE);
                    break;
                case Order.PAY_CHECK:
                    helper.setText(R.id.tv_pay_price, "结算运费");
                    helper.setText(R.id.tv_state_str, "支付待审核");
                    helper.getMyView(R.id.tv_state_str).setBackground(getResources().getDrawable(R.drawable.shape_1b82d1_9dp));
                    helper.setViewVisibility(R.id.tv_pay_fail, View.GONE);
                    break;
                case Order.PAY_CANCEL:
                    // Only this state changes the action text away from 结算运费; the same
                    // tv_pay_price click handler below is attached in every state.
                    helper.setText(R.id.tv_pay_price, "删除订单");
                    helper.setText(R.id.tv_state_str, "支付取消");
                    helper.getMyView(R.id.tv_state_str).setBackground(getResources().getDrawable(R.drawable.shape_1b82d1_9dp));
                    helper.setViewVisibility(R.id.tv_pay_fail, View.VISIBLE);
                    break;
                case Order.TRADE_DEALING:
                    helper.setText(R.id.tv_state_str, "交易处理中");
                    helper.setText(R.id.tv_pay_price, "结算运费");
                    helper.getMyView(R.id.tv_state_str).setBackground(getResources().getDrawable(R.drawable.shape_f7d9ab_9dp));
                    helper.getView(R.id.tv_pay_fail).setVisibility(View.GONE);
                    break;
                default:
                    // An unknown state clears the label and removes its background, while the
                    // failure reason stays visible.
                    helper.setText(R.id.tv_state_str, "");
                    helper.getMyView(R.id.tv_state_str).setBackground(null);
                    helper.setText(R.id.tv_pay_price, "结算运费");
                    helper.getView(R.id.tv_pay_fail).setVisibility(View.VISIBLE);
                    helper.setViewVisibility(R.id.tv_pay_fail, View.VISIBLE);
                    break;
            }

            //车牌号
            helper.setText(R.id.tv_veh_num, item.getVehicle());
            //司机
            helper.setText(R.id.tv_drive_name, item.getDriverName() + "-" + item.getDriverPhone());
            //损耗
            float sunhao = Float.parseFloat(item.getLoadingNumber()) - Float.parseFloat(item.getUnloadingNumber());
            // Loss is loading minus unloading, both parsed with Float.parseFloat, which throws on
            // a null or non-numeric amount; the pattern rounds to two places in DecimalFormat's
            // default half-even mode. Example: loading "30.5" and unloading "30.27" give about
            // 0.23 as a float, shown as "0.23"; a negative difference keeps its minus sign.
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            //保留两位小数
            String lostNumber = decimalFormat.format(sunhao);
            //货物单位
            String goodsUnit = GoodsUnitEnum.getUnitName(item.getGoodsUnit());
            // An empty goods type name shows the load, unload and loss row, the three named types
            // in the middle hide it, and any other name shows it as the empty case does; each
            // amount gets the unit name appended.
            if (MyTextUtil.isNullOrEmpty(item.getGoodsTypeName())) {
                helper.setViewVisibility(R.id.ll_dun, View.VISIBLE);
                helper.setText(R.id.tv_load, item.getLoadingNumber() + goodsUnit);
                helper.setText(R.id.tv_unload, item.getUnloadingNumber() + goodsUnit);
                helper.setText(R.id.tv_lost, lostNumber + goodsUnit);
            } else if (item.getGoodsTypeName().equals(getString(R.string.ling_dan))) {
                helper.setViewVisibility(R.id.ll_dun, View.GONE);
            } else if (item.getGoodsTypeName().equals(getString(R.string.ji_zhuang_xiang))) {
                helper.setViewVisibility(R.id.ll_dun, View.GONE);
            } else if (item.getGoodsTypeName().equals(getString(R.string.sao_mao_qiang_dao))) {
                helper.setViewVisibility(R.id.ll_dun, View.GONE);
            } else {
                helper.setViewVisibility(R.id.ll_dun, View.VISIBLE);
                helper.setText(R.id.tv_load, item.getLoadingNumber() + goodsUnit);
                helper.setText(R.id.tv_unload, item.getUnloadingNumber() + goodsUnit);
                helper.setText(R.id.tv_lost, lostNumber + goodsUnit);
            }

            // Suggested fee and prepaid oil card here may be the values merged in from the static
            // list in initEventAndData.
            helper.setText(R.id.tv_price, "建议运费：¥" + item.getSuggestFee()
                    + "  预付运费：" + item.getPreFreight()
                    + "  预付油卡：" + item.getPreOil()
            );
            helper.setText(R.id.tv_suggest_price, item.getPay() + "");
            helper.setText(R.id.tv_create_time, item.getCreated());
            // The failure text is set on every row; the state switch above decides whether it is
            // visible.
            helper.setText(R.id.tv_pay_fail, "失败原因：" + item.getFailure());
            CheckBox checkBox = helper.getCheckBox(R.id.cb_pay);
            // The checkbox is hidden on this screen, yet its checked state is still bound from the
            // item, so a recycled row does not keep another order's check.
            checkBox.setVisibility(View.GONE);
            checkBox.setChecked(item.isChooseToPay());

            // The change-amount button is hidden, but its listener is still attached, so making it
            // visible is enough to enable the amount dialog below.
            helper.setViewVisibility(R.id.ib_change_money, View.GONE);
            helper.setOnClick(R.id.ib_change_money, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new SYDialog.Builder(PayMoreFailActivity.this)
                            .setDialogView(R.layout.dialog_pay_number)
                            .setScreenWidthP(0.85f)
                            .setGravity(Gravity.CENTER)
                            .setWindowBackgroundP(0.5f)
                            .setCancelable(true)
                            .setCancelableOutSide(true)
                            .setBuildChildListener(new IDialog.OnBuildListener() {
                                @Override
                                public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                                    // Final so the text watcher and the confirm button, both
                                    // created in this callback, can read it.
                                    final EditText editText = (EditText) view.findViewById(R.id.et_money);


                                    editText.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {
                                            // Cuts input to at most two digits after the first
                                            // dot. Example: "12.345" has the dot at index 2, and 2
                                            // + 3 = 5 < 6, so the text becomes "12.34" and the
                                            // cursor moves to the end. setText runs this watcher
                                            // again, but the shortened text fails the length test,
                                            // so it does not loop.
                                            if (s.toString().contains(".")) {
                                                if (s.toString().indexOf(".") + 3 < s.toString().length()) {
                                                    editText.setText(s.toString().substring(0, s.toString().indexOf(".") + 3));
                                                    editText.setSelection(editText.getText().toString().trim().length());
                                                    ToastUtils.showToast("最多输入两位小数");
                                                }
                                            }
                                        }
                                    });


                                    ImageView iv_dismiss = (ImageView) view.findViewById(R.id.iv_dismiss);
                                    Button btn_diss = (Button) view.findViewById(R.id.btn_diss);
                                    Button btn_ok_my = (Button) view.findViewById(R.id.btn_ok_my);
                                    iv_dismiss.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    btn_diss.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    btn_ok_my.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Only emptiness is checked; the trimmed text is
                                            // stored as the order's actual price string, then only
                                            // this row is rebound using the holder's current
                                            // adapter position, and the dialog closes.
                                            String rmb = editText.getText().toString().trim();
                                            if (MyTextUtil.isNullOrEmpty(rmb)) {
                                                ToastUtils.showToast("请输入金额");
                                                return;
                                            }
                                            item.setActuaPrice(rmb);
                                            mAdapter.notifyItemChanged(helper.getAdapterPosition());
                                            dialog.dismiss();
                                        }
                                    });

                                }
                            }).show();


                }
            });
            //查看位置
            helper.setOnClick(R.id.tv_look_location, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Concatenating with "" passes a null order number or driver name as the text
                    // "null".
                    bundle.putString("orderId", item.getOrderNo() + "");
                    bundle.putString("drivename", item.getDriverName() + "");
                    intent.putExtras(bundle);
                    intent.setClass(PayMoreFailActivity.this, DriverLocationActivity.class);
                    startActivity(intent);
                }
            });


            // The action button opens a dialog to pick wallet or bank; tapping either choice shows
            // its own indicator and hides the other's.
            helper.setOnClick(R.id.tv_pay_price, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new SYDialog.Builder(PayMoreFailActivity.this)
                            .setDialogView(R.layout.dialog_pay_type)
                            .setScreenWidthP(0.85f)
                            .setGravity(Gravity.CENTER)
                            .setWindowBackgroundP(0.5f)
                            .setCancelable(true)
                            .setCancelableOutSide(true)
                            .setBuildChildListener(new IDialog.OnBuildListener() {
                                @Override
                                public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                                    ImageView iv_dismiss = (ImageView) view.findViewById(R.id.iv_dismiss);
                                    Button btn_diss = (Button) view.findViewById(R.id.btn_diss);
                                    Button btn_ok_my = (Button) view.findViewById(R.id.btn_ok_my);
                                    TextView tv_wallet = (TextView) view.findViewById(R.id.tv_wallet);
                                    TextView tv_bank = (TextView) view.findViewById(R.id.tv_bank);
                                    final ImageView iv_wallet = (ImageView) view.findViewById(R.id.iv_wallet);
                                    final ImageView iv_bank = (ImageView) view.findViewById(R.id.iv_bank);
                                    // Only the bank indicator is reset here; the wallet
                                    // indicator's first state comes from the dialog layout.
                                    iv_bank.setVisibility(View.INVISIBLE);
                                    tv_wallet.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            iv_wallet.setVisibility(View.VISIBLE);
                                            iv_bank.setVisibility(View.INVISIBLE);
                                        }
                                    });
                                    tv_bank.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            iv_wallet.setVisibility(View.INVISIBLE);
                                            iv_bank.setVisibility(View.VISIBLE);
                                        }
                                    });
                                    iv_dismiss.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    btn_diss.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    btn_ok_my.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Confirm acts only when the wallet indicator is not
                                            // visible, which is after bank is tapped or when the
                                            // layout starts it hidden; otherwise the click does
                                            // nothing and the dialog stays open.
                                            if (iv_wallet.getVisibility() != View.VISIBLE) {
                                                Intent intent = new Intent();
                                                // An order with no actual price yet gets its
                                                // suggested fee as that price, set on the item
                                                // itself before it is put in the intent.
                                                if (item.getActuaPrice() == null) {
                                                    item.setActuaPrice(item.getSuggestFee());
                                                }
                                                intent.putExtra("SingleOrderPayActivity", item);
                                                intent.setClass(PayMoreFailActivity.this, SingleOrderPayActivity.class);
                                                startActivity(intent);
                                                dialog.dismiss();
                                            }

                                        }
                                    });
                                }
                            }).show();
                }
            });


            // A row tap opens a detail screen chosen by goods type name: the three named types go
            // to LingDanDetailActivity in view-only mode with OrderState 10, the single-car type
            // goes to OrderDetailActivity, and any other name, null included, is decided by pick
            // type.
            helper.setOnClick(R.id.ll_parent, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getGoodsTypeName() != null && item.getGoodsTypeName().equals(getString(R.string.ling_dan))) {
                        Intent intent = new Intent();
                        intent.putExtra("LingDanDetailActivity", item);
                        intent.putExtra("isLookDetail", true);
                        intent.putExtra("OrderState", 10);
                        intent.setClass(PayMoreFailActivity.this, LingDanDetailActivity.class);
                        startActivity(intent);
                    } else if (item.getGoodsTypeName() != null && item.getGoodsTypeName().equals(getString(R.string.ji_zhuang_xiang))) {
                        Intent intent = new Intent();
                        intent.putExtra("LingDanDetailActivity", item);
                        intent.putExtra("isLookDetail", true);
                        intent.putExtra("OrderState", 10);
                        intent.setClass(PayMoreFailActivity.this, LingDanDetailActivity.class);
                        startActivity(intent);
                    } else if (item.getGoodsTypeName() != null && item.getGoodsTypeName().equals(getString(R.string.sao_mao_qiang_dao))) {
                        Intent intent = new Intent();
                        intent.putExtra("LingDanDetailActivity", item);
                        intent.putExtra("isLookDetail", true);
                        intent.putExtra("OrderState", 10);
                        intent.setClass(PayMoreFailActivity.this, LingDanDetailActivity.class);
                        startActivity(intent);
                    } else if (item.getGoodsTypeName() != null && item.getGoodsTypeName().equals(getString(R.string.single_car))) {
                        Intent intent = new Intent();
                        intent.putExtra("AutoToPayFragment", item.getOrderNo());
                        intent.putExtra("isMorePay", true);
                        intent.setClass(PayMoreFailActivity.this, OrderDetailActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // Pick type 7 opens OrderDetailActivity with the order number and, when
                        // present, the total money as ActuaPrice; any other pick type opens
                        // PayOrderActivity with the order number. Both carry isMorePay true.
                        if (item.getPickType() == 0x07) {
                            bundle.putString("AutoToPayFragment", item.getOrderNo());
                            if (!MyTextUtil.isNullOrEmpty(item.getTotalMoney())) {
                                bundle.putString("ActuaPrice", item.getTotalMoney());
                            }
                            intent.putExtra("isMorePay", true);
                            intent.setClass(PayMoreFailActivity.this, OrderDetailActivity.class);
                        } else {
                            bundle.putString("orderNo", item.getOrderNo());
                            intent.putExtra("isMorePay", true);
                            intent.setClass(PayMoreFailActivity.this, PayOrderActivity.class);
                        }
                        // The bundle is attached in both cases, so the order number's key depends
                        // on the target: AutoToPayFragment or orderNo.
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });

        }
    }


}
