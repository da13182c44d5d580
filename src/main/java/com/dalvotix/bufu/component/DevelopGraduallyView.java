/*
 * Lays out two children: a background (child 1) that slides up with a scroll offset, and an image
 * (child 0) whose width and position are animated. Callers push scroll distance through setDy or
 * setOffset. Each layout compares that offset with the background height and, when the state
 * changes, notifies the develop listener and may start the shrink/expand animation or reverse the
 * play animation. togglePlay animates sizeDelta, while animateShrink animates currentSize together
 * with offsetX/offsetY. onMeasure and onLayout read all of these fields after requestLayout, and
 * at least two children are needed.
 */
package com.dalvotix.bufu.component;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.AnimUtils;
import com.dalvotix.bufu.tools.DensityUtils;

/**
 * 图片逐渐展开
 */
public class DevelopGraduallyView extends ViewGroup {

    public static final int STATE_HIDDEN = 0;//隐藏
    public static final int STATE_VISIBLE = 1;//展示
    public static final int PLAY_SHRINK = 2;//收缩
    public static final int PLAY_EXPAND = 3;//展开
    private final int maxProgress = 100;
    /**
     * Horizontal and vertical image shift as a percentage from 0 to 100; at 100 the image is
     * right-aligned and sits below the background area.
     */
    int offsetX = 0;
    int offsetY = 0;
    /**
     * Extra width added to the image by togglePlay; onLayout also moves the image left by the same
     * amount, so its right edge stays put while it grows.
     */
    int sizeDelta;
    private ValueAnimator sizeAnimator;
    private AnimatorSet shrinkAnimator;
    /**
     * Accumulated scroll distance in pixels; onLayout raises the background by this much.
     */
    private int offset;
    private int topPadding;
    private int bottomPadding;
    private int minSize;
    private int sizeRange;
    /**
     * True until the first onMeasure, which replaces the screen-width estimate with the measured
     * width.
     */
    private boolean firstMeasure;
    private float scaleRatio = 1f;
    /**
     * state follows the scroll position, shrinkState the last shrink/expand target, and playState
     * which way togglePlay animates next.
     */
    private int state = STATE_HIDDEN;
    private int shrinkState = STATE_HIDDEN;
    private int playState = PLAY_EXPAND;
    /**
     * When false, scroll-driven state changes no longer start animateShrink.
     */
    private boolean shrinkAnim = true;

    public DevelopGraduallyView(Context context) {
        this(context, null);
    }

    public DevelopGraduallyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the two paddings from the styleable by index, 1 for top and 0 for bottom; without
     * attrs both stay 0.
     */
    public DevelopGraduallyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        firstMeasure = true;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DevelopGraduallyView);
            topPadding = (int) ta.getDimension(1, 0);
            bottomPadding = (int) ta.getDimension(0, 0);
            ta.recycle();
        }
        initSizes();
    }

    /**
     * Provisional sizes from the screen width, used until onMeasure knows the real width.
     */
    private void initSizes() {
        minSize = DensityUtils.dip2px(getContext(), 150f);
        currentSize = DensityUtils.getScreenWidth(getContext());
        sizeRange = (currentSize - minSize);
    }

    int currentSize;

    /**
     * Adds a delta to the running offset, e.g. 200 with dy -50 gives 150; no clamping happens
     * here, onLayout only limits the upward move.
     */
    public void setDy(int dy) {
        offset += dy;
        requestLayout();
    }

    public void setOffset(int offset) {
        this.offset = offset;
        requestLayout();
    }

    public void resetOffset() {
        this.offset = 0;
        requestLayout();
    }

    /**
     * Animates sizeDelta and flips playState. Values are passed as (toSize, fromSize), so from
     * PLAY_EXPAND the delta grows from 0 to sizeRange and playState becomes PLAY_SHRINK; from
     * PLAY_SHRINK it falls from sizeRange back to 0.
     */
    public void togglePlay() {
        // Cancelling first keeps two animators from writing sizeDelta at once; the old end
        // listener clears the field before it is reassigned below.
        if (sizeAnimator != null)
            sizeAnimator.cancel();
        int fromSize;
        int toSize;
        if (playState == PLAY_EXPAND) {
            fromSize = sizeRange;
            toSize = 0;
            playState = PLAY_SHRINK;
        } else {
            fromSize = 0;
            toSize = sizeRange;
            playState = PLAY_EXPAND;
        }
        sizeAnimator = new ValueAnimator();
        sizeAnimator.setObjectValues(toSize, fromSize);
        sizeAnimator.setInterpolator(new DecelerateInterpolator());
        sizeAnimator.setEvaluator(new TypeEvaluator<Integer>() {
            @Override
            public Integer evaluate(float fraction, Integer from, Integer to) {
                // Linear interpolation, e.g. from 0 to 930 at fraction 0.5 gives 465.
                return (int) (from - (from - to) * fraction);
            }
        });
        sizeAnimator.addUpdateListener(animation -> {
            sizeDelta = (Integer) animation.getAnimatedValue();
            requestLayout();
        });
        sizeAnimator.addListener(new AnimUtils.AnimatorListenerAdapter2() {
            @Override
            public void onAnimationEnd(Animator animation) {
                sizeAnimator = null;
            }
        });
        sizeAnimator.start();
    }

    public void setIsShrinkAnim(boolean can) {
        shrinkAnim = can;
    }

    public void shrinkAnimated() {
        shrink(true);
    }

    /**
     * Targets the full-width image, either animated or set at once with both offsets at 0. The
     * shrink listener hears STATE_HIDDEN in both cases, even when animateShrink returns early
     * because shrinkState already matches.
     */
    public void shrink(boolean animate) {
        if (animate) {
            animateShrink(STATE_HIDDEN);
        } else {
            currentSize = getWidth();
            offsetX = 0;
            offsetY = 0;
            shrinkState = STATE_HIDDEN;
            requestLayout();
        }
        if (shrinkListener != null) {
            shrinkListener.onShrinkChanged(STATE_HIDDEN);
        }
    }

    public void expandAnimated() {
        expand(true);
    }

    /**
     * Mirror of shrink: the image goes to minSize with both offsets at 100, and the listener hears
     * STATE_VISIBLE.
     */
    public void expand(boolean animate) {
        if (animate) {
            animateShrink(STATE_VISIBLE);
        } else {
            currentSize = minSize;
            offsetX = 100;
            offsetY = 100;
            shrinkState = STATE_VISIBLE;
            requestLayout();
        }
        if (shrinkListener != null) {
            shrinkListener.onShrinkChanged(STATE_VISIBLE);
        }
    }

    /**
     * Runs the width and offset animators together and cancels any running set. shrinkState is set
     * as soon as the set starts, so a repeat call for the same state is ignored even
     * mid-animation.
     */
    private void animateShrink(int newState) {
        if (shrinkState == newState)
            return;
        if (shrinkAnimator != null) {
            shrinkAnimator.cancel();
        }
        shrinkAnimator = new AnimatorSet();
        shrinkAnimator.addListener(new AnimUtils.AnimatorListenerAdapter2() {
            @Override
            public void onAnimationEnd(Animator animation) {
                shrinkAnimator = null;
            }
        });
        int fromSize, toSize;
        int fromOffsetX, fromOffsetY, toOffsetX, toOffsetY;
        if (newState == STATE_HIDDEN) {
            fromSize = minSize;
            toSize = getWidth();
            fromOffsetX = fromOffsetY = 100;
            toOffsetX = toOffsetY = 0;
        } else {
            fromSize = getWidth();
            toSize = minSize;
            fromOffsetX = fromOffsetY = 0;
            toOffsetX = toOffsetY = 100;

        }
        ValueAnimator widthAnimator = createWidthAnimator(fromSize, toSize);
        ValueAnimator offsetAnimator = createOffsetAnimator(new Point(fromOffsetX, fromOffsetY), new Point(toOffsetX, toOffsetY));
        // Only the offset animator requests layout; both use the default duration and start
        // together, so its frames also pick up the width animator's currentSize.
        shrinkAnimator.play(widthAnimator).with(offsetAnimator);
        shrinkAnimator.start();
        shrinkState = newState;
    }

    private ValueAnimator createWidthAnimator(int fromSize, int toSize) {
        ValueAnimator animator = new ValueAnimator();
        animator.setObjectValues(fromSize, toSize);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setEvaluator(new TypeEvaluator<Integer>() {
            @Override
            public Integer evaluate(float fraction, Integer from, Integer to) {
                return (int) (from - (from - to) * fraction);
            }
        });
        animator.addUpdateListener(animation -> currentSize = (Integer) animation.getAnimatedValue());
        return animator;
    }

    private ValueAnimator createOffsetAnimator(Point from, Point to) {
        ValueAnimator animator = new ValueAnimator();
        animator.setObjectValues(from, to);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setEvaluator(new TypeEvaluator<Point>() {
            @Override
            public Point evaluate(float fraction, Point from, Point to) {
                // Each axis is interpolated separately, e.g. fraction 0.25 from (0,0) to (100,100)
                // gives (25,25).
                int x = (int) (from.x + (to.x - from.x) * fraction);
                int y = (int) (from.y + (to.y - from.y) * fraction);
                return new Point(x, y);
            }
        });
        animator.addUpdateListener(animation -> {
            Point point = (Point) animation.getAnimatedValue();
            offsetX = point.x;
            offsetY = point.y;
            requestLayout();
        });
        return animator;
    }

    /**
     * The background gets the full width and a height of width × scaleRatio, and this view adds
     * both paddings. The image is currentSize + sizeDelta wide at the same ratio, e.g. width 1080,
     * ratio 0.5 and no padding give a 1080×540 view. With fewer than two children getChildAt
     * returns null and measuring throws.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (firstMeasure) {
            // Recomputing sizeRange here makes minSize + sizeRange equal the measured width.
            currentSize = width;
            sizeRange = (currentSize - minSize);
            firstMeasure = false;
        }
        int bgHeight = (int) (width * scaleRatio);
        int height = bgHeight + bottomPadding + topPadding;
        setMeasuredDimension(width, height);
        getChildAt(1).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(bgHeight, MeasureSpec.EXACTLY));
        int imgWidth = currentSize + sizeDelta;
        int imgHeight = (int) (imgWidth * scaleRatio);
        getChildAt(0).measure(MeasureSpec.makeMeasureSpec(imgWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(imgHeight, MeasureSpec.EXACTLY));
    }

    /**
     * The image is centred in the free width and pushed right by offsetX percent of half of it,
     * then left by sizeDelta. E.g. width 1080, currentSize 450, offsetX 100, sizeDelta 0:
     * spaceWidth is 630 and left is 315 + 315 = 630, so the right edge meets 1080.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getWidth();
        int height = this.getHeight() - bottomPadding;
        int left = 0;
        int right = left + width;
        int top = topPadding - offset;
        // Lowest allowed top: the background's bottom stops at topPadding.
        int minTop = -height + topPadding;
        if (top < minTop)
            top = minTop;
        int bottom = top + height;
        getChildAt(1).layout(left, top, right, bottom);//bg
        // Visible only once the offset reaches the background height plus topPadding; setState
        // acts only on a change.
        if (offset < height) {
            setState(STATE_HIDDEN);
        } else {
            setState(STATE_VISIBLE);
        }
        int spaceWidth = width - currentSize;
        int translateWidth = offsetX * spaceWidth / 2 / 100 - sizeDelta;
        // At offsetY 100 this is the image height plus bottomPadding, so together with spaceWidth
        // × ratio the image top lands at top + bgHeight + bottomPadding.
        int translateHeight = ((int) (currentSize * scaleRatio * offsetY) + bottomPadding * offsetY) / 100;
        int bgImgLeft = spaceWidth / 2 + translateWidth + left;
        int bgImgTop = top + ((int) (spaceWidth * scaleRatio) + translateHeight);
        int bgImgRight = bgImgLeft + currentSize + sizeDelta;
        int bgImgBottom = bgImgTop + (int) ((currentSize + sizeDelta) * scaleRatio);
        getChildAt(0).layout(bgImgLeft, bgImgTop, bgImgRight, bgImgBottom);
    }

    /**
     * Runs on every layout but acts only on a change. Going hidden while playState is PLAY_SHRINK
     * first calls togglePlay, animating sizeDelta back to 0. Then the listener is told, and the
     * shrink animation follows if enabled.
     */
    private void setState(int newState) {
        if (state != newState) {
            if (newState == STATE_HIDDEN && playState == PLAY_SHRINK) {
                togglePlay();
            }
            state = newState;
            if (developListener != null) {
                developListener.onDevelopChanged(newState);
            }
            if (shrinkAnim) {
                animateShrink(newState);
            }
        }
    }

    public interface OnDevelopChangeListener {
        void onDevelopChanged(int state);
    }

    public interface OnDevelopShrinkListener {
        void onShrinkChanged(int state);
    }

    /**
     * The ratio is h2 / h, e.g. 1080 and 540 give 0.5; no layout is requested, and h of 0 gives an
     * infinite or NaN ratio.
     */
    public void setScaleRatio(int h, int h2) {
        scaleRatio = h2 / (float) h;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
        requestLayout();
    }

    public int getOffset() {
        return offset;
    }

    public int getState() {
        return state;
    }

    public int getShrinkState() {
        return shrinkState;
    }

    public int getPlayState() {
        return playState;
    }


    private OnDevelopChangeListener developListener;

    public void setOnDevelopChangeListener(OnDevelopChangeListener developListener) {
        this.developListener = developListener;
    }

    private OnDevelopShrinkListener shrinkListener;

    public void setOnDevelopShrinkListener(OnDevelopShrinkListener listener) {
        this.shrinkListener = listener;
    }
}
