/*
 * Sends clicks to SendVideoActivity.onViewSecondClicked, keeping these views apart from the
 * activity's other click handlers.
 */
package com.dalvotix.bufu.shooting.activity;

import android.view.View;

final class SendVideoSecondClickAdapter implements View.OnClickListener {
  private final SendVideoActivity activity;

  private SendVideoSecondClickAdapter(SendVideoActivity activity) {
    this.activity = activity;
  }

  /**
   * Factory only, because the constructor is private.
   */
  public static View.OnClickListener create(SendVideoActivity activity) {
    return new SendVideoSecondClickAdapter(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onViewSecondClicked(view);
  }
}
