/*
 * Keeps the public dataList referring to the inherited items after construction, and to the
 * argument of each setItems. Before wiring a row's clicks, it fills the inherited parent from
 * parentView. As written, the emptiness chain ends at items.isEmpty() and the clearing chain at
 * items.clear(), so neither asks the view to redraw.
 */
package com.dalvotix.bufu.widget.refresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 刷新列表的RecyclerView适配器：数据和点击处理见BaseRecyclerAdapter。
 * dataList与items是同一个列表，parentView为子类记下的列表；setupItemView等把行的点击交给OnItemClickListener。
 * 子类给"是否没有内容"和"清空"起了不同的名字：每个名字落到下一个名字上，
 * 所以子类重写的那一个对它上面的所有名字都起作用（isEmpty2、clear也在其中）。
 */
public abstract class RefreshRecyclerAdapter<VH extends RecyclerView.ViewHolder, E> extends BaseRecyclerAdapter<VH, E> {

    public List<E> dataList;
    public ViewGroup parentView;

    public RefreshRecyclerAdapter(Context context) {
        this(context, null);
    }

    public RefreshRecyclerAdapter(Context context, List<E> items) {
        super(context, items);
        // This is read after super, so dataList holds the list the base class stored rather than
        // the possibly null argument.
        dataList = this.items;
    }

    @Override
    public void setItems(List<E> items) {
        super.setItems(items);
        dataList = items;
    }

    public E getData(int position) {
        return getItem(position);
    }

    /** 行的点击交给OnItemClickListener（行的tag须为ViewHolder） */
    protected void setupItemView(View itemView) {
        // A parent that is already set is kept; parentView fills it only while it is null.
        if (parent == null) {
            parent = parentView;
        }
        bindClickListener(itemView);
    }

    protected void bindItemView(View itemView) {
        setupItemView(itemView);
    }

    protected void setItemClickListener(View itemView) {
        setupItemView(itemView);
    }

    @Override
    public boolean isEmpty2() {
        return isLoadFinished();
    }

    public boolean isLoadFinished() {
        return isItemCountValid();
    }

    public boolean isItemCountValid() {
        return isEmptyExceptTip();
    }

    public boolean isEmptyExceptTip() {
        return isEmpty();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public void clear() {
        clearData();
    }

    public void clearData() {
        reset();
    }

    public void reset() {
        resetWithTip();
    }

    public void resetWithTip() {
        showPlaceholder();
    }

    /**
     * Empties items in place, so dataList sees the same change while both refer to one list.
     */
    public void showPlaceholder() {
        items.clear();
    }
}
