/*
 * Immutable description of one animated value: start and end values, a duration and a delay in
 * milliseconds, and the interpolator that shapes progress. AnimationView treats it as active from
 * delay to delay + duration of an agency's play time, and subclasses turn a fraction into a value.
 */
package com.dalvotix.bufu.onlive.component.animation;

import android.view.animation.Interpolator;

public abstract class Transition<T> implements DurationConstants {

	protected final T start;

	protected final T end;

	protected final long duration;

	protected final long delay;

	protected final Interpolator interpolator;

	public Transition(T start, T end, Interpolator interpolator) {
		// Default duration of 300 ms and no delay.
		this(start, end, DEFAULT_DURATION, 0, interpolator);
	}

	public Transition(T start, T end, long duration, Interpolator interpolator) {
		this(start, end, duration, 0, interpolator);
	}

	public Transition(T start, T end, long duration, long delay,
			Interpolator interpolator) {
		this.start = start;
		this.end = end;
		this.duration = duration;
		this.delay = delay;
		this.interpolator = interpolator;
	}

	public T getStart() {
		return start;
	}

	public T getEnd() {
		return end;
	}

	public long getDuration() {
		return duration;
	}

	public long getDelay() {
		return delay;
	}

}
