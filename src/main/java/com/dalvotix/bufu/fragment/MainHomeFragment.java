/*
 * Hosts the home screen's tabbed pager. A fixed menu list builds one lazy fragment per entry, and
 * a pager adapter reads shared fragment, title and count lists, so tabs and pages stay in step.
 * onCreateView inflates the layout, binds views, fills those lists, attaches the adapter to the
 * pager and tab strip, and then wires listeners. While the user scrolls, the current page and its
 * neighbours are shown; once scrolling settles, every page except the current one is hidden. Other
 * screens drive tabs, badges and refreshes through the public select, refresh and count methods.
 */
package com.dalvotix.bufu.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.ViewPagerNumberAdapter;
import com.dalvotix.bufu.bean.IndexMenuBean;
import com.dalvotix.bufu.shooting.component.SendVideoView;
import com.dalvotix.bufu.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页主Fragment
 */

public class MainHomeFragment extends Fragment implements ViewPager.OnPageChangeListener {
  private static final String TAG = "MainHomeFragment";

  public static final int TAB_0 = 0;
  public static final int TAB_1 = 1;
  public static final int TAB_2 = 2;
  public static final int TAB_3 = 3;

  private View rootView;
  @BindView(R.id.tabs)
  PagerSlidingTabStrip mPagerTab;
  @BindView(R.id.vPager)
  ViewPager mPager;
  @BindView(R.id.search)
  View mSearchView;
  @BindView(R.id.sendVideoView)
  SendVideoView mSendVideoView;
  @BindView(R.id.rank)
  ImageView mRank;

  //pager与fragment适配器集合
  private MainPagerAdapter pagerAdapter;
  /**
   * The state code of each entry picks the fragment type in createFragment, and list order is tab
   * order.
   */
  private List<IndexMenuBean> menuBeans;
  /**
   * These three lists are shared by reference with MainPagerAdapter, so they are cleared and
   * refilled in place rather than replaced.
   */
  private ArrayList<BaseLazyFragment> fragments;
  private ArrayList<String> tabTitles;
  private ArrayList<Integer> tabNumbers;

  /**
   * Chooses which tab slot updateTabCount writes: index 2 when true, index 1 when false.
   */
  private boolean useCareTab;
  /**
   * Package-visible so MainTabReselectListener can reach the choice page directly.
   */
  ChoiceFragment choiceFragment;
  private CareFragment careFragment;
  private ChannelFragment channelFragment;
  private LiveFragment liveFragment;

  /**
   * Index of the page treated as visible. stopOtherFragments hides every fragment except the one
   * at this index.
   */
  private int currentTab;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_main_home, container, false);

    // Order matters. initViews must bind the views and fill the lists before setupViewPager
    // attaches the adapter, and listeners are bound last, once the tab strip has its pager.
    initViews();
    setupViewPager();
    bindListeners();

    return rootView;
  }

  private void initViews() {
    ButterKnife.bind(this, rootView);

    menuBeans = new ArrayList<>();
    menuBeans.add(new IndexMenuBean("发现", 1));
    menuBeans.add(new IndexMenuBean("悬赏", 3));

    fragments = new ArrayList<>();
    tabTitles = new ArrayList<>();
    tabNumbers = new ArrayList<>();
    // The adapter receives empty lists. reloadFragments fills them afterwards, and the adapter
    // sees the result because it holds the same list objects.
    pagerAdapter = new MainPagerAdapter(getChildFragmentManager(), fragments, tabTitles, tabNumbers);

    reloadFragments();
    // Keeps up to two pages on each side of the current one alive, which covers both pages of the
    // two-entry menu.
    mPager.setOffscreenPageLimit(2);
    // currentTab still has its default of 0 here, so the first page stays shown and the second is
    // hidden.
    stopOtherFragments();
  }

  private void reloadFragments() {
    fragments.clear();
    tabTitles.clear();
    tabNumbers.clear();
    for (IndexMenuBean menuBean : menuBeans) {
      fragments.add(createFragment(menuBean));
      tabTitles.add(menuBean.getTitle());
      // Every tab count starts at 0 until updateTabCount replaces it.
      tabNumbers.add(0);
    }
  }

  private BaseLazyFragment createFragment(IndexMenuBean bean) {
    // Stays null for any state code other than 1 or 3, and that null is then added to the
    // fragments list.
    BaseLazyFragment fragment = null;
    switch (bean.getState()) {
      case 1:
        // Each call overwrites the matching field, so the fields point at the fragments from the
        // latest reload.
        choiceFragment = new ChoiceFragment();
        fragment = choiceFragment;
        break;
      case 3:
        channelFragment = new ChannelFragment();
        fragment = channelFragment;
        break;
    }

    return fragment;
  }

  public void setupViewPager() {
    mPager.setAdapter(pagerAdapter);
    mPagerTab.setViewPager(mPager);

    mPager.setCurrentItem(0);
  }

  private void bindListeners() {
    mPagerTab.setOnPageChangeListener(this);
    mSearchView.setOnClickListener(MainSearchClickListener.create(this));
    mRank.setOnClickListener(MainRankClickListener.create(this));
    mPagerTab.setOnTabReselectedListener(MainTabReselectListener.create(this));
  }

  public void selectFirstTab() {
    mPager.setCurrentItem(0);
    currentTab = 0;
    startFragment(currentTab);
    stopOtherFragments();
  }

  public void selectSecondTab() {
    mPager.setCurrentItem(1);
    currentTab = 1;
    startFragment(currentTab);
    stopOtherFragments();
  }

  public void selectThirdTab() {
    mPager.setCurrentItem(2);
    // Reads the index back from the pager, because ViewPager clamps an out-of-range index. With
    // two pages, asking for 2 lands on 1, and currentTab follows that value.
    currentTab = mPager.getCurrentItem();
    startFragment(currentTab);
    stopOtherFragments();
  }

  public void refreshSendVideo() {
    mSendVideoView.refresh();
  }

  public void refreshChoice() {
    choiceFragment.showNewUserHint();
  }

  /**
   * Example: with useCareTab false and count 5, tabNumbers becomes [0, 5]. invalidate then asks
   * the tab strip to redraw.
   */
  public void updateTabCount(int count) {
    if (useCareTab) {
      tabNumbers.set(2, count);
    } else {
      tabNumbers.set(1, count);
    }
    mPagerTab.invalidate();
  }

  public void onShow() {
  }

  public void onHide() {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    // During a drag, the page at the given position and both of its neighbours are shown.
    // startFragment ignores out-of-range indexes, such as -1 on the first page.
    startFragment(position + 1);
    startFragment(position);
    startFragment(position - 1);
  }

  @Override
  public void onPageSelected(int position) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    // State 0 is ViewPager's idle state. Once the pager settles, its page becomes current and
    // every other page is hidden.
    switch (state) {
      case 0:
        currentTab = mPager.getCurrentItem();
        stopOtherFragments();
        break;
    }
  }


  private void stopOtherFragments() {
    for (int i = 0; i < fragments.size(); i++) {
      if (currentTab != i) {
        fragments.get(i).hideContent();
      }
    }
  }

  /**
   * The bounds check lets callers pass position - 1 and position + 1 without checking them first.
   */
  private void startFragment(int currShowIndex) {
    if (currShowIndex >= 0 && currShowIndex < fragments.size()) {
      fragments.get(currShowIndex).showContent();
    }
  }

  private static class MainPagerAdapter extends ViewPagerNumberAdapter {
    private ArrayList<BaseLazyFragment> fragments;
    private ArrayList<String> titles;
    private ArrayList<Integer> numbers;

    public MainPagerAdapter(FragmentManager fm, ArrayList<BaseLazyFragment> fragments,
                            ArrayList<String> titles, ArrayList<Integer> numbers) {
      super(fm);
      this.fragments = fragments;
      this.titles = titles;
      this.numbers = numbers;

    }

    @Override
    public CharSequence getPageTitle(int position) {
      return titles.get(position);
    }

    @Override
    public int getPageNumber(int position) {
      return numbers.get(position);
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
      // POSITION_NONE makes ViewPager treat every page as removed on a data change, so the pages
      // are fetched again through getItem.
      return POSITION_NONE;
    }
  }

}
