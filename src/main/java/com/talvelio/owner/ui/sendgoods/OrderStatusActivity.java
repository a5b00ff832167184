/*
 * Shows an order's lists split into status tabs on a ViewPager, with a tab strip of clickable
 * rows, per-tab counters and underlines. initEventAndData sets the toolbar and a right-hand button
 * that opens MorePayRecordListActivity, then InitViewPager reads the "order" extra and builds the
 * pages. Two values from that order shape everything: isNeedShowSure adds a leading confirmation
 * tab and shifts every other tab index by one, and payment decides whether a to-pay page and the
 * complete row appear. Each page gets a callback that pushes its counts into getNumbers, and
 * MyOnPageChangeListener restyles the strip whenever the page changes.
 */
package com.talvelio.owner.ui.sendgoods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.LybGood;
import com.talvelio.owner.mvp.mybase.MyBaseActivity;
import com.talvelio.owner.ui.mywallet.MorePayRecordListActivity;
import com.talvelio.owner.ui.newbase.MyFragmentPagerAdapter;
import com.talvelio.owner.utils.MyTextUtil;

import java.util.ArrayList;

public class OrderStatusActivity extends MyBaseActivity {

    /**
     * The fields from here through vpIndex are assigned by OrderStatusActivity$$ViewBinder. They
     * must keep package access and these types to match it.
     */
    TextView tvToSure;
    TextView tvToSureNum;
    LinearLayout flToSure;
    TextView tvLoad;
    TextView tvLoadNum;
    LinearLayout flLoad;
    LinearLayout flUnload;
    LinearLayout flToPay;
    LinearLayout flComplete;
    LinearLayout fl_paying;

    TextView tvUnload;
    TextView tv_paying;
    TextView tvToPay;
    TextView tv_to_paying_num;
    TextView tvComplete;
    TextView tvUnloadNum;
    TextView tvToPayNum;
    TextView tvCompleteNum;

    /**
     * These are the tab underlines; onPageSelected hides them all and then shows only the selected
     * one.
     */
    View vToSureLine;
    View vLoadLine;
    View vUnloadLine;
    View vToPayLine;
    View vCompleteLine;
    View v_paying_line;
    TextView tvTitle;
    ImageView ivBack;
    TextView tvRight;

    ViewPager vpIndex;

    /**
     * These codes are passed as the first argument of each page's newInstance call, in the page
     * order LOADING, SENDING, TOPAY, PAYING, ARRIVING.
     */
    public static final int SENDING = 9;
    public static final int ARRIVING = 10;
    public static final int LOADING = 2;
    public static final int TOPAY = 6;
    public static final int PAYING = 14;

    /**
     * mPager holds the same vp_index view as vpIndex, looked up again in InitViewPager. The
     * adapter, the tab click handlers and the page listener all use this field.
     */
    private ViewPager mPager;
    private ArrayList<Fragment> fragmentsList;

    /**
     * payment is copied from the order in InitViewPager. Only the value 5 adds the to-pay page and
     * shows the complete row.
     */
    private int payment;
    /**
     * newReceiv is the order taken from the "order" intent extra. Its isNeedShowSure result is
     * read both when the pages are built and on every page change, so both places see the same tab
     * layout.
     */
    LybGood newReceiv = null;


    @Override
    protected void initEventAndData() {
        setToolBar(tvTitle, "我的订单", ivBack);
        tvRight.setText("批量结算记录");
        tvRight.setVisibility(View.VISIBLE);
        InitTextView();
        InitViewPager();
    }


    /**
     * Writes the counts reported by a page callback into the tab counters, each shown as "(n)".
     * WaitsendNum goes to the confirmation counter, SendNum to tvLoadNum, ArrorigeNum to
     * tvUnloadNum, LoadingNum to tvToPayNum, TopayNum to tvCompleteNum and PayingNum to
     * tv_to_paying_num. usedNum is ignored. Every page may call this, so the most recent report
     * overwrites all counters.
     */
    private void getNumbers(int SendNum, int ArrorigeNum, int LoadingNum, int TopayNum, int usedNum, int WaitsendNum, int PayingNum) {
        // Each counter is capped above 9999: a count of 12 shows "(12)" and 9999 still shows
        // "(9999)". Above the cap, 10000 shows "9999+" here, while the other counters show plain
        // "9999" without parentheses.
        if (WaitsendNum > 9999) {
            tvToSureNum.setText("9999+");
        } else {
            tvToSureNum.setText("(" + WaitsendNum + ")");
        }
        if (SendNum > 9999) {
            tvLoadNum.setText("9999");
        } else {
            tvLoadNum.setText("(" + SendNum + ")");
        }
        if (ArrorigeNum > 9999) {
            tvUnloadNum.setText("9999");
        } else {
            tvUnloadNum.setText("(" + ArrorigeNum + ")");
        }
        if (LoadingNum > 9999) {
            tvToPayNum.setText("9999");
        } else {
            tvToPayNum.setText("(" + LoadingNum + ")");
        }
        if (TopayNum > 9999) {
            tvCompleteNum.setText("9999");
        } else {
            tvCompleteNum.setText("(" + TopayNum + ")");
        }
        if (PayingNum > 9999) {
            tv_to_paying_num.setText("9999");
        } else {
            tv_to_paying_num.setText("(" + PayingNum + ")");
        }
    }

    private void InitTextView() {
        // Opens MorePayRecordListActivity without passing any extras.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OrderStatusActivity.this, MorePayRecordListActivity.class));
            }
        });
    }

    /**
     * 初始化ViewPager
     */
    private void InitViewPager() {

        // Expects the order under the "order" key as a Serializable LybGood, and reads payment
        // from it once here.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            newReceiv = (LybGood) bundle.getSerializable("order");
            payment = newReceiv.getPayment();
        }

        // Tab-to-page indexes. With the confirmation tab, flToSure is page 0 and the other rows
        // run 1 to 5. Without it, flToSure is hidden and flLoad starts at 0. These are positions
        // in fragmentsList, so they have to follow the page order built below.
        if (newReceiv.isNeedShowSure()) {
            flToSure.setOnClickListener(new MyOnClickListener(0));
            flLoad.setOnClickListener(new MyOnClickListener(1));
            flUnload.setOnClickListener(new MyOnClickListener(2));
            flToPay.setOnClickListener(new MyOnClickListener(3));
            fl_paying.setOnClickListener(new MyOnClickListener(4));
            flComplete.setOnClickListener(new MyOnClickListener(5));
        } else {
            flToSure.setVisibility(View.GONE);
            flLoad.setOnClickListener(new MyOnClickListener(0));
            flUnload.setOnClickListener(new MyOnClickListener(1));
            flToPay.setOnClickListener(new MyOnClickListener(2));
            fl_paying.setOnClickListener(new MyOnClickListener(3));
            flComplete.setOnClickListener(new MyOnClickListener(4));
        }
        mPager = (ViewPager) findViewById(R.id.vp_index);
        fragmentsList = new ArrayList<Fragment>();
        // SureOrderListFragment goes first only when confirmation is shown; it is the page that
        // tab index 0 maps to above.
        if (newReceiv.isNeedShowSure()) {
            // The anonymous callback forwards all seven counts unchanged to getNumbers, and every
            // page below gets an identical one. newInstance is called on a freshly created
            // fragment, and its return value is what enters the list.
            fragmentsList.add(new SureOrderListFragment().newInstance(new OrderStatusFragment.GetOrderNumberClick() {
                @Override
                public void getNumber(int SendNum, int ArrorigeNum, int LoadingNum, int TopayNum, int usedNum, int WaitsendNum, int
                        PayingNum) {
                    getNumbers( SendNum,  ArrorigeNum,  LoadingNum,  TopayNum,  usedNum,  WaitsendNum,  PayingNum);
                }
            }));
        }

        fragmentsList.add(new OrderStatusFragment().newInstance(LOADING, new OrderStatusFragment.GetOrderNumberClick() {
            @Override
            public void getNumber(int SendNum, int ArrorigeNum, int LoadingNum, int TopayNum, int usedNum, int WaitsendNum, int
                    PayingNum) {
                getNumbers( SendNum,  ArrorigeNum,  LoadingNum,  TopayNum,  usedNum,  WaitsendNum,  PayingNum);
            }
        }));
        fragmentsList.add(new OrderStatusFragment().newInstance(SENDING, new OrderStatusFragment.GetOrderNumberClick() {
            @Override
            public void getNumber(int SendNum, int ArrorigeNum, int LoadingNum, int TopayNum, int usedNum, int WaitsendNum, int
                    PayingNum) {
                getNumbers( SendNum,  ArrorigeNum,  LoadingNum,  TopayNum,  usedNum,  WaitsendNum,  PayingNum);
            }
        }));
        // The to-pay page is added only when MyTextUtil.isNullOrEmpty reports payment as present
        // and it equals 5. In every other case flComplete is hidden and the list is one page
        // shorter. For example, with confirmation and payment 5 there are six pages, at indexes 0
        // to 5; with neither there are four.
        if (!MyTextUtil.isNullOrEmpty(payment)) {
            if (payment != 5) {
                flComplete.setVisibility(View.GONE);
            } else {
                flComplete.setVisibility(View.VISIBLE);
                fragmentsList.add(new ToPayFragment().newInstance(TOPAY, new OrderStatusFragment.GetOrderNumberClick() {
                    @Override
                    public void getNumber(int SendNum, int ArrorigeNum, int LoadingNum, int TopayNum, int usedNum, int WaitsendNum, int
                            PayingNum) {
                        getNumbers( SendNum,  ArrorigeNum,  LoadingNum,  TopayNum,  usedNum,  WaitsendNum,  PayingNum);
                    }
                }));
            }
        } else {
            flComplete.setVisibility(View.GONE);
        }

        fragmentsList.add(new OrderStatusFragment().newInstance(PAYING, new OrderStatusFragment.GetOrderNumberClick() {
            @Override
            public void getNumber(int SendNum, int ArrorigeNum, int LoadingNum, int TopayNum, int usedNum, int WaitsendNum, int
                    PayingNum) {
                getNumbers( SendNum,  ArrorigeNum,  LoadingNum,  TopayNum,  usedNum,  WaitsendNum,  PayingNum);
            }
        }));
        fragmentsList.add(new OrderStatusFragment().newInstance(ARRIVING, new OrderStatusFragment.GetOrderNumberClick() {
            @Override
            public void getNumber(int SendNum, int ArrorigeNum, int LoadingNum, int TopayNum, int usedNum, int WaitsendNum, int
                    PayingNum) {
                getNumbers( SendNum,  ArrorigeNum,  LoadingNum,  TopayNum,  usedNum,  WaitsendNum,  PayingNum);
            }
        }));

        // Page 0 is selected before the change listener is attached, so onPageSelected does not
        // run for it. The initial underline is therefore set by hand below.
        mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList));
        mPager.setCurrentItem(0);
        if (newReceiv.isNeedShowSure()) {
            vToSureLine.setVisibility(View.VISIBLE);
            // Keeps up to 4 pages on each side of the current one alive, or 3 without
            // confirmation. For example, on page 0 of six, pages 1 to 4 are kept and page 5 is
            // not.
            mPager.setOffscreenPageLimit(4);
        } else {
            vLoadLine.setVisibility(View.VISIBLE);
            mPager.setOffscreenPageLimit(3);
        }

        mPager.setOnPageChangeListener(new MyOnPageChangeListener());

    }


    @Override
    protected int getLayout() {
        // This layout must contain every id bound by OrderStatusActivity$$ViewBinder, or binding
        // fails.
        return R.layout.order_status_activity;
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {

    }

    /**
     * Click handler for a tab row that jumps the pager to a fixed page index, set once in the
     * constructor. Moving to a different page then fires onPageSelected, which does the
     * highlighting.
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

    /**
     * Only onPageSelected does any work; the scroll callbacks are left empty.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // First resets the strip: hides every underline, sets every label to color191B27 and
            // every counter to color8a8e9b. This way only the styling applied in the switch below
            // remains.
            vToSureLine.setVisibility(View.GONE);
            tvToSure.setTextColor(getResources().getColor(R.color.color191B27));

            vLoadLine.setVisibility(View.GONE);
            tvLoad.setTextColor(getResources().getColor(R.color.color191B27));
            vUnloadLine.setVisibility(View.GONE);

            tvUnload.setTextColor(getResources().getColor(R.color.color191B27));
            vToPayLine.setVisibility(View.GONE);
            tvToPay.setTextColor(getResources().getColor(R.color.color191B27));
            vCompleteLine.setVisibility(View.GONE);
            tvComplete.setTextColor(getResources().getColor(R.color.color191B27));
            v_paying_line.setVisibility(View.GONE);
            tv_paying.setTextColor(getResources().getColor(R.color.color191B27));

            tvToSureNum.setTextColor(getResources().getColor(R.color.color8a8e9b));
            tvLoadNum.setTextColor(getResources().getColor(R.color.color8a8e9b));
            tvUnloadNum.setTextColor(getResources().getColor(R.color.color8a8e9b));
            tvToPayNum.setTextColor(getResources().getColor(R.color.color8a8e9b));
            tvCompleteNum.setTextColor(getResources().getColor(R.color.color8a8e9b));
            tv_to_paying_num.setTextColor(getResources().getColor(R.color.color8a8e9b));

            // With confirmation, every position is one higher than in the branch below. Both
            // branches must follow the page order built in InitViewPager.
            if (newReceiv.isNeedShowSure()) {
                switch (position) {
                    case 0:
                        tvToSureNum.setTextColor(getResources().getColor(R.color.color191B27));
                        vToSureLine.setVisibility(View.VISIBLE);
                        tvToSure.setTextColor(getResources().getColor(R.color.colorFFD100));
                        break;
                    case 1:
                        tvLoadNum.setTextColor(getResources().getColor(R.color.color191B27));
                        vLoadLine.setVisibility(View.VISIBLE);
                        tvLoad.setTextColor(getResources().getColor(R.color.colorFFD100));
                        break;
                    case 2:
                        tvUnloadNum.setTextColor(getResources().getColor(R.color.color191B27));
                        vUnloadLine.setVisibility(View.VISIBLE);
                        tvUnload.setTextColor(getResources().getColor(R.color.colorFFD100));
                        break;
                    case 3:
                        tvToPayNum.setTextColor(getResources().getColor(R.color.color191B27));
                        vToPayLine.setVisibility(View.VISIBLE);
                        // In this slot the counter and underline belong to the to-pay tab, but the
                        // highlighted label depends on payment. The label is tvToPay only when
                        // payment is present and equals 5, otherwise tvComplete. For example,
                        // payment 3 shows vToPayLine with tvComplete in colorFFD100.
                        if (MyTextUtil.isNullOrEmpty(payment)) {
                            tvComplete.setTextColor(getResources().getColor(R.color.colorFFD100));
                        } else {
                            if (payment == 5) {
                                tvToPay.setTextColor(getResources().getColor(R.color.colorFFD100));
                            } else {
                                tvComplete.setTextColor(getResources().getColor(R.color.colorFFD100));
                            }
                        }
                        break;
                    case 4:
                        tv_to_paying_num.setTextColor(getResources().getColor(R.color.color191B27));
                        v_paying_line.setVisibility(View.VISIBLE);
                        tv_paying.setTextColor(getResources().getColor(R.color.colorFFD100));
                        break;
                    // Position 5 exists only when the to-pay page was added, which makes six
                    // pages.
                    case 5:
                        tvCompleteNum.setTextColor(getResources().getColor(R.color.color191B27));
                        vCompleteLine.setVisibility(View.VISIBLE);
                        tvComplete.setTextColor(getResources().getColor(R.color.colorFFD100));
                        break;
                }
            } else {
                // Without confirmation, flToSure is gone, so position 0 is the LOADING page and
                // maps to the load tab.
                switch (position) {
                    case 0:
                        tvLoadNum.setTextColor(getResources().getColor(R.color.color191B27));
                        vLoadLine.setVisibility(View.VISIBLE);
                        tvLoad.setTextColor(getResources().getColor(R.color.colorFFD100));
                        break;
                    case 1:
                        tvUnloadNum.setTextColor(getResources().getColor(R.color.color191B27));
                        vUnloadLine.setVisibility(View.VISIBLE);
                        tvUnload.setTextColor(getResources().getColor(R.color.colorFFD100));
                        break;
                    case 2:
                        tvToPayNum.setTextColor(getResources().getColor(R.color.color191B27));
                        vToPayLine.setVisibility(View.VISIBLE);
                        if (MyTextUtil.isNullOrEmpty(payment)) {
                            tvComplete.setTextColor(getResources().getColor(R.color.colorFFD100));
                        } else {
                            if (payment == 5) {
                                tvToPay.setTextColor(getResources().getColor(R.color.colorFFD100));
                            } else {
                                tvComplete.setTextColor(getResources().getColor(R.color.colorFFD100));
                            }
                        }
                        break;
                    case 3:
                        tv_to_paying_num.setTextColor(getResources().getColor(R.color.color191B27));
                        v_paying_line.setVisibility(View.VISIBLE);
                        tv_paying.setTextColor(getResources().getColor(R.color.colorFFD100));
                        break;
                    // Position 4 exists here only when the to-pay page was added, which makes five
                    // pages.
                    case 4:
                        tvCompleteNum.setTextColor(getResources().getColor(R.color.color191B27));
                        vCompleteLine.setVisibility(View.VISIBLE);
                        tvComplete.setTextColor(getResources().getColor(R.color.colorFFD100));
                        break;
                }
            }
        }
    }

}
