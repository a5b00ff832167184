/*
 * Shows the address management screen: two tabs over a ViewPager holding a send and a receive
 * AddressFragment. Tapping a tab moves the pager to that page, and each page change restyles the
 * tabs so the highlighted one follows the pager. The tab index, pager position and fragmentsList
 * order must agree: 0 is send, 1 is receive.
 */
package com.talvelio.owner.ui.address;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.mvp.mybase.MyBaseActivity;
import com.talvelio.owner.ui.newbase.MyFragmentPagerAdapter;

import java.util.ArrayList;

public class AddressActivity extends MyBaseActivity {


    /**
     * Filled by AddressActivity$$ViewBinder and passed to setToolBar together with ivBack.
     */
    TextView tvTitle;
    ImageView ivBack;
    private ViewPager mPager;//页卡内容
    private ArrayList<Fragment> fragmentsList;
    private RadioButton tab_send;
    private RadioButton tab_reciever;
    /**
     * Cached before the tabs are styled, since InitTextView and the page listener read their
     * colours from it.
     */
    private Resources resources;

    @Override
    protected int getLayout() {
        return R.layout.address_activity;
    }

    @Override
    protected void initEventAndData() {

        setToolBar(tvTitle, "地址管理", ivBack);

        setWhiteTopBar();

        resources = getResources();

        // Tabs are set up first because the page listener added in InitViewPager restyles tab_send
        // and tab_reciever, which would otherwise still be null.
        InitTextView();
        InitViewPager();
    }

    private void InitTextView() {

        tab_send = (RadioButton) findViewById(R.id.address_tab1);
        tab_reciever = (RadioButton) findViewById(R.id.tv_address_activity_tab2);

        // The send tab is highlighted by hand because the page listener is attached after
        // setCurrentItem(0), so no page-selected call styles the first page.
        tab_send.setTextColor(resources.getColor(R.color.colorFFD100));
        tab_send.setBackground(getResources().getDrawable(R.drawable.underline_button_bg_yellow));
        tab_reciever.setTextColor(resources.getColor(R.color.color191B27));


        tab_send.setOnClickListener(new MyOnClickListener(0));
        tab_reciever.setOnClickListener(new MyOnClickListener(1));


        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }


    /**
     * 初始化ViewPager
     */
    private void InitViewPager() {
        mPager = (ViewPager) findViewById(R.id.vp_index);
        fragmentsList = new ArrayList<>();

        Fragment fragment_send = AddressFragment.newInstance(AddressFragment.SEND);
        Fragment fragment_reciever = AddressFragment.newInstance(AddressFragment.RECEIVE);
        fragmentsList.add(fragment_send);
        fragmentsList.add(fragment_reciever);


        //给ViewPager设置适配器
        mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList));
        //设置当前页面为第一页
        mPager.setCurrentItem(0);
        //为ViewPager设置页面改变事件监听

        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {

    }


    /*标签点击事件*/
    public class MyOnClickListener implements View.OnClickListener {
        /**
         * Page this tab selects: 0 send, 1 receive, matching the order the fragments were added.
         */
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            mPager.setCurrentItem(index);
        }
    }

    /*页卡改变事件*/
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // The selected tab gets the yellow text and underline, the other the dark text and no
            // background; only positions 0 and 1 exist.
            switch (position) {
                case 0:
                    tab_send.setChecked(true);
                    tab_send.setTextColor(resources.getColor(R.color.colorFFD100));
                    tab_reciever.setTextColor(resources.getColor(R.color.color191B27));

                    tab_send.setBackground(getResources().getDrawable(R.drawable.underline_button_bg_yellow));
                    tab_reciever.setBackground(null);
                    break;
                case 1:
                    tab_reciever.setChecked(true);
                    tab_reciever.setTextColor(resources.getColor(R.color.colorFFD100));
                    tab_send.setTextColor(resources.getColor(R.color.color191B27));
                    tab_reciever.setBackground(getResources().getDrawable(R.drawable.underline_button_bg_yellow));
                    tab_send.setBackground(null);
                    break;
            }
        }
    }


}
