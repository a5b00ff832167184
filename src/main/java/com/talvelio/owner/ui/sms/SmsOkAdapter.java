/*
 * Adapter for a list of labelled text fields whose typed text must outlive view recycling. Each
 * row's watcher writes into vaList at the row's current position, and getView and getText read it
 * back.
 */
package com.talvelio.owner.ui.sms;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.R.id;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one row per string in mlist. A row's EditText is filled from vaList, which keeps the
 * text typed at each position.
 */
public class SmsOkAdapter extends BaseAdapter {

    private List<String> mlist = new ArrayList<String>();
    private List<String> vaList = new ArrayList<String>();
    private Context mContext;
    private LayoutInflater inflater;

    public SmsOkAdapter(Context context, List<String> list) {
        mContext = context;
        mlist = list;
        inflater = LayoutInflater.from(context);

    }


    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int location, View convertView, ViewGroup arg2) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.sms_ok_item, null);
            holder = new ViewHolder();
            holder.context = (TextView) convertView.findViewById(id.sms_ok_item_textview);
            holder.editText = (EditText) convertView.findViewById(id.bt_ok_activity_et_content);
            // The watcher is added once per inflated view and reads h.ref, so a recycled view
            // writes into the position it now shows.
            final ViewHolder h = holder;
            holder.editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Pads vaList with empty strings up to ref; typing at position 3 into an empty
                    // vaList adds four entries and then sets index 3.
                    while (vaList.size() <= h.ref) {
                        vaList.add("");
                    }
                    vaList.set(h.ref, s.toString());
                }
            });
            convertView.setTag(holder);
        }
        // ref is updated before setText below, so the watcher fired by that setText stores the
        // shown text at the new position instead of overwriting the old one.
        holder.ref = location;
        holder.context.setText(mlist.get(location));
        // vaList is read at the same position as mlist. Positions not yet in vaList show empty.
        if (location < vaList.size()) {

            holder.editText.setText(vaList.get(location));
        } else {
            holder.editText.setText("");
        }

        return convertView;
    }

    /** The text typed at position, or "" for a field not typed in. */
    public String getText(int position) {
        return position < vaList.size() ? vaList.get(position) : "";
    }

    public class ViewHolder {

        public TextView context;
        public EditText editText;

        /**
         * Position the view currently shows; set in getView and read by the watcher.
         */
        int ref;
    }

}
