/*
 * Base for transitions that change an agency's matrix. applyAt interpolates the fraction, lets the
 * TypeEvaluator compute the value between start and end, and hands that value to the subclass to
 * post onto the matrix. AnimationView resets the matrix to the layout translation each frame
 * before calling applyAt, so subclasses post onto that fresh base.
 */
package com.dalvotix.bufu.onlive.component.animation;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;
import android.view.animation.Interpolator;

public abstract class MatrixTransition<T> extends Transition<T> {

	private final TypeEvaluator<T> evaluator;

	public MatrixTransition(T start, T end, Interpolator interpolator,
			TypeEvaluator<T> evaluator) {
		super(start, end, interpolator);
		this.evaluator = evaluator;
	}

	public MatrixTransition(T start, T end, long duration,
			Interpolator interpolator, TypeEvaluator<T> evaluator) {
		super(start, end, duration, interpolator);
		this.evaluator = evaluator;
	}

	public MatrixTransition(T start, T end, long duration, long delay,
			Interpolator interpolator, TypeEvaluator<T> evaluator) {
		super(start, end, duration, delay, interpolator);
		this.evaluator = evaluator;
	}

	public final void applyAt(Matrix matrix, float fraction) {
		applyToMatrix(matrix,
				evaluator.evaluate(interpolator.getInterpolation(fraction),
						start, end));
	}

	/**
	 * Subclasses post their operation, so it composes after the layout translation and after any
	 * earlier transition applied in the same frame.
	 */
	protected abstract void applyToMatrix(Matrix matrix, T t);
}
