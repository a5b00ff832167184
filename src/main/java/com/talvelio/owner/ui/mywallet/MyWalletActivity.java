/*
 * Shows the user's wallet: the balance, a second amount in tvXyMoney shown only when the account
 * allows it, and a delayed amount that can be credited at once for a fee. initEventAndData asks
 * the presenter for the balance and the delayed-credit record. Callbacks such as getMoney and
 * getLaterBook fill the views and store laterBook. Clicks reach the bound onClick: three rows open
 * other screens, and the credit button opens a two-step dialog. The dialog's second step calls
 * presenter.quickRecharge, and after that quickRechargeSu reloads both values.
 */
package com.talvelio.owner.ui.mywallet;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.LaterBook;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.MyWalletView;
import com.talvelio.owner.mvp.presenter.MyWalletPresenter;
import com.talvelio.owner.ui.paywallet.PasswordSetting;
import com.talvelio.owner.ui.paywallet.TradDetailsActivity;
import com.talvelio.owner.utils.ACache;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWalletActivity extends BaseMvpActivity<MyWalletPresenter> implements MyWalletView {
    /**
     * Toolbar text on the right, relabelled as the payment-password entry and made visible only
     * when the user's isSonRole is false; the ViewBinder fills this and the following view fields.
     */
    TextView tvSetPayPs;

    TextView tvTitle;

    ImageView ivBack;

    TextView myMoney;

    LinearLayout rlTransactionRcords;

    LinearLayout llMorePayRecord;

    TextView tvXyMoney;
    LinearLayout llXyMoney;
    TextView tvSureMoney;
    /**
     * Latest record passed to getLaterBook. It is null until that call arrives, and the credit
     * button checks it before opening the dialog.
     */
    private LaterBook laterBook;

    /**
     * Receives the clicks wired in the ViewBinder and picks the action by view id.
     */
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_transaction_rcords://交易明细
                startActivity(new Intent(this, TradDetailsActivity.class));
                break;
            case R.id.tv_right://支付密码
                startActivity(new Intent(this, PasswordSetting.class));
                break;
            case R.id.ll_more_pay_record://更多付款记录
                startActivity(new Intent(this, MorePayRecordListActivity.class));
                break;
            case R.id.tv_sure_money://确认上账
                // The amount is compared as a number with zero. laterBook must be loaded first, because
                // showSureMoney reads it without a null check.
                if(laterBook!=null&&new BigDecimal(laterBook.getDelayedMoney()).compareTo(BigDecimal.ZERO)!=0){
                    showSureMoney(MyWalletActivity.this,true);
                }else{
                    // Reached when laterBook is still null or the amount is numerically zero; for
                    // example "0.00" ends here, while "12.50" opens the dialog.
                    ToastUtils.showToast("您没有需要上帐的金额");
                }
                break;
        }
    }

    /**
     * Gives the presenter this activity as its view, so presenter results come back through the
     * MyWalletView callbacks below.
     */
    @Override
    protected MyWalletPresenter createPresenter() {
        return new MyWalletPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_wallet;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields and click listeners through the generated ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected void initEventAndData() {
        // Sets the title, the password entry and the bar colour, shows or hides optional rows from
        // account flags, and shows 0.00 until the balance arrives; it then requests the balance
        // and the delayed-credit record.
        setToolBar(tvTitle, "我的钱包", ivBack);
        tvSetPayPs.setText("支付密码");
        setYellowTopBar();
       if( UserAccount.getInstance().isShowXin()){
           llXyMoney.setVisibility(View.VISIBLE);
       }else{
           llXyMoney.setVisibility(View.GONE);
       }
        changeRootViewBg(true);
        if(!UserAccount.getInstance().getUser().isSonRole())
        tvSetPayPs.setVisibility(View.VISIBLE);
        myMoney.setText("0.00");
        if(UserAccount.getInstance().isShowLaterMoney()){
            tvSureMoney.setVisibility(View.VISIBLE);
        }else{
            tvSureMoney.setVisibility(View.GONE);
        }
        presenter.getMoney(UserAccount.getInstance().getUser().getId() + "", UserAccount.getInstance().getUser().getPhone());
        presenter.getMoneyToBook();
    }

    /**
     * Switches the background of the content root between the wave drawable and plain white; this
     * activity calls it only with true.
     */
    protected void changeRootViewBg(boolean isChange) {
        View viewById = getWindow().getDecorView().findViewById(android.R.id.content);
        if (isChange) {
            viewById.setBackground(getResources().getDrawable(R.drawable.bg_wave));
        } else {
            viewById.setBackground(getResources().getDrawable(R.color.white));
        }
    }
    /**
     * Builds the credit dialog in one of two modes. With isChoose true it offers the "after 24"
     * and "now" choices and shows the credited amount. With isChoose false it is the fee
     * confirmation, and only that mode calls quickRecharge.
     */
    public void showSureMoney(final Activity activity, final boolean isChoose) {
        new SYDialog.Builder(activity)
                .setDialogView(R.layout.dialog_sure_money)
                .setAnimStyle(R.anim.slide_bottom_to_top)
                .setScreenWidthP(0.90f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.2f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        final CheckBox cbAfter24 =(CheckBox)view.findViewById(R.id.cb_after_24);
                        final CheckBox cbNow =(CheckBox)view.findViewById(R.id.cb_now);
                        Button btnCancel1 =(Button)view.findViewById(R.id.btn_cancel1);
                        Button btnSure =(Button)view.findViewById(R.id.btn_sure);
                        final TextView tvRechargeMoney =(TextView)view.findViewById(R.id.tv_recharge_money);
                        final TextView tvActualMoney =(TextView)view.findViewById(R.id.tv_actual_money);
                        ImageView ivClose =(ImageView)view.findViewById(R.id.iv_close);
                        final TextView tvFee =(TextView)view.findViewById(R.id.tv_fee);
                        LinearLayout llAfter24 =(LinearLayout)view.findViewById(R.id.ll_after_24);
                        LinearLayout llNow =(LinearLayout)view.findViewById(R.id.ll_now);
                        // Credited amount is the delayed amount minus the deduction, in exact
                        // decimal arithmetic: "100.00" minus "0.60" gives 99.40. Both strings must
                        // parse as decimals.
                        final  BigDecimal creditedMoney = new BigDecimal(laterBook.getDelayedMoney()).subtract(new BigDecimal(laterBook.getDeductMoney()));
                        if(isChoose){
                            llAfter24.setVisibility(View.VISIBLE);
                            llNow.setVisibility(View.VISIBLE);
                            tvRechargeMoney.setText("已打款未上账：￥"+laterBook.getDelayedMoney());
                            tvActualMoney.setText("(到账金额：￥"+creditedMoney+")");
                            // The charge ratio from the record is shown as a per-mille figure next
                            // to the ‰ sign.
                            tvFee.setText("即时上账(接银行通知，因银行规则调整，若需要即刻上账，需支付"+ laterBook.getImmediateChargeRatio()+"‰手续费)");
                        }else{
                            // In confirm mode the choice rows and the credited-amount line are
                            // hidden, and one HTML sentence carries the fee ratio, the delayed sum
                            // and the credited sum.
                            tvRechargeMoney.setText(Html.fromHtml("        因银行转账规则调整，即时上账需支付"+ laterBook.getImmediateChargeRatio()+"‰"+"的手续费，当前已打款<font color='#1686DC'>￥"+laterBook.getDelayedMoney()+"</font>，即时上账到账<font color='#1686DC'>￥"+creditedMoney+"</font>,确认选择该上账方式？"));
                            llAfter24.setVisibility(View.GONE);
                            llNow.setVisibility(View.GONE);
                            tvActualMoney.setVisibility(View.GONE);
                        }
                        // One listener serves all five clickable views and branches on the view
                        // id.
                        View.OnClickListener onClickListener=new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(v.getId()==R.id.btn_cancel1){
                                    dialog.dismiss();
                                }else if(v.getId()==R.id.btn_sure){
                                    if(isChoose){
                                        // 即时上账需再次确认手续费
                                        if(cbNow.isChecked()){
                                            // Opens the second dialog in confirm mode. If "after
                                            // 24" is checked instead, nothing is sent and the
                                            // dialog only closes.
                                            showSureMoney(activity,false);
                                        }
                                    }else{
                                        // quickRechargeSu ends this loading state.
                                        startLoadingStatus("");
                                        presenter.quickRecharge();
                                    }
                                    // Runs in both modes, so the choice dialog closes while the
                                    // confirm dialog opens.
                                    dialog.dismiss();
                                }else if(v.getId()==R.id.iv_close){
                                    dialog.dismiss();
                                }else if(v.getId()==R.id.ll_after_24){
                                    if(cbAfter24.isChecked()){
                                        cbAfter24.setChecked(false);
                                        cbNow.setChecked(true);
                                        tvActualMoney.setVisibility(View.VISIBLE);
                                    }else{
                                        cbAfter24.setChecked(true);
                                        cbNow.setChecked(false);
                                        tvActualMoney.setVisibility(View.GONE);
                                    }
                                }else if(v.getId()==R.id.ll_now){
                                    if(cbNow.isChecked()){
                                        tvActualMoney.setVisibility(View.GONE);
                                        cbAfter24.setChecked(true);
                                        cbNow.setChecked(false);
                                    }else{
                                        cbAfter24.setChecked(false);
                                        cbNow.setChecked(true);
                                        tvActualMoney.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        };
                        llAfter24.setOnClickListener(onClickListener);
                        llNow.setOnClickListener(onClickListener);
                        btnCancel1.setOnClickListener(onClickListener);
                        btnSure.setOnClickListener(onClickListener);
                        ivClose.setOnClickListener(onClickListener);
                    }


                }).show();
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    /**
     * Any screen that returns RESULT_OK reloads the balance, whatever the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            //刷新金额
            presenter.getMoney(UserAccount.getInstance().getUserId(), UserAccount.getInstance().getUser().getPhone());
        }
    }

    @Override
    public void retry() {

    }

    /**
     * 金额
     *
     * @param object
     */
    @Override
    public void getMoney(JSONObject object) {
        // Code 0 means success. The data string is shown through BigDecimal, so "12.5" stays
        // "12.5", and empty data shows 0.00.
        try {
            if (object.getInt("code") == 0) {
                String data = object.getString("data");
                if (MyTextUtil.isNullOrEmpty(data)) {
                    myMoney.setText("0.00");
                } else {
                    myMoney.setText(new BigDecimal(data) + "");
                }
                // The displayed text is cached under WalletActual, so both a parsed balance and
                // the 0.00 fallback are stored.
                ACache.get(getApplication()).put("WalletActual", myMoney.getText().toString());
            } else {
                String msg = object.getString("msg");
                ToastUtils.showToast(msg);
            }
        } catch (JSONException e) {
            // A reply with missing keys or wrong types ends here with a generic toast.
            e.printStackTrace();
            ToastUtils.showToast(R.string.json_exception);
        }
    }

    @Override
    public void getXMoney(JSONObject object) {
        // Shows the actual field of the first element of the data array; an empty array or an
        // empty value shows 0.00.
        try {
            if (object.getInt("code") == 0) {
                 // Checking the length first keeps get(0) from running on an empty array.
                 if((object.getJSONArray("data")).length()<=0){
                     tvXyMoney.setText("0.00");
                     return;
                 }
                String data = ((JSONObject)object.getJSONArray("data").get(0)).getString("actual");
                if (MyTextUtil.isNullOrEmpty(data)) {
                    tvXyMoney.setText("0.00");
                } else {
                    tvXyMoney.setText(data);
                }
            } else {
                String msg = object.getString("msg");
                ToastUtils.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showToast(R.string.json_exception);
        }
    }

    @Override
    public void getLaterBook(LaterBook object) {
      // Stores the record that the credit button and the dialog read; a later call replaces it.
      this.laterBook= object;
    }

    @Override
    public void quickRechargeSu() {
        // After a successful credit, ends the loading state started in the dialog and reloads the
        // balance and the delayed-credit record, so the next button press sees the new delayed
        // amount.
        stopLoadingStatus();
        presenter.getMoney(UserAccount.getInstance().getUser().getId() + "", UserAccount.getInstance().getUser().getPhone());
        presenter.getMoneyToBook();
        ToastUtils.showToast("上账成功");
    }
}
