/*
 * Flows children left to right in rows, wrapping when the next child and its margins pass the
 * measured width. onMeasure computes each child's rectangle into childBounds and also its own
 * size. onLayout then places children by index from that list, so it relies on a preceding measure
 * with the same children.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TagLayout extends ViewGroup {

    private List<int[]> childBounds = new ArrayList<>();

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //传入大小和约束
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets a provisional size from the specs, and its width is the row limit
        // checked below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.measureChildren(widthMeasureSpec, heightMeasureSpec);
        childBounds.clear();
        int childCountt = this.getChildCount();
        int x = 0;
        int y = 0;
        // 对于wrap_content时，控件自身应该多大(自身)
        int measuredWidth = 0;
        // 对于wrap_content时，控件自身应该多大(自身)
        int measuredHeight = 0;
        // Height of the current row, margins included.
        int rowHeight = 0;
        for (int index = 0; index < childCountt; index++) {
            View child = this.getChildAt(index);
            // Children must carry LinearLayout.LayoutParams, or this cast throws.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child
                    .getLayoutParams();
            if (index == 0) {
                measuredHeight = layoutParams.topMargin + child.getMeasuredHeight() + layoutParams.bottomMargin;
            }
            // 超出宽度时换行
            if (x + layoutParams.leftMargin + child.getMeasuredWidth() + layoutParams.rightMargin > this
                    .getMeasuredWidth()) {
                // The new row is lowered by the height of the tallest child in the row above. With
                // 40 px children and 8 px top and bottom margins, rows start at y 0, 56 and 112.
                y += rowHeight;
                rowHeight = 0;
                x = 0;
            }
            // 保存当前控件的位置
            childBounds.add(new int[]{
                    x + layoutParams.leftMargin,
                    y + layoutParams.topMargin,
                    x + layoutParams.leftMargin
                            + child.getMeasuredWidth(),
                    y + layoutParams.topMargin
                            + child.getMeasuredHeight()});
            // At 300 px wide, with 100 px children and 8 px side margins, each child takes 116 px.
            // x reaches 116 and then 232, and the third child wraps because 232 + 116 > 300. A
            // child wider than the whole width still starts a row and overflows.
            x += layoutParams.leftMargin
                    + child.getMeasuredWidth()
                    + layoutParams.rightMargin;
            // measuredWidth tracks the farthest row end and measuredHeight the bottom of the
            // lowest row, margins included.
            measuredWidth = (x > measuredWidth ? x : measuredWidth);
            rowHeight = Math.max(rowHeight, layoutParams.topMargin + child.getMeasuredHeight() + layoutParams.bottomMargin);
            measuredHeight = Math.max(measuredHeight, y + rowHeight);
        }

        // Only EXACTLY takes the spec size; AT_MOST and UNSPECIFIED both use the computed size.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // 如果是wrap_content设置为我们计算的值
        // 否则：直接设置为父容器计算的值
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : measuredWidth;

        int height = heightMode == MeasureSpec.EXACTLY ? heightSize
                : measuredHeight;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = this.getChildCount();
        for (int index = 0; index < childCount; index++) {
            // Rectangles in childBounds are relative to this view, as child.layout expects, so l,
            // t, r and b are not needed.
            View child = this.getChildAt(index);
            // 获取当前子view应该在的位置
            int[] rect = childBounds.get(index);
            // 控件布局
            child.layout(rect[0], rect[1], rect[2], rect[3]);
        }
    }
}
