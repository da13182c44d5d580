/*
 * Forwards each frame of a ValueAnimator to the owning OnLiveHeader through
 * OnLiveHeader.access$6900, passing the animator so the current value can be read.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.animation.ValueAnimator;

final class OnLiveHeaderAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  private final OnLiveHeader owner;

  private OnLiveHeaderAnimatorUpdateListener(OnLiveHeader owner) {
    this.owner = owner;
  }

  public static ValueAnimator.AnimatorUpdateListener create(OnLiveHeader owner) {
    return new OnLiveHeaderAnimatorUpdateListener(owner);
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    OnLiveHeader.access$6900(owner, animator);
  }
}
