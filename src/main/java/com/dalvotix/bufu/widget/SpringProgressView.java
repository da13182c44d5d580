/*
 * Draws a horizontal pill-shaped progress bar: a light grey rounded background, then a rounded
 * fill whose right edge scales with currentCount divided by maxCount. onMeasure stores the view
 * size in fields that onDraw reads. setCurrentCount clamps to the current max and redraws, while
 * setMaxCount only stores the value, so the max should be set before the current count.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class SpringProgressView extends View {
    private Paint bgPaint;
    private Paint progressPaint;
    /**
     * Both stops are the same color, so the gradient shader paints a solid fill.
     */
    private final static int[] gradientColors = {0xFFFA3E65, 0xFFFA3E65};
    private float maxCount;
    private float currentCount;
    private int viewWidth, viewHeight;

    public SpringProgressView(Context context) {
        this(context, null);
    }

    public SpringProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpringProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context);
    }

    private void initPaints(Context context) {
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the height as corner radius makes both ends fully round.
        int height = viewHeight / 2;
        bgPaint.setColor(0xfff0f0f0);
        canvas.drawRoundRect(new RectF(2, 2, viewWidth - 2, viewHeight - 2), height, height, bgPaint);
        // For example 30 of 60 gives 0.5, so the fill's right edge is (viewWidth - 3) * 0.5.
        float progress = currentCount / maxCount;
        RectF rectF = new RectF(3, 3, (viewWidth - 3) * progress, viewHeight - 3);

        LinearGradient linearGradient = new LinearGradient(3, 3, (viewWidth -3) * progress, viewHeight - 3,
                gradientColors, null, Shader.TileMode.MIRROR);
        progressPaint.setShader(linearGradient);
        canvas.drawRoundRect(rectF, height, height, progressPaint);
    }

    /**
     * Rounds half away from zero: 15 dp at density 2.0 gives 30 + 0.5 = 30.5, cast to 30.
     */
    private int dpToPx(int val) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (val * scale + (val >= 0 ? 0.5f : -0.5f));
    }

    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
    }

    public void setCurrentCount(float currentCount) {
        // The clamp uses whatever maxCount holds now; before setMaxCount is called it is 0.
        this.currentCount = (currentCount > maxCount ? maxCount : currentCount);
        invalidate();
    }

    public float getMaxCount() {
        return maxCount;
    }

    public float getCurrentCount() {
        return currentCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Width takes the parent's size for exact or at-most specs and 0 when unspecified.
        if (modeWidth == MeasureSpec.EXACTLY || modeWidth == MeasureSpec.AT_MOST) {
            viewWidth = sizeWidth;
        } else {
            viewWidth = 0;
        }
        // Height is a fixed 15 dp unless the parent gives an exact size.
        if (modeHeight == MeasureSpec.AT_MOST || modeHeight == MeasureSpec.UNSPECIFIED) {
            viewHeight = dpToPx(15);
        } else {
            viewHeight = sizeHeight;
        }
        setMeasuredDimension(viewWidth, viewHeight);
    }
}
