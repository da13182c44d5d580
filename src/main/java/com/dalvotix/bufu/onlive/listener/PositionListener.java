/*
 * Reports a changed position as an int through one callback.
 */
package com.dalvotix.bufu.onlive.listener;

public interface PositionListener {

    void onPositionChanged(int position);
}
