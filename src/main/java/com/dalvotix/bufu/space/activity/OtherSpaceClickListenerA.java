/*
 * Forwards a View click, with the clicked view, to OtherSpaceActivity.onClickA. Variants B to E do
 * the same for their own handlers, so the view a listener is set on picks the method.
 */
package com.dalvotix.bufu.space.activity;

import android.view.View;

final class OtherSpaceClickListenerA implements View.OnClickListener {
  private final OtherSpaceActivity activity;

  private OtherSpaceClickListenerA(OtherSpaceActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(OtherSpaceActivity activity) {
    return new OtherSpaceClickListenerA(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onClickA(view);
  }
}
