/*
 * Shows the owner's orders as a swipeable set of status pages, with a row of tab labels above them
 * that each show a count. initEventAndData reads the order passed in the intent and builds the
 * fragment list. The order's isNeedShowSure flag and payment value decide which pages exist and in
 * what order. Every fragment reports counts through a callback into getNumbers, which formats the
 * tab badges. onViewClicked and onPageSelected both use the same page indices, so the tab
 * highlight stays matched to the ViewPager position.
 */
package com.talvelio.owner.ui.lingdan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.LybGood;
import com.talvelio.owner.mvp.mybase.MyBaseActivity;
import com.talvelio.owner.ui.mywallet.MorePayRecordListActivity;
import com.talvelio.owner.ui.newbase.MyFragmentPagerAdapter;
import com.talvelio.owner.ui.sendgoods.OrderStatusFragment;
import com.talvelio.owner.ui.sendgoods.SureOrderListFragment;
import com.talvelio.owner.ui.sendgoods.ToPayFragment;
import com.talvelio.owner.utils.MyTextUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own ViewPager listener so that onPageSelected can restyle the tabs after each swipe
 * or programmatic page change.
 */
public class OrderStateListActivity extends MyBaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Status codes passed as the first argument to the fragments' newInstance. They select the
     * list that each page shows.
     */
    public static final int TOPAY = 6;
    public static final int LOADING = 2;
    public static final int SENDING = 9;
    public static final int ARRIVING = 10;
    public static final int PAYING = 14;
    public static final String TAG = "OrderStateListActivity";
    /**
     * View fields are package-private so that the generated ViewBinder can assign them. They are
     * null before bind and after unbind.
     */
    ImageView ivBack;
    TextView tvTitle;
    TextView tvRight;
    TextView tvLoad;
    TextView tvLoadNumber;
    View vLoadLine;
    RelativeLayout rlLoad;
    TextView tvUnload;
    TextView tvUnloadNumber;
    View vUnloadLine;
    TextView tvPay;
    TextView tvPayNumber;
    View vPayLine;
    TextView tvComplete;
    TextView tvCompleteNumber;
    View vCompleteLine;
    ViewPager vpIndex;
    TextView tvToSure;
    TextView tvToSureNum;
    View vToSureLine;
    LinearLayout flToSure;
    View v_paying_line;
    /**
     * Page order is the order of add calls in initEventAndData, and the adapter shows it
     * unchanged. The index arithmetic in onViewClicked and onPageSelected depends on this order.
     */
    private ArrayList<Fragment> fragmentsList;

    /**
     * Comes from the intent extra "order". Its isNeedShowSure result is read again on every click
     * and page change, so it must remain non-null after setup.
     */
    LybGood lybGood;

    private int payment;
    /**
     * Builds the toolbar, reads the order, assembles the pages, and attaches the adapter. It must
     * run after binding, because it writes to the bound views straight away.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void initEventAndData() {
        setToolBar(tvTitle, "我的订单", ivBack);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("批量结算记录");
        // The right-hand toolbar text opens MorePayRecordListActivity. It does not depend on the
        // current page.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OrderStateListActivity.this, MorePayRecordListActivity.class));
            }
        });
        fragmentsList = new ArrayList<>();
        // getExtras can return null when the intent carries no extras, so the cast is skipped in
        // that case and lybGood stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            lybGood = (LybGood) bundle.getSerializable("order");
        }
        // finish alone does not stop this method, so the return is needed. Without it, getPayment
        // below would run on null.
        if (lybGood == null) {
            finish();
            return;
        }
        payment = lybGood.getPayment();
        // When confirmation is needed, the confirmation page is added first, which shifts every
        // later page one index to the right.
        if (lybGood.isNeedShowSure()) {
            flToSure.setVisibility(View.VISIBLE);
            // Each fragment gets a callback that passes its seven counts straight to getNumbers in
            // the same order, so every page can refresh every badge.
            fragmentsList.add(new SureOrderListFragment().newInstance(new OrderStatusFragment.GetOrderNumberClick() {
                @Override
                public void getNumber(int loaded, int unload, int pay, int completed, int arriving, int sure, int topay) {
                    getNumbers(loaded, unload, pay, completed, arriving, sure, topay);
                }
            }));
            vToSureLine.setVisibility(View.VISIBLE);
        } else {
            flToSure.setVisibility(View.GONE);
            // Without a confirmation page, the unload tab is the first page, so its underline
            // starts visible. The listener attached below does not fire for the initial page.
            vUnloadLine.setVisibility(View.VISIBLE);
        }
        // The load tab is hidden in both layouts, and no page is added for it.
        rlLoad.setVisibility(View.GONE);
        fragmentsList.add(new OrderStatusFragment().newInstance(SENDING, new OrderStatusFragment.GetOrderNumberClick() {
            @Override
            public void getNumber(int loaded, int unload, int pay, int completed, int arriving, int sure, int topay) {
                getNumbers(loaded, unload, pay, completed, arriving, sure, topay);
            }
        }));
        // A ToPayFragment page is added only when payment is not reported as null or empty and
        // equals 5. For example, needShowSure true with payment 5 gives five pages: confirmation,
        // SENDING, TOPAY, PAYING, ARRIVING. needShowSure false with payment 3 gives three pages:
        // SENDING, PAYING, ARRIVING.
        if (!MyTextUtil.isNullOrEmpty(payment)) {
            if (payment == 5) {
                tvComplete.setVisibility(View.VISIBLE);
                fragmentsList.add(new ToPayFragment().newInstance(TOPAY, new OrderStatusFragment.GetOrderNumberClick() {
                    @Override
                    public void getNumber(int loaded, int unload, int pay, int completed, int arriving, int sure, int topay) {
                        getNumbers(loaded, unload, pay, completed, arriving, sure, topay);
                    }
                }));
            } else {
                tvComplete.setVisibility(View.GONE);
            }
        } else {
            tvComplete.setVisibility(View.GONE);
        }
        fragmentsList.add(new OrderStatusFragment().newInstance(PAYING, new OrderStatusFragment.GetOrderNumberClick() {
            @Override
            public void getNumber(int loaded, int unload, int pay, int completed, int arriving, int sure, int topay) {
                getNumbers(loaded, unload, pay, completed, arriving, sure, topay);
            }
        }));

        fragmentsList.add(new OrderStatusFragment().newInstance(ARRIVING, new OrderStatusFragment.GetOrderNumberClick() {
            @Override
            public void getNumber(int loaded, int unload, int pay, int completed, int arriving, int sure, int topay) {
                getNumbers(loaded, unload, pay, completed, arriving, sure, topay);
            }
        }));
        vpIndex.setAdapter(new MyFragmentPagerAdapter(this.getSupportFragmentManager(), fragmentsList));
        if (lybGood.isNeedShowSure()) {
            vpIndex.setCurrentItem(0);
            // With the confirmation page there are more pages, so three pages on each side of the
            // current one are kept alive instead of two. This keeps their fragments and count
            // callbacks from being destroyed during nearby swipes.
            vpIndex.setOffscreenPageLimit(3);
            vpIndex.setOnPageChangeListener(this);
        } else {
            vpIndex.setCurrentItem(0);
            vpIndex.setOffscreenPageLimit(2);
            vpIndex.setOnPageChangeListener(this);
        }
    }

    /**
     * Parameters are positional. The callbacks pass (loaded, unload, pay, completed, arriving,
     * sure, topay), so the fifth value arrives as norpaynum and the seventh as toPaying. Each
     * shown count is capped for display. For example, 12 shows as "(12)", 9999 as "(9999)", and
     * 10000 as "9999+" without parentheses.
     */
    @SuppressLint("SetTextI18n")
    private void getNumbers(int loadnum, int unloadnum, int paynum, int completenum, int norpaynum, int tosurenum, int toPaying) {
        if (tosurenum > 9999) {
            tvToSureNum.setText("9999+");
        } else {
            tvToSureNum.setText("(" + tosurenum + ")");
        }
        if (loadnum > 9999) {
            tvLoadNumber.setText("9999+");
        } else {
            tvLoadNumber.setText("(" + loadnum + ")");
        }

        if (unloadnum > 9999) {
            tvUnloadNumber.setText("9999+");
        } else {
            tvUnloadNumber.setText("(" + unloadnum + ")");
        }

        if (paynum > 9999) {
            tvPayNumber.setText("9999+");
        } else {
            tvPayNumber.setText("(" + paynum + ")");
        }

        if (completenum > 9999) {
            tvCompleteNumber.setText("9999+");
        } else {
            tvCompleteNumber.setText("(" + completenum + ")");
        }
        if(toPaying > 9999){
            tv_to_paying_num.setText("9999+");
        }else{
            tv_to_paying_num.setText("(" + toPaying + ")");
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_state_list;
    }

    /**
     * Returning null supplies no replacement view to the base class.
     */
    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {

    }

    /**
     * Calls super first, then unregisters this activity from the default EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by the ViewBinder's debounced listeners for the clickable tab labels. Setting the
     * page triggers onPageSelected, which updates the highlight. An id with no case leaves the
     * current page as it is.
     */
    public void onViewClicked(View view) {
        // Indices are one higher in this branch because the confirmation page occupies index 0.
        // For example, tv_pay selects page 2 here and page 1 in the other branch.
        if (lybGood.isNeedShowSure()) {
            switch (view.getId()) {
                case R.id.tv_to_sure:
                    vpIndex.setCurrentItem(0);
                    break;
                case R.id.tv_unload:
                    vpIndex.setCurrentItem(1);
                    break;
                case R.id.tv_pay:
                    vpIndex.setCurrentItem(2);
                    break;
                case R.id.tv_paying:
                    vpIndex.setCurrentItem(3);
                    break;
                case R.id.tv_complete:
                    vpIndex.setCurrentItem(4);
                    break;
            }
        } else {
            switch (view.getId()) {
                case R.id.tv_unload:
                    vpIndex.setCurrentItem(0);
                    break;
                case R.id.tv_pay:
                    vpIndex.setCurrentItem(1);
                    break;
                case R.id.tv_paying:
                    vpIndex.setCurrentItem(2);
                    break;
                case R.id.tv_complete:
                    vpIndex.setCurrentItem(3);
                    break;
            }
        }
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Resets every tab to its unselected colors and hides every underline, then highlights only
     * the tab for index i. This way exactly one underline is shown after each page change.
     */
    @Override
    public void onPageSelected(int i) {
        vToSureLine.setVisibility(View.GONE);
        tvToSure.setTextColor(getResources().getColor(R.color.color333333));
        vLoadLine.setVisibility(View.GONE);
        tvLoad.setTextColor(getResources().getColor(R.color.color333333));
        vUnloadLine.setVisibility(View.GONE);
        tvUnload.setTextColor(getResources().getColor(R.color.color333333));
        vPayLine.setVisibility(View.GONE);
        tvPay.setTextColor(getResources().getColor(R.color.color333333));
        vCompleteLine.setVisibility(View.GONE);
        tvComplete.setTextColor(getResources().getColor(R.color.color333333));

        tvToSureNum.setTextColor(getResources().getColor(R.color.color8a8e9b));
        tvLoadNumber.setTextColor(getResources().getColor(R.color.color8a8e9b));
        tvUnloadNumber.setTextColor(getResources().getColor(R.color.color8a8e9b));
        tvPayNumber.setTextColor(getResources().getColor(R.color.color8a8e9b));
        tvCompleteNumber.setTextColor(getResources().getColor(R.color.color8a8e9b));
        v_paying_line.setVisibility(View.GONE);
        tv_paying.setTextColor(getResources().getColor(R.color.color191B27));
        tv_to_paying_num.setTextColor(getResources().getColor(R.color.color8a8e9b));
        // The index-to-tab mapping here must match the one in onViewClicked. For example, with
        // needShowSure true and i equal to 3, the paying tab's number, underline, and label are
        // highlighted.
        if (lybGood.isNeedShowSure()) {
            switch (i) {
                case 0:
                    tvToSureNum.setTextColor(getResources().getColor(R.color.color191B27));
                    vToSureLine.setVisibility(View.VISIBLE);
                    tvToSure.setTextColor(getResources().getColor(R.color.colorFFD100));
                    break;
                case 1:
                    tvUnloadNumber.setTextColor(getResources().getColor(R.color.color191B27));
                    vUnloadLine.setVisibility(View.VISIBLE);
                    tvUnload.setTextColor(getResources().getColor(R.color.colorFFD100));
                    break;
                case 2:
                    tvPayNumber.setTextColor(getResources().getColor(R.color.color191B27));
                    vPayLine.setVisibility(View.VISIBLE);
                    tvPay.setTextColor(getResources().getColor(R.color.colorFFD100));
                    break;
                case 3:
                    tv_to_paying_num.setTextColor(getResources().getColor(R.color.color191B27));
                    v_paying_line.setVisibility(View.VISIBLE);
                    tv_paying.setTextColor(getResources().getColor(R.color.colorFFD100));
                    break;
                case 4:
                    tvCompleteNumber.setTextColor(getResources().getColor(R.color.color191B27));
                    vCompleteLine.setVisibility(View.VISIBLE);
                    tvComplete.setTextColor(getResources().getColor(R.color.colorFFD100));
                    break;
            }
        } else {
            switch (i) {
                case 0:
                    tvUnloadNumber.setTextColor(getResources().getColor(R.color.color191B27));
                    vUnloadLine.setVisibility(View.VISIBLE);
                    tvUnload.setTextColor(getResources().getColor(R.color.colorFFD100));
                    break;
                case 1:
                    tvPayNumber.setTextColor(getResources().getColor(R.color.color191B27));
                    vPayLine.setVisibility(View.VISIBLE);
                    tvPay.setTextColor(getResources().getColor(R.color.colorFFD100));
                    break;
                case 2:
                    tv_to_paying_num.setTextColor(getResources().getColor(R.color.color191B27));
                    v_paying_line.setVisibility(View.VISIBLE);
                    tv_paying.setTextColor(getResources().getColor(R.color.colorFFD100));
                    break;
                case 3:
                    tvCompleteNumber.setTextColor(getResources().getColor(R.color.color191B27));
                    vCompleteLine.setVisibility(View.VISIBLE);
                    tvComplete.setTextColor(getResources().getColor(R.color.colorFFD100));
                    break;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * These fields are declared last but are bound and cleared by the ViewBinder like the ones
     * above.
     */
    LinearLayout fl_paying;
    TextView tv_to_paying_num;
    TextView tv_paying;
}
