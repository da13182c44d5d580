/*
 * Shows daily, weekly and monthly rank lists as three pages of a tabbed ViewPager, plus a rule
 * dialog opened from the title bar. onCreate binds the views first, then builds the pages, then
 * the dialog, which also registers this activity as the page listener. While pages scroll, the
 * current page and its neighbors are told to show content. Once scrolling settles, that page
 * becomes currentPage and every other page is told to hide its content, so only one page stays
 * active at rest.
 */
package com.dalvotix.bufu.onlive.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.adapter.ViewPagerTabAdapter;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.onlive.fragment.LiveRankFragment;
import com.dalvotix.bufu.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * 直播间 排行榜
 */
public class LiveRankActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener {
    /**
     * Tab indexes, in the same order as the titles and the fragment list.
     */
    public static final int TAB_DAY = 0;
    public static final int TAB_WEEK = 1;
    public static final int TAB_MONTH = 2;
    @BindView(R.id.tab_strip)
    PagerSlidingTabStrip mTabStrip;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.back)
    BarView mBarView;
    private ViewPagerTabAdapter<LiveRankFragment> adapter;
    private ArrayList<String> titles;
    private ArrayList<LiveRankFragment> fragments;
    private LiveRankFragment dayFragment;
    private LiveRankFragment weekFragment;
    private LiveRankFragment monthFragment;
    /**
     * Index of the page shown at rest; updated only when scrolling goes idle.
     */
    private int currentPage = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_rank);
        // Views must be bound before initViewPager and initRuleDialog use them.
        bindViews();
        initViewPager();
        initRuleDialog();
    }

    private void bindViews() {
        ButterKnife.bind(this);
    }

    // 初始化viewPager和fragment
    private void initViewPager() {
        fragments = new ArrayList<LiveRankFragment>();
        titles = new ArrayList<String>();
        titles.add("日榜");
        titles.add("周榜");
        titles.add("月榜");
        adapter = new ViewPagerTabAdapter<LiveRankFragment>(
                getSupportFragmentManager(), fragments, titles);
        createFragments();
        // An offscreen limit equal to the page count, 3, keeps every page attached.
        mViewPager.setOffscreenPageLimit(this.titles.size());
        // With currentPage still 0, this hides pages 1 and 2 before the first display.
        pauseOtherFragments();
        mViewPager.setAdapter(adapter);
        mTabStrip.setViewPager(mViewPager);
        mViewPager.setAdapter(adapter);
    }

    private void initRuleDialog() {
        Dialog ruleDialog = new Dialog(this, R.style.TaskDialog);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View layout = layoutInflater.inflate(R.layout.dialog_rule, null);
        RelativeLayout lay = (RelativeLayout) layout.findViewById(R.id.lay);
        ruleDialog.setContentView(layout);
        Window window = ruleDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams windowManager = window.getAttributes();
        // Makes the rule dialog span the full width, with no decor padding.
        windowManager.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowManager);
        mViewPager.addOnPageChangeListener(this);
        mBarView.getLeftButton().setOnClickListener(v -> dismissOrFinish());
        mBarView.getRightButton().setOnClickListener(v -> ruleDialog.show());
        // Tapping the dialog's content area closes it; the right bar button opens it and the left
        // one leaves the screen.
        lay.setOnClickListener(v -> ruleDialog.dismiss());
    }

    private void createFragments() {
        fragments.clear();
        // One fragment per title, so three pages, each built for its tab index.
        for (int i = 0; i <= titles.size() - 1; i++) {
            fragments.add(createFragment(i));
        }
    }

    private void preloadFragment(int index) {
        // The bounds check drops neighbors past either end, e.g. position 0 asks for -1 and
        // position 2 asks for 3.
        if (index >= 0 && index < fragments.size()) {
            fragments.get(index).showContent();
        }
    }

    private LiveRankFragment createFragment(int position) {
        LiveRankFragment fragment = null;
        // Positions outside 0 to 2 return null; createFragments only passes 0 to 2.
        switch (position) {
            case TAB_DAY:
                dayFragment = new LiveRankFragment(0, TAB_DAY);
                fragment = dayFragment;
                break;
            case TAB_WEEK:
                weekFragment = new LiveRankFragment(0, TAB_WEEK);
                fragment = weekFragment;
                break;
            case TAB_MONTH:
                monthFragment = new LiveRankFragment(0, TAB_MONTH);
                fragment = monthFragment;
                break;
            default:
                break;
        }
        return fragment;
    }

    /**
     * 除当前显示的fragment以外,暂停其余fragment
     */
    private void pauseOtherFragments() {
        for (int i = 0; i < fragments.size(); i++) {
            if (currentPage != i) {
                fragments.get(i).hideContent();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int pageScrollState) {
        switch (pageScrollState) {
            // 0 is ViewPager's idle state: the settled page becomes current and the rest are
            // hidden, e.g. after swiping from 0 to 1, pages 0 and 2 hide.
            case 0:
                currentPage = mViewPager.getCurrentItem();
                pauseOtherFragments();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 预加载当前页及相邻页
        preloadFragment(position + 1);
        preloadFragment(position);
        preloadFragment(position - 1);
    }
    @Override
    public void onPageSelected(int position) {}
}
