/*
 * Passes dialog dismissals to RecommendActivity.handleDismiss along with the activity captured at
 * creation, so any dialog given this listener reports back to that one activity.
 */
package com.dalvotix.bufu.find.activity;

import android.content.DialogInterface;

final class RecommendDismissListener implements DialogInterface.OnDismissListener {
  private final RecommendActivity activity;

  private RecommendDismissListener(RecommendActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnDismissListener create(RecommendActivity activity) {
    return new RecommendDismissListener(activity);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    RecommendActivity.handleDismiss(activity, dialog);
  }
}
