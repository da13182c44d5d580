/*
 * Receives the results of joining a live room: the room or simple PK join beans, live and PK
 * results, admin, block, follow and user lists as string arrays, plus error, retry and done
 * signals.
 */
package com.dalvotix.bufu.onlive.listener;

import com.dalvotix.bufu.bean.http.bean.LiveResultBean;
import com.dalvotix.bufu.bean.http.bean.LiveResultSimplePkBody;
import com.dalvotix.bufu.bean.http.results.JoinLiveRoomResult;
import com.dalvotix.bufu.bean.http.results.JoinLiveSimplePkRoomResult;

public interface LiveResultCallback {
	void onAdminList(String[] admins);
	void onBlockList(String[] blocks);
	void onDone();
	void onFollowList(String[] follows);
	/**
	 * A join error carries an int type and a command string rather than a message.
	 */
	void onJoinError(int type, String cmd);
	void onJoinRoom(JoinLiveRoomResult.JoinLiveRoomBean bean);
	void onJoinSimplePk(JoinLiveSimplePkRoomResult.JoinLiveSimplePkRoomBean bean);
	void onLiveResult(LiveResultBean bean);
	void onRetryJoin();
	void onSimplePkResult(LiveResultSimplePkBody body);
	void onUserList(String[] users);
}
