/*
 * Bundles thirteen callback interfaces into one listener and adds callbacks for reading initial
 * data, time left, status and the start result; LiveRoomView takes it as its click listener.
 */
package com.dalvotix.bufu.onlive.listener;

public interface LiveEventListener extends RefreshCallback, PKListCallback,
		IndexCallback, ResultCallback, FinishCallback, FollowCallback,
		ToggleCallback, SubmitCallback, GiftMessageCallback, LoadMoreCallback,
		RetryCallback, TopCallback, HostCallback {

	void readInitData();
	void onTimeUpdate(long timeLeft);
	void onStatusUpdate(int status);
	void handleStartResult(int code);

}
