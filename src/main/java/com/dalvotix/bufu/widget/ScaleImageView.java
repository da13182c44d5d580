/*
 * Sizes an image to a set aspect ratio when the parent fixes its width, and FIT_XY stretches the
 * drawable to fill that box. Every ratio setter requests a layout so onMeasure recomputes the
 * height.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScaleImageView extends ImageView {

    private int aspectWidth;

    private int aspectHeight;

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScaleType();
    }

    private void initScaleType() {
        setScaleType(ScaleType.FIT_XY);
    }

    public void setAspectRatio(int aspectWidth, int aspectHeight) {
        this.aspectWidth = aspectWidth;
        this.aspectHeight = aspectHeight;
        requestLayout();
    }

    public void setRatio(int aspectWidth, int aspectHeight) {
        setAspectRatio(aspectWidth, aspectHeight);
    }

    /**
     * Changes only one side of the ratio; the other side keeps its last value.
     */
    public void setImageWidth(int aspectWidth) {
        this.aspectWidth = aspectWidth;
        requestLayout();
    }

    public void setImageHeight(int aspectHeight) {
        this.aspectHeight = aspectHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0;
        int h = 0;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Only an exact width is scaled to the aspect ratio
        if (widthMode != MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            w = MeasureSpec.getSize(widthMeasureSpec);
            // Height follows width and ignores the height spec. For example, 1080 px at 16:9 gives
            // 1080 * 9 / 16 = 607 by integer division. aspectWidth must be non-zero here.
            h = w * aspectHeight / aspectWidth;
            setMeasuredDimension(w, h);
        }

    }

}
