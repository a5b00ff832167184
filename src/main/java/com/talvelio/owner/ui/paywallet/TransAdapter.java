/*
 * Renders each LybTrade as a row showing the description, the time, an optional vehicle and a
 * signed, colored amount. getView first copies the row's values into shared fields through
 * getDetailVo, then reuses or builds a ViewHolder, and showViews writes those fields into it.
 * These three steps must run in that order, for one row at a time. The list is held by reference,
 * so rows the caller adds appear after notifyDataSetChanged.
 */
package com.talvelio.owner.ui.paywallet;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.lyb.LybTrade;
import com.talvelio.owner.utils.MyTextUtil;

import java.util.List;

public class TransAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<LybTrade> list;
    private int itemLayout = R.layout.trade_item;

    /**
     * Per-row working state that every getView call overwrites; it is only valid between
     * getDetailVo and showViews.
     */
    private LybTrade trade;
    private String vehicle;
    private String msg;
    private String date;
    private String money;

    public TransAdapter(Context content, List<LybTrade> list) {
        this.context = content;
        this.list = list;
        inflater = LayoutInflater.from(content);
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        trade = list.get(position);
        getDetailVo(trade);

        holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(this.itemLayout, null);
            holder.tvMsg = (TextView) convertView.findViewById(R.id.trade_item_desc);
            holder.tvDate = (TextView) convertView.findViewById(R.id.trade_item_time);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.trade_item_point);
            // Captures the layout's default amount colors once per inflated row, so type 0 can
            // restore them on a view recycled from a red or blue row.
            holder.moneyColors = holder.tvMoney.getTextColors();
            holder.tvVehicle = (TextView) convertView.findViewById(R.id.trade_item_vehicle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        showViews();
        return convertView;
    }

    private ViewHolder holder;

    private void showViews() {
        holder.tvMsg.setText(msg);
        holder.tvDate.setText(date);
        // A null or empty vehicle hides the view, so a recycled row does not keep the previous
        // row's vehicle.
        if (TextUtils.isEmpty(vehicle)) {
            holder.tvVehicle.setVisibility(View.GONE);
        } else {
            holder.tvVehicle.setText(vehicle);
            holder.tvVehicle.setVisibility(View.VISIBLE);
        }

        // Types 1 and 2 rebuild money. For example, a money of 12.5 with type 1 shows +12.5元 in
        // red, type 2 shows the actual amount with a minus sign in blue, and type 0 shows the
        // unsigned money set in getDetailVo with the default colors.
        switch (trade.getType()) {
            case 0:
                holder.tvMoney.setText(money);
                holder.tvMoney.setTextColor(holder.moneyColors);
                break;
            case 1:
                money = trade.getMoney() + "元";
                holder.tvMoney.setText("+" + money);
                holder.tvMoney.setTextColor(Color.parseColor("#FF4D4F"));
                break;
            case 2:
                money = trade.getActual() + "元";
                holder.tvMoney.setText("-" + money);
                holder.tvMoney.setTextColor(Color.parseColor("#2866FF"));
                break;
        }
    }

    private class ViewHolder {
        public TextView tvMsg;
        public TextView tvDate;
        public TextView tvMoney;
        public TextView tvVehicle;
        public ColorStateList moneyColors;
    }

    private void getDetailVo(LybTrade trade) {
        if (trade != null) {
            vehicle = trade.getVehicle();
            msg = trade.getDescription();
            // A null or empty creation time falls back to the 未知 placeholder.
            if (MyTextUtil.isNullOrEmpty(trade.getCreated())) {
                date = "未知";
            } else {
                date = trade.getCreated();
            }
            money = trade.getMoney() + "元";
        }
    }

}
