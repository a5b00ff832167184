/*
 * Adapts a list of Address entries into rows showing name, phone and a checkbox. Entries with a
 * null name or phone are removed from the given list itself: at construction, on every
 * notifyDataSetChanged, and again in getView if any remain. Checkbox states live in one static map
 * keyed by phone number, so all instances share it. Building a new adapter replaces that map, and
 * getView stores false for any phone it has not seen before.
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
import com.talvelio.owner.beans.Address;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 显示通信录
 *
 */
public class SMSAdapter extends BaseAdapter {


    private Context mContext;
    private List<Address> addressList;
    /**
     * Static, so constructing another SMSAdapter resets it for every instance; entries with the
     * same phone share one state.
     */
    private static HashMap<String, Boolean> isSelected;
    // 用来导入布局
    private LayoutInflater inflater;


    public SMSAdapter(Context context, List<Address> addressList) {
        this.mContext = context;
        this.addressList = addressList;
        inflater = LayoutInflater.from(mContext);
        isSelected = new HashMap<String, Boolean>();
        // Prunes the caller's list in place, not a copy.
        removeIncomplete();
    }

    private void removeIncomplete() {
        Iterator<Address> it = addressList.iterator();
        while (it.hasNext()) {
            Address a = it.next();
            if (a.getName() == null || a.getPhone() == null) {
                it.remove();
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Pruning before the redraw keeps getCount equal to the number of complete entries.
        removeIncomplete();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return addressList.size();
    }

    @Override
    public Object getItem(int i) {
        return addressList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id.
        return i;
    }


    public static class ViewHolder {
        TextView tvName;
        TextView tvPhone;
        public CheckBox cb;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A recycled row keeps its ViewHolder in the tag, so the child lookups run only once per
        // inflated view.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.sms_item, null);
            holder.tvName = (TextView) view.findViewById(R.id.MSM_name);
            holder.tvPhone = (TextView) view.findViewById(R.id.MSM_phone);
            holder.cb = (CheckBox) view.findViewById(R.id.cb_msm_item_agreement);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        //显示数据内容
        if (i < addressList.size()) {
            Address addressInfo = addressList.get(i);

            if (addressInfo.getName() == null) {
                // Rows with a null name or phone are removed before drawing; any that remain are
                // removed here, getCount shrinks, and the returned view keeps what it showed before.
                addressList.remove(i);
            } else if (addressInfo.getPhone() == null) {
                addressList.remove(i);
            } else {
                holder.tvName.setText(addressInfo.getName());
                holder.tvPhone.setText(addressInfo.getPhone());
                // The first time a phone is seen, it is recorded as unchecked and the checkbox is
                // cleared.
                if (getIsSelected().get(addressList.get(i).getPhone()) == null) {
                    getIsSelected().put(addressList.get(i).getPhone(), false);
                    holder.cb.setChecked(false);
                } else {
                    // A phone already in the map gets its stored checkbox state back when its row
                    // is redrawn or recycled.
                    holder.cb.setChecked(getIsSelected().get(addressList.get(i).getPhone()));
                }
            }

        }
        return view;
    }

    public static HashMap<String, Boolean> getIsSelected() {
        return isSelected;
    }

    /**
     * Replaces the shared map for every SMSAdapter instance.
     */
    public static void setIsSelected(HashMap<String, Boolean> isSelected) {
        SMSAdapter.isSelected = isSelected;
    }
}
