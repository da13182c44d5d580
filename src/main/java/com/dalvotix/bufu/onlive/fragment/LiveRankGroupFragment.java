/*
 * Holds two LiveRankFragment tabs, week and total, in a ViewPager driven by a sliding tab strip
 * and a line indicator. onInitView finds the views, builds one child per title, hides every child
 * except currentPage, and then wires up the adapter, tab strip and lines. While a swipe is in
 * progress, the current page and its neighbours are shown. When scrolling goes idle, currentPage
 * is read from the pager and the other children are hidden again. rankType is passed unchanged to
 * both children.
 */
package com.dalvotix.bufu.onlive.fragment;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.ViewPagerTabAdapter;
import com.dalvotix.bufu.fragment.BaseLazyFragment;
import com.dalvotix.bufu.widget.PagerSlidingLines;
import com.dalvotix.bufu.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * 排行榜
 */
public class LiveRankGroupFragment extends BaseLazyFragment implements ViewPager.OnPageChangeListener {
    public static final int TAB_WEEK = 0;													//排行榜周榜
    /**
     * The tab constants also index titles and fragments, so they must follow the order in which
     * titles are added in initialize.
     */
    public static final int TAB_TOTAL = 1;

    /**
     * Index of the child left visible, and pauseInactiveFragments hides every other one; it only
     * changes when scrolling goes idle.
     */
    private int currentPage = 0;


    private PagerSlidingLines lines;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private ViewPagerTabAdapter<BaseLazyFragment> pagerAdapter;
    private ArrayList<String> titles;
    private ArrayList<BaseLazyFragment> fragments;

    private int rankType;
    public LiveRankGroupFragment() {
    }

    @SuppressLint("ValidFragment")
    public LiveRankGroupFragment(int rankType) {
        this.rankType = rankType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_rank_group;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        lazyLoadIfReady();
        initialize();
        bindPageListener();
    }

    @Override
    protected boolean shouldShowLoading() {
        return false;
    }

    private void lazyLoadIfReady() {
        lines = (PagerSlidingLines) rootView.findViewById(R.id.lines);
        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tab_name);
        viewPager = (ViewPager) rootView.findViewById(R.id.rank_viewpager);
    }

    private void initialize() {
        titles = new ArrayList<String>();
        fragments = new ArrayList<BaseLazyFragment>();
        titles.add("周榜");
        titles.add("总榜");
        pagerAdapter = new ViewPagerTabAdapter<BaseLazyFragment>(getChildFragmentManager(), fragments, titles);
        initFragments();

        // This runs before the pager is attached; since currentPage starts at 0, only the week tab
        // shows content on first display.
        pauseInactiveFragments();

        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        lines.setTabStrip(tabStrip);


    }

    // 隐藏当前页以外的 fragment
    private void pauseInactiveFragments() {
        for (int i = 0; i < fragments.size(); i++) {
            if (currentPage != i) {
                BaseLazyFragment fr = fragments.get(i);
                fr.hideContent();
            }
        }

    }


    private void initFragments() {
        fragments.clear();
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(createFragment(i));
        }
    }

    private BaseLazyFragment createFragment(int position) {

        BaseLazyFragment fragment = null;

        // Positions other than TAB_WEEK and TAB_TOTAL fall through and return null, so each added
        // title needs a matching case.
        switch (position) {
            case TAB_WEEK:    //周榜
                fragment = new LiveRankFragment(rankType,0);
                break;
            case TAB_TOTAL:  //总榜
                fragment = new LiveRankFragment(rankType,1);
                break;
        }
        return fragment;
    }

    private void bindPageListener() {
        tabStrip.setOnPageChangeListener(this);
    }

    private void resumeFragmentAt(int position) {
        // The bounds check lets onPageScrolled ask for position - 1 and position + 1 freely; at
        // page 0, the request for -1 is ignored.
        if (position < 0 || position >= fragments.size()) {
            return;
        }
        BaseLazyFragment fragment = fragments.get(position);
        fragment.showContent();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a drag from page 0 toward page 1, position is 0, so pages 1 and 0 are shown and
        // -1 is skipped, and the incoming page has content as it slides in.
        resumeFragmentAt(position + 1);
        resumeFragmentAt(position);
        resumeFragmentAt(position - 1);
    }

    @Override
    public void onPageSelected(int position) {

    }









    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                // 空闲状态, fragment完全可见时调用
                currentPage = viewPager.getCurrentItem();
                // With currentPage updated, the neighbours shown while scrolling are hidden again.
                pauseInactiveFragments();
                break;
        }
    }


}
