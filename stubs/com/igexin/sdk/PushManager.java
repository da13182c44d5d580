/*
 * Stand-in for the Getui push SDK (push-notification service, not available here): holds only the
 * members the app calls. No push service is started.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }
}
