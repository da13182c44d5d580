/*
 * Self-drawn switch whose on/off state is the View's own selected flag. toggleOn, toggleOff and
 * the flip in onCheckedChanged all go through setSelected, which repaints. The click listener
 * comes from ToggleButtonClickListener.create. onDraw reads isSelected to choose the track color
 * and whether the knob sits at the right end.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 开关按钮：选中为开；点击切换，toggleOn/toggleOff设定。
 */
public class ToggleButton extends View {

    private static final int ON_COLOR = 0xFFFF3C5A;
    private static final int OFF_COLOR = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(ToggleButtonClickListener.create(this));
    }

    /** 点击时切换 */
    void onCheckedChanged(View view) {
        // Flips the selected state; the view argument is not read.
        setSelected(!isSelected());
    }

    public void toggleOn() {
        setSelected(true);
    }

    public void toggleOff() {
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Repaints so onDraw picks up the new track color and knob side.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        float radius = h / 2;
        paint.setColor(isSelected() ? ON_COLOR : OFF_COLOR);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(0xFFFFFFFF);
        // The knob radius is 84% of half the height, e.g. 35.28 px at h = 84 px, centered h/2 from
        // the chosen end.
        canvas.drawCircle(isSelected() ? w - radius : radius, radius, radius * 0.84f, paint);
    }
}
