package com.dalvotix.bufu.component;

/**
 * App-wide flags shared between screens.
 */
public class AppState {

    /** true while the circle screen is open; cleared when it closes. */
    public static boolean circleOpened;
}
