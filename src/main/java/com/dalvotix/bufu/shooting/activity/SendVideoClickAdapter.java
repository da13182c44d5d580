/*
 * Sends clicks from any view it is attached to into SendVideoActivity.onViewClicked, and sibling
 * adapters route other views to the second, third and fourth click methods.
 */
package com.dalvotix.bufu.shooting.activity;

import android.view.View;

final class SendVideoClickAdapter implements View.OnClickListener {
  private final SendVideoActivity activity;

  private SendVideoClickAdapter(SendVideoActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SendVideoActivity activity) {
    return new SendVideoClickAdapter(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onViewClicked(view);
  }
}
