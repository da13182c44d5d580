/*
 * Stand-in for the Tencent interactive-live AV SDK (live video service, not available here):
 * holds only the members the app calls. No camera, no audio, no network.
 */
package com.tencent.av.sdk;

public interface AVCallback {

    /**
     * @param result 0 on success
     */
    void onComplete(int result, String errMsg);
}
