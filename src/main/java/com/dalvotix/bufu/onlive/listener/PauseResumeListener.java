/*
 * Paired no-argument onPause and onResume callbacks, with no state passed.
 */
package com.dalvotix.bufu.onlive.listener;

public interface PauseResumeListener {

    void onPause();

    void onResume();
}
