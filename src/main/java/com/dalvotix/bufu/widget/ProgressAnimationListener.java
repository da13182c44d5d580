/*
 * Forwards every ValueAnimator frame update to the RecordProgressBar it was created for, handing
 * the animator to RecordProgressBar.access$6700.
 */
package com.dalvotix.bufu.widget;

import android.animation.ValueAnimator;

final class ProgressAnimationListener implements ValueAnimator.AnimatorUpdateListener {
  private final RecordProgressBar bar;

  private ProgressAnimationListener(RecordProgressBar bar) {
    this.bar = bar;
  }

  public static ValueAnimator.AnimatorUpdateListener create(RecordProgressBar bar) {
    return new ProgressAnimationListener(bar);
  }

  public void onAnimationUpdate(ValueAnimator animator) {
    RecordProgressBar.access$6700(bar, animator);
  }
}
