/*
 * Feeds invoice-title rows to a list view, where each row can be swiped sideways to reveal a
 * delete button. The content part is widened to the screen width inside a HorizontalScrollView,
 * which leaves the action part just off-screen; a touch listener snaps each row fully open or
 * closed and closes the row touched before. Clicks on the delete button, the name and the checkbox
 * all reach onClick, which finds the row through the position tag set in getView. Deletion goes to
 * the DeleteTaxBill callback, and selection is kept on the beans themselves.
 */
package com.talvelio.owner.ui.taxbill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.LybTaxBill;

import java.util.List;

public class TaxBillAdapter extends BaseAdapter implements View.OnClickListener {

    private Activity mContext;

    private List<LybTaxBill> list;

    private int mScreentWidth;

    private boolean isState;


    class ViewHolder {
        public HorizontalScrollView hSView;
        public View content;
        public View action;
        public Button btDelete;
        private TextView taxName;
        private CheckBox selectTax;

    }

    /**
     * Called with the row index only; the adapter neither removes the bean nor asks for
     * confirmation.
     */
    interface DeleteTaxBill {
        void delete(int index);
    }

    private DeleteTaxBill deleteTaxBill;

    public TaxBillAdapter(Activity mContext, int mScreentWidth, List<LybTaxBill> list, boolean isState, DeleteTaxBill deleteTaxBill) {

        this.mContext = mContext;
        this.mScreentWidth = mScreentWidth;
        this.list = list;
        this.isState = isState;
        this.deleteTaxBill = deleteTaxBill;
    }

    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * The row touched last, kept across rows so that the next press can close it; its tag is that
     * row's ViewHolder.
     */
    private View view;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        LybTaxBill bean = list.get(position);

        if (convertView == null) {

            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.taxbill_item, parent, false);

            holder = new ViewHolder();
            holder.hSView = (HorizontalScrollView) convertView.findViewById(R.id.hsv);
            holder.action = convertView.findViewById(R.id.ll_action);//删除内容
            holder.taxName = (TextView) convertView.findViewById(R.id.TaxBillName);
            holder.selectTax = (CheckBox) convertView.findViewById(R.id.selectTax);
            holder.btDelete = (Button) convertView.findViewById(R.id.bt_del);
            holder.content = convertView.findViewById(R.id.ll_content);

            // Only set on inflation, so recycled rows keep the width from their first use.
            holder.content.getLayoutParams().width = mScreentWidth;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Tags are refreshed on every call because a recycled view may have held another position.
        holder.taxName.setTag(position);
        holder.btDelete.setTag(position);
        holder.selectTax.setTag(position);

        convertView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        if (view != null) {
                            ViewHolder vh = (ViewHolder) view.getTag();
                            vh.hSView.smoothScrollTo(0, 0);
                        }
                        // 按下后同样执行抬起时的回弹处理
                    case MotionEvent.ACTION_UP:
                        // 寻找到离用户触摸位置最近的Item
                        ViewHolder viewHolder = (ViewHolder) v.getTag();
                        view = v;

                        // Snaps at half the action width: with an action part 200 px wide, a
                        // scroll of 90 closes the row and a scroll of 120 opens it to 200.
                        // Returning true consumes both the down and the up event.
                        int cur = viewHolder.hSView.getScrollX();
                        int size = viewHolder.action.getWidth();
                        if (cur < size / 2) {
                            viewHolder.hSView.smoothScrollTo(0, 0);
                        } else {
                            viewHolder.hSView.smoothScrollTo(size, 0);
                        }

                        return true;
                }
                return false;
            }
        });

        // A recycled row may still be scrolled open from its previous item, so it is reset before
        // showing this one.
        if (holder.hSView.getScrollX() != 0) {
            holder.hSView.scrollTo(0, 0);
        }

        holder.taxName.setText(bean.getTitle());
        holder.selectTax.setChecked(bean.isSelect());
        if (isState) {
            holder.selectTax.setVisibility(View.GONE);
        } else {
            holder.selectTax.setVisibility(View.VISIBLE);
        }

        holder.btDelete.setOnClickListener(this);

        holder.taxName.setOnClickListener(this);
        holder.selectTax.setOnClickListener(this);


        return convertView;
    }

    @Override
    public void onClick(View v) {
        int index = (int) v.getTag();

        switch (v.getId()) {
            case R.id.bt_del:
                deleteTaxBill.delete(index);

                break;
            case R.id.TaxBillName:
                Intent intent1 = new Intent();
                Bundle bundle1 = new Bundle();
                intent1.setClass(mContext, TaxDetailActivity.class);
                bundle1.putSerializable("TaxBill", list.get(index));
                intent1.putExtras(bundle1);
                mContext.startActivity(intent1);
                break;

            case R.id.selectTax:

                // Single selection: only the tapped index is flagged and all others are cleared,
                // and the notify after the switch redraws every checkbox.
                for (int i = 0; i < list.size(); i++) {
                    if (i == index) {
                        list.get(i).setSelect(true);
                    } else {
                        list.get(i).setSelect(false);
                    }
                }

                break;
        }
        notifyDataSetChanged();
    }

}
