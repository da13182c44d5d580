/*
 * Adds onRetry to InitListener, so implementers must also supply onInit.
 */
package com.dalvotix.bufu.onlive.listener;

public interface RetryListener extends InitListener {

    void onRetry();
}
