/*
 * Shows the signed-in user's bill periods as a paged list, and opens a period's detail screen when
 * its row is tapped. onCreate asks the presenter for page 1. Pull-to-refresh sets page back to 1
 * and load-more advances it, each after a 2000 ms delay. OnSuccessGetDataList handles the returned
 * list and either replaces or extends accounts, the list given to the adapter. A matching EventBus
 * string also reloads page 1, so the activity registers in onCreate and unregisters in onDestroy.
 */
package com.talvelio.owner.ui.checkbill;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.CheckAccount;
import com.talvelio.owner.beans.lyb.LybOrder;
import com.talvelio.owner.mvp.mybase.BaseActivity;
import com.talvelio.owner.mvp.myview.BillDateListView;
import com.talvelio.owner.mvp.presenter.BillDateListPersenter;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.adapter.BaseAdapter;
import com.talvelio.owner.utils.adapter.BaseHolder;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BillDateListActivity extends BaseActivity<BillDateListPersenter> implements BillDateListView {
    ImageView ivBack;
    RecyclerView rlDriverList;
    SmartRefreshLayout smartRefresh;
    LinearLayoutManager linearLayoutManager;
    MyAdapter myadapter;
    /**
     * This same list instance is passed to MyAdapter's constructor. OnSuccessGetDataList edits it
     * in place, then calls notifyDataSetChanged.
     */
    List<CheckAccount> accounts;
    /**
     * Page number last requested, sent to the presenter as a string. A value of 1 makes the reply
     * replace the rows; any larger value makes it append.
     */
    Integer page = 1;

    @Override
    protected BillDateListPersenter createPresenter() {
        return new BillDateListPersenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_date_list);
        // Binding has to come before the RecyclerView and refresh-layout calls below, because it
        // fills those fields.
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; until then the @Subscribe method below receives
        // string events on the main thread.
        EventBus.getDefault().register(this);
        accounts = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlDriverList.setLayoutManager(linearLayoutManager);
        myadapter = new MyAdapter(accounts);
        rlDriverList.setAdapter(myadapter);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The reload runs 2000 ms later. finishRefresh is called as soon as the request is
                // issued, not when its reply arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        presenter.getDateList(UserAccount.getInstance().getUser().getId(), page.toString());
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);//恢复上拉状态
                    }
                }, 2000);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Advancing before the request makes OnSuccessGetDataList see a page above
                        // 1 and append. For example, right after a refresh, page goes from 1 to 2.
                        page++;
                        presenter.getDateList(UserAccount.getInstance().getUser().getId(), page.toString());
                        refreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        // The first load sends the literal "1", which matches page's starting value.
        presenter.getDateList(UserAccount.getInstance().getUser().getId(), "1");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(String str) {
        // Any other string posted on the default bus is ignored here.
        if (str.equals("修改对账单成功")) {
            page = 1;
            presenter.getDateList(UserAccount.getInstance().getUser().getId(), page.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void OnSuccessGetLybOrders(List<LybOrder> it) {
        // This screen asks only for the bill periods, never for their orders.
    }

    @Override
    public void OnSuccessGetDataList(List<CheckAccount> list) {
        // An empty reply shows a toast. On page 1 it also clears the current rows; on later pages
        // they stay untouched.
        if (list.size() == 0) {
            if (page == 1) {
                accounts.clear();
                myadapter.notifyDataSetChanged();
            }
            ToastUtils.showToast("没有数据了");
            return;
        }
        // Example: page 1 with 10 rows leaves exactly those 10; page 2 with 10 more then shows 20.
        if (page == 1) {
            accounts.clear();
            accounts.addAll(list);
        } else
            accounts.addAll(list);
        myadapter.notifyDataSetChanged();
    }

    @Override
    public void showErr() {
    }

    public void onViewClicked() {
        // Finishing leads to onDestroy, which unregisters this activity from EventBus.
        finish();
    }

    private class MyAdapter extends BaseAdapter<CheckAccount> {

        public MyAdapter(List<CheckAccount> list) {
            super(R.layout.item_bill, list);
        }

        @Override
        protected void convert(BaseHolder holder, final CheckAccount item) {
            super.convert(holder, item);
            // The row text is the period's date and its state string, joined by five spaces.
            holder.setText(R.id.tv_date, item.getDataTime() + "     " + item.getStateStr());
            holder.setOnClick(R.id.tv_date, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen receives only the period's id, in the "billId" extra.
                    Intent intent = new Intent(BillDateListActivity.this, BillMainActivity.class);
                    intent.putExtra("billId", item.getId());
                    startActivity(intent);
                }
            });
        }

    }
}
