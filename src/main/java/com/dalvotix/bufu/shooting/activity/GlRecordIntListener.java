/*
 * Passes the level picked in a BeautyPopup OnLevelChangeListener callback straight to
 * GlRecordVideoActivity.onLevel; this class applies no range check of its own to the level.
 */
package com.dalvotix.bufu.shooting.activity;

import com.dalvotix.bufu.shooting.component.BeautyPopup.OnLevelChangeListener;

final class GlRecordIntListener implements OnLevelChangeListener {
  private final GlRecordVideoActivity activity;

  private GlRecordIntListener(GlRecordVideoActivity activity) {
    this.activity = activity;
  }

  public static OnLevelChangeListener create(GlRecordVideoActivity activity) {
    return new GlRecordIntListener(activity);
  }

  @Override public void onLevelSelected(int level) {
    activity.onLevel(level);
  }
}
