/*
 * Shows the payment screen for one order read from the intent extra "TOPAY": loading and unloading
 * tonnage, any shortfall, the suggested and actual fee, and a list of the driver's bank cards. One
 * shared listener makes the driver-wallet check box and every bound card check box behave as a
 * single-choice group. It keeps the picked card in choosebank and records in isChoose whether a
 * choice stands. Tapping the pay button reads that state and shows either a confirmation dialog
 * for the picked card followed by the password dialog, or the password dialog straight away. The
 * owner's own cards come back from the presenter through onSuccMyBanks.
 */
package com.talvelio.owner.ui.sendgoods;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.R.id;
import com.talvelio.owner.beans.BankCard;
import com.talvelio.owner.mvp.model.MyBankCard;
import com.talvelio.owner.mvp.model.UserVos;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.FeeToTargetView;
import com.talvelio.owner.mvp.presenter.FeeToTargetPresenter;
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

public class FeeToTargetPassActivity extends BaseMvpActivity<FeeToTargetPresenter> implements FeeToTargetView {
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
    /**
     * Order passed in by the caller. The tonnage, the fees, the vehicle text, the bank cards and
     * the order number used for payment all come from it.
     */
    private UserVos orders;
    /**
     * Backing lists for the two card adapters. Each list is handed to its own Myadpter.
     */
    List<MyBankCard> driverBankList;
    List<MyBankCard> ownBankList;
    Myadpter driveAdpter;
    Myadpter ownAadpter;
    LinearLayoutManager ownLayoutManager;
    LinearLayoutManager drvierLayoutManager;

    @Override
    protected FeeToTargetPresenter createPresenter() {
        return new FeeToTargetPresenter(this);
    }

    @Override
    protected void initEventAndData() {
        initData();
    }

    /**
     * Reads the bound view fields, so the views must already be bound when this runs.
     */
    private void initData() {
        orders = (UserVos) getIntent().getSerializableExtra("TOPAY");
        // Everything below runs only when MyTextUtil reports the order as present. Otherwise
        // checkBoxList, both card lists and the adapters stay null.
        if (!MyTextUtil.isNullOrEmpty(orders)) {
            // The labels read from getOrdersDetailInfo, while the shortfall below is computed from
            // getOrderDetailInfos.
            tvUpTons.setText("装货吨位：" + orders.getOrdersDetailInfo().getLoadingNumber());
            tvDownTons.setText("卸货吨位：" + orders.getOrdersDetailInfo().getUnloadingNumber() + "吨");

            if (!MyTextUtil.isNullOrEmpty(orders.getOrderDetailInfos().getLoadingNumber()) && !MyTextUtil.isNullOrEmpty(orders.getOrderDetailInfos().getUnloadingNumber())) {
                // Float.valueOf throws NumberFormatException when either text is not a number, and
                // that would end initData here.
                Float loadingNumber = Float.valueOf(orders.getOrderDetailInfos().getLoadingNumber());
                Float unloadingNumber = Float.valueOf(orders.getOrderDetailInfos().getUnloadingNumber());
                if (loadingNumber >= unloadingNumber) {
                    //表示有亏吨
                    tvReduceTons.setVisibility(View.VISIBLE);
                    // Rounds to two decimals. For example, loading 30.456 and unloading 29.8 give
                    // 0.656, times 100 is 65.6, which rounds to 66, and 66 / 100f is 0.66. Equal
                    // values pass the >= test and show 0.0.
                    Float reduceTon = Math.round((loadingNumber - unloadingNumber) * 100) / 100f;
                    tvReduceTons.setText("亏吨：" + String.valueOf(reduceTon) + "吨");
                }
            }
            // The wallet box is added first, so index 0 of checkBoxList is the wallet.
            // onClickListener relies on this to clear choosebank when the wallet is picked. Card
            // boxes are appended later, as their rows are bound.
            checkBoxList = new ArrayList<>();
            cbDriveWallet.setOnClickListener(onClickListener);
            checkBoxList.add(cbDriveWallet);
            tvAdvicePrice.setText(orders.getOrdersDetail().getSuggestFee() + "元");
            tvActualPrice.setText(orders.getActuaPrice() + "元");
            ownBankList = new ArrayList<>();
            driverBankList = new ArrayList<>();
            // getBankCards must not return null, because ArrayList.addAll throws
            // NullPointerException for a null collection.
            driverBankList.addAll(orders.getBankCards());
            driveAdpter = new Myadpter(driverBankList);
            drvierLayoutManager = new LinearLayoutManager(this);
            drvierLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rcDriveBanks.setLayoutManager(drvierLayoutManager);
            rcDriveBanks.setAdapter(driveAdpter);
            // Both bank sections and the per-pay box start hidden.
            llOwnBank.setVisibility(View.GONE);
            llDriveBank.setVisibility(View.GONE);
            cbPerPay.setVisibility(View.GONE);
        }

    }

    /**
     * Asks the presenter for the cards registered to the logged-in user's phone number. The result
     * arrives later in onSuccMyBanks.
     */
    private void getOwnBanks() {
        //获取货主银行卡
        presenter.getBanks(UserAccount.getInstance().getUser().getPhone());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_fee_to_target;
    }

    /**
     * Dispatches on the clicked view's id. An id with no branch here, such as the driver wallet
     * row's, has no effect.
     */
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == id.iv_back) {
            finish();

        } else if (viewId == id.ll_drive_bank) {
            // Each bank row toggles its list between GONE and VISIBLE and swaps the arrow to
            // match: expandable_bottom while the list is shown, expandable_top while it is hidden.
            if (rcDriveBanks.getVisibility() == View.GONE) {
                rcDriveBanks.setVisibility(View.VISIBLE);
                // View.setBackground exists only from API 16 (JELLY_BEAN), so older devices keep
                // their current arrow image.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ivDriveDown.setBackground(getResources().getDrawable(R.drawable.expandable_bottom));
                }
            } else {
                rcDriveBanks.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ivDriveDown.setBackground(getResources().getDrawable(R.drawable.expandable_top));

                }
            }
        } else if (viewId == id.ll_own_bank) {
            if (rcOwnBanks.getVisibility() == View.GONE) {
                rcOwnBanks.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ivOwnDown.setBackground(getResources().getDrawable(R.drawable.expandable_bottom));
                }
            } else {
                rcOwnBanks.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ivOwnDown.setBackground(getResources().getDrawable(R.drawable.expandable_top));

                }
            }
        } else if (viewId == id.tv_pay_target) {
            payToTarget();
        }
    }

    /**
     * The outcome depends on the state left by onClickListener. isChoose starts true and
     * choosebank starts null, so with no box touched the password dialog opens at once with a null
     * card, and ticking the wallet has the same result. Unticking any box sets isChoose to false,
     * so only a toast appears. Ticking a card box sets choosebank, which brings up the
     * confirmation dialog first.
     */
    private void payToTarget() {
        if (!isChoose) {
            ToastUtils.showToast("请选择付款类型！！！");
            return;
        }
        if (choosebank != null) {
            // Both cancel options are switched off, so the dialog is closed only through its own
            // two buttons.
            new SYDialog.Builder(this)
                    .setDialogView(R.layout.dialog_warn_money_to_driver_card)
                    .setScreenWidthP(0.85F)
                    .setGravity(Gravity.CENTER)
                    .setCancelable(false)
                    .setCancelableOutSide(false)
                    .setBuildChildListener(new IDialog.OnBuildListener() {
                        @Override
                        public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                            final TextView warn = view.findViewById(id.tv_warn);
                            TextView tvName = view.findViewById(id.tv_name);
                            TextView tvCardBelong = view.findViewById(id.tv_card_belong);
                            TextView tvCardNum = view.findViewById(id.tv_card_num);
                            TextView tvMoney = view.findViewById(id.tv_money);
                            // The warning line shows the order's vehicle text. The other lines
                            // show the picked card's holder, bank and spaced number, and the
                            // actual fee.
                            warn.setText(orders.getOrderDetailInfos().getVehicle());
                            tvName.setText("姓名:" + choosebank.getBankUserName());
                            tvCardBelong.setText("卡属:" + choosebank.getBank());
                            tvCardNum.setText("卡号:" + bankNumInsertSpace(choosebank.getBankCard()));
                            tvMoney.setText("金额:" + orders.getActuaPrice());
                            TextView noProblem = view.findViewById(id.tv_no_problem);
                            TextView dismiss = view.findViewById(id.tv_dismiss);
                            noProblem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The confirmation dialog closes first. The password dialog
                                    // then opens with the same arguments the no-card path uses,
                                    // but here it gets the picked card.
                                    dialog.dismiss();
                                    final PayPasswordDialog dialog2 = new PayPasswordDialog(FeeToTargetPassActivity.this, orders.getActuaPrice(), null, choosebank,false,orders.getOrder().getOrderNo());
                                    dialog2.show();
                                    // showKeyboard runs 300 ms after show(), on the Timer's own
                                    // thread. The Timer is cancelled once that task has run.
                                    final Timer t = new Timer();
                                    t.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            dialog2.showKeyboard();
                                            t.cancel();
                                        }
                                    }, 300);
                                }
                            });
                            dismiss.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    })
                    .show();

        } else {
            //开启输入密码界面
            final PayPasswordDialog dialog2 = new PayPasswordDialog(this, orders.getActuaPrice(), null, choosebank,false,orders.getOrder().getOrderNo());
            // This branch is reached only when choosebank is null, so the password dialog gets no
            // card. The keyboard is raised after the same 300 ms delay as in the card path.
            dialog2.show();
            final Timer t = new Timer();
            t.schedule(new TimerTask() {
                @Override
                public void run() {
                    dialog2.showKeyboard();
                    t.cancel();
                }
            }, 300);
        }
    }

    @Override
    public void onSuccMyBanks(List<MyBankCard> mybankCards) {
        // Each call appends to ownBankList and builds a new adapter and layout manager, so a
        // second call shows the earlier cards again alongside the new ones. ownBankList is created
        // in initData, so that method must already have run with an order present.
        ownBankList.addAll(mybankCards);
        ownAadpter = new Myadpter(ownBankList);
        ownLayoutManager = new LinearLayoutManager(this);
        rcOwnBanks.setLayoutManager(ownLayoutManager);
        rcOwnBanks.setAdapter(ownAadpter);

    }

    /**
     * Results of this card type are not used on this screen, so they are ignored.
     */
    @Override
    public void onSuccBanks(List<BankCard> bankCards) {

    }

    /**
     * Runs after the tapped box has already toggled itself. For a card box it also runs after that
     * box's checked-change listener has set choosebank. The tapped box keeps its new state and
     * every other box is unticked. For example, ticking a card box leaves choosebank on that card,
     * unticks the wallet and sets isChoose to true. Ticking the wallet at index 0 sets choosebank
     * to null instead. Unticking the ticked box clears choosebank and sets isChoose to false.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < checkBoxList.size(); i++) {
                if (checkBoxList.get(i) == v) {
                    if (checkBoxList.get(i).isChecked()) {
                        checkBoxList.get(i).setChecked(true);
                        if (i == 0) {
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
    /**
     * Boxes are matched by identity in onClickListener. convert appends a box each time it binds a
     * row, so a row bound twice appears twice here and the loop simply unticks it twice.
     */
    private List<CheckBox> checkBoxList;
    MyBankCard choosebank = null;
    /**
     * Starts true, so paying without touching any box takes the no-card path.
     */
    boolean isChoose = true;

    /**
     * Binds each MyBankCard to an item_bank_pay row and ties that row's check box into the shared
     * single-choice group.
     */
    private class Myadpter extends BaseAdapter<MyBankCard> {

        public Myadpter(List<MyBankCard> datas) {
            super(R.layout.item_bank_pay, datas);
        }

        @Override
        protected void convert(BaseHolder holder, final MyBankCard item) {
            super.convert(holder, item);
            // Badge backgrounds alternate by position: odd positions are blue and even positions
            // are red.
            if (holder.getPosition() % 2 == 1) {
                holder.getMyView(id.tv_bank_head).setBackgroundDrawable(getResources().getDrawable(R.drawable.bank_bg_blue));
            } else {
                holder.getMyView(id.tv_bank_head).setBackgroundDrawable(getResources().getDrawable(R.drawable.bank_bg_red));
            }
            if (item.getBank() != null) {
                // The badge shows the first character of the bank name. With a null name it keeps
                // whatever text it already had.
                holder.setText(id.tv_bank_head, item.getBank().substring(0, 1));
            }
            // A null bank or holder name shows up as the text null, because string concatenation
            // turns null into that word.
            holder.setText(id.tv_bank_type, item.getBank() + "(" + item.getBankUserName() + ")");
            String bankCard = item.getBankCard();
            holder.setText(id.tv_bank_num, bankNumInsertSpace(bankCard));
            // The click listener keeps the choice single. The checked-change listener only records
            // this row's card when its box becomes ticked, and it leaves choosebank unchanged on
            // untick.
            holder.setOnClick(id.cb_bank, onClickListener);
            holder.getCheckBox(id.cb_bank).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        choosebank = item;
                    }
                }
            });
            checkBoxList.add(holder.getCheckBox(id.cb_bank));
        }

    }

    /**
     * Puts a space after every group of four characters, so card numbers are shown grouped in the
     * card rows and in the confirmation dialog.
     */
    private String bankNumInsertSpace(String cardNum) {
        // Null or empty input returns a message text instead of a number.
        if (MyTextUtil.isNullOrEmpty(cardNum)) {
            return "该值为空，请重新输入";
        }
        StringBuffer bankString = new StringBuffer(cardNum);
        // Each insert lands after the four digits and the spaces already added. For example,
        // "1234567890" gets a space at index 4, giving "1234 567890", then at index 9, giving
        // "1234 5678 90". A length that is a multiple of four also ends with a trailing space,
        // because the last insert falls at the end of the text.
        for (int i = 1; i <= (cardNum.length() / 4); i++) {
            bankString = bankString.insert(i * 4 + (i - 1), " ");
        }
        return bankString.toString();
    }

    /**
     * Returns no replacement view, and showErr and retry below do nothing.
     */
    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void showErr() {

    }

    @Override
    public void retry() {

    }


}
