/*
 * Declares callbacks for authentication, camera, mute, preview, connection and stream events of an
 * AV session, plus four integer state codes running from 0 for idle to 3 for ended.
 */
package com.dalvotix.bufu.onlive.listener;

import com.tencent.av.TIMAvManager;

public interface AvCallback {
	int STATE_IDLE = 0;
	int STATE_CONNECTING = 1;
	int STATE_ACTIVE = 2;
	int STATE_ENDED = 3;

	void onAuthResult(boolean result, String message);
	void onCameraChanged(boolean frontCamera);
	void onCodeError(int code, String message);
	void onConnected();
	void onMuteChanged(boolean mute);
	void onPreview();
	void onStateChanged(int state);
	void onStreamError(String message);
	void onStreamReady(TIMAvManager.StreamRes res);
}
