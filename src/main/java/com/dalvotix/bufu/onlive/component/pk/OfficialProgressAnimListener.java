/*
 * Animator update listener bound to one LiveOfficialProgressBar. On each frame it hands the bar
 * and the running animator to LiveOfficialProgressBar.access$6700. It differs from
 * OfficialProgressUpdateListener only in that target method.
 */
package com.dalvotix.bufu.onlive.component.pk;

import android.animation.ValueAnimator;

final class OfficialProgressAnimListener implements ValueAnimator.AnimatorUpdateListener {
  private final LiveOfficialProgressBar bar;

  private OfficialProgressAnimListener(LiveOfficialProgressBar bar) {
    this.bar = bar;
  }

  public static ValueAnimator.AnimatorUpdateListener create(LiveOfficialProgressBar bar) {
    return new OfficialProgressAnimListener(bar);
  }

  @Override public void onAnimationUpdate(ValueAnimator animation) {
    LiveOfficialProgressBar.access$6700(bar, animation);
  }
}
