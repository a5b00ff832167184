/*
 * Shows a receiving-goods screen: a row of four tab layouts above a ViewPager of
 * ReceiveStateFragment pages, one page per order state code. onCreate must bind the tab views
 * through InitTextView before InitViewPager, because InitViewPager reads the payment value of the
 * LybGood passed as the "orders" extra and shows or hides the fourth tab. The pay page and its tab
 * are added only when that value is 5. Tab clicks move the pager by page index, and
 * MyOnPageChangeListener repaints the tabs so the one matching the selected page is highlighted.
 * Each page gets a callback that hands four counts to getNumbers, which draws the badge numbers on
 * the tabs.
 */
package com.talvelio.owner.ui.receivgoods;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.LybGood;
import com.talvelio.owner.ui.newbase.BaseFragmentActivity;
import com.talvelio.owner.ui.newbase.MyFragmentPagerAdapter;
import com.talvelio.owner.utils.MyTextUtil;

import java.util.ArrayList;

public class ReceiveStateActivity extends BaseFragmentActivity {
    /**
     * The layouts are the clickable tabs, the plain _text views are their labels, recolored on
     * selection, and the _text_text views are the count badges that getNumbers fills.
     */
    private RelativeLayout tv_orders_status_activity_tab2, tv_orders_status_activity_tab3, tv_orders_status_activity_tab4,
            tv_orders_status_activity_tab5;

    private TextView tv_orders_status_activity_tab2_text, tv_orders_status_activity_tab3_text, tv_orders_status_activity_tab4_text,
            tv_orders_status_activity_tab5_text, tv_orders_status_activity_tab2_text_text, tv_orders_status_activity_tab3_text_text,
            tv_orders_status_activity_tab4_text_text, tv_orders_status_activity_tab5_text_text;

    private ViewPager mPager;
    /**
     * Stays 0 when the intent has no extras, which leaves the pay page out.
     */
    private int payment;

    /**
     * State codes handed to ReceiveStateFragment.newInstance, one per page.
     */
    public static final int LOADING = 2;
    public static final int SENDING = 9;
    public static final int TOPAY = 6;
    public static final int ARRIVING =10;

    /**
     * The order of this list sets the page index of each fragment, and the tab click indexes and
     * the cases in onPageSelected depend on it.
     */
    private ArrayList<Fragment> fragmentsList;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiv_goods);
        //初始化下部tab
        InitTextView();
        //初始化Viewpager
        InitViewPager();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Every tab is reset to unchecked and then tab2 is checked, the same as onPageSelected
        // does for page 0. The page listener is attached only at the end of InitViewPager, after
        // setCurrentItem(0), so the first highlight has to be painted here.
        tv_orders_status_activity_tab2.setBackground(getResources().getDrawable(R.drawable.blue_tab_left_not_checked));
        tv_orders_status_activity_tab2_text.setTextColor(getResources().getColor(R.color.color_blue));
        tv_orders_status_activity_tab3.setBackground(getResources().getDrawable(R.drawable.blue_tab_middle_not_checked));
        tv_orders_status_activity_tab3_text.setTextColor(getResources().getColor(R.color.color_blue));
        tv_orders_status_activity_tab4.setBackground(getResources().getDrawable(R.drawable.blue_tab_middle_left_not_checked));
        tv_orders_status_activity_tab4_text.setTextColor(getResources().getColor(R.color.color_blue));
        tv_orders_status_activity_tab5.setBackground(getResources().getDrawable(R.drawable.blue_tab_right_not_checked));
        tv_orders_status_activity_tab5_text.setTextColor(getResources().getColor(R.color.color_blue));

        tv_orders_status_activity_tab2.setBackground(getResources().getDrawable(R.drawable.blue_tab_left_checked));
        tv_orders_status_activity_tab2_text.setTextColor(getResources().getColor(android.R.color.white));


    }


    /**
     * 获取各个label上的小红点数字
     */
    private void getNumbers(int waitingForRobbing, int waitingForLoading, int waitingForPayment, int waitingForArriving) {
        // Each of the four blocks shows its badge only for a positive count and caps the text,
        // e.g. 37 shows "37", 1200 shows "999+", and 0 or a negative value hides the badge with
        // GONE so it takes no space.
        if(!MyTextUtil.isNullOrEmpty(waitingForRobbing)&&waitingForRobbing>0){
            tv_orders_status_activity_tab2_text_text.setVisibility(View.VISIBLE);
            if (waitingForRobbing > 999) {
                tv_orders_status_activity_tab2_text_text.setText("999+");
            } else {
                tv_orders_status_activity_tab2_text_text.setText(String.valueOf(waitingForRobbing));
            }
        }else{
            tv_orders_status_activity_tab2_text_text.setVisibility(View.GONE);
        }

        // Same rule for the second tab's badge, using the loading count.
        if(!MyTextUtil.isNullOrEmpty(waitingForLoading)&&waitingForLoading>0){
            tv_orders_status_activity_tab3_text_text.setVisibility(View.VISIBLE);
            if (waitingForLoading > 999) {
                tv_orders_status_activity_tab3_text_text.setText("999+");
            } else {
                tv_orders_status_activity_tab3_text_text.setText(String.valueOf(waitingForLoading));
            }
        }else{
            tv_orders_status_activity_tab3_text_text.setVisibility(View.GONE);
        }
        // Same rule for the third tab's badge, which stays invisible anyway while tab4 itself is
        // hidden.
        if(!MyTextUtil.isNullOrEmpty(waitingForPayment)&&waitingForPayment>0){
            tv_orders_status_activity_tab4_text_text.setVisibility(View.VISIBLE);
            if (waitingForPayment > 999) {
                tv_orders_status_activity_tab4_text_text.setText("999+");
            } else {
                tv_orders_status_activity_tab4_text_text.setText(String.valueOf(waitingForPayment));
            }
        }else{
            tv_orders_status_activity_tab4_text_text.setVisibility(View.GONE);
        }
        // Same rule for the last tab's badge, using the arriving count.
        if(!MyTextUtil.isNullOrEmpty(waitingForArriving)&&waitingForArriving>0){
            tv_orders_status_activity_tab5_text_text.setVisibility(View.VISIBLE);
            if (waitingForArriving > 999) {
                tv_orders_status_activity_tab5_text_text.setText("999+");
            } else {
                tv_orders_status_activity_tab5_text_text.setText(String.valueOf(waitingForArriving));
            }
        }else{
            tv_orders_status_activity_tab5_text_text.setVisibility(View.GONE);
        }
    }


    /**
     * 初始化下部tab
     */
    private void InitTextView() {
        // Must run before InitViewPager, which sets the visibility of tab4 and would otherwise hit
        // an unset field.
        tv_orders_status_activity_tab2 = (RelativeLayout) findViewById(R.id.tv_orders_status_activity_tab2);
        tv_orders_status_activity_tab3 = (RelativeLayout) findViewById(R.id.tv_orders_status_activity_tab3);
        tv_orders_status_activity_tab4 = (RelativeLayout) findViewById(R.id.tv_orders_status_activity_tab4);
        tv_orders_status_activity_tab5 = (RelativeLayout) findViewById(R.id.tv_orders_status_activity_tab5);
        // The arguments are page positions, not tab numbers. Tab4 gets 2 and tab5 gets 3 whether
        // or not the pay page was added.
        tv_orders_status_activity_tab2.setOnClickListener(new MyOnClickListener(0));
        tv_orders_status_activity_tab3.setOnClickListener(new MyOnClickListener(1));
        tv_orders_status_activity_tab4.setOnClickListener(new MyOnClickListener(2));
        tv_orders_status_activity_tab5.setOnClickListener(new MyOnClickListener(3));

        tv_orders_status_activity_tab2_text = (TextView) findViewById(R.id.tv_orders_status_activity_tab2_text);
        tv_orders_status_activity_tab3_text = (TextView) findViewById(R.id.tv_orders_status_activity_tab3_text);
        tv_orders_status_activity_tab4_text = (TextView) findViewById(R.id.tv_orders_status_activity_tab4_text);
        tv_orders_status_activity_tab5_text = (TextView) findViewById(R.id.tv_orders_status_activity_tab5_text);
        tv_orders_status_activity_tab2_text_text = (TextView) findViewById(R.id.tv_orders_status_activity_tab2_text_text);
        tv_orders_status_activity_tab3_text_text = (TextView) findViewById(R.id.tv_orders_status_activity_tab3_text_text);
        tv_orders_status_activity_tab4_text_text = (TextView) findViewById(R.id.tv_orders_status_activity_tab4_text_text);
        tv_orders_status_activity_tab5_text_text = (TextView) findViewById(R.id.tv_orders_status_activity_tab5_text_text);
    }


    /**
     * Holds the page index fixed at construction and jumps the pager to it on click.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {

            index = i;
        }

        @SuppressWarnings({"deprecation", "ResourceAsColor"})
        public void onClick(View v) {
            // Selecting a page through setCurrentItem triggers onPageSelected, which repaints the
            // tabs.
            mPager.setCurrentItem(index);
        }
    }


    /**
     * Only onPageSelected does work; the scroll callbacks are left empty.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @SuppressWarnings("deprecation")
        public void onPageSelected(int position) {

            // Every tab is cleared first, so the tab that was selected before is not left checked
            // when another is highlighted.
            tv_orders_status_activity_tab2.setBackground(getResources().getDrawable(R.drawable.blue_tab_left_not_checked));
            tv_orders_status_activity_tab2_text.setTextColor(getResources().getColor(R.color.color_blue));
            tv_orders_status_activity_tab3.setBackground(getResources().getDrawable(R.drawable.blue_tab_middle_not_checked));
            tv_orders_status_activity_tab3_text.setTextColor(getResources().getColor(R.color.color_blue));
            tv_orders_status_activity_tab4.setBackground(getResources().getDrawable(R.drawable.blue_tab_middle_left_not_checked));
            tv_orders_status_activity_tab4_text.setTextColor(getResources().getColor(R.color.color_blue));
            tv_orders_status_activity_tab5.setBackground(getResources().getDrawable(R.drawable.blue_tab_right_not_checked));
            tv_orders_status_activity_tab5_text.setTextColor(getResources().getColor(R.color.color_blue));

            switch (position) {
                case 0:
                    tv_orders_status_activity_tab2.setBackground(getResources().getDrawable(R.drawable.blue_tab_left_checked));
                    tv_orders_status_activity_tab2_text.setTextColor(getResources().getColor(android.R.color.white));
                    break;
                case 1:
                    tv_orders_status_activity_tab3.setBackground(getResources().getDrawable(R.drawable.blue_tab_middle_checked));
                    tv_orders_status_activity_tab3_text.setTextColor(getResources().getColor(android.R.color.white));
                    break;
                case 2:
                    // Page 2 is the pay page only when payment is 5. Otherwise the list holds
                    // three pages and page 2 is the arrival page, so tab5 is highlighted instead.
                    if (MyTextUtil.isNullOrEmpty(payment)) {
                        tv_orders_status_activity_tab5.setBackground(getResources().getDrawable(R.drawable.blue_tab_right_checked));
                        tv_orders_status_activity_tab5_text.setTextColor(getResources().getColor(android.R.color.white));
                    } else if (payment == 5) {
                        tv_orders_status_activity_tab4.setBackground(getResources().getDrawable(R.drawable.blue_tab_middle_checked));
                        tv_orders_status_activity_tab4_text.setTextColor(getResources().getColor(android.R.color.white));
                    } else {
                        tv_orders_status_activity_tab5.setBackground(getResources().getDrawable(R.drawable.blue_tab_right_checked));
                        tv_orders_status_activity_tab5_text.setTextColor(getResources().getColor(android.R.color.white));
                    }

                    break;
                // This case is reached only when four pages exist, i.e. payment is 5.
                case 3:
                    tv_orders_status_activity_tab5.setBackground(getResources().getDrawable(R.drawable.blue_tab_right_checked));
                    tv_orders_status_activity_tab5_text.setTextColor(getResources().getColor(android.R.color.white));
                    break;
            }
        }

    }

    /**
     * 初始化Viewpager
     */
    private void InitViewPager() {
        // With no extras, payment keeps its default of 0, which goes to the branch that hides
        // tab4.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            payment = ((LybGood) extras.getSerializable("orders")).getPayment();
        }
        mPager = (ViewPager) findViewById(R.id.vp_index);
        fragmentsList = new ArrayList<>();
        // Each page gets its own callback, but all of them forward to getNumbers, so whichever
        // page reports last sets all four badges.
        fragmentsList.add(ReceiveStateFragment.newInstance(LOADING, null, new ReceiveStateFragment.GetOrderNumberClick() {
            @Override
            public void getNumber(int waitingForRobbing, int waitingForLoading, int waitingForPayment, int waitingForArriving) {
                getNumbers(waitingForRobbing,waitingForLoading,waitingForPayment,waitingForArriving);
            }
        }));//等装货

        fragmentsList.add(ReceiveStateFragment.newInstance(SENDING, null, new ReceiveStateFragment.GetOrderNumberClick() {
            @Override
            public void getNumber(int waitingForRobbing, int waitingForLoading, int waitingForPayment, int waitingForArriving) {
                getNumbers(waitingForRobbing,waitingForLoading,waitingForPayment,waitingForArriving);            }
        }));//待发货

        // Decides both the visibility of tab4 and whether the TOPAY page sits at index 2. For
        // example, payment 5 gives four pages, and any other value gives three pages with arrival
        // at index 2.
        if (MyTextUtil.isNullOrEmpty(payment)) {
            tv_orders_status_activity_tab4.setVisibility(View.GONE);
        } else if (payment == 5) {
            tv_orders_status_activity_tab4.setVisibility(View.VISIBLE);
            fragmentsList.add(ReceiveStateFragment.newInstance(TOPAY, null, new ReceiveStateFragment.GetOrderNumberClick() {
                @Override
                public void getNumber(int waitingForRobbing, int waitingForLoading, int waitingForPayment, int waitingForArriving) {
                    getNumbers(waitingForRobbing,waitingForLoading,waitingForPayment,waitingForArriving);
                }
            }));//待付款
        } else {
            tv_orders_status_activity_tab4.setVisibility(View.GONE);
        }

        // The arrival page is always added last, at index 3 with the pay page or index 2 without
        // it.
        fragmentsList.add(ReceiveStateFragment.newInstance(ARRIVING, null,new ReceiveStateFragment.GetOrderNumberClick() {
            @Override
            public void getNumber(int waitingForRobbing, int waitingForLoading, int waitingForPayment, int waitingForArriving) {
                getNumbers(waitingForRobbing,waitingForLoading,waitingForPayment,waitingForArriving);
            }
        }));

        // MyFragmentPagerAdapter receives the finished list, so pages are added only before this
        // line.
        mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList));
        mPager.setCurrentItem(0);
        // Keeps up to three pages on each side of the current one, so with at most four pages none
        // of the fragments is torn down while the user switches tabs.
        mPager.setOffscreenPageLimit(3);
        // Attached last, so building the pager and selecting page 0 do not trigger onPageSelected,
        // and onCreate paints the first highlight itself.
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }


    @Override
    public View getReplaceView() {
        // Returns null, so no replacement view is supplied to BaseFragmentActivity.
        return null;
    }

    @Override
    public void retry() {

    }
}
