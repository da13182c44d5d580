/*
 * Centres the left compound drawable, its padding and the single-line text width together by
 * shifting the canvas before the normal TextView draw.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 左侧图标与文字整体水平居中的TextView
 */
public class DrawableCenterTextView extends TextView {

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable mDrawable = getCompoundDrawables()[0];
        if (null != mDrawable) {
            float textWidth = getPaint().measureText(getText().toString());
            int drawablePadding = getCompoundDrawablePadding();
            int drawableWidth = mDrawable.getIntrinsicWidth();
            float bodyWidth = drawableWidth + textWidth + drawablePadding;
            // Example: a 300 px view, a 24 px icon, 8 px padding and 100 px of text make a 132 px
            // block, so drawing shifts right by 84 px.
            canvas.translate((getWidth() - bodyWidth) / 2.0f, 0);
        }
        super.onDraw(canvas);
    }

}
