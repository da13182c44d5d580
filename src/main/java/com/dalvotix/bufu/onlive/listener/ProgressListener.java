/*
 * Reports progress as a float; this interface enforces no range.
 */
package com.dalvotix.bufu.onlive.listener;

public interface ProgressListener {

    void onProgress(float progress);
}
