package com.talvelio.owner.utils.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list, every row inflated from one layout. Subclasses fill a row in
 * convert. The list is used as it is passed in (not copied), so callers change it and then call
 * notifyDataSetChanged.
 */
public class BaseAdapter<T> extends RecyclerView.Adapter<BaseHolder> {
    private final int layoutResId;
    private final List<T> mData;

    public BaseAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new BaseHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        convert(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Fills the row for item. Does nothing here.
     */
    protected void convert(BaseHolder holder, T item) {
    }
}
