/*
 * Shows the two evaluations of one order on a two-page ViewPager, with tab headers whose underline
 * and text color follow the selected page. initEventAndData reads the EvaCom passed in the intent
 * under TAG, closes the screen if none was passed, and asks the presenter for the order's
 * evaluations. onSuccessGetDetail sorts the results by direction into the two pages. Page swipes
 * and tab taps then repaint the headers in the same way.
 */
package com.talvelio.owner.ui.ownermsgdriver;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.EvaCom;
import com.talvelio.owner.beans.lyb.EvaluationDetail;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.EvaluationDetailView;
import com.talvelio.owner.mvp.presenter.EvaluationDetailPresenter;
import com.talvelio.owner.ui.newbase.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class EvaluationDetailActivity extends BaseMvpActivity<EvaluationDetailPresenter> implements EvaluationDetailView, ViewPager.OnPageChangeListener {

    TextView tvTitle;
    ImageView ivBack;
    TextView tvMeEva;
    View vMeEvaLine;
    TextView tvEvaMe;
    View vEvaMeLine;
    ViewPager vpIndex;
    ArrayList<Fragment> fragmentList = new ArrayList<>();

    /**
     * Filled by direction type: type 2 goes to meEvaDetail, shown on page 0, and type 1 goes to
     * evaMeDetail, shown on page 1.
     */
    EvaluationDetail meEvaDetail, evaMeDetail;

    @Override
    protected EvaluationDetailPresenter createPresenter() {
        return new EvaluationDetailPresenter(this);
    }

    @Override
    protected void initEventAndData() {
        setToolBar(tvTitle, "评价详情", ivBack);
        evaCom = (EvaCom) getIntent().getSerializableExtra(TAG);
        // Without an order there is nothing to query, so the screen ends before any presenter
        // call.
        if (evaCom == null) {
            finish();
            return;
        }
        presenter.getEvaluationDetail(evaCom.getOrderNo());
    }

    @Override
    public void retry() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_evaluation_detail;
    }

    public static final String TAG = "EvaluationDetailActivity";

    @Override
    public View getReplaceView() {
        return null;
    }

    EvaCom evaCom;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Both tabs are first reset to grey text with a hidden underline, so only the selected one
        // ends up highlighted; a position other than 0 or 1 leaves both plain.
        vMeEvaLine.setVisibility(View.GONE);
        tvMeEva.setTextColor(getResources().getColor(R.color.color333333));
        vEvaMeLine.setVisibility(View.GONE);
        tvEvaMe.setTextColor(getResources().getColor(R.color.color333333));
        switch (position) {
            case 0:
                vMeEvaLine.setVisibility(View.VISIBLE);
                vEvaMeLine.setVisibility(View.GONE);
                tvMeEva.setTextColor(getResources().getColor(R.color.colorFFD100));
                break;
            case 1:
                vMeEvaLine.setVisibility(View.GONE);
                vEvaMeLine.setVisibility(View.VISIBLE);
                tvEvaMe.setTextColor(getResources().getColor(R.color.colorFFD100));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void onViewClicked(View view) {
        vMeEvaLine.setVisibility(View.GONE);
        tvMeEva.setTextColor(getResources().getColor(R.color.color333333));
        vEvaMeLine.setVisibility(View.GONE);
        tvEvaMe.setTextColor(getResources().getColor(R.color.color333333));
        // Uses the same reset-then-highlight as onPageSelected and also moves the pager; when the
        // page actually changes and the listener is attached, onPageSelected repaints the headers
        // the same way again.
        switch (view.getId()) {
            case R.id.rl_me_eva:
                vMeEvaLine.setVisibility(View.VISIBLE);
                vEvaMeLine.setVisibility(View.GONE);
                tvMeEva.setTextColor(getResources().getColor(R.color.colorFFD100));
                vpIndex.setCurrentItem(0);
                break;
            case R.id.rl_eva_me:
                vMeEvaLine.setVisibility(View.GONE);
                vEvaMeLine.setVisibility(View.VISIBLE);
                tvEvaMe.setTextColor(getResources().getColor(R.color.colorFFD100));
                vpIndex.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onSuccessGetDetail(List<EvaluationDetail> evaluationDetails) {
        // If several entries share a direction, the last one wins; if a direction is missing, its
        // field stays null and that null is passed to newInstance.
        for (EvaluationDetail evaluationDetail : evaluationDetails) {
            if (evaluationDetail.getDirectionType() == 1) {
                evaMeDetail = evaluationDetail;
            }
            if (evaluationDetail.getDirectionType() == 2) {
                meEvaDetail = evaluationDetail;
            }
        }

        fragmentList.add(EvaluationFragment.newInstance(meEvaDetail));
        fragmentList.add(EvaluationFragment.newInstance(evaMeDetail));

        // The listener is attached only after the adapter and the first page are set, so the
        // initial setCurrentItem(0) never reaches onPageSelected; page 0's header is highlighted
        // by hand just below.
        vpIndex.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        vpIndex.setCurrentItem(0);
        vMeEvaLine.setVisibility(View.VISIBLE);
        tvMeEva.setTextColor(getResources().getColor(R.color.colorFFD100));
        vpIndex.setOnPageChangeListener(this);
    }

}
