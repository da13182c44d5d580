/*
 * Stand-in for the Umeng share SDK (share and third-party sign-in service, not available here):
 * holds only the members the app calls.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in entry. No platform can be reached from here: a platform counts as installed only when
 * the host (a test, the start script) has handed over the account that platform's client app would
 * sign in with (signInPlatform); its authorisation and profile then answer with that account.
 * Every other request answers cancel.
 */
public class UMShareAPI {

    /** The action code reported with authorisation results. */
    public static final int ACTION_AUTHORIZE = 0;
    /** The action code reported with user-info results. */
    public static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    /** The accounts the platforms' client apps on this device are signed in to. */
    private static final Map<SHARE_MEDIA, Map<String, String>> accounts = new EnumMap<>(SHARE_MEDIA.class);

    /**
     * Hands over the profile a platform's client app would give (its keys as the platform names
     * them, e.g. openid, screen_name, profile_image_url); null takes the platform away again.
     */
    public static synchronized void signInPlatform(SHARE_MEDIA platform, Map<String, String> profile) {
        if (profile == null) {
            accounts.remove(platform);
        } else {
            accounts.put(platform, new HashMap<>(profile));
        }
    }

    private static synchronized Map<String, String> account(SHARE_MEDIA platform) {
        Map<String, String> profile = accounts.get(platform);
        return profile == null ? null : new HashMap<>(profile);
    }

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * A platform's client app is installed when the host handed over its account.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return account(platform) != null;
    }

    /** Authorisation: the account's ids and token (openid, uid, access_token), or cancel. */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        Map<String, String> profile = account(platform);
        if (profile == null) {
            listener.onCancel(platform, ACTION_AUTHORIZE);
            return;
        }
        Map<String, String> auth = new HashMap<>();
        for (String key : new String[]{"openid", "uid", "unionid", "access_token"}) {
            if (profile.containsKey(key)) {
                auth.put(key, profile.get(key));
            }
        }
        listener.onComplete(platform, ACTION_AUTHORIZE, auth);
    }

    /** The account's profile, or cancel. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        Map<String, String> profile = account(platform);
        if (profile == null) {
            listener.onCancel(platform, ACTION_GET_PROFILE);
        } else {
            listener.onComplete(platform, ACTION_GET_PROFILE, profile);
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
