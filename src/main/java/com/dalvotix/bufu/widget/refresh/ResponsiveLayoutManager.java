/*
 * Linear layout manager that measures its height from the children already attached, capped at the
 * height offered.
 */
package com.dalvotix.bufu.widget.refresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ResponsiveLayoutManager extends LinearLayoutManager {

    public ResponsiveLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int childCount = getChildCount();
        if (childCount > 0) {
            // Only the spec sizes are read, not their modes, and every row is taken to be as tall
            // as the first; with no children yet, the full size is used. Example: 3 rows of 100
            // with 800 offered gives 300.
            int height = getChildAt(0).getHeight() * childCount;
            if (height <= heightSize) {
                heightSize = height;
            }
        }
        setMeasuredDimension(widthSize, heightSize);
    }

}
