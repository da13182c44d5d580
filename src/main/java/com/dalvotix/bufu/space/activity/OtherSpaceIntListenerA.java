/*
 * Passes the int index that GridAdapter reports for a tapped grid item unchanged to
 * OtherSpaceActivity.onGridItemClick. Instances come only from create and keep the activity.
 */
package com.dalvotix.bufu.space.activity;

import com.dalvotix.bufu.space.adapter.GridAdapter;

final class OtherSpaceIntListenerA implements GridAdapter.OnItemClickListener {
  private final OtherSpaceActivity activity;

  private OtherSpaceIntListenerA(OtherSpaceActivity activity) {
    this.activity = activity;
  }

  public static GridAdapter.OnItemClickListener create(OtherSpaceActivity activity) {
    return new OtherSpaceIntListenerA(activity);
  }

  @Override
  public void onItemClick(int i) {
    activity.onGridItemClick(i);
  }
}
