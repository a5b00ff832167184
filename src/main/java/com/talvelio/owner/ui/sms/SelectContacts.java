/*
 * Hosts two tabs in a ViewPager: an address-book fragment and a system-contacts fragment, each
 * reporting its selected contacts through a callback into Addresslist or contactList. A confirm
 * button merges both selections, address-book contacts first, and returns them as result code 1000
 * under the key "listData" before finishing. One shared checkbox stands for whichever tab is
 * visible. Its state per tab is kept in sendFragment and receiveFragment, restored on page change,
 * and forwarded on click to the listeners registered through the four setter methods.
 */
package com.talvelio.owner.ui.sms;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Checkable;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.R.id;
import com.talvelio.owner.beans.Contact;
import com.talvelio.owner.ui.newbase.BaseFragmentActivity;
import com.talvelio.owner.ui.newbase.MyFragmentPagerAdapter;
import com.talvelio.owner.utils.toast.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectContacts extends BaseFragmentActivity implements View.OnClickListener {

    private RadioButton tab_sms_send;
    private RadioButton tab_sms_reciever;
    private Resources resources;
    private ViewPager mPager;
    private ArrayList<Fragment> fragmentsList;
    private Checkable cb_register_activity_agreement;
    /**
     * Checkbox state remembered for tab 0 and tab 1, restored when that tab becomes visible again.
     */
    private boolean sendFragment = false;
    private boolean receiveFragment = false;
    private String phone;
    private SendListener editerListner;
    private falseListener falseListner;
    private ReceiveListeners recriveListner;
    private receivefalseListener receivefalseListner;
    private List<Contact> list = new ArrayList<Contact>();
    /**
     * Visible tab, 0 or 1, which the checkbox click uses to choose which flag and listener it
     * updates.
     */
    private int status;
    private TextView bt_start_sms_fragment_button;


    /**
     * Replaced, not copied, by each fragment callback, so each field holds whatever list its
     * fragment last passed.
     */
    private List<Contact> Addresslist = new ArrayList<Contact>();
    private List<Contact> contactList = new ArrayList<Contact>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contacts);
        resources = getResources();
        InitTextView();
        InitViewPager();

    }


    /**
     * 初始化滑动标签文本
     */
    private void InitTextView() {
        tab_sms_send = (RadioButton) findViewById(id.tv_sms_activity_tab1);
        tab_sms_reciever = (RadioButton) findViewById(id.tv_sms_activity_tab2);
        tab_sms_send.setTextColor(resources.getColor(android.R.color.white));
        tab_sms_reciever.setTextColor(resources.getColor(R.color.text_color_cyan_light));
        bt_start_sms_fragment_button = (TextView) findViewById(id.bt_start_sms_fragment_button);
        bt_start_sms_fragment_button.setOnClickListener(this);
        // Tapping a tab only moves the pager; colors, status and the checkbox follow from
        // onPageSelected.
        tab_sms_send.setOnClickListener(new MyOnClickListener(0));
        tab_sms_reciever.setOnClickListener(new MyOnClickListener(1));
        cb_register_activity_agreement = (Checkable) findViewById(id.cb_register_activity_agreement);
        ((View) cb_register_activity_agreement).setOnClickListener(this);

        findViewById(id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * 初始化Viewpager页面切换效果，加载Viewpager及装载子fragment
     */
    private void InitViewPager() {
        mPager = (ViewPager) findViewById(id.vp_sms_index);
        fragmentsList = new ArrayList<Fragment>();

        // Page order fixes the tab indexes: address book at 0, system contacts at 1.
        fragmentsList.add(new AddressSMSFragment(1, new AddressSMSFragment.SelectContactsList() {

            @Override
            public void contactList(List<Contact> list) {

                Addresslist = list;
            }
        }));
        fragmentsList.add(new ContactSMSFragment(1, new ContactSMSFragment.SelectContactsList() {

            @Override
            public void contactList(List<Contact> list) {

                contactList = list;
            }
        }));

        mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList));
        // The page listener is attached after this call, so page 0's starting state comes from the
        // field defaults and the colors set in InitTextView.
        mPager.setCurrentItem(0);
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }


    /**
     * ViewPager初始化事件监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int location) {
            // Keeps the radio buttons, text colors, status and the shared checkbox in step with
            // the page, whether it was reached by swipe or by tab tap.
            switch (location) {
                case 0://通讯录
                    status = 0;
                    tab_sms_send.setChecked(true);
                    tab_sms_send.setTextColor(resources.getColor(android.R.color.white));
                    tab_sms_reciever.setTextColor(resources.getColor(R.color.text_color_cyan_light));
                    if (!sendFragment) {
                        cb_register_activity_agreement.setChecked(false);
                    } else {
                        cb_register_activity_agreement.setChecked(true);
                    }
                    break;
                case 1://系统联系人
                    status = 1;
                    tab_sms_reciever.setChecked(true);
                    tab_sms_reciever.setTextColor(resources.getColor(android.R.color.white));
                    tab_sms_send.setTextColor(resources.getColor(R.color.text_color_cyan_light));
                    if (!receiveFragment) {
                        cb_register_activity_agreement.setChecked(false);
                    } else {
                        cb_register_activity_agreement.setChecked(true);
                    }
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    /**
     * 头标点击监听
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            mPager.setCurrentItem(index);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case id.bt_start_sms_fragment_button:
                // Cleared first so repeated presses don't stack earlier selections.
                list.clear();
                // Each branch with at least one selection ends in setJump; with 2 address-book and
                // 3 system contacts, the result holds 5, address-book contacts first. With both
                // lists empty, only a toast is shown and no result is set.
                if (Addresslist.size() != 0) {
                    for (int i = 0; i < Addresslist.size(); i++) {
                        list.add(Addresslist.get(i));
                    }
                    if (contactList.size() != 0) {
                        for (int l = 0; l < contactList.size(); l++) {
                            list.add(contactList.get(l));
                        }
                        setJump();
                    } else {
                        setJump();
                    }

                } else {
                    if (contactList.size() == 0) {
                        ToastUtils.showToast("您没有选择联系人！");
                        return;
                    } else {
                        for (int j = 0; j < contactList.size(); j++) {
                            list.add(contactList.get(j));
                        }
                        setJump();

                    }
                }
                break;
            case id.cb_register_activity_agreement:

                // The box's state as read here sets the stored flag for the visible tab and picks
                // the listener to call: unchecked calls a false listener, checked calls the send
                // or receive listener.
                if (status == 0) {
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
            default:
                break;
        }
    }


    /**
     * The caller must check result code 1000 and read "listData"; list is an ArrayList, which is
     * what makes the Serializable cast hold.
     */
    private void setJump() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(SelectContacts.this, CreateContactGroupActivity.class);
        bundle.putSerializable("listData", (Serializable) list);
        intent.putExtras(bundle);
        setResult(1000, intent);
        finish();
    }


    /**
     * Each of the four setters stores one listener. The checkbox handler calls them directly, so
     * each must be registered before the box is tapped on its tab.
     */
    public void setSenderButtonListener(SendListener listener) {           //  选项的方法，这个方法是传递按钮的状态
        this.editerListner = listener;
    }

    public interface SendListener {
        public void onSenderEditer(boolean bool);
    }


    public void setfalseButtonListener(falseListener listener) {           //  选项的方法，这个方法是传递按钮的状态
        this.falseListner = listener;
    }

    public interface falseListener {
        public void onfalseEditer(boolean bool);
    }

    public void setreceiveerButtonListener(ReceiveListeners listener) {           //  选项的方法，这个方法是传递按钮的状态
        this.recriveListner = listener;
    }

    public interface ReceiveListeners {
        public void OnReceiveEditer(boolean bool);
    }

    public void setreceivefalseButtonListener(receivefalseListener listener) {           //  选项的方法，这个方法是传递按钮的状态
        this.receivefalseListner = listener;
    }

    public interface receivefalseListener {
        public void onreceivefalseEditer(boolean bool);
    }

    @Override
    public void retry() {

    }

    @Override
    public View getReplaceView() {
        return null;
    }

}
