package com.dalvotix.bufu.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Grid cell of the works screen: a WorkThumbView.
 */
public class WorkGridItemView extends WorkThumbView {

    public WorkGridItemView(Context context) {
        super(context);
    }

    public WorkGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
