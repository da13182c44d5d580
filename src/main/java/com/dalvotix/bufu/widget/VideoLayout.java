/*
 * Container that sizes its children from a content aspect ratio (widthRatio:heightRatio) and a
 * mode taken from XML, then centers every visible child. MODE_FIT is bounded by the view's own
 * shape, MODE_LIMIT caps that shape at the configured height/width ratio, and MODE_FIXED forces
 * the view height to it. onMeasure stores child sizes in layout params, and onLayout reads them
 * back.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.R;

public class VideoLayout extends ViewGroup {

	private static final int MODE_FIT = 0;
	private static final int MODE_LIMIT = 1;
	private static final int MODE_FIXED = 2;

	private int widthRatio = 1;
	private int heightRatio = 1;

	private int mode;
	private float ratio;

	public VideoLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VideoLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		if (attrs != null) {
			TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.VideoLayout);
			// The mode comes from styleable index 0, defaulting to MODE_FIT. The ratio becomes
			// index 2 divided by index 1 as a float, height over width, so both defaults give 3/4
			// = 0.75. Without attrs, ratio stays 0 until setRatio is called.
			mode = ta.getInt(0, MODE_FIT);
			ratio = ta.getInt(1, 4);
			ratio = ta.getInt(2, 3) / ratio;
			ta.recycle();
		}
	}

	public VideoLayout(Context context) {
		this(context, null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		float r = heightSize / (float) widthSize;

		int childWidth = 0;
		int childHeight = 0;
		switch (mode) {
		case MODE_FIT:
			// If the content is flatter than the space, width is the limit: the child spans the
			// full width and the view height shrinks to the child. For example, 16:9 content in
			// 1080x1920 gives 0.5625 < 1.78, so the child and view are 1080x607.
			if (heightRatio / (float) widthRatio < r) {
				childHeight = heightRatio * widthSize / widthRatio;
				childWidth = widthSize;
				heightSize = childHeight;
			} else {
				// Otherwise the available height is the limit and the child width is scaled from
				// it. For example, 1:1 content in 1080x810 gives an 810x810 child centered
				// horizontally.
				heightSize = (int) (r * widthSize);
				childWidth = widthRatio * heightSize / heightRatio;
				childHeight = heightSize;
			}
			break;
		case MODE_LIMIT:
			// r is capped at ratio, and a zero or negative r also takes ratio. For example, with
			// ratio 0.75 and 1080x1920, r becomes 0.75, and 16:9 content gives a 1080x607 child
			// and view.
			if (r > ratio || r <= 0) {
				r = ratio;
			}
			if (heightRatio / (float) widthRatio < r) {
				childHeight = heightRatio * widthSize / widthRatio;
				childWidth = widthSize;
				heightSize = childHeight;
			} else {
				heightSize = (int) (r * widthSize);
				childWidth = widthRatio * heightSize / heightRatio;
				childHeight = heightSize;
			}
			break;
		case MODE_FIXED:
			// The view height is always ratio times width, whatever space is offered, and the
			// child is fitted inside that box. For example, ratio 0.75 and width 1080 give a
			// 1080x810 view with 16:9 content at 1080x607 centered.
			r = ratio;
			if (heightRatio / (float) widthRatio < r) {
				childHeight = heightRatio * widthSize / widthRatio;
				childWidth = widthSize;
			} else {
				childHeight = (int) (widthSize * r);
				childWidth = widthRatio * childHeight / heightRatio;
			}
			heightSize = (int) (r * widthSize);
			break;
		}

		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			ViewGroup.LayoutParams params = child.getLayoutParams();
			params.width = childWidth;
			params.height = childHeight;
			child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
		}

		setMeasuredDimension(widthSize, heightSize);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}

			final LayoutParams layoutParams = child.getLayoutParams();
			int edgeX = (getWidth() - layoutParams.width) / 2;
			int edgeY = (getHeight() - layoutParams.height) / 2;
			child.layout(edgeX, edgeY, edgeX + layoutParams.width, edgeY + layoutParams.height);
		}
	}

	public void setAspectRatio(int widthRatio, int heightRatio) {
		if (widthRatio == 0 || heightRatio == 0) {
			widthRatio = 1;
			heightRatio = 1;
		}
		this.widthRatio = widthRatio;
		this.heightRatio = heightRatio;
	}

	public void setRatio(int widthRatio, int heightRatio) {
		// Stores height over width in the same form as the XML ratio. Only MODE_LIMIT and
		// MODE_FIXED read it.
		this.ratio = heightRatio / (float) widthRatio;
	}
}
