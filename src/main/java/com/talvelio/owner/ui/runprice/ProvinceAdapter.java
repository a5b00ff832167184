/*
 * Draws one province block per ProNum, stretched to the height of the price rows it covers. Blocks
 * alternate between white and colorEAEEF0 backgrounds by adapter position and show the province
 * name as text. Each block's laid-out height is logged after layout.
 */
package com.talvelio.owner.ui.runprice;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvelio.owner.R;
import com.talvelio.owner.utils.DensityUtils;

import java.util.List;

public class ProvinceAdapter extends BaseQuickAdapter<ProNum, BaseViewHolder> {

    public ProvinceAdapter(List<ProNum> data) {
        super(R.layout.item_province, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProNum item) {
        final View line = helper.getView(R.id.ll_parent);
        ViewGroup.LayoutParams layoutParams = line.getLayoutParams();
        // Span as many price rows as the province has.
        int minHeight = DensityUtils.dp2px(line.getContext(),34);
        // Each covered row counts as 34 dp plus 1 px: at density 2 and num = 2 this gives (68 + 1)
        // * 2 = 138 px.
        layoutParams.height = (minHeight +1) * item.getNum();
        line.setLayoutParams(layoutParams);

        if (helper.getAdapterPosition() % 2 == 1) {
            line.setBackground(helper.itemView.getContext().getResources().getDrawable(R.color.colorEAEEF0));
        } else {
            line.setBackground(helper.itemView.getContext().getResources().getDrawable(android.R.color.white));
        }

        helper.setText(R.id.tv_province,item.getProvince());
        line.post(new Runnable() {
            @Override
            public void run() {
                Log.d("ProvinceAdapter","" + line.getHeight());
            }
        });

    }

    // Every position gets its own view type.
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
