/*
 * Image span that takes its width from the drawable and draws it vertically centered in its line.
 */
package com.dalvotix.bufu.widget.tagView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class TagImageSpan extends ImageSpan {
	public TagImageSpan(Context context, Bitmap bitmap, int verticalAlignment) {
		super(context, bitmap, verticalAlignment);
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,
			Paint.FontMetricsInt fm) {
		Drawable drawable = getDrawable();
		Rect bounds = drawable.getBounds();

		// halfLineHeight is a quarter of the line height; e.g. a 40px image with a 32px line gives
		// ascent and top -28, descent and bottom 12.
		if (fm != null) {
			Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
			int lineHeight = metrics.bottom - metrics.top;

			int halfBitmapHeight = (bounds.bottom - bounds.top) / 2;
			int halfLineHeight = lineHeight / 4;
			fm.ascent = -(halfBitmapHeight + halfLineHeight);
			fm.top = fm.ascent;
			fm.bottom = halfBitmapHeight - halfLineHeight;
			fm.descent = fm.bottom;
		}

		return bounds.right;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		Drawable b = getDrawable();
		canvas.save();

		// Centers the image between line top and bottom: a 40px image in a line from 100 to 160 is
		// drawn from 110.
		int transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;

		canvas.translate(x, transY);

		b.draw(canvas);
		canvas.restore();
	}

}
