/*
 * Panel for a PK gift contest that stays empty until show inflates one of two layouts, which pair
 * a LivePkProgressBar with a "left / right" count text and two gift views. Later totals arrive
 * through setLeftProgress or setRightProgress, which move the bar and rewrite the text. Taps on
 * either gift view are forwarded to the GiftClickCallback set with setOnGiftClickListener.
 */
package com.dalvotix.bufu.onlive.component.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.listener.GiftClickCallback;
import com.dalvotix.bufu.onlive.component.pk.LivePkProgressBar;
import com.dalvotix.bufu.tools.StringHelper;

import java.util.Locale;

public class LivePkGiftProvressView extends FrameLayout {

	private LivePkProgressBar progressBar;
	private View leftGiftView;
	private View rightGiftView;
	private TextView numText;
	/**
	 * Guards show so the layout is inflated at most once; later calls to show do nothing,
	 * including applying their progress values.
	 */
	private boolean inflated;
	private GiftClickCallback giftListener;

	public LivePkGiftProvressView(Context context) {
		this(context, null);
	}

	public LivePkGiftProvressView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LivePkGiftProvressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private void findViews() {
		numText = (TextView) findViewById(R.id.num);
		progressBar = (LivePkProgressBar) findViewById(R.id.progress);
		leftGiftView = findViewById(R.id.left_gift);
		rightGiftView = findViewById(R.id.right_gift);
	}

	private void initViews() {
	}

	private void bindClickListeners() {
		// A gift view may be absent from the chosen layout, and then no listener is bound for it.
		if (leftGiftView != null) {
			leftGiftView.setOnClickListener(this::onLeftGiftClick);
		}
		if (rightGiftView != null) {
			rightGiftView.setOnClickListener(this::onRightGiftClick);
		}
	}

	void onLeftGiftClick(View ignore) {
		// The callback is read at tap time, so it can be set before or after show.
		if (giftListener != null) {
			giftListener.onLeftClick();
		}
	}

	void onRightGiftClick(View ignore) {
		if (giftListener != null) {
			giftListener.onRightClick();
		}
	}

	public void show(final int liveState, final int leftProgress,
					 final int rightProgress) {
		if (inflated) {
			return;
		}
		inflated = true;
		// liveState 2 selects the user variant of the layout, and every other value gets the
		// default one.
		if (liveState == 2) {
			inflate(getContext(), R.layout.pk_gift_progress_user, this);
		} else {
			inflate(getContext(), R.layout.pk_gift_progress, this);
		}
		findViews();
		initViews();
		bindClickListeners();

		// Initial values are applied without animation, unlike the per-side setters.
		progressBar.setProgressValues(leftProgress, rightProgress);
		updateNumText();
	}

	public void setLeftProgress(int left) {
		// Valid only after show, since the bar and the text view are found in the inflated layout.
		progressBar.setLeftProgress(left);
		updateNumText();
	}

	public void setRightProgress(int right) {
		progressBar.setRightProgress(right);
		updateNumText();
	}

	/**
	 * The text reads "left / right", with each total cast to int before StringHelper.formatCount.
	 */
	private void updateNumText() {
		numText.setText(String.format(Locale.getDefault(), "%s / %s",
				StringHelper.formatCount((int) progressBar.getLeftProgress()),
				StringHelper.formatCount((int) progressBar.getRightProgress())));
	}

	public void setOnGiftClickListener(GiftClickCallback callback) {
		giftListener = callback;
	}
}
