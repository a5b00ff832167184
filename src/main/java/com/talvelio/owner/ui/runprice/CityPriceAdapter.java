/*
 * Gives the rows of item_city_price alternating backgrounds by adapter position: odd positions get
 * colorf9f9f9 and even ones white, e.g. positions 0, 1, 2 are white, tinted, white. No item fields
 * are written into the row.
 */
package com.talvelio.owner.ui.runprice;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvelio.owner.R;

import java.util.List;

public class CityPriceAdapter extends BaseQuickAdapter<RunPrice, BaseViewHolder> {

    public CityPriceAdapter(List<RunPrice> data) {
        super(R.layout.item_city_price, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, RunPrice item) {
        final View line = helper.getView(R.id.ll_parent);
        if (helper.getAdapterPosition() % 2 == 1) {
            line.setBackground(line.getResources().getDrawable(R.color.colorf9f9f9));
        } else {
            line.setBackground(line.getResources().getDrawable(android.R.color.white));
        }
     }

    // Every position gets its own view type.
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
