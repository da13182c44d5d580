/*
 * Process-wide publisher of screen-on, screen-off and user-present broadcasts as the integer
 * STATE_ codes. The lazily created singleton registers its receiver on the context from
 * CustomApplication.getAppContext() in its constructor, and the receiver pushes each matching
 * broadcast into a PublishSubject that observe() exposes, so a subscriber gets only events
 * broadcast after it subscribes.
 */
package com.dalvotix.bufu.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dalvotix.bufu.activity.CustomApplication;

import rx.Observable;
import rx.subjects.PublishSubject;

public class ScreenStateMonitor {

    public static int STATE_SCREEN_ON = 0;
    public static int STATE_SCREEN_OFF = 1;
    public static int STATE_USER_PRESENT = 2;

    private static volatile ScreenStateMonitor instance = null;

    private final PublishSubject<Integer> events;

    /**
     * Double-checked locking on the volatile field means concurrent first calls still create one
     * instance, and so one receiver registration.
     */
    public static ScreenStateMonitor getInstance() {
        if (instance == null) {
            synchronized (ScreenStateMonitor.class) {
                if (instance == null) {
                    instance = new ScreenStateMonitor();
                }
            }
        }
        return instance;
    }


    private ScreenStateMonitor() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        CustomApplication.getAppContext().registerReceiver(new ScreenStateReceiver(), filter);

        events = PublishSubject.create();
    }

    public Observable<Integer> observe() {
        return events;
    }

    private class ScreenStateReceiver extends BroadcastReceiver {
        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {

            action = intent.getAction();

            if (Intent.ACTION_SCREEN_ON.equals(action)) {
               // onReceive runs on the main thread for this registration, so subscribers get
               // events there unless they use observeOn.
               events.onNext(STATE_SCREEN_ON);
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                events.onNext(STATE_SCREEN_OFF);
            }else  if (Intent.ACTION_USER_PRESENT.equals(action)) {
                events.onNext(STATE_USER_PRESENT);

            }
        }
    }

}
