/*
 * Draws a spinning circular loading arc that animates by redrawing itself. startLoading resets the
 * angles and starts a postInvalidate loop; each onDraw paints the arc, grows the sweep until it is
 * nearly closed, then rotates it, and posts the next frame only while spinning is true.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.DensityUtils;

public class LoadingWidget extends View {
	private Paint paint;
	/** 旋转标识 */
	private boolean spinning;
	private float radius;
	private float startAngle = 0;
	private float sweepAngle = 0;
	private RectF bounds;

	public LoadingWidget(Context context) {
		super(context);
		initPaint(context);
	}

	public LoadingWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint(context);
	}

	public LoadingWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint(context);
	}

	private void initPaint(Context context) {
		float width = DensityUtils.dip2px(context, 1.0F);
		// Subtracting half the stroke keeps it inside the view: a 30px dimension with a 2px stroke
		// gives radius 29 and bounds 1..29, whose stroke covers 0..30.
		radius = context.getResources().getDimension(R.dimen.list_loading_size)
				- (width / 2);
		paint = new Paint();
		paint.setColor(context.getResources().getColor(R.color.redff3c00));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(width);
		paint.setAntiAlias(true);
		bounds = new RectF(width / 2, width / 2, radius, radius);
	}

	/**
	 * 启动绘制
	 */
	public void startLoading() {
		startAngle = 0;
		sweepAngle = 0;
		spinning = true;
		postInvalidate();
	}

	/**
	 * 停止绘制
	 */
	public void stopLoading() {
		this.spinning = false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (startAngle >= 360) {
			startAngle -= 360;
		}
		canvas.drawArc(bounds, startAngle, sweepAngle, false, paint);
		// Sweep grows 20 per frame (0, 20 … 340, then 360 clamped to 345); from then on the arc
		// advances 10 degrees per frame, wrapped below 360 above.
		if (sweepAngle >= 345) {
			startAngle += 10;
		} else {
			sweepAngle += 20;
			if (sweepAngle > 345) {
				sweepAngle = 345;
			}
		}
		if (spinning) {
			postInvalidate();
		}

	}
}
