/*
 * Lists stored push messages as rows that swipe left to reveal a delete button. getView reuses
 * rows through a ViewHolder kept in the view tag and gives each row a touch listener. The listener
 * snaps the row fully open or closed and closes the previously touched row. Deleting removes the
 * bean from the shared list and from the database, then refreshes. The view field carries the last
 * touched row between touch events.
 */
package com.talvelio.owner.ui.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.exception.DbException;
import com.talvelio.owner.R;
import com.talvelio.owner.beans.DBPushBean;
import com.talvelio.owner.utils.DBUtils;

import java.util.List;

public class MessageAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Each row's content is sized to this width, so it fills the screen and pushes the action area
     * off to the right until the row is scrolled.
     */
    private int mScreentWidth;
    /**
     * The caller's list reference is stored directly, so deletions in onClick also change the
     * caller's list.
     */
    private List<DBPushBean> list;
    private Context mContext;

    public MessageAdapter(Context mContext, int mScreentWidth,
                          List<DBPushBean> list) {
        super();
        this.mContext = mContext;
        this.mScreentWidth = mScreentWidth;
        this.list = list;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final DBPushBean bean = list.get(position);

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_message_itme, parent, false);
            holder = new ViewHolder();
            holder.hSView = (HorizontalScrollView) convertView.findViewById(R.id.hsv);
            holder.time = (TextView) convertView.findViewById(R.id.kamo_message_itme_time);
            holder.itme_tong = (TextView) convertView.findViewById(R.id.kamo_message_itme_tong);
            holder.itme_content = (TextView) convertView.findViewById(R.id.kamo_message_itme_content);
            holder.action = convertView.findViewById(R.id.ll_action);
            holder.btDelete = (Button) convertView.findViewById(R.id.bt_del);
            holder.notReadRemark = (TextView) convertView.findViewById(R.id.tv_not_read_reark);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.content = convertView.findViewById(R.id.ll_content);
            holder.content.getLayoutParams().width = mScreentWidth;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Position is re-tagged on every bind because recycled rows change positions, and onClick
        // reads this tag to know which item to delete.
        holder.btDelete.setTag(Integer.valueOf(position));
        convertView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On DOWN the previously touched row is closed, then the code falls into the UP
                // branch. For an action width of 160, a scrollX of 70 is below 80 and snaps shut,
                // while 100 snaps open to 160. Other actions return false and are not consumed
                // here.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (view != null) {
                            ViewHolder holder = (ViewHolder) view.getTag();
                            holder.hSView.smoothScrollTo(0, 0);
                        }
                        // falls through: the touched row is snapped as well
                    case MotionEvent.ACTION_UP:
                        ViewHolder holder = (ViewHolder) v.getTag();
                        view = v;
                        int scrollX = holder.hSView.getScrollX();
                        int actionW = holder.action.getWidth();
                        if (scrollX < actionW / 2) {
                            holder.hSView.smoothScrollTo(0, 0);
                        } else {
                            holder.hSView.smoothScrollTo(actionW, 0);
                        }
                        return true;
                }
                return false;
            }
        });

        // A recycled row may still be scrolled open from its old item, so it is reset before
        // showing new data.
        if (holder.hSView.getScrollX() != 0) {
            holder.hSView.scrollTo(0, 0);
        }

        holder.time.setText(bean.getRecieveTimeString());
        holder.itme_tong.setText(bean.getTypeString());
        holder.itme_content.setText(bean.getContent());

        if (!bean.isRead()) {
            holder.notReadRemark.setVisibility(View.VISIBLE);
        } else {
            holder.notReadRemark.setVisibility(View.GONE);
        }
        // Type 1 gets the order icon, and every other type gets the normal icon.
        if (bean.getType() != 1) {
            holder.iv_icon.setImageResource(R.drawable.icon_message_nomal);
        } else {
            holder.iv_icon.setImageResource(R.drawable.icon_message_order);
        }
        holder.btDelete.setOnClickListener(this);
        return convertView;
    }

    /**
     * Last row touched, shared across all rows, so that the next DOWN on any row can close it; it
     * is null until the first touch.
     */
    private View view;

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        switch (v.getId()) {
            case R.id.bt_del:
                DBPushBean bean = list.get(position);
                // The item is removed from the list before the database delete. If that delete
                // throws, the exception is only printed and the row stays hidden while the record
                // remains stored.
                list.remove(position);
                try {
                    DBUtils.newInstance().delete(bean);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
        }
        // Runs after any click on this listener, so the ListView rebinds rows and re-tags the
        // shifted positions.
        notifyDataSetChanged();
    }

    class ViewHolder {
        public TextView time;
        public TextView itme_tong;
        public TextView itme_content;
        public Button btDelete;
        public HorizontalScrollView hSView;
        public View action;
        public View content;
        public TextView notReadRemark;
        public ImageView iv_icon;
    }

}
