/*
 * Tug-of-war bar where two long totals decide how much of the bar the left side fills.
 * setProgressValues jumps straight to the new split, while setLeftProgress and setRightProgress
 * animate to it. Each update cancels any animation still running, so the newest totals win.
 */
package com.dalvotix.bufu.onlive.component.pk;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

public class LivePkProgressBar extends ProgressBar {

	private static final int ANIMATION_DURATION = 2500;
	
	private long leftValue;
	private long rightValue;
	ValueAnimator animator;

	public LivePkProgressBar(Context context) {
		this(context, null);
	}

	public LivePkProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LivePkProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
	}

	public void setProgressValues(long leftProgress, long rightProgress) {
		leftValue = leftProgress;
		rightValue = rightProgress;

		updateProgress(false);
	}

	private void updateProgress(boolean isAnimation) {
		int newProgress;
		// With both totals zero the bar rests at the midpoint; otherwise the left share is scaled
		// to getMax() in long arithmetic, e.g. max 100, left 30 and right 70 give 30.
		if (leftValue == 0 && rightValue == 0) {
			newProgress = getMax() / 2;
		} else {
			newProgress = (int) (leftValue * getMax() / (leftValue + rightValue));
		}
		// Duration grows with the distance moved, plus 500 ms, e.g. moving from 50 to 30 on a max
		// of 100 takes 2500 * 20 / 100 + 500 = 1000 ms.
		long animationDuration = ANIMATION_DURATION
				* Math.abs(newProgress - getProgress()) / getMax() + 500;
		// Cancelling first keeps an older animation from overwriting the new value, whether or not
		// this update animates.
		if (animator != null) {
			animator.cancel();
		}
		
		if (!isAnimation) {
			setProgress(newProgress);
		} else {
			animator = new ValueAnimator();
			animator.setDuration(animationDuration);
			animator.setObjectValues(getProgress(), newProgress);
			animator.setInterpolator(new DecelerateInterpolator());
			animator.setEvaluator(new ProgressEvaluator(this));
			animator.addUpdateListener(this::applyAnimatedValue);
			animator.addListener(new ProgressAnimatorListener(this));
			animator.start();
		}
	}

	void applyAnimatedValue(ValueAnimator animation) {
		// The animated values are Integers because setObjectValues was given int progress values.
		setProgress((int) animation.getAnimatedValue());
	}

	public long getLeftProgress() {
		return leftValue;
	}

	public long getRightProgress() {
		return rightValue;
	}

	public void setLeftProgress(long left) {
		leftValue = left;
		updateProgress(true);
	}

	public void setRightProgress(long right) {
		rightValue = right;
		updateProgress(true);
	}
}
