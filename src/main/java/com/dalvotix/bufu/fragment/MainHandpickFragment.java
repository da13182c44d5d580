/*
 * Hosts the attention page in a ViewPager under a title bar and builds it lazily through
 * BaseLazyFragment. onInitView finds the views and creates the not-logged-in controller.
 * refreshPages builds the pager adapter, and bindPager attaches the page listener and applies any
 * page requested earlier through setCurrentPage. Visibility changes from the base class are
 * forwarded to the child fragment, or are stored in visible while the child does not exist yet.
 */
package com.dalvotix.bufu.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.ViewPagerAdapter;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.component.NotLoginController;

import java.util.ArrayList;

public class MainHandpickFragment extends BaseLazyFragment {

    private BarView titleBar;
    private ViewPager pager;

    private ArrayList<Fragment> fragments;
    private HandpickAttentionFragment attentionFragment;
    private ViewPagerAdapter pagerAdapter;

    /**
     * Page asked for before the pager existed; bindPager applies it.
     */
    private int pendingPage = 0;
    private NotLoginController loginView;
    /**
     * Written only while attentionFragment is still null; refreshPages reads it.
     */
    private boolean visible = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_handpick_attention;
    }

    // Not preloaded: the pages are set up on the first visible call.
    @Override
    protected boolean isLazyEnabled() {
        return true;
    }

    @Override
    protected void onInitView() {
        initChildViews();
        // The controller shows its view (or reports a login) as it is built.
        this.loginView = new NotLoginController(context, this, new MainHandpickLoginCallback(this));
        loginView.setImage(R.drawable.not_login_self);
        loginView.setMessage("你还没有登录不服哦，快去登录吧~");
    }

    @Override
    protected void onLazyLoad() {

    }

    private void initChildViews() {
        titleBar = (BarView) rootView.findViewById(R.id.barView);
        pager = (ViewPager) rootView.findViewById(R.id.vPager);
        attentionFragment = new HandpickAttentionFragment();
        titleBar.getLeftButton().setOnClickListener(new MainHandpickLeftClickListener(this));
    }

    public void refreshPages() {
        // When the host is visible, markHidden lets the child refresh if its empty view is
        // showing; otherwise refreshData only pauses its adapter.
        if(visible) {
            attentionFragment.markHidden();
        } else {
            attentionFragment.refreshData();
        }

        // Each call builds a fresh list and a fresh adapter that hold only the attention page.
        fragments = new ArrayList<Fragment>();
        fragments.add(attentionFragment);
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragments);
        pager.setAdapter(pagerAdapter);
    }

    final void bindPager() {
        pager.addOnPageChangeListener(new MyOnPageChangeListener());
        pager.setCurrentItem(pendingPage);
        // Keeps up to two pages on each side alive, instead of ViewPager's default of one.
        pager.setOffscreenPageLimit(2);
    }

    public void setCurrentPage(int page) {
        // Before onInitView runs, pager is null, so the page is stored for bindPager.
        if (pager == null) {
            pendingPage = page;
        } else {
            pager.setCurrentItem(page);
        }
    }

    @Override
    protected void onBecomeHidden() {
        // Mirrors refreshPages: becoming hidden maps to refreshData and becoming visible maps to
        // markHidden.
        if (attentionFragment != null) {
            attentionFragment.refreshData();
        } else {
            visible = false;
        }
    }

    @Override
    protected void onBecomeVisible() {
        if (attentionFragment != null) {
            attentionFragment.markHidden();
        } else {
            visible = true;
        }
    }

    /**
     * Jumps to its fixed page through setCurrentPage, so a click also works before the pager is
     * bound.
     */
    private class PageClickListener implements android.view.View.OnClickListener {

        private int page = 0;

        public PageClickListener(int page) {
            this.page = page;
        }

        @Override
        public void onClick(View v) {
            setCurrentPage(page);
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The title bar's left button shows only on page 1; elsewhere it is invisible but
            // still takes up its space.
            if (position == 1) {
                titleBar.setLeftVisibility(View.VISIBLE);
            } else {
                titleBar.setLeftVisibility(View.INVISIBLE);
            }
            // Every page change pauses the attention adapter through notifyDataChanged.
            attentionFragment.notifyDataChanged();
        }

    }


}
