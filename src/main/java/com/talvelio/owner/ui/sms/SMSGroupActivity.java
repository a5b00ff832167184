/*
 * Lists the contact groups saved in the local database in a swipe-menu list and lets the user tick
 * some of them. On confirm it gathers the phone numbers of every ticked group and opens SmsDialog
 * so the user can pick a template. The adapter and the activity share the contactGroups list. Each
 * row's checkbox writes straight into its ContactGroup's checked flag, which the confirm handler
 * later reads. The dialog callback removes duplicate numbers, joins them with commas and starts
 * MassSMSOKActivity with the chosen template's text, id and position, and returning from
 * CreateContactGroupActivity reloads the groups.
 */
package com.talvelio.owner.ui.sms;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.R.id;
import com.talvelio.owner.beans.Contact;
import com.talvelio.owner.beans.ContactGroup;
import com.talvelio.owner.ui.newbase.BaseActivity;
import com.lidroid.xutils.exception.DbException;
import com.talvelio.owner.utils.DBUtils;
import com.talvelio.owner.utils.GsonBeanFactory;
import com.talvelio.owner.utils.log.Rlog;
import com.talvelio.owner.utils.toast.ToastUtils;
import com.talvelio.owner.views.SmsDialog;
import com.talvelio.owner.views.swipemenulistview.SwipeMenu;
import com.talvelio.owner.views.swipemenulistview.SwipeMenuCreator;
import com.talvelio.owner.views.swipemenulistview.SwipeMenuItem;
import com.talvelio.owner.views.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class SMSGroupActivity extends BaseActivity implements View.OnClickListener, SwipeMenuListView.OnMenuItemClickListener {
    private TextView finish_to_edit_sms;
    private SwipeMenuListView lv_group_list;
    private GroupAdapter groupAdapter;
    /**
     * Shared by reference with GroupAdapter, so it is refilled in place rather than replaced.
     */
    private ArrayList<ContactGroup> contactGroups = new ArrayList<>();
    LinearLayout create_group;//创建群聊

    @Override
    public void findViews() {

    }

    @Override
    public void setContentView() {

    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void retry() {

    }

    @Override
    public void getData() {

    }

    @Override
    public void showContent() {

    }

    Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smsgroup);
        findViewById(id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        finish_to_edit_sms = (TextView) findViewById(id.finish_to_edit_sms);
        create_group = (LinearLayout) findViewById(id.create_group);
        lv_group_list = (SwipeMenuListView) findViewById(id.lv_group_list);
        finish_to_edit_sms.setOnClickListener(this);
        create_group.setOnClickListener(this);
        // Each row gets two swipe items, each 90 dp wide via dp2px: edit at menu index 0 and
        // delete at index 1, the index that onMenuItemClick receives.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "edit" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(201,
                        201, 206)));
                // set item width
                openItem.setWidth(dp2px(90));
                // set item title
                openItem.setTitle("编辑");
                // set item title fontsize
                openItem.setTitleSize(18);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);

                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(249,
                        63, 37)));
                // set item width
                deleteItem.setWidth(dp2px(90));
                // set item title
                deleteItem.setTitle("删除");
                // set item title fontsize
                deleteItem.setTitleSize(18);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        lv_group_list.setMenuCreator(creator);
        groupAdapter = new GroupAdapter(contactGroups);
        lv_group_list.setAdapter(groupAdapter);
        lv_group_list.setOnMenuItemClickListener(this);

        // Loads the groups once at start; later reloads happen only after the group-creation
        // screen returns.
        refreshContactGroupListView();
    }

    /**
     * Replaces the shown groups with the database contents; when the load yields null, the current
     * rows and their ticks stay as they are.
     */
    private void refreshContactGroupListView() {
        List<ContactGroup> groupsFromDataBase = getGroupsFromDataBase();
        if (groupsFromDataBase != null) {
            // clear and addAll keep the same list object the adapter holds, so
            // notifyDataSetChanged sees the new rows.
            contactGroups.clear();
            contactGroups.addAll(groupsFromDataBase);
            for (ContactGroup group : contactGroups) {
                Rlog.d(group.toString());
            }
            groupAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns null when findAll throws DbException, after printing the stack trace.
     */
    private List<ContactGroup> getGroupsFromDataBase() {
        try {
            return DBUtils.newInstance().findAll(ContactGroup.class);
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == id.create_group) {
            // Request code 111 must match the check in onActivityResult.
            startActivityForResult(new Intent(this, CreateContactGroupActivity.class), 111);
        }
        if (v.getId() == id.finish_to_edit_sms) {
            // Rebuilt on every press, so groups unticked since an earlier press drop out. Numbers
            // are collected in group order and may repeat until the dialog callback removes the
            // repeats.
            phone.clear();
            for (ContactGroup group : contactGroups) {
                Rlog.d(group.toString());
                if (group.isChecked()) {
                    // A group's contacts are stored as one value and are turned back into Contact
                    // objects here.
                    contacts = GsonBeanFactory.getBeanList(group.getContactList(), Contact.class);
                    for (int i = 0; i < contacts.size(); i++) {
                        phone.add(contacts.get(i).getPhone());
                    }
                }
            }
            // No numbers means either no group is ticked or the ticked groups have no contacts, so
            // the dialog is not shown.
            if (phone.size() == 0) {
                ToastUtils.showToast("请选择群组");
                return;
            }
            new SmsDialog(SMSGroupActivity.this, MassSMSActivityDialog).dialog();
        }
    }

    private String contextString;
    private List<String> phone = new ArrayList<>();
    /**
     * Callback for the template dialog; location indexes both mlist, the template texts, and
     * idList, the values stored under "id".
     */
    private SmsDialog.SmsDialogClick MassSMSActivityDialog = new SmsDialog.SmsDialogClick() {

        @Override
        public void btOkClick(DialogInterface dialog, int location, List<String> list, List<String> mlist, List<String> idList) {
            // A null template list ends the flow with a toast and leaves the dialog open.
            if (mlist == null) {
                ToastUtils.showToast("系统当前没有短信模板");
                return;
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            contextString = mlist.get(location);
            bundle.putString("id", idList.get(location));
            // The extra is added only for a non-empty list, and the cast requires the dialog to
            // pass an ArrayList.
            if (list.size() > 0) {
                intent.putStringArrayListExtra("list", (ArrayList<String>) list);

            }
            // An empty template text stops here, before any screen is started, and keeps the
            // dialog open.
            if (contextString == null || contextString.equals("")) {
                ToastUtils.showToast("没有选择短信模板");
                return;
            }
            bundle.putString("context", contextString);
            bundle.putInt("position", location);

            StringBuffer phoneBuffer = new StringBuffer();
            if (phone.size() != 0) {
                // remove duplicate phone numbers
                for (int i = 0; i < phone.size(); i++) {
                    // Walks from the end down to i+1 so a removal never shifts an index still to
                    // be checked. For [a,b,a,c,b], i=0 removes the second a giving [a,b,c,b], then
                    // i=1 removes the last b giving [a,b,c]. The first occurrence of each number
                    // keeps its place, and the phone field itself is changed.
                    for (int n = phone.size() - 1; n > i; n--) {
                        if (phone.get(i).equals(phone.get(n))) {
                            phone.remove(n);
                        }
                    }
                }
            }
            // flag records that one number is already written, so commas go only between numbers:
            // [a,b,c] becomes "a,b,c", and an empty list gives "".
            boolean flag = false;
            for (String phoneString : phone) {
                if (flag) {
                    phoneBuffer.append(",");
                } else {
                    flag = true;
                }
                phoneBuffer.append(phoneString);
            }
            bundle.putString("phone", phoneBuffer.toString());
            intent.putExtras(bundle);
            intent.setClass(SMSGroupActivity.this, MassSMSOKActivity.class);
            startActivity(intent);
            // The dialog is dismissed only after MassSMSOKActivity is started; the early returns
            // above leave it showing.
            dialog.dismiss();
        }

        @Override
        public void btCancelClick() {

        }
    };

    /**
     * Swipe menu taps take no action here and report false.
     */
    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for request 111 whatever the result code, so a cancelled creation also refreshes
        // the list.
        if (requestCode == 111) {
            refreshContactGroupListView();
        }
    }

    /**
     * Reused by onClick to hold the contacts of the group currently being read.
     */
    List<Contact> contacts = null;
    List<Contact> list = new ArrayList<>();

    /**
     * Shows each ContactGroup's name with a checkbox bound to its checked flag. getItem and
     * getItemId return null and 0, so callers work with the shared list directly.
     */
    class GroupAdapter extends BaseAdapter {

        private List<ContactGroup> list;

        public GroupAdapter(List<ContactGroup> list) {
            this.list = list;
        }


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int index, View convertView, ViewGroup parent) {
            GroupViewHolder holder;
            View view;
            if (convertView == null) {
                holder = new GroupViewHolder();
                view = LayoutInflater.from(SMSGroupActivity.this).inflate(R.layout.group_list_item, null);
                holder.view = view;
                holder.textView = (TextView) view.findViewById(id.group_name);
                holder.checkBox = (CheckBox) view.findViewById(id.cb_group_item_agreement);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (GroupViewHolder) view.getTag();
            }

            // Listeners are rebound on every call with the current index, and before setChecked
            // below. So the change event that setChecked fires on a recycled view writes to this
            // row's group, not to the group the view showed before.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        list.get(index).setIsChecked(true);
                    } else {
                        list.get(index).setIsChecked(false);
                    }
                }
            });
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere on the row flips the flag first and then sets the checkbox to
                    // match; the checkbox listener then stores the same value again.
                    list.get(index).setIsChecked(!list.get(index).isChecked());
                    CheckBox checkBox = (CheckBox) v.findViewById(id.cb_group_item_agreement);
                    checkBox.setChecked(list.get(index).isChecked());
                }
            });

            holder.textView.setText(list.get(index).getGroupName());

            // Sets the checkbox from the model so a recycled view never carries another row's
            // tick.
            if (list.get(index).isChecked()) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            return view;
        }
    }

    /**
     * Created once per inflated row view and kept as that view's tag for reuse.
     */
    private class GroupViewHolder {
        View view;
        TextView textView;
        CheckBox checkBox;
    }
}
