/*
 * Hosts the follow screen's two tab pages, a live list and a short-video list, inside a ViewPager
 * whose tab strip shows a title and a badge count per page. initViews builds the tab descriptions,
 * the child fragments and the title and badge lists, which the adapter reads by reference.
 * setupViewPager then binds the pager to the tab strip and registers on EventBus, and
 * bindListeners hooks page changes and the two header buttons. While the pager scrolls, the
 * current page and its neighbours are shown, and once scrolling settles every other page is
 * hidden. Children report new counts through CountListener, and a login event refreshes the live
 * page.
 */
package com.dalvotix.bufu.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.ViewPagerNumberAdapter;
import com.dalvotix.bufu.bean.http.params.AttentionNumRequest;
import com.dalvotix.bufu.bean.http.results.AttentionNumResult;
import com.dalvotix.bufu.bean.http.results.IndexMenuResult;
import com.dalvotix.bufu.find.activity.SearchVideoActivity;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.interfaces.CountListener;
import com.dalvotix.bufu.space.activity.MyspaceInviteActivity;
import com.dalvotix.bufu.tools.DateUtil;
import com.dalvotix.bufu.tools.LogUtil;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.widget.PagerSlidingLines;
import com.dalvotix.bufu.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 主界面 tab（关注）
 */
public class MainCareFragment extends BaseLazyFragment implements ViewPager.OnPageChangeListener, CountListener {
    private static final String TAG = "MainCareFragment";
    /**
     * Type codes double as tab indexes: the live tab is added first and the video tab second, so
     * type 0 is position 0 and type 1 is position 1. onPageSelected and the badge setters rely on
     * this.
     */
    private static final int TYPE_LIVE = 0;
    private static final int TYPE_VIDEO = 1;

    /**
     * 预加载页数上限
     */
    private static final int MAX_PAGES = 12;

    private PagerSlidingTabStrip tabStrip;
    private PagerSlidingLines tabLines;
    private ViewPager viewPager;
    private CareFragmentAdapter pagerAdapter;
    private ImageView attentionView;
    private View searchView;

    /**
     * Tab descriptions; populateTabs turns each one into a child fragment and a title, in list
     * order.
     */
    private List<IndexMenuResult.IndexMenuBean> menuBeans;
    /**
     * Child pages, shared by reference with pagerAdapter, so filling this list is what the adapter
     * pages through.
     */
    private ArrayList<BaseLazyFragment> fragments;

    private ArrayList<String> titles;
    /**
     * Badge count per tab, index-aligned with titles; the adapter reads it through getBadgeCount,
     * and setLiveCount and setVideoCount write it.
     */
    private ArrayList<Integer> badges;

    /**
     * Running total shown on the live tab badge; it grows with each non-zero setLiveCount and is
     * cleared by zero.
     */
    private int liveCount = 0;
    /**
     * Page index recorded when a scroll last settled, starting at 0; pauseOthers keeps only this
     * page shown, and refreshCurrent refreshes only this page.
     */
    private int currentPosition = 0;

    /**
     * 获取布局id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_care;
    }

    // Not preloaded: the data is set up on the first visible call.
    @Override
    protected boolean isLazyEnabled() {
        return true;
    }

    @Override
    protected void onInitView() {
        // Order matters: initViews creates the lists, fragments and adapter that setupViewPager
        // installs and that bindListeners attaches to; the badge request runs only for a logged-in
        // user.
        initViews();
        setupViewPager();
        bindListeners();
        if (UserManager.isLogin()) {
            requestAttentionNum();
        }
    }

    /**
     * Refreshes the page at currentPosition only when it is the live page; on the video page
     * nothing happens, and with no fragments the index is never read.
     */
    public void refreshCurrent() {
        if (fragments.size() > 0) {
            BaseLazyFragment fragment = fragments.get(currentPosition);
            if (fragment instanceof CareLiveFragment) {
                ((CareLiveFragment) fragment).onRefresh();
            }
        }
    }

    /**
     * 初始化数据
     */
    @Override
    protected void onInitData() {
    }

    private void initViews() {
        //init
        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
        tabLines = (PagerSlidingLines) rootView.findViewById(R.id.lines);
        viewPager = (ViewPager) rootView.findViewById(R.id.vPager);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        badges = new ArrayList<>();
        menuBeans = new ArrayList<>();
        // The adapter receives the same list instances, so the later populateTabs call fills the
        // data it serves.
        pagerAdapter = new CareFragmentAdapter(getChildFragmentManager(), fragments, titles, badges);
        attentionView = (ImageView) rootView.findViewById(R.id.attention);
        searchView = rootView.findViewById(R.id.search);
        //添加 直播、短视频 标签
        menuBeans.add(new IndexMenuResult.IndexMenuBean("直播", TYPE_LIVE));
        menuBeans.add(new IndexMenuResult.IndexMenuBean("短视频", TYPE_VIDEO));
        //setup
        populateTabs();
        // With two tabs this gives a limit of 2, so the pager keeps both pages alive instead of
        // rebuilding the hidden one.
        viewPager.setOffscreenPageLimit(getOffscreenLimit());

        // currentPosition is still 0 here, so every page except the first starts hidden.
        pauseOthers();
    }

    private int getOffscreenLimit() {
        // Caps the limit at MAX_PAGES: 2 tabs give 2, and 15 would give 12.
        return menuBeans.size() <= MAX_PAGES ? menuBeans.size() : MAX_PAGES;
    }

    private void populateTabs() {
        // Clearing first means a repeat call rebuilds fragments and titles from menuBeans instead
        // of appending to them.
        fragments.clear();
        titles.clear();
        for (IndexMenuResult.IndexMenuBean bean : menuBeans) {
            fragments.add(createFragment(bean));
            titles.add(bean.getTitle());
        }
        //角标顺序与tab一致
        badges.add(0);
        badges.add(0);
    }

    private BaseLazyFragment createFragment(IndexMenuResult.IndexMenuBean bean) {
        // Picks the page class from the bean's type code, and each page gets this fragment as its
        // CountListener so it can push badge counts back. Unknown codes yield null.
        switch (bean.getType2()) {
            case TYPE_LIVE:
                CareLiveFragment liveFragment = new CareLiveFragment();
                liveFragment.setCallback(this);
                return liveFragment;
            case TYPE_VIDEO:
                CareVideoFragment videoFragment = new CareVideoFragment();
                videoFragment.setCallback(this);
                return videoFragment;
            default:
                return null;
        }
    }

    public void setupViewPager() {
        // Pairs with the unregister in onDestroy; while registered, receiveLoginSucc receives the
        // tagged login event.
        EventBus.getDefault().register(this);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        // tabLines follows the tab strip, so it is linked once the strip has its pager.
        tabLines.setTabStrip(tabStrip);

    }

    private void bindListeners() {
        // The page listener is set on the tab strip rather than the pager, so page events reach
        // this fragment through the strip.
        tabStrip.setOnPageChangeListener(this);
        attentionView.setOnClickListener(this::onInviteClick);
        searchView.setOnClickListener(this::onSearchClick);
    }

    void onInviteClick(View view) {
        // The invite screen opens only when checkLogin passes for the current context; search
        // needs no login.
        if (UserManager.checkLogin(getContext())) {
            Intent intent = new Intent(getActivity(), MyspaceInviteActivity.class);
            getActivity().startActivity(intent);
        }

    }

    void onSearchClick(View view) {
        Intent intent = new Intent(getActivity(), SearchVideoActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public void onPageSelected(int position) {
        // Opening a tab clears its badge: position 0 clears the live total, and any other position
        // clears the video count.
        if (position == TYPE_LIVE) {
            setLiveCount(0);
        } else {
            setVideoCount(0);
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        // During a drag, position is the left page and position + 1 the page coming in, so both
        // visible pages plus one on each side are shown. resumeAt ignores indexes outside the
        // list, such as -1 on the first page.
        resumeAt(position + 1);
        resumeAt(position);
        resumeAt(position - 1);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                // Only a settled scroll updates currentPosition, so it never holds a page halfway
                // through a swipe.
                currentPosition = viewPager.getCurrentItem();
                pauseOthers();
                break;
            default:
                break;
        }
    }

    /**
     * Hides every child except the one at currentPosition; resumeAt reverses this while a swipe is
     * in progress.
     */
    private void pauseOthers() {
        for (int i = 0; i < fragments.size(); i++) {
            if (currentPosition != i) {
                BaseLazyFragment fragment = fragments.get(i);
                fragment.hideContent();
            }
        }
    }

    private void resumeAt(int i) {
        // The bounds check lets callers pass the neighbours of the first and last page.
        if (i >= 0 && i < fragments.size()) {
            fragments.get(i).showContent();
        }

    }

    @Override
    public void onVisibleResume() {
        // Visibility of this tab is forwarded to every child, not only to the current page.
        for (BaseLazyFragment fragment : fragments) {
            fragment.onVisibleResume();
        }
    }

    @Override
    public void onVisiblePause() {
        for (BaseLazyFragment fragment : fragments) {
            fragment.onVisiblePause();
        }
    }

    private void requestAttentionNum() {
        // Asks the server for the follow badge counts of the logged-in user, stamped with the
        // current time; the reply goes to AttentionResponseListener, which holds this fragment.
        AttentionNumRequest request = new AttentionNumRequest();
        request.setUid(UserManager.getUid());
        request.setTime(DateUtil.getNow());

        ObjectRequest objectRequest = new ObjectRequest<>(request, AttentionNumResult.class,
                new AttentionResponseListener(this), this);
        VolleyClient.getInstance().addRequest(objectRequest);
    }

    /**
     * Non-zero values add to the running live total and zero clears it: setLiveCount(3) then
     * setLiveCount(2) shows 5, and setLiveCount(0) shows 0. The strip is redrawn either way so the
     * badge follows badges.
     */
    public void setLiveCount(int liveCount) {
        if (badges != null && badges.size() > 0) {
            if (liveCount == 0) {
                this.liveCount = 0;
            } else {
                this.liveCount += liveCount;
            }
            badges.set(TYPE_LIVE, this.liveCount);
        }
        tabStrip.invalidate();
    }

    public void setVideoCount(int videoCount) {
        // Unlike the live badge, the video count replaces the previous value instead of adding to
        // it.
        if (badges != null && badges.size() > TYPE_VIDEO) {
            badges.set(TYPE_VIDEO, videoCount);
        }
        tabStrip.invalidate();
    }

    @Override
    public void resetLiveCount() {
        setLiveCount(0);
    }

    @Override
    public void resetVideoCount() {
        setVideoCount(0);
    }

    /**
     * EventBus calls this for events posted with this tag, but only while the fragment is
     * registered, from setupViewPager until onDestroy.
     */
    @Subscriber(tag = "sendLoginSucc")
    private void receiveLoginSucc(Integer code) {
        //用户登录成功后，刷新直播数据
        refreshCurrent();
        LogUtil.d("EventBus", "MainCareFragment接收用户登录成功 code = " + code);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops login events from reaching a destroyed fragment; cancelAll then
        // drops pending Volley work associated with this fragment.
        EventBus.getDefault().unregister(this);
        VolleyClient.getInstance().cancelAll(this);
    }

    /**
     * 适配器
     */
    private static class CareFragmentAdapter extends ViewPagerNumberAdapter {

        /**
         * References to the host fragment's lists, not copies, so pages, titles and badges changed
         * by the host show up here.
         */
        private ArrayList<BaseLazyFragment> fragments;

        private ArrayList<String> titles;
        private ArrayList<Integer> badges;

        public CareFragmentAdapter(FragmentManager fm, ArrayList<BaseLazyFragment> fragments,
                                   ArrayList<String> titles, ArrayList<Integer> badges) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
            this.badges = badges;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getBadgeCount(int position) {
            // The badge index follows the tab position, so position 0 reads the live total.
            return badges.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells ViewPager that no existing page keeps its place, so
            // notifyDataSetChanged makes it drop and recreate every page.
            return POSITION_NONE;
        }

    }


}
