/*
 * Applies each animation frame to a PkProgressBar by setting its progress to the animator's
 * current value. That value must be an Integer, which PkProgressBar's own evaluator supplies.
 */
package com.dalvotix.bufu.onlive.component.pk;

import android.animation.ValueAnimator;

final class PkProgressBarUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  private final PkProgressBar progressBar;

  private PkProgressBarUpdateListener(PkProgressBar progressBar) {
    this.progressBar = progressBar;
  }

  public static ValueAnimator.AnimatorUpdateListener create(PkProgressBar progressBar) {
    return new PkProgressBarUpdateListener(progressBar);
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    progressBar.setProgress((Integer) animation.getAnimatedValue());
  }
}
