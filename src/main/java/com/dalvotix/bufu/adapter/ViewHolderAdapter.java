/*
 * Single-type ListView adapter base built on the holder pattern. getView makes a holder through
 * the subclass for a fresh row, then positions, binds, initializes and tags it. A recycled row
 * gets its holder back from the tag and is rebound to the new position.
 */
package com.dalvotix.bufu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class ViewHolderAdapter<VH extends BaseViewHolder, E> extends ItemListAdapter<E> {

    public ViewHolderAdapter(Context context) {
        super(context);
    }

    public ViewHolderAdapter(Context context, List<E> items) {
        super(context, items);
    }


    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder = null;
        if (convertView == null) {//convertView用于缓存已经inflate好的布局对象
            holder = createHolder(parent, convertView, position);
        } else {
            holder = getHolder(convertView, position);
        }
        return holder.getView();
    }

    private VH createHolder(ViewGroup parent, View convertView, int position) {
        VH holder = createViewHolder(parent, convertView);
        holder.setPosition(position);
        bindViewHolder(holder, position);
        holder.init();//初始化
        // getHolder depends on this tag to find the holder when ListView passes the view back.
        holder.getView().setTag(holder);
        return holder;
    }

    public final VH getHolder(View convertView, int position) {
        VH holder;//取缓存的View
        // An unchecked cast, so convertView must be a view this adapter created and tagged.
        holder = (VH) convertView.getTag();
        holder.setPosition(position);
        bindViewHolder(holder, position);
        return holder;
    }

    public abstract VH createViewHolder(ViewGroup parent, View convertView);

    public abstract void bindViewHolder(VH holder, int position);
}
