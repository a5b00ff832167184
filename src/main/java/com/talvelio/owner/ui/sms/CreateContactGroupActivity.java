/*
 * Lets the user build or edit an SMS contact group. Members picked in SelectContacts are merged
 * into list, de-duplicated by phone and shown. When the activity starts with a "group" extra,
 * getData loads that group's JSON member list, name and id once. onActivityResult appends newly
 * picked contacts and calls getData again to de-duplicate and rebind the list. Saving needs at
 * least two members, stores them as a fastjson string and passes the loaded id to
 * DBUtils.saveOrUpdate. Back and the back key return RESULT_CANCELED, and saving returns
 * RESULT_OK.
 */
package com.talvelio.owner.ui.sms;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.talvelio.owner.R;
import com.talvelio.owner.beans.Contact;
import com.talvelio.owner.beans.ContactGroup;
import com.talvelio.owner.ui.newbase.BaseActivity;
import com.lidroid.xutils.exception.DbException;
import com.talvelio.owner.utils.DBUtils;
import com.talvelio.owner.utils.GsonBeanFactory;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.log.Rlog;
import com.talvelio.owner.utils.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CreateContactGroupActivity extends BaseActivity implements View.OnClickListener {
    ImageView iv_back;
    ListView listView;
    DisplayMetrics dm;
    ContactGroupAdapter adapter;
    List<Contact> dataList = new ArrayList<>();
    /**
     * -1 means a new group. Once a group has been loaded from the intent, this holds its id, which
     * blocks reloading and is set on the group being saved.
     */
    int id = -1;
    /**
     * Working member list, shown by the adapter and saved as JSON.
     */
    List<Contact> list = new ArrayList<>();
    TextView create_contact_ok;
    Intent intent;
    Bundle bundle;
    LinearLayout add_linearLayout;
    private EditText edit_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showContent() {

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_create_contact_group);
    }

    @Override
    public View getReplaceView() {
        return null;
    }

    @Override
    public void findViews() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        listView = (ListView) findViewById(R.id.listView);
        edit_text = (EditText) findViewById(R.id.edit_text);
        create_contact_ok = (TextView) findViewById(R.id.create_contact_ok);
        add_linearLayout = (LinearLayout) findViewById(R.id.add_linearLayout);
        iv_back.setOnClickListener(this);
        create_contact_ok.setOnClickListener(this);
        add_linearLayout.setOnClickListener(this);
        dm = new DisplayMetrics();
        // The screen width is passed to ContactGroupAdapter in getData.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    @Override
    public void retry() {

    }

    @Override
    public void getData() {
        List<Contact> lists = null;
        if (getIntent() != null && getIntent().getExtras() != null) {
            ContactGroup contactGroup = (ContactGroup) getIntent().getExtras().getSerializable("group");
            // getData runs again after every pick. Without the id check, the intent's members
            // would be appended again each time.
            if (contactGroup != null && id == -1) {
                lists = GsonBeanFactory.getBeanList(contactGroup.getContactList(), Contact.class);
                if (lists != null && lists.size() > 0) {
                    list.addAll(lists);
                }
                id = contactGroup.getId();
                edit_text.setText(contactGroup.getGroupName());
            }
        }

        // With no members, a hint is shown and no adapter is bound.
        if (list.size() == 0) {
            ToastUtils.showToast("点击添加新成员！");
            return;
        } else {
            // For each i, the loop scans from the end down to i+1 and removes later entries with
            // the same phone, so the first occurrence stays. Example: [A,B,A,C,B] becomes
            // [A,B,C,B] at i=0 and [A,B,C] at i=1. Scanning backward keeps the indices of entries
            // not yet visited unchanged after a removal.
            for (int i = 0; i < list.size(); i++) {
                for (int j = list.size() - 1; j > i; j--) {
                    if (list.get(i).getPhone().equals(list.get(j).getPhone())) {
                        list.remove(j);
                    }
                }
            }
        }
        // A new adapter is bound on every call, replacing the previous one.
        adapter = new ContactGroupAdapter(this, dm.widthPixels, list);
        listView.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                intent = new Intent();
                bundle = new Bundle();
                intent.setClass(this, SMSGroupActivity.class);
                setResult(RESULT_CANCELED, intent);
                finish();
                break;
            case R.id.create_contact_ok:
                // Zero or one member is rejected before anything is saved.
                if (list.size() == 0) {
                    ToastUtils.showToast("请点击添加群组成员");
                    return;
                } else if (list.size() == 1) {
                    ToastUtils.showToast("添加失败，一个成员不能建群！");
                    return;
                }
                ContactGroup contactGroup = new ContactGroup();
                contactGroup.setContactList(JSONArray.toJSONString(list));
                // The name is set only when the text is non-empty and differs from the hint;
                // otherwise the group's name is left unset.
                if (!MyTextUtil.isNullOrEmpty(edit_text.getText()) && ! edit_text.getText().toString().equals(edit_text.getHint().toString())) {
                    contactGroup.setGroupName(edit_text.getText().toString());
                }
                if (id != -1)
                    contactGroup.setId(id);
                contactGroup.setIsChecked(false);
                // A DbException is only printed, and the result, finish and success toast below
                // still run.
                try {
                    DBUtils.newInstance().saveOrUpdate(contactGroup);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                Rlog.d(contactGroup);
                intent = new Intent();
                bundle = new Bundle();
                intent.setClass(this, SMSGroupActivity.class);
                setResult(RESULT_OK, intent);
                finish();
                ToastUtils.showToast("新建群组成功");
                break;
            case R.id.add_linearLayout:
                intent = new Intent();
                bundle = new Bundle();
                intent.setClass(this, SelectContacts.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1000);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result code of 1000 is handled, whatever the request code.
        if (resultCode == 1000) {
            bundle = data.getExtras();
            if (bundle == null) {
                ToastUtils.showToast("数据出现异常，请重新选择！");
                return;
            } else {
                // The extra is cast unchecked to List<Contact>. The new picks are appended, and
                // getData then removes duplicates.
                dataList = (List<Contact>) bundle.getSerializable("listData");
                for (int i = 0; i < dataList.size(); i++) {
                    list.add(dataList.get(i));
                }
                getData();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key behaves like the back icon: it returns RESULT_CANCELED and finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            intent = new Intent();
            bundle = new Bundle();
            intent.setClass(this, SMSGroupActivity.class);
            setResult(RESULT_CANCELED, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
