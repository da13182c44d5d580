/*
 * Wraps a ShapeDrawable and exposes its color, alpha and size as plain properties. Color and alpha
 * writes are pushed into the drawable and also kept here. Width and height are read from and
 * written to the drawable's Shape. The scale values and paint are only stored.
 */
package com.dalvotix.bufu.widget.a;

import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

public class ShapeHolder {
    private int color;
    private Paint paint;
    private float scaleX = 0, scaleY = 0;
    private float alpha = 1f;
    private ShapeDrawable drawable;

    public ShapeHolder(ShapeDrawable drawable) {
        this.drawable = drawable;
    }

    public void setPaint(Paint value) {
        paint = value;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setScaleX(float scale) {
        this.scaleX = scale;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setDrawable(ShapeDrawable value) {
        drawable = value;
    }

    public ShapeDrawable getDrawable() {
        return drawable;
    }

    public int getColor() {
        return this.color;
    }

    public void setColor(int value) {
        drawable.getPaint().setColor(value);
        this.color = value;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
        // Maps the 0..1 alpha onto the drawable's 0..255 range with rounding: 0.5 gives 127.5 +
        // 0.5 = 128.
        drawable.setAlpha((int) (alpha * 255f + .5f));
    }

    public float getWidth() {
        return drawable.getShape().getWidth();
    }

    public void setWidth(float width) {
        Shape s = drawable.getShape();
        // Resizes the existing Shape in place and keeps its current height; setHeight does the
        // same for the width.
        s.resize(width, s.getHeight());
    }

    public float getHeight() {
        return drawable.getShape().getHeight();
    }

    public void setHeight(float height) {
        Shape s = drawable.getShape();
        s.resize(s.getWidth(), height);
    }

    public void setSize(float width, float height) {
        Shape s = drawable.getShape();
        s.resize(width, height);
    }
}
