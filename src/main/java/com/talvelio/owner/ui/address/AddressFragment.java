/*
 * Shows a company's send or receive addresses as a paged list with pull-to-refresh, load-more and
 * a local search box, and lets the user add, edit, delete or pick an address. The state argument
 * chooses which kind is fetched. getData posts that state with the current page number and fills
 * two lists: data_list, which the adapter displays, and allAddressList, which keeps every address
 * loaded so far so the search box can filter and restore it. Loading waits until the view exists
 * and the page is visible, except for send addresses or when the static show flag is set. Add and
 * edit open AddressEditerActivity for a result, and a successful result reloads from page one, as
 * a delete does.
 */
package com.talvelio.owner.ui.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvelio.owner.R;
import com.talvelio.owner.app.AddressType;
import com.talvelio.owner.app.LybUrl;
import com.talvelio.owner.beans.lyb.LybAddress;
import com.talvelio.owner.dialog.MyDialogOkAndCancel;
import com.talvelio.owner.ui.newbase.BaseFragment;
import com.talvelio.owner.utils.InitAddressData;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.adapter.CommonAdapter;
import com.talvelio.owner.utils.adapter.ViewHolder;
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

import org.json.JSONException;
import org.json.JSONObject;

public class AddressFragment extends BaseFragment implements View.OnClickListener, RefreshListView.IXListViewListener {
    public static final int SEND = 1;
    public static final int RECEIVE = 2;
    /**
     * Static, so every instance shares it: when true, the next isCanLoadData call loads even if
     * the fragment is not marked visible, and onDestroy resets it to false.
     */
    public static boolean show = false;
    Intent intent;
    /**
     * Rows the adapter shows. The search filter rewrites this list in place, so the adapter must
     * keep this same list object.
     */
    List<LybAddress> data_list;
    private ListView lv;
    private SmartRefreshLayout refreshLayout;
    AddressAdapter adapter;
    /**
     * 编辑地址
     **/
    private int edit_requestCode = 1;
    /**
     * Differs from edit_requestCode so onActivityResult can tell an added address from an edited
     * one, although both lead to the same reload.
     */
    private int add_requestCode = 2;
    private View view;
    /**
     * 页数
     **/
    private int page;
    /**
     * 状态SEND发货，RECEIVE收货
     **/
    private int state = 0;
    private EditText search_content;

    /**
     * Every address loaded so far across pages, unfiltered. The search filter reads from here and
     * writes its matches into data_list.
     */
    private List<LybAddress> allAddressList = new ArrayList<>();

    /**
     * Stores the state in the arguments, where onCreate reads it back, so the fragment must be
     * created through this method.
     */
    public static Fragment newInstance(int state) {
        Fragment m = new AddressFragment();
        Bundle b = new Bundle();
        b.putInt("state", state);
        m.setArguments(b);
        return m;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.kamo_start_address_fragment, container, false);
        lv = (ListView) view.findViewById(R.id.lv_start_address_fragment_address_list);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The reload starts after a 500 ms delay. finishRefresh runs right after the
                // request is sent, so the spinner closes without waiting for the response.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        getData(state);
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
                        // Moves to the next page before requesting it. Page numbers start at 1.
                        page++;
                        getData(state);
                        refreshLayout.finishLoadMore();
                    }
                }, 500);
            }
        });
        Button bt = (Button) view.findViewById(R.id.bt_start_address_fragment_address_create_address);
        // The list must exist before refreshListView hands it to the adapter.
        data_list = new ArrayList<>();
        refreshListView();
        bt.setOnClickListener(this);
        search_content = (EditText) view.findViewById(R.id.et_start_address_fragment_address_create_address);
        initEditTextListner();
        // Marks the view as ready, so isCanLoadData may load now or later from setUserVisibleHint.
        isInitView = true;
        isCanLoadData();
        return view;
    }

    /**
     * 是否已经初始化view
     */
    private boolean isInitView = false;
    /**
     * 是否在当前页面显示
     */
    private boolean isVisible = false;

    /**
     * Loads page one at most once per created view. It needs both isInitView and isVisible, then
     * clears both so later visibility changes do not reload. Example: a receive tab built off
     * screen returns here, and a later setUserVisibleHint(true) sets isVisible and loads. If the
     * hint arrives before onCreateView, isVisible is already true when onCreateView calls in, so
     * loading happens there.
     */
    private void isCanLoadData() {
        //发货地址页直接加载
        if (state == SEND) {
            isVisible = true;
        }
        if (show) {
            isVisible = true;
        }
        if (!isInitView || !isVisible) {
            return;
        } else {
            page = 1;
            getData(state);
            isInitView = false;
            isVisible = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        show = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            isCanLoadData();
        } else {
            isVisible = false;
        }
    }

    private void initEditTextListner() {
        TextWatcher watcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            //手机号、姓名或者拼音都能过滤
            @Override
            public void afterTextChanged(Editable s) {
                //获得原始数据
                if (allAddressList.size() < data_list.size()) {
                    // The snapshot of all loaded addresses is kept in step with each loaded page;
                    // it is also replaced here if the visible list has grown larger than it.
                    allAddressList.clear();
                    allAddressList.addAll(data_list);
                }
                // Rebuilds the shown rows from the snapshot on every change, so deleting
                // characters widens the result again.
                data_list.clear();
                // Matching is a plain substring test of the trimmed, lowercased text against name,
                // pinyin and phone. For example, typing 138 keeps every address whose phone
                // contains 138.
                String str = s.toString().trim().toLowerCase();
                if (TextUtils.isEmpty(str)) {
                    //判断是否为空，如果为空则使用源数据
                    data_list.addAll(allAddressList);
                } else {
                    //不为空则需要筛选一遍
                    for (int i = 0; i < allAddressList.size(); i++) {
                        if ((allAddressList.get(i)).getAuName().contains(str) || (allAddressList.get(i)).getPinyin().contains(str) || allAddressList.get(i).getPhone().contains(str)) {
                            data_list.add(allAddressList.get(i));
                        }
                    }
                }
                // The adapter holds data_list itself, so notifying it is enough to redraw the
                // filtered rows.
                adapter.notifyDataSetChanged();
            }
        };
        search_content.addTextChangedListener(watcher);
        // Requesting focus and then clearing it leaves the field focusable but unfocused when the
        // page opens.
        search_content.setFocusable(true);
        search_content.setFocusableInTouchMode(true);
        search_content.requestFocus();
        search_content.clearFocus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here, before onCreateView, because isCanLoadData compares it with SEND.
        state = getArguments().getInt("state");
    }

    /**
     * Fetches one page for the current value of page, with factoryType carrying the send or
     * receive state. If there is no company, or the company id is 0, it only shows a toast and
     * sends nothing.
     */
    private void getData(int factoryType) {
        if (UserAccount.getInstance().getCompany() == null) {
            ToastUtils.showToast("未找到公司信息，请联系客服");
            return;
        }
        if (UserAccount.getInstance().getCompany().getId() == 0) {
            ToastUtils.showToast("未找到公司信息，请联系客服");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("companyId", UserAccount.getInstance().getCompany().getId() + "");
        params.put("factoryType", factoryType + "");
        params.put("typeSign", "5");
        params.put("state", "1");
        // The request uses page as it stands now, so every caller sets page before calling.
        params.put("page", page + "");
        Xutils.PostAndHeader("https://server.example/web/v1/zx/address/getAddressByPage", LybUrl.header(), params, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                // The loading indicator is stopped first, whether or not the body can be parsed.
                stopLoadingStatus();
                try {

                    // A code of 0 means success. Any other code shows the server's msg text
                    // instead.
                    if ((result.getInt("code") == 0)) {
                        // The addresses sit under data.records as a JSON array string, which
                        // fastjson maps to LybAddress objects.
                        List<LybAddress> lybAddressList = JSON.parseArray(result.getJSONObject("data").getString("records"), LybAddress.class);
                        if (lybAddressList.size() != 0) {
                            for (LybAddress address : lybAddressList) {
                                // A missing name gets a placeholder, so the row and the name
                                // filter have text to use.
                                if (address.getAuName() == null) {
                                    address.setAuName("没有提供");
                                }
                            }
                        }
                        // Page one replaces both lists. Later pages append to both, and an empty
                        // later page only shows a no-more-addresses toast.
                        if (page == 1) {
                            data_list.clear();
                            data_list.addAll(lybAddressList);
                            allAddressList.clear();
                            allAddressList.addAll(lybAddressList);
                            adapter.notifyDataSetChanged();
                        } else {
                            if (lybAddressList.size() == 0) {
                                ToastUtils.showToast("没有更多地址信息了！");
                            } else {
                                data_list.addAll(lybAddressList);
                                allAddressList.addAll(lybAddressList);
                                adapter.notifyDataSetChanged();
                            }

                        }
                        // Chooses the empty view or the filled view by what data_list holds after
                        // the merge.
                        if (data_list == null || data_list.size() == 0) {
                            showEmptyView();
                        } else {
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
                stopLoadingStatus();
                super.onError(ex, isOnCallback);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_start_address_fragment_address_create_address) {
            InitAddressData.initAddress(getActivity());
            intent = new Intent();
            intent.setClass(getActivity(), AddressEditerActivity.class);
            intent.putExtra("state", state);
            // The result comes back through onActivityResult with add_requestCode.
            startActivityForResult(intent, add_requestCode);
        }
    }

    @Override
    public View getReplaceView() {
        // Hands the list to the base class as the view it replaces.
        return lv;
    }

    @Override
    public void retry() {
        // Reloads from page one when the base class retries.
        page = 1;
        getData(state);
    }


    private void setDeleteDialog(LybAddress address) {
        // Only the confirm button deletes. Cancel just closes the dialog.
        new MyDialogOkAndCancel(getActivity(), "提示", "确定删除地址？", "取消", "确定", new MyDialogOkAndCancel.DialogClickListener() {
            @Override
            public void onOKClick() {
                deletAddress(address);
            }
        }).show();
    }


    void deletAddress(final LybAddress address) {
        Map<String, String> params = new HashMap<>();
        // The server removes the address by its id alone.
        params.put("id", String.valueOf(address.getId()));
        startLoadingStatus("正在删除地址...");
        Xutils.PostAndHeader("https://server.example/web/v1/zx/address/delAddressById", LybUrl.header(), params, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                stopLoadingStatus();
                try {
                    if ((result.getInt("code") == 0)) {
                        ToastUtils.showToast(R.string.delete_data);
                        // Reloads from page one so the deleted row disappears.
                        onRefresh();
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
                stopLoadingStatus();
                super.onError(ex, isOnCallback);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled edits change nothing, so only RESULT_OK reloads.
        if (resultCode == Activity.RESULT_OK) {//结果成功
            if (requestCode == edit_requestCode) {//编辑完成
                onRefresh();
            } else if (requestCode == add_requestCode) {//新增地址完成
                onRefresh();
            }
        }
    }

    /**
     * An inner, non-static class, so its click handlers can use the fragment's intent, state,
     * delete dialog and startActivityForResult. refreshListView supplies convert.
     */
    public abstract class AddressAdapter<T> extends CommonAdapter {
        Context mContext;
        List<LybAddress> mDatas;
        LybAddress address;

        public AddressAdapter(Context context, List<LybAddress> mDatas, int layoutId) {
            super(context, mDatas, layoutId);
            mContext = context;
            this.mDatas = mDatas;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The base adapter builds or reuses the row and fills it. The listeners below are set
            // again on every call, so a reused row acts on its current position.
            convertView = super.getView(position, convertView, parent);
            convertView.findViewById(R.id.user_item_delete_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sub-role users get a toast instead of the delete dialog. The same check
                    // guards editing.
                    if (UserAccount.getInstance().getUser().isSonRole()) {
                        ToastUtils.showToast(R.string.user_role_sub);
                    } else {
                        address = (LybAddress) getItem(position);
                        setDeleteDialog(address);
                    }
                }
            });
            convertView.findViewById(R.id.bt_address_item_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserAccount.getInstance().getUser().isSonRole()) {
                        ToastUtils.showToast(R.string.user_role_sub);
                    } else {
                        InitAddressData.initAddress(getActivity());
                        address = (LybAddress) getItem(position);
                        intent = new Intent();
                        intent.setClass(mContext, AddressEditerActivity.class);
                        Bundle bundle = new Bundle();
                        // The editor receives the address and the state, and its result returns
                        // with edit_requestCode.
                        bundle.putSerializable("address", address);
                        bundle.putInt("state", state);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, edit_requestCode);
                    }
                }
            });
            // Outside AddressActivity the fragment works as a picker: tapping a row's details
            // returns that address to the caller as RESULT_OK and closes the host.
            if (!(getActivity() instanceof AddressActivity)) {
                convertView.findViewById(R.id.ll_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        address = (LybAddress) getItem(position);
                        bundle.putSerializable("address", address);
                        intent.putExtras(bundle);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                });
            }
            return convertView;
        }
    }

    private void refreshListView() {
        // The adapter is built on data_list itself, which both the loader and the filter change in
        // place.
        adapter = new AddressAdapter<LybAddress>(getActivity(), data_list, R.layout.address_item
        ) {
            @Override
            public void convert(ViewHolder helper, Object item) {
                LybAddress address = (LybAddress) item;
                helper.setText(R.id.tv_address_item_name, address.getAuName());
                helper.setText(R.id.tv_address_item_phone, address.getPhone());
                helper.setText(R.id.tv_address_item_detail, address.getCompleteAddress());
                TextView tv = (TextView) helper.getView(R.id.tv_bang);
                // Addresses whose source type equals AddressType.Bang get one label, colour and
                // background. Every other source type gets the second style.
                if (address.getSourceType() == AddressType.Bang.getType()) {
                    tv.setTextColor(getResources().getColor(R.color.color2866ff));
                    tv.setText("磅房");
                    tv.setBackground(getResources().getDrawable(R.drawable.shape_2866ff_circle_3dp));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.colorFFD100));
                    tv.setText("承运");
                    tv.setBackground(getResources().getDrawable(R.drawable.shape_ffd100_circle_3dp));
                }
            }
        };
        lv.setAdapter(adapter);
    }

    @Override
    public void onLoadMore() {
        // Same paging as the SmartRefreshLayout listeners, for callers of the RefreshListView
        // listener interface.
        page++;
        getData(state);
    }

    @Override
    public void onRefresh() {
        // Also used after add, edit and delete to reload from page one.
        page = 1;
        getData(state);
    }

}
