/*
 * Stand-in for the Umeng share SDK (share and third-party sign-in service, not available here):
 * holds only the members the app calls.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Result of a share. onStart is optional for the callers, so it has an empty default.
 */
public interface UMShareListener {

    default void onStart(SHARE_MEDIA platform) {
    }

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
