/*
 * Once setRatio gives a positive width and height, the frame measures every child at exactly its
 * own width and the matching ratio height, then centres the children vertically. Without a ratio
 * it behaves as a plain FrameLayout.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame whose children keep the set width:height ratio at the frame's width, even when that makes
 * them taller than the frame (the part beyond is cut off, the children being centred).
 */
public class BeyondLayout extends FrameLayout {

    /**
     * Both stay zero until setRatio is called; if either is zero or negative, the custom measuring
     * and layout are skipped.
     */
    private int ratioWidth;
    private int ratioHeight;

    public BeyondLayout(Context context) {
        this(context, null);
    }

    public BeyondLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(int width, int height) {
        this.ratioWidth = width;
        this.ratioHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratioWidth <= 0 || ratioHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: a width of 1080 with a 16:9 ratio gives 1080*9/16 = 607 px, using integer
        // division.
        int childHeight = width * ratioHeight / ratioWidth;
        // The frame takes the child height only when the parent sets no bound; otherwise it keeps
        // the parent's height, and the children may overflow it.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? childHeight : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (ratioWidth <= 0 || ratioHeight <= 0) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        int height = bottom - top;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // This top is negative when the child is taller: a 500 px frame with a 607 px child
            // gives -53, so about equal parts hang off the top and the bottom.
            int childTop = (height - child.getMeasuredHeight()) / 2;
            child.layout(0, childTop, child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }
}
