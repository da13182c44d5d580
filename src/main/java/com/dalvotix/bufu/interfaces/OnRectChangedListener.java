/*
 * Callback interface with a single method that receives four int values.
 */
package com.dalvotix.bufu.interfaces;

/**
 * 内容改变回调
 */
public interface OnRectChangedListener {
    public void onRectChanged(int oldW, int X, int startX, int area);
}
