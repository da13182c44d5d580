/*
 * Once given the image's pixel size, the view measures itself at the available width and a height
 * in the image's proportion; the scale type decides how the picture fills that box.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 封面图：setImageSize/setSize给出图片的宽高，按宽度等比缩放高度；crop为true时裁剪填满，否则完整显示。
 */
public class DefaultImageView extends ImageView {

    private int imageWidth;
    private int imageHeight;

    public DefaultImageView(Context context) {
        super(context);
    }

    public DefaultImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageSize(int width, int height, boolean crop) {
        this.imageWidth = width;
        this.imageHeight = height;
        setScaleType(crop ? ScaleType.CENTER_CROP : ScaleType.FIT_CENTER);
        requestLayout();
    }

    public void setSize(int width, int height, boolean crop) {
        setImageSize(width, height, crop);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a positive size, the normal ImageView measuring applies.
        if (imageWidth <= 0 || imageHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? imageWidth : MeasureSpec.getSize(widthMeasureSpec);
        // Example: an 800x600 image in a 360 px wide slot gives a height of 360*600/800 = 270 px.
        setMeasuredDimension(width, width * imageHeight / imageWidth);
    }
}
