/*
 * Feeds a list of bank cards to an adapter view and adds one extra last row that asks the listener
 * to add a card. Each card row sits in a horizontal scroll view whose content is a little narrower
 * than the screen, so swiping reveals a delete button. A touch listener snaps rows fully open or
 * closed and closes the previously touched row on the next press. Taps on a card, on the add row
 * and on delete reach onCardItemClickedListener with the row position.
 */
package com.talvelio.owner.ui.paywallet;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.talvelio.owner.R;
import com.talvelio.owner.beans.BankCard;

import java.util.List;

public class BankAdapter extends BaseAdapter {
    /**
     * Used as the modulus for the alternating card backgrounds.
     */
    private static final int ITEM_SIZE = 2;
    private List<BankCard> bankCardList;
    private LayoutInflater mInflater;
    Resources resources;
    /**
     * Screen width from the caller; card content is set 30 pixels narrower than this.
     */
    private int mScreentWidth;
    onCardItemClickedListener onItemClickListener;

    public BankAdapter(Context context, int screenWidth, List<BankCard> datas) {
        mInflater = LayoutInflater.from(context);
        bankCardList = datas;
        mScreentWidth = screenWidth;
        resources = context.getResources();
    }

    @Override
    public int getCount() {
        // One more than the card count, because the final position is the add-card row, which has
        // no BankCard behind it.
        return bankCardList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return bankCardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (position == bankCardList.size()) {
            convertView = mInflater.inflate(R.layout.card_empty_item, null);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onAddCardItemClicked();
                    }
                }
            });
        } else {
            // A new row is inflated on every call. The holder is stored as the tag so the touch
            // listener can reach the scroll view and action area of whichever row it gets.
            CardViewHolder holder = new CardViewHolder();
            convertView = mInflater.inflate(R.layout.card_item, null);
            holder.cardName = (TextView) convertView.findViewById(R.id.card_bank_name);
            holder.cardType = (TextView) convertView.findViewById(R.id.card_type);
            holder.cardPic = (TextView) convertView.findViewById(R.id.card_pic);
            holder.cardNumber = (TextView) convertView.findViewById(R.id.card_number);

            holder.hSView = (HorizontalScrollView) convertView.findViewById(R.id.hsv);
            holder.action = convertView.findViewById(R.id.ll_action);
            holder.btDel = (Button) convertView.findViewById(R.id.bt_del);
            holder.content = convertView.findViewById(R.id.ll_content);
            // Making the content narrower than the row keeps the action area outside the visible
            // part of the scroll view until the row is swiped.
            holder.content.getLayoutParams().width = mScreentWidth - 30;
            convertView.setTag(holder);
            BankCard bank = bankCardList.get(position);
            holder.cardName.setText(bank.getBank());
            String temp = bank.getBankCard();
            // Shows only the last four characters: for 6222021234567890 the text reads **** ****
            // **** 7890. The stored number must be at least four characters long or substring
            // throws.
            temp = temp.substring(temp.length() - 4, temp.length());
            holder.cardNumber.setText("**** **** **** " + temp);
            holder.cardPic.setText(bank.getBankNamePic());
            holder.cardType.setText(bank.getBankType());

            holder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onCardItemClicked(position);
                    }

                }
            });
            convertView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // view holds the row touched last, so pressing any row first closes
                            // that one.
                            if (view != null) {
                                CardViewHolder holder1 = (CardViewHolder) view.getTag();
                                holder1.hSView.smoothScrollTo(0, 0);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            break;
                        default:
                            return false;
                    }
                    // Reached only for down and up. The row snaps to the nearer end: with an
                    // action area 200 wide, a scroll of 90 closes it and a scroll of 120 opens it
                    // fully to 200.
                    CardViewHolder holder1 = (CardViewHolder) v.getTag();
                    view = v;

                    int scrollX = holder1.hSView.getScrollX();
                    int actionW = holder1.action.getWidth();
                    //滑动距离不足操作区一半时收起，否则完全展开
                    if (scrollX < actionW / 2) {
                        holder1.hSView.smoothScrollTo(0, 0);
                    } else {
                        holder1.hSView.smoothScrollTo(actionW, 0);
                    }
                    // Returning false lets the scroll view keep handling the gesture.
                    return false;
                }
            });
            // Odd positions get the blue background and even positions get red.
            if (position % ITEM_SIZE == 1) {
                holder.content.setBackgroundDrawable(resources.getDrawable(R.drawable.bank_bg_blue));
            } else {
                holder.content.setBackgroundDrawable(resources.getDrawable(R.drawable.bank_bg_red));
            }
            // Every new row starts closed.
            if (holder.hSView.getScrollX() != 0) {
                holder.hSView.scrollTo(0, 0);
            }

            holder.btDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onDeleteBank(position);
                }
            });
        }
        return convertView;
    }

    /**
     * Shared by all rows; null until the first touch.
     */
    private View view;

    public void setOnItemClickListener(onCardItemClickedListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Positions given to onCardItemClicked and onDeleteBank index the list passed to the
     * constructor.
     */
    interface onCardItemClickedListener {
        void onCardItemClicked(int position);

        void onAddCardItemClicked();

        void onDeleteBank(int position);
    }

    private class CardViewHolder {
        View content, action;
        TextView cardName, cardType, cardNumber, cardPic;
        Button btDel;
        HorizontalScrollView hSView;
    }
}
