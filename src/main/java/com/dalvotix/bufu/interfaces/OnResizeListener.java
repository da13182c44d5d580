/*
 * One callback that gives the new pair of sizes first and the old pair (oldw, oldh) after.
 */
package com.dalvotix.bufu.interfaces;

/**
 * 尺寸变化
 */
public interface OnResizeListener {
    void onResize(int w, int h, int oldw, int oldh);
}
