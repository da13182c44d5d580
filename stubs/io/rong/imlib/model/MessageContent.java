/*
 * Stand-in for the RongCloud IM SDK (instant-messaging service, not available here): holds only
 * the members the app calls. Messages go between the users connected in this process.
 */
package io.rong.imlib.model;

/**
 * The body of a message, with the sender's user info travelling along.
 */
public abstract class MessageContent {

    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
