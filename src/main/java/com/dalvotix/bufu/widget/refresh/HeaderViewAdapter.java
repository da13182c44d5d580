/*
 * Adapter base whose header views fill the leading positions; isHeader answers for one position
 * and feeds the grid span lookup. The final createItemViewHolder and bindItemViewHolder forward
 * their arguments unchanged to the two abstract methods that subclasses implement for ordinary
 * rows.
 */
package com.dalvotix.bufu.widget.refresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 带头部的RecyclerView适配器：头部占前面的位置，其余位置由子类的onCreateItemViewHolder/onBindItemViewHolder处理。
 */
public abstract class HeaderViewAdapter<E> extends HeaderFooterAdapter<E> {

    public HeaderViewAdapter(Context context) {
        super(context);
    }

    /** 依次添加头部 */
    public void addHeaderViews(View... views) {
        // A null array adds nothing and skips the refresh.
        if (views == null) {
            return;
        }
        for (View view : views) {
            // When there are no headers yet, the header goes through setHeaderViews; each later
            // one also gets a null slot in items.
            if (hasHeaders()) {
                // 新头部也占一个位置
                items.add(getHeaderCount(), null);
                addHeaderView(view);
            } else {
                setHeaderViews(view);
            }
        }
        notifyDataSetChanged();
    }

    public boolean isHeader(int position) {
        return isHeaderPosition(position);
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public final void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItemViewHolder(holder, position);
    }

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);
}
