/*
 * Shows the complaints on one order in two ViewPager pages, each with its own tab row: page 0
 * holds complaints the user filed, page 1 complaints filed against the user. The order comes from
 * an intent extra, the presenter fetches the details, and onSuccessGet splits them by direction,
 * builds the pages and highlights tab 0. After that, paging through onPageSelected and tab taps
 * through onViewClicked keep the underline and yellow text on the tab that matches the pager.
 */
package com.talvelio.owner.ui.ownermsgdriver;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.ComplaintDetail;
import com.talvelio.owner.beans.lyb.EvaCom;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.ComplaintDetailView;
import com.talvelio.owner.mvp.presenter.ComplaintDetailPresenter;
import com.talvelio.owner.ui.newbase.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ComplaintDetailActivity extends BaseMvpActivity<ComplaintDetailPresenter> implements ComplaintDetailView, ViewPager.OnPageChangeListener {


    public static final String TAG = "ComplaintDetailActivity";
    TextView tvTitle;
    ImageView ivBack;
    TextView tvMeCom;
    View vMeComLine;
    RelativeLayout rlMeCom;
    TextView tvComMe;
    View vComMeLine;
    RelativeLayout rlComMe;
    ViewPager vpIndex;
    EvaCom evaCom;
    ArrayList<Fragment> fragmentList = new ArrayList<>();

    ComplaintDetail comMeDetail;
    ComplaintDetail meComDetail;

    /**
     * Static, so it is shared across instances. It starts at -11 and is reset to -11 in onDestroy.
     * Showing the pages (page 0 first) and selecting page 0 by paging write it, always as 0.
     */
    public static int pressPosition = -11;

    @Override
    protected ComplaintDetailPresenter createPresenter() {
        return new ComplaintDetailPresenter(this);
    }

    @Override
    protected void initEventAndData() {
        setToolBar(tvTitle, "投诉详情", ivBack);
        evaCom = (EvaCom) getIntent().getSerializableExtra(TAG);
        if (evaCom == null) {
            finish();
            return;
        }
        // The result comes back through onSuccessGet.
        presenter.getEvaluationDetail(evaCom.getOrderNo());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_complaint_detail;
    }

    @Override
    public void retry() {

    }

    //2 我投诉对方，1 对方投诉我的
    @Override
    public void onSuccessGet(List<ComplaintDetail> complaintDetail) {


        // If several details share a direction, the last one wins. A direction with no detail
        // leaves its field as it was, null on first load, and that value is passed to its
        // fragment.
        for (ComplaintDetail detail : complaintDetail) {
            if (detail.getDirectionType() == 1) {
                comMeDetail = detail;
            }
            if (detail.getDirectionType() == 2) {
                meComDetail = detail;
            }
        }

        // Each call appends two fragments, so the list grows if this runs again.
        fragmentList.add(ComplaintFragment.newInstance(meComDetail));
        fragmentList.add(ComplaintFragment.newInstance(comMeDetail));
        pressPosition = 0;


        vpIndex.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        vpIndex.setCurrentItem(0);

        vMeComLine.setVisibility(View.VISIBLE);
        tvMeCom.setTextColor(getResources().getColor(R.color.colorFFD100));
        // Registered after setCurrentItem(0), so the initial selection does not pass through
        // onPageSelected; the lines above style tab 0 by hand instead.
        vpIndex.setOnPageChangeListener(this);
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared static so a later instance does not see this one's value.
        pressPosition = -11;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Both tabs are reset first, then the selected one is highlighted; only page 0 writes
        // pressPosition.
        vMeComLine.setVisibility(View.GONE);
        tvMeCom.setTextColor(getResources().getColor(R.color.color333333));

        vComMeLine.setVisibility(View.GONE);
        tvComMe.setTextColor(getResources().getColor(R.color.color333333));


        switch (position) {
            case 0:
                pressPosition=position;
                vMeComLine.setVisibility(View.VISIBLE);
                vComMeLine.setVisibility(View.GONE);
                tvMeCom.setTextColor(getResources().getColor(R.color.colorFFD100));
                break;
            case 1:
                vMeComLine.setVisibility(View.GONE);
                vComMeLine.setVisibility(View.VISIBLE);
                tvComMe.setTextColor(getResources().getColor(R.color.colorFFD100));
                break;
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * A tab tap styles its tab and moves the pager; when the page actually changes, onPageSelected
     * then applies the same styling again.
     */
    public void onViewClicked(View view) {
        vMeComLine.setVisibility(View.GONE);
        tvMeCom.setTextColor(getResources().getColor(R.color.color333333));

        vComMeLine.setVisibility(View.GONE);
        tvComMe.setTextColor(getResources().getColor(R.color.color333333));

        switch (view.getId()) {
            case R.id.rl_me_com:
                vMeComLine.setVisibility(View.VISIBLE);
                vComMeLine.setVisibility(View.GONE);
                tvMeCom.setTextColor(getResources().getColor(R.color.colorFFD100));
                vpIndex.setCurrentItem(0);
                break;
            case R.id.rl_com_me:
                vMeComLine.setVisibility(View.GONE);
                vComMeLine.setVisibility(View.VISIBLE);
                tvComMe.setTextColor(getResources().getColor(R.color.colorFFD100));
                vpIndex.setCurrentItem(1);
                break;
        }
    }
}
