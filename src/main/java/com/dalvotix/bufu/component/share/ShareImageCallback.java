/*
 * Callback contract that delivers a share image either as an in-memory Bitmap or as a file path.
 */
package com.dalvotix.bufu.component.share;

import android.graphics.Bitmap;

public interface ShareImageCallback {
    void onBitmapReady(Bitmap bitmap);
    void onPathReady(String path);
}
