/*
 * Caches a RecyclerView row's child views by id and offers chained setters over them. Every setter
 * goes through getView, so findViewById runs on the first call for an id and later calls read the
 * SparseArray. The setters return this, so calls chain, e.g. holder.setText(a, s).setOnClick(b,
 * l).
 */
package com.talvelio.owner.utils.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * RecyclerView row holder of {@link BaseAdapter}: finds the row's child views by id (cached) and
 * sets them up.
 */
public class BaseHolder extends RecyclerView.ViewHolder {
    /**
     * Maps id to view, filled lazily. A holder stays with its row view, so cached views stay valid
     * when the row is bound to another item.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public BaseHolder(View itemView) {
        super(itemView);
    }

    /**
     * The row's child view with this id (null if the row has none).
     */
    public View getView(int viewId) {
        View view = views.get(viewId);
        // A missing id is cached as null, but SparseArray.get returns null for it just as for an
        // id never looked up, so such ids are searched again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /**
     * Same as getView.
     */
    public View getMyView(int viewId) {
        return getView(viewId);
    }

    public TextView getTextView(int viewId) {
        // Throws ClassCastException when the view with this id is not a TextView; getCheckBox does
        // the same for CheckBox.
        return (TextView) getView(viewId);
    }

    public CheckBox getCheckBox(int viewId) {
        return (CheckBox) getView(viewId);
    }

    public BaseHolder setText(int viewId, CharSequence text) {
        // An id absent from the row gives a null view, and this and the other setters then throw
        // NullPointerException.
        getTextView(viewId).setText(text);
        return this;
    }

    public BaseHolder setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }

    public BaseHolder setViewVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public BaseHolder setViewBg(int viewId, Drawable background) {
        getView(viewId).setBackground(background);
        return this;
    }

    public BaseHolder setOnClick(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public BaseHolder setOnLongClick(int viewId, View.OnLongClickListener listener) {
        getView(viewId).setOnLongClickListener(listener);
        return this;
    }
}
