/*
 * List adapter that shows contacts with a name, a phone and a checkbox. Entries with a null name
 * or phone are removed from the backing list itself when the adapter is built and again before
 * every redraw, so the caller's list shrinks too. Checkbox state comes from a static map keyed by
 * phone number, shared by every instance and replaced with an empty map each time a new adapter is
 * built.
 */
package com.talvelio.owner.ui.sms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.Contact;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ContactAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Contact> contactList;// 好友对象集合
    // 这个集合是记录 CheckBox的选择状态 她在控制CheckBox的状态中充当了很重要的角色

    private static HashMap<String, Boolean> isSelected;

    public ContactAdapter(Context context, List<Contact> contactList) {
        super();
        this.contactList = contactList;
        inflater = LayoutInflater.from(context);
        isSelected = new HashMap<String, Boolean>();
        removeIncomplete();
    }

    /**
     * Uses the iterator's remove so entries can be deleted while walking the list; the caller's
     * list is changed in place.
     */
    private void removeIncomplete() {
        Iterator<Contact> it = contactList.iterator();
        while (it.hasNext()) {
            Contact c = it.next();
            if (c.getName() == null || c.getPhone() == null) {
                it.remove();
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Prunes before notifying so getCount and getView never see the removed entries.
        removeIncomplete();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return contactList.size();
    }

    @Override
    public Object getItem(int position) {
        return contactList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated once and their views cached in a ViewHolder tag; recycled rows reuse
        // them.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.sms_item, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.MSM_name);
            holder.tvPhone = (TextView) convertView.findViewById(R.id.MSM_phone);
            holder.cb = (CheckBox) convertView.findViewById(R.id.cb_msm_item_agreement);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Entries with a null name or phone are removed before drawing; any left are shown with
        // the missing text blank and the box unchecked.
        if (position < contactList.size()) {
            Contact contact = contactList.get(position);
            if (contactList.get(position).getName() == null
                    || contactList.get(position).getPhone() == null) {
                holder.tvName.setText(contact.getName());
                holder.tvPhone.setText(contact.getPhone());
                holder.cb.setChecked(false);
            } else {
                holder.tvName.setText(contact.getName());
                holder.tvPhone.setText(contact.getPhone());
                // 根据isSelected来设置checkbox的选中状况
                if (getIsSelected().get(contactList.get(position).getPhone()) == null) {
                    holder.cb.setChecked(false);
                } else {
                    holder.cb.setChecked(getIsSelected().get(contactList.get(position).getPhone()));
                }


            }
        }
        return convertView;
    }

    /**
     * Static so other classes can read and set selection by phone; it returns null until the first
     * adapter is built.
     */
    public static HashMap<String, Boolean> getIsSelected() {
        return isSelected;
    }


    public static class ViewHolder {
        /** 名字 */
        TextView tvName;
        /** 手机号 */
        TextView tvPhone;
        /** 选中框 */
        public CheckBox cb;

    }

}
