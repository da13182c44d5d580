/*
 * Reports a new count as a plain int through one callback.
 */
package com.dalvotix.bufu.onlive.listener;

public interface CountListener {

    void onCountChanged(int count);
}
