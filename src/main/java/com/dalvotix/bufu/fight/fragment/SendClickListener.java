/*
 * Checks the chat input when the send button is tapped and, if it passes, hands a FightCommentBean
 * and a matching TextMessage to GameChatFragment.sendComment.
 */
package com.dalvotix.bufu.fight.fragment;

import android.text.TextUtils;
import android.view.View;

import com.dalvotix.bufu.bean.http.bean.FightCommentBean;
import com.dalvotix.bufu.utils.ToastHelper;

import io.rong.message.TextMessage;

/**
 * The send button: posts the typed text to the chat room, at most maxLength characters.
 */
final class SendClickListener implements View.OnClickListener {
    private final GameChatFragment fragment;

    SendClickListener(GameChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String text = fragment.chatEditView.getText();
        // Text made only of whitespace counts as empty, so a message of spaces is refused.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            ToastHelper.showShort("请输入内容！");
            return;
        }
        // The limit counts raw length including spaces: with a limit of 20, 21 characters are
        // refused.
        if (text.length() > fragment.getMaxLength()) {
            ToastHelper.showShort("内容不能超过" + fragment.getMaxLength() + "个字！");
            return;
        }
        FightCommentBean bean = new FightCommentBean();
        bean.setContent(text);
        fragment.sendComment(bean, TextMessage.obtain(text));
    }
}
