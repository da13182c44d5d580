/*
 * Adds header views in front of the items of a RecyclerView adapter. Each header takes one slot in
 * the item list as a null placeholder, so adapter positions and list indexes stay the same. For
 * view types, headers use their own index, and every normal item uses getHeaderCount (or 0 without
 * headers). onCreateViewHolder wraps a header in a HeaderViewHolder and onBindViewHolder skips it,
 * so subclasses only create and bind normal items. Placeholders are appended to the end of the
 * list, so setHeaderViews must run while the list is empty for headers to land at positions 0 to
 * n-1.
 */
package com.dalvotix.bufu.widget.refresh;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView.Adapter with multiple header views support.
 * Headers take the first view types and positions; each header position holds a null item.
 */
public abstract class HeaderFooterAdapter<E> extends BaseRecyclerAdapter<RecyclerView.ViewHolder, E> {

    /**
     * Wraps a header view as it is; nothing is ever bound to it.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Header views; an index here is both the header's position and its view type.
     */
    private View[] extraViews;

    public HeaderFooterAdapter(Context context) {
        super(context);
    }


    public void setHeaderViews(View... headerViews) {
        this.extraViews = headerViews;
        addHeaderPlaceholders();
    }


    public void addHeaderView(View headerView) {
        if (extraViews == null) {
            setHeaderViews(headerView);
        } else {
            // Grows the array by one and appends the new header, e.g. 2 headers become an array of
            // 3 with the new view at index 2.
            View[] newExtraViews = new View[getHeaderCount() + 1];
            System.arraycopy(extraViews, 0, newExtraViews, 0, getHeaderCount());
            newExtraViews[getHeaderCount()] = headerView;
            extraViews = newExtraViews;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,

                                                      int viewType) {
        // Keeps the first parent seen, for the click forwarders to pass on.
        if (this.parent == null)
            this.parent = parent;
        // With 2 headers, view type 0 or 1 returns extraViews[0] or [1], and type 2 goes to
        // createItemViewHolder; a subclass type below getHeaderCount would be taken for a header.
        if (hasHeaders() && viewType < getHeaderCount())
            return new HeaderViewHolder(extraViews[viewType]);
        else
            return createItemViewHolder(parent, viewType);
    }

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent,

                                                                 int viewType);

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position is passed unchanged, including the header offset, so getItem(position) hits the
        // right element because placeholders fill the header slots.
        if (!(hasHeaders() && holder.getItemViewType() < getHeaderCount()))
            bindItemViewHolder(holder, position);
    }

    public abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);



    @Override
    @CallSuper
    public int getItemViewType(int position) {
        // With 2 headers, positions 0 and 1 get types 0 and 1, and position 5 gets type 2.
        if (isHeaderPosition(position))
            return position;
        else
            return hasHeaders() ? getHeaderCount() : 0;
    }

    @Override
    public boolean isEmpty2() {
        // With 2 headers, a list holding only its 2 placeholders counts as empty.
        return items.size() <= (hasHeaders() ? getHeaderCount() : 0);
    }


    @Override
    public void clear() {
        items.clear();
        // Restores the placeholders after clearing, so headers keep positions 0 to n-1.
        addHeaderPlaceholders();
    }

    @Override
    public void setItems(List<E> items) {
        // The new items follow the header placeholders, as after clear, so headers keep their
        // positions.
        clear();
        // addAll ignores null, so setItems(null) leaves just the placeholders.
        addAll(items);
    }

    private void addHeaderPlaceholders() {
        if (hasHeaders())
            for (int i = 0; i < getHeaderCount(); i++)
                items.add(null);
    }


    public boolean isHeaderPosition(int position) {
        return hasHeaders() && position < getHeaderCount();
    }

    public boolean hasHeaders() {
        // The null check must come first, because getHeaderCount reads extraViews.length directly.
        return extraViews != null && getHeaderCount() != 0;
    }

    public int getHeaderCount() {
        // Throws NullPointerException before any header is set; callers guard with hasHeaders.
        return extraViews.length;
    }


}
