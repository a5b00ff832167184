/*
 * Shows the user's saved addresses in a checkable list and tracks which phone numbers are picked
 * for a mass SMS or a contact selection. onCreateView clears the picks, builds the adapter over
 * the shared list, then fetches addresses from the server. getData appends each parsed address,
 * with a pinyin search key, to both list (the rows shown) and allAddressList (the full set the
 * search box filters from). Row clicks and the host activity's select-all and clear-all callbacks
 * keep phoneList, contactist and the static SMSAdapter selection map in step. Each change goes
 * through savePhone, which stores the numbers in shared preferences and, when mTag is 1, hands
 * contactist to the SelectContactsList callback.
 */
package com.talvelio.owner.ui.sms;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.talvelio.owner.R;
import com.talvelio.owner.app.KamoInterface;
import com.talvelio.owner.beans.Address;
import com.talvelio.owner.beans.Contact;
import com.talvelio.owner.ui.newbase.BaseFragment;
import com.talvelio.owner.utils.Pinyin4jUtil;
import com.talvelio.owner.utils.SPUtils;
import com.talvelio.owner.utils.UserAccount;
import com.talvelio.owner.utils.log.Rlog;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.utils.xutils3.MyCallBack;
import com.talvelio.owner.utils.xutils3.Xutils;
import com.talvelio.owner.views.RefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressSMSFragment extends BaseFragment implements RefreshListView.IXListViewListener {
    private View view;
    private SMSAdapter adapter;
    private RefreshListView lv;
    /**
     * Phone numbers currently picked, in the order they were added; savePhone writes them out as
     * one string.
     */
    private List<String> phoneList = new ArrayList<>();
    /**
     * Contacts picked while the host is the contact picker, kept at the same positions as their
     * phones in phoneList so a phone's index there locates its contact.
     */
    private List<Contact> contactist = new ArrayList<>();
    /**
     * Every address loaded so far; the search filter rebuilds list from it on each edit.
     */
    private List<Address> allAddressList = new ArrayList<>();
    //当前页数
    private int page;
    /**
     * Rows the adapter shows; created before the adapter is built so the adapter and every later
     * clear or addAll work on this same instance.
     */
    private List<Address> list;
    private EditText search;
    /**
     * 0 expects a MassSMSActivity host and 1 a SelectContacts host; other values attach no
     * select-all listeners and skip the callback in savePhone.
     */
    private int mTag;
    /**
     * Receives contactist from savePhone; only read when mTag is 1, so that host needs the
     * two-argument constructor.
     */
    private SelectContactsList selectContactsList;

    /**
     * Leaves mTag at 0, so setInOclick will cast the host to MassSMSActivity.
     */
    public AddressSMSFragment() {
    }

    public AddressSMSFragment(int mTag) {
        this.mTag = mTag;
    }

    public AddressSMSFragment(int mTag, SelectContactsList selectContactsList) {
        this.mTag = mTag;
        this.selectContactsList = selectContactsList;
    }

    /**
     * Gets the fragment's own contactist each time savePhone runs with mTag 1.
     */
    public interface SelectContactsList {
        void contactList(List<Contact> contactist);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.sms_send_fragment, container, false);
        lv = (RefreshListView) view.findViewById(R.id.lv_start_sms_fragment_list);
        // Drops any picks left from an earlier view and stores the empty selection straight away.
        phoneList.removeAll(phoneList);
        contactist.removeAll(contactist);
        savePhone(phoneList);
        lv.setPullLoadEnable(false);
        lv.setPullRefreshEnable(false);
        lv.setXListViewListener(this);
        // The list must exist before refreshListView(true), which otherwise shows a toast and
        // returns without building an adapter.
        list = new ArrayList<Address>();
        refreshListView(true);
        page = 1;
        // Requests page 1 and leaves page at 2; the request itself carries only the user id.
        getData(page++);
        // Listeners are attached after the adapter exists because the callbacks call
        // adapter.notifyDataSetChanged.
        setInOclick();
        initSearchEditText();
        return view;
    }

    private void initSearchEditText() {
        search = (EditText) view.findViewById(R.id.et_start_address_fragment_address_create_address);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Rebuilds list from allAddressList on every edit; a blank query restores every
                // loaded address. Otherwise the trimmed, lowercased query is matched as a
                // substring of the name, the pinyin key built in getData, or the phone.
                list.clear();
                String filterStr = editable.toString().trim().toLowerCase();
                if (TextUtils.isEmpty(filterStr)) {
                    list.addAll(allAddressList);
                } else {
                    for (int i = 0; i < allAddressList.size(); i++) {
                        if (allAddressList.get(i).getName().contains(filterStr)
                                || allAddressList.get(i).getPinyin().contains(filterStr)
                                || allAddressList.get(i).getPhone().contains(filterStr)) {
                            list.add(allAddressList.get(i));
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        };
        search.addTextChangedListener(textWatcher);
        // Requesting and then clearing focus leaves the box focusable by touch without holding
        // focus when the view first appears.
        search.setFocusable(true);
        search.setFocusableInTouchMode(true);
        search.requestFocus();
        search.clearFocus();
    }

    /**
     * Registers select-all and clear-all handlers on the host activity, cast by mTag, so the host
     * must be of the matching type.
     */
    private void setInOclick() {
        switch (mTag) {
            case 0:
                MassSMSActivity massSMSActivity = (MassSMSActivity) getActivity();
                massSMSActivity.setSenderButtonListener(new MassSMSActivity.SendListener() {
                    @Override
                    public void onSenderEditer(boolean iscisable) {
                        // Select-all starts from an empty selection and then marks every shown
                        // row, so phoneList ends up holding exactly the phones of the rows the
                        // search currently shows.
                        phoneList.removeAll(phoneList);
                        contactist.removeAll(contactist);
                        savePhone(phoneList);
                        if (list.size() != 0) {
                            for (int i = 0; i < list.size(); i++) {
                                SMSAdapter.getIsSelected().put(list.get(i).getPhone(), true);
                                phoneList.add(list.get(i).getPhone());
                                savePhone(phoneList);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                massSMSActivity.setfalseButtonListener(new MassSMSActivity.falseListener() {
                    @Override
                    public void onfalseEditer(boolean isfalse) {
                        // The lists are emptied first; the loop then sets each shown row's map
                        // entry to false.
                        phoneList.removeAll(phoneList);
                        contactist.removeAll(contactist);
                        savePhone(phoneList);
                        if (list.size() != 0) {
                            for (int i = 0; i < list.size(); i++) {
                                SMSAdapter.getIsSelected().put(list.get(i).getPhone(), false);
                                phoneList.remove(list.get(i).getPhone());
                                savePhone(phoneList);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                break;
            case 1:
                SelectContacts selectContacts = (SelectContacts) getActivity();
                selectContacts.setSenderButtonListener(new SelectContacts.SendListener() {
                    @Override
                    public void onSenderEditer(boolean iscisable) {
                        // Same as the mass-SMS select-all, but also builds one Contact per shown
                        // row so contactist keeps the same order as phoneList.
                        phoneList.removeAll(phoneList);
                        contactist.removeAll(contactist);
                        savePhone(phoneList);
                        if (list.size() != 0) {
                            for (int i = 0; i < list.size(); i++) {
                                SMSAdapter.getIsSelected().put(list.get(i).getPhone(), true);
                                // one contact object per selected entry
                                contact = new Contact();
                                contact.setName(list.get(i).getName());
                                contact.setPhone(list.get(i).getPhone());
                                contactist.add(contact);
                                phoneList.add(list.get(i).getPhone());
                                savePhone(phoneList);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                selectContacts.setfalseButtonListener(new SelectContacts.falseListener() {
                    @Override
                    public void onfalseEditer(boolean isfalse) {
                        // Clear-all for the contact picker; both lists are emptied first, and the
                        // bounds check keeps the loop from removing past the end of contactist.
                        phoneList.removeAll(phoneList);
                        contactist.removeAll(contactist);
                        savePhone(phoneList);
                        if (list.size() != 0) {
                            for (int i = 0; i < list.size(); i++) {
                                SMSAdapter.getIsSelected().put(list.get(i).getPhone(), false);
                                int index = phoneList.indexOf(list.get(i).getPhone());
                                if (index >= 0 && index < contactist.size()) {
                                    contactist.remove(contactist.get(index));
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 获取地址列表
     */
    public void getData(final int mPage) {
        // Posts the user id to the address query endpoint; mPage is only written back to page when
        // a response holds no addresses.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserAccount.getInstance().getUserId());
        Xutils.Post(KamoInterface.URL_ADDRESS_QUERY_RECEIVE, params, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                try {
                    // Code 0 means success, with the addresses as a JSON array string under
                    // "object"; any other code shows the server's "msg".
                    if (result.getInt("code") == 0) {
                        List<Address> newList = JSON.parseArray(result.getString("object"), Address.class);

                        List<Address> newList2 = new ArrayList<>();
                        if (newList.size() != 0) {
                            for (Address s : newList) {
                                Rlog.d(Pinyin4jUtil.getPinYin(s.getName()) + "," + Pinyin4jUtil.getPinYinHeadChar(s.getName()));
                                // Each address gets a lowercase search key made of its name's full
                                // pinyin followed by its pinyin initials, which the search filter
                                // matches against.
                                s.setPinyin(Pinyin4jUtil.getPinYin(s.getName().toLowerCase()) + Pinyin4jUtil.getPinYinHeadChar(s.getName()).toLowerCase());
                                newList2.add(s);
                            }
                        }
                        // An empty result clears the shown rows but leaves allAddressList as it
                        // was.
                        if (newList2.size() == 0) {
                            page = mPage;
                            ToastUtils.showToast("无地址信息，请点击添加...");
                            list.clear();
                            refreshListView(false);
                        } else {
                            // New rows are appended to both lists rather than replacing them, so
                            // each successful call adds to what is already shown.
                            list.addAll(newList2);
                            allAddressList.addAll(newList2);
                            refreshListView(false);
                        }
                    } else{
                        ToastUtils.showToast(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showToast(R.string.json_exception);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only the error path stops the list's refresh and load-more indicators.
                stopLoadData();
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * With first true, builds the adapter over list and installs the row click handler; with false
     * it only redraws.
     */
    public void refreshListView(boolean first) {
        if (first) {
            if (list == null) {
                ToastUtils.showToast("当前没有数据，请稍后再试！");
                return;
            }
            adapter = new SMSAdapter(getActivity(), list);
            lv.setAdapter(adapter);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // The click position is one ahead of the index into list, so position 1 maps
                    // to list.get(0).
                    int i = arg2 - 1;
                    SMSAdapter.ViewHolder holder = (SMSAdapter.ViewHolder) arg1.getTag();
                    // The tapped row's checkbox is toggled and its new state stored in the static
                    // map keyed by phone, so a redrawn or recycled row shows the same state.
                    holder.cb.toggle();
                    SMSAdapter.getIsSelected().put(list.get(i).getPhone(), holder.cb.isChecked());
                    if (SMSAdapter.getIsSelected().get(list.get(i).getPhone())) {
                        // On check, the phone and a matching new Contact are appended at the same
                        // position in their two lists.
                        phoneList.add(list.get(i).getPhone());
                        contact = new Contact();
                        contact.setName(list.get(i).getName());
                        contact.setPhone(list.get(i).getPhone());
                        contactist.add(contact);
                        savePhone(phoneList);
                    } else {
                        // The contact has to go before the phone, because its index is read from
                        // phoneList. A phone with no matching contact position is skipped.
                        int index = phoneList.indexOf(list.get(i).getPhone());
                        if (index >= 0 && index < contactist.size()) {
                            contactist.remove(contactist.get(index));
                        }
                        phoneList.remove(list.get(i).getPhone());
                        savePhone(phoneList);
                    }
                }
            });


        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Scratch reference reassigned for each contact built; every Contact added to contactist is a
     * new object.
     */
    Contact contact;

    /**
     * Writes the numbers to shared preferences under "MassSMSsend" with a comma after each, e.g.
     * ["138", "139"] becomes "138,139,"; a null or empty list stores an empty string. With mTag 1
     * it first passes contactist to the callback.
     */
    public void savePhone(List<String> contacts) {
        switch (mTag) {
            case 0:
                break;
            case 1:
                selectContactsList.contactList(contactist);
                break;
            default:
                break;
        }
        String contactslist = "";
        if (contacts != null) {
            if (contacts.size() != 0) {
                for (int i = 0; i < contacts.size(); i++) {
                    contactslist += contacts.get(i) + ",";
                }
            }
        }
        SPUtils.put(getActivity(), "MassSMSsend", contactslist);
    }

    private void stopLoadData() {
        lv.stopRefresh();
        lv.stopLoadMore();
        // The refresh time label shows the current time as hours, minutes and seconds.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        String date = format.format(new Date());
        lv.setRefreshTime(date);
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {

    }

    @Override
    public void onRefresh() {
        // Resets paging to 1 and reloads; unlike onCreateView, page is not advanced here.
        page = 1;
        getData(page);
    }

    @Override
    public void onLoadMore() {
        // Post-increment requests the current page and then advances page.
        getData(page++);
    }
}
