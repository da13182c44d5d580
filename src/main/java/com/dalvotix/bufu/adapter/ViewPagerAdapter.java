package com.dalvotix.bufu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * 自定义的{@link FragmentStatePagerAdapter Adapter}
 *
 */
public class ViewPagerAdapter<F extends Fragment> extends FragmentStatePagerAdapter {

    /**
     * Fragment列表
     */
    private ArrayList<F> fragments;

    /**
     * 构造方法
     *
     * @param fm {@link FragmentManager}
     */
    public ViewPagerAdapter(FragmentManager fm) {
        this(fm, null);
    }

    /**
     * 构造方法
     *
     * @param fragments {@link Fragment}列表
     * @param fm        {@link FragmentManager}
     */
    public ViewPagerAdapter(FragmentManager fm, ArrayList<F> fragments) {
        super(fm);
        // A null list becomes an empty one. A non-null list is kept by reference, so the caller's
        // list and this adapter share every change.
        this.fragments = fragments == null ? new ArrayList<F>() : fragments;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public F getItem(int position) {
        return this.fragments.get(position);
    }

    /**
     * 添加一个{@link Fragment}到列表中
     *
     * @param fragment {@link Fragment}
     */
    public void add(F fragment) {
        // Only the list changes here. Callers must call notifyDataSetChanged afterwards for the
        // pager to see it.
        this.fragments.add(fragment);
    }

    /**
     * 删除指定位置的{@link Fragment}
     *
     * @param position {@link Fragment}的位置
     */
    public void remove(int position) {
        // Takes an index, not a fragment. An out-of-range index throws IndexOutOfBoundsException.
        this.fragments.remove(position);
    }

    /**
     * 清除所有{@link Fragment}
     */
    public void clear() {
        this.fragments.clear();
    }
}
