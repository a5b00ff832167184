/*
 * Lists the company's saved invoice titles page by page and lets the user edit, delete, view or
 * add one; when opened for picking, it returns the chosen entry to the caller. getData sends
 * companyId, page and a limit of 10 to the invoice endpoint and fills the list that the adapter
 * also holds, so notifyDataSetChanged is enough to redraw. The page field is shared by
 * pull-to-refresh, load-more, retry, the EventBus event and the add result: reloads set it to 1
 * before calling getData, load-more raises it, and failed loads step it back. isState, read from
 * the "state" extra, keeps the save button hidden.
 */
package com.talvelio.owner.ui.taxbill;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvelio.owner.R;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.lyb.LybTaxBill;
import com.talvelio.owner.dialog.DialogUtils;
import com.talvelio.owner.mvp.mybase.MyBaseActivity;
import com.talvelio.owner.utils.GsonBeanFactory;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.talvelio.owner.views.RefreshListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class TaxBillActivity extends MyBaseActivity implements RefreshListView.IXListViewListener {


    SmartRefreshLayout refreshLayout;

    RecyclerView rv_bill;

    Button save;
    TextView tvTitle;
    ImageView ivBack;
    TextView tv_right;

    /**
     * Built in setMyAdapter around the same list instance, so changes to list show up after a
     * notify call without handing the adapter new data.
     */
    BillAadpter adapter;

    List<LybTaxBill>  list = new ArrayList<>();
    /**
     * Set in onViewClicked from the last row flagged as selected, and passed back in the result
     * intent.
     */
    LybTaxBill saveTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected int getLayout() {
        return R.layout.activity_tax_bill;
    }


    @Override
    public void showContent() {


    }

    Bundle bundle;
    /**
     * When true, save stays hidden after every load; the default of false shows it whenever the
     * list is non-empty.
     */
    boolean isState = false;//是否只查看发票信息

    /**
     * findViews must run first, because it reads the extras and creates the adapter that getData's
     * success callback notifies; 管理 is the label onViewClicked compares against to toggle edit
     * mode.
     */
    @Override
    protected void initEventAndData() {
        findViews();

        setWhiteTopBar();

        setToolBar(tvTitle, "开票信息", ivBack);


        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("管理");



        getData();


    }

    public void findViews() {

        bundle = getIntent().getExtras();
        if (bundle != null) {
            isState = bundle.getBoolean("state");
        }

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The 500 ms delay comes before the request, and finishRefresh is then called at
                // once, so the spinner ends before the response arrives; setNoMoreData(false)
                // re-enables load-more after an earlier end state.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        getData();
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);//恢复上拉状态
                    }
                }, 500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Page is advanced before the request, and getData's failure paths step it
                        // back so the same page is asked for next time. Example: on page 2,
                        // load-more sets 3, and an error returns it to 2.
                        page++;
                        getData();
                        refreshLayout.finishLoadMore();
                    }
                }, 500);
            }
        });

        setMyAdapter();
    }

    /**
     * Pages start at 1, and each request asks for 10 rows.
     */
    private int page = 1;

    public void getData() {
        Map<String, String> map = new HashMap<>();
        //判断是否有公司信息
        if (UserAccount.getInstance().getCompany() == null) {
            ToastUtils.showToast("未找到公司信息，请联系客服");
            finish();
            return;
        }

        // The null check above must come first, since getId is called on the company; a company
        // with id 0 is treated like a missing one, and both close the screen without sending a
        // request.
        if (UserAccount.getInstance().getCompany().getId() == 0) {
            ToastUtils.showToast("未找到公司信息，请联系客服");
            finish();
            return;
        }
        map.put("companyId", UserAccount.getInstance().getCompany().getId() + "");
        map.put("page",  page + "");
        map.put("limit", "10");

        Xutils.GetAndHeader(LybUrl.URL_GET_INVOICE, LybUrl.header(), map, new MyCallBack<JSONObject>() {


            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);

                stopLoadingStatus();
                try {
                    if (result.getInt("code") == 0) {
                        JSONObject jsonObject = result.getJSONObject("data");
                        String json = jsonObject.getJSONArray("records").toString();
                        List<LybTaxBill> tax_List = GsonBeanFactory.getBeanList(json, LybTaxBill.class);




                        //如果是第一次加载第一页，则清空集合的数据，并添加新的数据源
                        if (page == 1) {
                            list.clear();
                            list.addAll(tax_List);
                        }else {
                            list.addAll(tax_List);
                        }

                        // Emptiness is judged on the whole list, not on the page just fetched: an
                        // empty page 3 after two full pages keeps the rows and the real view,
                        // while an empty first page hides save and shows the empty view.
                        if (list != null && list.size() != 0) {

                            if (isState) {//判断默认进入是是否显示单选框和确认按钮
                                save.setVisibility(View.GONE);
                            } else {
                                save.setVisibility(View.VISIBLE);
                            }
                            refreshLayout.setVisibility(View.VISIBLE);


                            adapter.notifyDataSetChanged();
                            showRealView();
                        } else {
                            save.setVisibility(View.GONE);
                            showEmptyView();
                        }


                    } else {
                        // A non-zero code undoes a load-more increment; page 1 is never lowered,
                        // so it stays the floor.
                        if (page > 1) {
                            page--;
                        }
                        ToastUtils.showToast(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showToast(R.string.json_exception);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Same rollback as for a non-zero code, done before the error is passed on to
                // MyCallBack's own handling.
                stopLoadingStatus();
                if (page > 1) {
                    page--;
                }
                super.onError(ex, isOnCallback);
            }
        });


    }

    /**
     * Runs on the main thread for String events; only the message equal to AddTaxBillActivity's
     * class name reloads from page 1, and other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus1(String messageEvent) {
        if (messageEvent.equals(AddTaxBillActivity.class.getName())) {
            page = 1;
            getData();
        }
    }






    /**
     * Uses a vertical LinearLayoutManager and routes child clicks by view id. tv_edit opens
     * AddTaxBillActivity with the row's bill under "TaxBill", bt_delete asks for confirmation
     * before deleteTax, and ll_parent opens TaxDetailActivity with the same extra; position
     * indexes list directly.
     */
    public void setMyAdapter() {
        adapter = new BillAadpter(list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_bill.setLayoutManager(linearLayoutManager);
        rv_bill.setAdapter(adapter);
        //ItemView中点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.tv_edit:
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(TaxBillActivity.this, AddTaxBillActivity.class);
                        bundle.putSerializable("TaxBill", list.get(position));
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case R.id.bt_delete:


                        DialogUtils.tipMsgDoubleChoose(TaxBillActivity.this, "是否删除", new DialogUtils.doSomething() {
                            @Override
                            public void todo() {
                                deleteTax(position);
                            }

                        }, false);


                        break;
                    case R.id.ll_parent:

                        Intent intent1 = new Intent();
                        Bundle bundle1 = new Bundle();
                        intent1.setClass(TaxBillActivity.this, TaxDetailActivity.class);
                        bundle1.putSerializable("TaxBill", list.get(position));
                        intent1.putExtras(bundle1);
                        startActivity(intent1);

                        break;
                }
            }
        });

    }

    /**
     * Sends the row's id to the delete endpoint while a loading status shows. On code 0 it removes
     * the entry at the position captured when the request was made and redraws; on any other code
     * it only shows msg.
     */
    public void deleteTax(final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("id", list.get(position).getId() + "");

        startLoadingStatus("正在删除...");
        Xutils.PostAndHeader(LybUrl.URL_DEL_INVOICE, LybUrl.header(), map, new MyCallBack<JSONObject>() {


            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();
                try {
                    if (result.getInt("code") == 0) {
                        ToastUtils.showToast("删除成功");
                        list.remove(position);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showToast(R.string.json_exception);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                stopLoadingStatus();
                super.onError(ex, isOnCallback);
            }
        });
    }


    /**
     * Both are left empty, since paging runs through the SmartRefreshLayout listeners set up in
     * findViews.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Scans every row, so if several are flagged the last one wins; the pick goes back to
            // the caller as the "TaxBill" extra with RESULT_OK.
            case R.id.save:
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {

                        saveTitle = list.get(i);

                    }
                }
                if (MyTextUtil.isNullOrEmpty(saveTitle)) {
                    ToastUtils.showToast("您没有选择公司开票信息，不能确认...");
                    return;
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("TaxBill", saveTitle);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
            // The label text doubles as the mode state: 管理 switches to 完成 and back, and the
            // adapter's edit flag is flipped on each click so the two stay in step.
            case R.id.tv_right:

                if (tv_right.getText().toString().equals("管理")) {
                    tv_right.setText("完成");
                } else {
                    tv_right.setText("管理");
                }
                adapter.setShowEdit(!adapter.isShowEdit());
                adapter.notifyDataSetChanged();
                break;

            case R.id.tv_add:
                // onActivityResult reloads on any RESULT_OK whatever the request code, so 100 only
                // labels this request.
                Intent intent1 = new Intent(this, AddTaxBillActivity.class);
                startActivityForResult(intent1, 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // The page is reset here, so the list reloads from the first page.
            page = 1;
            getData();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the generated binder's unbind, which nulls the bound view fields.
        ButterKnife.unbind(this);
    }

    @Override
    public View getReplaceView() {
        return refreshLayout;
    }

    /**
     * Reloads from the first page and drops any load-more position.
     */
    @Override
    public void retry() {
        page = 1;
        getData();
    }
}
