/*
 * Controls a live room screen: playback lifecycle, clearing and refreshing the room, the keyboard,
 * mute, tab selection, and the display of gifts, messages, red packets, notices and room info.
 */
package com.dalvotix.bufu.onlive.listener;

import com.dalvotix.bufu.onlive.bean.LiveGiftBean;
import com.dalvotix.bufu.onlive.bean.LiveHeaderUserBean;
import com.dalvotix.bufu.onlive.bean.LiveMessageBean;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.bean.RedPacketBean;

public interface LiveRoomView {

	boolean checkUser(LiveHeaderUserBean user);
	void clearRoom();
	void hideKeyboard();
	boolean isPlaying();
	void onEnd();
	void onPause();
	void onResume();
	void onStart();
	void refreshRoom();
	void setEditMessage(String message);
	void setMuted(boolean muted);
	/**
	 * Takes the combined LiveEventListener, so one object receives every event that interface
	 * bundles.
	 */
	void setOnLiveClickListener(LiveEventListener listener);
	void setRoomUser(long uid);
	void setTab(int index);
	void showGift(LiveGiftBean bean);
	void showMessage(LiveMessageBean bean);
	void showRedPacket(RedPacketBean bean);
	void showNotice(String message);
	void showRoomInfo(LiveRoomInfoBean bean);

}
