/*
 * Bridges a MaterialAdapter OnPlanClickListener to MoreMaterialActivity.onPlanClick, passing the
 * clicked view through unchanged; create binds one activity per instance, so the adapter needs
 * only the interface, not the activity type.
 */
package com.dalvotix.bufu.shooting.activity;

import android.view.View;

import com.dalvotix.bufu.shooting.adapter.MaterialAdapter.OnPlanClickListener;

final class MoreMaterialClickListener implements OnPlanClickListener {
  private final MoreMaterialActivity activity;

  private MoreMaterialClickListener(MoreMaterialActivity activity) {
    this.activity = activity;
  }

  public static OnPlanClickListener create(MoreMaterialActivity activity) {
    return new MoreMaterialClickListener(activity);
  }

  @Override public void onPlanClick(View view) {
    activity.onPlanClick(view);
  }
}
