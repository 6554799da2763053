/*
 * Small working replacement for Karumi's com.karumi.headerrecyclerview.HeaderRecyclerViewAdapter
 * (not served): a RecyclerView adapter whose first row, once setHeader has given it a header,
 * is the header, followed by one row per item. H, T and F are the header, item and footer types;
 * no caller sets items or a footer, so only the header and item rows are built. The bind methods
 * get the row's adapter position, which getItem takes.
 */
package com.karumi.headerrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class HeaderRecyclerViewAdapter<VH extends RecyclerView.ViewHolder, H, T, F>
        extends RecyclerView.Adapter<VH> {
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_ITEM = -2;

    private H header;
    private final List<T> items = new ArrayList<>();

    public void setHeader(H header) {
        this.header = header;
        notifyDataSetChanged();
    }

    /**
     * The item shown at this adapter position.
     */
    protected T getItem(int position) {
        return items.get(header != null ? position - 1 : position);
    }

    @Override
    public int getItemCount() {
        return (header != null ? 1 : 0) + items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return header != null && position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return onCreateHeaderViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, position);
        } else {
            onBindItemViewHolder(holder, position);
        }
    }

    protected abstract VH onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindHeaderViewHolder(VH holder, int position);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItemViewHolder(VH holder, int position);
}
