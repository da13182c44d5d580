/*
 * Reports a seek target as an int progress value in one callback.
 */
package com.dalvotix.bufu.onlive.listener;

public interface SeekListener {

    void onSeek(int progress);
}
