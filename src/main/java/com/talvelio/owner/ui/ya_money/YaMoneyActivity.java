/*
 * Shows three tabs over a ViewPager of YaMoneyFragment pages built with the arguments 1, 2 and 3.
 * A tap on one of the three header rows, forwarded by the binder, selects page 0, 1 or 2. Every
 * page change, whether from a tap or a swipe, arrives in onPageSelected, which restyles the three
 * labels so that only the current one is highlighted. The order of fragmentsList fixes the page
 * positions, and both switches depend on that order.
 */
package com.talvelio.owner.ui.ya_money;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.mvp.mybase.MyBaseActivity;
import com.talvelio.owner.ui.newbase.MyFragmentPagerAdapter;

import java.util.ArrayList;

public class YaMoneyActivity extends MyBaseActivity implements ViewPager.OnPageChangeListener {
    TextView tvTitle;
    ImageView ivBack;
    TextView tvNoSure;
    TextView tvHadSure;
    TextView tvBack;
    LinearLayout llNoSure;
    LinearLayout llHadSure;
    LinearLayout llBack;
    ViewPager vpIndex;
    private ArrayList<Fragment> fragmentsList;

    @Override
    protected int getLayout() {
        return R.layout.activity_ya_money;
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {

    }

    @Override
    protected void initEventAndData() {
        // The toolbar title is set before the pager so the header reads correctly while the pages
        // load.
        setToolBar(tvTitle, "回单签收", ivBack);

        fragmentsList = new ArrayList<>(3);
        // Page position p holds the fragment made with argument p+1, so position 0 uses 1 and
        // position 2 uses 3.
        fragmentsList.add(new YaMoneyFragment().newInstance(1));
        fragmentsList.add(new YaMoneyFragment().newInstance(2));
        fragmentsList.add(new YaMoneyFragment().newInstance(3));

        // The first label is highlighted by hand because the page listener is registered after
        // setCurrentItem(0), so no selection callback fires for the first page.
        tvNoSure.setBackground(getResources().getDrawable(R.drawable.underline_button_bg_yellow));
        tvNoSure.setTextColor(getResources().getColor(R.color.color191B27));
        vpIndex.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList));
        vpIndex.setCurrentItem(0);
        vpIndex.setOnPageChangeListener(this);
    }


    /**
     * Row ids map to pages: ll_no_sure to 0, ll_had_sure to 1, ll_back to 2; any other id is
     * ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_no_sure:
                vpIndex.setCurrentItem(0);
                break;
            case R.id.ll_had_sure:
                vpIndex.setCurrentItem(1);
                break;
            case R.id.ll_back:
                vpIndex.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // All three labels are reset before the switch so exactly one ends up highlighted;
        // selecting page 1, for example, clears tvNoSure and then highlights tvHadSure.
        tvNoSure.setBackground(getResources().getDrawable(R.color.white));
        tvNoSure.setTextColor(getResources().getColor(R.color.color646c82));
        tvHadSure.setBackground(getResources().getDrawable(R.color.white));
        tvHadSure.setTextColor(getResources().getColor(R.color.color646c82));
        tvBack.setBackground(getResources().getDrawable(R.color.white));
        tvBack.setTextColor(getResources().getColor(R.color.color646c82));

        // Positions outside 0 to 2 leave all three labels in the plain style.
        switch (position) {
            case 0:
                tvNoSure.setBackground(getResources().getDrawable(R.drawable.underline_button_bg_yellow));
                tvNoSure.setTextColor(getResources().getColor(R.color.color191B27));
                break;
            case 1:
                tvHadSure.setBackground(getResources().getDrawable(R.drawable.underline_button_bg_yellow));
                tvHadSure.setTextColor(getResources().getColor(R.color.color191B27));
                break;
            case 2:
                tvBack.setBackground(getResources().getDrawable(R.drawable.underline_button_bg_yellow));
                tvBack.setTextColor(getResources().getColor(R.color.color191B27));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
