/*
 * Sizes itself to a source aspect ratio and shows its children at that ratio, with one side
 * matching the layout and the other side free to overflow. onMeasure picks the layout size and
 * child sizes and sets orientation (which axis overflows). On the first pass and after a mode
 * change, it also sets maxScroll and a centring offset. layoutChild places children at offset
 * along the overflow axis and centres them on the other axis. In WAY_SCROLL, onTouchEvent moves
 * offset by each finger delta and requests a new layout. WAY_FIT shrinks children to fit inside
 * the layout and ignores touches.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.R;

/**
 * Drag  ViewGroup
 * Support drag the Video and WAY_SCROLL
 */
public class DragVideoLayout extends ViewGroup {
    /**
     * Mode values for way: WAY_SCROLL lets the child overflow and be dragged, WAY_FIT scales it to
     * fit inside both edges.
     */
    public static final int WAY_SCROLL = 0;
    public static final int WAY_FIT = 1;
    private static final int ORIENT_HORIZONTAL = 0;
    private static final int ORIENT_VERTICAL = 1;
    /**
     * Read from styleable index 0; when there are no attrs it stays 0, which is WAY_SCROLL.
     */
    private int way;
    /**
     * offset is the child's leading-edge position along the overflow axis; clampOffset keeps it
     * within [-maxScroll, 0].
     */
    private int maxScroll = 0;
    /**
     * Positions along the overflow axis (y when vertical, x when horizontal) of the tracked
     * pointer, now and at the previous event; their difference is the drag delta.
     */
    private int touchPos = 0;
    private int lastTouchPos = 0;
    private int offset = 0;
    /**
     * Set in onMeasure from the last measured child; it chooses the scroll axis for layout, touch
     * and getSizeRatio.
     */
    private int orientation = 0;
    /**
     * Source size from setMeasureWidth/setMeasureHeight; while either is 0, each child's
     * LayoutParams size is used instead.
     */
    private int measureWidth;
    private int measureHeight;
    /**
     * Makes the next measure reset maxScroll and re-centre offset; it stays false afterwards, so
     * the requestLayout calls made while dragging keep the dragged offset.
     */
    private boolean needsRecalc = true;

    public DragVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }


    public DragVideoLayout(Context context) {
        this(context, null);
    }

    public DragVideoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttrs(AttributeSet attrs) {
        readAttrs(attrs);
    }

    private void readAttrs(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.DragVideoLayout);
            this.way = ta.getInt(0, WAY_SCROLL);
            ta.recycle();
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The layout width comes from the width spec and the height from the source ratio; a
        // portrait source instead takes the height from the spec and derives the width.
        int count = getChildCount();
        int newWidth = MeasureSpec.getSize(widthMeasureSpec);
        int width = newWidth;
        boolean sourceKnown = measureWidth > 0 && measureHeight > 0;
        // Example: a 1080 px width spec and a 1920x1080 source give 1080 * 1080 / 1920 = 607 px of
        // height.
        int newHeight = sourceKnown ? newWidth * measureHeight / measureWidth : MeasureSpec.getSize(heightMeasureSpec);
        int height = newHeight;
        if(sourceKnown && measureWidth < measureHeight){
            newHeight = MeasureSpec.getSize(heightMeasureSpec);
            height = newHeight;
            newWidth = newHeight * measureWidth /measureHeight ;
            width = newWidth ;
        }
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int childW, childH;
            int w, h;
            // When the source size is known it overrides every child's own LayoutParams for the
            // aspect ratio.
            if (measureWidth > 0 && measureHeight > 0) {
                w = measureWidth;
                h = measureHeight;
            } else {
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                w = lp.width;
                h = lp.height;
            }

            // A portrait child fills the width and overflows vertically; a landscape or square
            // child fills the height and overflows horizontally.
            if (w < h) {
                orientation = ORIENT_VERTICAL;
                childW = newWidth;
                childH = newWidth * h / w;
            } else {
                childW = newHeight * w / h;
                childH = newHeight;
                orientation = ORIENT_HORIZONTAL;
            }
            // If the overflowing side would exceed the layout, the child is rescaled so that side
            // equals the layout, leaving it smaller on the other axis.
            if (way == WAY_FIT) {
                // 适配 两边均不超出边界
                if (orientation == ORIENT_VERTICAL && childH > newHeight) {
                    childW = newHeight * w / h;
                    childH = newHeight;
                } else if (orientation == ORIENT_HORIZONTAL && childW > newWidth) {
                    childH = newWidth * h / w;
                    childW = newWidth;
                }
            }

            child.measure(
                    MeasureSpec.makeMeasureSpec(childW, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childH, MeasureSpec.EXACTLY)
            );
        }
        // Uses child 0, so this step needs at least one child. Example: a 1080 px wide layout and
        // a 1440 px wide child give maxScroll 360 and offset -180, so 180 px are hidden on each
        // side.
        if (needsRecalc) {
            if (orientation == ORIENT_VERTICAL) {
                maxScroll = Math.abs(newHeight - getChildAt(0).getMeasuredHeight());
                offset = (newHeight - getChildAt(0).getMeasuredHeight()) / 2;
            } else {
                maxScroll = Math.abs(newWidth - getChildAt(0).getMeasuredWidth());
                offset = (newWidth - getChildAt(0).getMeasuredWidth()) / 2;
            }
            needsRecalc = false;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            layoutChild(child);
        }
    }

    private void layoutChild(View child) {
        // offset is applied only on the overflow axis; the other axis is overwritten with a
        // centring value.
        int PaddingL = offset;
        int PaddingT = offset;
        if (orientation == ORIENT_VERTICAL) {
            PaddingL = (getWidth() - child.getMeasuredWidth()) / 2;
        } else {
            PaddingT = (getHeight() - child.getMeasuredHeight()) / 2;
        }
        child.layout(PaddingL, PaddingT,
                PaddingL + child.getMeasuredWidth(),
                PaddingT + child.getMeasuredHeight());
    }

    public void setWay(int way) {
        if (this.way != way) {
            this.way = way;
            // A mode change alters the child sizes, so maxScroll and offset must be worked out
            // again on the next measure.
            needsRecalc = true ;
            requestLayout();
        }
    }

    /**
     * Neither setter requests a layout; the new source size takes effect at the next measure pass.
     */
    public void setMeasureWidth(int measureWidth) {
        this.measureWidth = measureWidth;
    }

    public void setMeasureHeight(int measureHeight) {
        this.measureHeight = measureHeight;
    }
    /**
     * Returns the share of the child hidden past the leading edge, floored at 0. Example: offset
     * -180 on a 1440 px child gives 0.125. A positive offset, as in WAY_FIT centring, gives 0.
     */
    public float getSizeRatio() {
        float ratio;
        if (orientation == ORIENT_VERTICAL) {
            ratio = (float) -offset / (float) getChildAt(0).getMeasuredHeight();
        } else {
            ratio = (float) -offset / (float) getChildAt(0).getMeasuredWidth();
        }
        return ratio < 0 ? 0 : ratio;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false declines the gesture, so in WAY_FIT the layout never drags.
        if (way == WAY_FIT) {
            return false;
        }
        // Only the pointer with the highest index is followed. Every case resets lastTouchPos so
        // that a change of pointer does not produce a jump.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (orientation == ORIENT_VERTICAL) {
                    touchPos = (int) event.getY(0);
                } else {
                    touchPos = (int) event.getX(0);
                }
                lastTouchPos = touchPos;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Switches to the new pointer only when it landed at the last index, which is the
                // one ACTION_MOVE reads.
                if (event.getPointerCount() - 1 == event.getActionIndex()) {
                    if (orientation == ORIENT_VERTICAL) {
                        touchPos = (int) event.getY(event.getPointerCount() - 1);
                    } else {
                        touchPos = (int) event.getX(event.getPointerCount() - 1);
                    }
                }
                lastTouchPos = touchPos;
                break;
            case MotionEvent.ACTION_MOVE:
                if (orientation == ORIENT_VERTICAL) {
                    touchPos = (int) event.getY(event.getPointerCount() - 1);
                } else {
                    touchPos = (int) event.getX(event.getPointerCount() - 1);
                }
                // Each move applies only the change since the last event, so the offset
                // accumulates across the whole drag.
                offset = clampOffset(touchPos - lastTouchPos);
                lastTouchPos = touchPos;
                requestLayout();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When the last-index pointer lifts, tracking moves to the pointer below it, which
                // becomes the last index once this one is gone.
                if (event.getPointerCount() - 1 == event.getActionIndex() && event.getPointerCount() - 2 >= 0) {
                    if (orientation == ORIENT_VERTICAL) {
                        touchPos = (int) event.getY(event.getPointerCount() - 2);
                    } else {
                        touchPos = (int) event.getX(event.getPointerCount() - 2);
                    }
                }
                lastTouchPos = touchPos;
                break;
        }
        return true;
    }

    /**
     * Returns offset + delta clamped to [-maxScroll, 0]. With offset -180 and maxScroll 360: delta
     * -300 gives -360, and delta +100 gives -80.
     */
    private int clampOffset(int delta) {
        return delta < 0 ? (offset + delta > -maxScroll ? offset + delta : -maxScroll) : (offset + delta < 0 ? offset + delta : 0);
    }


}
