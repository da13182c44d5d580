/*
 * Clips the image's drawing to a four-sided shape whose right edge runs from the top-right corner
 * down and inward. The shape is rebuilt on every draw from the current size. disableBevelEdge
 * switches it off, and no method in this class turns it back on.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 右边斜切的图片（PK卡片左右两侧），disableBevelEdge后按普通矩形显示。
 */
public class BevelEdgeImageView extends ImageView {

    /** 斜边的水平宽度占高度的比例 */
    private static final float BEVEL_RATIO = 0.25f;

    /**
     * Reset and refilled on each draw rather than allocated per frame.
     */
    private final Path clipPath = new Path();
    private boolean bevelEnabled = true;

    public BevelEdgeImageView(Context context) {
        super(context);
    }

    public BevelEdgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void disableBevelEdge() {
        bevelEnabled = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bevelEnabled && getWidth() > 0 && getHeight() > 0) {
            // Example: a 200 px tall view gets a 50 px bevel, so the bottom edge stops 50 px short
            // of the right side.
            float bevel = getHeight() * BEVEL_RATIO;
            clipPath.reset();
            clipPath.moveTo(0, 0);
            clipPath.lineTo(getWidth(), 0);
            clipPath.lineTo(getWidth() - bevel, getHeight());
            clipPath.lineTo(0, getHeight());
            clipPath.close();
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
