/*
 * Transition that moves an agency by a PointF offset running from start to end. It is linear and
 * uses PointEvaluator unless an interpolator or evaluator is passed in; GiftView passes a
 * BezierEvaluator to fly gifts along a curve. Constructors without a duration use 300 ms, and
 * those without a delay start at 0.
 */
package com.dalvotix.bufu.onlive.component.animation;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class TranslateTransition extends MatrixTransition<PointF> {

	public TranslateTransition(PointF start, PointF end) {
		super(start, end, new LinearInterpolator(), new PointEvaluator());
	}

	public TranslateTransition(PointF start, PointF end, long duration) {
		super(start, end, duration, new LinearInterpolator(),
				new PointEvaluator());
	}

	public TranslateTransition(PointF start, PointF end, long duration,
			long delay) {
		super(start, end, duration, delay, new LinearInterpolator(),
				new PointEvaluator());
	}

	public TranslateTransition(PointF start, PointF end,
			TypeEvaluator<PointF> pointTypeEvaluator) {
		super(start, end, new LinearInterpolator(), pointTypeEvaluator);
	}

	public TranslateTransition(PointF start, PointF end, long duration,
			TypeEvaluator<PointF> pointTypeEvaluator) {
		super(start, end, duration, new LinearInterpolator(),
				pointTypeEvaluator);
	}

	public TranslateTransition(PointF start, PointF end, long duration,
			long delay, TypeEvaluator<PointF> pointTypeEvaluator) {
		super(start, end, duration, delay, new LinearInterpolator(),
				pointTypeEvaluator);
	}

	public TranslateTransition(PointF start, PointF end,
			Interpolator interpolator,
			TypeEvaluator<PointF> pointTypeEvaluator) {
		super(start, end, interpolator, pointTypeEvaluator);
	}

	public TranslateTransition(PointF start, PointF end, long duration,
			Interpolator interpolator,
			TypeEvaluator<PointF> pointTypeEvaluator) {
		super(start, end, duration, interpolator, pointTypeEvaluator);
	}

	public TranslateTransition(PointF start, PointF end, long duration,
			long delay, Interpolator interpolator,
			TypeEvaluator<PointF> pointTypeEvaluator) {
		super(start, end, duration, delay, interpolator, pointTypeEvaluator);
	}

	@Override
	protected void applyToMatrix(Matrix matrix, PointF point) {
		// Posted after the layout translation and any scale applied earlier in the frame, so the
		// offset adds on top of them. At scale 1, a center offset of 490 plus a point x of 490
		// puts the bitmap's left edge at 980.
		matrix.postTranslate(point.x, point.y);
	}
}
