/*
 * Builds each list row through a view holder kept in the row view's tag. A new row gets a holder
 * that is created, given its position, bound, initialised and tagged. A recycled row has its
 * tagged holder given the new position and bound again. Subclasses supply createViewHolder and
 * bind.
 */
package com.dalvotix.bufu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ListView和GridView使用的Adapter父类
 *
 */

public abstract class BaseViewHolderAdapter<VH extends BaseViewHolder, E> extends BaseListAdapter<E> {

    public BaseViewHolderAdapter(Context context) {
        super(context);
    }

    public BaseViewHolderAdapter(Context context, List<E> items) {
        super(context, items);
    }

    @Override
    public final View getView(int position, View container, ViewGroup holder) {

        // createHolder runs only when container is null, so createViewHolder always receives a
        // null container.
        VH baseViewHolder = (container == null) ? createHolder(holder, container, position) : bindHolder(container, position);

        return baseViewHolder.getView();
    }

    private VH createHolder(ViewGroup holder, View convertView, int position) {

        VH viewHolder = createViewHolder(holder, convertView);
        viewHolder.setPosition(position);
        bind(viewHolder, position);
        // On a new row, bind runs before init, and the tag is set last.
        viewHolder.init();
        viewHolder.getView().setTag(viewHolder);

        return viewHolder;
    }

    public final VH bindHolder(View holderView, int position) {

        // The cast relies on every recycled view having been tagged by createHolder.
        VH viewHolder = (VH) holderView.getTag();
        viewHolder.setPosition(position);
        bind(viewHolder, position);
        return viewHolder;
    }

    //创建布局实体类VH
    public abstract VH createViewHolder(ViewGroup holder, View container);

    //创建后为VH填充数据
    public abstract void bind(VH baseViewHolder, int position);

}
