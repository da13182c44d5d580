/*
 * A dialog whose content is a PkLiveMainView. Each base-class hook casts contentView and hands off
 * to one method of that view. The constructor converts the fling thresholds from dp to pixels,
 * builds a GestureDetector, and attaches a touch listener that feeds it. A fast, mainly vertical
 * fling calls the view's onResume when moving down and onStart when moving up.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.dalvotix.bufu.onlive.component.pk.PkLiveMainView;
import com.dalvotix.bufu.tools.DensityUtils;

/**
 * PK 直播窗口
 * 
 * 
 */
public class PkLiveDialog extends BaseViewDialog {

	@Override
	protected View createContentView() {

		return initWindow();
	}

	/**
	 * Every override here casts contentView to PkLiveMainView. A subclass that overrides this must
	 * therefore still return a PkLiveMainView.
	 */
	protected PkLiveMainView initWindow() {
		return new PkLiveMainView(getContext());
	}

	@Override
	public void initLiveView() {
		((PkLiveMainView) (contentView)).showContent();
	}

	@Override
	public void resetView() {

		((PkLiveMainView) (contentView)).showLoading();
	}

	@Override
	public void startView() {

		((PkLiveMainView) (contentView)).hideLoading();
	}

	@Override
	public void stopView() {
	}

	@Override
	public void releaseView() {
	}

	/**
	 * Pixel value of 800 dp, set in initSizes. A fling's vertical speed must exceed it.
	 */
	private int minFlingVelocity;

	/**
	 * Pixel value of 25 dp. A fling must move further than this vertically.
	 */
	private int minFlingDistance;

	GestureDetector gestureDetector;

	public PkLiveDialog(Context context) {

		super(context);

		initSizes();

		initGestures();

		initExtra();
	}

	@Override
	public void setStatus(int status) {
		((PkLiveMainView) (contentView)).showSideLoading(status);
	}

	@Override
	public void setLevel(int level) {
		((PkLiveMainView) contentView).hideSideLoading(level);
	}

	@Override
	protected void onKeyboardHidden() {

		((PkLiveMainView) contentView).clearInput();
	}

	@Override
	public void setTitle(String roomTitle) {

		((PkLiveMainView) contentView).setLoadingText(roomTitle);
	}

	@Override
	public void refreshView() {

		((PkLiveMainView) contentView).reset();
	}

	@Override
	public void setLoadImage(String portrait, String title) {

		((PkLiveMainView) contentView).showLoadingMessage(portrait, title);
	}

	private void initSizes() {

		minFlingVelocity = DensityUtils.dp2px(getContext(), 800f);

		minFlingDistance = DensityUtils.dp2px(getContext(), 25f);
	}

	private void initGestures() {

		gestureDetector = new GestureDetector(getContext(),
				new GestureDetector.SimpleOnGestureListener() {

					@Override
					public boolean onDown(MotionEvent e) {

						// GestureDetector returns this value for ACTION_DOWN, and
						// PkLiveTouchListener passes it on. Returning true makes the view keep the
						// gesture, so the later events that trigger onFling arrive.
						return true;
					}

					@Override
					public boolean onFling(MotionEvent e1, MotionEvent e2,
							float velocityX, float velocityY) {

						// Flings that are more horizontal than vertical are ignored.
						if (Math.abs(velocityY) > Math.abs(velocityX)) {

							// Both speed and distance must pass. For example, with thresholds of
							// 1600 px/s and 50 px, a fling at 2000 px/s that moves 40 px does
							// nothing.
							if (Math.abs(velocityY) > minFlingVelocity
									&& Math.abs(e1.getY() - e2.getY()) > minFlingDistance) {

								// Screen Y grows downward, so a negative difference is a downward
								// swipe. For example, e1 at 300 and e2 at 500 gives -200, which
								// calls onResume.
								if (e1.getY() - e2.getY() < 0) {

									((PkLiveMainView) contentView).onResume();
								} else {

									((PkLiveMainView) contentView).onStart();
								}
							}
						}

						// Whether a fling acts or not, the result comes from the default
						// SimpleOnGestureListener.
						return super.onFling(e1, e2, velocityX, velocityY);
					}
				});

		((PkLiveMainView) contentView)
				.setOnTouchListener(PkLiveTouchListener.create(this));
	}

	private void initExtra() {
	}

	@Override
	public void dismiss() {

		// The base dismissal runs first, then pauseEffects is called on the content view.
		super.dismiss();

		((PkLiveMainView) contentView).pauseEffects();
	}

}
