package com.dalvotix.bufu.fight.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalvotix.bufu.bean.http.bean.FightCommentBean;

import java.lang.ref.WeakReference;

/**
 * Brings chat room messages onto the main thread: each message carries a FightCommentBean, which
 * is appended to the chat list and handed to the danmaku.
 */
final class ChatHandler extends Handler {
    static final int MSG_COMMENT = 1;
    private final WeakReference<GameChatFragment> fragmentRef;

    ChatHandler(GameChatFragment fragment) {
        super(Looper.getMainLooper());
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        GameChatFragment fragment = fragmentRef.get();
        if (fragment == null || fragment.chatAdapter == null || msg.what != MSG_COMMENT) {
            return;
        }
        fragment.addComment((FightCommentBean) msg.obj);
    }
}
