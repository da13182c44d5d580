/*
 * Turns clicks on an AtMessageActivity view into calls to that activity's static click handler,
 * holding the activity it was created for.
 */
package com.dalvotix.bufu.message.activity;

import android.view.View;

final class AtMessageClickListener implements View.OnClickListener {
  private final AtMessageActivity activity;

  private AtMessageClickListener(final AtMessageActivity activity) {
    this.activity = activity;
  }

  /**
   * The constructor is private, so instances come only from this factory.
   */
  public static View.OnClickListener create(final AtMessageActivity activity) {
    return new AtMessageClickListener(activity);
  }

  @Override
  public void onClick(final View v) {
    AtMessageActivity.handleClick(activity, v);
  }
}
