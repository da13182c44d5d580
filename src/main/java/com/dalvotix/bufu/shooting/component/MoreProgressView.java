/*
 * Custom view that shades part of itself with a translucent light paint according to
 * current/total. It redraws only when refresh() is called. The shaded rectangle starts at full
 * height and shrinks from the top as progress rises.
 */
package com.dalvotix.bufu.shooting.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MoreProgressView extends View {
	private Paint p;
	private int color;
	private long total;
	private long current;
	
	public MoreProgressView(Context context) {
		this(context, null);
	}
	
	public MoreProgressView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public MoreProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize();
	}
	
	private void initialize() {
		color = 0x99F7F8F8;
		total = 100L;
		current = 0L;
		p = new Paint();
		p.setColor(this.color);
		p.setAntiAlias(true);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// The top edge is at height * progress / 100, computed in long arithmetic. With height 200
		// and progress 25 the rectangle covers y 50..200, so 0% covers the whole view and 100%
		// covers nothing.
		canvas.drawRect(0.0F, getHeight() * getProgress() / 100L, getWidth(), getHeight(), p);
	}
	
	public void refresh() {
		this.invalidate();
	}
	
	public void setTotal(long total) {
		this.total = total;
	}
	
	public void setCurrent(long current) {
		// Clamped to total, so progress stays at or below 100 provided total is set first.
		this.current = (current > this.total ? this.total : current);
	}
	
	public long getTotal() {
		return this.total;
	}
	
	public long getCurrent() {
		return this.current;
	}
	
	/***
	 * 获取进度百分比
	 * @return 百分比(值范围:[0,100])
	 */
	public long getProgress() {
		// Integer division truncates: current 30 of total 120 gives 25. A zero total yields 0
		// instead of a division by zero.
		return total != 0L ? (current * 100L / total) : 0L;
	}
}
