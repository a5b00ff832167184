/*
 * Lets the user pick one bank card for a driver payment. initEventAndData reads the LybOrder
 * passed in under the key SingleOrderPayActivity, sets up the list and asks BillMsgOkPresenter for
 * the cards of the order's user. onSuccessBankList refills the shared bankCards list that the
 * adapter shows. Tapping a row toggles a single selection tracked through choose and chooseBank,
 * and the pay button posts the chosen BankCard on EventBus and closes. The list is reloaded after
 * a delete or when the string event AddOrderBankActivity arrives.
 */
package com.talvelio.owner.ui.paymoneydriver;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.BankCard;
import com.talvelio.owner.beans.ChecklLeaderResult;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.beans.lyb.MorePayMsg;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.BillMsgOkView;
import com.talvelio.owner.mvp.presenter.BillMsgOkPresenter;
import com.talvelio.owner.utils.adapter.BaseAdapter;
import com.talvelio.owner.utils.adapter.BaseHolder;
import com.talvelio.owner.utils.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DriverBankListActivity extends BaseMvpActivity<BillMsgOkPresenter> implements
    BillMsgOkView {
  public static final String TAG = "DriverBankListActivity";

  TextView tvTitle;
  ImageView ivBack;

  TextView tvRight;

  Button btnToPay;
  RecyclerView rvBank;

  /**
   * Adapter position of the most recently tapped or pre-chosen row, or null when none is known; a
   * row click uses it to clear the previous selection.
   */
  Integer choose = null;
  /**
   * The card the pay button hands on; while it is null the pay button only shows a toast.
   */
  BankCard chooseBank;
  MyAdapter adapter;
  List<BankCard> bankCards;
  LybOrder item;


  @Override
  protected BillMsgOkPresenter createPresenter() {
    return new BillMsgOkPresenter(this);
  }

  @Override
  protected int getLayout() {
    return R.layout.activity_driver_bank_list;
  }

  @Override
  protected void initEventAndData() {
    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    // The adapter is given this same list object, so the clear and addAll in onSuccessBankList
    // change what it shows without creating a new adapter.
    bankCards = new ArrayList<>();
    adapter = new MyAdapter(bankCards);
    rvBank.setLayoutManager(manager);
    rvBank.setAdapter(adapter);
    tvRight.setVisibility(View.VISIBLE);
    tvRight.setText("添加银行卡");
    setToolBar(tvTitle, "选择银行卡", ivBack);
    item = (LybOrder) getIntent().getSerializableExtra("SingleOrderPayActivity");
    // Without the order there is no user id to load cards for, so the screen closes before any
    // request is made.
    if (item == null) {
      finish();
      return;
    }
    startLoadingStatus("获取数据中");
    // The result arrives in onSuccessBankList, which also ends the loading status started just
    // above.
    presenter.getBankList(item.getUserId() + "");
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  public void onViewClicked(View v) {
    switch (v.getId()) {

      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_right:
        Intent intent = new Intent();
        // The order extra is passed on unchanged under the same key, so AddOrderBankActivity
        // receives what this screen received.
        intent.putExtra("SingleOrderPayActivity",getIntent().getSerializableExtra("SingleOrderPayActivity"));
        intent.setClass(DriverBankListActivity.this, AddOrderBankActivity.class);
        startActivity(intent);
        break;
      case R.id.btn_to_pay:
        if (chooseBank == null) {
          ToastUtils.showToast("请选择银行卡");
          return;
        }
        // The selected BankCard itself is the event, so subscribers to BankCard objects receive
        // it; the screen closes right after posting.
        EventBus.getDefault().post(chooseBank);
        finish();
        break;
    }
  }

  /**
   * Reloads the card list when the string AddOrderBankActivity is posted; every other string is
   * ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void EventBus(String msg) {
    if (msg.equals("AddOrderBankActivity")) {
      presenter.getBankList(item.getUserId() + "");
    }
  }

  @Override
  public void OnSuccessDeleteBank() {
    // Posts the same string that EventBus(String) reacts to, then reloads directly; the new list
    // comes back through onSuccessBankList.
    EventBus.getDefault().post("AddOrderBankActivity");
    stopLoadingStatus();
    ToastUtils.showToast("删除成功");
    presenter.getBankList(item.getUserId() + "");
  }

  @Override
  public void onSuccessBankList(List<BankCard> bankCardList) {
    // Selection is reset before the list is replaced, since the old position and card may not
    // exist in the new list; convert sets them again for any card already flagged as chosen.
    choose = null;
    chooseBank = null;
    bankCards.clear();
    bankCards.addAll(bankCardList);
    adapter.notifyDataSetChanged();
    stopLoadingStatus();
  }

  /**
   * 判断银行卡Logo
   */
  public static Drawable getBankLogo(Context mContext, String bankName) {
    // Matches by substring in a fixed order and the first hit wins; null, empty and unmatched
    // names all fall back to bg_bank_no, while a name containing 建设 gets bg_logo_jianshe.
    if (bankName == null) {
      return mContext.getResources().getDrawable(R.drawable.bg_bank_no);
    } else if ("".equals(bankName)) {
      return mContext.getResources().getDrawable(R.drawable.bg_bank_no);
    } else if (bankName.contains("工商")) {
      return mContext.getResources().getDrawable(R.drawable.bg_logo_gongshang);
    }  else if (bankName.contains("建设")) {
      return mContext.getResources().getDrawable(R.drawable.bg_logo_jianshe);
    }  else if (bankName.contains("农业")) {
      return mContext.getResources().getDrawable(R.drawable.bg_logo_nongye);
    } else if ((bankName.contains("邮政"))) {
      return mContext.getResources().getDrawable(R.drawable.bg_logo_youzheng);
    } else {
      return mContext.getResources().getDrawable(R.drawable.bg_bank_no);
    }
  }

  class MyAdapter extends BaseAdapter<BankCard> {

    public MyAdapter(List<BankCard> cardList) {
      super(R.layout.item_bank, cardList);
    }

    @Override
    protected void convert(BaseHolder holder, BankCard item) {
      super.convert(holder, item);
      // Binding a card that is already flagged as chosen records it as the current selection, so a
      // preselected card can be paid without a tap.
      if (item.isChoose()) {
        chooseBank = item;
        choose = holder.getAdapterPosition();
      }
      holder.getMyView(R.id.iv_bank_logo).setBackground(getBankLogo(DriverBankListActivity.this, item
          .getBank()));
      holder.setText(R.id.tv_bank_name, item.getBank());
      // Keeps the first and last four characters around a fixed mask, so 1234567890123456 becomes
      // 1234**** **** ***3456; both substrings need a card number of at least four characters.
      String num = item.getBankCard().substring(0, 4) + "**** **** ***" + item
          .getBankCard().substring(item.getBankCard().length() - 4, item.getBankCard().length());
      holder.setText(R.id.tv_bank_number, num);
      holder.getCheckBox(R.id.cb_choose).setChecked(item.isChoose());

      holder.setOnClick(R.id.ll_show_bank, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // With row 2 chosen, tapping row 5 unsets card 2 and redraws it, sets card 5 as
          // chooseBank, stores 5 in choose and redraws row 5. Tapping row 5 again unsets it in the
          // first step, and wasChosen, read before that step, makes the second step clear
          // chooseBank instead of setting it back.
          boolean wasChosen = item.isChoose();
          if (choose != null) {
            bankCards.get(choose).setChoose(false);
            adapter.notifyItemChanged(choose);
          }
          if (wasChosen) {
            item.setChoose(false);
            chooseBank = null;
          } else {
            item.setChoose(true);
            chooseBank = item;
          }
          choose = holder.getAdapterPosition();
          adapter.notifyItemChanged(choose);
        }
      });

      holder.setOnClick(R.id.tv_delete, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          startLoadingStatus("删除中");
          // The loading status ends in OnSuccessDeleteBank, which also reloads the list.
          presenter.deleteBank(item.getId() + "");
        }
      });
    }
  }

  /**
   * The remaining BillMsgOkView callbacks, onError included, have empty bodies here and
   * getReplaceView returns null, so this screen acts only on the bank list and delete results.
   */
  @Override
  public void onError() {

  }

  @Override
  public void retry() {

  }

  @Override
  public View getReplaceView() {
    return null;
  }

  @Override
  public void showErr() {

  }

  @Override
  public void OnSuccessPay(MorePayMsg payMsg) {

  }

  @Override
  public void onSuccessCheck() {

  }

  @Override
  public void onGetLeaderMsg(List<ChecklLeaderResult> msg) {

  }

  @Override
  public void onSuccessUnLoadingPic() {

  }
}
