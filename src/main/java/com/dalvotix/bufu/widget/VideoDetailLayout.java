/*
 * Container that sizes itself and every visible child to the offered width and to a height derived
 * from the widthRatio:heightRatio pair, then centers each child. The ratio starts at 1:1 and is
 * changed through setAspectRatio.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class VideoDetailLayout extends ViewGroup {

	private int widthRatio = 1;
	private int heightRatio = 1;

	public VideoDetailLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public VideoDetailLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoDetailLayout(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		// Height follows the width alone, and the height spec is ignored. For example, width 1080
		// with 16:9 gives 9*1080/16 = 607 after integer division.
		int heighSize = heightRatio * widthSize / widthRatio;

		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			ViewGroup.LayoutParams params = child.getLayoutParams();
			params.width = widthSize;
			params.height = heighSize;
			child.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(heighSize, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(widthSize, heighSize);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}

			final LayoutParams layoutParams = child.getLayoutParams();
			int edgeX = (getWidth() - layoutParams.width) / 2;
			int edgeY = (getHeight() - layoutParams.height) / 2;
			child.layout(edgeX, edgeY, edgeX + layoutParams.width, edgeY + layoutParams.height);
		}
	}

	public void setAspectRatio(int widthRatio, int heightRatio) {
		// A zero in either part would divide by zero or give a zero height, so both parts fall
		// back to 100, which is a square.
		if (widthRatio == 0 || heightRatio == 0) {
			widthRatio = 100;
			heightRatio = 100;
		}
		this.widthRatio = widthRatio;
		this.heightRatio = heightRatio;
	}
}
