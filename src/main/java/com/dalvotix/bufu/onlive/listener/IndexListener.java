/*
 * Reports a changed index as an int through one callback.
 */
package com.dalvotix.bufu.onlive.listener;

public interface IndexListener {

    void onIndexChanged(int index);
}
