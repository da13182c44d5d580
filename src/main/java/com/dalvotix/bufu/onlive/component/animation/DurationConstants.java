/*
 * Default duration in milliseconds, inherited by Transition and Agency.
 */
package com.dalvotix.bufu.onlive.component.animation;

public interface DurationConstants {

	long DEFAULT_DURATION = 300L;
}
