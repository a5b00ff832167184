/*
 * Shows orders for one goods item in two tabs, to pay and complete, each a fragment in a ViewPager
 * with a count badge on its tab. initEventAndData reads the goods message from the intent, builds
 * the pager and, depending on the goods type, sets one of two static flags and asks the presenter
 * for counts. The presenter answers through onSuccessGetAutoGoods or onSuccessGetSingerNum, which
 * fill the badges. Later string events reload counts for whichever flag is set, and tab clicks and
 * page swipes both restyle the tabs through initState followed by setTopay or setComplete.
 */
package com.talvelio.owner.ui.auto;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.BangFangMsg;
import com.talvelio.owner.beans.lyb.GoodsConter;
import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.mvp.myview.AutoOrderView;
import com.talvelio.owner.mvp.presenter.AutoOrderPresenter;
import com.talvelio.owner.ui.mywallet.MorePayRecordListActivity;
import com.talvelio.owner.ui.newbase.MyFragmentPagerAdapter;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.strategy.goodstype.GoodsTypeEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AutoOrderActivity extends BaseMvpActivity<AutoOrderPresenter> implements ViewPager.OnPageChangeListener, AutoOrderView {

    public static final String TAG = "AutoOrderActivity";
    /**
     * Static, so the flag is shared by every instance of this activity; onDestroy clears it
     * together with ISSINGGETYOE.
     */
    public static boolean ISAUTOTYPE;
    public static boolean ISSINGGETYOE;
    // Views are bound by AutoOrderActivity$$ViewBinder
    TextView tvTitle;
    ImageView ivBack;
    TextView tvRight;
    TextView tvToPay;
    TextView tvToPayNum;
    View vToPayLine;
    RelativeLayout rlToPay;
    TextView tvComplete;
    TextView tvCompleteNum;
    View vCompleteLine;
    RelativeLayout rlComplete;
    ViewPager vpIndex;

    /**
     * Index 0 holds the to-pay fragment and index 1 the complete fragment, matching the positions
     * used in onViewClicked and onPageSelected.
     */
    ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Set from the intent extra, then replaced by the message the presenter returns in
     * onSuccessGetAutoGoods.
     */
    BangFangMsg msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected AutoOrderPresenter createPresenter() {
        return new AutoOrderPresenter(this);
    }

    /**
     * Delivered on the main thread. Every branch under a flag asks for the same reload, so any
     * listed event string refreshes the counts and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(String event) {
        if (ISAUTOTYPE) {
            if (event.equals("AutoOrderActivity")) {
                presenter.getAutoCornerNum();
            } else if (event.equals("AutoToPayFragment")) {
                presenter.getAutoCornerNum();
            } else if (event.equals("OrderStateListActivity")) {
                presenter.getAutoCornerNum();
            } else if (event.equals("AutoOrderActivity")) {
                presenter.getAutoCornerNum();
            } else if (event.equals("SendGoodsActivity")) {
                presenter.getAutoCornerNum();
            } else if (event.equals("ToPayFragment")) {
                presenter.getAutoCornerNum();
            }
        }
        if (ISSINGGETYOE) {
            // Reads msg, so this branch needs the goods message loaded by initEventAndData; the
            // map is built for every event, even one that matches no branch.
            Map map = new HashMap();
            map.put("ownerId", UserAccount.getInstance().getUserId());
            map.put("goodsId", msg.getGoods().getId() + "");
            if (event.equals("AutoOrderActivity")) {
                presenter.getOrderCornerNum(map);
            } else if (event.equals("AutoToPayFragment")) {
                presenter.getOrderCornerNum(map);
            } else if (event.equals("OrderStateListActivity")) {
                presenter.getOrderCornerNum(map);
            } else if (event.equals("AutoOrderActivity")) {
                presenter.getOrderCornerNum(map);
            } else if (event.equals("SendGoodsActivity")) {
                presenter.getOrderCornerNum(map);
            } else if (event.equals("ToPayFragment")) {
                presenter.getOrderCornerNum(map);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clearing both static flags keeps a later instance from starting with the type of the one
        // just closed.
        ISSINGGETYOE = false;
        ISAUTOTYPE = false;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_auto_order;
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    protected void initEventAndData() {
        // The goods message is expected under the extra key SendGoodsActivity, and the goods type
        // checks below read it straight away.
        msg = (BangFangMsg) getIntent().getSerializableExtra("SendGoodsActivity");
        fragmentList.add(AutoToPayFragment.newInstance());
        fragmentList.add(AutoCompleteFragment.newInstance());
        MyFragmentPagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        vpIndex.setAdapter(fragmentPagerAdapter);
        // Page 0 is shown first, so only the to-pay underline is made visible here.
        vpIndex.setCurrentItem(0);
        vToPayLine.setVisibility(View.VISIBLE);
        vpIndex.setOnPageChangeListener(this);

        tvRight.setText("批量结算记录");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AutoOrderActivity.this, MorePayRecordListActivity.class));
            }
        });

        // Type BangFang (7) loads overall counts and type DanChe (9) loads counts for this goods
        // id. Any other type sets neither flag, so no counts load and later events change nothing.
        if (msg.getGoods().getGoodsType() == GoodsTypeEnum.BangFang.getValue()) {
            presenter.getAutoCornerNum();
            setToolBar(tvTitle, "磅房订单", ivBack);
            ISAUTOTYPE = true;
        }
        if (msg.getGoods().getGoodsType() == GoodsTypeEnum.DanChe.getValue()) {
            ISSINGGETYOE = true;
            setToolBar(tvTitle, "单车订单", ivBack);
            // goodsId is turned into text, so an id of 42 is sent as "42".
            Map map = new HashMap();
            map.put("ownerId", UserAccount.getInstance().getUserId());
            map.put("goodsId", msg.getGoods().getId() + "");
            presenter.getOrderCornerNum(map);
        }
    }

    /**
     * Target of the tab container clicks wired by the view binder; an id matching neither case
     * leaves both tabs in the reset state from initState.
     */
    public void onViewClicked(View view) {
        initState();
        switch (view.getId()) {
            case R.id.rl_to_pay:
                setTopay();
                // When the page actually changes, this also fires onPageSelected, which applies
                // the same styling again.
                vpIndex.setCurrentItem(0);
                break;
            case R.id.rl_complete:
                setComplete();
                vpIndex.setCurrentItem(1);
                break;
        }
    }

    /**
     * Resets both tabs to unselected, with underlines hidden and titles in the default color, so
     * the set methods only need to highlight the chosen tab.
     */
    private void initState() {
        vToPayLine.setVisibility(View.GONE);
        tvToPay.setTextColor(getResources().getColor(R.color.color333333));
        vCompleteLine.setVisibility(View.GONE);
        tvComplete.setTextColor(getResources().getColor(R.color.color333333));
    }

    /**
     * Turns the to-pay title to the highlight color but leaves the complete title as it is, so
     * callers run initState first.
     */
    private void setTopay() {
        vToPayLine.setVisibility(View.VISIBLE);
        vCompleteLine.setVisibility(View.GONE);
        tvToPay.setTextColor(getResources().getColor(R.color.color1b82d1));
    }

    private void setComplete() {
        vToPayLine.setVisibility(View.GONE);
        vCompleteLine.setVisibility(View.VISIBLE);
        tvComplete.setTextColor(getResources().getColor(R.color.color1b82d1));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        initState();
        switch (position) {
            case 0:
                setTopay();
                break;
            case 1:
                setComplete();
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void retry() {

    }

    @Override
    public void onSuccessGetAutoGoods(BangFangMsg msg) {
        // A null result ends the activity after a toast, since there are no counts to show.
        if (msg == null) {
            ToastUtils.showToast("没有找到该订单");
            finish();
        } else {
            this.msg = msg;
            tvToPayNum.setVisibility(View.VISIBLE);
            // A badge shows only for a count above zero: 3 to pay shows "3", while 0 hides the
            // badge even though its text is still set to "0".
            if (msg.getToPayNum() > 0) {
                tvToPayNum.setVisibility(View.VISIBLE);
            } else {
                tvToPayNum.setVisibility(View.GONE);
            }
            tvToPayNum.setText(msg.getToPayNum() + "");
            tvCompleteNum.setVisibility(View.VISIBLE);
            if (msg.getFinishPay() > 0) {
                tvCompleteNum.setVisibility(View.VISIBLE);
            } else {
                tvCompleteNum.setVisibility(View.GONE);
            }
            tvCompleteNum.setText(msg.getFinishPay() + "");
        }
    }

    @Override
    public void onSuccessGetSingerNum(GoodsConter conter) {
        // Same badge rule as onSuccessGetAutoGoods, reading the counts from GoodsConter; msg is
        // left unchanged here, so later refreshes still use the goods id from the intent.
        if (conter == null) {
            ToastUtils.showToast("没有找到该订单");
            finish();
        } else {
            tvToPayNum.setVisibility(View.VISIBLE);
            if (conter.getToPayrNum() > 0) {
                tvToPayNum.setVisibility(View.VISIBLE);
            } else {
                tvToPayNum.setVisibility(View.GONE);
            }
            tvToPayNum.setText(conter.getToPayrNum() + "");
            tvCompleteNum.setVisibility(View.VISIBLE);
            if (conter.getFinishPay() > 0) {
                tvCompleteNum.setVisibility(View.VISIBLE);
            } else {
                tvCompleteNum.setVisibility(View.GONE);
            }
            tvCompleteNum.setText(conter.getFinishPay() + "");
        }
    }

}
