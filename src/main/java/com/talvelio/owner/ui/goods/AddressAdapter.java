/*
 * Shows each LybAddress as a row of the itme_address layout holding only its complete address.
 */
package com.talvelio.owner.ui.goods;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.LybAddress;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<LybAddress, BaseViewHolder> {
    public AddressAdapter(List<LybAddress> data) {
        super(R.layout.itme_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LybAddress item) {
        // No child views are registered for clicks, so only whole-row clicks reach listeners.
        helper.setText(R.id.tv_address, item.getCompleteAddress());
    }
}
