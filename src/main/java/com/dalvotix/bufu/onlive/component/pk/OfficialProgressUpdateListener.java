/*
 * Animator update listener bound to one LiveOfficialProgressBar. On each frame it hands the bar
 * and the running animator to LiveOfficialProgressBar.access$6600. This is the only difference
 * from OfficialProgressAnimListener, which uses access$6700.
 */
package com.dalvotix.bufu.onlive.component.pk;

import android.animation.ValueAnimator;

final class OfficialProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  private final LiveOfficialProgressBar bar;

  private OfficialProgressUpdateListener(LiveOfficialProgressBar bar) {
    this.bar = bar;
  }

  public static ValueAnimator.AnimatorUpdateListener create(LiveOfficialProgressBar bar) {
    return new OfficialProgressUpdateListener(bar);
  }

  @Override public void onAnimationUpdate(ValueAnimator animation) {
    LiveOfficialProgressBar.access$6600(bar, animation);
  }
}
