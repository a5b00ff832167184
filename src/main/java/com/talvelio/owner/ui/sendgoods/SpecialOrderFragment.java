/*
 * Shows two special goods rows and loads their data through the presenter. Loads run on start,
 * after a pull-to-refresh, on retry, and when one of four EventBus strings arrives. Each load goes
 * from getData through presenter.getGoods to onSuccessGetoods. That callback picks one entry per
 * goods type into bangFangMsg and the static singleBill, then fills or hides each row. Clicks read
 * those two fields to start AutoOrderActivity. Views are bound in onCreateView. onDestroyView
 * unbinds them, unregisters from EventBus and clears singleBill.
 */
package com.talvelio.owner.ui.sendgoods;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.BangFangMsg;
import com.talvelio.owner.mvp.mybase.BaseFragment;
import com.talvelio.owner.mvp.myview.SpecialOrderView;
import com.talvelio.owner.mvp.presenter.SpecialOrderPresenter;
import com.talvelio.owner.ui.auto.AutoOrderActivity;
import com.talvelio.owner.ui.openbill.ScanActivity;
import com.talvelio.owner.utils.singclick.SingleClick;
import com.talvelio.strategy.goodstype.GoodsTypeEnum;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows two special goods entries from the loaded list: goods type BangFang fills the auto-order
 * row and goods type DanChe fills the open-bill row.
 */
public class SpecialOrderFragment extends BaseFragment<SpecialOrderPresenter> implements SpecialOrderView {


    // Views are bound by SpecialOrderFragment$$ViewBinder
    TextView tvDetailBangfang;
    LinearLayout llDetail;
    TextView tvAutoPay;
    TextView tvAutoComplete;
    TextView tvAutoOrderNo;
    LinearLayout llAutoGoods;
    TextView tvOpenPay;
    TextView tvOpenComplete;
    LinearLayout ll1;
    TextView tvOpenOrderNo;
    LinearLayout ll2;
    LinearLayout llOpenBill;
    SmartRefreshLayout smartRefresh;
    LinearLayout llReplaceView;
    /**
     * TAG holds the fully qualified class name, and posting this string on EventBus makes this
     * fragment reload.
     */
    public static final String TAG = SpecialOrderFragment.class.getName();
    /**
     * Holds the BangFang entry from the latest non-empty load and is passed on when llAutoGoods is
     * clicked. It is null until such a load, or when no entry has that type.
     */
    BangFangMsg bangFangMsg;
    /**
     * Being static, singleBill is shared by every instance of the class. It is reset on each
     * non-empty load and in onDestroyView.
     */
    public static BangFangMsg singleBill = null;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_special_order;
    }

    @Override
    protected void initEventAndData() {
        // The list is only ever reloaded as a whole, so load-more is turned off.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The reload starts 2000 ms after the pull, and finishRefresh follows at once. The
                // spinner therefore stops when the request is sent, not when its result arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);//恢复上拉状态
                    }
                }, 2000);
            }
        });
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus1(String s) {
        if (s.equals(TAG)) {
            getData();
        } else if (s.equals("AutoToPayFragment")) {
            getData();
        } else if (s.equals("OrderStateListActivity")) {
            getData();
        } else if (s.equals("AutoOrderActivity")) {
            getData();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Fields are unbound so the fragment keeps no views after they are destroyed. singleBill
        // is cleared so a later instance does not begin with an old entry.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        singleBill = null;
    }

    @SingleClick
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_auto_goods:
                intent.putExtra("SendGoodsActivity", bangFangMsg);
                intent.setClass(getContext(), AutoOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.ll1:
                break;
            case R.id.ll2:
                intent.setClass(getContext(), ScanActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_open_bill:
                intent.putExtra("SendGoodsActivity", singleBill);
                intent.setClass(getContext(), AutoOrderActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Every request goes out with an empty parameter map, and the result comes back through
     * onSuccessGetoods.
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        presenter.getGoods(map);
    }


    @Override
    public void onSuccessGetoods(List<BangFangMsg> goods) {

        // A null or empty result shows the empty view and leaves both entry fields as they were.
        if (goods == null || goods.size() == 0) {
            showEmptyView();
        } else {
            showRealView();
            // Null entries and other goods types are skipped. If several entries share a type, the
            // last one wins. Both fields are reset first, so a value from an earlier load does not
            // stay when a new list has no match.
            bangFangMsg = null;
            singleBill = null;
            // For example, the list [A BangFang, null, B DanChe, C BangFang] ends with bangFangMsg
            // = C and singleBill = B. Each non-null entry must return a non-null getGoods().
            for (int i = 0; i < goods.size(); i++) {
                if (goods.get(i) != null) {
                    if (goods.get(i).getGoods().getGoodsType() == GoodsTypeEnum.BangFang.getValue()) {
                        bangFangMsg = goods.get(i);
                    } else if (goods.get(i).getGoods().getGoodsType() == GoodsTypeEnum.DanChe.getValue()) {
                        singleBill = goods.get(i);
                    }
                }
            }
            // A row is shown when its entry is present and hidden otherwise.
            if (bangFangMsg != null) {
                llAutoGoods.setVisibility(View.VISIBLE);
                // Appending "" turns the value into a String, so setText takes it as text; an int
                // passed directly would be read as a string resource id.
                tvAutoPay.setText(bangFangMsg.getToPayNum() + "");
                tvAutoComplete.setText(bangFangMsg.getFinishPay() + "");
                tvAutoOrderNo.setText("NO：" + bangFangMsg.getGoods().getGoodNo());
            } else {
                llAutoGoods.setVisibility(View.GONE);
            }

            if (singleBill != null) {
                llOpenBill.setVisibility(View.VISIBLE);
                tvOpenPay.setText(singleBill.getToPayNum() + "");
                tvOpenComplete.setText(singleBill.getFinishPay() + "");
                tvOpenOrderNo.setText("NO：" + singleBill.getGoods().getGoodNo());
            } else {
                llOpenBill.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected SpecialOrderPresenter createPresenter() {
        // The presenter is given this fragment as its SpecialOrderView, so its results come back
        // to onSuccessGetoods.
        return new SpecialOrderPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come after super.onCreateView because it searches the view that call
        // returns. Until then, every view field is null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View getReplaceView() {
        return llReplaceView;
    }

    @Override
    public void retry() {
        // A retry sends the same empty request as every other load.
        getData();
    }
}
