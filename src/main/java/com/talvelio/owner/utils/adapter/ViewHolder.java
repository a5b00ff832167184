/*
 * Caches a ListView row's child views by id and offers chained setters over them. CommonAdapter
 * calls get for each row: a null convertView inflates a new row and stores the new holder as its
 * tag, while a recycled row yields its tagged holder with the position updated. Every setter goes
 * through getView, so findViewById runs once per id per row, and each setter returns this for
 * chaining.
 */
package com.talvelio.owner.utils.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * ListView row holder of {@link CommonAdapter}: kept as the row view's tag, it finds child views by
 * id (cached) and sets them up.
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private final Context context;
    /**
     * Not final because get rewrites it when the row is recycled for another item.
     */
    private int position;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.position = position;
        // Inflated against parent with attachToRoot false, so the row gets parent's layout params
        // while the ListView still adds the row itself.
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get finds this holder again. If anything else replaces the row's tag, the
        // cast in get fails.
        this.convertView.setTag(this);
    }

    /**
     * The holder of convertView, or a new row inflated from layoutId when convertView is null.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        // Assumes every recycled convertView was made by this class from the same layout.
        // CommonAdapter meets this by using one layoutId for all rows.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Lets getPosition report the item being bound now. A row first made for item 0 and reused
        // for item 12 returns 12.
        holder.position = position;
        return holder;
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * Position of the item the row shows now.
     */
    public int getPosition() {
        return position;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        // As in BaseHolder, an id the row lacks is cached as null and looked up again on every
        // call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }

    public ViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ((ImageView) getView(viewId)).setImageBitmap(bitmap);
        return this;
    }

    /**
     * Loads the picture at url into the ImageView (Glide).
     */
    public ViewHolder setImageByUrl(int viewId, String url) {
        // Glide ties the request to context's lifecycle. Loading into a recycled ImageView
        // replaces the request that view had before.
        Glide.with(context).load(url).into((ImageView) getView(viewId));
        return this;
    }

    public ViewHolder setBackgroundResource(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
        return this;
    }

    public ViewHolder setChecked(int viewId, boolean checked) {
        ((Checkable) getView(viewId)).setChecked(checked);
        return this;
    }

    public ViewHolder setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    /**
     * Same as setVisibility.
     */
    public ViewHolder setViewVisibility(int viewId, int visibility) {
        return setVisibility(viewId, visibility);
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * Same as setOnClickListener.
     */
    public ViewHolder setOnClick(int viewId, View.OnClickListener listener) {
        return setOnClickListener(viewId, listener);
    }

    public ViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        getView(viewId).setOnLongClickListener(listener);
        return this;
    }
}
