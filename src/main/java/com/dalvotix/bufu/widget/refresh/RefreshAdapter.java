package com.dalvotix.bufu.widget.refresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * 刷新列表的RecyclerView适配器，见RefreshRecyclerAdapter。
 */
public abstract class RefreshAdapter<VH extends RecyclerView.ViewHolder, E> extends RefreshRecyclerAdapter<VH, E> {

    public RefreshAdapter(Context context) {
        super(context);
    }

    public RefreshAdapter(Context context, List<E> items) {
        super(context, items);
    }
}
