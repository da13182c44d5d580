// Stand-in for the xUtils library (com.lidroid.xutils): a small working replacement with only the members the app calls.
package com.lidroid.xutils;

import android.content.Context;

/**
 * The image loader whose work PauseOnScrollListener holds back while a list scrolls. This
 * stand-in only keeps that paused state.
 */
public class BitmapUtils {

    private volatile boolean paused;

    public BitmapUtils(Context context) {
    }

    public void pauseTasks() {
        paused = true;
    }

    public void resumeTasks() {
        paused = false;
    }
}
