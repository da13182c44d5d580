/*
 * Progress bar showing the left side's share of a two-sided score. The bar position is
 * leftProgress out of leftProgress + rightProgress, scaled to getMax(). setLeftRightProgress jumps
 * straight to the new share. The single-side setters animate to it instead, cancelling any running
 * animation first so only one animator drives the bar at a time.
 */
package com.dalvotix.bufu.onlive.component.pk;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import com.dalvotix.bufu.tools.AnimUtils;

public class PkProgressBar extends ProgressBar {
    private long leftProgress;
    private long rightProgress;

    /**
     * Extra milliseconds added for a move across the whole range, on top of the 500 ms base.
     */
    private static final int ANIMATION_SPEED = 2500;

    /**
     * The running animator, or null; the end listener resets it to null.
     */
    private ValueAnimator animator;

    public PkProgressBar(Context context) {
        this(context, null);
    }

    public PkProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {

    }

    public void setLeftRightProgress(long left, long right) {

        this.leftProgress = left;
        this.rightProgress = right;

        updateProgress(false);
    }

    private void updateProgress(boolean animated) {

        int progress;

        if (leftProgress == 0 && rightProgress == 0) {
            // With no score on either side the bar sits in the middle, for example at 50 when
            // getMax() is 100.
            progress = getMax() / 2;
        } else {
            // Computed in long because the scores are long. For example, left 30, right 70 and max
            // 100 give 3000 / 100 = 30.
            progress = (int) (leftProgress * getMax() / (leftProgress + rightProgress));
        }

        // 500 ms base plus a share proportional to the distance to move
        long duration = 500 + ANIMATION_SPEED * Math.abs(progress - getProgress()) / getMax();

        // With max 100, the bar at 50 and a target of 30, the duration is 500 + 2500 * 20 / 100 =
        // 1000 ms. A move over the full range takes 3000 ms. Cancelling before either path stops
        // an old animator from writing stale values over the new target.
        if (animator != null) animator.cancel();

        if (!animated) {
            setProgress(progress);
        } else {

            // Each change gets a fresh animator that starts from the bar's current position, so an
            // interrupted move continues from where it stopped.
            animator = new ValueAnimator();

            animator.setDuration(duration);
            animator.setObjectValues(getProgress(), progress);
            animator.setInterpolator(new DecelerateInterpolator());

            // Interpolates between the two Integer ends. For example, from 50 to 30 at fraction
            // 0.5 gives 50 - 20 * 0.5 = 40, and the cast truncates toward zero.
            animator.setEvaluator(new TypeEvaluator() {
                @Override
                public Object evaluate(float fraction, Object startValue, Object endValue) {

                    return interpolate(fraction, (Integer) startValue, (Integer) endValue);
                }

                public Integer interpolate(float fraction, Integer startValue, Integer endValue) {

                    return (int) (startValue - (startValue - endValue) * fraction);
                }
            });

            // The update listener casts each animated value to Integer, which holds because the
            // evaluator above always returns an Integer.
            animator.addUpdateListener(PkProgressBarUpdateListener.create(this));

            animator.addListener(new AnimUtils.AnimatorListenerAdapter2() {
                @Override
                public void onAnimationEnd(Animator animation) {

                    animator = null;
                }
            });

            animator.start();
        }
    }

    public long getLeftProgress() {
        return leftProgress;
    }

    public long getRightProgress() {
        return rightProgress;
    }

    /**
     * Animates, unlike setLeftRightProgress; the other side's stored score is kept as it is.
     */
    public void setLeftProgress(long leftProgress) {
        this.leftProgress = leftProgress;

        updateProgress(true);
    }

    public void setRightProgress(long rightProgress) {
        this.rightProgress = rightProgress;

        updateProgress(true);
    }
}
