/*
 * A SurfaceView that always measures as a square. Both sides take the width spec's size, and the
 * height spec is ignored entirely.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;

public class SquareSurfaceView extends SurfaceView {
	public SquareSurfaceView(Context context) {
		this(context, null);
	}

	public SquareSurfaceView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	public SquareSurfaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = View.MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(size, size);
	}



}
