/*
 * Wraps an activity's content so that a drag starting near the left edge slides it right, and can
 * close the activity. attachToActivity moves the decor's first child into this layout.
 * onInterceptTouchEvent claims a mostly horizontal drag from the edge, onTouchEvent moves the
 * content by each finger delta, and on release slideOut or restoreContent starts the Scroller.
 * computeScroll then steps contentOffset each frame, and finishScroll either finishes the activity
 * or restores the dark background. While the content is moved, a shadow drawable and a fading
 * shade are drawn to its left, and the listener hears offsets, touch events and scroll events.
 */
package com.dalvotix.bufu.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.DensityUtils;

public class SwipeBackLayout extends ViewGroup {
    /**
     * Values passed to SwipeBackScrollListener.onStateChanged.
     */
    public static final int EVENT_TOUCH_START = 0;
    public static final int EVENT_TOUCH_END = 1;
    public static final int EVENT_SCROLL_START = 2;
    public static final int EVENT_SCROLL_END = 3;

    /**
     * 回到原位的滚动
     */
    public static final int TARGET_RESTORE = 0;

    /**
     * 滑出并关闭的滚动
     */
    public static final int TARGET_FINISH = 1;

    /**
     * 无目标状态
     */
    public static final int TARGET_NONE = -1;

    private static final int SCROLL_IDLE = 0;

    private static final int SCROLL_ACTIVE = 1;

    private Activity activity;

    private Scroller scroller;

    // 用来跟踪滑动的速度
    private VelocityTracker velocityTracker;

    // 当前targetState
    private int targetState = TARGET_NONE;

    /**
     * 0 means the decor is black and 1 means it is transparent. The initial TARGET_NONE matches
     * neither, so the first setDarkBackground always applies.
     */
    private int backgroundState = TARGET_NONE;

    // 内容偏移
    private int contentOffset;

    // 内容
    private View contentView;

    private View decorView;

    // 是否允许滑动返回
    private boolean enabled = true;

    /**
     * Fling threshold in px per second, compared with the velocity computed in 1000 ms units.
     */
    private int minFlingVelocity;

    /**
     * Where the gesture's DOWN landed; the intercept tests and the half-width release test measure
     * from here.
     */
    private int touchDownX;

    private int touchDownY;

    /**
     * lastTouchX is the latest x of the tracked pointer. Its difference from prevTouchX, the
     * previous move's x, gives the per-event drag delta.
     */
    private int lastTouchX;

    private int prevTouchX;

    /**
     * Direction of the most recent move only; a final leftward step blocks a close by fling.
     */
    private boolean movedLeft;

    private int touchSlop;

    /**
     * Only drags whose DOWN lies left of this distance are intercepted.
     */
    private int edgeWidth;

    /**
     * True while the Scroller runs; touch handling is skipped during that time.
     */
    private boolean animating = false;

    /**
     * Scroller x at the previous computeScroll. Each startScroll begins at 0, so finishScroll
     * resets this to 0.
     */
    private int lastScrollX;

    /**
     * Equal to 1 - dragFraction after any move, and 0 before the first move, which suppresses
     * shadow and shade.
     */
    private float shadeFraction;

    private float dragFraction;

    /**
     * DOWN points strictly between these y values are not intercepted. With both at their default
     * of 0, nothing is excluded.
     */
    private int verticalMinBound;

    private int verticalMaxBound;

    // 阴影的颜色
    private int shadowColor;

    // 阴影的drawable
    private Drawable shadowDrawable;

    /**
     * Reused on every draw to avoid allocating a Rect per frame.
     */
    private Rect hitRect;

    private SwipeBackScrollListener swipeListener;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private void initialize() {
        scroller = new Scroller(getContext(), new DecelerateInterpolator());
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        // 400 dp per second is the minimum rightward fling that closes the activity.
        minFlingVelocity = DensityUtils.dpToPx(getContext(), 400);
        touchSlop = vc.getScaledTouchSlop();
        edgeWidth = DensityUtils.dpToPx(getContext(), 40);;

        hitRect = new Rect();
        shadowColor = 0x99000000;
        // The drawable's intrinsic width sets the width of the shadow strip.
        shadowDrawable = getContext().getResources().getDrawable(R.drawable.shadow_left);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every child is placed at contentOffset, so a relayout keeps the current drag position.
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            child.layout(contentOffset, 0,
                    contentOffset + child.getMeasuredWidth(),
                    child.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Children are measured with this layout's own specs.
        super.onMeasure(widthSpec, heightSpec);
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            child.measure(widthSpec, heightSpec);
        }
    }

    /**
     * 吸附到Activity中
     */
    public void attachToActivity(Activity activity) {
        // The decor's first child is moved under this layout, and this layout takes its place in
        // the decor. The content now draws inside this layout and can be offset.
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup contentView = (ViewGroup) decorView.getChildAt(0);
        decorView.removeView(contentView);
        addView(contentView);
        decorView.addView(this);
        // A clickable content view consumes DOWN events, so later MOVE events still pass through
        // onInterceptTouchEvent, where the edge drag can be claimed.
        contentView.setClickable(true);
        // The content keeps the window's background; the decor behind it is black (transparent while dragged).
        TypedArray window = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        contentView.setBackground(window.getDrawable(0));
        window.recycle();

        this.activity = activity;
        this.decorView = decorView;
        this.contentView = contentView;
        // The decor behind the content starts black.
        setDarkBackground();
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean isContent = (child == contentView);
        boolean result = super.drawChild(canvas, child, drawingTime);
        // Shadow and shade are drawn only for the content child, and only once a move has set
        // shadeFraction.
        if (shadeFraction > 0 && isContent) {
            drawShadow(canvas, child);
            drawShade(canvas, child);
        }

        return result;
    }

    // 画阴影
    private void drawShade(Canvas canvas, View child) {
        // 根据渐变因子 返回一个带透明的颜色
        int shadeColor = (int) (((shadowColor & 0xff000000) >>> 24) * shadeFraction) << 24 |
                (shadowColor & 0x00ffffff);
        // The shade color scales only the alpha byte by shadeFraction and keeps the RGB bits; for
        // example, alpha 0x80 at 0.5 becomes 0x40. The clip keeps the shade to the strip left of
        // the content.
        canvas.clipRect(0, 0, child.getLeft(), getHeight());
        canvas.drawColor(shadeColor);
    }

    private void drawShadow(Canvas canvas, View child) {
        child.getHitRect(hitRect);
        // The shadow sits just left of the content's hit rect, spanning its full height.
        shadowDrawable.setBounds(hitRect.left - shadowDrawable.getIntrinsicWidth(),
                hitRect.top, hitRect.left, hitRect.bottom);
        shadowDrawable.draw(canvas);
    }

    // 设置背景为黑色
    private void setDarkBackground() {
        // moveContentTo switches the background on every move, so this check avoids resetting the
        // color each frame.
        if (backgroundState != 0) {
            decorView.setBackgroundColor(0xff000000);
            backgroundState = 0;
        }
    }

    // 设置背景为透明
    private void setLightBackground() {
        if (backgroundState != 1) {
            // While dragging, the decor stops painting black behind the uncovered strip.
            decorView.setBackgroundColor(0x00ffffff);
            backgroundState = 1;
        }
    }

    // 滚动最初位置
    public void restoreContent() {
        // A repeat call while already restoring is ignored. The Scroller runs from 0 to
        // contentOffset over 300 ms, and computeScroll negates each delta. For example, an offset
        // of 400 returns to 0.
        if (targetState != TARGET_RESTORE) {
            animating = true;
            targetState = TARGET_RESTORE;

            if (swipeListener != null) {
                swipeListener.onStateChanged(EVENT_SCROLL_START);
            }

            // start scrolling
            scroller.startScroll(0, 0, contentOffset, 0, 300);
            invalidate();
        }
    }

    public void slideOut() {
        if (targetState != TARGET_FINISH) {
            animating = true;
            targetState = TARGET_FINISH;

            if (swipeListener != null) {
                swipeListener.onStateChanged(EVENT_SCROLL_START);
            }

            // The Scroller uses its default duration. Its deltas are added to the offset, so with
            // width 1080 and offset 600, the content moves 480 px to the right edge.
            scroller.startScroll(0, 0, getWidth() - contentOffset, 0);
            invalidate();
        }
    }

    // 滚动结束时调用
    private void finishScroll() {
        // Reset because the next startScroll begins at 0.
        lastScrollX = 0;
        animating = false;

        if (swipeListener != null) {
            swipeListener.onStateChanged(EVENT_SCROLL_END);
        }

        if (swipeListener != null) {
            swipeListener.onSwipeFinished(targetState);
        }

        // The activity finishes with no exit transition, since the content has already slid away.
        if (targetState == TARGET_FINISH) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        } else {
            setDarkBackground();
        }

        // Clearing the target lets the next restoreContent or slideOut pass its guard.
        targetState = TARGET_NONE;
    }

    private void moveContentTo(int offset) {
        // 滑动的时候 设置为透明
        setLightBackground();
        // For example, offset 270 in a width of 1080 gives dragFraction 0.25 and shadeFraction
        // 0.75, so the shade fades as the content moves right.
        dragFraction = Math.abs((float) offset / contentView.getWidth());
        shadeFraction = 1 - dragFraction;

        contentOffset = offset;
        // The content is remeasured exactly at its current size and laid out at the new offset.
        // This moves it without a full layout pass.
        contentView.measure(MeasureSpec.makeMeasureSpec(contentView.getWidth(),
                MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(contentView.getHeight(),
                MeasureSpec.EXACTLY));

        contentView.layout(offset, 0, contentView.getWidth() + offset, contentView.getHeight());
        if (swipeListener != null) {
            swipeListener.onContentMoved(offset);
        }
    }

    public void moveParallax(int offset) {
        // Maps the offset to a quarter-speed position starting a quarter width to the left. With
        // width 1080, offset 0 gives -270 and offset 1080 gives 0.
        moveContentTo(-contentView.getWidth() / 4 + offset / 4);
    }

    public void setVerticalBounds(int min, int max) {
        // Arguments may come in either order.
        verticalMinBound = Math.min(min, max);
        verticalMaxBound = Math.max(min, max);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 未启用或正在滚动时不拦截
        if (!enabled || animating)
            return false;

        boolean result = false;
        // ACTION_MASK strips the pointer index bits, so the cases below see the bare action.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Only DOWN sets these, so every later test measures from the first touch.
                touchDownX = (int) ev.getX();
                touchDownY = (int) ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                lastTouchX = (int) ev.getX();
                // prevTouchX is synced here, so the first MOVE in onTouchEvent measures its delta
                // from the point of interception, not from DOWN.
                prevTouchX = lastTouchX;

                int deltaX = lastTouchX - touchDownX;
                int deltaY = (int) (ev.getY() - touchDownY);

                // All five must hold: DOWN near the left edge, horizontal travel beyond slop,
                // vertical travel within slop, horizontal dominant, and DOWN outside the vertical
                // band. A leftward drag also qualifies, but clampOffset keeps the offset at 0 or
                // more.
                if (touchDownX < edgeWidth && Math.abs(deltaX) > touchSlop &&
                        Math.abs(deltaY) < touchSlop && Math.abs(deltaX) > Math.abs(deltaY) &&
                        !(touchDownY > verticalMinBound && touchDownY < verticalMaxBound)) {
                    if (swipeListener != null) {
                        swipeListener.onStateChanged(EVENT_TOUCH_START);
                    }

                    result = true;
                }
                break;
        }

        return result;

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // During a Scroller animation, touches are neither handled nor consumed.
        if (!enabled || animating)
            return false;

        boolean result = true;
        float scrollVelocity;
        int newOffset;
        // Every event, including the release, is added before velocity is read.
        trackVelocity(ev);
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                scrollVelocity = getScrollVelocity();

                // Because && binds tighter than ||, the content slides out if the net drag exceeds
                // half the width, or if the last step was not leftward and the velocity beats the
                // threshold. With width 1080, a drag of 600 closes at any speed.
                if ((lastTouchX - touchDownX > getWidth() / 2) || !movedLeft &&
                        (scrollVelocity > minFlingVelocity)) {
                    slideOut();
                } else {
                    restoreContent();
                }

                // trackVelocity at the top guarantees the tracker exists here.
                releaseVelocityTracker();

                if (swipeListener != null) {
                    swipeListener.onStateChanged(EVENT_TOUCH_END);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // The highest-index pointer drives the drag.
                lastTouchX = (int) ev.getX(ev.getPointerCount() - 1);

                // The clamped delta keeps the new offset within 0 to width.
                newOffset = contentOffset + clampOffset(lastTouchX - prevTouchX);

                moveContentTo(newOffset);

                movedLeft = prevTouchX > lastTouchX;
                prevTouchX = lastTouchX;
                invalidate();
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // If the new pointer takes the last index, tracking moves to it. prevTouchX is
                // synced so the next delta does not jump.
                if (ev.getPointerCount() - 1 == ev.getActionIndex()) {
                    lastTouchX = (int) ev.getX(ev.getPointerCount() - 1);
                }
                prevTouchX = lastTouchX;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // When the last-index pointer lifts, tracking falls back to the pointer before it.
                if (ev.getPointerCount() - 1 == ev.getActionIndex() &&
                        ev.getPointerCount() - 2 >= 0) {
                    lastTouchX = (int) ev.getX(ev.getPointerCount() - 2);
                }
                prevTouchX = lastTouchX;
                break;
        }

        return result;

    }

    @Override
    public void computeScroll() {
        // Each frame applies only the Scroller's advance since the previous frame, as tracked by
        // lastScrollX.
        if (scroller.computeScrollOffset()) {
            int scrollPosition = scroller.getCurrX() - lastScrollX;

            if (targetState == TARGET_RESTORE) {
                scrollPosition *= -1;
            }
            moveContentTo(contentOffset + scrollPosition);

            lastScrollX = scroller.getCurrX();
            // Schedules another frame so computeScroll keeps running until the Scroller finishes.
            postInvalidate();

            if (scroller.isFinished()) {
                finishScroll();
            }
        }
    }

    // 显示位置的设置
    private int clampOffset(int offset) {
        // For example, contentOffset 100 with delta -150 becomes -100, which stops the content at
        // 0.
        if (contentOffset + offset < 0) {
            offset = 0 - contentOffset;
        } else if (contentOffset + offset > getWidth()) {
            offset = getWidth() - contentOffset;
        }

        return offset;
    }

    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private float getScrollVelocity() {
        // Units of 1000 give px per second; a positive x velocity means a rightward move.
        velocityTracker.computeCurrentVelocity(1000);
        return velocityTracker.getXVelocity();
    }

    private void releaseVelocityTracker() {
        velocityTracker.recycle();
        velocityTracker = null;
    }

    public void setEnable(boolean enable) {
        this.enabled = enable;
    }

    public void setOnSwipeBackScrollListener(SwipeBackScrollListener l) {
        swipeListener = l;
    }

    /**
     * onContentMoved fires on every moveContentTo, both during drags and on each Scroller frame.
     */
    public interface SwipeBackScrollListener {
        /**
         * Called when user or Scroller changes the swiped content offset
         *
         * @param offset Offset which was set as left for swiped content
         */
        void onContentMoved(int offset);

        /**
         * Called when swipe to the next step is finished
         *
         * @param state One of TARGET_RESTORE or TARGET_FINISH constants
         */
        void onSwipeFinished(int state);

        /**
         * Called when Swipe State was changed
         *
         * @param state One of EVENT_* constants
         */
        void onStateChanged(int state);
    }
}
