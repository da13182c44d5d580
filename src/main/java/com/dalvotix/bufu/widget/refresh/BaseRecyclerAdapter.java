/*
 * Keeps the item list behind a RecyclerView adapter and gives it list operations, plus click and
 * long-click hooks. The add, insert, remove, replace and clear methods only change the list; none
 * of them calls a notify method, so callers must tell the RecyclerView themselves. The aliases
 * (addData, addList, clearData, isEmpty and others) all go through addAll, clear or isEmpty2, so a
 * subclass that overrides one of those changes every alias with it. bindClickListener and
 * bindLongClickListener attach forwarders that find the ViewHolder through the root view's tag and
 * then call the listener fields.
 */
package com.dalvotix.bufu.widget.refresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.interfaces.OnItemClickListener;
import com.dalvotix.bufu.interfaces.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * base adapter for recyclerview
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder, E>
        extends RecyclerView.Adapter<VH> {

    /**
     * Public so the click forwarders in this package can read it.
     */
    public Context context;
    public List<E> items;
    protected LayoutInflater inflater;
    /**
     * Not set here; HeaderFooterAdapter fills it in onCreateViewHolder, and the forwarders pass it
     * to the listeners.
     */
    public ViewGroup parent;
    public OnItemClickListener<VH> onItemClickListener;
    public OnItemLongClickListener<VH> onItemLongClickListener;


    public BaseRecyclerAdapter(Context context) {
        this(context, null);
    }

    public BaseRecyclerAdapter(Context context, List<E> items) {
        this.context = context;
        // A null list becomes an empty ArrayList, so getItemCount and the list methods start with
        // a list to work on.
        this.items = items == null ? new ArrayList<E>() : items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<E> getItems() {
        return items;
    }

    /**
     * The single emptiness hook behind isEmpty and isDataEmpty; HeaderFooterAdapter overrides it
     * so that header placeholders are not counted.
     */
    public boolean isEmpty2() {
        return items.isEmpty();
    }

    public void addAll(List<E> items) {
        // A null list is ignored rather than throwing.
        if (items != null)
            this.items.addAll(items);
    }


    public void addData(List<E> items) {
        addAll(items);
    }

    public void addList(List<E> items) {
        addAll(items);
    }

    public List<E> getList() {
        return items;
    }

    public List<E> getData() {
        return items;
    }

    public boolean isDataEmpty() {
        return isEmpty2();
    }

    public boolean isEmpty() {
        return isEmpty2();
    }

    public void clearList() {
        clear();
    }

    public void clearData() {
        clear();
    }

    public void add(E item) {
        items.add(item);
    }

    public void insert(E item, int position) {
        // Follows List.add(int, E): position may be 0 to size, and anything else throws
        // IndexOutOfBoundsException.
        items.add(position, item);
    }

    public void setItems(List<E> items) {
        this.items = items;
    }



    public void removeAt(int position) {
        // Out-of-range positions are ignored here, whereas getItem, insert and replace throw.
        if (position >= 0 && position < getItemCount())
            items.remove(position);
    }

    public void remove(E item) {
        // Removes only the first element equal to item; nothing happens if it is absent.
        items.remove(item);
    }

    public E getItem(int position) {
        return items.get(position);
    }

    public void replace(E item, int position) {
        items.set(position, item);
    }

    public void clear() {
        items.clear();
    }

    protected final void setFullSpan(View itemView) {
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        // Only StaggeredGridLayoutManager params have a full-span flag; under any other layout
        // manager the view is left unchanged.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) lp;
            params.setFullSpan(true);
            // Setting the params again makes the view request a new layout with the changed flag.
            itemView.setLayoutParams(params);
        }
    }

    /**
     * set root view to bind itemClickListener
     */
    protected final void bindClickListener(View rootView) {
        // Each call makes a new forwarder; clicks do nothing unless the view's tag holds its
        // ViewHolder.
        rootView.setOnClickListener(ItemClickForwarder.create(this));
    }

    protected final void bindLongClickListener(View rootView) {
        rootView.setOnLongClickListener(ItemLongClickForwarder.create(this));
    }

    public final void setOnItemClickListener(OnItemClickListener<VH> listener) {
        this.onItemClickListener = listener;
    }

    public final void setOnItemLongClickListener(OnItemLongClickListener<VH> listener) {
        this.onItemLongClickListener = listener;
    }
}
