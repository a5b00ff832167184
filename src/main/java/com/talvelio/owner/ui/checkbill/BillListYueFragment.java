/*
 * Shows one bill's summary rows of type "1" in a refreshable list. newInstance saves the bill id
 * and a new row list in static fields. onCreateView attaches an adapter over that list and starts
 * getData, and pull-to-refresh repeats getData after 2000 ms while load-more stays disabled.
 * getData makes a signed request with the id and type. On code 0 with at least one row, it
 * replaces the list contents and notifies the adapter; any other outcome shows a toast.
 */
package com.talvelio.owner.ui.checkbill;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.YueAccount;
import com.talvelio.owner.utils.Constant;
import com.talvelio.owner.utils.JsonUitl;
import com.talvelio.owner.utils.adapter.BaseAdapter;
import com.talvelio.owner.utils.adapter.BaseHolder;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BillListYueFragment extends Fragment {
    RecyclerView rlBill;
    SmartRefreshLayout smartRefresh;
    LinearLayoutManager linearLayoutManager;
    MyAdapter myadapter;
    /**
     * Static and shared by every instance of this fragment. newInstance swaps in a new empty list
     * on each call.
     */
    static List<YueAccount> list;
    /**
     * Sent as the "type" parameter. BillListProFragment uses "2" with the same endpoint.
     */
    public static final String YUE = "1";
    /**
     * Static id that newInstance writes and getData reads. Creating another instance changes it
     * for all of them.
     */
    static String myBillId;

    /**
     * Has to be called before the view exists, because onCreateView gives list to the adapter and
     * getData sends myBillId.
     */
    public static Fragment newInstance(String thisId) {
        myBillId = thisId;
        BillListYueFragment fragment = new BillListYueFragment();
        list = new ArrayList<>();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bill_list, container, false);
        // Fills rlBill and smartRefresh for the setup that follows; onDestroyView undoes this
        // binding.
        ButterKnife.bind(this, view);
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlBill.setLayoutManager(linearLayoutManager);
        myadapter = new MyAdapter(list);
        rlBill.setAdapter(myadapter);
        // Starts the first request while the view is being built. The rows appear later, when the
        // callback runs.
        getData();
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                        // The refresh header closes as soon as the request is sent, before the
                        // reply arrives.
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);//恢复上拉状态
                    }
                }, 2000);
            }
        });
        // Only pull-to-refresh is offered, because all rows come back in one reply.
        smartRefresh.setEnableLoadMore(false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("id", myBillId);
        map.put("type", YUE);
        // The new timestamp goes into the shared Constant.NOWTIME and is passed, along with the
        // parameters, to getMd5SignMap to build the headers.
        Constant.NOWTIME = Constant.getNowTime();
        Xutils.GetAndHeader("https://bill-server.example/api/v2/orders/app/getUserBill",
                Constant.getMd5SignMap(map, Constant.NOWTIME), map, new MyCallBack<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        super.onSuccess(result);
                        try {
                            // Only code 0 reaches the parsing. Other codes show the reply's msg
                            // text as a toast.
                            if (result.getInt("code") == 0) {
                                String s = result.getString("object");
                                // Parses the JSON string held in object into YueAccount rows.
                                List<YueAccount> l1 = JsonUitl.stringToList(s, YueAccount.class);
                                if (l1.size() > 0) {
                                    // Fetched rows replace any rows already in the static
                                    // list.
                                    list.clear();
                                    list.addAll(l1);
                                    myadapter.notifyDataSetChanged();
                                } else {
                                    ToastUtils.showToast("没有数据了");
                                }
                            } else ToastUtils.showToast(result.getString("msg"));
                        } catch (JSONException e) {
                            // A missing or wrongly typed field ends handling here, leaving the
                            // list and screen unchanged.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fills item_bill_date_yue rows from YueAccount items, with more columns than the type "2"
     * layout and no click handling.
     */
    private class MyAdapter extends BaseAdapter<YueAccount> {

        public MyAdapter(List<YueAccount> list) {
            super(R.layout.item_bill_date_yue, list);
        }

        @Override
        protected void convert(final BaseHolder holder, YueAccount item) {
            super.convert(holder, item);
            // Every value is shown exactly as its getter returns it, with no formatting here.
            holder.setText(R.id.tv_date, item.getDataTime());
            holder.setText(R.id.tv_recharge, item.getRechargeTotal());
            holder.setText(R.id.tv_pay, item.getPaymentTotal());
            holder.setText(R.id.tv_pay_server, item.getServiceTotal());
            holder.setText(R.id.tv_now_card, item.getPaymentOil());
            holder.setText(R.id.tv_card, item.getPaymentOnOil());
            holder.setText(R.id.tv_card_leader, item.getPaymentOilOwner());
            holder.setText(R.id.tv_now_money, item.getRemainderTotal());
        }

    }
}
