/*
 * Stand-in for the Tencent IM SDK (live-room IM service, not available here): holds only the
 * members the app calls. No network: sign-in, sign-out and sends answer success.
 */
package com.tencent;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One shared manager keeps the signed-in user and one conversation per type and peer, dropped on
 * logout. Registered message and status listeners are never called here, whereas the real SDK
 * calls them on incoming events.
 */
public class TIMManager {

    private static final TIMManager INSTANCE = new TIMManager();

    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final Map<String, TIMConversation> conversations = new HashMap<>();
    private TIMUserStatusListener userStatusListener;
    private String loginUser;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void setLogPrintEanble(boolean enabled) {
    }

    public void disableBeaconReport() {
    }

    public void setLogLevel(TIMLogLevel level) {
    }

    public void setUserStatusListener(TIMUserStatusListener listener) {
        this.userStatusListener = listener;
    }

    public void login(int sdkAppId, TIMUser user, String userSig, TIMCallBack callback) {
        loginUser = user.getIdentifier();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void logout(TIMCallBack callback) {
        loginUser = null;
        synchronized (conversations) {
            conversations.clear();
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    String getLoginUser() {
        return loginUser;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        synchronized (conversations) {
            String key = type + "/" + peer;
            TIMConversation conversation = conversations.get(key);
            if (conversation == null) {
                conversation = new TIMConversation(type, peer);
                conversations.put(key, conversation);
            }
            return conversation;
        }
    }

    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }
}
