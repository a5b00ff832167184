/*
 * Shows the shipping list as a two-page ViewPager, with a NormalOrderFragment at position 0 and a
 * SpecialOrderFragment at position 1, and a pair of tabs above it. initEventAndData styles the
 * status bar and toolbar, makes the right-hand link to the oil payment list visible when the
 * account's isPayOil is true, and builds the pager adapter over a list holding both fragments.
 * Swiping is mirrored onto the tab checkboxes and indicator views in onPageSelected. Taps on the
 * press areas move the pager and recolor the indicators in onViewClicked(View).
 */
package com.talvelio.owner.ui.sendgoods;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.talvelio.owner.R;
import com.talvelio.owner.mvp.mybase.MyBaseActivity;
import com.talvelio.owner.ui.goods.OwnerPayOilListActivity;
import com.talvelio.owner.utils.IntentBuilder;
import com.talvelio.owner.utils.UserAccount;

import java.util.ArrayList;
import java.util.List;

/**
 * 发货列表
 */
public class GoodsManageActivity extends MyBaseActivity {
    /**
     * The view fields are package-private so GoodsManageActivity$$ViewBinder can assign them in
     * bind and clear them in unbind.
     */
    TextView tvTitle;
    ImageView ivBack;
    TextView tvRight;
    ViewPager vpOrder;
    CheckBox cbNormal;
    CheckBox cbSpacial;
    View vNormal;
    View vSpacial;
    ImageView ivLine;
    RelativeLayout rlTool;

    /**
     * Pages in pager order, normal first and special second; the adapter reads this same list.
     */
    private List<Fragment> fragmentsList;//fragment集合
    FragmentManager fragmentManager;
    FragmentTransaction transaction;
    NormalOrderFragment normalOrderFragment;//普通
    SpecialOrderFragment specialOrderFragment;//专线
    /**
     * Touch areas whose click listeners route to onViewClicked(View).
     */
    View vPressNormal;
    View vPressSpacial;


    @Override
    protected int getLayout() {
        return R.layout.activity_goods_manage;
    }

    @Override
    protected void initEventAndData() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.color188AF5)
                .statusBarDarkFont(true)
                .fullScreen(true)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();
        setToolBar(tvTitle, "发货列表", ivBack);
        // This only makes the link visible; when isPayOil is false, the visibility is left as the
        // layout sets it.
        if (UserAccount.getInstance().isPayOil()) {
            tvRight.setVisibility(View.VISIBLE);

        }
        tvRight.setText("付油款列表");
        rlTool.setBackground(getResources().getDrawable(R.color.color188AF5));
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        fragmentManager = getSupportFragmentManager();
        transaction = getSupportFragmentManager().beginTransaction();
        fragmentsList = new ArrayList<>();
        //创建ViewPager内部的2个Fragment页面
        normalOrderFragment = new NormalOrderFragment();
        specialOrderFragment = new SpecialOrderFragment();
        fragmentsList.add(normalOrderFragment);
        fragmentsList.add(specialOrderFragment);
        // The adapter shares fragmentsList, so its count is 2, and positions 0 and 1 map to the
        // normal and special fragments.
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList);
        vpOrder.setAdapter(adapter);
        // The page listener is attached after this call, so the initial selection does not run
        // onPageSelected; the tabs start out however the layout draws them.
        vpOrder.setCurrentItem(0);
        ivLine.setVisibility(View.GONE);
        vpOrder.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each case checks the chosen tab's box, unchecks the other, colors the chosen
                // indicator and makes the other white.
                switch (position) {
                    case 0:
                        cbNormal.setChecked(true);
                        vNormal.setBackground(getResources().getDrawable(R.color.color188af5));
                        vSpacial.setBackground(getResources().getDrawable(R.color.white));
                        cbSpacial.setChecked(false);
                        break;
                    case 1:
                        cbSpacial.setChecked(true);
                        // The special tab's indicator uses a different blue from the normal tab's
                        // indicator.
                        vSpacial.setBackground(getResources().getDrawable(R.color.color1b82d1));
                        vNormal.setBackground(getResources().getDrawable(R.color.white));
                        cbNormal.setChecked(false);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Moving the pager to a different page also runs onPageSelected, which sets both checkboxes;
     * the lines here set the indicator colors and clear the other box directly.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.v_press_normal:
                vpOrder.setCurrentItem(0);
                vNormal.setBackground(getResources().getDrawable(R.color.color188af5));
                vSpacial.setBackground(getResources().getDrawable(R.color.white));
                cbSpacial.setChecked(false);
                break;
            case R.id.v_press_spacial:
                vpOrder.setCurrentItem(1);
                vSpacial.setBackground(getResources().getDrawable(R.color.color1b82d1));
                vNormal.setBackground(getResources().getDrawable(R.color.white));
                cbNormal.setChecked(false);
                break;
        }
    }

    /**
     * Handler for tvRight: IntentBuilder opens OwnerPayOilListActivity with this activity as the
     * context.
     */
    public void onViewClicked() {
        IntentBuilder.launch(new IntentBuilder.Builder(OwnerPayOilListActivity.class).setContext(GoodsManageActivity.this));
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {

    }

    /**
     * Serves pages from the list it is given. FragmentPagerAdapter keeps each created fragment in
     * the FragmentManager, so getItem is called for a position only when no fragment for it is
     * found there.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {


        private List<Fragment> fragmentsList;

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            fragmentsList = list;
        }


        @Override
        public int getCount() {
            // Returns the size of the supplied list, which is 2 here, so valid positions are 0 and
            // 1.
            return fragmentsList.size();
        }

        @Override
        public Fragment getItem(int position) {


            return fragmentsList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // The default answer is POSITION_UNCHANGED, so notifyDataSetChanged does not recreate
            // existing pages.
            return super.getItemPosition(object);
        }

    }
}
