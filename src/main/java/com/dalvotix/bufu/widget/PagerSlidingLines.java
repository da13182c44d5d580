/*
 * Draws a line under a tab strip that is one tab wide and slides with the pager. setTabStrip
 * registers a page-scroll listener on the strip. The position, in page units, arrives through
 * access$4400, which stores it and redraws, and onDraw places the line from it.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 标签栏下方的滑动线：按标签数等分宽度，在当前页位置画一段线，随标签栏的页面滑动移动。
 */
public class PagerSlidingLines extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PagerSlidingTabStrip tabStrip;
    /**
     * Refreshed at each draw from the strip's tabs container, so it follows tabs that are rebuilt
     * later. It keeps its last value if the strip has no container.
     */
    private int count;
    private float offset;

    public PagerSlidingLines(Context context) {
        this(context, null);
    }

    public PagerSlidingLines(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF3C5A);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
    }

    public void setTabStrip(PagerSlidingTabStrip tabStrip) {
        this.tabStrip = tabStrip;
        tabStrip.addPageScrollListener(LinesScrollListener.create(this));
        invalidate();
    }

    /** 标签栏滑动到的位置（页序号加偏移） */
    static void access$4400(PagerSlidingLines lines, float offset) {
        lines.offset = offset;
        lines.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The strip's first child is the container that holds one view per tab.
        if (tabStrip != null && tabStrip.getChildCount() > 0 && tabStrip.getChildAt(0) instanceof android.view.ViewGroup) {
            count = ((android.view.ViewGroup) tabStrip.getChildAt(0)).getChildCount();
        }
        if (count <= 0) {
            return;
        }
        // Example: a width of 600 with 3 tabs gives 200 per tab. An offset of 1.5 draws from 300
        // to 500, halfway between the second and third tab.
        float width = (float) getWidth() / count;
        float y = getHeight() / 2f;
        canvas.drawLine(offset * width, y, (offset + 1) * width, y, paint);
    }
}
