package com.dalvotix.bufu.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Fragment页码适配器
 *
 */
public abstract class ViewPagerNumberAdapter extends FragmentStatePagerAdapter {
    public ViewPagerNumberAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * 根据位置获取页码
     * 子类重写getNumber、getPageNumber或getBadgeCount之一，每个名字落到下一个上，没有重写时为0。
     *
     * @param position 位置
     */
    public int getNumber(int position) {
        // With no overrides, the value falls through getPageNumber to getBadgeCount and ends as 0.
        return getPageNumber(position);
    }

    public int getPageNumber(int position) {
        return getBadgeCount(position);
    }

    /**
     * End of the chain. If a subclass overrides getNumber or getPageNumber without delegating, an
     * override here is never reached through getNumber.
     */
    public int getBadgeCount(int position) {
        return 0;
    }
}
