/*
 * Provides property-animator helpers for views. fadeIn, fadeOut, fadeOutAndHide, slideUp and
 * slideDown start themselves and set visibility around the animation. The *Delayed and
 * slide*Vertical/Horizontal builders return unstarted ObjectAnimators so callers can start or
 * combine them. simulateSwipe sends a synthetic press and schedules the matching move and release
 * through TouchEventTask. Two empty listener adapters let callers override only the callbacks they
 * need.
 */
package com.dalvotix.bufu.tools;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

public class AnimUtils {
	/**
	 * The slide builders compare direction against these constants: the vertical ones test only
	 * ALIGN_END and the horizontal ones only ALIGN_START, and any other value takes the else
	 * branch.
	 */
	public static final int ALIGN_START = 0;
	public static final int ALIGN_CENTER = 1;
	public static final int ALIGN_END = 2;

	/**
	 * Makes the view VISIBLE first so it is on screen while alpha runs from 0 to 1 over 350 ms;
	 * returns the started set.
	 */
	public static Animator fadeIn(final View view) {
		view.setVisibility(View.VISIBLE);
		final AnimatorSet as = new AnimatorSet();
		as.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0.0F, 1.0F));
		as.setDuration(350L).start();
		return as;
	}
	
	public static Animator fadeOut(final View view) {
		return fadeOutAndHide(view, View.GONE);
	}

	public static Animator fadeOutAndHide(final View view, final int visibility) {
		final AnimatorSet as = new AnimatorSet();
		as.playTogether(ObjectAnimator.ofFloat(view, "alpha", 1.0F, 0.0F));
		// At the end, alpha goes back to 1 so a later show doesn't start transparent, and the
		// requested visibility is applied; Animator also calls onAnimationEnd after a cancel.
		as.addListener(new AnimatorListenerAdapter2() {
			@Override
			public void onAnimationEnd(Animator a) {
				view.setAlpha(1.0F);
				view.setVisibility(visibility);
			}
		});
		as.setDuration(350L).start();
		return as;
	}

	/**
	 * When direction is true the swipe runs upward from the bottom edge to the top, otherwise
	 * downward; x stays at the centre. For a view 400 px high, true moves from y=400 to y=0.
	 * TouchEventTask uses the same uptime clock, so all events share one time base.
	 */
	public static void simulateSwipe(View view, boolean direction, long delay) {
		// The move and release reuse this down time, so the view reads all three events as a
		// single gesture.
		long downTime = SystemClock.uptimeMillis();

		int x = view.getWidth() / 2;
		int startY = direction ? view.getHeight() : 0;
		int endY = direction ? 0 : view.getHeight();

		// Press now; move and release are dispatched after the delay.
		view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(),
				MotionEvent.ACTION_DOWN, x, startY, 0));

		// After the delay the task sends ACTION_MOVE then ACTION_UP at (x, endY).
		DelayedRunner.Callback task = TouchEventTask.create(downTime, x, endY, view);
		DelayedRunner.postTaskDelayed(task, delay);
	}
	
	/**
	 * Moves the view from one view-height below its place up to 0 while fading in over 300 ms; a
	 * view 200 px high goes from translationY 200 to 0.
	 */
	public static void slideUp(final View view) {
        final AnimatorSet as = new AnimatorSet();
		as.setDuration(300L);

		ObjectAnimator trans = ObjectAnimator.ofFloat(view, "translationY",
				new float[] { view.getHeight(), 0.0F });
		ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", new float[] {
				0.0F, 1.0F });
		trans.setInterpolator(new DecelerateInterpolator());
		alpha.setInterpolator(new AccelerateDecelerateInterpolator());
		as.addListener(new AnimatorListenerAdapter2() {
			@Override
			public void onAnimationStart(Animator a) {
				// It may be hidden beforehand, so it is shown before the first frame.
				view.setVisibility(View.VISIBLE);
			}
			@Override
            public void onAnimationEnd(Animator a)
            {
				view.setVisibility(View.VISIBLE);
            }
		});

		as.playTogether(new Animator[] { trans, alpha });
		as.start();
	}

	/**
	 * The reverse of slideUp; the view ends INVISIBLE, which keeps its layout space, unlike
	 * fadeOut's GONE.
	 */
	public static void slideDown(final View view) {
		final AnimatorSet as = new AnimatorSet();
		as.setDuration(300L);

		ObjectAnimator trans = ObjectAnimator.ofFloat(view, "translationY",
				new float[] { 0.0F, view.getHeight() });
		ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", new float[] { 1.0F, 0.0F });
		trans.setInterpolator(new DecelerateInterpolator());
		alpha.setInterpolator(new AccelerateDecelerateInterpolator());
		as.addListener(new AnimatorListenerAdapter2() {
			@Override
			public void onAnimationStart(Animator a) {
				view.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animator a) {
				view.setVisibility(View.INVISIBLE);
			}
		});

		as.playTogether(new Animator[] { trans, alpha });
		as.start();
	}
	
	/**
	 * Returned unstarted. Duration and delay are in milliseconds, and alpha runs from 0 to 1 with
	 * acceleration.
	 */
	public static ObjectAnimator fadeInDelayed(final View view,final int aniDuration,final int startDelay) {
		ObjectAnimator aniFadeOut = ObjectAnimator.ofFloat(view, "alpha", 0.0F, 1.0F);
		aniFadeOut.setDuration(aniDuration);
		aniFadeOut.setStartDelay(startDelay);
		aniFadeOut.setInterpolator(new AccelerateInterpolator());
		return aniFadeOut;
	}
	
	public static ObjectAnimator fadeOutDelayed(final View view,final int aniDuration,final int startDelay) {
		ObjectAnimator aniFadeOut = ObjectAnimator.ofFloat(view, "alpha", 1.0F, 0.0F);
		aniFadeOut.setDuration(aniDuration);
		aniFadeOut.setStartDelay(startDelay);
		aniFadeOut.setInterpolator(new AccelerateInterpolator());
		return aniFadeOut;
	}	
	
	/**
	 * ALIGN_END moves the view up by its height (0 to -h); any other value moves it down (0 to h).
	 * The height is read at call time, so a view not yet laid out gives 0 and does not move.
	 */
	public static ObjectAnimator slideOutVertical(final View view,final int aniDuration,final int direction,final int startDelay) {
		ObjectAnimator aniFadeOut;
		if (direction == ALIGN_END) {
			aniFadeOut = ObjectAnimator.ofFloat(view,"translationY", new float[] { 0.0F, -view.getHeight() });
		} else {
			aniFadeOut = ObjectAnimator.ofFloat(view,"translationY", new float[] { 0.0F, view.getHeight() });
		}
		aniFadeOut.setDuration(aniDuration);
		aniFadeOut.setStartDelay(startDelay);
		aniFadeOut.setInterpolator(new AccelerateInterpolator());
		return aniFadeOut;
	}
	
	/**
	 * ALIGN_END enters from above (-h to 0); anything else enters from below (h to 0).
	 */
	public static ObjectAnimator slideInVertical(final View view,final int aniDuration,final int direction,final int startDelay) {
		ObjectAnimator aniFadeOut;
		if (direction == ALIGN_END) {
			aniFadeOut = ObjectAnimator.ofFloat(view,"translationY", new float[] { -view.getHeight(),0.0F });
		} else {
			aniFadeOut = ObjectAnimator.ofFloat(view,"translationY", new float[] { view.getHeight(),0.0F });
		}
		aniFadeOut.setDuration(aniDuration);
		aniFadeOut.setStartDelay(startDelay);
		aniFadeOut.setInterpolator(new AccelerateInterpolator());
		return aniFadeOut;
	}
	
	/**
	 * ALIGN_START enters from the right (width to 0); anything else enters from the left.
	 */
	public static ObjectAnimator slideInHorizontal(final View view,final int aniDuration,final int direction,final int startDelay) {
		ObjectAnimator aniFadeOut;
		if (direction == ALIGN_START) {
			aniFadeOut = ObjectAnimator.ofFloat(view,"translationX", new float[] { view.getWidth(), 0.0F });
		} else {
			aniFadeOut = ObjectAnimator.ofFloat(view,"translationX", new float[] { -view.getWidth(), 0.0F });
		}
		aniFadeOut.setDuration(aniDuration);
		aniFadeOut.setStartDelay(startDelay);
		aniFadeOut.setInterpolator(new AccelerateInterpolator());
		return aniFadeOut;
	}
	
	/**
	 * ALIGN_START leaves to the right (0 to width); anything else leaves to the left.
	 */
	public static ObjectAnimator slideOutHorizontal(final View view,final int aniDuration,final int direction,final int startDelay) {
		ObjectAnimator aniFadeOut;
		if (direction == ALIGN_START) {
			aniFadeOut = ObjectAnimator.ofFloat(view,"translationX", new float[] { 0.0F, view.getWidth() });
		} else {
			aniFadeOut = ObjectAnimator.ofFloat(view,"translationX", new float[] { 0.0F, -view.getWidth() });
		}
		aniFadeOut.setDuration(aniDuration);
		aniFadeOut.setStartDelay(startDelay);
		aniFadeOut.setInterpolator(new AccelerateInterpolator());
		return aniFadeOut;
	}
	
	/**
	 * No-op listener for the older view Animation API.
	 */
	public static class AnimationListenerAdapter implements
			Animation.AnimationListener {

		@Override
		public void onAnimationStart(Animation a) {
		}

		@Override
		public void onAnimationEnd(Animation a) {
		}

		@Override
		public void onAnimationRepeat(Animation a) {
		}
	}

	/**
	 * No-op Animator listener that fadeOutAndHide, slideUp and slideDown subclass.
	 */
	public static class AnimatorListenerAdapter2 implements
			Animator.AnimatorListener {

		@Override
		public void onAnimationStart(Animator a) {
		}

		@Override
		public void onAnimationEnd(Animator a) {
		}

		@Override
		public void onAnimationCancel(Animator a) {
		}

		@Override
		public void onAnimationRepeat(Animator a) {
		}
	}
}
