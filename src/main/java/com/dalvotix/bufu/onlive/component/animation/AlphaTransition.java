/*
 * Animates an agency's alpha. Start and end are fractions (1 is opaque) that valueAt maps onto the
 * 0–255 paint range, with a linear interpolator unless one is passed in.
 */
package com.dalvotix.bufu.onlive.component.animation;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public final class AlphaTransition extends Transition<Float> {

	public AlphaTransition(Float start, Float end) {
		super(start, end, new LinearInterpolator());
	}

	public AlphaTransition(Float start, Float end, long duration) {
		super(start, end, duration, new LinearInterpolator());
	}

	public AlphaTransition(Float start, Float end, long duration, long delay) {
		super(start, end, duration, delay, new LinearInterpolator());
	}

	public AlphaTransition(Float start, Float end, Interpolator interpolator) {
		super(start, end, interpolator);
	}

	public AlphaTransition(Float start, Float end, long duration,
			Interpolator interpolator) {
		super(start, end, duration, interpolator);
	}

	public AlphaTransition(Float start, Float end, long duration, long delay,
			Interpolator interpolator) {
		super(start, end, duration, delay, interpolator);
	}

	public Float valueAt(float fraction) {
		float startF = start;
		float interpolation = interpolator.getInterpolation(fraction);
		// Interpolates between start and end, then scales by 255. For start 1, end 0 and fraction
		// 0.5 with the linear interpolator this gives 127.5, which onDraw truncates to 127.
		return (startF + interpolation * (end - start)) * 255;
	}
}
