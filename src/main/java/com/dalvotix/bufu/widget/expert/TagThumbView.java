/*
 * Draws nothing itself: each onDraw hands the canvas and the index set by setPosition to the
 * OnDrawThumbListener, if one is set. Changing the position does not invalidate, so a redraw has
 * to be requested separately.
 */
package com.dalvotix.bufu.widget.expert;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class TagThumbView extends View {
	private int position;
	private OnDrawThumbListener drawListener;

	public TagThumbView(Context context) {
		this(context, null);
	}

	public TagThumbView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TagThumbView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (drawListener != null) {
			drawListener.onDrawThumb(canvas, position);
		}
	}

	public void setOnDrawThumbListener(OnDrawThumbListener listener) {
		drawListener = listener;
	}

	public interface OnDrawThumbListener {
		public void onDrawThumb(Canvas canvas, int position);
	}
}
