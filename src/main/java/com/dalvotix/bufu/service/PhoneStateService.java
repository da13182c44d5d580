package com.dalvotix.bufu.service;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * 电话状态监听：来电响铃、通话开始（接通或拨出）、通话结束（回到空闲）
 * Starts listening on construction; release must be called with the screen's lifetime.
 */
public class PhoneStateService {
    private final TelephonyManager telephonyManager;
    private final CallStateListener callStateListener = new CallStateListener();
    private StateListener stateListener;
    /**
     * True from ringing or off-hook until the phone is idle again, so idle alone reports no end.
     */
    private boolean inCall;

    public PhoneStateService(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void release() {
        if (telephonyManager != null) {
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        }
        stateListener = null;
    }

    public interface StateListener {
        void onRinging();

        void onCallStarted();

        void onCallEnded();
    }

    private class CallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Changes that arrive before a listener is set are dropped.
            if (stateListener == null) {
                return;
            }
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                inCall = true;
                stateListener.onRinging();
            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                inCall = true;
                stateListener.onCallStarted();
            } else if (inCall) {
                inCall = false;
                stateListener.onCallEnded();
            }
        }
    }
}
