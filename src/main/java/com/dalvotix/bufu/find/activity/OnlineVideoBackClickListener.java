/*
 * Back-button listener whose only work is a call to OnlineVideoActivity.dismissOrFinish, which
 * decides what gets closed.
 */
package com.dalvotix.bufu.find.activity;

import android.view.View;

/**
 * Closes OnlineVideoActivity from the title bar's back button.
 */
final class OnlineVideoBackClickListener implements View.OnClickListener {
  private final OnlineVideoActivity activity;

  OnlineVideoBackClickListener(OnlineVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.dismissOrFinish();
  }
}
