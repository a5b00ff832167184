/*
 * Adapter for a contact list where each row slides sideways in a HorizontalScrollView to reveal a
 * delete button. The content part is sized to the width passed in, so the action area stays
 * off-screen until the row is dragged. A touch down first scrolls the last touched row shut, and
 * on both down and up the touched row snaps open or shut by how far it has been scrolled. Pressing
 * delete removes that contact from the passed-in list and redraws.
 */
package com.talvelio.owner.ui.sms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.Contact;

import java.util.List;

public class ContactGroupAdapter extends BaseAdapter implements View.OnClickListener {
    private List<Contact> mList;
    private LayoutInflater inflater;
    private int mScreentWidth;

    public ContactGroupAdapter(Context context, int screentwidth, List<Contact> list) {
        mList = list;
        mScreentWidth = screentwidth;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.contact_group_item, viewGroup, false);
            holder = new ViewHolder();
            holder.hSView = (HorizontalScrollView) convertView.findViewById(R.id.hsv);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.phone = (TextView) convertView.findViewById(R.id.phone);
            holder.action = convertView.findViewById(R.id.ll_action);
            holder.btTwo = (Button) convertView.findViewById(R.id.bt_del);
            holder.content = convertView.findViewById(R.id.ll_content);
            // Content as wide as the given screen width pushes the action view past the visible
            // edge, so it shows only when scrolled.
            holder.content.getLayoutParams().width = mScreentWidth;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position is stored on the button at each bind, so onClick removes the row this
        // recycled view currently shows.
        holder.btTwo.setTag(position);
        convertView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (ContactGroupAdapter.this.view != null) {
                            ViewHolder viewHolder = (ViewHolder) ContactGroupAdapter.this.view.getTag();
                            viewHolder.hSView.smoothScrollTo(0, 0);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    default:
                        // Events other than down and up are left unconsumed.
                        return false;
                }
                ViewHolder viewHolder = (ViewHolder) view.getTag();
                ContactGroupAdapter.this.view = view;
                int scrollX = viewHolder.hSView.getScrollX();
                int actionW = viewHolder.action.getWidth();
                // Less than half the action width scrolled closes the row, otherwise it opens
                // fully; with a 200-pixel action area, a 99-pixel scroll closes and 100 opens.
                if (scrollX < actionW / 2) {
                    viewHolder.hSView.smoothScrollTo(0, 0);
                } else {
                    viewHolder.hSView.smoothScrollTo(actionW, 0);
                }
                return true;
            }
        });
        // A recycled row may still be open from its previous item, so it is reset to closed.
        if (holder.hSView.getScrollX() != 0) {
            holder.hSView.scrollTo(0, 0);
        }
        holder.name.setText(mList.get(position).getName());
        holder.phone.setText(mList.get(position).getPhone());
        holder.btTwo.setOnClickListener(this);
        return convertView;
    }

    /**
     * Row view last touched, used to close it when another touch begins; null until the first
     * touch.
     */
    private View view;

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        switch (view.getId()) {
            case R.id.bt_del:
                // Removes by the stored position from the caller's list, then redraws so the
                // remaining rows get their new positions.
                mList.remove(position);
                break;
        }
        notifyDataSetChanged();
    }

    public class ViewHolder {
        public HorizontalScrollView hSView;
        public TextView name;
        public TextView phone;
        public View content;
        public View action;
        public Button btTwo;
    }


}
