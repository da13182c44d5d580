/*
 * Stand-in for the RongCloud IM SDK (instant-messaging service, not available here): holds only
 * the members the app calls. Messages go between the users connected in this process.
 */
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/**
 * Only read by the app (it sends no locations through the IM service).
 */
public class LocationMessage extends MessageContent {

    private String poi;

    public String getPoi() {
        return poi;
    }
}
