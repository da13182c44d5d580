/*
 * Stand-in for the Umeng share SDK (share and third-party sign-in service, not available here):
 * holds only the members the app calls.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Sign-in entry. No platform client is installed here and no platform can be reached, so a
 * sign-in never yields an account: every request answers cancel.
 */
public class UMShareAPI {

    /** The action code reported with authorisation results. */
    public static final int ACTION_AUTHORIZE = 0;
    /** The action code reported with user-info results. */
    public static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * No platform app is installed on this host.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onCancel(platform, ACTION_AUTHORIZE);
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onCancel(platform, ACTION_GET_PROFILE);
        }
    }

    /**
     * Platform apps answer through activity results; none is started here, so there is nothing to
     * hand on.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
