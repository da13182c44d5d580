/*
 * Horizontal slider that lets the user pick one of five speed ratios by dragging or tapping a
 * label inside a track. Each touch goes to both a ViewDragHelper, which moves the label sideways
 * only, and a GestureDetector for taps. On release or tap, snapToPosition picks the nearest slot
 * and updates selectedIndex and the label text, and the helper then animates the label there
 * through computeScroll. When a drag or settle ends in the idle state, the registered
 * RatioListener receives getRatio() for the new slot.
 */
package com.dalvotix.bufu.shooting.component;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.DensityUtils;

public class ItemSelectView extends FrameLayout {

    @BindView(R.id.item)
    TextView mItemView;
    private GestureDetector gestureDetector;
    private ViewDragHelper dragHelper;
    /**
     * Parallel to speedLabels: index i of each describes the same slot, so both arrays must keep
     * the same length.
     */
    private final float[] ratios = new float[]{1.0f / 3.0f, 0.5f, 1.0f, 2.0f, 3.0f};
    private final String[] speedLabels = new String[]{"极慢","慢","标准","快","极快"};
    /**
     * Starts at slot 2, so getRatio() returns 1.0 before any interaction; only snapToPosition
     * changes it.
     */
    private int selectedIndex = 2;
    /**
     * Inset in pixels, converted from 2dp, kept between the track edges and the label; used both
     * for the drag bounds and for the slot positions.
     */
    private final int margin;
    private int dragState = ViewDragHelper.STATE_IDLE;
    private RatioListener selectListener;

    public ItemSelectView(Context context) {
        this(context, null);
    }

    public ItemSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.item_record_time_select, this);
        setBackgroundResource(R.drawable.record_time_select_back);
        margin = DensityUtils.dip2px(context, 2.0f);
        initViews();
    }

    private void initViews() {
        ButterKnife.bind(this);
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == mItemView;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // Returning the current top blocks vertical movement, so drags are horizontal
                // only.
                return child.getTop();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                int leftBound = margin;
                int rightBound = getWidth() - margin - child.getWidth();
                // Snaps to the nearer bound once left + dx reaches it; otherwise the proposed left
                // is returned unchanged.
                if (left + dx <= leftBound) {
                    left = leftBound;
                } else if (left + dx >= rightBound) {
                    left = rightBound;
                }

                return left;
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                if (releasedChild == mItemView) {
                    // snapToPosition also sets selectedIndex, so the ratio is already final before
                    // the settle animation starts.
                    int finalLeft = snapToPosition(releasedChild.getLeft());
                    dragHelper.settleCapturedViewAt(finalLeft, releasedChild.getTop());
                    ItemSelectView.this.invalidate();
                }
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (state != dragState) {
                    // A selection is reported only on a change from dragging or settling to idle.
                    // The listener therefore fires once per finished move, including the slide
                    // started by a tap, and not on every frame.
                    if ((dragState == ViewDragHelper.STATE_DRAGGING || dragState == ViewDragHelper.STATE_SETTLING) &&
                            state == ViewDragHelper.STATE_IDLE) {
                        if(selectListener != null){
                            selectListener.onRatioSelected(getRatio());
                        }
                    }
                    dragState = state;
                }
            }
        });

        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                // Centers the label under the tap: a tap at x 300 with a 90px label gives a
                // proposed left of 255 before snapping.
                int targetPosition = (int) event.getX() - mItemView.getWidth() / 2;
                targetPosition = snapToPosition(targetPosition);
                dragHelper.smoothSlideViewTo(mItemView, targetPosition, mItemView.getTop());
                ItemSelectView.this.invalidate();
                return true;
            }
        });

        mItemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Places the label centered in the track after the first layout, for example 6 +
                // (500 - 90) / 2 = 211 for a 500px track, a 90px label and a 6px margin. The
                // listener then removes itself so later layouts do not move the label back.
                mItemView.setLeft(margin + (getMeasuredWidth()-mItemView.getMeasuredWidth()) / 2);
                ItemSelectView.this.requestLayout();
                mItemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public float getRatio(){
        return ratios[selectedIndex];
    }

    // Picks the nearest speed slot for the given left offset, updates the label and returns the slot's left position
    private int snapToPosition(int destx) {
        // The slot width divides the track minus one margin into five. For example, a width of 500
        // and a margin of 6 give 98.8; a destx of 210 rounds 2.125 to slot 2, and the target is 6
        // + (int) 197.6 = 203.
        float unitWidth = (float) (getWidth() - margin) / ratios.length;
        selectedIndex = Math.round(destx/unitWidth);
        // Clamps out-of-range positions, such as a negative destx, to the first or last slot.
        if(selectedIndex < 0){
            selectedIndex = 0;
        }else if(selectedIndex >= speedLabels.length){
            selectedIndex = speedLabels.length-1;
        }

        int target = margin + (int)(unitWidth * selectedIndex);
        mItemView.setText(speedLabels[selectedIndex]);
        // The returned left never exceeds the view width.
        return target > getWidth() ? getWidth() : target;
    }

    @Override
    public void computeScroll() {
        // Advances the animation started by settleCapturedViewAt or smoothSlideViewTo; invalidate
        // keeps computeScroll being called until it finishes.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Keep the slider's horizontal position and center it vertically
        View child = getChildAt(getChildCount() - 1);
        ViewGroup.LayoutParams params = child.getLayoutParams();
        // The left is read before super.onLayout, which would otherwise put the child back at its
        // gravity position and undo the drag.
        int left = child.getLeft();
        // The layout params' width and height are used as pixel sizes, so the last child needs
        // fixed dimensions.
        int top = (getHeight()-params.height)/2;
        int right = left + params.width;
        int bottom = top + params.height;
        super.onLayout(changed, l, t, r, b);
        child.layout(left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always consuming the event keeps the down and the following move and up events coming
        // here, which both helpers need.
        return true;
    }

    public void setOnSelectItemListener(RatioListener listener){
        selectListener = listener;
    }

    public interface RatioListener{
        void onRatioSelected(float ratio);
    }
}
