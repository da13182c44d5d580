/*
 * Sends clicks to SendVideoActivity.onViewFourthClicked, so these views are handled apart from the
 * activity's other click methods.
 */
package com.dalvotix.bufu.shooting.activity;

import android.view.View;

final class SendVideoFourthClickAdapter implements View.OnClickListener {
  private final SendVideoActivity activity;

  private SendVideoFourthClickAdapter(SendVideoActivity activity) {
    this.activity = activity;
  }

  /**
   * Factory only, because the constructor is private.
   */
  public static View.OnClickListener create(SendVideoActivity activity) {
    return new SendVideoFourthClickAdapter(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onViewFourthClicked(view);
  }
}
