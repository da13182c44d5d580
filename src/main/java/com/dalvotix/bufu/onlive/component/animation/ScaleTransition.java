/*
 * Transition that scales an agency's matrix between two PointF scale factors for x and y. It uses
 * linear interpolation and PointEvaluator unless an interpolator or evaluator is passed in.
 * Constructors without a duration take the 300 ms default, and those without a delay start at 0.
 */
package com.dalvotix.bufu.onlive.component.animation;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class ScaleTransition extends MatrixTransition<PointF> {

	public ScaleTransition(PointF start, PointF end) {
		super(start, end, new LinearInterpolator(), new PointEvaluator());
	}

	public ScaleTransition(PointF start, PointF end, long duration) {
		super(start, end, duration, new LinearInterpolator(),
				new PointEvaluator());
	}

	public ScaleTransition(PointF start, PointF end, long duration, long delay) {
		super(start, end, duration, delay, new LinearInterpolator(),
				new PointEvaluator());
	}

	public ScaleTransition(PointF start, PointF end,
			TypeEvaluator<PointF> evaluator) {
		super(start, end, new LinearInterpolator(), evaluator);
	}

	public ScaleTransition(PointF start, PointF end, long duration,
			TypeEvaluator<PointF> evaluator) {
		super(start, end, duration, new LinearInterpolator(), evaluator);
	}

	public ScaleTransition(PointF start, PointF end, long duration, long delay,
			TypeEvaluator<PointF> evaluator) {
		super(start, end, duration, delay, new LinearInterpolator(), evaluator);
	}

	public ScaleTransition(PointF start, PointF end, Interpolator interpolator,
			TypeEvaluator<PointF> evaluator) {
		super(start, end, interpolator, evaluator);
	}

	public ScaleTransition(PointF start, PointF end, long duration,
			Interpolator interpolator, TypeEvaluator<PointF> evaluator) {
		super(start, end, duration, interpolator, evaluator);
	}

	public ScaleTransition(PointF start, PointF end, long duration, long delay,
			Interpolator interpolator, TypeEvaluator<PointF> evaluator) {
		super(start, end, duration, delay, interpolator, evaluator);
	}

	@Override
	protected void applyToMatrix(Matrix matrix, PointF point) {
		// Posted about the origin after the layout translation, so the aligned offset scales too:
		// at factor 0.5 an offset of 490 becomes 245. At factor 0 everything maps onto the origin
		// before any later translation, and factors of 1 leave the matrix unchanged.
		matrix.postScale(point.x, point.y, 0, 0);
	}
}
