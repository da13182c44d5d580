/*
 * Lets one caller react to screen-on, screen-off and unlock broadcasts through three optional
 * listeners. The constructor only creates the receiver; register(), which setListener also calls,
 * subscribes it on the given context for the three actions, and unregister() removes it. The
 * receiver reads the listener fields at broadcast time, so listeners set after registering still
 * take effect, and a null listener just drops its event.
 */
package com.dalvotix.bufu.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ScreenEventManager {

    private Context context;

    private ScreenEventReceiver receiver;


    private ScreenOnListener screenOnListener;
    private ScreenOffListener screenOffListener;
    private UserPresentListener userPresentListener;

    public interface UserPresentListener {
        void onUserPresent();
    }

    public interface ScreenOnListener {
        void onScreenOn();
    }

    public interface ScreenOffListener {
        void onScreenOff();
    }

    public interface ScreenListener extends ScreenOffListener, ScreenOnListener, UserPresentListener {

    }

    public void setScreenOnListener(ScreenOnListener screenOnListener) {
        this.screenOnListener = screenOnListener;
    }

    public void setScreenOffListener(ScreenOffListener screenOffListener) {
        this.screenOffListener = screenOffListener;
    }

    public void setUserPresentListener(UserPresentListener userPresentListener) {
        this.userPresentListener = userPresentListener;
    }


    /**
     * Installs one object for all three events and registers the receiver immediately, whereas the
     * separate setters never register.
     */
    public void setListener(ScreenListener screenOnAndOffListener) {
        setScreenOnListener(screenOnAndOffListener);
        setScreenOffListener(screenOnAndOffListener);
        setUserPresentListener(screenOnAndOffListener);
        register();
    }

    public ScreenEventManager(Context context) {
        this.context = context;
        receiver = new ScreenEventReceiver();
    }

    public void unregister() {
        // Precondition: the receiver must be registered, since Android's unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not.
        context.unregisterReceiver(receiver);
    }

    /**
     * screen状态广播接收者
     */
    private class ScreenEventReceiver extends BroadcastReceiver {
        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the first branch whose action matches and whose listener is set runs; a
            // matching action with a null listener falls through the remaining checks and nothing
            // happens.
            action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action) && screenOnListener != null) { // 开屏
                screenOnListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action) && screenOffListener != null) { // 锁屏
                screenOffListener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action) && userPresentListener != null) { // 解锁
                userPresentListener.onUserPresent();
            }
        }
    }


    public void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
    }

}
