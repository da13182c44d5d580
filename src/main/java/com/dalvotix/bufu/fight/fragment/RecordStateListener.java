/*
 * Bridges the recorder's callbacks to GameChatFragment: button press and release do nothing, and
 * only a completed recording produces a comment sent through sendComment.
 */
package com.dalvotix.bufu.fight.fragment;

import android.net.Uri;

import com.dalvotix.bufu.bean.http.bean.FightCommentBean;
import com.dalvotix.bufu.message.record.RecordCallback;

import java.io.File;

/**
 * The hold-to-talk button: a finished recording is sent to the chat room as a voice message.
 */
final class RecordStateListener implements RecordCallback {
    private final GameChatFragment fragment;

    RecordStateListener(GameChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonDown() {
    }

    @Override
    public void onButtonUp() {
    }

    @Override
    public void onRecordComplete(String path, float seconds) {
        FightCommentBean bean = new FightCommentBean();
        bean.setContent("[语音]");
        // The bean's placeholder text is what the list shows, while the audio goes in a
        // VoiceMessage whose duration drops the fraction, so 3.9 seconds becomes 3.
        fragment.sendComment(bean, io.rong.message.VoiceMessage.obtain(Uri.fromFile(new File(path)), (int) seconds));
    }
}
