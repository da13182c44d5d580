package com.dalvotix.bufu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.LogUtil;

public class CoverProgressView extends View {

	private final String tag = "CoverProgressView";

	private Paint paint;

	private float startX, startY, endX, endY;

	public CoverProgressView(Context context) {
		super(context);
		initPaint();
	}

	public CoverProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public CoverProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setColor(getResources().getColor(R.color.green53d769));
		paint.setAntiAlias(true);
		paint.setStrokeWidth(20F);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawLine(startX, startY, endX, endY, paint);
		LogUtil.log(tag, "startx:" + startX + "starty:" + startY + "endx:" + endX
				+ "endy:" + endY);
	}

	/**
	 * Only stores the coordinates and does not call invalidate, so the new line shows up on the
	 * next redraw that something else triggers.
	 */
	public void setPoints(float startX, float startY, float endX, float endY) {
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
	}

}
