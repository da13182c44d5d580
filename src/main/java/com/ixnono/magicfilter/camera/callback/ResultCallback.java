package com.ixnono.magicfilter.camera.callback;

/**
 * One-shot result of a camera operation. The message is set only on failure.
 */
public interface ResultCallback {

    void onResult(boolean success, String message);
}
