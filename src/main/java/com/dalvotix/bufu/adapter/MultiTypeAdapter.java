/*
 * ListView adapter base for rows of several layouts. getView asks the subclass for the row type. A
 * fresh row goes through create, position, bind, init, type record and tagging. A recycled row
 * gets its holder back from the view tag and is only repositioned and rebound. Subclasses supply
 * creation, binding and typing, and the type count is fixed at construction.
 */
package com.dalvotix.bufu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class MultiTypeAdapter<E> extends ItemListAdapter<E> {


    public MultiTypeAdapter(Context context, int viewTypeCount) {
        super(context);
        this.viewTypeCount = viewTypeCount;
    }

    public MultiTypeAdapter(Context context, List<E> items, int viewTypeCount) {
        super(context, items);
        this.viewTypeCount = viewTypeCount;
    }


    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        BaseViewHolder holder = null;
        // ListView passes back only views of the same type, so the holder in the tag matches this
        // position's layout.
        if (convertView == null) {
            holder = createHolder(parent, convertView, position, type);
        } else {
            holder = getHolder(convertView, position, type);
        }
        return holder.getView();
    }

    private BaseViewHolder createHolder(ViewGroup parent, View convertView, int position, int type) {
        BaseViewHolder holder = createViewHolder(parent, convertView, type);
        holder.setPosition(position);
        bindViewHolder(holder, position, type);
        // init runs once per holder, after its first bind.
        holder.init();
        holder.setViewType(type);
        // getHolder reads this tag back when the row is reused.
        holder.getView().setTag(holder);
        return holder;
    }

    public final BaseViewHolder getHolder(View convertView, int position, int type) {
        BaseViewHolder holder;//取缓存的View
        holder = (BaseViewHolder) convertView.getTag();
        holder.setPosition(position);
        bindViewHolder(holder, position, type);
        return holder;
    }

    /**
     * This initializer runs before the constructor body, so the value from the constructor
     * replaces it.
     */
    private int viewTypeCount = 0;

    @Override
    public final int getViewTypeCount() {
        // ListView needs every getItemViewType result to be between 0 and this count minus 1.
        return viewTypeCount;
    }


    public abstract BaseViewHolder createViewHolder(ViewGroup parent, View convertView, int type);

    public abstract void bindViewHolder(BaseViewHolder holder, int position, int type);

    @Override
    public abstract int getItemViewType(int position);
}
