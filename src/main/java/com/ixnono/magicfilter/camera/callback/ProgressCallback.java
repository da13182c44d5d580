package com.ixnono.magicfilter.camera.callback;

/**
 * Two-step result: onProgress when the first step is done (may come more than once), onFinished
 * once at the end. The message is set only on failure.
 */
public interface ProgressCallback {

    void onProgress(boolean success, String message);

    void onFinished(boolean success, String message);
}
