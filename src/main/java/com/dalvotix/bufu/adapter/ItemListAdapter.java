/*
 * Base ListView adapter backed by a mutable List. It maps count, item and id straight onto that
 * list and offers simple edit methods. None of the edit methods calls notifyDataSetChanged, so
 * callers must do that themselves to refresh the view.
 */
package com.dalvotix.bufu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemListAdapter<E> extends BaseAdapter {

    public Context context;
    protected List<E> items;
    protected LayoutInflater inflater;

    ItemListAdapter(Context context) {
        this(context, null);
    }

    ItemListAdapter(Context context, List<E> items) {
        this.context = context;
        // A null list becomes an empty ArrayList, so getCount and isEmpty work at once. A non-null
        // list is kept as given, so outside edits to it show up here.
        this.items = items == null ? new ArrayList<E>() : items;
        this.inflater = LayoutInflater.from(context);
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
        // The id is just the position, so it changes when items are inserted or removed above a
        // row.
        return position;
    }

    public List<E> getItems() {

        return items;
    }

    public void setItems(List<E> items) {
        // Unlike the constructor, this does not replace null, so callers must pass a non-null
        // list.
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
        items.add(item);
    }

    public void insert(E item, int position) {
        // Null items are skipped without error; a position outside 0..size throws
        // IndexOutOfBoundsException.
        if (item != null) {
            items.add(position, item);
        }
    }

    public void removeAt(int position) {
        items.remove(position);
    }

    public void remove(E item) {
        items.remove(item);
    }

    public void set(E item, int position) {
        if(item != null){
            items.set(position, item);
        }
    }

    public void clear(){
        items.clear();
    }


}
