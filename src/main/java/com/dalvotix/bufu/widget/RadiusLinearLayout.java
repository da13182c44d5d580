/*
 * LinearLayout that clips both its own drawing and its children to a rounded rectangle matching
 * its measured size. Each draw pass resets clipRect to the current size and builds a new Path
 * using the corner radius read from the first styleable attribute.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dalvotix.bufu.Res;
import com.dalvotix.bufu.tools.DensityUtils;

public class RadiusLinearLayout extends LinearLayout {

	private Context context;
	private float radius;
	private RectF clipRect;

	public RadiusLinearLayout(Context context) {
		// Code-created instances pass null attrs, so readAttributes does nothing and radius stays
		// 0, which gives square corners.
		this(context, null);
	}

	public RadiusLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		readAttributes(attrs);
		initRect();
	}

	private void readAttributes(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs,
					Res.StyleableIds.RadiusLinearLayout);
			// Falls back to 5dp converted to pixels when the attribute is not set.
			radius = typedArray.getDimension(0,
					DensityUtils.dip2px(context, 5.0F));
			typedArray.recycle();
		}
	}

	private void initRect() {
		clipRect = new RectF();
	}


	@Override
	protected void onDraw(Canvas canvas) {
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		clipRect.top = 0;
		clipRect.left = 0;
		clipRect.right = width;
		clipRect.bottom = height;
		canvas.clipPath(getPath());
		super.onDraw(canvas);

	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		clipRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
		canvas.clipPath(getPath());
		super.dispatchDraw(canvas);
	}

	private Path getPath() {
		Path path = new Path();
		path.addRoundRect(clipRect, radius, radius, Path.Direction.CCW);
		return path;
	}
}
