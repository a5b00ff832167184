/*
 * Shows the phone's contacts in a checkable list, filters them with a search box, and records
 * which phone numbers are selected. onCreateView starts an asynchronous query for phone-number
 * rows. When the query completes, its callback fills the displayed list mContact and the
 * unfiltered copy allContact, and setAdapter binds the list. Selection is kept in three places
 * that must change together: the adapter's static isSelected map keyed by phone, phoneList, and,
 * for tag 1, contactList of name and phone copies. savePhone writes phoneList to shared
 * preferences and, for tag 1, passes contactList to the SelectContactsList callback.
 */
package com.talvelio.owner.ui.sms;

import android.content.AsyncQueryHandler;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.talvelio.owner.R;
import com.talvelio.owner.R.id;
import com.talvelio.owner.beans.Contact;
import com.talvelio.owner.ui.newbase.BaseFragment;
import com.talvelio.owner.utils.ContactAsyncQueryHandler;
import com.talvelio.owner.utils.SPUtils;
import com.talvelio.owner.utils.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录FrameFragment
 */

public class ContactSMSFragment extends BaseFragment {

    private View view;
    private ListView lv;
    private ContactAdapter adapter;
    /**
     * Contacts currently shown. The search rewrites this list in place, so the adapter built on it
     * shows the filtered rows after notifyDataSetChanged.
     */
    private List<Contact> mContact;
    private AsyncQueryHandler asyncQueryHandler; // 异步查询数据库类对象
    //声明一个变量SelectContactsList
    private SelectContactsList selectContactsList;
    /**
     * Full, unfiltered query result, used to rebuild mContact whenever the search text changes.
     */
    private List<Contact> allContact = new ArrayList<>();

    Contact contact;
    private EditText search;

    /**
     * Selected numbers in the order they were selected. A number's index here is used to find its
     * entry in contactList.
     */
    private List<String> phoneList = new ArrayList<String>();
    /**
     * Name and phone copies of the selected contacts, handed to selectContactsList only when mTag
     * is 1.
     */
    private List<Contact> contactList = new ArrayList<>();

    /**
     * 0 wires the buttons of MassSMSActivity and 1 wires those of SelectContacts; savePhone also
     * checks it. Any other value wires no buttons.
     */
    private int mTag;

    public ContactSMSFragment() {
    }

    /**
     * 自定义一个方法创建对象
     *
     * @param mTag
     */
    public ContactSMSFragment(int mTag) {
        this.mTag = mTag;
    }

    /**
     * With mTag 1, selectContactsList must be non-null, because savePhone calls it in that mode
     * without checking.
     */
    public ContactSMSFragment(int mTag, SelectContactsList selectContactsList) {
        this.mTag = mTag;
        this.selectContactsList = selectContactsList;
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.sms_receive_fragment, container, false);
        lv = (ListView) view.findViewById(id.lv_start_sms_fragment_list);
        // A fresh list is created each time the view is built; the query callback fills it later.
        mContact = new ArrayList<Contact>();
        // 实例化内部类对象
        ContactAsyncQueryHandler.whenQueryComplete whenQueryComplete = new ContactAsyncQueryHandler.whenQueryComplete() {

            @Override
            public void complet(List<Contact> contact) {
                // The result is appended to mContact and then copied into allContact, so both
                // start with the same entries before setAdapter binds mContact.
                mContact.addAll(contact);
                allContact.addAll(mContact);
                setAdapter(mContact);
            }
        };

        asyncQueryHandler = new ContactAsyncQueryHandler(getActivity().getContentResolver(), whenQueryComplete); // 实例化

        // 在子线程中查询联系人数据
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String[] projection = {ContactsContract.CommonDataKinds.Phone._ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
                ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY};
        // Token 0, no selection and no arguments, so every phone row is requested, ordered by
        // sort_key with localized collation.
        asyncQueryHandler.startQuery(0, null, uri, projection, null, null, "sort_key COLLATE LOCALIZED asc");

        // setInOclick casts the host activity according to mTag, so the host must be of the
        // matching type.
        setInOclick();

        initSearchEditText();
        return view;
    }

    private void initSearchEditText() {
        search = (EditText) view.findViewById(id.et_start_address_fragment_address_create_address);
        TextWatcher textWather = new TextWatcher() {
            //	只要编辑框内容有变化就会调用该方法，s为编辑框变化后的内容
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            //			编辑框内容变化之前会调用该方法，s为编辑框内容变化之前的内容
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            //			编辑框内容变化之后会调用该方法，s为编辑框内容变化后的内容
            @Override
            public void afterTextChanged(Editable s) {
                mContact.clear();
                // The keyword is trimmed and lower-cased, e.g. " Li " becomes "li". Names and
                // pinyin are compared as stored with case-sensitive contains.
                String keyword = s.toString().trim().toLowerCase();
                if (TextUtils.isEmpty(keyword)) {
                    //keyword为空时显示所有联系人
                    mContact.addAll(allContact);
                } else {
                    //遍历所有联系人，将名称或者拼音包含keyword的显示出来
                    for (int i = 0; i < allContact.size(); i++) {
                        // A contact matches if its name or its pinyin contains the keyword, e.g.
                        // "zh" matches a pinyin of "zhangsan".
                        if (allContact.get(i).getName().contains(keyword) || allContact.get(i).getPinyin().contains(keyword)) {
                            mContact.add(allContact.get(i));
                        }
                    }
                }
                //刷新页面，重新加载adapter
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        };
        search.addTextChangedListener(textWather);

        search.setFocusable(true);
        search.setFocusableInTouchMode(true);
        search.requestFocus();
        search.clearFocus();
    }

    // 注册所在Activity的全选/取消全选按钮的监听
    private void setInOclick() {
        // Select-all and deselect-all loop over mContact, so they act only on the contacts visible
        // under the current filter.
        if (mTag == 0) {
            ((MassSMSActivity) getActivity()).setreceiveerButtonListener(new MassSMSActivity.ReceiveListener() {

                @Override
                public void OnReceiveEditer(boolean isChecked) {
                    // Removing a list from itself empties it.
                    phoneList.removeAll(phoneList);
                    contactList.remove(contactList);

                    savePhone(phoneList);
                    if (mContact.size() != 0) {

                        for (int i = 0; i < mContact.size(); i++) {
                            if (mContact.get(i).getPhone() != null) {
                                ContactAdapter.getIsSelected().put(mContact.get(i).getPhone(), true);
                                phoneList.add(mContact.get(i).getPhone());
                                // The preference is written after each addition, so the stored
                                // string grows by one number per iteration and ends holding all
                                // the visible numbers.
                                savePhone(phoneList);
                            }

                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            ((MassSMSActivity) getActivity()).setreceivefalseButtonListener(new MassSMSActivity.receivefalseListener() {

                @Override
                public void onreceivefalseEditer(boolean isfalseChecked) {
                    phoneList.removeAll(phoneList);
                    contactList.removeAll(contactList);
                    savePhone(phoneList);
                    if (mContact.size() != 0) {

                        for (int i = 0; i < mContact.size(); i++) {
                            ContactAdapter.getIsSelected().put(mContact.get(i).getPhone(), false);
                            phoneList.remove(mContact.get(i).getPhone());
                            savePhone(phoneList);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        } else if (mTag == 1) {
            ((SelectContacts) getActivity()).setreceiveerButtonListener(new SelectContacts.ReceiveListeners() {

                @Override
                public void OnReceiveEditer(boolean isChecked) {
                    // In tag 1 mode, select-all also builds contactList copies, and it saves once
                    // after the loop so the callback receives the finished list.
                    phoneList.removeAll(phoneList);
                    contactList.removeAll(contactList);
                    savePhone(phoneList);
                    if (mContact.size() != 0) {
                        for (int i = 0; i < mContact.size(); i++) {
                            if (mContact.get(i).getPhone() != null) {
                                ContactAdapter.getIsSelected().put(mContact.get(i).getPhone(), true);
                                phoneList.add(mContact.get(i).getPhone());
                                contact = new Contact();
                                contact.setName(mContact.get(i).getName());
                                contact.setPhone(mContact.get(i).getPhone());
                                contactList.add(contact);
                            }
                        }
                    }
                    savePhone(phoneList);
                    adapter.notifyDataSetChanged();
                }
            });
            ((SelectContacts) getActivity()).setreceivefalseButtonListener(new SelectContacts.receivefalseListener() {

                @Override
                public void onreceivefalseEditer(boolean isfalseChecked) {
                    phoneList.removeAll(phoneList);
                    contactList.removeAll(contactList);
                    savePhone(phoneList);
                    if (mContact.size() != 0) {
                        for (int i = 0; i < mContact.size(); i++) {
                            ContactAdapter.getIsSelected().put(mContact.get(i).getPhone(), false);
                            // 只移除仍在已选列表中的联系人
                            int index = phoneList.indexOf(mContact.get(i).getPhone());
                            if (index >= 0 && index < contactList.size()) {
                                contactList.remove(contactList.get(index));
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }


    }

    /**
     * Example: phoneList ["123","456"] is stored as "123,456,", with every number followed by a
     * comma. A null or empty list stores an empty string under the key "MassSMSreceive".
     */
    public void savePhone(List<String> phoneList) {
        if (mTag == 1) {
            // The callback receives the fragment's own contactList object, so later selection
            // changes alter the same list.
            selectContactsList.contactList(contactList);
        }
        String phone = "";
        if (phoneList != null && phoneList.size() != 0) {
            for (int i = 0; i < phoneList.size(); i++) {
                phone += phoneList.get(i) + ",";
            }
        }
        SPUtils.put(getActivity(), "MassSMSreceive", phone);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The parameter shadows the field. After the assignment, a null list only shows a toast, while
     * a non-null list gets a new adapter and resets both selection lists and the saved string.
     */
    private void setAdapter(final List<Contact> mContact) {
        this.mContact = mContact;
        if (this.mContact == null) {
            ToastUtils.showToast("获取手机通讯录失败");
        } else {
            // 为listview设置adapter
            adapter = new ContactAdapter(getActivity(), this.mContact);

            lv.setAdapter(adapter);
            phoneList.removeAll(phoneList);
            contactList.removeAll(contactList);
            savePhone(phoneList);
        }


        // The click listener is registered even when the list is null.
        lv.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                        // The row's ViewHolder comes from the view tag. Its checkbox is toggled,
                        // and the new state is written to the shared map under that contact's
                        // phone.
                        ContactAdapter.ViewHolder holder = (ContactAdapter.ViewHolder) view.getTag();
                        holder.cb.toggle();
                        // position indexes the captured mContact, which is the same object as the
                        // field the search filters, so filtered positions line up with the shown
                        // rows.
                        ContactAdapter.getIsSelected().put(mContact.get(position).getPhone(), holder.cb.isChecked());
                        if (ContactAdapter.getIsSelected().get(mContact.get(position).getPhone())) {
                            phoneList.add(mContact.get(position).getPhone());
                            contact = new Contact();
                            contact.setName(mContact.get(position).getName());
                            contact.setPhone(mContact.get(position).getPhone());
                            contactList.add(contact);
                            savePhone(phoneList);
                        } else {
                            // 只移除仍在已选列表中的联系人
                            int index = phoneList.indexOf(mContact.get(position).getPhone());
                            if (index >= 0 && index < contactList.size()) {
                                contactList.remove(contactList.get(index));
                            }
                            phoneList.remove(mContact.get(position).getPhone());
                            savePhone(phoneList);
                        }

                    }
                });
    }

    /**
     * The host receives the selected contacts each time savePhone runs in tag 1 mode.
     */
    public interface SelectContactsList {
        public void contactList(List<Contact> contactList);
    }

    @Override
    public void retry() {

    }
}
