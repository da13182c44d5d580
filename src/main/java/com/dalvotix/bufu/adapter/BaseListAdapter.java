/*
 * Backs a ListView or GridView adapter with a changeable list: the count, items and emptiness are
 * read straight from that list, and an item's id is its position. None of the add, remove, set or
 * clear methods call notifyDataSetChanged, so callers must notify after changing the list.
 */
package com.dalvotix.bufu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView和GridView使用的Adapter父类
 *
 */

public abstract class BaseListAdapter<E> extends BaseAdapter {

    public Context context;
    protected List<E> items;
    protected LayoutInflater inflater;

    BaseListAdapter(Context context) {
        this(context, null);
    }

    BaseListAdapter(Context context, List<E> items) {
        this.context = context;
        // A null list becomes a new ArrayList, so the add and remove methods also work after the
        // one-argument constructor.
        this.items = (items == null) ? new ArrayList<E>() : items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public E getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<E> getItems() {
        return items;
    }

    public void setItems(List<E> items) {
        // Stores the caller's list object itself, so later changes made through either reference
        // are what the adapter shows.
        this.items = items;
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void addAll(List<E> items) {
        this.items.addAll(items);
    }

    public void add(E item) {
        this.items.add(item);
    }

    public void insert(E item, int position) {
        // Null items are skipped here and in set, while add and addAll accept them.
        if (item != null) {
            this.items.add(position, item);
        }
    }

    public void removeAt(int position) {
        this.items.remove(position);
    }

    public void remove(E item) {
        this.items.remove(item);
    }

    public void set(E item, int position) {
        if (item != null) {
            this.items.set(position, item);
        }
    }

    public void clear() {
        items.clear();
    }
}
