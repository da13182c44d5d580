/*
 * Static helpers that GiftView uses to build gift agencies and their transitions, all with linear
 * interpolation.
 */
package com.dalvotix.bufu.onlive.component.animation;

import android.animation.TypeEvaluator;
import android.graphics.Bitmap;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TransitionFactory {

	public static Agency createGift(Bitmap bitmap, long duration, int dx,
			int dy, Transition... transition) {
		// Copied into an ArrayList because the Arrays.asList view is fixed-size, and AnimationView
		// removes finished transitions from this list while drawing.
		List<Transition> transitions = new ArrayList<Transition>(Arrays.asList(transition));
		Agency gift = new BitmapAgency(duration, transitions, bitmap);
		gift.setDx(dx);
		gift.setDy(dy);
		return gift;
	}

	/**
	 * Start and end are alpha fractions, where 1 is opaque and 0 is transparent.
	 */
	public static Transition alpha(float start, float end, long duration) {
		return new AlphaTransition(start,end,duration);
	}

	public static Transition translate(PointF start, PointF end, TypeEvaluator<PointF> evaluator, long duration) {
		return new TranslateTransition(start, end, duration,evaluator);
	}

	public static Transition scale(PointF start, PointF end, long duration) {
		return new ScaleTransition(start,end,duration);
	}
}
