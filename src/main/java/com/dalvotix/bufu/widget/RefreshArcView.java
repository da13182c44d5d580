/*
 * Draws a filled pie slice whose angles and pull offset come in through setArc. The view measures
 * itself square at one fourteenth of the screen width, plus a third of the offset in height. When
 * the condition flag is set it also draws the lower half of a taller oval that fills the extra
 * height.
 */
package com.dalvotix.bufu.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dalvotix.bufu.R;

@SuppressLint("DrawAllocation")
public class RefreshArcView extends View {
    private int screenWidth = getResources().getDisplayMetrics().widthPixels;
    /**
     * view高度
     */
    private int size = screenWidth / 14;
    private RectF arcRect;
    private RectF fastArcRect;


    /**
     * 画笔
     */
    private Paint paint = new Paint();
    private float startAngle;
    private float sweepAngle;
    /**
     * 接近松开
     */
    private int offset;
    /**
     * 松开刷新
     */
    private boolean condition;


    public RefreshArcView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    /**
     * 初始化Paint
     */
    private void init() {

        // 设置画笔属性
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.refresh_backgrount));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are ignored: width is size and height is size + offset / 3, e.g. size
        // 77 and offset 60 give 77 × 97.
        setMeasuredDimension(size, size + offset / 3);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Each side is inset by offset / 15, so with size 77 and offset 60 the oval spans x 4 to
        // 73 and narrows as the offset grows.
        arcRect = new RectF(offset / 15, 0, size - offset / 15, size);
        canvas.drawArc(arcRect, startAngle, sweepAngle, true, paint);

        if (condition) {
            // Reaching offset / 3 above and below, a 0 to 180 sweep draws the oval's lower half
            // down to the extra measured height, e.g. y 97 for size 77 and offset 60.
            fastArcRect = new RectF(offset / 15, -offset / 3, size - offset / 15, size + offset / 3);
            canvas.drawArc(fastArcRect, 0, 180, true, paint);
        }
    }

    /**
     * @param start 起始位置
     * @param sweep sweep位置
     * @param value 偏移量
     */
    public void setArc(float start, float sweep, int value, boolean condition) {
        this.startAngle = start;
        this.sweepAngle = sweep;
        this.offset = value;
        this.condition = condition;
        // The measured height depends on offset, so a new layout pass is requested before the
        // redraw.
        requestLayout();
        invalidate();
    }
}
