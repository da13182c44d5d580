/*
 * Adapts a View click into a call to EditMyInfoActivity.onClick with the same view. Each instance
 * keeps its activity for as long as the view keeps the listener.
 */
package com.dalvotix.bufu.space.activity;

import android.view.View;

final class EditMyInfoClickListener implements View.OnClickListener {
  private final EditMyInfoActivity activity;

  private EditMyInfoClickListener(EditMyInfoActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(EditMyInfoActivity activity) {
    return new EditMyInfoClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onClick(view);
  }
}
