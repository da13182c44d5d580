/*
 * Lays out a RelativeLayout whose height is always three quarters of its width, whatever height
 * the parent asks for.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 宽高比例4:3
 */
public class AspectRatioRelativeLayout extends RelativeLayout {

    public AspectRatioRelativeLayout(Context context) {
        super(context);
    }

    public AspectRatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with a zero minimum so the width follows the parent's spec; the height measured
        // here is thrown away below.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));

        //比例4:3
        int childWidthSize = getMeasuredWidth();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        // Integer math gives width * 3 / 4 rounded down, e.g. a 1080 px width gives 810 px and
        // 1001 px gives 750 px; children are then measured against both exact sizes.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize * 3 / 4, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
