/*
 * Holds a list of items, one page each, and leaves page creation to subclasses. The mutators only
 * change the list; as with any PagerAdapter, the caller must call notifyDataSetChanged afterwards
 * for the pager to see the new count.
 */
package com.dalvotix.bufu.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播页的适配器：每项一页，页面由子类的instantiateItem建立并加入容器。
 */
public abstract class LoopViewPagerAdapter<T> extends PagerAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> items = new ArrayList<>();

    public LoopViewPagerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void addItem(T item) {
        items.add(item);
    }

    public void addAll(List<T> items) {
        if (items != null) {
            this.items.addAll(items);
        }
    }

    /** 换成这些项 */
    public void setData(List<T> items) {
        this.items.clear();
        // A null list leaves the adapter empty, because addAll skips null.
        addAll(items);
    }

    public void clear() {
        items.clear();
    }

    /** 移除并返回该项 */
    public T removeItem(int position) {
        // Positions outside 0 to getCount()-1 throw from the list.
        return items.remove(position);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getItems() {
        // Returns the live list, so changes made through it alter the adapter's data.
        return items;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public abstract Object instantiateItem(ViewGroup container, int position);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only View pages are removed, matching isViewFromObject, so instantiateItem must return
        // the very view it added to the container.
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
