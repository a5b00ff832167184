package com.talvelio.owner.ui.sms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talvelio.owner.R;

import java.util.HashMap;
import java.util.List;

/**
 * Rows of the SMS template picker (views.SmsDialog): the template text and a check box. Which row
 * is ticked lives in a static map keyed by position, shared through getIsSelected; the dialog
 * marks the tapped row there and refreshes the list.
 */
public class SmsDialogAdapter extends BaseAdapter {

    private static HashMap<Integer, Boolean> isSelected;

    private final LayoutInflater inflater;
    private final List<String> list;

    public SmsDialogAdapter(Context context, List<String> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        // A new picker starts with nothing ticked.
        isSelected = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            isSelected.put(i, false);
        }
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_sms_dialog_template, parent, false);
            holder = new ViewHolder();
            holder.content = convertView.findViewById(R.id.tv_sms_template);
            holder.checkBox = convertView.findViewById(R.id.cb_sms_template);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.content.setText(list.get(position));
        holder.checkBox.setChecked(isSelected.get(position));
        return convertView;
    }

    public static class ViewHolder {
        public TextView content;
        public CheckBox checkBox;
    }
}
