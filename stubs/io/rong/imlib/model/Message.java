/*
 * Stand-in for the RongCloud IM SDK (instant-messaging service, not available here): holds only
 * the members the app calls. Messages go between the users connected in this process.
 */
package io.rong.imlib.model;

/**
 * A sent or received message. For the receiver the target id is the sender (private chat) or the
 * room (chat room).
 */
public class Message {

    private final int messageId;
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String senderUserId;
    private final MessageContent content;
    private final long sentTime;

    public Message(int messageId, Conversation.ConversationType conversationType, String targetId,
                   String senderUserId, MessageContent content, long sentTime) {
        this.messageId = messageId;
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.senderUserId = senderUserId;
        this.content = content;
        this.sentTime = sentTime;
    }

    public int getMessageId() {
        return messageId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageContent getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "Message{id=" + messageId + ", type=" + conversationType + ", target=" + targetId
                + ", sender=" + senderUserId + ", sentTime=" + sentTime + "}";
    }
}
