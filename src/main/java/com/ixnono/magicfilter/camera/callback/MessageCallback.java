package com.ixnono.magicfilter.camera.callback;

/**
 * Receives a text message (an error to show) on the main thread.
 */
public interface MessageCallback {

    void onMessage(String message);
}
