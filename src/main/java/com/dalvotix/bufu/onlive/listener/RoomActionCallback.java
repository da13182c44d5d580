/*
 * Requests a room refresh, or reports a named action on a user id.
 */
package com.dalvotix.bufu.onlive.listener;

public interface RoomActionCallback {
	void onRefreshRoom();
	void onUserAction(String action, long uid);
}
