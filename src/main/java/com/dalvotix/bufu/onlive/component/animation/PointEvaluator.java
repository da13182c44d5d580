/*
 * Linear TypeEvaluator for PointF values, used by default in scale and translate transitions.
 */
package com.dalvotix.bufu.onlive.component.animation;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class PointEvaluator implements TypeEvaluator  {

	private PointF point;

	@Override
	public Object evaluate(float fraction, Object startValue, Object endValue) {
		return interpolate(fraction, (PointF) startValue, (PointF) endValue);
	}

	public PointEvaluator() {
	}

	public PointEvaluator(PointF point) {
		this.point = point;
	}

	/**
	 * Interpolates x and y separately: fraction 0.25 from (0,0) to (4,8) gives (1,2). If a point
	 * was given to the constructor, that one object is overwritten and returned on every call;
	 * otherwise each call returns a new PointF.
	 */
	public PointF interpolate(float fraction, PointF startValue,
			PointF endValue) {
		float x = startValue.x + fraction * (endValue.x - startValue.x);
		float y = startValue.y + fraction * (endValue.y - startValue.y);
		PointF point;
		if (this.point != null) {
			this.point.set(x, y);
			point = this.point;
		} else
			point = new PointF(x, y);
		return point;
	}
}
