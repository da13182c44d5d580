/*
 * Measures a view's natural height before layout by letting it choose both dimensions freely.
 */
package com.dalvotix.bufu.tools;

import android.view.View;

/**
 * 未布局的 View 的高度
 */
public class ViewUtils2 {

    public static int measureHeight(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /**
     * Same as measureHeight: it returns the height, not the width.
     */
    public static int measure(View view) {
        return measureHeight(view);
    }
}
