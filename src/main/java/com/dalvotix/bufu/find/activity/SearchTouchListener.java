/*
 * Lets SearchActivity observe touches dispatched through a DispatchSwipeRefreshLayout by
 * forwarding each MotionEvent to SearchActivity.handleDispatchTouch.
 */
package com.dalvotix.bufu.find.activity;

import android.view.MotionEvent;

import com.dalvotix.bufu.widget.dispatch.DispatchSwipeRefreshLayout;

final class SearchTouchListener implements DispatchSwipeRefreshLayout.DispatchTouchListener {
  private final SearchActivity activity;

  private SearchTouchListener(SearchActivity activity) {
    this.activity = activity;
  }

  public static DispatchSwipeRefreshLayout.DispatchTouchListener create(SearchActivity activity) {
    return new SearchTouchListener(activity);
  }

  @Override
  public boolean onDispatchTouch(MotionEvent event) {
    // The boolean from the handler goes back to the layout unchanged.
    return SearchActivity.handleDispatchTouch(activity, event);
  }
}
