package com.dalvotix.bufu.fragment;

import com.dalvotix.bufu.widget.PagerSlidingTabStrip;

final class MainTabReselectListener implements PagerSlidingTabStrip.OnTabReselectedListener {

  private final MainHomeFragment fragment;

  private MainTabReselectListener(MainHomeFragment fragment) {
    this.fragment = fragment;
  }

  public static PagerSlidingTabStrip.OnTabReselectedListener create(MainHomeFragment fragment) {
    return new MainTabReselectListener(fragment);
  }

  /**
   * Reselecting position TAB_0 (the choice page's tab) refreshes the choice page if it is already
   * at the top, otherwise scrolls it back up. Other positions do nothing.
   */
  @Override
  public void onTabReselected(int position) {
    switch (position) {
      case MainHomeFragment.TAB_0:
        if (fragment.choiceFragment.isAtTop()) {
          fragment.choiceFragment.autoRefresh();
        } else {
          fragment.choiceFragment.scrollToTop();
        }
        break;
    }
  }
}
