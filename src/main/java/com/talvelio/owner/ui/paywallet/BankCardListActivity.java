/*
 * Lists the user's bound bank cards and routes each card action: tapping a card opens the
 * withdrawal screen, the add entry opens either pay-password management or the add-card flow, and
 * delete asks for a six-digit password before posting an unbind request. getData fetches the cards
 * by the user's phone number, refills the shared bankList and rebuilds the adapter through
 * setBankList. deleteBanks removes entries from that same list by position once the server
 * confirms. A finished add-card flow (request 1012) triggers a reload, and a successful withdrawal
 * (request 1013) closes this screen with RESULT_OK.
 */
package com.talvelio.owner.ui.paywallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.app.KamoInterface;
import com.talvelio.owner.beans.BankCard;
import com.talvelio.owner.dialog.MyDialogOkAndCancel;
import com.talvelio.owner.ui.newbase.BaseActivity;
import com.talvelio.owner.utils.GsonBeanFactory;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BankCardListActivity extends BaseActivity {


    ListView bankListView;
    Intent mIntent;
    BankAdapter cardAdapter;
    /**
     * Backing list for the adapter. getData refills it and deleteBanks removes from it, so the
     * positions passed to the click callbacks index straight into it.
     */
    List<BankCard> bankList = new ArrayList<>();
    /**
     * Filled in setBankList and used only to pass the screen width in pixels to the adapter.
     */
    DisplayMetrics dm;
    TextView tips;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_bank_card_list);
    }

    @Override
    public void findViews() {
        bankListView = findViewById(R.id.bank_list);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tips = findViewById(R.id.tixian_tips);


    }

    @Override
    public void getData() {
        Map<String, String> map = new HashMap<>();
        // The server identifies the account by phone number, so a logged-in user must exist when
        // this runs.
        map.put("phone", UserAccount.getInstance().getUser().getPhone());
        Xutils.Post(KamoInterface.getBankListURL, map, new MyCallBack<JSONObject>() {

            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                // Stopped before parsing so the loading state ends on every success path,
                // including a non-zero code or a JSONException.
                stopLoadingStatus();
                try {
                    // Only code 0 counts as success. Any other code shows the server's msg and
                    // leaves the current list as it was.
                    if (result.getInt("code") == 0) {
                        // The list is cleared and refilled rather than appended to, so calling
                        // getData again after a card is added does not duplicate entries.
                        List<BankCard> tempList = GsonBeanFactory.getBeanList(result.getJSONArray("object").toString(), BankCard.class);
                        // A null result is treated as an empty list.
                        bankList.clear();
                        if (tempList != null) {
                            bankList.addAll(tempList);
                        }
                        // The tip depends on whether any card is bound: an empty list asks the
                        // user to add a card first, otherwise it says to tap a card to withdraw.
                        if (bankList.size() == 0) {
                            tips.setText("请至少先添加一张银行卡后进行提现操作");
                        } else {
                            tips.setText("请点击银行卡进行提现操作");
                        }
                        // Builds a new adapter on each successful load.
                        setBankList();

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
                stopLoadingStatus();
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * Creates a fresh adapter on every call, bound to the same bankList and the current screen
     * width, and wires the three card actions. The callbacks run later on user taps, so they read
     * bankList and the user's state as they are at tap time.
     */
    public void setBankList() {
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        cardAdapter = new BankAdapter(BankCardListActivity.this, dm.widthPixels, bankList);
        cardAdapter.setOnItemClickListener(new BankAdapter.onCardItemClickedListener() {
            @Override
            public void onAddCardItemClicked() {
                //添加银行卡;
                mIntent = new Intent();
                // With no logged-in user the tap does nothing. Without a pay password the user
                // goes to password management and no result is expected. Otherwise the add-card
                // flow starts with request 1012, and onActivityResult reloads the list.
                if(UserAccount.getInstance().getUser()!=null)
                {
                    if(MyTextUtil.isNullOrEmpty(UserAccount.getInstance().getUser().getPayPassword()))
                    {
                        mIntent.setClass(BankCardListActivity.this, PasswordAdministration.class);
                        startActivity(mIntent);
                    }else
                    {
                        mIntent.setClass(BankCardListActivity.this, AddCardFirstActivity.class);
                        startActivityForResult(mIntent,1012);
                    }
                }
            }

            @Override
            public void onCardItemClicked(int position) {
                // Passes the tapped card as a Serializable extra under GetMoneyActivity.KEY_CARD.
                // Request 1013 lets a successful withdrawal close this list as well.
                mIntent = new Intent(BankCardListActivity.this, GetMoneyActivity.class);
                mIntent.putExtra(GetMoneyActivity.KEY_CARD, bankList.get(position));
                startActivityForResult(mIntent, 1013);
            }

            @Override
            public void onDeleteBank(final int position) {
                // The dialog calls deleteBank once six characters are typed, and the pay-password
                // check happens only after that. A user for whom isSonRole() is false and who has
                // no pay password is offered the setup screen instead of an unbind. In every other
                // case deleteBanks runs with the typed password.
                new DeleteBankPsDialog(BankCardListActivity.this, new DeleteBankPsDialog.DeleteBankCilck() {
                    @Override
                    public void deleteBank(String password) {
                            if(!UserAccount.getInstance().getUser().isSonRole() && MyTextUtil.isNullOrEmpty(UserAccount.getInstance().getUser().getPayPassword()))
                            {
                                new MyDialogOkAndCancel(BankCardListActivity.this, "提示", "您没有设置支付密码，是否跳转设置？", "取消", "确定", new MyDialogOkAndCancel.DialogClickListener() {
                                    @Override
                                    public void onOKClick() //确定
                                    {
                                        startActivity(new Intent(BankCardListActivity.this,PasswordSetting.class));

                                    }
                                }).show();
                            }else
                            {
                                deleteBanks(position,password);
                            }

                    }
                }).show();
                // Goes through the handler so the keyboard toggle runs on a later pass of the main
                // loop, after show() has returned and the dialog is on screen.
                Message message = new Message();
                message.what = 1001;
                handler.sendMessage(message);
            }
        });
        bankListView.setAdapter(cardAdapter);
    }
    /**
     * 弹出输入法
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only what 1001 is acted on. Returning false also lets the Handler's own
            // handleMessage run, and that method is empty for a plain Handler.
            if (msg.what ==1001)
            {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
            }

            return false;
        }
    });
    /**
     * 删除银行卡
     * @param position
     * @param password
     */
    private void deleteBanks(final int position, String password)
    {
        // Sends the phone number, the card number of the entry at position, and the password typed
        // in DeleteBankPsDialog.
        Map<String,String> params=new HashMap<>();
        params.put("phone",UserAccount.getInstance().getUser().getPhone());
        params.put("bankCard",bankList.get(position).getBankCard());
        params.put("password",password);
        startLoadingStatus("正在解绑银行卡...");
        Xutils.Post("https://server.example/user/removeUserBank", params, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();
                try {
                    if(result.getInt("code")==0)
                    {
                        // Removes the entry at the position captured when delete was tapped, then
                        // refreshes the adapter in place instead of fetching the list again.
                        bankList.remove(position);
                        cardAdapter.notifyDataSetChanged();
                        ToastUtils.showToast("解绑成功...");
                    }else
                    {
                        ToastUtils.showToast(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(R.string.json_exception);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                stopLoadingStatus();
                super.onError(ex, isOnCallback);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on. Request 1012 (add card) reloads the list, and request 1013
        // (withdrawal) passes RESULT_OK up and closes this screen. Cancelled results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1012) {
                getData();
            } else if (requestCode == 1013) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {
    }

    @Override
    public void showContent() {

    }
}
