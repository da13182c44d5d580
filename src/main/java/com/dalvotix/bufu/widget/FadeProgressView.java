/*
 * Draws progress as a stroked arc that starts at 12 o'clock and sweeps clockwise in proportion to
 * current/total. Setters only store values; refresh() triggers the redraw. Stroke colour and width
 * are fixed into the Paint once, when the view is built.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.DensityUtils;

public class FadeProgressView extends View {
    private Paint paint;
    private RectF arcBounds;
    private long total;
    private long current;
    private int strokeColor;
    private float strokeWidth;

    public FadeProgressView(Context context) {
        this(context, null);
    }

    public FadeProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FadeProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(attrs);
        initPaint();
    }

    private void initAttrs(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FadeProgressView);
            // Styleable indexes 0 to 3 hold total, current, colour and stroke width. Without attrs
            // these stay 0, giving a transparent, zero-width stroke.
            total = a.getInt(0, 100);
            current = a.getInt(1, 0);
            strokeColor = a.getColor(2, 0xFFFF9500);
            strokeWidth = a.getDimension(3, DensityUtils.dpToPx(getContext(), 1.5f));
            a.recycle();
        }
    }


    private void initPaint() {
        paint = new Paint();
        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        arcBounds = new RectF();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // current / (total / 360) is the sweep in degrees. Example: 25 of 100 gives 90°, a quarter
        // turn.
        float sweep = current / (total / 360f);
        // The bounds are inset by half the stroke width so the stroke, which is drawn centred on
        // the arc path, stays inside the view.
        float padding = strokeWidth / 2;
        arcBounds.top = padding;
        arcBounds.left = padding;
        arcBounds.right = this.getWidth() - padding;
        arcBounds.bottom = this.getWidth() - padding;
        canvas.drawArc(arcBounds, -90, sweep, false, paint);
    }

    public void refresh() {
        invalidate();
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setCurrent(long current) {

        // Capped at the total in force at the time of the call; a later setTotal does not re-cap
        // it.
        this.current = current > total ? total : current;
    }

    public long getTotal() {
        return total;
    }

    public long getCurrent() {
        return current;
    }

    /**
     * Integer percent that truncates (e.g. 2 of 3 gives 66), and 0 when total is 0.
     */
    public long getProgress() {
        if (total != 0) {
            return current * 100 / total;
        } else {
            return 0;
        }
    }

}
