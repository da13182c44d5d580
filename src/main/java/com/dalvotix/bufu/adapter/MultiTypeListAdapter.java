/*
 * Adapter base for lists with several row layouts. getView asks the subclass for the row's view
 * type. It then either creates, binds, initialises and tags a new holder for that type, or binds
 * again the holder tagged on a recycled row. getViewTypeCount reports the count given to the
 * constructor, so getItemViewType must return values from 0 to that count minus one.
 */
package com.dalvotix.bufu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ListView和GridView使用的Adapter父类 多类型
 *
 */

public abstract class MultiTypeListAdapter<E> extends BaseListAdapter<E> {

    private int viewTypeCount = 0;

    public MultiTypeListAdapter(Context context, int viewTypeCount) {
        super(context);
        this.viewTypeCount = viewTypeCount;
    }

    public MultiTypeListAdapter(Context context, List<E> items, int viewTypeCount) {
        super(context, items);
        this.viewTypeCount = viewTypeCount;
    }

    @Override
    public final View getView(int position, View container, ViewGroup holder) {

        int viewType = getItemViewType(position);

        // Recycled rows are handed back by view type, so the tagged holder on a container was made
        // for the same viewType.
        BaseViewHolder baseViewHolder = ((container == null) ? createHolder(holder, container, position, viewType) : bindHolder(container, position, viewType));

        return baseViewHolder.getView();
    }

    private BaseViewHolder createHolder(ViewGroup holder, View convertView, int position, int viewType) {

        BaseViewHolder viewHolder = createViewHolder(holder, convertView, viewType);
        viewHolder.setPosition(position);
        bind(viewHolder, position, viewType);
        viewHolder.init();
        // The type is recorded only when a holder is created; a holder that is bound again keeps
        // the type it was made with.
        viewHolder.setViewType(viewType);
        viewHolder.getView().setTag(viewHolder);

        return viewHolder;
    }

    public final BaseViewHolder bindHolder(View holderView, int position, int viewType) {

        BaseViewHolder viewHolder = ((BaseViewHolder) holderView.getTag());
        viewHolder.setPosition(position);
        bind(viewHolder, position, viewType);

        return viewHolder;
    }

    @Override
    public final int getViewTypeCount() {

        return viewTypeCount;
    }

    //创建布局实体类VH
    public abstract BaseViewHolder createViewHolder(ViewGroup holder, View container, int viewType);

    //创建后为VH填充数据
    public abstract void bind(BaseViewHolder BaseViewHolder, int position, int viewType);

    @Override
    public abstract int getItemViewType(int position);

}
