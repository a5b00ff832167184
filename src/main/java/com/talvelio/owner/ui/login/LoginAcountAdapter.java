/*
 * Builds each row in code as a bare TextView with no layout file, showing the account text of the
 * UserData at that position. A recycled row is reused whenever it is a TextView.
 */
package com.talvelio.owner.ui.login;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvelio.owner.beans.UserData;
import com.talvelio.owner.utils.DensityUtils;

import java.util.List;

/**
 * Rows of the saved-accounts drop-down on the login screen: one line per remembered account. The
 * list is the screen's own, so it refreshes with notifyDataSetChanged.
 */
public class LoginAcountAdapter extends BaseAdapter {
    private static final int PADDING_DP = 12;
    private static final int TEXT_SIZE_SP = 15;
    /**
     * ARGB int with full alpha, the form setTextColor(int) expects.
     */
    private static final int TEXT_COLOR = 0xFF333333;

    private final Context context;
    private final List<UserData> list;

    public LoginAcountAdapter(Context context, List<UserData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public UserData getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are added or removed above a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // instanceof is false for null, so the first call for a slot builds a new view.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(context);
            // Styling runs only when a view is created; a reused row keeps its styling, which
            // holds because every row looks the same.
            int padding = DensityUtils.dp2px(context, PADDING_DP);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
            textView.setTextColor(TEXT_COLOR);
            textView.setSingleLine(true);
        }
        textView.setText(getItem(position).getAcount());
        return textView;
    }
}
