package com.dalvotix.bufu.onlive.listener;

/**
 * Reports a sent chat line and whether it went as a barrage. LiveClickListener inherits this callback.
 */
public interface ResultListener {

    void onSendMessage(boolean isBarrage, String data);
}
