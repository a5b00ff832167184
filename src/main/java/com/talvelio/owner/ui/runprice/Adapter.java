/*
 * Binds one price row per RunPrice into item_run_price. Each bound row is forced to a fixed height
 * of 34 dp and filled with the row number, start city, end city and price. Its height is logged
 * once layout has run.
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

public class Adapter extends BaseQuickAdapter<RunPrice, BaseViewHolder> {

     public Adapter(List<RunPrice> data) {
        super(R.layout.item_run_price, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RunPrice item) {
        final View line = helper.getView(R.id.ll_parent);
        ViewGroup.LayoutParams layoutParams = line.getLayoutParams();
        // dp2px converts for the screen density, e.g. 68 px at density 2; ProvinceAdapter builds
        // its spanning blocks from the same 34 dp so the two lists line up.
        layoutParams.height = DensityUtils.dp2px(line.getContext(),34);
        line.setLayoutParams(layoutParams);

        helper.setText(R.id.tv_number, item.getNum())
                .setText(R.id.tv_start_city, item.getStart())
                .setText(R.id.tv_end_city, item.getEnd())
                .setText(R.id.tv_run_price, item.getRunPrice());

         line.post(new Runnable() {
             @Override
             public void run() {
                 Log.d("Adapter1111111111","" + line.getHeight());
             }
         });

    }

    // Every position gets its own view type.
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
