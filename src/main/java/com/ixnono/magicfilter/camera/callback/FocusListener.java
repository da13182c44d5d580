package com.ixnono.magicfilter.camera.callback;

/**
 * Tap-to-focus events of the camera view: where the focus started (view coordinates, top left is
 * 0,0) and when it ended.
 */
public interface FocusListener {

    void onFocusStart(int x, int y);

    void onFocusEnd();
}
