/*
 * ImageView that measures itself square, using the width it is offered as both width and height.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 正方形的ImageView
 */
public class QuadrateImageView extends ImageView {
	public QuadrateImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		// heightMeasureSpec is ignored and super.onMeasure is skipped, so the drawable does not
		// affect the size.
		setMeasuredDimension(width, width);
	}
}
