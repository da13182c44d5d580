/*
 * Pager adapter that serves fragments and their tab titles by position from two lists owned by the
 * caller. Both lists are kept as the same objects passed in, so later changes the caller makes are
 * seen on the next call.
 */
package com.dalvotix.bufu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * 类描述：ViewPager连带其标签的适配器
 * 除了对应的Fragment，需要有对应的标题
 */
public class ViewPagerTabAdapter<F extends Fragment> extends FragmentStatePagerAdapter {

    /**
     * Fragment列表
     */
    private ArrayList<F> fragments;

    /**
     * 标题列表
     */
    private ArrayList<String> titles;

    /**
     * 构造方法，用于初始化各个应用到的资源
     */
    public ViewPagerTabAdapter(FragmentManager fm, ArrayList<F> fms, ArrayList<String> titles) {
        super(fm);
        this.fragments = fms;
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be at least as long as fragments; a shorter list throws
        // IndexOutOfBoundsException for the extra pages.
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public F getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
        // list edits show up at the cost of recreating fragments.
        return POSITION_NONE;
    }
}
