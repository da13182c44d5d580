/*
 * Clips the children's drawing to a parallelogram: the top edge starts inset from the left, and
 * the bottom edge stops inset from the right, each inset being a quarter of the height.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 左右两边斜切的布局（PK卡片中间部分）。
 */
public class BevelEdgeLayout extends RelativeLayout {

    private static final float BEVEL_RATIO = 0.25f;

    private final Path clipPath = new Path();

    public BevelEdgeLayout(Context context) {
        super(context);
    }

    public BevelEdgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Clipping in dispatchDraw cuts only the children; the layout's own background is drawn before
     * this call and stays rectangular.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (getWidth() > 0 && getHeight() > 0) {
            float bevel = getHeight() * BEVEL_RATIO;
            clipPath.reset();
            clipPath.moveTo(bevel, 0);
            clipPath.lineTo(getWidth(), 0);
            clipPath.lineTo(getWidth() - bevel, getHeight());
            clipPath.lineTo(0, getHeight());
            clipPath.close();
            canvas.save();
            canvas.clipPath(clipPath);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }
}
