package com.dalvotix.bufu.onlive.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 耳机插拔监听: receives Intent.ACTION_HEADSET_PLUG and tells the host room whether a headset is
 * plugged (the broadcast's "state" extra, 1 plugged and 0 unplugged).
 */
public class HeadsetPlugReceiver extends BroadcastReceiver {

    public interface HeadsetPlugListener {
        void onHeadsetPlug(boolean isPlug);
    }

    private final HeadsetPlugListener listener;

    public HeadsetPlugReceiver(HeadsetPlugListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()) && intent.hasExtra("state")) {
            if (listener != null) {
                listener.onHeadsetPlug(intent.getIntExtra("state", 0) == 1);
            }
        }
    }
}
