/*
 * Callback interface with a single method that receives four int values.
 */
package com.dalvotix.bufu.interfaces;

/**
 * 位置改变回调
 */
public interface OnPositionChangeListener {
    public void onPositionChanged(int oldW, int X, int startX, int area);
}
