/*
 * Draws outlined text by keeping a second, detached TextView that gets the same text, layout
 * params, measure specs and layout bounds as this view. The copy's paint uses a stroke style, so
 * each draw paints the outline first and then lets the normal text pass fill over it.
 */
package com.dalvotix.bufu.space;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 带描边的TextView
 */
public class StrokeTextView extends TextView {
 
	/**
	 * This view is never added to a hierarchy. It only changes through the calls this class
	 * forwards to it.
	 */
	private TextView overlayView = null;// 画描边的TextView
	
	public StrokeTextView(Context context) {
		super(context);
		overlayView = new TextView(context);
		initStrokePaint();
	}
 
	public StrokeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		overlayView = new TextView(context, attrs);
		initStrokePaint();
	}
 
	public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		overlayView = new TextView(context, attrs, defStyle);
		initStrokePaint();
	}
 
	/**
	 * 设置文字描边
	 */
	public void initStrokePaint() {
		// The stroke width of 5 is in pixels. Gravity is copied once here, so a later setGravity
		// on this view does not reach the overlay.
		TextPaint tp = overlayView.getPaint();
		tp.setStrokeWidth(5);
		tp.setStyle(Paint.Style.STROKE);
		overlayView.setTextColor(Color.parseColor("#ff4b6d"));
		overlayView.setGravity(getGravity());
	}
 
	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		super.setLayoutParams(params);
		overlayView.setLayoutParams(params);
	}
 
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Text is synced during measurement, so the outline follows setText only after a layout
		// pass. Comparing first avoids resetting the text and invalidating on every measure.
		CharSequence t = overlayView.getText();
		if (t == null || !t.equals(this.getText())) {
			overlayView.setText(getText());
			this.postInvalidate();
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		overlayView.measure(widthMeasureSpec, heightMeasureSpec);
	}
 
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		overlayView.layout(left, top, right, bottom);
	}
 
	@Override
	protected void onDraw(Canvas canvas) {
		// The stroke is drawn underneath and the fill on top of it.
		overlayView.draw(canvas);
		super.onDraw(canvas);	
	}
}
