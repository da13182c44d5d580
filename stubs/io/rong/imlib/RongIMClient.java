/*
 * Stand-in for the RongCloud IM SDK (instant-messaging service, not available here): holds only
 * the members the app calls. Messages go between the users connected in this process; chat rooms,
 * private histories and blacklists are kept in memory.
 */
package io.rong.imlib;

import android.content.Context;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One client per process. connect() signs a user in (the user id is taken from the token, see
 * {@link #userIdOf(String)}); several users may be connected in one process, the last one
 * connected is the one this client sends as. A message sent to a user (or a chat room) reaches
 * the receive listener that user set while connected here.
 */
public class RongIMClient {

    private static RongIMClient instance;

    /** Users connected in this process, with the receive listener each one set (may be null). */
    private static final Map<String, OnReceiveMessageListener> RECEIVERS = new LinkedHashMap<>();
    /** Chat rooms each connected user is in. */
    private static final Map<String, Set<String>> JOINED_ROOMS = new HashMap<>();
    /** Messages of each chat room, oldest first. */
    private static final Map<String, List<Message>> ROOM_MESSAGES = new HashMap<>();
    /** Private messages, by owner and peer ("owner/peer"), oldest first. */
    private static final Map<String, List<Message>> PRIVATE_MESSAGES = new HashMap<>();
    /** The users each user has blocked. */
    private static final Map<String, Set<String>> BLACKLISTS = new HashMap<>();
    private static int lastMessageId;

    private Context context;
    private String currentUserId;
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private ConnectionStatusListener statusListener;

    private RongIMClient() {
    }

    public static synchronized RongIMClient getInstance() {
        if (instance == null) {
            instance = new RongIMClient();
        }
        return instance;
    }

    public static void init(Context context) {
        getInstance().context = context;
    }

    /**
     * The user id a token stands for: the text before the first ':' or, without one, the whole
     * token.
     */
    static String userIdOf(String token) {
        int end = token.indexOf(':');
        return end < 0 ? token : token.substring(0, end);
    }

    public static RongIMClient connect(String token, ConnectCallback callback) {
        RongIMClient client = getInstance();
        if (token == null || userIdOf(token).isEmpty()) {
            if (callback != null) {
                callback.onTokenIncorrect();
            }
            return client;
        }
        String userId = userIdOf(token);
        synchronized (RongIMClient.class) {
            client.currentUserId = userId;
            if (!RECEIVERS.containsKey(userId)) {
                RECEIVERS.put(userId, null);
            }
        }
        client.changeStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) {
            callback.onSuccess(userId);
        }
        return client;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public void setConnectionStatusListener(ConnectionStatusListener listener) {
        this.statusListener = listener;
    }

    public void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        synchronized (RongIMClient.class) {
            if (currentUserId != null) {
                RECEIVERS.put(currentUserId, listener);
            }
        }
    }

    /**
     * Signs the current user out: it receives nothing more and leaves its chat rooms.
     */
    public void disconnect() {
        synchronized (RongIMClient.class) {
            if (currentUserId != null) {
                RECEIVERS.remove(currentUserId);
                JOINED_ROOMS.remove(currentUserId);
            }
            currentUserId = null;
        }
        changeStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    /**
     * @param messageCount how many of the room's latest messages are handed to the receive
     *                     listener on joining; -1 or 0 for none
     */
    public void joinChatRoom(String roomId, int messageCount, OperationCallback callback) {
        OnReceiveMessageListener receiver;
        List<Message> latest = new ArrayList<>();
        synchronized (RongIMClient.class) {
            if (currentUserId == null) {
                receiver = null;
            } else {
                Set<String> rooms = JOINED_ROOMS.get(currentUserId);
                if (rooms == null) {
                    rooms = new HashSet<>();
                    JOINED_ROOMS.put(currentUserId, rooms);
                }
                rooms.add(roomId);
                receiver = RECEIVERS.get(currentUserId);
                List<Message> all = ROOM_MESSAGES.get(roomId);
                if (all != null && messageCount > 0) {
                    latest.addAll(all.subList(Math.max(0, all.size() - messageCount), all.size()));
                }
            }
        }
        if (currentUserId == null) {
            if (callback != null) {
                callback.onError(ErrorCode.NOT_CONNECTED);
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess();
        }
        if (receiver != null) {
            for (int i = 0; i < latest.size(); i++) {
                receiver.onReceived(latest.get(i), latest.size() - 1 - i);
            }
        }
    }

    public void quitChatRoom(String roomId, OperationCallback callback) {
        synchronized (RongIMClient.class) {
            Set<String> rooms = currentUserId == null ? null : JOINED_ROOMS.get(currentUserId);
            if (rooms != null) {
                rooms.remove(roomId);
            }
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Keeps the message, answers the callbacks and hands the message to the addressee's receive
     * listener (a private message) or to those of the other users in the room (a chat room
     * message).
     */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, SendMessageCallback callback,
                            ResultCallback<Message> resultCallback) {
        String sender = currentUserId;
        if (sender == null) {
            if (callback != null) {
                callback.onError(0, ErrorCode.NOT_CONNECTED);
            }
            return;
        }
        Message sent;
        Map<OnReceiveMessageListener, Message> deliveries = new LinkedHashMap<>();
        synchronized (RongIMClient.class) {
            int id = ++lastMessageId;
            long time = System.currentTimeMillis();
            sent = new Message(id, type, targetId, sender, content, time);
            if (type == Conversation.ConversationType.PRIVATE) {
                Set<String> blocked = BLACKLISTS.get(targetId);
                if (blocked != null && blocked.contains(sender)) {
                    sent = null;
                } else {
                    Message received = new Message(id, type, sender, sender, content, time);
                    store(PRIVATE_MESSAGES, sender + "/" + targetId, sent);
                    store(PRIVATE_MESSAGES, targetId + "/" + sender, received);
                    OnReceiveMessageListener receiver = RECEIVERS.get(targetId);
                    if (receiver != null) {
                        deliveries.put(receiver, received);
                    }
                }
            } else {
                store(ROOM_MESSAGES, targetId, sent);
                for (Map.Entry<String, Set<String>> entry : JOINED_ROOMS.entrySet()) {
                    OnReceiveMessageListener receiver = RECEIVERS.get(entry.getKey());
                    if (!entry.getKey().equals(sender) && entry.getValue().contains(targetId) && receiver != null) {
                        deliveries.put(receiver, sent);
                    }
                }
            }
        }
        if (sent == null) {
            if (callback != null) {
                callback.onError(lastMessageId, ErrorCode.REJECTED_BY_BLACKLIST);
            }
            return;
        }
        if (resultCallback != null) {
            resultCallback.onSuccess(sent);
        }
        if (callback != null) {
            callback.onSuccess(sent.getMessageId());
        }
        for (Map.Entry<OnReceiveMessageListener, Message> delivery : deliveries.entrySet()) {
            delivery.getKey().onReceived(delivery.getValue(), 0);
        }
    }

    private static void store(Map<String, List<Message>> lists, String key, Message message) {
        List<Message> list = lists.get(key);
        if (list == null) {
            list = new ArrayList<>();
            lists.put(key, list);
        }
        list.add(message);
    }

    /**
     * The current user's private messages with targetId that are older than oldestMessageId (all
     * when it is -1 or 0), newest first, at most count of them.
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId,
                                   int count, ResultCallback<List<Message>> callback) {
        List<Message> result = new ArrayList<>();
        synchronized (RongIMClient.class) {
            List<Message> all = currentUserId == null ? null
                    : PRIVATE_MESSAGES.get(currentUserId + "/" + targetId);
            if (all != null && type == Conversation.ConversationType.PRIVATE) {
                for (int i = all.size() - 1; i >= 0 && result.size() < count; i--) {
                    Message message = all.get(i);
                    if (oldestMessageId <= 0 || message.getMessageId() < oldestMessageId) {
                        result.add(message);
                    }
                }
            }
        }
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    public void addToBlacklist(String userId, OperationCallback callback) {
        changeBlacklist(userId, true, callback);
    }

    public void removeFromBlacklist(String userId, OperationCallback callback) {
        changeBlacklist(userId, false, callback);
    }

    private void changeBlacklist(String userId, boolean add, OperationCallback callback) {
        if (currentUserId == null) {
            if (callback != null) {
                callback.onError(ErrorCode.NOT_CONNECTED);
            }
            return;
        }
        synchronized (RongIMClient.class) {
            Set<String> blocked = BLACKLISTS.get(currentUserId);
            if (blocked == null) {
                blocked = new LinkedHashSet<>();
                BLACKLISTS.put(currentUserId, blocked);
            }
            if (add) {
                blocked.add(userId);
            } else {
                blocked.remove(userId);
            }
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void getBlacklist(GetBlacklistCallback callback) {
        if (currentUserId == null) {
            callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        String[] ids;
        synchronized (RongIMClient.class) {
            Set<String> blocked = BLACKLISTS.get(currentUserId);
            ids = blocked == null ? new String[0] : blocked.toArray(new String[0]);
        }
        callback.onSuccess(ids);
    }

    private void changeStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        if (statusListener != null) {
            statusListener.onChanged(newStatus);
        }
    }

    public enum ErrorCode {
        NOT_CONNECTED,
        REJECTED_BY_BLACKLIST
    }

    public interface ConnectionStatusListener {

        enum ConnectionStatus {
            CONNECTED,
            CONNECTING,
            DISCONNECTED
        }

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {

        /**
         * @param left how many more messages follow in this batch
         */
        boolean onReceived(Message message, int left);
    }

    public abstract static class ConnectCallback {

        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {

        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class SendMessageCallback {

        public abstract void onSuccess(Integer messageId);

        public abstract void onError(Integer messageId, ErrorCode errorCode);
    }

    public abstract static class ResultCallback<T> {

        public abstract void onSuccess(T result);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class GetBlacklistCallback extends ResultCallback<String[]> {
    }
}
