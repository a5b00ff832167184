/*
 * Hosts three member lists, one SubAccountFragment per role, in a ViewPager with three radio
 * buttons acting as tabs. initEventAndData sets the toolbar, looks up the views and then builds
 * the pages. A tab click moves the pager, and onPageSelected records the index and restyles the
 * tabs, so swiping and tapping end in the same styling. Each fragment hands back an editing
 * listener for its role through one of three setters, and each listener is stored in its own
 * field.
 */
package com.talvelio.owner.ui.subaccount;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.User;
import com.talvelio.owner.mvp.mybase.MyBaseActivity;
import com.talvelio.owner.ui.newbase.MyFragmentPagerAdapter;

import java.util.ArrayList;

public class SubAccountActivity extends MyBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Request code the member pages pass to startActivityForResult when opening
     * AddSubAccountActivity. SubAccountFragment.onActivityResult matches it to reload its list.
     */
    public static final int CREATE_SUB_ACCOUNT = 0x001;

    /**
     * Package-visible because SubAccountActivity$$ViewBinder, in the same package, assigns it and
     * clears it in unbind.
     */
    ImageView ivBack;

    TextView tvTitle;

    private RadioButton sub_account_sender, sub_account_receiver, sub_account_accountant;
    private ViewPager pages;
    private ArrayList<Fragment> fragmentsList;
    /**
     * Index of the selected page, 0 to 2, written by onPageSelected. It is a pager position, not
     * the role int that each fragment keeps.
     */
    private int state;
    private Fragment sendFragment, accountantFragment, receiverFragment;
    private boolean Editing = false;
    private boolean Editing2 = false;
    private boolean Editing3 = false;

    /**
     * Set by the sender page's fragment through setSenderButtonListener, and null until that
     * fragment has run setInOclick.
     */
    private SenderEditerListener editerListner;

    private AccountantEditerListener accountantEditerListener;

    private ReceiverEditerListener receiverEditerListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * findViews must run before getData, because getData sets the adapter on the pager that
     * findViews looks up.
     */
    @Override
    protected void initEventAndData() {
        setToolBar(tvTitle, "公司成员", ivBack);
        setWhiteTopBar();
        findViews();
        getData();
    }

    @Override
    protected int getLayout() {
        return R.layout.kamo_my_sub_account_activity;
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    /**
     * Looks up the tabs and the pager and listens to both. The starting style, dark text and
     * yellow underline on the sender tab with gray text on the others, matches the i == 0 branch
     * of onPageSelected for the first page.
     */
    private void findViews() {
        sub_account_sender = findViewById(R.id.sub_account_sender);
        sub_account_sender.setOnClickListener(this);
        sub_account_accountant = findViewById(R.id.sub_account_accountant);
        sub_account_accountant.setOnClickListener(this);
        sub_account_receiver = findViewById(R.id.sub_account_receiver);
        sub_account_receiver.setOnClickListener(this);
        pages = findViewById(R.id.sub_account_page);
        pages.setOnPageChangeListener(this);
        sub_account_sender.setTextColor(getResources().getColor(R.color.color191B27));
        sub_account_accountant.setTextColor(getResources().getColor(R.color.color646c82));
        sub_account_receiver.setTextColor(getResources().getColor(R.color.color646c82));
        sub_account_sender.setBackground(getResources().getDrawable(R.drawable.underline_button_bg_yellow));
    }

    private void getData() {
        fragmentsList = new ArrayList<>();
        // Page order fixes the index mapping used in onClick and onPageSelected: 0 → ROLE_SEND
        // (303), 1 → ROLE_ACCOUNTANT (305), 2 → ROLE_RECEIVER (304). The int becomes the
        // fragment's state and is sent as the list request's "role".
        sendFragment = SubAccountFragment.newInstance(User.ROLE_SEND);
        accountantFragment = SubAccountFragment.newInstance(User.ROLE_ACCOUNTANT);
        receiverFragment = SubAccountFragment.newInstance(User.ROLE_RECEIVER);
        fragmentsList.add(sendFragment);
        fragmentsList.add(accountantFragment);
        fragmentsList.add(receiverFragment);
        pages.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList));
        pages.setCurrentItem(0);
        // A limit of 2 with three pages keeps every page alive from any position. From page 0, for
        // example, both 1 and 2 are retained, so each fragment keeps its loaded list and its
        // registered listener while off screen.
        pages.setOffscreenPageLimit(2);
    }

    @Override
    public void retry() {

    }

    /**
     * A tab click only checks the button and moves the pager. The colours and underline are
     * applied by onPageSelected once the page changes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sub_account_sender:
                sub_account_sender.setChecked(true);
                pages.setCurrentItem(0);
                break;
            case R.id.sub_account_accountant:
                sub_account_accountant.setChecked(true);
                pages.setCurrentItem(1);
                break;
            case R.id.sub_account_receiver:
                sub_account_receiver.setChecked(true);
                pages.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the index and restyles the tabs. The selected tab gets dark text and the yellow
     * underline drawable, and the other two get gray text and a white background.
     */
    @Override
    public void onPageSelected(int i) {
        state = i;
        if (i == 0) {
            sub_account_sender.setChecked(true);
            sub_account_sender.setTextColor(getResources().getColor(R.color.color191B27));
            sub_account_accountant.setTextColor(getResources().getColor(R.color.color646c82));
            sub_account_receiver.setTextColor(getResources().getColor(R.color.color646c82));
            sub_account_sender.setBackground(getResources().getDrawable(R.drawable.underline_button_bg_yellow));
            sub_account_accountant.setBackgroundColor(getResources().getColor(R.color.white));
            sub_account_receiver.setBackgroundColor(getResources().getColor(R.color.white));
        } else if (i == 1) {
            sub_account_accountant.setChecked(true);
            sub_account_accountant.setTextColor(getResources().getColor(R.color.color191B27));
            sub_account_sender.setTextColor(getResources().getColor(R.color.color646c82));
            sub_account_receiver.setTextColor(getResources().getColor(R.color.color646c82));
            sub_account_accountant.setBackground(getResources().getDrawable(R.drawable.underline_button_bg_yellow));
            sub_account_sender.setBackgroundColor(getResources().getColor(R.color.white));
            sub_account_receiver.setBackgroundColor(getResources().getColor(R.color.white));
        } else if (i == 2) {
            sub_account_receiver.setChecked(true);
            sub_account_receiver.setTextColor(getResources().getColor(R.color.color191B27));
            sub_account_sender.setTextColor(getResources().getColor(R.color.color646c82));
            sub_account_accountant.setTextColor(getResources().getColor(R.color.color646c82));
            sub_account_receiver.setBackground(getResources().getDrawable(R.drawable.underline_button_bg_yellow));
            sub_account_sender.setBackgroundColor(getResources().getColor(R.color.white));
            sub_account_accountant.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Each setter replaces the stored listener, so only the most recently registered fragment of
     * that role is kept.
     */
    public void setSenderButtonListener(SenderEditerListener listener) {
        this.editerListner = listener;
    }

    public void setAccountantrButtonListener(AccountantEditerListener listener) {
        this.accountantEditerListener = listener;
    }

    public void setReceiverButtonListener(ReceiverEditerListener listener) {
        this.receiverEditerListener = listener;
    }

    /**
     * Callbacks that hand an editing flag to the page of one role. The fragment stores the flag
     * and redraws its rows to show or hide the delete icons.
     */
    public interface SenderEditerListener {
        public void onSenderEditer(boolean Editing);
    }

    public interface AccountantEditerListener {
        public void onAccountantEditer(boolean Editing);
    }

    public interface ReceiverEditerListener {
        public void onReceiverEditer(boolean Editing);
    }
}
