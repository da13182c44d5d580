/*
 * Keeps the rows of the user's live list in its own list, which callers fill through setItems for
 * a refresh or addItems for a load more. Every change redraws the whole list and then syncs the
 * empty view, so the placeholder follows the row count without callers touching it. Rows are built
 * in code, one LiveItemView per holder, rather than inflated from a layout.
 */
package com.dalvotix.bufu.space.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.bean.http.bean.LiveInfoBean;
import com.dalvotix.bufu.component.LiveItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的直播 列表适配器. Each row is a LiveItemView showing one of the user's lives (or its replay).
 * The empty view passed in is shown while the list holds no rows and hidden otherwise.
 */
public class LiveAdapter extends RecyclerView.Adapter<LiveAdapter.LiveHolder> {
    private final Context context;
    private final View emptyView;
    /**
     * The adapter keeps its own list and only copies entries into it, so callers cannot add rows
     * except through the adapter's own methods.
     */
    private final List<LiveInfoBean> items = new ArrayList<>();

    public LiveAdapter(Context context, View emptyView) {
        this.context = context;
        this.emptyView = emptyView;
    }

    /**
     * Replaces all rows (a refresh).
     */
    public void setItems(List<LiveInfoBean> list) {
        items.clear();
        // A null page still clears the rows, which leaves the empty view showing.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
        updateEmptyView();
    }

    /**
     * Appends a page (load more).
     */
    public void addItems(List<LiveInfoBean> list) {
        // A null or empty page adds nothing but still redraws, and the empty view keeps its state.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
        updateEmptyView();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            // A null empty view is allowed and is simply skipped.
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public LiveHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LiveItemView itemView = new LiveItemView(context);
        // A view created in code has no layout params, so full width and wrap height are set here.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new LiveHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LiveHolder holder, int position) {
        holder.liveView.setData(items.get(position), 0);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class LiveHolder extends RecyclerView.ViewHolder {
        final LiveItemView liveView;

        LiveHolder(LiveItemView itemView) {
            super(itemView);
            liveView = itemView;
        }
    }
}
