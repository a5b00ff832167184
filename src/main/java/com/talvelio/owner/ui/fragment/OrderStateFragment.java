/*
 * Shows the owner's orders as five ViewPager pages, one OrderListFragment per order state, under a
 * row of header tabs that each carry a title, a count and an underline. Clicking a tab or swiping
 * selects a page, and the page-change listener restyles the header to mark the selected tab. At
 * start, and again whenever an Integer event arrives, the presenter is asked for per-state order
 * counts, which come back through onSuccessGetSingerNum and are written into the tabs. The
 * Integer's value is kept in eventType so that callback can darken that state's count, while
 * String events and MianNewActivity.jumpOrderStr choose which page is shown.
 */
package com.talvelio.owner.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.BangFangMsg;
import com.talvelio.owner.beans.lyb.GoodsConter;
import com.talvelio.owner.mvp.mybase.BaseFragment;
import com.talvelio.owner.mvp.myview.AutoOrderView;
import com.talvelio.owner.mvp.presenter.AutoOrderPresenter;
import com.talvelio.owner.ui.main.MianNewActivity;
import com.talvelio.owner.ui.newbase.MyFragmentPagerAdapter;
import com.talvelio.owner.utils.UserAccount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderStateFragment extends BaseFragment<AutoOrderPresenter> implements AutoOrderView {
    /**
     * These state codes are passed to OrderListFragment.newInstance for the pages and are compared
     * with eventType to pick which count to darken.
     */
    public static final int LOADING = 2;//等待发车-装货中
    public static final int SENDING = 9;//运输中-送货中
    public static final int TOPAY = 6;//待付款-待支付
    public static final int ARRIVING = 10;//待收货-待完成
    LinearLayout flComplete;
    TextView tvComplete;
    TextView tvCompleteNum;
    View vCompleteLine;
    LinearLayout flUnload;
    TextView tvUnload;
    TextView tvUnloadNum;
    View vUnloadLine;
    private ArrayList<Fragment> fragmentsList;
    TextView tvLoad;
    View vLoadLine;
    TextView tvToPay;
    TextView tvToPayNum;
    View vToPayLine;
    TextView tvTitle;
    ImageView ivBack;
    ViewPager vpIndex;
    LinearLayout flLoad;
    LinearLayout flToPay;
    TextView tvLoadNum;
    TextView tv_paying;
    TextView tv_paying_num;
    LinearLayout fl_paying;
    View v_paying_line;
    /**
     * Starts at -1, which equals none of the four constants declared here, so counts that arrive
     * before any Integer event match none of those branches.
     */
    int eventType = -1;//已经获取 个数的type 判断

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_state;
    }

    @Override
    protected void initEventAndData() {
        tvTitle.setText("我的订单");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        ivBack.setVisibility(View.GONE);
        // Builds the pages and picks the opening one before asking for counts; the counts arrive
        // later through onSuccessGetSingerNum.
        initViewPager();
        // The only request parameter is the logged-in account's owner id, the same map the Integer
        // event handler sends.
        Map<String,String> params=new HashMap<>();
        params.put("ownerId", UserAccount.getInstance().getUserId());
        presenter.getOrderCornerNum(params);
    }

    //接受eventBus平台回传的信息

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(Integer type) {
        // Stored before the request so the count callback, which runs after the reply, knows which
        // state's count to darken.
        eventType=type;
        Map<String,String> params=new HashMap<>();
        params.put("ownerId", UserAccount.getInstance().getUserId());
        presenter.getOrderCornerNum(params);

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus1(String str) {
        // The literal is compared first, and text matching none of the four branches leaves the
        // current page unchanged; both invoicing texts select page 4, the ARRIVING list.
        if ("跳转订单进行中".equals(str)) {
            vpIndex.setCurrentItem(1);
        } else if ("跳转订单结算".equals(str)) {
            vpIndex.setCurrentItem(2);
        }else if ("跳转订单未开票".equals(str)) {
            vpIndex.setCurrentItem(4);
        }else if ("跳转订单开票中".equals(str)) {
            vpIndex.setCurrentItem(4);
        }
    }

    @Override
    protected AutoOrderPresenter createPresenter() {
        // Passes this fragment as the AutoOrderView through which the presenter's results reach
        // onSuccessGetSingerNum and onSuccessGetAutoGoods.
        return new AutoOrderPresenter(this);
    }

    @Override
    public void retry() {

    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void onSuccessGetSingerNum(GoodsConter goodsConter) {
        // Each count above 9999 is shown as "(9999+)", otherwise as the number in parentheses. For
        // example, a loading count of 42 shows "(42)", 12345 shows "(9999+)", and exactly 9999
        // still shows "(9999)".
        if (goodsConter.getLoadingNum() > 9999) {
            tvLoadNum.setText("(9999+)");
        } else {
            tvLoadNum.setText("(" + goodsConter.getLoadingNum() + ")");
        }


        if (goodsConter.getDeliverNum() > 9999) {
            tvUnloadNum.setText("(9999+)");
        } else {
            tvUnloadNum.setText("(" + goodsConter.getDeliverNum() + ")");
        }

        if (goodsConter.getToPayrNum() > 9999) {
            tvToPayNum.setText("(9999+)");
        } else {
            tvToPayNum.setText("(" + goodsConter.getToPayrNum() + ")");
        }
        if (goodsConter.getFinishPay() > 9999) {
            tvCompleteNum.setText("(9999+)");
        } else {
            tvCompleteNum.setText("(" + goodsConter.getFinishPay() + ")");
        }
        if (goodsConter.getBuidPayNum() > 9999) {
            tv_paying_num.setText("(9999+)");
        } else {
            tv_paying_num.setText("(" + goodsConter.getBuidPayNum() + ")");
        }
        // All five counts are reset to grey first, so at most one ends up dark after the chain
        // below; an eventType matching no branch, such as the starting -1 against the four
        // constants here, leaves every count grey.
        tvLoadNum.setTextColor(getResources().getColor(R.color.color8a8e9b));
        tvUnloadNum.setTextColor(getResources().getColor(R.color.color8a8e9b));
        tvToPayNum.setTextColor(getResources().getColor(R.color.color8a8e9b));
        tvCompleteNum.setTextColor(getResources().getColor(R.color.color8a8e9b));
        tv_paying_num.setTextColor(getResources().getColor(R.color.color8a8e9b));
        if (eventType == LOADING) {
            tvLoadNum.setTextColor(getResources().getColor(R.color.color191B27));
        } else if (eventType == SENDING) {
            tvUnloadNum.setTextColor(getResources().getColor(R.color.color191B27));

        } else if (eventType == TOPAY) {
            tvToPayNum.setTextColor(getResources().getColor(R.color.color191B27));
        } else if (eventType == OrderListFragment.PAYING) {
            tv_paying_num.setTextColor(getResources().getColor(R.color.color191B27));

        } else if (eventType == ARRIVING) {
            tvCompleteNum.setTextColor(getResources().getColor(R.color.color191B27));

        }
    }

    @Override
    public void onSuccessGetAutoGoods(BangFangMsg result) {

    }

    private class MyOnClickListener implements View.OnClickListener {
        /**
         * The page this listener selects is fixed when it is built; setCurrentItem fires
         * onPageSelected only when the page actually changes.
         */
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            vpIndex.setCurrentItem(index);
        }
    }

    /**
     * Fragment页面改变监听器
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Every tab is first reset to unselected styling (hidden underline, default title
            // colour, grey count) so only the matching case below marks the new page. This also
            // replaces any count colour chosen from eventType in onSuccessGetSingerNum, and
            // fragmentsList holds exactly the five positions the switch handles.
            vLoadLine.setVisibility(View.GONE);
            tvLoad.setTextColor(getResources().getColor(R.color.color333333));

            vUnloadLine.setVisibility(View.GONE);
            tvUnload.setTextColor(getResources().getColor(R.color.color333333));
            vToPayLine.setVisibility(View.GONE);
            tvToPay.setTextColor(getResources().getColor(R.color.color333333));
            vCompleteLine.setVisibility(View.GONE);
            tvComplete.setTextColor(getResources().getColor(R.color.color333333));
            v_paying_line.setVisibility(View.GONE);
            tv_paying.setTextColor(getResources().getColor(R.color.color333333));
            tvLoadNum.setTextColor(getResources().getColor(R.color.color8a8e9b));
            tvUnloadNum.setTextColor(getResources().getColor(R.color.color8a8e9b));
            tvToPayNum.setTextColor(getResources().getColor(R.color.color8a8e9b));
            tvCompleteNum.setTextColor(getResources().getColor(R.color.color8a8e9b));
            tv_paying_num.setTextColor(getResources().getColor(R.color.color8a8e9b));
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
                    tvToPay.setTextColor(getResources().getColor(R.color.colorFFD100));
                    break;
                case 3:
                    tv_paying_num.setTextColor(getResources().getColor(R.color.color191B27));
                    v_paying_line.setVisibility(View.VISIBLE);
                    tv_paying.setTextColor(getResources().getColor(R.color.colorFFD100));
                    break;
                case 4:
                    tvCompleteNum.setTextColor(getResources().getColor(R.color.color191B27));
                    vCompleteLine.setVisibility(View.VISIBLE);
                    tvComplete.setTextColor(getResources().getColor(R.color.colorFFD100));
                    break;
            }
        }

    }

    private void initViewPager() {
        // Tab indexes must match the order in which fragments are added below: loading 0, sending
        // 1, to-pay 2, paying 3, arriving 4.
        flLoad.setOnClickListener(new MyOnClickListener(0));
        flUnload.setOnClickListener(new MyOnClickListener(1));
        flToPay.setOnClickListener(new MyOnClickListener(2));
        fl_paying.setOnClickListener(new MyOnClickListener(3));
        flComplete.setOnClickListener(new MyOnClickListener(4));
        fragmentsList = new ArrayList<>();
        fragmentsList.add(OrderListFragment.newInstance(LOADING));
        fragmentsList.add(OrderListFragment.newInstance(SENDING));

        fragmentsList.add(OrderListFragment.newInstance(TOPAY));
        fragmentsList.add(OrderListFragment.newInstance(OrderListFragment.PAYING));
        fragmentsList.add(OrderListFragment.newInstance(ARRIVING));

        // getChildFragmentManager scopes the page fragments to this fragment rather than to its
        // activity.
        vpIndex.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentsList));
        // Page 0 is the pager's starting item, and selecting it again does not fire
        // onPageSelected, so the first underline is shown here directly. When a jump below selects
        // another page, onPageSelected hides it again.
        vLoadLine.setVisibility(View.VISIBLE);
        // A limit of 5 is more than the four neighbours any page can have, so all five list pages
        // stay created once built.
        vpIndex.setOffscreenPageLimit(5);
        // The listener is registered before the jump below, so jumping to page 1, 2 or 4 restyles
        // the header.
        vpIndex.setOnPageChangeListener(new MyOnPageChangeListener());
        // jumpOrderStr is read only here, when the pager is built; later jumps arrive as String
        // events handled by EventBus1 with the same texts and targets.
        if ("跳转订单进行中".equals(MianNewActivity.jumpOrderStr)) {
            vpIndex.setCurrentItem(1);
        } else if ("跳转订单结算".equals(MianNewActivity.jumpOrderStr)) {
            vpIndex.setCurrentItem(2);
        }else if ("跳转订单未开票".equals(MianNewActivity.jumpOrderStr)) {
            vpIndex.setCurrentItem(4);
        }else if ("跳转订单开票中".equals(MianNewActivity.jumpOrderStr)) {
            vpIndex.setCurrentItem(4);
        } else {
            vpIndex.setCurrentItem(0);
        }

    }
}
