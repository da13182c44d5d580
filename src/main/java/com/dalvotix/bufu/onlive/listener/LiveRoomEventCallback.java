/*
 * Receives events arriving in a live room: chat, gift, gag, lighten, red packet and manager
 * messages, PK start, score, list and end, users joining or updating, connection loss and return,
 * loading, and text for announcements, notices, tips, titles and warnings.
 */
package com.dalvotix.bufu.onlive.listener;

import com.dalvotix.bufu.onlive.bean.LiveGiftAllBean;
import com.dalvotix.bufu.onlive.bean.LiveGiftBean;
import com.dalvotix.bufu.onlive.bean.LiveHeaderUserBean;
import com.dalvotix.bufu.onlive.bean.LiveMessageBean;
import com.dalvotix.bufu.onlive.bean.LivePKListBean;
import com.dalvotix.bufu.onlive.bean.LiveUserBean;
import com.dalvotix.bufu.onlive.bean.json.MessageGagBean;
import com.dalvotix.bufu.onlive.bean.json.MessageLightenBean;
import com.dalvotix.bufu.onlive.bean.json.MessageRedPacketBean;
import com.dalvotix.bufu.onlive.bean.json.MessageRoomManagerBean;
import com.dalvotix.bufu.onlive.bean.json.MessageStartSimplePkBean;

public interface LiveRoomEventCallback {
	void onAnnounce(String announcement);
	void onDisconnect();
	void onGagEnd();
	void onGagMessage(MessageGagBean bean);
	/**
	 * Gag start and end carry no data; only onGagMessage carries a MessageGagBean.
	 */
	void onGagStart();
	void onGiftAll(LiveGiftAllBean bean);
	void onGiftShown(LiveGiftBean bean);
	void onLevel(int level);
	void onLightenMessage(MessageLightenBean bean);
	void onLoadEnd();
	void onLoadStart();
	void onManagerMessage(MessageRoomManagerBean bean);
	void onMessageReceived(LiveMessageBean bean);
	void onNotice(String notice);
	void onPkListUpdated(LivePKListBean bean);
	/**
	 * Unlike the other message callbacks, the PK update arrives as a raw string body rather than a
	 * parsed bean.
	 */
	void onPkUpdate(String body);
	void onPkEnd();
	/**
	 * Both scores come as ints, this side's score first and the other side's second.
	 */
	void onPkScore(int ours, int theirs);
	void onReconnect();
	void onRedPacketMessage(MessageRedPacketBean bean);
	void onSimplePkStart(MessageStartSimplePkBean bean);
	void onTip(String message);
	void onTitle(String message);
	void onUserJoined(LiveHeaderUserBean bean);
	void onUserUpdated(LiveUserBean bean);
	void onWarn(String message);
}
