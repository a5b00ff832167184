/*
 * Runs the freight payment screen for one order: it reads the order from the launching intent,
 * fills tonnage, loss and fee text, asks the presenter for the user's bank cards and lets the user
 * pick how to pay. The wallet box, the per-pay box and every bound card checkbox share
 * checkBoxList and one click listener, which unchecks the others and keeps choosebank and isChoose
 * in step. Pressing pay compares the actual fee with the suggested fee band, may warn first, and
 * then payToTarget checks the pay password and opens PayPasswordDialog, with a card confirmation
 * dialog first when a card is chosen.
 */
package com.talvelio.owner.ui.sendgoods;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvelio.owner.R;
import com.talvelio.owner.beans.BankCard;
import com.talvelio.owner.beans.Orders;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.dialog.MyDialogOkAndCancel;
import com.talvelio.owner.mvp.model.MyBankCard;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.FeeToTargetView;
import com.talvelio.owner.mvp.presenter.FeeToTargetPresenter;
import com.talvelio.owner.ui.paywallet.PasswordSetting;
import com.talvelio.owner.utils.GsonBeanFactory;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.adapter.BaseAdapter;
import com.talvelio.owner.utils.adapter.BaseHolder;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.views.PayPasswordDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能:运费支付
 */

public class FeeToTargetActivity extends BaseMvpActivity<FeeToTargetPresenter> implements FeeToTargetView {
    TextView tvDriveBill;
    ImageView ivBack;
    TextView tvUpTons;
    TextView tvDownTons;
    TextView tvReduceTons;
    TextView tvAdvicePrice;
    TextView tvActualPrice;
    LinearLayout llDriveWallet;
    LinearLayout llDriveBank;
    RecyclerView rcDriveBanks;
    LinearLayout llOwnBank;
    RecyclerView rcOwnBanks;
    ImageView ivDriveDown;
    ImageView ivOwnDown;
    CheckBox cbDriveWallet;
    TextView tvShow4;
    CheckBox cbPerPay;
    LinearLayout llPerPay;
    /**
     * Single-choice group: the wallet and per-pay boxes sit at indices 0 and 1, and card
     * checkboxes are appended after them.
     */
    private List<CheckBox> checkBoxList;

    List<BankCard> ownBankList;
    List<BankCard> driverBankList;
    /**
     * Card picked in either list; null means the wallet or per-pay path, which payToTarget sends
     * straight to the password dialog.
     */
    BankCard choosebank = null;
    Myadpter ownAadpter;
    Myadpter driveAdpter;
    LinearLayoutManager ownLayoutManager;
    LinearLayoutManager drvierLayoutManager;
    /**
     * Starts true, so paying is allowed before any box is touched; it turns false only when the
     * user unchecks the box they clicked.
     */
    boolean isChoose = true;

    /**
     * Source of tonnage, fees, rate, vehicle and order number for every later step.
     */
    private LybOrder orders;

    @Override
    protected FeeToTargetPresenter createPresenter() {
        // Hands this activity to the presenter as its FeeToTargetView.
        return new FeeToTargetPresenter(this);
    }

    @Override
    protected void initEventAndData() {
        // All setup happens in initData.
        initData();

    }

    private void initData() {

        // The order arrives as FixErrowActivity's Orders under the "TOPAY" extra, read here as the
        // LybOrder every later step takes its fees and numbers from.
        Orders fixed = (Orders) getIntent().getSerializableExtra("TOPAY");
        // The nested detail object is serialized with fastjson and parsed back through
        // GsonBeanFactory into a LybOrder.
        orders = fixed == null ? null : GsonBeanFactory.getBean(JSON.toJSONString(fixed.getOrderDetailInfos()), LybOrder.class);
        // The actual price lives on the outer Orders, so it is copied onto the converted order.
        if (orders != null) orders.setActuaPrice(fixed.getActuaPrice());

        // Without an order the screen stays unfilled: no checkbox group, adapters or card request
        // are set up.
        if(MyTextUtil.isNullOrEmpty(orders)){
            return;
        }

        tvUpTons.setText("装货吨位：" + orders.getLoadingNumber());
        tvDownTons.setText("卸货吨位：" + orders.getUnloadingNumber() + "吨");
        // Both tonnages must be numeric text, since Float.valueOf throws NumberFormatException
        // otherwise.
        if (!MyTextUtil.isNullOrEmpty(orders.getLoadingNumber()) && !MyTextUtil.isNullOrEmpty(orders.getUnloadingNumber())) {
            Float load = Float.valueOf(orders.getLoadingNumber());
            Float unload = Float.valueOf(orders.getUnloadingNumber());
            // The loss line is shown only when loaded is at least unloaded; otherwise its
            // visibility is left as the layout sets it.
            if (load >= unload) {
                tvReduceTons.setVisibility(View.VISIBLE);
                // Rounds the loss to two decimals: 30.456 minus 30.1 is 0.356, times 100 is 35.6,
                // which rounds to 36, giving 0.36.
                float kuiTon = Math.round(((load - unload) * 100)) / 100.0f;
                tvReduceTons.setText("亏吨：" + String.valueOf(kuiTon) + "吨");
            }
        }
        // Wallet and per-pay are added first so they hold the indices 0 and 1 that onClickListener
        // tests for.
        checkBoxList = new ArrayList<>();
        cbDriveWallet.setOnClickListener(onClickListener);
        cbPerPay.setOnClickListener(onClickListener);
        checkBoxList.add(cbDriveWallet);
        checkBoxList.add(cbPerPay);
        tvAdvicePrice.setText(orders.getSuggestFee() + "元");
        tvActualPrice.setText(orders.getActuaPrice() + "元");
        ownBankList = new ArrayList<>();

        driverBankList = new ArrayList<>();
        // The driver card adapter wraps driverBankList, which starts empty.
        driveAdpter = new Myadpter(driverBankList);
        drvierLayoutManager = new LinearLayoutManager(this);
        drvierLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcDriveBanks.setLayoutManager(drvierLayoutManager);
        rcDriveBanks.setAdapter(driveAdpter);

        // Both card sections start hidden; the own-card list is still requested below.
        llOwnBank.setVisibility(View.GONE);
        llDriveBank.setVisibility(View.GONE);
        tvShow4.setVisibility(View.GONE);
        getOwnBanks();
    }

    private void getOwnBanks() {
        // Asks the presenter for the cards registered to the logged-in user's phone number.
        presenter.getBanks(UserAccount.getInstance().getUser().getPhone());
    }


    /**
     * Shared click target for the binder: back finishes, each card header toggles its list, and
     * the pay button runs the fee-band check.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_drive_bank:
                // Toggles the list between GONE and VISIBLE and swaps the arrow drawable; the
                // arrow changes only on API 16 and up, where View.setBackground exists.
                if (rcDriveBanks.getVisibility() == View.GONE) {

                    rcDriveBanks.setVisibility(View.VISIBLE);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        ivDriveDown.setBackground(getResources().getDrawable(R.drawable.expandable_bottom));
                    }
                } else {
                    rcDriveBanks.setVisibility(View.GONE);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        ivDriveDown.setBackground(getResources().getDrawable(R.drawable.expandable_top));
                    }
                }
                break;
            case R.id.ll_own_bank:
                if (rcOwnBanks.getVisibility() == View.GONE) {

                    rcOwnBanks.setVisibility(View.VISIBLE);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        ivOwnDown.setBackground(getResources().getDrawable(R.drawable.expandable_bottom));
                    }
                } else {
                    rcOwnBanks.setVisibility(View.GONE);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        ivOwnDown.setBackground(getResources().getDrawable(R.drawable.expandable_top));
                    }
                }
                break;
            case R.id.tv_pay_target:
                //判断运费是否超过运费的范围，提示是否继续支付
                if(MyTextUtil.isNullOrEmpty(orders.getSuggestFee())||MyTextUtil.isNullOrEmpty(orders.getActuaPrice())){
                    return;
                }
                // Fees are stored as numeric strings; parseFloat throws on other text.
                Float suggest = Float.parseFloat(orders.getSuggestFee());
                Float act = Float.parseFloat(orders.getActuaPrice());

                // The band is suggest times (1 ± rate): with suggest 1000 and rate 0.1, an actual
                // fee of 1100 or more warns as too high, 900 or less warns as too low, and
                // anything between pays at once; both bounds count as outside.
                if (act>=suggest*orders.getRate()+suggest){
                    //大于范围
                    new SYDialog.Builder(this).setDialogView(R.layout.dialog_over_suggest_fee_warn).setScreenWidthP(0.85f).setGravity(Gravity.CENTER).setCancelable(false).setCancelableOutSide(false)
                            .setBuildChildListener(new IDialog.OnBuildListener() {
                                @Override
                                public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                                    // Confirm starts the payment and then closes the warning;
                                    // cancel only closes it.
                                    TextView tv_price_cha = (TextView) view.findViewById(R.id.tv_price_cha);
                                    TextView tv_price_cha1 = (TextView) view.findViewById(R.id.tv_price_cha1);
                                    tv_price_cha.setText(Html.fromHtml("您输入的实际运费(<font color='#22b7d7'>" + String.valueOf(act) + "</font>元)大于"));
                                    // The difference is written as act minus suggest here and
                                    // suggest minus act in the low branch, so it reads as a
                                    // positive amount in both.
                                    tv_price_cha1.setText(Html.fromHtml("建议运费(<font color='#22b7d7'>" + String.valueOf(suggest) + "</font>元),差额<font color='#22b7d7'>" + Float.valueOf(act - suggest) + "</font>元"));
                                    TextView tv_confirm = (TextView) view.findViewById(R.id.btn_confirm);
                                    TextView tv_cancel = (TextView) view.findViewById(R.id.btn_cancel1);
                                    tv_confirm.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            payToTarget();
                                            dialog.dismiss();
                                        }
                                    });
                                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            }).show();
                }else if(act<=suggest-suggest*orders.getRate()){
                    //小于范围
                    new SYDialog.Builder(this).setDialogView(R.layout.dialog_over_suggest_fee_warn).setScreenWidthP(0.85f).setGravity(Gravity.CENTER).setCancelable(false).setCancelableOutSide(false)
                            .setBuildChildListener(new IDialog.OnBuildListener() {
                                @Override
                                public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                                    // Same warning layout as the high case, reworded for a fee
                                    // below the band.
                                    TextView tv_price_cha = (TextView) view.findViewById(R.id.tv_price_cha);
                                    TextView tv_price_cha1 = (TextView) view.findViewById(R.id.tv_price_cha1);
                                    tv_price_cha.setText(Html.fromHtml("您输入的实际运费(<font color='#22b7d7'>" + String.valueOf(act) + "</font>元)小于"));
                                    tv_price_cha1.setText(Html.fromHtml("建议运费(<font color='#22b7d7'>" + String.valueOf(suggest) + "</font>元),差额<font color='#22b7d7'>" + Float.valueOf(suggest - act) + "</font>元"));
                                    TextView tv_confirm = (TextView) view.findViewById(R.id.btn_confirm);
                                    TextView tv_cancel = (TextView) view.findViewById(R.id.btn_cancel1);
                                    tv_confirm.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            payToTarget();
                                            dialog.dismiss();
                                        }
                                    });
                                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            }).show();
                }else {
                    // Inside the band the payment starts with no warning.
                    payToTarget();
                }
                break;

        }
    }

    /**
     * Stops with a toast when the user has unchecked their choice, prompts a user without a pay
     * password to set one, and otherwise opens the password dialog, first showing the card details
     * for confirmation when a card is chosen.
     */
    private void payToTarget() {
        if (!isChoose) {
            ToastUtils.showToast("请选择付款类型！！！");
            return;
        }
        // Only users for whom isSonRole is false need their own pay password; without one they get
        // an OK/cancel prompt and no payment.
        if (!UserAccount.getInstance().getUser().isSonRole()&& MyTextUtil.isNullOrEmpty(UserAccount.getInstance().getUser().getPayPassword())) {
            new MyDialogOkAndCancel(this, "提示", "您没有设置支付密码，是否跳转设置？", "取消", "确定", new MyDialogOkAndCancel.DialogClickListener() {
                @Override
                public void onOKClick() {
                    // OK opens password setup; the payment does not continue from here, so the
                    // user must press pay again.
                    startActivity(new Intent(FeeToTargetActivity.this, PasswordSetting.class));
                    return;
                }
            }).show();
        } else {
            if (choosebank == null) {
                // Wallet or per-pay path: the dialog gets the actual price, a null card, the
                // per-pay box state and the order number.
                final PayPasswordDialog dialogs = new PayPasswordDialog(FeeToTargetActivity.this, orders.getActuaPrice(), choosebank, null, cbPerPay.isChecked(),orders.getOrderNo());
                dialogs.show();
                // The keyboard is requested once, 300 ms after the dialog shows, and the task
                // cancels its Timer so the timer thread ends.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        dialogs.showKeyboard();
                        timer.cancel();
                    }
                }, 300);
            } else {
                // Card path lists vehicle, holder name, bank, spaced card number and amount so the
                // user can check them before the password step.
                new SYDialog.Builder(this).setDialogView(R.layout.dialog_warn_money_to_driver_card).setScreenWidthP(0.85f).setGravity(Gravity.CENTER).setCancelable(false).setCancelableOutSide(false)
                        .setBuildChildListener(new IDialog.OnBuildListener() {
                            @Override
                            public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                                TextView tv_warn = (TextView) view.findViewById(R.id.tv_warn);
                                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                                TextView tv_card_belong = (TextView) view.findViewById(R.id.tv_card_belong);
                                TextView tv_card_num = (TextView) view.findViewById(R.id.tv_card_num);
                                TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
                                tv_warn.setText(orders.getVehicle());
                                tv_name.setText("姓名:"+choosebank.getBankUserName());
                                tv_card_belong.setText("卡属:"+choosebank.getBank());
                                tv_card_num.setText("卡号:"+bankNumInsertSpace(choosebank.getBankCard()));
                                tv_money.setText("金额:" + orders.getActuaPrice());
                                TextView tv_dismiss = (TextView) view.findViewById(R.id.tv_dismiss);
                                TextView tv_no_problems = (TextView) view.findViewById(R.id.tv_no_problem);
                                tv_no_problems.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        // On the card path the per-pay flag is always passed as
                                        // false.
                                        final PayPasswordDialog dialogs = new PayPasswordDialog(FeeToTargetActivity.this, orders.getActuaPrice(), choosebank, null, false,orders.getOrderNo());
                                        dialogs.show();
                                        final Timer timer = new Timer();
                                        timer.schedule(new TimerTask() {
                                            public void run() {
                                                dialogs.showKeyboard();
                                                timer.cancel();
                                            }
                                        }, 300);
                                    }
                                });
                                tv_dismiss.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }).show();
            }
        }
    }

    @Override
    public void showErr() {

    }

    @Override
    public void retry() {

    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void onSuccBanks(List<BankCard> info) {
        // Each call appends the received cards to ownBankList and rebinds the own-card list with a
        // fresh adapter and layout manager.
        ownBankList.addAll(info);
        ownAadpter = new Myadpter(ownBankList);
        ownLayoutManager = new LinearLayoutManager(this);
        rcOwnBanks.setLayoutManager(ownLayoutManager);
        rcOwnBanks.setAdapter(ownAadpter);
    }
    @Override
    public void onSuccMyBanks(List<MyBankCard> info) {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_fee_to_target;
    }

    /**
     * Inserts a space after every 4 characters: 123456789 becomes 1234 5678 9, with the i-th space
     * at i*4 + (i-1) because the i-1 spaces already inserted shift later positions. Null or empty
     * input returns a fixed message instead of a number.
     */
    private String bankNumInsertSpace(String bankNum) {
        if (MyTextUtil.isNullOrEmpty(bankNum)) {
            return "该值为空，请重新输入";
        }
        StringBuffer sb = new StringBuffer(bankNum);
        for (int i = 1; i <= bankNum.length() / 4; i++) {
            sb.insert(i * 4 + (i - 1), " ");
        }
        return sb.toString();
    }

    /**
     * Binds one bank card per row with item_bank_pay and enrolls each row's checkbox in the
     * activity's single-choice group.
     */
    private class Myadpter extends BaseAdapter<BankCard> {

        public Myadpter(List<BankCard> list) {
            super(R.layout.item_bank_pay, list);
        }

        @Override
        protected void convert(BaseHolder helper, final BankCard item) {
            super.convert(helper, item);
            // Odd positions get the blue head background and even positions the red one.
            if (helper.getPosition() % 2 == 1) {
                helper.getMyView(R.id.tv_bank_head).setBackgroundDrawable(getResources().getDrawable(R.drawable.bank_bg_blue));
            } else {
                helper.getMyView(R.id.tv_bank_head).setBackgroundDrawable(getResources().getDrawable(R.drawable.bank_bg_red));
            }
            // The head shows the bank name's first character, so getBank must be non-empty or
            // substring throws.
            helper.setText(R.id.tv_bank_head, item.getBank().substring(0, 1));
            helper.setText(R.id.tv_bank_type, item.getBank() + "(" + item.getBankUserName() + ")");
            String bankCard = item.getBankCard();
            helper.setText(R.id.tv_bank_num, bankNumInsertSpace(bankCard));
            // The row checkbox joins the shared listener, and checking it makes this card
            // choosebank; unchecking leaves choosebank to that listener.
            helper.setOnClick(R.id.cb_bank, onClickListener);
            helper.getCheckBox(R.id.cb_bank).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        choosebank = item;
                    }
                }
            });
            // The row checkbox is appended to the group each time a row is bound.
            checkBoxList.add(helper.getCheckBox(R.id.cb_bank));
        }
    }


    /**
     * Keeps at most one box checked. When onClick runs the clicked box has already toggled, so
     * isChecked gives its new state: newly checked sets isChoose and, for wallet or per-pay,
     * clears choosebank; newly unchecked clears choosebank and isChoose. Every other box in the
     * list is unchecked.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < checkBoxList.size(); i++) {
                if (checkBoxList.get(i) == v) {
                    if (checkBoxList.get(i).isChecked()) {
                        checkBoxList.get(i).setChecked(true);
                        if (i == 0 || i == 1) {
                            // Picking the wallet or per-pay drops any card chosen earlier.
                            choosebank = null;
                        }
                        isChoose = true;
                    } else {
                        checkBoxList.get(i).setChecked(false);
                        choosebank = null;
                        isChoose = false;
                    }
                } else {
                    if (checkBoxList.get(i).isChecked()) {
                        checkBoxList.get(i).setChecked(false);
                    }
                }
            }
        }
    };


}
