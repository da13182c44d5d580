/*
 * Commands a live room view accepts: setting the user id, showing gifts, room info, messages,
 * banker info, deals and other bets, managing input and the keyboard, pausing or resuming,
 * dismissing panels, and releasing. Two methods, checkHeaderUser and isEditing, return booleans,
 * so callers can branch on the view's answer.
 */
package com.dalvotix.bufu.onlive.listener;

import com.dalvotix.bufu.onlive.bean.LiveGiftBean;
import com.dalvotix.bufu.onlive.bean.LiveHeaderUserBean;
import com.dalvotix.bufu.onlive.bean.LiveMessageBean;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.bean.json.MessageBankerInfoBean;
import com.dalvotix.bufu.onlive.bean.json.MessageDealBean;
import com.dalvotix.bufu.onlive.bean.json.MessageOtherBetBean;

public interface LiveRoomListener {

    void setUserId(long userId);

    void refresh();

    void showGift(LiveGiftBean liveGiftBean);

    void showRoomInfo(LiveRoomInfoBean liveRoomInfoBean);

    void showMessage(LiveMessageBean liveMessageBean);

    void showBankerInfo(MessageBankerInfoBean messageBankerInfoBean);

    void showDeal(MessageDealBean messageDealBean);

    void showOtherBet(MessageOtherBetBean messageOtherBetBean);

    boolean checkHeaderUser(LiveHeaderUserBean liveHeaderUserBean);

    void clearInput();

    void pauseLive();

    void resumeLive();

    boolean isEditing();

    void hideKeyboard();

    void scrollToBottom();

    void dismissPanels();

    void showSettings();

    void release();

    void setEditMessage(String message);

    /**
     * Registers the LiveClickListener that gathers the room's click, panel, reset and message
     * callbacks.
     */
    void setOnLiveClickListener(LiveClickListener liveClickListener);
}
