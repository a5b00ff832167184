/*
 * Adapter that renders each LybTaxBill as an item_taxbill row showing its title and tax number. It
 * registers child clicks on the delete button, the whole row and the edit label, so one item-child
 * click listener receives all three.
 */
package com.talvelio.owner.ui.taxbill;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.LybTaxBill;

import java.util.List;

public class BillAadpter extends BaseQuickAdapter<LybTaxBill, BaseViewHolder> {

    boolean isShowEdit = false;

    public boolean isShowEdit() {
        return isShowEdit;
    }

    public void setShowEdit(boolean showEdit) {
        isShowEdit = showEdit;
    }

    public BillAadpter(List<LybTaxBill> data) {
        super(R.layout.item_taxbill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LybTaxBill item) {
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_no, "税号：" + item.getTaxNo());
        helper.addOnClickListener(R.id.bt_delete);
        helper.addOnClickListener(R.id.ll_parent);
        helper.addOnClickListener(R.id.tv_edit);
        // The ll_do block is shown only when isShowEdit is true; the flag is read at bind time, so
        // rows already on screen change only after they are rebound.
        helper.setGone(R.id.ll_do, isShowEdit());
    }
}
