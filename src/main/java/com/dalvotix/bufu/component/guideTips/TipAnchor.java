package com.dalvotix.bufu.component.guideTips;

import android.view.View;

/**
 * 以一个View为引导的目标。
 */
public class TipAnchor extends ViewTipsTarget {

    public TipAnchor(View view) {
        super(view);
    }
}
