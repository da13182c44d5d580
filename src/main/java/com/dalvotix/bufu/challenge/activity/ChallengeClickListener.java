/*
 * Forwards each click on the view it is set on to ChallengeActivity.onClick; the constructor is
 * private, so instances come only from the static create factory.
 */
package com.dalvotix.bufu.challenge.activity;

import android.view.View;

final class ChallengeClickListener implements View.OnClickListener {
  private final ChallengeActivity activity;

  private ChallengeClickListener(ChallengeActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ChallengeActivity activity) {
    return new ChallengeClickListener(activity);
  }

  @Override public void onClick(View view) {
    activity.onClick(view);
  }
}
