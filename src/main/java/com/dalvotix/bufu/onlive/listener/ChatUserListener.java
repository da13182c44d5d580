/*
 * Callbacks for a refresh request and for picking a ChatUserBean.
 */
package com.dalvotix.bufu.onlive.listener;

import com.dalvotix.bufu.onlive.bean.ChatUserBean;

public interface ChatUserListener {

    void onRefresh();

    void onChatUserSelected(ChatUserBean chatUserBean);
}
