/*
 * Paired no-argument onStart and onStop callbacks, with nothing passed.
 */
package com.dalvotix.bufu.onlive.listener;

public interface StartStopListener {

    void onStart();

    void onStop();
}
