/*
 * One callback that reports a layout change as four int values in l, t, r, b order.
 */
package com.dalvotix.bufu.interfaces;

/**
 * 布局位置变化
 */
public interface OnLayoutListener {
    void onLayout(int l, int t, int r, int b);
}
