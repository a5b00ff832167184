/*
 * Shows one role's company members in a pull-to-refresh list and lets the user add, call or delete
 * them. newInstance stores the role in the arguments, and onCreate reads it into state. state then
 * drives the list request, the listener slot registered with the host activity and how rows are
 * drawn. initEventAndData wires the views and loads the list. getData fetches the list into
 * userList and runs again after a refresh, a retry, a deletion or a successful add screen. Editing
 * flags set through the activity's callbacks decide whether rows show a delete icon.
 */
package com.talvelio.owner.ui.subaccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.User;
import com.talvelio.owner.beans.lyb.LybSonAcount;
import com.talvelio.owner.mvp.mybase.SimpleFragment;
import com.talvelio.owner.utils.GsonBeanFactory;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.adapter.BaseAdapter;
import com.talvelio.owner.utils.adapter.BaseHolder;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.talvelio.owner.views.DailControlCenterDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SubAccountFragment extends SimpleFragment {

    TextView tv_add;

    LinearLayout ll_add;

    RecyclerView rc;

    SmartRefreshLayout smartRefresh;

    /**
     * Role int from the arguments, such as User.ROLE_SEND. It picks the request's role, the
     * listener slot in the host and the row layout.
     */
    private int state;

    /**
     * One editing flag per role. Only the flag matching state is written, by the listener that
     * setInOclick registers, and only that flag is read when rows are bound.
     */
    private boolean editorModel = false;
    private boolean editorModel2 = false;
    private boolean editorModel3 = false;

    LinearLayoutManager linearLayoutManager;

    /**
     * Filled in place by getData with clear and addAll. MyAdapter is built from this same list
     * object.
     */
    List<LybSonAcount> userList = new ArrayList<>();
    Bundle bundle;
    MyAdapter myAdapter;
    /**
     * Wraps myAdapter and is the adapter actually set on the RecyclerView, which is why changes
     * notify both.
     */
    LoadMoreWrapper moreWrapper;

    /**
     * Stores the role in the fragment arguments so onCreate can read it back, including when the
     * system recreates the fragment.
     */
    public static Fragment newInstance(int state) {
        Fragment fragment = new SubAccountFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance. Without arguments getArguments returns null and
        // the next line throws.
        bundle = getArguments();
        state = bundle.getInt("state");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.kamo_sub_account_fragment;
    }

    @Override
    protected void initEventAndData() {
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The reload runs after a 200 ms delay. finishRefresh follows right after getData
                // returns rather than in its callbacks, and setNoMoreData(false) clears any
                // no-more-data state on the layout.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    }
                }, 200);
            }
        });

        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc.setLayoutManager(linearLayoutManager);
        myAdapter = new MyAdapter(userList);
        moreWrapper = new LoadMoreWrapper(myAdapter);
        // When the current user's isSonRole is true, the whole add section is hidden, so such a
        // user cannot open the add screen from here.
        if (UserAccount.getInstance().getUser().isSonRole()){
            ll_add.setVisibility(View.GONE);
        }
        // Passes this page's role to AddSubAccountActivity. Because the fragment itself starts it,
        // the result comes back to this fragment's onActivityResult.
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("state", state);
                intent.setClass(getActivity(), AddSubAccountActivity.class);
                startActivityForResult(intent, SubAccountActivity.CREATE_SUB_ACCOUNT);
            }
        });
        rc.setAdapter(moreWrapper);
        moreWrapper.notifyDataSetChanged();
        // Runs after myAdapter and moreWrapper exist, since each registered callback notifies
        // both.
        setInOclick();
        getData();
    }

    /**
     * Registers this page's editing listener with the host activity according to role. Any state
     * other than ROLE_ACCOUNTANT or ROLE_SEND takes the receiver slot. The cast requires the host
     * to be SubAccountActivity.
     */
    private void setInOclick() {
        SubAccountActivity activity = (SubAccountActivity) getActivity();
        if (state == User.ROLE_ACCOUNTANT) {
            activity.setAccountantrButtonListener(new SubAccountActivity.AccountantEditerListener() {
                @Override
                public void onAccountantEditer(boolean Editing) {
                    editorModel2 = Editing;
                    myAdapter.notifyDataSetChanged();
                    moreWrapper.notifyDataSetChanged();
                }
            });
        } else if (state == User.ROLE_SEND) {
            activity.setSenderButtonListener(new SubAccountActivity.SenderEditerListener() {
                @Override
                public void onSenderEditer(boolean Editing) {
                    editorModel = Editing;
                    myAdapter.notifyDataSetChanged();
                    moreWrapper.notifyDataSetChanged();
                }
            });
        } else {
            activity.setReceiverButtonListener(new SubAccountActivity.ReceiverEditerListener() {
                @Override
                public void onReceiverEditer(boolean Editing) {
                    editorModel3 = Editing;
                    myAdapter.notifyDataSetChanged();
                    moreWrapper.notifyDataSetChanged();
                }
            });
        }
    }


    /**
     * Retry repeats getData, including its company checks.
     */
    @Override
    public void retry() {
        getData();
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    /**
     * Loads this role's members for the current company. Without a company, or with company id 0,
     * it shows a toast, closes the host activity and sends nothing. Otherwise both params are sent
     * as strings: company id 12 on the receiver page gives companyId "12" and role "304".
     */
    private void getData() {
        if (UserAccount.getInstance().getCompany() == null) {
            ToastUtils.showToast("未找到公司信息，请联系客服");
            getActivity().finish();
            return;
        }
        if (UserAccount.getInstance().getCompany().getId() == 0) {
            ToastUtils.showToast("未找到公司信息，请联系客服");
            getActivity().finish();
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("companyId", UserAccount.getInstance().getCompany().getId() + "");
        params.put("role", String.valueOf(state));
        startLoadingStatus("加载数据中...",true);
        Xutils.GetAndHeader(LybUrl.URL_GET_SON_ACCOUNT_LIST, LybUrl.header(), params,
                new MyCallBack<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        super.onSuccess(result);
                        // Loading stops before parsing, so it ends on every reply, whether the
                        // code is zero, non-zero or the JSON is malformed.
                        StopRefresh();
                        try {
                            // Code 0 replaces the rows with the parsed data and picks the empty or
                            // real view by size. Any other code shows the server's msg and leaves
                            // the current rows in place.
                            if (result.getInt("code") == 0) {
                                userList.clear();
                                userList.addAll(GsonBeanFactory.getBeanList(result.getString("data"), LybSonAcount.class));
                                myAdapter.notifyDataSetChanged();
                                moreWrapper.notifyDataSetChanged();

                                if (userList == null || userList.size() == 0){
                                    showEmptyView();
                                }else {
                                    showRealView();
                                }

                            } else {
                                ToastUtils.showToast(result.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast(R.string.json_exception);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Stops loading before the base error handling, so the indicator does not
                        // stay up after a failed request.
                        StopRefresh();
                        super.onError(ex, isOnCallback);
                    }
                });
    }

    /**
     * Only ends the loading status. The pull-to-refresh indicator is finished in onRefresh.
     */
    private void StopRefresh() {
        stopLoadingStatus();
    }

    /**
     * Binds one LybSonAcount per user_item row. Rows are reused, so each bind sets text and click
     * handlers again and, outside editing mode, resets the scroll position.
     */
    class MyAdapter extends BaseAdapter<LybSonAcount> {

        public MyAdapter(List<LybSonAcount> data) {
            super(R.layout.user_item, data);
        }

        @Override
        protected void convert(final BaseHolder holder, final LybSonAcount item) {
            super.convert(holder, item);
            // A null item leaves the reused row as its last binding left it.
            if (item != null) {
                holder.setText(R.id.user_item_name, item.getAuName());
                holder.setText(R.id.user_item_phone, item.getPhone());
                holder.setImageResource(R.id.user_item_delete, R.drawable.icon_delete);
                // ll_srcoll is scrolled sideways by the confirm button's width to uncover that
                // button.
                final View scrollLayout = holder.getView(R.id.ll_srcoll);
                final Button confirm = (Button) holder.getView(R.id.user_item_delete_confirm);
                // With a 120 px confirm button, a tap at scrollX 0 moves the row to 120, and the
                // next tap moves it back to 0. The toggle relies on scrollX being only 0 or that
                // width.
                holder.setOnClick(R.id.user_item_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // toggle the row between hidden and revealed delete-confirm button
                        if (scrollLayout.getScrollX() == 0) {
                            scrollLayout.scrollBy(confirm.getWidth(), 0);
                        } else {
                            scrollLayout.scrollBy(-confirm.getWidth(), 0);
                        }

                    }
                });

                holder.setOnClick(R.id.user_item_connect, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a dialog with the member's name and phone and cancel and call
                        // buttons.
                        DailControlCenterDialog dialog = new DailControlCenterDialog(getContext(), item.getAuName(), item.getPhone(), "取消", "呼叫");
                        dialog.show();
                    }
                });

                // Outside editing mode the row is scrolled back to 0, so a recycled row never
                // shows a stale confirm button. For ROLE_SEND and ROLE_RECEIVER, receiverLayout is
                // hidden and relativeView shown. For ROLE_ACCOUNTANT, both stay as the layout
                // defines them.
                if (state == User.ROLE_ACCOUNTANT) {
                    if (editorModel2) {
                        holder.setViewVisibility(R.id.user_item_delete, View.VISIBLE);
                    } else {
                        scrollLayout.scrollTo(0, 0);
                        holder.setViewVisibility(R.id.user_item_delete, View.GONE);
                    }
                } else if (state == User.ROLE_SEND) {
                    holder.setViewVisibility(R.id.receiverLayout, View.GONE);
                    holder.setViewVisibility(R.id.relativeView, View.VISIBLE);
                    if (editorModel) {
                        holder.setViewVisibility(R.id.user_item_delete, View.VISIBLE);
                    } else {
                        scrollLayout.scrollTo(0, 0);
                        holder.setViewVisibility(R.id.user_item_delete, View.GONE);
                    }
                } else if (state == User.ROLE_RECEIVER) {
                    holder.setViewVisibility(R.id.receiverLayout, View.GONE);
                    holder.setViewVisibility(R.id.relativeView, View.VISIBLE);
                    if (editorModel3) {
                        holder.setViewVisibility(R.id.user_item_delete, View.VISIBLE);
                    } else {
                        scrollLayout.scrollTo(0, 0);
                        holder.setViewVisibility(R.id.user_item_delete, View.GONE);
                    }
                }
                // Deletion is refused with a toast when isSonRole is true. Otherwise it posts the
                // member id and reloads on success.
                holder.setOnClick(R.id.user_item_delete_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserAccount.getInstance().isSonRole()){
                            ToastUtils.showToast("子账号不能进行此项操作");
                            return;
                        }
                        Map<String, String> params = new HashMap<>();
                        params.put("id", item.getId() + "");
                        startLoadingStatus("正在删除...");
                        Xutils.PostAndHeader(LybUrl.URL_DEL_SON_ACCOUNT, LybUrl.header(), params,
                                new MyCallBack<JSONObject>() {
                                    @Override
                                    public void onSuccess(JSONObject result) {
                                        super.onSuccess(result);
                                        stopLoadingStatus();
                                        try {
                                            // On code 0 the row disappears only when getData's
                                            // reload replaces userList. On another code the
                                            // server's msg is shown, and the adapter is notified
                                            // either way.
                                            if (result.getInt("code") == 0) {
                                                ToastUtils.showToast("删除子账号成功");
                                                getData();
                                            } else {
                                                ToastUtils.showToast(result.getString("msg"));
                                            }
                                            MyAdapter.this.notifyDataSetChanged();
                                        } catch (JSONException e) {
                                            ToastUtils.showToast(R.string.json_exception);
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable ex, boolean isOnCallback) {
                                        // Ends loading before the base error handling, as in
                                        // getData.
                                        stopLoadingStatus();
                                        super.onError(ex, isOnCallback);
                                    }
                                });
                    }
                });

            }
        }
    }

    /**
     * Reloads only when the add screen started from tv_add returns RESULT_OK for
     * CREATE_SUB_ACCOUNT. Any other code or result goes straight to the base method.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SubAccountActivity.CREATE_SUB_ACCOUNT:
                    getData();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
