/*
 * Hands every touch event on its view to ChallengeActivity.onTouch and returns that method's
 * result, so the activity alone decides whether the event is consumed.
 */
package com.dalvotix.bufu.challenge.activity;

import android.view.MotionEvent;
import android.view.View;

final class ChallengeTouchListener implements View.OnTouchListener {
  private final ChallengeActivity activity;

  private ChallengeTouchListener(ChallengeActivity activity) {
    this.activity = activity;
  }

  public static View.OnTouchListener create(ChallengeActivity activity) {
    return new ChallengeTouchListener(activity);
  }

  @Override public boolean onTouch(View view, MotionEvent event) {
    return activity.onTouch(view, event);
  }
}
