/*
 * Renders ServerItem entries as checkboxes labelled with each item's premium and checked from its
 * chosen flag. Checkbox clicks go to the adapter's child-click listener, so whoever registers it
 * must toggle the item and refresh.
 */
package com.talvelio.owner.ui.goods;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.ServerItem;

import java.util.List;

public class ServerAdapter extends BaseQuickAdapter<ServerItem, BaseViewHolder> {
    public ServerAdapter(List<ServerItem> data) {
        super(R.layout.item_server, data);
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so holders are never shared between rows.
        return position;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ServerItem item) {
        CheckBox checkBox = (CheckBox) helper.getView(R.id.cb_server);
        helper.setText(R.id.cb_server, item.getPremium() + "");
        checkBox.setChecked(item.isChooseed());
        helper.addOnClickListener(R.id.cb_server);
    }
}
