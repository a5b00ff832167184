/*
 * Shows settlement applications in six pages, one PayApplyListFragment per status, under a tab
 * strip whose tabs carry custom views with a label and a count. initEventAndData builds the
 * fragments, attaches a titled pager adapter and links the pager to the tabs. It then replaces
 * each tab's view and keeps the six count TextViews in fields. The EventBus handler fills those
 * counts from a HeaderCount. choosePosition is a static field that tracks the current page and is
 * reset on destroy.
 */
package com.talvelio.owner.ui.paymoneydriver;

import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.mvp.model.HeaderCount;
import com.talvelio.owner.mvp.mybase.MyBaseActivity;
import com.talvelio.owner.ui.fragment.PayApplyListFragment;
import com.talvelio.owner.ui.newbase.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//新的付款记录
public class NewPayRecordActivity extends MyBaseActivity {

    TextView tvTitle;
    ImageView ivBack;
    ViewPager vpIndex;
    TabLayout tabLayout;

    private ArrayList<Fragment> fragmentsList;
    /**
     * Static, so it outlives this instance. The value -11 means no page has been chosen, and
     * onDestroy, the page listener and getItem all write it.
     */
    public static int choosePosition = -11;

    TextView tv_passed_num;
    TextView tv_passing_num;
    TextView tv_no_pass_num;
    TextView tv_cancel_num;
    TextView tv_complete_num;
    TextView tv_pay_fail_num;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        choosePosition = -11;
    }

    @Override
    protected void initEventAndData() {

        setToolBar(tvTitle, "结算申请", ivBack);

        fragmentsList = new ArrayList<>(6);
        // Pages run in status order 1, 0, 2, 3, 4, 5, so page index and status code differ for the
        // first two pages. The titles below follow the same order.
        fragmentsList.add(PayApplyListFragment.newInstance(1));//通过
        fragmentsList.add(PayApplyListFragment.newInstance(0));
        fragmentsList.add(PayApplyListFragment.newInstance(2));//未通过
        fragmentsList.add(PayApplyListFragment.newInstance(3));//已取消
        fragmentsList.add(PayApplyListFragment.newInstance(4));//支付成功
        fragmentsList.add(PayApplyListFragment.newInstance(5));//支付失败

        // A few lines down, this adapter is replaced by MyPagerAdapter, which holds the same
        // fragments plus the titles.
        vpIndex.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList));
        vpIndex.setCurrentItem(0);
        ArrayList<String> strings = new ArrayList<>();
        strings.add("已通过");
        strings.add("审核中");
        strings.add("未通过");
        strings.add("已取消");
        strings.add("支付成功");
        strings.add("支付失败");
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentsList, strings);
        tabLayout.setTabsFromPagerAdapter(adapter);
        TabLayout.TabLayoutOnPageChangeListener onPageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        vpIndex.addOnPageChangeListener(onPageChangeListener);
        vpIndex.setAdapter(adapter);
        // This creates one tab per adapter page. The tabs must exist before the loop below fetches
        // them by index with getTabAt.
        tabLayout.setupWithViewPager(vpIndex);
        // setOnPageChangeListener sets a single listener that is separate from those added with
        // addOnPageChangeListener, so tab syncing keeps working while this one records
        // choosePosition.
        vpIndex.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                choosePosition = position;
                vpIndex.setCurrentItem(position);
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Each tab gets its own inflated item_tab view. The count TextView of tab i is stored in
        // the matching field so the EventBus handler can write into it.
        for (int i = 0; i < strings.size(); i++) {
            TabLayout.Tab item = tabLayout.getTabAt(i);
            View view = LayoutInflater.from(NewPayRecordActivity.this).inflate(R.layout.item_tab, null);
            TextView tv_tip = (TextView) view.findViewById(R.id.tv_tip);
            tv_tip.setText(strings.get(i));
            // Every label starts in the unselected style, and only tab 0 is restyled as chosen, to
            // match the page shown first.
            noChoose(tv_tip);
            if (i == 0) {
                tv_passed_num = (TextView) view.findViewById(R.id.tv_num);
                choose(tv_tip);
            } else if (i == 1) {
                tv_passing_num = (TextView) view.findViewById(R.id.tv_num);
            } else if (i == 2) {
                tv_no_pass_num = (TextView) view.findViewById(R.id.tv_num);
            } else if (i == 3) {
                tv_cancel_num = (TextView) view.findViewById(R.id.tv_num);
            } else if (i == 4) {
                tv_complete_num = (TextView) view.findViewById(R.id.tv_num);
            } else if (i == 5) {
                tv_pay_fail_num = (TextView) view.findViewById(R.id.tv_num);
            }

            item.setCustomView(view);
        }

        // Selecting or unselecting a tab restyles its label through getCustomView, which the loop
        // above has set for all six tabs.
        tabLayout.setOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tv_tip = (TextView) tab.getCustomView().findViewById(R.id.tv_tip);
                choose(tv_tip);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv_tip = (TextView) tab.getCustomView().findViewById(R.id.tv_tip);
                noChoose(tv_tip);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        vpIndex.setCurrentItem(0);
        tabLayout.getTabAt(0).select();
    }

    /**
     * The chosen style is bold 15sp text in color191B27. noChoose gives normal-weight 13sp text in
     * color8a8e9b.
     */
    private void choose(TextView tv_tip) {
        tv_tip.setTextColor(getResources().getColor(R.color.color191B27));

        tv_tip.setTypeface(null, Typeface.BOLD);
        tv_tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    }

    private void noChoose(TextView tv_tip) {
        tv_tip.setTextColor(getResources().getColor(R.color.color8a8e9b));
        tv_tip.setTypeface(null, Typeface.NORMAL);
        tv_tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
    }

    /**
     * Runs on the main thread, so the views can be updated here. It relies on initEventAndData
     * having assigned all six TextViews first. Each count is concatenated into a String, because
     * setText with an int would look it up as a string resource id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(HeaderCount headerCount) {
        tv_passed_num.setText(headerCount.getApprover() + "");
        tv_passing_num.setText(headerCount.getUnderReview() + "");
        tv_no_pass_num.setText(headerCount.getAuditFaild() + "");
        tv_cancel_num.setText(headerCount.getCancleApply() + "");
        tv_complete_num.setText(headerCount.getPaySuccess() + "");
        tv_pay_fail_num.setText(headerCount.getPayFaild() + "");
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {
        private List<String> titles;
        private List<Fragment> fragments;
        private LayoutInflater mInflater;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            // getItem runs when a page's fragment is first created, so choosePosition also picks
            // up pages the pager builds ahead of time, not only the selected page.
            choosePosition = position;
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from the fragment list, which has six entries here. The titles list
            // plays no part in it.
            return fragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_pay_record;
    }

    @Override
    public void retry() {

    }

    @Override
    public View getReplaceView() {
        return null;
    }
}
