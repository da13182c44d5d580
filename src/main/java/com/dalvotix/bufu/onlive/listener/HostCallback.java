package com.dalvotix.bufu.onlive.listener;

/**
 * Host functions from the PK footer menu: beauty, camera switch and flash. LiveEventListener
 * inherits it.
 */
public interface HostCallback {
	void onBeautyClick();
	void onSwitchCameraClick();
	void onFlashClick();
}
