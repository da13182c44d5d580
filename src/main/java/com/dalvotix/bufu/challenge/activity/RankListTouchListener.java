/*
 * Adapts RefreshListView's touch callback to ChallengeActivity.onListScroll, passing the view and
 * MotionEvent on; this callback returns nothing, so unlike View.OnTouchListener there is no
 * consumed flag to report back.
 */
package com.dalvotix.bufu.challenge.activity;

import android.view.MotionEvent;
import android.view.View;

import com.dalvotix.bufu.widget.refresh.RefreshListView;

final class RankListTouchListener implements RefreshListView.TouchListener {
  private final ChallengeActivity activity;

  private RankListTouchListener(ChallengeActivity activity) {
    this.activity = activity;
  }

  public static RefreshListView.TouchListener create(ChallengeActivity activity) {
    return new RankListTouchListener(activity);
  }

  @Override public void onTouch(View view, MotionEvent event) {
    activity.onListScroll(view, event);
  }
}
