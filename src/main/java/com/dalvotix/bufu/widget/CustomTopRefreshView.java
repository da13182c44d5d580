/*
 * Draws a pie-shaped arc whose size is one fourteenth of the screen width. setArc supplies the
 * start and sweep angles and a downward offset. The offset makes the measured height taller and
 * insets the arc from both sides. An optional lower half-circle is stretched by the offset.
 */
package com.dalvotix.bufu.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dalvotix.bufu.R;

@SuppressLint("DrawAllocation")
public class CustomTopRefreshView extends View {
	private int screenWidth;
	private int size;
	private Paint paint;
	private RectF rect;
	private RectF rectArrow;
	private float startAngle;
	private float sweepAngle;
	private int offset;
	private boolean showArrow;

	public CustomTopRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		// For example, a 1080 px wide screen gives a size of 77 px.
		size = screenWidth / 14;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(getResources().getColor(R.color.refresh_backgrount));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's specs. Height grows by offset/3, so an offset of 30 gives 77 by 87.
		setMeasuredDimension(size, size + offset / 3);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Insets left and right by offset/15, which is 2 px for an offset of 30. useCenter=true
		// draws a wedge rather than a bare arc.
		rect = new RectF(offset / 15, 0, size - offset / 15, size);
		canvas.drawArc(rect, startAngle, sweepAngle, true, paint);

		if (showArrow) {
			// This oval extends offset/3 above and below the view. Sweeping 0 to 180 degrees,
			// clockwise from three o'clock, draws only its lower half.
			rectArrow = new RectF(offset / 15, -offset / 3, size - offset / 15, size
					+ offset / 3);
			canvas.drawArc(rectArrow, 0, 180, true, paint);
		}
	}

	/**
	 * 设置view角度
	 * 
	 * @param startAngle
	 *            开始角度
	 * @param sweepAngle
	 *            扫过去角度
	 * @param offset
	 *            向下偏移量
	 * @param showArrow
	 *            是否绘制下方的半圆
	 */
	public void setArc(float startAngle, float sweepAngle, int offset,
			boolean showArrow) {
		this.startAngle = startAngle;
		this.sweepAngle = sweepAngle;
		this.offset = offset;
		this.showArrow = showArrow;
		// requestLayout is needed because the offset changes the measured height, and invalidate
		// redraws with the new angles.
		requestLayout();
		invalidate();
	}
}
