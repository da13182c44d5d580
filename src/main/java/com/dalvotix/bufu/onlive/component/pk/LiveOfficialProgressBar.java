/*
 * Vertical progress bar that eases both its maximum and its progress toward new targets with
 * ValueAnimators instead of jumping. setMax and setProgress are rerouted into animated setters
 * that store the requested target, cancel any running animation and animate from the current
 * value. Each animation frame calls the super setter through setMyMax or setMyProgress, and
 * setMyProgress also tells the registered listener. onDraw adds an effect bitmap centred on the
 * fill line, except near the empty and full ends.
 */
package com.dalvotix.bufu.onlive.component.pk;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.AnimUtils;
import com.dalvotix.bufu.tools.ImageUtils;

public class LiveOfficialProgressBar extends ProgressBar {

    private static final int ANIMATION_SPEED = 2500;

    private Paint paint;
    private Bitmap effectBitmap;

    /**
     * Last requested maximum, used to skip repeated requests and to clamp progress; while an
     * animation runs it can differ from getMax().
     */
    private int targetMax;

    /**
     * One percent of the current max, recomputed in setMyMax; defines how close to 0 or max the
     * effect bitmap stops being drawn.
     */
    private int effectMargin;

    /**
     * Last requested progress after clamping; equal requests are ignored even if an earlier
     * animation was cancelled short of it.
     */
    private int targetProgress;

    private ValueAnimator maxAnimator;
    private ValueAnimator progressAnimator;

    public LiveOfficialProgressBar(Context context) {
        this(context, null);
    }

    public LiveOfficialProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveOfficialProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        effectBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.live_official_progress_effect);
    }

    /**
     * Every plain setMax call is animated; use setMaxAnimated(false, max) to apply a value at
     * once.
     */
    @Override
    public void setMax(int max) {
        setMaxAnimated(true, max);
    }

    public void setMaxAnimated(boolean animated, int max) {
        if (this.targetMax != max) {
            this.targetMax = max;

            // Cancelling a started animator runs its onAnimationEnd, which nulls the field before
            // the new animator is assigned below.
            if (maxAnimator != null) {
                maxAnimator.cancel();
            }

            if (!animated) {
                setMyMax(max);
            } else {
                // Duration grows with the relative change, for example max 1000 to 1500 gives
                // 500*500/1000 + 500 = 750 ms, capped at 3000 ms; Math.max avoids dividing by a
                // zero max.
                long duration = (long) (Math.abs(max - getMax()) * 500 / Math.max(getMax(), 1)) + 500;
                if (duration > 3000) {
                    duration = 3000;
                }

                maxAnimator = new ValueAnimator();
                maxAnimator.setDuration(duration);
                maxAnimator.setObjectValues(getMax(), max);
                maxAnimator.setInterpolator(new DecelerateInterpolator());
                maxAnimator.setEvaluator(new TypeEvaluator<Integer>() {
                    @Override
                    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
                        return interpolate(fraction, startValue, endValue);
                    }

                    public Integer interpolate(float fraction, Integer a, Integer b) {
                        // Linear blend from a to b; for a=100, b=200 and fraction 0.5 this gives
                        // 100 - (-100*0.5) = 150, with the decelerate curve applied to fraction
                        // before it arrives here.
                        return (int) (a - (a - b) * fraction);
                    }
                });
                maxAnimator.addUpdateListener(animation -> setMyMax((Integer) animation.getAnimatedValue()));
                maxAnimator.addListener(new AnimUtils.AnimatorListenerAdapter2() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        maxAnimator = null;
                    }
                });
                maxAnimator.start();
            }
        }
    }

    /**
     * Applies a max to the real ProgressBar; called once for an instant change or on every frame
     * of the max animation.
     */
    final void setMyMax(int max) {
        super.setMax(max);
        effectMargin = (int) (max * 0.01f);
        invalidate();
    }

    @Override
    public void setProgress(int progress) {
        setProgressAnimated(true, progress);
    }

    public void setProgressAnimated(boolean animated, int progress) {
        // Clamped against the requested max, not the possibly still-animating getMax().
        if (progress > targetMax) {
            progress = targetMax;
        }

        if (this.targetProgress != progress) {
            this.targetProgress = progress;

            if (progressAnimator != null) {
                progressAnimator.cancel();
            }

            if (!animated) {
                setMyProgress(progress);
            } else {
                // Progress 0 to 500 with max 1000 gives 500*2500/1000 + 500 = 1750 ms; any change
                // of a fifth of the max or more hits the 3000 ms cap.
                long duration = (long) (Math.abs(progress - getProgress()) * ANIMATION_SPEED / Math.max(getMax(), 1)) + 500;
                if (duration > 3000) {
                    duration = 3000;
                }

                progressAnimator = new ValueAnimator();
                progressAnimator.setDuration(duration);
                progressAnimator.setObjectValues(getProgress(), progress);
                progressAnimator.setInterpolator(new DecelerateInterpolator());
                progressAnimator.setEvaluator(new TypeEvaluator<Integer>() {
                    @Override
                    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
                        return interpolate(fraction, startValue, endValue);
                    }

                    public Integer interpolate(float fraction, Integer a, Integer b) {
                        return (int) (a - (a - b) * fraction);
                    }
                });
                progressAnimator.addUpdateListener(animation -> setMyProgress((Integer) animation.getAnimatedValue()));
                progressAnimator.addListener(new AnimUtils.AnimatorListenerAdapter2() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        progressAnimator = null;
                    }
                });
                progressAnimator.start();
            }

        }
    }

    /**
     * Runs on each animation frame, so the listener sees every intermediate value, not only the
     * final target.
     */
    final void setMyProgress(int progress) {
        super.setProgress(progress);
        invalidate();
        if (progressListener != null) {
            progressListener.onProgressChanged(progress);
        }
    }

    private ProgressListener progressListener;

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (effectBitmap != null && !effectBitmap.isRecycled()) {
            int progress = getProgress();
            int max = getMax();
            // Draws only when progress lies strictly between effectMargin and max - effectMargin;
            // this also guarantees max > 0 before dividing below.
            if (progress + effectMargin < max && progress - effectMargin > 0) {
                // The fill rises from the bottom, so the line sits at height -
                // progress*height/max; height 200, progress 250, max 1000 puts it at 150, and the
                // bitmap is centred on it.
                int top = getHeight() - progress * getHeight() / max - effectBitmap.getHeight() / 2;
                canvas.drawBitmap(effectBitmap, 0, top, paint);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detaching the bitmap is released; the recycled check in onDraw keeps later draws
        // from using it.
        ImageUtils.recycleBitmap(effectBitmap);
        effectBitmap = null;
    }

    public void setOnProgressChangeListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public interface ProgressListener {
        public void onProgressChanged(int progress);
    }
}
