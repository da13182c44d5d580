/*
 * Forwards the system screen-on, screen-off and user-present broadcasts to one
 * ScreenStateListener. The constructor registers a private BroadcastReceiver with the given
 * Context for exactly these three actions. That receiver maps each action to the matching listener
 * method. The listener can be set or replaced at any time, and the receiver reads the field at the
 * moment each broadcast arrives.
 */
package com.dalvotix.bufu.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 屏幕状态监听：亮屏、锁屏、解锁
 * Registers on construction. unregister must be called once with the screen's lifetime, because
 * unregistering a second time throws IllegalArgumentException.
 */
public class ScreenStateService {
    /**
     * Kept so unregister can remove the receiver from the same Context it was registered with.
     */
    private final Context context;
    private final ScreenReceiver receiver = new ScreenReceiver();
    private ScreenStateListener listener;

    public ScreenStateService(Context context) {
        this.context = context;
        // Each added action is one the receiver handles; other broadcasts never reach it.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
    }

    public void setListener(ScreenStateListener listener) {
        this.listener = listener;
    }

    public void unregister() {
        // The listener field is left as it is; the receiver just stops getting broadcasts.
        context.unregisterReceiver(receiver);
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    private class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive before a listener is set are dropped.
            if (listener == null) {
                return;
            }
            // Equality is checked from the constant side, so a null action matches no branch and
            // is ignored.
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                listener.onUserPresent();
            }
        }
    }
}
