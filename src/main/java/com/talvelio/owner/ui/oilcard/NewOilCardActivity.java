/*
 * Runs a screen for buying an oil card in two modes: an electronic card charged with a typed
 * amount, or physical cards bought as fixed or custom packages of one of three card types. The
 * card types load in onCreate. onSuccessGetAllType stores them in oilCardType and fills the
 * package slots, and onCheckedChanged keeps the slots exclusive while recording the pick in
 * chooseBox and chooseLadder. Prices come from the shared discount, cardNum and oilTpey fields and
 * end up in tvPayMoney, whose text beSuer slices to send the amount paid.
 */
package com.talvelio.owner.ui.oilcard;

import addstation.kamo56.com.commondialog.sydialoglib.IDialog;
import addstation.kamo56.com.commondialog.sydialoglib.SYDialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvelio.owner.R;
import com.talvelio.owner.mvp.model.Ladder;
import com.talvelio.owner.mvp.model.OilCardType;
import com.talvelio.owner.mvp.mybase.BaseActivity;
import com.talvelio.owner.mvp.myview.NewOilCardView;
import com.talvelio.owner.mvp.presenter.NewOilCardPersenter;
import com.talvelio.owner.ui.paywallet.PasswordAdministration;
import com.talvelio.owner.utils.Constant;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.adapter.BaseAdapter;
import com.talvelio.owner.utils.adapter.BaseHolder;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.views.PasswordInputView;
import com.talvelio.owner.views.SYDialogWrapper;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新增油卡
 */
public class NewOilCardActivity extends BaseActivity<NewOilCardPersenter> implements NewOilCardView, CompoundButton.OnCheckedChangeListener {


    /**
     * Key for the discount extra read in onCreate, and prefix of every EventBus string this screen
     * posts or matches.
     */
    public static final String myClassname = "NewOilCardActivity";
    TextView tvTitle;
    ImageView ivBack;
    TextView tvCardTypeShow;
    CheckBox cbElectCard;
    CheckBox cbElectTrue;
    TextView tvRechargeShow;
    EditText etRechargeMoney;
    CheckBox cbRead;
    TextView tvPayMoney;
    Button btnPaySure;
    CheckBox cbQiaopai;
    CheckBox cbZshihua;
    CheckBox cbZshiyou;
    TextView tvReturnChoose;
    ConstraintLayout clTrue;
    Button btnReduce;
    TextView tvNum;
    Button btnAdd;
    ScrollView scrollView;
    ConstraintLayout clElect;
    TextView tvShowNum;
    TextView tvShowReduceMoney;
    TextView tvCardType;
    TextView tvRead;
    CheckBox cb1;
    CheckBox cb2;
    CheckBox cb3;
    CheckBox cb4;
    CheckBox cb5;
    CheckBox cb6;
    TextView tvNull;
    RelativeLayout rlNull;
    TextView tv1;
    LinearLayout ll1;
    TextView tv2;
    LinearLayout ll2;
    TextView tv3;
    LinearLayout ll3;
    TextView tv4;
    LinearLayout ll4;
    TextView tv5;
    LinearLayout ll5;
    TextView tv6;
    LinearLayout ll6;


    int selectRcpostion =-1;//记录选中坐标
    /**
     * Number of physical cards. onClick keeps it at 1 or more, and setMoney and the plus/minus
     * handlers multiply the package price by it.
     */
    int cardNum = 1;
    /**
     * Null until onSuccessGetAllType stores the reply. The type-box handlers and the cb1 to cb5
     * checks read their package lists from it.
     */
    OilCardType oilCardType;

    /**
     * Multiplier applied to every amount, where 1 means full price. setMoney sets it from the
     * chosen package and the amount watcher sets it from the matching tier. It is sent as text
     * with each purchase.
     */
    double discount = 1;
    /**
     * Created in the pay dialog's build step around its password input; the keyboard event handler
     * calls showKeyboard on it.
     */
    SYDialogWrapper syDialogWrapper;
    /**
     * Selects which of oilCardType's three lists the slots show, and is sent with physical
     * purchases.
     */
    int oilTpey = 1;//1是壳牌2是中石化3是中石油 默认壳牌

    /**
     * Builds the presenter with this activity as its view; the methods below call it through the
     * presenter field.
     */
    @Override
    protected NewOilCardPersenter createPresenter() {
        return new NewOilCardPersenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to come before ButterKnife.bind, because binding looks every field up
        // in the content view. Any field use before bind would hit null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_oil_card);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy. The pay flow posts a string that this
        // same activity receives through the bus.
        EventBus.getDefault().register(this);
        tvNum.setText(cardNum + "");
        //得到页面宽高
        WindowManager wm = this.getWindowManager();
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        // Reprices the electronic card on every edit of the amount box.
        etRechargeMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box shows a blank line rather than hiding the label, and leaves
                // discount and the pay text as they were.
                if (MyTextUtil.isNullOrEmpty(s.toString())) {
                    tvShowReduceMoney.setVisibility(View.VISIBLE);
                    tvShowReduceMoney.setText(" ");
                    return;
                }
                // Without loaded card types, or outside electronic mode, there are no tiers to
                // price against, so nothing changes.
                if (oilCardType == null) return;
                if (!cbElectCard.isChecked()) return;

                double aDouble;
                // Input that does not parse, such as a lone ".", is ignored until it becomes a
                // number.
                try {
                    aDouble = Double.parseDouble(s.toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // Tiers are ranges with an open lower end and a closed upper end. Every tier is
                // tested and the last match wins. Example: with tiers (0,500] at 0.98 and
                // (500,1000] at 0.95, typing 600 gives discount 0.95, and typing exactly 500 gives
                // 0.98.
                int isOkOne = 0;
                for (int i = 0; i < oilCardType.getEle().size(); i++) {
                    if (aDouble > oilCardType.getEle().get(i).getMinMoney() && aDouble <= oilCardType.getEle().get(i).getMaxMoney()) {
                        discount = oilCardType.getEle().get(i).getRate();
                        isOkOne = 1;
                    }
                }
                // When no tier matches, the last tier's rate applies, so 2000 with the tiers above
                // gives 0.95. An empty tier list falls back to 1, which means no discount.
                if (isOkOne == 0) {
                    if (oilCardType.getEle() != null && oilCardType.getEle().size() != 0) {
                        discount = oilCardType.getEle().get(oilCardType.getEle().size() - 1).getRate();
                    } else discount = 1;
                }
                // Writes the price only while physical mode is unchecked. Example: 600 at 0.95
                // shows 570 after discount and a saving of 30, each formatted by
                // Constant.KeepPointLastTwo, and the same 570 as the pay amount.
                if (!cbElectTrue.isChecked()) {
                    tvShowReduceMoney.setText("折后金额：¥" + Constant.KeepPointLastTwo(discount * aDouble + "") + "   优惠：" + Constant.KeepPointLastTwo((aDouble - discount * aDouble) + "") + "元");
                    tvShowReduceMoney.setVisibility(View.VISIBLE);
                    tvPayMoney.setText("￥" + Constant.KeepPointLastTwo(aDouble * discount + "") + "元");
                }
            }
        });
        // cb1 to cb6 report through onCheckedChanged. Clearing their click listeners leaves the
        // checked change as the only reaction to a tap.
        cb1.setOnCheckedChangeListener(this);
        cb2.setOnCheckedChangeListener(this);
        cb3.setOnCheckedChangeListener(this);
        cb4.setOnCheckedChangeListener(this);
        cb5.setOnCheckedChangeListener(this);
        cb6.setOnCheckedChangeListener(this);
        cb1.setOnClickListener(null);
        cb2.setOnClickListener(null);
        cb3.setOnClickListener(null);
        cb4.setOnClickListener(null);
        cb5.setOnClickListener(null);
        cb6.setOnClickListener(null);


        // discount starts as the float extra stored under myClassname, or -1 when the intent
        // carries none. setMoney and the amount watcher replace it before any price is shown.
        discount = getIntent().getFloatExtra(myClassname, -1);

        // Requests the card types. Until onSuccessGetAllType stores them, oilCardType stays null.
        presenter.getAllTyoe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate so the finished activity no longer receives bus
        // strings.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every String posted on the default bus, on the main thread. It acts only on the
     * keyboard key that beSuer posts right after showing the pay dialog; any other string is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(String s) {
        if (s.equals(myClassname + getString(R.string.jump_kerboard))) {
            // A one-shot Timer waits 300 ms and then calls showKeyboard on the Timer's own thread.
            // Cancelling inside run ends that thread after this single task. syDialogWrapper is
            // the wrapper built for the dialog just shown.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    syDialogWrapper.showKeyboard();
                }
            }, 300);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Single handler for every view that the binder gives a debouncing click listener, dispatched
     * on the view id. For CheckBoxes the widget has already toggled when this runs, so isChecked
     * gives the state after the tap.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            // Retry: shows a loading message in the overlay and requests the card types again.
            // onSuccessGetAllType hides rlNull once they arrive.
            case R.id.rl_null:
                rlNull.setVisibility(View.VISIBLE);
                tvNull.setText("获取信息中...");
                presenter.getAllTyoe();
                break;
            // Tapping the label flips the agreement box that beSuer requires in both modes.
            case R.id.tv_read:
                if(cbRead.isChecked()){
                    cbRead.setChecked(false);
                }else cbRead.setChecked(true);
                break;
            // Each slot container flips its CheckBox. The state change then runs onCheckedChanged,
            // which does the selection and pricing.
            case R.id.ll_1:
                if(cb1.isChecked()){
                    cb1.setChecked(false);
                }else cb1.setChecked(true);
                break;
            case R.id.ll_2:
                if(cb2.isChecked()){
                    cb2.setChecked(false);
                }else cb2.setChecked(true);
                break;
            case R.id.ll_3:
                if(cb3.isChecked()){
                    cb3.setChecked(false);
                }else cb3.setChecked(true);
                break;
            case R.id.ll_4:
                if(cb4.isChecked()){
                    cb4.setChecked(false);
                }else cb4.setChecked(true);
                break;
            case R.id.ll_5:
                if(cb5.isChecked()){
                    cb5.setChecked(false);
                }else cb5.setChecked(true);
                break;
            case R.id.ll_6:
                if(cb6.isChecked()){
                    cb6.setChecked(false);
                }else cb6.setChecked(true);
                break;
            case R.id.btn_pay_sure:
                beSuer();
                break;
            // A card type whose state is 0 is refused: the box is unchecked again with a toast and
            // nothing else changes. When checked, the other two types are cleared, oilTpey becomes
            // 3, any picked slot is unchecked, the slots are refilled from this type's list, and
            // the pay text is reset to the bare currency sign. A tap that unchecks the box changes
            // nothing else, so oilTpey keeps its value.
            case R.id.cb_zshiyou:
                if(oilCardType.getReal().getPetrochina().getState() == 0){
                    cbZshiyou.setChecked(false);
                    ToastUtils.showToast("未开通中石油");
                   return;
                }

                if(cbZshiyou.isChecked()) {
                    cbQiaopai.setChecked(false);
                    cbZshihua.setChecked(false);
                    oilTpey = 3;
                // Unchecking the old slot fires onCheckedChanged with false, which only resets its
                // style. chooseLadder keeps the old package until a new slot is picked.
                if(chooseBox != null){
                    chooseBox.setChecked(false);
                }
                setCheckText(oilCardType.getReal().getPetrochina().getPetrochinaList());
                tvPayMoney.setText("￥");}
                break;
            // Same flow as the box above, for oilTpey 2 and the getPinopecList list.
            case R.id.cb_zshihua:
                if(oilCardType.getReal().getSinopec().getState() == 0){
                    ToastUtils.showToast("未开通中石化");
                    cbZshihua.setChecked(false);
                   return;
                }
                if(cbZshihua.isChecked()) {
                    cbQiaopai.setChecked(false);
                    cbZshiyou.setChecked(false);
                    oilTpey = 2;
                if(chooseBox != null){
                    chooseBox.setChecked(false);
                }
                setCheckText(oilCardType.getReal().getSinopec().getPinopecList());
                tvPayMoney.setText("￥");}
                break;
            // Same flow for oilTpey 1, the type whose list onSuccessGetAllType shows first.
            case R.id.cb_qiaopai:

                if(oilCardType.getReal().getShell().getState() == 0){
                    ToastUtils.showToast("未开通壳牌");
                    cbQiaopai.setChecked(false);
                    return;
                }
                if( cbQiaopai.isChecked()){
                    cbZshihua.setChecked(false);
                    cbZshiyou.setChecked(false);
                    oilTpey = 1;
                if(chooseBox != null){
                    chooseBox.setChecked(false);
                }


                setCheckText(oilCardType.getReal().getShell().getShellList());
                tvPayMoney.setText("￥");}

                break;
            // The count never drops below 1. The pay text is recomputed only when a slot is
            // checked and a package is known, as money × rate × cardNum. Example: going from 4 to
            // 3 cards of "100" at 0.9 shows 270.
            case R.id.btn_reduce:
                if (cardNum > 1) cardNum--;
                tvNum.setText(cardNum + "");
                if (chooseBox==null) return;
                if(chooseBox.isChecked()){
                    if(chooseLadder!=null){
                        tvPayMoney.setText("￥"+Constant.KeepPointLastTwo((Double.parseDouble(chooseLadder.getMoney())*chooseLadder.getRate()*cardNum)+"")+"元");
                    }
                }


                break;
            // cardNum has no upper bound. Pricing works as for minus: going from 2 to 3 cards of
            // "200" at 0.75 shows 450.
            case R.id.btn_add:
                cardNum++;
                tvNum.setText(cardNum + "");
                if (chooseBox==null) return;
                if(chooseBox.isChecked()){
                    if(chooseLadder!=null){
                        tvPayMoney.setText("￥"+Constant.KeepPointLastTwo((Double.parseDouble(chooseLadder.getMoney())*chooseLadder.getRate()*cardNum)+"")+"元");
                    }
                }

                break;
            case R.id.iv_back:
                finish();
                break;
            // The count controls are hidden and any picked slot is unchecked on every tap. The
            // switch to electronic mode happens only if physical mode was checked: the layouts
            // swap, both boxes are set explicitly, and their colours are exchanged. Otherwise the
            // tap only toggles cbElectCard itself.
            case R.id.cb_elect_card:
                tvShowNum.setVisibility(View.GONE);
                btnAdd.setVisibility(View.GONE);
                btnReduce.setVisibility(View.GONE);
                tvNum.setVisibility(View.GONE);
                if(chooseBox !=null) chooseBox.setChecked(false);

                if (cbElectTrue.isChecked()) {
                    clElect.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                    cbElectTrue.setChecked(false);
                    cbElectCard.setChecked(true);
                    cbElectTrue.setTextColor(getResources().getColor(R.color.add_oll_card_elect));
                    cbElectCard.setTextColor(getResources().getColor(R.color.new_text_2));
                    tvPayMoney.setText("￥");
                    // Writing the same text back fires the amount watcher. Now that cbElectCard is
                    // checked, the watcher reprices the kept amount with the electronic tiers.
                    etRechargeMoney.setText(etRechargeMoney.getText().toString());
                }

                break;
            // Mirror of the branch above for physical mode. The count controls are always shown,
            // and the layouts swap only when the tap left cbElectTrue checked. The amount box
            // keeps its text.
            case R.id.cb_elect_true:
                tvShowNum.setVisibility(View.VISIBLE);
                btnAdd.setVisibility(View.VISIBLE);
                btnReduce.setVisibility(View.VISIBLE);
                tvNum.setVisibility(View.VISIBLE);

                if (cbElectTrue.isChecked()) {
                    clElect.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    cbElectCard.setChecked(false);
                    cbElectTrue.setChecked(true);
                    cbElectCard.setTextColor(getResources().getColor(R.color.add_oll_card_elect));
                    cbElectTrue.setTextColor(getResources().getColor(R.color.new_text_2));
                    tvPayMoney.setText("￥");
                }

                break;
        }
    }

    /**
     * Prices the chosen package. discount takes its rate, the label shows the discounted price and
     * the saving for one card, and tvPayMoney shows the total for cardNum cards. Example: "200" at
     * 0.75 with 2 cards gives 150, 50 and 300. It does nothing when no package is chosen, and
     * getMoney must parse as a double.
     */
    private void setMoney() {
        if (chooseLadder == null) return;
        discount = chooseLadder.getRate();
        double money = Double.parseDouble(chooseLadder.getMoney());
        tvShowReduceMoney.setText("折后金额：¥" + Constant.KeepPointLastTwo(discount * money + "") + "   优惠：" + Constant.KeepPointLastTwo((money - discount * money) + "") + "元");
        tvShowReduceMoney.setVisibility(View.VISIBLE);
        tvPayMoney.setText("￥" + Constant.KeepPointLastTwo(money * discount * cardNum + "") + "元");
    }

    /**
     * Checks the form for the checked mode and, if it passes, shows the six-digit pay-password
     * dialog. Each failed check shows one toast and stops, so only the first problem is reported.
     */
    private void beSuer() {
        //判断是否选择 油卡
        if (!cbElectTrue.isChecked() && !cbElectCard.isChecked()) {
            ToastUtils.showToast("请选择油卡类型");
            return;
        }
        if (cbElectCard.isChecked()) {
            if (!cbElectTrue.isChecked() && !cbElectCard.isChecked()) {
                ToastUtils.showToast("请选择油卡类型");
                return;
            }
            // Electronic mode needs a typed amount and the agreement box.
            if (MyTextUtil.isNullOrEmpty(etRechargeMoney.getText().toString().trim())) {
                ToastUtils.showToast("请输入油卡金额!!!");
                return;
            }
            if (MyTextUtil.isNullOrEmpty(etRechargeMoney.getText().toString().trim().substring(0, 1))) {
                ToastUtils.showToast("请输入油卡金额!!!");
                return;
            }
            if (!cbRead.isChecked()) {
                ToastUtils.showToast("请阅读并选择《燃料补充协议》");
                return;
            }
        }
        // Physical mode needs a card-type box, a slot box that is still checked, and the agreement
        // box. chooseBox can stay set after its box was unchecked, so both its presence and its
        // state are tested.
        if (cbElectTrue.isChecked()) {
            if (!cbQiaopai.isChecked() && !cbZshihua.isChecked() && !cbZshiyou.isChecked()) {
                ToastUtils.showToast("请选择油卡类型");
                return;
            }
            if (chooseBox == null) {
                ToastUtils.showToast("请选择套餐");
                return;
            }
            if (!chooseBox.isChecked()) {
                ToastUtils.showToast("请选择套餐");
                return;
            }
            if (!cbRead.isChecked()) {
                ToastUtils.showToast("请阅读并选择《燃料补充协议》");
                return;
            }
        }
        // With no stored pay password, the user is sent to PasswordAdministration and no dialog is
        // shown.
        final Intent intent = new Intent();
        //判断是否设置支付密码
        if (MyTextUtil.isNullOrEmpty(UserAccount.getInstance().getUser().getPayPassword())) {
            intent.setClass(this, PasswordAdministration.class);
            startActivity(intent);
            return;
        }
        new SYDialog.Builder(this)
                .setDialogView(R.layout.dialog_pay_oil_card)
                .setScreenWidthP(0.7f)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(R.anim.push_bottom_in)
                .setCancelable(false)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        TextView etOilNum = (TextView) view.findViewById(R.id.et_oil_num);

                        // v_dismiss closes the dialog without paying; no screen state is reset.
                        view.findViewById(R.id.v_dismiss).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        PasswordInputView passwordInputView = view.findViewById(R.id.pi_pre_oil_card);
                        // The amount is taken from the pay text at the moment the dialog is built,
                        // for example "￥150.00元". Later changes on the screen do not reach the
                        // request.
                        final String money = tvPayMoney.getText().toString().trim();
                        etOilNum.setText(tvPayMoney.getText().toString().trim());
                        // Kept in the field so the bus handler can raise the keyboard on this
                        // input.
                        syDialogWrapper = new SYDialogWrapper(passwordInputView);
                        passwordInputView.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                if (MyTextUtil.isNullOrEmpty(s.toString().trim())) return;
                                // The request starts only once six characters are present; shorter
                                // input just waits.
                                if (s.toString().trim().length() == 6) {
                                    startLoadingStatus("支付中...");
                                    // money.substring(1, length - 1) strips the leading currency
                                    // sign and the trailing unit, so "￥150.00元" becomes "150.00".
                                    // An electronic purchase sends the typed amount and discount
                                    // as they stand.
                                    if (cbElectCard.isChecked())
                                        presenter.newElectCard(etRechargeMoney.getText().toString().trim(), discount + "", money.substring(1, money.length() - 1), s.toString().trim());
                                    // A physical purchase sends the face value times the count
                                    // shown in tvNum, so "200" × 3 is sent as "600.0", together
                                    // with the count and oilTpey.
                                    if (cbElectTrue.isChecked())
                                        presenter.newTrueCard((Double.parseDouble(chooseLadder.getMoney())*Integer.parseInt(tvNum.getText().toString().trim())) + "", discount + "", money.substring(1, money.length() - 1), s.toString().trim(), tvNum.getText().toString().trim(), oilTpey);
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                }).show();
        // Posted after the dialog is shown. EventBus delivers it to this activity's own
        // subscriber, which raises the keyboard after a short delay.
        EventBus.getDefault().post(myClassname + getString(R.string.jump_kerboard));
    }

    @Override
    public void showErr() {

    }

    /**
     * Ends the loading state and follows up according to the mode still checked: physical mode
     * opens SendOilCardSuccessActivity, electronic mode shows a toast. The creatOilCardSu string
     * is posted on the bus before this screen finishes.
     */
    @Override
    public void onSuccessElectCard() {
        stopLoadingStatus();
        if (cbElectTrue.isChecked()) {
            final Intent intent = new Intent();
            intent.setClass(this, SendOilCardSuccessActivity.class);
            startActivity(intent);
        } else ToastUtils.showToast("支付成功！！！");
        EventBus.getDefault().post(myClassname + getString(R.string.creatOilCardSu));
        finish();
    }

    private class MyAdapter extends BaseAdapter<Ladder> {

        public MyAdapter(List<Ladder> datas) {
            super(R.layout.item_oil_card_ladder, datas);
        }

        @Override
        protected void convert(final BaseHolder holder, final Ladder item) {
            super.convert(holder, item);

            View itemView = holder.getMyView(R.id.item_card_price);
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();

            layoutParams.width =width;
            itemView.setLayoutParams(layoutParams);
            holder.setOnClick(R.id.cb_1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if((holder.getAdapterPosition() != selectRcpostion) & ( chooseBox!=null))chooseBox.setChecked(false);
                    if(chooseBox!=null && chooseBox.getId() != R.id.cb_1) chooseBox.setChecked(false);


                    if (holder.getCheckBox(R.id.cb_1).isChecked()) {
                        chooseLadder = item;
                        selectRcpostion = holder.getAdapterPosition();
                        chooseBox = holder.getCheckBox(R.id.cb_1);
                    }else chooseLadder=null;
                }
            });
            holder.setOnClick(R.id.cb_2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if((holder.getAdapterPosition() != selectRcpostion +1) & (chooseBox!=null) )chooseBox.setChecked(false);
                    if(chooseBox!=null && chooseBox.getId() != R.id.cb_2) chooseBox.setChecked(false);
                    if (holder.getCheckBox(R.id.cb_2).isChecked()) {
                        chooseLadder = item;
                        selectRcpostion = holder.getAdapterPosition() + 1;
                        chooseBox = holder.getCheckBox(R.id.cb_2);
                    }else chooseLadder=null;
                }
            });
            holder.setOnClick(R.id.cb_3, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if((holder.getAdapterPosition() != selectRcpostion +2) & (chooseBox!=null) )chooseBox.setChecked(false);
                    if(chooseBox!=null && chooseBox.getId() != R.id.cb_3) chooseBox.setChecked(false);
                    if (holder.getCheckBox(R.id.cb_3).isChecked()) {
                        chooseLadder = item;
                        selectRcpostion = holder.getAdapterPosition() + 2;
                        chooseBox = holder.getCheckBox(R.id.cb_3);
                    }else chooseLadder=null;
                }
            });
            if (holder.getAdapterPosition() % 3 == 0) {
                holder.setText(R.id.cb_1, item.getMoney() + "\n" + item.getRate());
                holder.getMyView(R.id.cb_1).setVisibility(View.VISIBLE);
            } else {
                holder.getMyView(R.id.cb_1).setVisibility(View.GONE);
            }
            if (holder.getAdapterPosition() % 3 == 1) {
                holder.setText(R.id.cb_2, item.getMoney() + "\n" + item.getRate());
                holder.getMyView(R.id.cb_2).setVisibility(View.VISIBLE);
            } else {
                holder.getMyView(R.id.cb_2).setVisibility(View.GONE);
            }
            if (holder.getAdapterPosition() % 3 == 2) {
                holder.setText(R.id.cb_3, item.getMoney() + "\n" + item.getRate());
                holder.getMyView(R.id.cb_3).setVisibility(View.VISIBLE);
            } else {
                holder.getMyView(R.id.cb_3).setVisibility(View.GONE);
            }
            if(chooseBox!=null){
                chooseBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(chooseBox.isChecked()){
                            if(chooseLadder!=null){
                                tvPayMoney.setText(Constant.KeepPointLastTwo((Double.parseDouble(chooseLadder.getMoney()) * cardNum)+""));
                            }
                        }
                    }
                });
            }

        }
    }

    /**
     * beSuer requires it to be non-null and checked in physical mode. The type boxes and the mode
     * switch uncheck it but do not clear it.
     */
    CheckBox chooseBox;//记录选中框
    /**
     * Supplies the money, a numeric string, and the rate for every package price. It is set from a
     * slot list, or built fresh for the custom slot.
     */
    Ladder chooseLadder;//选中item

    /**
     * Completes the custom package started in cb6's dialog. chooseLadder already holds the typed
     * money, and the reply contributes only its rate. The package is priced with setMoney and cb6
     * becomes chooseBox. Example: "300" at rate 0.9 shows 300 on cb6 and a price of 270.0 on tv6.
     */
    @Override
    public void onSuccessGetTaoCan(Ladder ladder) {
        stopLoadingStatus();
        chooseLadder.setRate(ladder.getRate());
        setMoney();
        chooseBox = cb6;
        cb6.setText(chooseLadder.getMoney());
        tv6.setText("售价:" + chooseLadder.getRate() * Double.parseDouble(chooseLadder.getMoney()) + "元");
    }

    /**
     * Stores the card types, fills the slots from the list for oilTpey 1 to match its default, and
     * hides the rlNull overlay.
     */
    @Override
    public void onSuccessGetAllType(OilCardType oilCardType) {
        stopLoadingStatus();
        this.oilCardType = oilCardType;
        setCheckText(this.oilCardType.getReal().getShell().getShellList() );
        cb1.setOnCheckedChangeListener(NewOilCardActivity.this);
        cb2.setOnCheckedChangeListener(NewOilCardActivity.this);
        cb3.setOnCheckedChangeListener(NewOilCardActivity.this);
        cb4.setOnCheckedChangeListener(NewOilCardActivity.this);
        cb5.setOnCheckedChangeListener(NewOilCardActivity.this);
        cb6.setOnCheckedChangeListener(NewOilCardActivity.this);
        rlNull.setVisibility(View.GONE);

    }


    /**
     * Each of the five package slots shows the list entry at its position, and is hidden when the
     * list has none there. The price is rate × money. Example: "200" at 0.75 shows 150.0. The
     * sixth slot is always the custom amount.
     */
    private void setCheckText(List<Ladder> ladderList) {
        ll1.setVisibility(ladderList.size() > 0 ? View.VISIBLE : View.GONE);
        ll2.setVisibility(ladderList.size() > 1 ? View.VISIBLE : View.GONE);
        ll3.setVisibility(ladderList.size() > 2 ? View.VISIBLE : View.GONE);
        ll4.setVisibility(ladderList.size() > 3 ? View.VISIBLE : View.GONE);
        ll5.setVisibility(ladderList.size() > 4 ? View.VISIBLE : View.GONE);
        // Slot texts are written only for existing entries, so a hidden slot keeps any text from
        // an earlier list.
        if (ladderList.size() > 0) {
            cb1.setText(ladderList.get(0).getMoney() + "元");
            tv1.setText("售价:" + ladderList.get(0).getRate() * Double.parseDouble(ladderList.get(0).getMoney()) + "元");
        }

        if (ladderList.size() > 1) {
            cb2.setText(ladderList.get(1).getMoney() + "元");
            tv2.setText("售价:" + ladderList.get(1).getRate() * Double.parseDouble(ladderList.get(1).getMoney()) + "元");
        }
        if (ladderList.size() > 2) {
            cb3.setText(ladderList.get(2).getMoney() + "元");
            tv3.setText("售价:" + ladderList.get(2).getRate() * Double.parseDouble(ladderList.get(2).getMoney()) + "元");
        }
        if (ladderList.size() > 3) {
            cb4.setText(ladderList.get(3).getMoney() + "元");
            tv4.setText("售价:" + ladderList.get(3).getRate() * Double.parseDouble(ladderList.get(3).getMoney()) + "元");
        }
        // The custom slot's label is written only when the list has five or more entries.
        if (ladderList.size() > 4) {
            cb5.setText(ladderList.get(4).getMoney() + "元");
            tv5.setText("售价:" + ladderList.get(4).getRate() * Double.parseDouble(ladderList.get(4).getMoney()) + "元");
            cb6.setText("自定义\n  ");
        }

    }

    /**
     * Keeps cb1 to cb6 exclusive and styles them. Checking a box highlights it and unchecks the
     * other five, and each of those that was checked comes back here with false and gets the plain
     * style. Only real state changes call back, so clearing an already clear box does nothing.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_1:
                if (isChecked) {
                    ll1.setBackgroundResource(R.drawable.shape_new_oil_card_elect_bg);
                    cb1.setTextColor(getResources().getColor(R.color.add_oll_card_elect));
                    tv1.setTextColor(getResources().getColor(R.color.add_oll_card_elect));
                    // Records cb1 as chooseBox, takes entry 0 of the list selected by oilTpey, and
                    // then prices it through setMoney.
                    if(cb1.isChecked()) {
                        cb2.setChecked(false);
                        cb3.setChecked(false);
                        cb4.setChecked(false);
                        cb5.setChecked(false);
                        cb6.setChecked(false);
                        chooseBox = cb1;
                        switch (oilTpey){

                            case 1:chooseLadder = oilCardType.getReal().getShell().getShellList().get(0);break;
                            case 2:chooseLadder = oilCardType.getReal().getSinopec().getPinopecList().get(0);break;
                            case 3:chooseLadder = oilCardType.getReal().getPetrochina().getPetrochinaList().get(0);break;
                        }


                        setMoney();
                    }
                } else {
                    // Unchecking only resets the style. chooseBox and chooseLadder keep their
                    // values, which is why beSuer also tests chooseBox.isChecked().
                    ll1.setBackgroundResource(R.drawable.shape_add_oil_card_true);
                    cb1.setTextColor(getResources().getColor(R.color.new_text_6));
                    tv1.setTextColor(getResources().getColor(R.color.new_text_6));
                }
                break;
            // Same as cb1, using entry 1 of the selected list.
            case R.id.cb_2:
                if (isChecked) {
                    ll2.setBackgroundResource(R.drawable.shape_new_oil_card_elect_bg);
                    cb2.setTextColor(getResources().getColor(R.color.add_oll_card_elect));
                    tv2.setTextColor(getResources().getColor(R.color.add_oll_card_elect));
                    if(cb2.isChecked()) {
                        cb1.setChecked(false);
                        cb3.setChecked(false);
                        cb4.setChecked(false);
                        cb5.setChecked(false);
                        cb6.setChecked(false);

                        chooseBox = cb2;
                        switch (oilTpey){


                            case 1:chooseLadder = oilCardType.getReal().getShell().getShellList().get(1);break;
                            case 2:chooseLadder = oilCardType.getReal().getSinopec().getPinopecList().get(1);break;
                            case 3:chooseLadder = oilCardType.getReal().getPetrochina().getPetrochinaList().get(1);break;
                        }


                        setMoney();
                    }
                } else {
                    ll2.setBackgroundResource(R.drawable.shape_add_oil_card_true);
                    cb2.setTextColor(getResources().getColor(R.color.new_text_6));
                    tv2.setTextColor(getResources().getColor(R.color.new_text_6));
                }
                break;
            // Same as cb1, using entry 2 of the selected list.
            case R.id.cb_3:
                if (isChecked) {
                    ll3.setBackgroundResource(R.drawable.shape_new_oil_card_elect_bg);
                    cb3.setTextColor(getResources().getColor(R.color.add_oll_card_elect));
                    tv3.setTextColor(getResources().getColor(R.color.add_oll_card_elect));
                    if(cb3.isChecked()) {
                        cb1.setChecked(false);
                        cb2.setChecked(false);
                        cb4.setChecked(false);
                        cb5.setChecked(false);
                        cb6.setChecked(false);
                        chooseBox = cb3;
                        switch (oilTpey){


                            case 1:chooseLadder = oilCardType.getReal().getShell().getShellList().get(2);break;
                            case 2:chooseLadder = oilCardType.getReal().getSinopec().getPinopecList().get(2);break;
                            case 3:chooseLadder = oilCardType.getReal().getPetrochina().getPetrochinaList().get(2);break;
                        }


                        setMoney();
                    }
                } else {
                    ll3.setBackgroundResource(R.drawable.shape_add_oil_card_true);
                    cb3.setTextColor(getResources().getColor(R.color.new_text_6));
                    tv3.setTextColor(getResources().getColor(R.color.new_text_6));
                }
                break;
            // Same as cb1, using entry 3 of the selected list.
            case R.id.cb_4:
                if (isChecked) {
                    ll4.setBackgroundResource(R.drawable.shape_new_oil_card_elect_bg);
                    cb4.setTextColor(getResources().getColor(R.color.add_oll_card_elect));
                    tv4.setTextColor(getResources().getColor(R.color.add_oll_card_elect));
                    if(cb4.isChecked()) {
                        cb1.setChecked(false);
                        cb2.setChecked(false);
                        cb3.setChecked(false);
                        cb5.setChecked(false);
                        cb6.setChecked(false);
                        chooseBox = cb4;
                        switch (oilTpey){


                            case 1:chooseLadder = oilCardType.getReal().getShell().getShellList().get(3);break;
                            case 2:chooseLadder = oilCardType.getReal().getSinopec().getPinopecList().get(3);break;
                            case 3:chooseLadder = oilCardType.getReal().getPetrochina().getPetrochinaList().get(3);break;
                        }

                        setMoney();
                    }
                } else {
                    ll4.setBackgroundResource(R.drawable.shape_add_oil_card_true);
                    cb4.setTextColor(getResources().getColor(R.color.new_text_6));
                    tv4.setTextColor(getResources().getColor(R.color.new_text_6));
                }
                break;
            // Same as cb1, using entry 4 of the selected list.
            case R.id.cb_5:
                if (isChecked) {
                    ll5.setBackgroundResource(R.drawable.shape_new_oil_card_elect_bg);
                    cb5.setTextColor(getResources().getColor(R.color.add_oll_card_elect));
                    tv5.setTextColor(getResources().getColor(R.color.add_oll_card_elect));
                    if(cb5.isChecked()) {
                        cb1.setChecked(false);
                        cb2.setChecked(false);
                        cb3.setChecked(false);
                        cb4.setChecked(false);
                        cb6.setChecked(false);
                        chooseBox = cb5;
                        switch (oilTpey){


                            case 1:chooseLadder = oilCardType.getReal().getShell().getShellList().get(4);break;
                            case 2:chooseLadder = oilCardType.getReal().getSinopec().getPinopecList().get(4);break;
                            case 3:chooseLadder = oilCardType.getReal().getPetrochina().getPetrochinaList().get(4);break;
                        }
                        setMoney();
                    }
                } else {
                    ll5.setBackgroundResource(R.drawable.shape_add_oil_card_true);
                    cb5.setTextColor(getResources().getColor(R.color.new_text_6));
                    tv5.setTextColor(getResources().getColor(R.color.new_text_6));
                }
                break;
            // The custom slot unchecks the other five first, then opens the amount dialog.
            // chooseBox becomes cb6 only in onSuccessGetTaoCan, so until then it still points at
            // the previous slot.
            case R.id.cb_6:
                if (isChecked) {
                    cb1.setChecked(false);
                    cb2.setChecked(false);
                    cb3.setChecked(false);
                    cb4.setChecked(false);
                    cb5.setChecked(false);
                    ll6.setBackgroundResource(R.drawable.shape_new_oil_card_elect_bg);
                    cb6.setTextColor(getResources().getColor(R.color.add_oll_card_elect));
                    tv6.setTextColor(getResources().getColor(R.color.add_oll_card_elect));

                    new SYDialog.Builder(NewOilCardActivity.this)
                            .setDialogView(R.layout.dialog_set_oil_card_price)
                            .setScreenWidthP(0.95f)
                            .setGravity(Gravity.CENTER)
                            .setAnimStyle(R.anim.push_bottom_in)
                            .setCancelable(false)
                            .setCancelableOutSide(true)
                            .setBuildChildListener(new IDialog.OnBuildListener() {
                                @Override
                                public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                                    final EditText money = view.findViewById(R.id.et_money);


                                    TextView btnCancel = view.findViewById(R.id.btn_cancel1);
                                    TextView btnConfirm = view.findViewById(R.id.btn_confirm1);
                                    btnCancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    btnConfirm.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Confirm needs an amount and a checked card type;
                                            // otherwise a toast appears and the dialog stays open.
                                            if(MyTextUtil.isNullOrEmpty(money.getText().toString().trim())){
                                                ToastUtils.showToast("请输入金额");
                                                return;
                                            }
                                            if( !cbQiaopai.isChecked() &&  !cbZshihua.isChecked() && !cbZshiyou.isChecked() ){
                                                ToastUtils.showToast("请选择类型！！！");
                                                return;
                                            }
                                            // A fresh Ladder replaces the previous pick before the
                                            // rate request. Its money is set right after the call,
                                            // and onSuccessGetTaoCan reads that money together
                                            // with the reply's rate.
                                            chooseLadder = new Ladder();
                                            startLoadingStatus("获取数据中");
                                            presenter.getOilCardOtherTypeMap(money.getText().toString().trim(),oilTpey+"");

                                            chooseLadder.setMoney(money.getText().toString().trim());
                                            dialog.dismiss();

                                        }
                                    });
                                }
                            }).show();


                } else {
                    // Unchecking the custom slot only restores its style.
                    ll6.setBackgroundResource(R.drawable.shape_add_oil_card_true);
                    cb6.setTextColor(getResources().getColor(R.color.new_text_6));
                    tv6.setTextColor(getResources().getColor(R.color.new_text_6));
                }
                break;
        }
    }
    int width,height;


}
