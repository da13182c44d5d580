/*
 * Passes dialog dismiss events to ChallengeActivity.onDismiss with the same DialogInterface;
 * because the constructor is private, each instance comes from create, which wraps the given
 * activity.
 */
package com.dalvotix.bufu.challenge.activity;

import android.content.DialogInterface;

final class ChallengeDismissListener implements DialogInterface.OnDismissListener {
  private final ChallengeActivity activity;

  private ChallengeDismissListener(ChallengeActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnDismissListener create(ChallengeActivity activity) {
    return new ChallengeDismissListener(activity);
  }

  @Override public void onDismiss(DialogInterface dialogInterface) {
    activity.onDismiss(dialogInterface);
  }
}
