/*
 * GridView that measures its height with an AT_MOST spec of Integer.MAX_VALUE >> 2, the largest
 * size a MeasureSpec can hold, so the grid grows tall enough for all of its rows instead of
 * scrolling them itself.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class SVideoGridView extends GridView {

	public SVideoGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public SVideoGridView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public SVideoGridView(Context context) {
		super(context);

	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(
				widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
						MeasureSpec.AT_MOST));
	}

}
