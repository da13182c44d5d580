/*
 * Paints an animated bar behind the standard ProgressBar drawing to mark the current minimum.
 * setMax() keeps the previous and current max. setMin() turns the old and new minimum into pixels,
 * updates the tip text and calls animateProgress(). Each animation frame writes a Range into
 * bounds for onDraw to paint.
 */
package com.dalvotix.bufu.widget;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvotix.bufu.tools.AnimationListeners.AnimatorEndListener;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.StringHelper;

public class RecordProgressBar extends ProgressBar {
    Rect bounds;
    private TextView tipView;
    private Paint paint;
    private int max;
    private ValueAnimator animator;
    private int paintColor = 0xffffffff;
    private int previousMax;
    private int progress;
    private int edgeWidth;

    public RecordProgressBar(Context context) {
        this(context, null);

    }

    public RecordProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }


    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(paintColor);
        bounds = new Rect();
        edgeWidth = DensityUtils.dp2px(2);
    }

    public void setTipView(TextView tipView) {
        this.tipView = tipView;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Only bottom is set here; top stays 0, and left and right come from the animation.
        bounds.bottom = getHeight();

        canvas.drawRect(bounds, paint);
        super.onDraw(canvas);
    }

    /**
     * previousMax lets setMin() place the old minimum at the scale it was drawn with.
     */
    @Override
    public synchronized void setMax(int max) {
        super.setMax(max);
        previousMax = this.max;
        this.max = this.getMax();
    }

    @Override
    public synchronized void setMin(int min) {
        // ProgressBar's own constructor calls setMin (Android 8 and later), before any tip view is set.
        if (tipView == null) return;
        tipView.setText(StringHelper.formatCount(min / 15) + "秒");
        // At 300 px wide, progress 75 of previousMax 225 gives left 100, and min 150 of max 225
        // gives right 200. A zero max puts that end at 0.
        int left = previousMax != 0 ? this.getWidth() * progress / previousMax : 0;
        int right = max != 0 ? this.getWidth() * min / max : 0;
        animateProgress(left, right);
        progress = min;
        previousMax = max;
    }

    private void animateProgress(final int left, final int right) {
        if (left == right) {
            return;
        }
        // cancel() on a running animator fires its end listener, which nulls the field, so the new
        // animator is assigned only afterwards.
        if (animator != null) {
            animator.cancel();
        }
        animator = new ValueAnimator();
        animator.setDuration(600);
        Range range = new Range(left, right);
        animator.setObjectValues(range);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setEvaluator(new TypeEvaluator() {
            @Override
            public Object evaluate(float fraction, Object startValue, Object endValue) {

                return interpolate(fraction, (Range) startValue, (Range) endValue);
            }

            // Only endValue is read. In the first half the bar stretches from the old end to the
            // new one, and in the second half its trailing edge catches up. Going from 100 to 200
            // gives 100..150 at 0.25 and 150..200 at 0.75; going from 200 to 100 gives 150..200
            // and then 100..150. Building Range(end, start) keeps the left edge first in every
            // branch.
            public Range interpolate(float fraction, Range startValue,
                                     Range endValue) {
                int start = endValue.start;
                int end = endValue.end;
                float delta = fraction < 0.5f ? fraction * 2 : (1 - fraction) * 2;
                float length = (end - start) * delta;
                if (start > end) {
                    if (fraction < 0.5f) {
                        end = (int) ((float) start + length);
                    } else {
                        start = (int) ((float) end - length);
                    }
                } else {
                    if (fraction < 0.5f) {
                        end = start;
                        start = (int) ((float) start + length);
                    } else {
                        start = end;
                        end = (int) ((float) end - length);
                    }
                }
                return new Range(end, start);
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Range range = (Range) animation.getAnimatedValue();
                bounds.left = range.start;
                bounds.right = range.end;
                postInvalidate();
            }
        });
        animator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                // A non-zero target leaves an edgeWidth sliver that ends at right after growing,
                // or starts at right after shrinking. Nothing is invalidated here, so the sliver
                // appears on the next draw.
                if (right != 0) {
                    if (left < right) {
                        bounds.left = bounds.right - edgeWidth;
                    } else {
                        bounds.right = bounds.left + edgeWidth;
                    }
                }
            }
        });
        animator.start();
    }

    /**
     * Pixel x span, where start is the left edge and end the right edge.
     */
    public static class Range {
        public int start, end;

        public Range(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

}
