/*
 * Measures itself to a fitWidth:fitHeight ratio. Landscape or square ratios take the width from
 * the spec and derive the height; portrait ratios take the height from the spec and derive the
 * width. The spec mode is ignored.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dalvotix.bufu.R;

public class FitImageView extends ImageView {
    private int fitWidth = 1;
    private int fitHeight = 1;

    public FitImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FitImageView);
            fitWidth = ta.getInt(0, 1);
            fitHeight = ta.getInt(1, 1);
            ta.recycle();
        }
    }

    public FitImageView(Context context) {
        this(context, null);
    }

    public FitImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setFitWidth(int fitWidth) {
        this.fitWidth = fitWidth;
    }

    public void setFitHeight(int fitHeight) {
        this.fitHeight = fitHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Example: with 16:9 and a 1080 px width spec, the height is 607. With 3:4 and an 800 px
        // height spec, the width is 600.
        int newHeight = newWidth * fitHeight / fitWidth;
        if (fitWidth < fitHeight) {
            newHeight = MeasureSpec.getSize(heightMeasureSpec);
            newWidth = newHeight * fitWidth / fitHeight;
        }
        setMeasuredDimension(newWidth, newHeight);
    }
}
