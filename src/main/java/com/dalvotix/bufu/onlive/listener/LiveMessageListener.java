/*
 * Receives incoming room events split by payload type. Chat messages, banker info, deals, gags and
 * other bets each arrive as their own bean, and game wins come paired with a LiveUserBean. Gifts
 * arrive singly as a LiveGiftBean or together as a LiveGiftAllBean, and users arrive as a
 * LiveUserBean or a LiveHeaderUserBean. Notices and text arrive as plain strings, status arrives
 * as an int, and the room lifecycle events take no arguments.
 */
package com.dalvotix.bufu.onlive.listener;

import com.dalvotix.bufu.onlive.bean.LiveGiftAllBean;
import com.dalvotix.bufu.onlive.bean.LiveGiftBean;
import com.dalvotix.bufu.onlive.bean.LiveHeaderUserBean;
import com.dalvotix.bufu.onlive.bean.LiveMessageBean;
import com.dalvotix.bufu.onlive.bean.LiveUserBean;
import com.dalvotix.bufu.onlive.bean.json.MessageBankerInfoBean;
import com.dalvotix.bufu.onlive.bean.json.MessageDealBean;
import com.dalvotix.bufu.onlive.bean.json.MessageGagBean;
import com.dalvotix.bufu.onlive.bean.json.MessageGameWinBean;
import com.dalvotix.bufu.onlive.bean.json.MessageOtherBetBean;

/**
 * 直播消息监听
 *
 */
public interface LiveMessageListener {

    void onMessageReceived(LiveMessageBean liveMessageBean);

    void onGameWin(LiveUserBean liveUserBean, MessageGameWinBean messageGameWinBean);

    void onBankerInfo(MessageBankerInfoBean messageBankerInfoBean);

    void onDeal(MessageDealBean messageDealBean);

    void onGag(MessageGagBean messageGagBean);

    void onOtherBet(MessageOtherBetBean messageOtherBetBean);

    void onGiftReceived(LiveGiftBean liveGiftBean);

    /**
     * LiveGiftAllBean carries a MessageGiftAllBean, while onGiftReceived gets a LiveGiftBean
     * holding a single MessageGiftBean.
     */
    void onAllGiftsReceived(LiveGiftAllBean liveGiftAllBean);

    void onUserReceived(LiveUserBean liveUserBean);

    void onHeaderUserReceived(LiveHeaderUserBean liveHeaderUserBean);

    void onNotice(String message);

    void onSystemNotice(String message);

    void onTextMessage(String message);

    void onStatusChanged(int status);

    void onQuitRoom();

    void onLiveEnd();

    void onShowStart();

    void onShowStop();

    void onClear();

    void onReload();
}
