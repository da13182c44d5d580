package com.dalvotix.bufu.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Fragment页码适配器
 *
 */
public abstract class ViewPagerNumberAdapter extends FragmentStatePagerAdapter {
    /**
     * Subclasses supply getNumber, which maps each pager position to a page number.
     */
    public ViewPagerNumberAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * 根据位置获取页码
     *
     * @param position 位置
     */
    public abstract int getNumber(int position);
}
