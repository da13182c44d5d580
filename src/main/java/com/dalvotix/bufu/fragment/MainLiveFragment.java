/*
 * Hosts the live screen's tab pages (hot, an optional PK tab, newest) in a ViewPager bound to a
 * sliding tab strip, plus header buttons for search and the live ranking. onCreateView builds the
 * tab list and child fragments, installs the adapter and wires the listeners; the PK tab appears
 * only when the config value under k23 is "1". During a swipe the neighbouring pages are shown,
 * and once it settles every page but the current one is hidden. onPauseChildren, onResumeChildren
 * and refreshHotList are public entry points that forward visibility and refresh to the children.
 */
package com.dalvotix.bufu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.ViewPagerTabAdapter;
import com.dalvotix.bufu.bean.http.results.IndexMenuResult;
import com.dalvotix.bufu.find.activity.SearchVideoActivity;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.onlive.activity.LiveRankActivity;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.widget.PagerSlidingLines;
import com.dalvotix.bufu.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面直播 tab（热门、PK、最新）
 */
public class MainLiveFragment extends Fragment implements ViewPager.OnPageChangeListener {
    private static final String TAG = "MainLiveFragment";

    /**
     * 标签
     */
    private static final int TYPE_HOT = 0;
    /**
     * These are type codes, not tab positions: without the PK tab, newest sits at position 1
     * although its code is 2.
     */
    private static final int TYPE_PK = 1;
    private static final int TYPE_NEW = 2;

    /**
     * 预加载页数上限
     */
    private static final int MAX_PAGES = 12;

    private PagerSlidingTabStrip tabStrip;
    private PagerSlidingLines tabLines;
    private ViewPager viewPager;
    private ViewPagerTabAdapter<BaseLazyFragment> pagerAdapter;

    private View searchView;
    private View rankView;

    /**
     * Kept per type so refreshHotList can reach the hot page directly; createFragment fills them.
     */
    private LiveFragment hotFragment;
    private LivePkFragment pkFragment;
    private LiveNewFragment newFragment;

    private List<IndexMenuResult.IndexMenuBean> menuBeans;
    private ArrayList<BaseLazyFragment> fragments;
    private ArrayList<String> titles;

    /**
     * Page index of the last settled scroll, 0 at start; pauseOthers leaves this page shown.
     */
    private int currentPosition;
    private long lastRequestTime = -1L;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_live, container, false);
        // initViews must run first because it creates the lists, fragments and adapter that
        // setupViewPager and bindListeners use.
        initViews(rootView);
        //viewpager 与 tab 绑定
        setupViewPager();
        bindListeners();
        return rootView;
    }

    private void initViews(View rootView) {
        //init
        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
        tabLines = (PagerSlidingLines) rootView.findViewById(R.id.lines);
        viewPager = (ViewPager) rootView.findViewById(R.id.vPager);
        searchView = rootView.findViewById(R.id.search);
        rankView = rootView.findViewById(R.id.rank);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        menuBeans = new ArrayList<>();
        // The adapter holds the same fragments and titles lists that populateTabs fills
        // afterwards.
        pagerAdapter = new ViewPagerTabAdapter<>(getChildFragmentManager(), fragments, titles);
        //添加标签
        menuBeans.add(new IndexMenuResult.IndexMenuBean("热门", TYPE_HOT));
        // The PK tab is added only when the config value for k23 equals "1"; any other or missing
        // value leaves two tabs.
        if ("1".equals(ConfigManager.getInstance().getValue("k23"))) {
            menuBeans.add(new IndexMenuResult.IndexMenuBean("PK", TYPE_PK));
        }
        menuBeans.add(new IndexMenuResult.IndexMenuBean("最新", TYPE_NEW));
        //setup
        populateTabs();
        // Gives 3 with the PK tab and 2 without, so every page stays in memory.
        viewPager.setOffscreenPageLimit(getOffscreenLimit());

        // currentPosition is 0 here, so only the hot page starts shown.
        pauseOthers();
    }

    private int getOffscreenLimit() {
        return menuBeans.size() <= MAX_PAGES ? menuBeans.size() : MAX_PAGES;
    }

    private void populateTabs() {
        // Clearing first means a repeat call rebuilds the pages from menuBeans instead of
        // appending to them.
        fragments.clear();
        titles.clear();
        for (IndexMenuResult.IndexMenuBean bean : menuBeans) {
            fragments.add(createFragment(bean));
            titles.add(bean.getTitle());
        }
    }

    private BaseLazyFragment createFragment(IndexMenuResult.IndexMenuBean bean) {
        // Stores each created page in its field as well as returning it; unknown codes give null.
        switch (bean.getType2()) {
            case TYPE_HOT:
                hotFragment = new LiveFragment();
                return hotFragment;
            case TYPE_PK:
                pkFragment = new LivePkFragment();
                return pkFragment;
            case TYPE_NEW:
                newFragment = new LiveNewFragment();
                return newFragment;
            default:
                return null;
        }
    }

    public void setupViewPager() {
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        // Selects the hot tab after the strip is bound to the pager.
        viewPager.setCurrentItem(0);
        tabLines.setTabStrip(tabStrip);
    }

    private void bindListeners() {
        // Page events are delivered through the tab strip, which takes the listener.
        tabStrip.setOnPageChangeListener(this);
        searchView.setOnClickListener(this::onSearchClick);
        rankView.setOnClickListener(this::onRankClick);
    }

    void onSearchClick(View view) {
        Intent intent = new Intent(getActivity(), SearchVideoActivity.class);
        getActivity().startActivity(intent);
    }

    void onRankClick(View view) {
        Intent intent = new Intent(getActivity(), LiveRankActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {

        // Shows the pages on both sides of the swipe; resumeFragment skips indexes outside the
        // list, like -1 on the first page.
        resumeFragment(position + 1);
        resumeFragment(position);
        resumeFragment(position - 1);

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                // Only a settled scroll moves currentPosition, and then all other pages are
                // hidden.
                currentPosition = viewPager.getCurrentItem();
                pauseOthers();
                break;
            default:
                break;
        }
    }

    private void pauseOthers() {
        for (int i = 0; i < fragments.size(); i++) {
            if (currentPosition != i) {
                BaseLazyFragment fragment = fragments.get(i);
                fragment.hideContent();
            }
        }
    }

    private void resumeFragment(int i) {
        if (i >= 0 && i < fragments.size()) {
            fragments.get(i).showContent();
        }

    }

    /**
     * fragments stays null until onCreateView runs, so a call made before the view exists does
     * nothing.
     */
    public void onPauseChildren() {
        if (fragments != null) {
            for (BaseLazyFragment fragment : fragments) {
                fragment.onVisiblePause();
            }
        }

    }

    public void onResumeChildren() {
        if (fragments != null) {
            for (BaseLazyFragment fragment : fragments) {
                fragment.onVisibleResume();
            }
        }
    }

    /**
     * Requires onCreateView to have run, because hotFragment is assigned only there; the hot tab
     * is added unconditionally, so after that it is set.
     */
    public void refreshHotList() {
        hotFragment.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending Volley work associated with this fragment when it is destroyed.
        VolleyClient.getInstance().cancelAll(this);
    }
}
