/*
 * A touch listener for the PK content view that hands every event to the dialog's gestureDetector.
 * It returns the detector's result, so whether a touch is consumed follows that answer.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.view.MotionEvent;
import android.view.View;

final class PkLiveTouchListener implements View.OnTouchListener {

	private final PkLiveDialog dialog;

	private PkLiveTouchListener(PkLiveDialog dialog) {
		this.dialog = dialog;
	}

	public static View.OnTouchListener create(PkLiveDialog dialog) {
		return new PkLiveTouchListener(dialog);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// gestureDetector is assigned in initGestures before this listener is attached, so it is
		// not null when touches arrive.
		return dialog.gestureDetector.onTouchEvent(event);
	}
}
