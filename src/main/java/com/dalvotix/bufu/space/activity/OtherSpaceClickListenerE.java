/*
 * Forwards a View click, with the clicked view, to OtherSpaceActivity.onClickE. The sibling
 * variants call other onClick handlers, so the view a listener is set on picks the method.
 */
package com.dalvotix.bufu.space.activity;

import android.view.View;

final class OtherSpaceClickListenerE implements View.OnClickListener {
  private final OtherSpaceActivity activity;

  private OtherSpaceClickListenerE(OtherSpaceActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(OtherSpaceActivity activity) {
    return new OtherSpaceClickListenerE(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onClickE(view);
  }
}
