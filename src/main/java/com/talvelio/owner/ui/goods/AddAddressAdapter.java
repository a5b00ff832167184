/*
 * Shows each LybAddress as a row with its complete address and a delete control.
 */
package com.talvelio.owner.ui.goods;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.LybAddress;

import java.util.List;

public class AddAddressAdapter extends BaseQuickAdapter<LybAddress, BaseViewHolder> {
    public AddAddressAdapter(List<LybAddress> data) {
        super(R.layout.itme_address_1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LybAddress item) {
        helper.setText(R.id.tv_address, item.getCompleteAddress());
        // Delete taps go to the caller's item-child-click listener, with the row position, not to
        // this adapter.
        helper.addOnClickListener(R.id.tv_delete);
    }
}
