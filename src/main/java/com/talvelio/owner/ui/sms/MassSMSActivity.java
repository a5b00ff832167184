/*
 * Shows the mass-SMS screen: a ViewPager with two fragments, two tab radio buttons, a select-all
 * checkbox and a start button. The select-all state is kept per page in sendFragment and
 * receiveFragment. Each click is sent to one of four registered listeners, chosen by the current
 * page (status) and whether the box is now checked. The start button joins two phone strings
 * stored by SPUtils and opens SmsDialog. When OK is pressed there, the chosen template text, id,
 * position, template field list and phones are packed into an Intent for MassSMSOKActivity. Page
 * changes update status and the tab colours, and restore the checkbox from the saved state for
 * that page.
 */
package com.talvelio.owner.ui.sms;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.RadioButton;

import com.talvelio.owner.R;
import com.talvelio.owner.ui.newbase.BaseFragmentActivity;
import com.talvelio.owner.ui.newbase.MyFragmentPagerAdapter;
import com.talvelio.owner.utils.SPUtils;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.views.SmsDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 短信群发
 *
 */
public class MassSMSActivity extends BaseFragmentActivity implements View.OnClickListener{

    /**
     * Select-all state remembered for page 0; onPageSelected restores the checkbox from it when
     * that page is shown again.
     */
    private boolean sendFragment=false;
    /**
     * Select-all state remembered for page 1, restored the same way as sendFragment.
     */
    private boolean receiveFragment=false;

    /**
     * Index of the page currently shown (0 or 1), set in onPageSelected; onClick uses it to pick
     * which pair of listeners hears a select-all change. The default 0 matches the first page
     * shown.
     */
    private int status;
    private String contextString;  //模块内容

    //定义发送短信的监听器
    private SendListener editerListner;
    /**
     * Called with true when the select-all box becomes checked while page 0 is current.
     */
    public static interface SendListener{
        void onSenderEditer(boolean scan);
    }
    public void setSenderButtonListener(SendListener editerListner){
        this.editerListner = editerListner;
    }


    //定义发送短信的监听器false状态
    private falseListener falseListner;
    /**
     * Called with false when the select-all box becomes unchecked while page 0 is current.
     */
    public static interface falseListener{
        void onfalseEditer(boolean message);
    }
    public void setfalseButtonListener(falseListener falseListner){
        this.falseListner= falseListner;
    }

    //定义接收发送短信的监听器
    private ReceiveListener recriveListner;
    /**
     * Called with true when the select-all box becomes checked while page 1 is current.
     */
    public static interface ReceiveListener{
        void OnReceiveEditer(boolean scan);
    }
    public void setreceiveerButtonListener(ReceiveListener recriveListner){
        this.recriveListner = recriveListner;
    }

    private receivefalseListener receivefalseListner;
    /**
     * Called with false when the select-all box becomes unchecked while page 1 is current.
     */
    public static interface receivefalseListener{
        void onreceivefalseEditer(boolean message);
    }
    public void setreceivefalseButtonListener(receivefalseListener receivefalseListner){
        this.receivefalseListner= receivefalseListner;
    }


    private ViewPager mPager;
    private ArrayList<Fragment> fragmentsList;

    private RadioButton tab_sms_send,tab_sms_reciever;

    private Checkable cb_register_activity_agreement;

    private Button button;

    private Resources resources;

    /**
     * Joined phone string, refreshed on every start-button click and read by the dialog callback;
     * empty means no number was picked.
     */
    private String phone;
    private SmsDialog.SmsDialogClick MassSMSActivityDialog =new SmsDialog.SmsDialogClick() {


        @Override
        public void btOkClick(DialogInterface dialog, int which, List<String > addlist,List<String> comlist,List<String> comId)
        {
            // A null comlist means no templates exist, so the callback returns before it indexes
            // the lists.
            if (comlist == null){
                ToastUtils.showToast("抱歉，系统当前没有短信模板...");
                return;
            }
            Intent intent =new Intent();
            Bundle bundle =new Bundle();
            // which indexes comlist, comId and addlist in parallel; MassSMSOKActivity picks its
            // entry from the "list" extra using the "position" value stored below.
            contextString = comlist.get(which);
            bundle.putString("id",comId.get(which));
            // An empty addlist adds no "list" extra at all; the cast requires addlist to be an
            // ArrayList at runtime.
            if (addlist.size() > 0 ){
                intent.putStringArrayListExtra("list", (ArrayList<String>) addlist);
            }

              if (contextString == null || contextString.equals("")){
                  ToastUtils.showToast("您没有选择短信模板...");
                  return;
              }
            bundle.putString("context",contextString);
            bundle.putInt("position", which);
            // The dialog is dismissed only when the next screen is started, so on an empty phone
            // it stays open.
            if (phone == null || phone.equals("")) {
                ToastUtils.showToast("您没有选择联系人...");
            } else {
                bundle.putString("phone", phone);
                intent.putExtras(bundle);
                intent.setClass(MassSMSActivity.this, MassSMSOKActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        }

        @Override
        public void btCancelClick() {

        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set, and resources assigned, before InitTextView looks up views and
        // colours.
        setContentView(R.layout.activity_mass_sms);
        resources=getResources();
        InitTextView();
        InitViewPager();
    }

    /**
     * 初始化导航页
     */
    private void InitTextView() {
        tab_sms_send= (RadioButton) findViewById(R.id.tv_sms_activity_tab1);
        tab_sms_reciever= (RadioButton) findViewById(R.id.tv_sms_activity_tab2);


        tab_sms_send.setTextColor(resources.getColor(android.R.color.white));
        tab_sms_reciever.setTextColor(resources.getColor(R.color.text_color_cyan_light));

        // Tab clicks only move the pager; checking the tab and colouring it happen in
        // onPageSelected.
        tab_sms_send.setOnClickListener(new MyOnClickListener(0));
        tab_sms_reciever.setOnClickListener(new MyOnClickListener(1));

//        显示全选按钮的背景
        cb_register_activity_agreement= (Checkable) findViewById(R.id.cb_register_activity_agreement);
        ((View)cb_register_activity_agreement).setOnClickListener(this);

//        开始短信选择
        button= (Button) findViewById(R.id.bt_start_sms_fragment_button);
        button.setOnClickListener(this);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tapping the group view opens SMSGroupActivity.
        findViewById(R.id.group).setOnClickListener(this);

    }

    /**
     * Passed to the first fragment's constructor; stays 0 here.
     */
    int tag=0;

    /**
     * 初始化Viewpager页面的碎片对象
     */
    private void InitViewPager() {
        mPager= (ViewPager) findViewById(R.id.vp_sms_index);
        fragmentsList=new ArrayList<Fragment>();
        fragmentsList.add(new AddressSMSFragment(tag));
        fragmentsList.add(new ContactSMSFragment(0));

        // Page order 0 then 1 matches the tab indexes given to MyOnClickListener and the values of
        // status.
        mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(),fragmentsList));
        mPager.setCurrentItem(0);
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.group:
                Intent intent = new Intent();
                intent.setClass(MassSMSActivity.this, SMSGroupActivity.class);
                startActivity(intent);
                break;
            case R.id.bt_start_sms_fragment_button:
                // No separator is added between the two stored strings: "111,222," and "333," give
                // "111,222,333,", which MassSMSOKActivity later splits on commas.
                phone = SPUtils.get(this, "MassSMSsend", "") +
                        (String) SPUtils.get(this, "MassSMSreceive", "");
                if (phone.equals("")) {
                    ToastUtils.showToast("您没有选择手机号码！");
                } else {
                    new SmsDialog(this, MassSMSActivityDialog).dialog();
                }
                break;
            case R.id.cb_register_activity_agreement:
                // isChecked is read as the state after the click; each branch saves that state for
                // the current page and tells the matching listener.
                if (status == 0) {
//                    发送短信
                    if (!cb_register_activity_agreement.isChecked()) {
                        cb_register_activity_agreement.setChecked(false);
                        sendFragment = false;
                        falseListner.onfalseEditer(false);
                    } else {
                        cb_register_activity_agreement.setChecked(true);
                        sendFragment = true;
                        editerListner.onSenderEditer(true);
                    }
                } else {
//                    接收短信
                    if (!cb_register_activity_agreement.isChecked()) {
                        cb_register_activity_agreement.setChecked(false);
                        receiveFragment = false;
                        receivefalseListner.onreceivefalseEditer(false);
                    } else {
                        cb_register_activity_agreement.setChecked(true);
                        receiveFragment = true;
                        recriveListner.OnReceiveEditer(true);
                    }
                }
                break;
        }
    }

    @Override
    public View getReplaceView() {
        // Returns null, so there is no replacement view for this screen.
        return null;
    }

    @Override
    public void retry() {

    }



    /**
     * 头标点击监听
     */
    public class MyOnClickListener implements View.OnClickListener{
        /**
         * Pager page that this tab selects.
         */
        private int index=0;
        public MyOnClickListener(int i){
            index=i;
        }
        @Override
        public void onClick(View v) {
            mPager.setCurrentItem(index);
        }
    }
    /**
     * Viewpager页面切换监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener
    {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Only pages 0 and 1 exist, so any other index changes nothing.
            switch (arg0){
                case 0:
                    status=0;
                    tab_sms_send.setChecked(true);
                    tab_sms_send.setTextColor(resources.getColor(android.R.color.white));
                    tab_sms_reciever.setTextColor(resources.getColor(R.color.text_color_cyan_light));
                    // setChecked does not fire the click listener, so restoring the box here does
                    // not notify any SendListener or ReceiveListener.
                    if (!sendFragment){
                        cb_register_activity_agreement.setChecked(false);
                    }else{
                        cb_register_activity_agreement.setChecked(true);
                    }
                    break;
                case 1:
                    status=1;
                    tab_sms_reciever.setChecked(true);
                    tab_sms_reciever.setTextColor(resources.getColor(android.R.color.white));
                    tab_sms_send.setTextColor(resources.getColor(R.color.text_color_cyan_light));
                    if (!receiveFragment){
                        cb_register_activity_agreement.setChecked(false);
                    }else{
                        cb_register_activity_agreement.setChecked(true);
                    }
                    break;
            }

        }
    }
}
