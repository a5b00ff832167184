/*
 * Turns a list of LybGood records into rows showing the account's company name, the record's type,
 * loaded amount and creation time, and opens AnalysisDetailActivity when a row is tapped. The list
 * is held by reference, so its owner can append to it and call notifyDataSetChanged; setData swaps
 * in a new list and refreshes. Each tap sends the record, the company name and the two texts fixed
 * at construction.
 */
package com.talvelio.owner.ui.analysis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.LybGood;
import com.talvelio.owner.utils.MyTextUtil;
import com.talvelio.owner.utils.UserAccount;

import java.util.List;

public class AnalysisAdapter extends BaseAdapter {

    private Context context;
    private List mData;
    private String leftText, rightText;

    /**
     * leftText and rightText are fixed for the adapter's lifetime. Each tap passes them on as the
     * "left" and "right" extras.
     */
    public AnalysisAdapter(Context context, List data, String leftText, String rightText) {
        super();
        this.context = context;
        this.mData = data;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    public void setData(List data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty; in that case getItem returns the Integer 0 instead of a
        // record.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData != null ? mData.get(position) : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row view is inflated on every call and convertView is ignored, so nothing from an
        // earlier row carries over.
        final View view = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.analsys_item, parent, false);
        // The cast needs every element to be a LybGood; the raw List type does not enforce this.
        final LybGood item = (LybGood) mData.get(position);

        // Read from the shared UserAccount for each row, with "未设置公司名称" used when the name is
        // empty. The same value goes into the detail extras.
        final String companyName = MyTextUtil.isNullOrEmpty(UserAccount.getInstance().getCompany().getAuName()) ? "未设置公司名称" : UserAccount.getInstance().getCompany().getAuName();
        setText(view, R.id.analysis_item_name, companyName);
        setText(view, R.id.analysis_item_category, item.getType());
        setText(view, R.id.analysis_item_number, item.getLoaded() + "");
        setText(view, R.id.analysis_item_time, item.getCreated());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, AnalysisDetailActivity.class);
                Bundle bundle = new Bundle();
                // The whole LybGood record travels as a Serializable extra.
                bundle.putSerializable("analysis", item);
                bundle.putString("left", leftText);
                bundle.putString("right", rightText);
                bundle.putString("companyName", companyName);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return view;
    }

    private void setText(View parent, int resId, String text) {
        // The id must exist in analsys_item, since the lookup result is used without a null check.
        TextView view = (TextView) parent.findViewById(resId);
        view.setText(text);
    }
}
