/*
 * A single onInit callback; RetryListener extends it with onRetry.
 */
package com.dalvotix.bufu.onlive.listener;

public interface InitListener {

    void onInit();
}
