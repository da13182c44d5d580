/*
 * Draws a colored circle whose radius animates outward from zero on show, and back to zero on
 * hide, clipped to the view's inscribed circle. show and hide set the target state and duration,
 * then startAnimation builds a ValueAnimator whose frames update radius through
 * RippleUpdateListener and trigger redraws. onDraw renders the ripple into an offscreen bitmap,
 * composites it with SRC_IN onto a second bitmap holding a full-size circle mask, and draws that
 * result. Both bitmaps are created on first draw and released on detach, and the listener is given
 * the state when each animation ends.
 */
package com.dalvotix.bufu.widget;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.AnimUtils;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageUtils;

/**
 * 水波效果
 */
public class RippleView extends View {

    /**
     * Values for state, also passed to RippleAnimListener.onRippleEnd.
     */
    public static final int STATE_HIDDEN = 0;

    public static final int STATE_SHOWN = 1;

    public interface RippleAnimListener {

        void onRippleEnd(int state);

    }

    private int rippleColor;

    /**
     * Each canvas wraps the bitmap of the same role, so drawing on it fills that bitmap.
     */
    private Canvas rippleCanvas, resultCanvas;

    private Bitmap rippleBitmap, resultBitmap;

    private ValueAnimator animator;

    private PorterDuffXfermode xferMode;

    /**
     * Pixel offsets of the ripple center from the view center, read from attributes; the mask
     * circle ignores them.
     */
    private int centerXOffset;
    private int centerYOffset;

    private Paint ripplePaint;

    private Paint maskPaint;

    /**
     * Package-private so RippleUpdateListener can write each animated value here.
     */
    int radius;

    /**
     * Changes as soon as show or hide is called, before the animation has run.
     */
    private int state = STATE_HIDDEN;

    private long duration;

    private RippleAnimListener animListener;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RippleView);
            // Values are read by position within the RippleView styleable. Without attrs,
            // rippleColor stays 0, which is a fully transparent color.
            rippleColor = a.getColor(0, 0x99000000);
            centerXOffset = (int) a.getDimension(1, 0);
            centerYOffset = (int) a.getDimension(2, 0);
            a.recycle();
        }

        // 画水波纹的画笔
        ripplePaint = new Paint();
        ripplePaint.setAntiAlias(true);
        ripplePaint.setColor(rippleColor);

        // 绘制结果的画笔
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);

        // 结果模式
        xferMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    }

    /**
     * 展开效果
     */
    public void show() {
        showWithDuration(450);
    }

    /**
     * 展开效果
     */
    public void showWithDuration(long duration) {
        // A repeated show while shown is ignored, so an expansion in progress is not restarted. A
        // hide in the middle of an expansion starts from the full radius, not from the current
        // one.
        if (state == STATE_SHOWN) {
            return;
        }
        this.duration = duration;
        state = STATE_SHOWN;
        startAnimation();
    }

    /**
     * 收缩效果
     */
    public void hide() {
        hideWithDuration(450);
    }

    /**
     * 收缩效果
     */
    public void hideWithDuration(long duration) {
        if (state == STATE_HIDDEN) {
            return;
        }
        this.duration = duration;
        state = STATE_HIDDEN;
        startAnimation();
    }

    public void setOnAnimListener(RippleAnimListener animListener) {
        this.animListener = animListener;
    }

    /**
     * 根据状态开启动画
     */
    private void startAnimation() {
        // Cancelling runs the old animator's end callback, which nulls the field and reports the
        // new state. The new animator is then assigned in its place.
        if (animator != null) {
            animator.cancel();
        }

        animator = new ValueAnimator();
        animator.setDuration(duration);
        BaseInterpolator ip;
        int start;
        int end;
        // The end radius is half of 99 dp as converted by DensityUtils. It is fixed and does not
        // come from the view's measured size.
        int endRadius = DensityUtils.dpToPx(getContext(), 99) / 2;
        if (state == STATE_HIDDEN) {
            ip = new AccelerateInterpolator();
            start = endRadius;
            end = 0;
        } else {
            ip = new DecelerateInterpolator();
            start = 0;
            end = endRadius;
        }

        animator.setObjectValues(start, end);
        animator.setInterpolator(ip);
        // Linear Integer interpolation on the interpolator's fraction. With start 0, end 99 and
        // fraction 0.5, it returns 0 - (0 - 99) * 0.5 = 49.5, which the cast truncates to 49.
        animator.setEvaluator(new TypeEvaluator() {
            @Override
            public Object evaluate(float fraction, Object startValue, Object endValue) {
                return interpolate(fraction, (Integer) startValue, (Integer) endValue);
            }

            public Integer interpolate(float fraction, Integer startValue, Integer endValue) {
                return (int) (startValue - (startValue - endValue) * fraction);
            }
        });
        animator.addUpdateListener(RippleUpdateListener.create(this));
        animator.addListener(new AnimUtils.AnimatorListenerAdapter2() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing the reference on end means the next startAnimation has nothing to
                // cancel. The state reported here is the current one.
                animator = null;
                if (animListener != null) {
                    animListener.onRippleEnd(state);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored, so the view is always a square of the width spec's size.
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ripple must be drawn first, because drawResult composites rippleBitmap.
        drawRipple();
        drawResult();
        canvas.drawBitmap(resultBitmap, 0, 0, maskPaint);
    }

    // 水波
    private void drawRipple() {
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;

        // Bitmaps take the view's size on the first draw and are kept until detach.
        if (rippleBitmap == null) {
            rippleBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }
        if (rippleCanvas == null) {
            rippleCanvas = new Canvas(rippleBitmap);
        }

        // 清空画布
        rippleCanvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);

        // 预览模式下会使用最中间的radius
        if (isInEditMode()) {
            rippleCanvas.drawCircle(centerX + centerXOffset, centerY + centerYOffset, centerX,
                    ripplePaint);
        } else {
            rippleCanvas.drawCircle(centerX + centerXOffset, centerY + centerYOffset, radius,
                    ripplePaint);
        }
    }

    // 结果
    private void drawResult() {
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;

        if (resultBitmap == null) {
            resultBitmap = Bitmap.createBitmap(getHeight(), getWidth(), Bitmap.Config.ARGB_8888);
        }
        if (resultCanvas == null) {
            resultCanvas = new Canvas(resultBitmap);
        }

        // 清空画布
        resultCanvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
        // 画个园
        resultCanvas.drawCircle(centerX, centerY, centerX, maskPaint);
        //设置模式
        maskPaint.setXfermode(xferMode);
        // 叠加水波
        resultCanvas.drawBitmap(rippleBitmap, 0, 0, maskPaint);
        // 清空模式
        maskPaint.setXfermode(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nulling the bitmaps and canvases lets a later attach recreate them on its first draw.
        ImageUtils.recycleBitmap(rippleBitmap);
        ImageUtils.recycleBitmap(resultBitmap);
        rippleBitmap = null;
        resultBitmap = null;
        rippleCanvas = null;
        resultCanvas = null;
    }
}
