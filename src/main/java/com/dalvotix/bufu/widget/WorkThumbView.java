/*
 * Shows one bitmap center-cropped to fill a square frame, with an overlay view stacked on top that
 * appears only while the view is selected. setSelected drives both the platform selected state and
 * the overlay, and getSelectedState reports the last value passed.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Square thumbnail of a work in a grid; a selected one is dimmed and framed.
 */
public class WorkThumbView extends FrameLayout {

    private final ImageView imageView;
    private final View selectedMask;
    private boolean selectedState;

    public WorkThumbView(Context context) {
        this(context, null);
    }

    public WorkThumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        selectedMask = new View(context);
        GradientDrawable mask = new GradientDrawable();
        // Overlay fill is black at alpha 0x66, about 40 percent, and the stroke is 3 dp in pixels,
        // e.g. 6 px at density 2.0.
        mask.setColor(Color.argb(0x66, 0, 0, 0));
        mask.setStroke((int) (3 * getResources().getDisplayMetrics().density), Color.parseColor("#FF527C"));
        selectedMask.setBackground(mask);
        // Hidden until setSelected(true) is called.
        selectedMask.setVisibility(GONE);
        addView(selectedMask, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Passing the width spec for both axes makes the frame square and ignores any height the
     * parent offers; e.g. a cell 120 px wide measures 120 by 120.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // as tall as wide
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void setImage(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void setSelected(boolean selected) {
        // The super call keeps the platform selected state in step for state-based drawables.
        super.setSelected(selected);
        selectedState = selected;
        selectedMask.setVisibility(selected ? VISIBLE : GONE);
    }

    public boolean getSelectedState() {
        return selectedState;
    }
}
