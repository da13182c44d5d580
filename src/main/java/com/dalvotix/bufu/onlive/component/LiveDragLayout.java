/*
 * Lets the user drag any child of this RelativeLayout with a ViewDragHelper, keeping it inside the
 * layout's padding bounds. During a drag, the two clamp callbacks write the clamped left and top
 * of each child with a positive id into a Point kept per id in a SparseArray, and pass that same
 * Point to an optional listener. An ACTION_DOWN outside every child is not dispatched at all, so
 * only gestures that start on a child reach onInterceptTouchEvent and onTouchEvent, which feed the
 * helper. getPoint reads a tracked position back, and updatePosition restores one by writing it
 * into the child's margins and the map.
 */
package com.dalvotix.bufu.onlive.component;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class LiveDragLayout extends RelativeLayout {

    private ViewDragHelper dragHelper;

    private SparseArray<Point> pointMap;

    private OnPointChangeListener pointChangeListener;

    public LiveDragLayout(Context context) {
        this(context, null);
    }

    public LiveDragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveDragLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDragHelper();
    }

    private void initDragHelper() {
        pointMap = new SparseArray<>();
        // Sensitivity 1.0f is the helper's default touch slop.
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {

            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Every child can be captured, by any pointer.
                return true;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                int leftBound = getPaddingLeft();
                // The right bound subtracts the left padding, not the right padding. With width
                // 1080, child width 200 and left padding 20, left is kept within [20, 860].
                int rightBound = getWidth() - child.getWidth() - leftBound;
                // Clamps the proposed left into the bounds: -50 becomes 20 and 900 becomes 860.
                final int newLeft = Math.min(Math.max(left, leftBound), rightBound);
                // Points are keyed by view id, so children without a positive id (View.NO_ID is
                // -1) are moved but not tracked.
                if (child.getId() > 0) {
                    Point point = getPointForView(child);
                    point.x = newLeft;
                    if (pointChangeListener != null) {
                        // The listener gets the same Point object that is stored in the map, once
                        // per axis callback, so on this call only x has been refreshed.
                        pointChangeListener.onPointChanged(child, point);
                    }
                }
                return newLeft;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                int topBound = getPaddingTop();
                int bottomBound = getHeight() - child.getHeight() - topBound;
                final int newTop = Math.min(Math.max(top, topBound), bottomBound);
                if (child.getId() > 0) {
                    Point point = getPointForView(child);
                    point.y = newTop;
                    if (pointChangeListener != null) {
                        pointChangeListener.onPointChanged(child, point);
                    }
                }
                return newTop;
            }

            // Creates a (0,0) Point the first time a child is dragged and reuses that same object
            // afterwards.
            private Point getPointForView(View child) {
                Point point = pointMap.get(child.getId());
                if (point == null) {
                    point = new Point();
                    pointMap.put(child.getId(), point);
                }
                return point;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean b = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下时仅当触点落在某个子View内才继续分发
                for (int i = 0, len = getChildCount(); i < len; i++) {
                    View child = getChildAt(i);
                    float x = ev.getX();
                    float y = ev.getY();
                    float l = child.getLeft();
                    float t = child.getTop();
                    // Uses the child's laid-out left and top with strict comparisons, so a touch
                    // exactly on an edge counts as outside.
                    if (x > l && x < l + child.getWidth() && y > t && y < t + child.getHeight()) {
                        b = super.dispatchTouchEvent(ev);
                        break;
                    }
                }
                // If no child was hit, b stays false and the down event is not handed to the
                // children or the drag helper.
                break;
            default:
                b = super.dispatchTouchEvent(ev);
                break;
        }
        return b;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Always consumes the event so the rest of the gesture keeps arriving for the helper.
        return true;
    }

    /**
     * Returns null for a child without a positive id, or for one that has been neither dragged nor
     * passed to updatePosition.
     */
    public Point getPoint(View child) {
        if (child != null && child.getId() > 0) {
            return pointMap.get(child.getId());
        }
        return null;
    }

    /**
     * Sets only the margins and does not request a layout. It stores the caller's own Point, so
     * later drags of this child mutate that object.
     */
    public void updatePosition(View child, Point point) {
        if (child != null && child.getId() > 0 && point != null) {
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            if (params != null) {
                // Casts to RelativeLayout.LayoutParams, so a child must carry that type of params.
                params.topMargin = point.y;
                params.leftMargin = point.x;
                pointMap.put(child.getId(), point);
            }
        }
    }

    public void setOnPointChangeListener(OnPointChangeListener listener) {
        pointChangeListener = listener;
    }

    public interface OnPointChangeListener {

        void onPointChanged(View child, Point point);
    }
}
