/*
 * Notifies when the chat is cleared or when a chat user is added.
 */
package com.dalvotix.bufu.onlive.listener;

import com.dalvotix.bufu.onlive.bean.ChatUserBean;

public interface ChatUserCallback {
	void onChatCleared();
	void onChatUserAdded(ChatUserBean bean);
}
