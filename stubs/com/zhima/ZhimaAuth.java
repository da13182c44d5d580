/*
 * Stand-in for the Zhima credit identity-check SDK (identity verification service, not available
 * here): holds only the members the app calls. The check can't be made here, so every request
 * ends as not verified.
 */
package com.zhima;

import android.app.Activity;

import java.util.Map;

public class ZhimaAuth {

    /** Error code reported when the identity check can't be made. */
    public static final int ERROR_SERVICE_UNAVAILABLE = -1;

    private static final ZhimaAuth INSTANCE = new ZhimaAuth();

    private AuthListener listener;

    private ZhimaAuth() {
    }

    public static ZhimaAuth getInstance() {
        return INSTANCE;
    }

    public void setListener(AuthListener listener) {
        this.listener = listener;
    }

    public void startAuth(Activity activity, String bizNo, String merchantId, Map<String, String> extParams) {
        AuthListener current = listener;
        if (current != null) {
            current.onFinish(false, false, ERROR_SERVICE_UNAVAILABLE);
        }
    }
}
