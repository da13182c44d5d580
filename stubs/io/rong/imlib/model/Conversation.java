/*
 * Stand-in for the RongCloud IM SDK (instant-messaging service, not available here): holds only
 * the members the app calls. Messages go between the users connected in this process.
 */
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE,
        CHATROOM
    }
}
