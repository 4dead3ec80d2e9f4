/*
 * Generic RecyclerView adapter base. Each row inflates the one layout given at construction and
 * wraps it in a BaseRecyclerHolder, and subclasses fill it in convert with the item at that
 * position. The list reference is stored as given, so the caller's later edits show once the
 * adapter is notified.
 */
package com.alvinor.smart_canteen_sh.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder> {
    private Context context;
    private List<T> list;
    private int layoutId;

    public BaseRecyclerAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    /**
     * Called on every bind; this class always passes false for isScrolling.
     */
    public abstract void convert(BaseRecyclerHolder holder, T item, int position, boolean isScrolling);

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseRecyclerHolder.getRecyclerHolder(context,
                LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, int position) {
        convert(holder, list.get(position), position, false);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows.
        return list == null ? 0 : list.size();
    }
}
