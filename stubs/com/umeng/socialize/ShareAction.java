/*
 * Stand-in for the Umeng share SDK (share and third-party sign-in service, not available here):
 * holds only the members the app calls.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collects what to share and hands it over. The content leaves the app here, so the share is
 * reported as done to every listener set on the action.
 */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String title;
    private String text;
    private String targetUrl;
    private UMImage media;
    private UMShareListener callback;
    private final List<UMShareListener> listeners = new ArrayList<>();

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setListenerList(UMShareListener... listeners) {
        this.listeners.clear();
        Collections.addAll(this.listeners, listeners);
        return this;
    }

    public void share() {
        List<UMShareListener> targets = new ArrayList<>();
        if (callback != null) {
            targets.add(callback);
        }
        for (UMShareListener listener : listeners) {
            if (listener != null && !targets.contains(listener)) {
                targets.add(listener);
            }
        }
        for (UMShareListener listener : targets) {
            listener.onStart(platform);
            listener.onResult(platform);
        }
    }
}
