/*
 * Sends clicks to SendVideoActivity.onViewThirdClicked, keeping these views apart from the
 * activity's other click handlers.
 */
package com.dalvotix.bufu.shooting.activity;

import android.view.View;

final class SendVideoThirdClickAdapter implements View.OnClickListener {
  private final SendVideoActivity activity;

  private SendVideoThirdClickAdapter(SendVideoActivity activity) {
    this.activity = activity;
  }

  /**
   * Factory only, because the constructor is private.
   */
  public static View.OnClickListener create(SendVideoActivity activity) {
    return new SendVideoThirdClickAdapter(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onViewThirdClicked(view);
  }
}
