package com.dalvotix.bufu.onlive.listener;

/**
 * Host enter and leave, plus muting and unmuting everyone. LiveEventListener inherits it.
 */
public interface HostCallback {
	void onHostEnter();
	void onHostLeave();
	void onMuteAll();
	void onUnmuteAll();
}
