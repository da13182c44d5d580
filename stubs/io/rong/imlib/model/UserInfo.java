/*
 * Stand-in for the RongCloud IM SDK (instant-messaging service, not available here): holds only
 * the members the app calls. Messages go between the users connected in this process.
 */
package io.rong.imlib.model;

import android.net.Uri;

/**
 * The sender shown with a message.
 */
public class UserInfo {

    private final String userId;
    private final String name;
    private final Uri portraitUri;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }
}
